/*
 * Holds one remark string, null until filled.
 */
package com.zendetor.job.bean;

public class ResumeRemarkBean {
    private String remark;

    public String getRemark() {
        return remark;
    }
}
