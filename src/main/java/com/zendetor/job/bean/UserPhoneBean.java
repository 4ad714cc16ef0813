/*
 * Holds an ok flag and a token string, false and null until filled.
 */
package com.zendetor.job.bean;

public class UserPhoneBean {
    private boolean ok;
    private String token;

    public boolean isOk() {
        return ok;
    }

    public String getToken() {
        return token;
    }
}
