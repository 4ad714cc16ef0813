package com.zendetor.job.bean;

import java.util.List;

/**
 * A left-hand entry of a two-level choice: a name, its list of MultiChooseRightBean children and a
 * select flag.
 */
public class MultiChooseLeftBean {
    private int id;
    private String name;
    private List<MultiChooseRightBean> rightBeans;
    /**
     * Both constructors leave select false, so setSelect is the only way to change it.
     */
    private boolean select;

    public MultiChooseLeftBean() {
    }

    public MultiChooseLeftBean(int id, String name, List<MultiChooseRightBean> rightBeans) {
        this.id = id;
        this.name = name;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getRightBeans.
        this.rightBeans = rightBeans;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public List<MultiChooseRightBean> getRightBeans() {
        return rightBeans;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
