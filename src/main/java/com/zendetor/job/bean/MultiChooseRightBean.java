/*
 * A right-hand entry of a two-level choice that holds its own id, name and select flag plus its
 * parent's leftId and leftName, so code holding only this entry still knows its parent. It
 * implements Serializable and all its fields are serializable types, so the whole object can pass
 * through Java serialization.
 */
package com.zendetor.job.bean;

import java.io.Serializable;

public class MultiChooseRightBean implements Serializable {
    private int id;
    private int leftId;
    private String name;
    private String leftName;
    private boolean select;
    /**
     * key and level have setters but no getters here, and the five-argument constructor leaves
     * them null and 0.
     */
    private String key;
    private int level;

    public MultiChooseRightBean() {
    }

    public MultiChooseRightBean(int id, int leftId, String name, String leftName, boolean select) {
        this.id = id;
        this.leftId = leftId;
        this.name = name;
        this.leftName = leftName;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeftId() {
        return leftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeftName() {
        return leftName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
