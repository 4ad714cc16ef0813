/*
 * Holds an appid int and a signature string, read-only, 0 and null until filled.
 */
package com.zendetor.job.bean;

public class VideoSignatureBean {
    private int appid;
    private String signature;

    public int getAppid() {
        return appid;
    }

    public String getSignature() {
        return signature;
    }
}
