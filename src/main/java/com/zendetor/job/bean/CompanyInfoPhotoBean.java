/*
 * Id, image url, optional video url and select flag, with three constructors that each fill a
 * different subset.
 */
package com.zendetor.job.bean;

/** A photo or video tile of the company info form. */
public class CompanyInfoPhotoBean {
    private String id;
    private String url;
    private String video;
    /**
     * Set only by the (String, String, boolean) constructor, and no getter reads it here.
     */
    private boolean select;

    public CompanyInfoPhotoBean() {
    }

    public CompanyInfoPhotoBean(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public CompanyInfoPhotoBean(String id, String url, boolean select) {
        this.id = id;
        this.url = url;
        this.select = select;
    }

    /**
     * Stores the int id as its decimal text, e.g. 12 becomes "12", so every id is a String.
     */
    public CompanyInfoPhotoBean(int id, String url, String video) {
        this.id = String.valueOf(id);
        this.url = url;
        this.video = video;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }
}
