/*
 * Holds one im_user_id string, read-only and null unless filled.
 */
package com.zendetor.job.bean;

public class ImUserIdBean {
    private String im_user_id;

    public String getIm_user_id() {
        return im_user_id;
    }
}
