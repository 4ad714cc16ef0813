/*
 * One address row with id, name and a list of coordinates; select is the only settable field and
 * marks whether the row is chosen.
 */
package com.zendetor.job.bean;

import java.util.List;

public class AddressUsedBean {
    private int id;
    private String name;
    private List<Double> location;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Double> getLocation() {
        return location;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
