/*
 * Holds one captcha string with a getter only; Captcha2Bean builds on it.
 */
package com.zendetor.job.bean;

public class CaptchaBean {
    private String captcha;

    public String getCaptcha() {
        return captcha;
    }
}
