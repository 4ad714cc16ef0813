package com.zendetor.job.bean;

public class PictureVerifyBean {
    private String code;
    private String img;

    public String getCode() {
        return code;
    }

    public String getImg() {
        return img;
    }
}
