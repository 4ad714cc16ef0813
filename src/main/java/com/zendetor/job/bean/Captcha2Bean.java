/*
 * Extends CaptchaBean, so one object carries the inherited captcha string plus this class's code
 * and ticket, all read-only.
 */
package com.zendetor.job.bean;

/** A passed picture check as the register screen reads it: the ticket and its random string. */
public class Captcha2Bean extends CaptchaBean {
    private String code;
    private String ticket;

    public String getCode() {
        return code;
    }

    public String getTicket() {
        return ticket;
    }
}
