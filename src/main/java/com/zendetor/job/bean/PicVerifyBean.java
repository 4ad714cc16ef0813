/*
 * Holds a code string and an image string, both read-only and null until filled.
 */
package com.zendetor.job.bean;

public class PicVerifyBean {
    private String code;
    private String image;

    public String getCode() {
        return code;
    }

    public String getImage() {
        return image;
    }
}
