/*
 * A read-only holder of id, token and utype; with no setters, they stay 0 or null unless filled
 * reflectively.
 */
package com.zendetor.job.bean;

/** A login's answer: the account's id, its token and its type (1 person, 2 company). */
public class LoginBean {
    private int id;
    private String token;
    private int utype;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getUtype() {
        return utype;
    }
}
