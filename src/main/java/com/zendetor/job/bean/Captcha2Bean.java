package com.zendetor.job.bean;

public class Captcha2Bean {
    private String code;
    private String ticket;

    public String getCode() {
        return code;
    }

    public String getTicket() {
        return ticket;
    }
}
