/*
 * Holds one ok flag, false until filled, read through isOk.
 */
package com.zendetor.job.bean;

public class ResumeDeliveryDeleteBean {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
