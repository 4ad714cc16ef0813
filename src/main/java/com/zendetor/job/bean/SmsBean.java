package com.zendetor.job.bean;

public class SmsBean {
    private int vCode_len;

    public int getVCode_len() {
        return vCode_len;
    }
}
