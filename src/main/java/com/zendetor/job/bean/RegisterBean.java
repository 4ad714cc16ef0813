/*
 * Holds a read-only id and token; id is 0 and token null until filled.
 */
package com.zendetor.job.bean;

public class RegisterBean {
    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
