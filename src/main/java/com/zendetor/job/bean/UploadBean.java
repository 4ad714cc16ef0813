/*
 * Holds a read-only id and url, 0 and null until filled.
 */
package com.zendetor.job.bean;

public class UploadBean {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
