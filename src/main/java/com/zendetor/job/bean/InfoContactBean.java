/*
 * A mobile string and an int expire, both read-only and unset until filled.
 */
package com.zendetor.job.bean;

public class InfoContactBean {
    private String mobile;
    private int expire;

    public String getMobile() {
        return mobile;
    }

    public int getExpire() {
        return expire;
    }
}
