/*
 * Request body for resume edits, filled through setters and exposing no getters, so its fields are
 * meant to be read by something outside the class. Any field never set stays null.
 */
package com.zendetor.job.bean.request;

public class ResumeRequest {
    private String info_subarea;
    private String info_category;
    /**
     * Boxed Integer, so an unset privacy stays null instead of defaulting to 0.
     */
    private Integer privacy;
    private String intention;
    private String self_evaluation;

    public void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setSelf_evaluation(String self_evaluation) {
        this.self_evaluation = self_evaluation;
    }

    public void setInfo_subarea(String info_subarea) {
        this.info_subarea = info_subarea;
    }

    public void setInfo_category(String info_category) {
        this.info_category = info_category;
    }
}
