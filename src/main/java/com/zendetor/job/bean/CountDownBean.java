/*
 * Immutable pair of a completed flag and a message, both fixed by the only constructor since there
 * are no setters.
 */
package com.zendetor.job.bean;

public class CountDownBean {
    private boolean completed;
    private String msg;

    public CountDownBean(boolean completed, String msg) {
        this.completed = completed;
        this.msg = msg;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getMsg() {
        return msg;
    }
}
