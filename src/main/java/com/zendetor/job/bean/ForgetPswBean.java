/*
 * Same shape as ChangePswBean: a read-only ok flag and token string.
 */
package com.zendetor.job.bean;

public class ForgetPswBean {
    private boolean ok;
    private String token;

    public boolean isOk() {
        return ok;
    }

    public String getToken() {
        return token;
    }
}
