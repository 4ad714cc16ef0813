/*
 * Holds an id and name pair, set only through the two-argument constructor; the empty constructor
 * leaves 0 and null.
 */
package com.zendetor.job.bean;

public class TradeAreaBean {
    private int id;
    private String name;

    public TradeAreaBean() {
    }

    public TradeAreaBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
