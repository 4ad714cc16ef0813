/*
 * Holds a company id and name with a block flag, all set only through the three-argument
 * constructor; the empty constructor leaves block false, name null and id 0.
 */
package com.zendetor.job.bean;

public class ShieldCompanySearchBean {
    private int id;
    private String name;
    private boolean block;

    public ShieldCompanySearchBean() {
    }

    public ShieldCompanySearchBean(int id, String name, boolean block) {
        this.id = id;
        this.name = name;
        this.block = block;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isBlock() {
        return block;
    }
}
