/*
 * Adds img to the inherited code and image; no setter is added, so img stays null until filled.
 */
package com.zendetor.job.bean;

/** A picture code that also carries the picture's address (img), as the register screen reads it. */
public class PictureVerifyBean extends PicVerifyBean {
    private String img;

    public String getImg() {
        return img;
    }
}
