/*
 * Holds a read-only id and name pair, 0 and null until filled.
 */
package com.zendetor.job.bean;

public class SubscribePositionBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
