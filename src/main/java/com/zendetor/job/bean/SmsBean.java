/*
 * Adds vCode_len to the inherited cooldown; with no setters, both are 0 until filled.
 */
package com.zendetor.job.bean;

/** A sent SMS code: its length, and (as SmsCodeBean) the seconds before another may be sent. */
public class SmsBean extends SmsCodeBean {
    private int vCode_len;

    public int getVCode_len() {
        return vCode_len;
    }
}
