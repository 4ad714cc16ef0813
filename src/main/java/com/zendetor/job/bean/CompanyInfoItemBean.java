/*
 * Row of a form: name, hint and required are fixed once built, while value alone has a setter, so
 * it is the only field that can change after construction.
 */
package com.zendetor.job.bean;

/** A contact row of the company info form. */
public class CompanyInfoItemBean {
    private String name;
    private String value;
    private String hint;
    private boolean required;

    /**
     * Leaves all strings null and required false.
     */
    public CompanyInfoItemBean() {
    }

    public CompanyInfoItemBean(String name, String value, String hint, boolean required) {
        this.name = name;
        this.value = value;
        this.hint = hint;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public boolean isRequired() {
        return required;
    }
}
