/*
 * Read-only key and value strings; both stay null unless filled from outside.
 */
package com.zendetor.job.bean;

public class CompanySubareaBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
