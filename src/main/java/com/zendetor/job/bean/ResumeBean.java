/*
 * Holds one resume's person details, a nested UserPhoto whose url gives the picture, a privacy int
 * and a score. It also has subarea and category data, all read through getters. No field has a
 * setter, so strings and nested objects are null and numbers 0 until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ResumeBean {
    private String fullname;
    private String mobile;
    private String work_years_value;
    private String edu_value;
    private String intention;
    private String self_evaluation;
    private UserPhoto user_photo;
    private int privacy;
    /**
     * score is a double, so it can hold fractions; privacy is a plain int with no named values
     * here.
     */
    private double score;
    /**
     * Subarea and category data come twice: as text in info_subarea and info_category, and as
     * InfoCateforyArrObj entries linking a category id to a subarea_id. Nothing keeps the two
     * forms in step.
     */
    private String info_subarea;
    private String info_category;
    private List<InfoCateforyArrObj> infoCateforyArrObj;

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWork_years_value() {
        return work_years_value;
    }

    public String getEdu_value() {
        return edu_value;
    }

    public String getIntention() {
        return intention;
    }

    public String getSelf_evaluation() {
        return self_evaluation;
    }

    public UserPhoto getUser_photo() {
        return user_photo;
    }

    public int getPrivacy() {
        return privacy;
    }

    public double getScore() {
        return score;
    }

    public String getInfo_subarea() {
        return info_subarea;
    }

    public String getInfo_category() {
        return info_category;
    }

    public List<InfoCateforyArrObj> getInfoCateforyArrObj() {
        return infoCateforyArrObj;
    }

    public static class UserPhoto {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class InfoCateforyArrObj {
        private int id;
        private int subarea_id;
        private String name;

        public int getId() {
            return id;
        }

        public int getSubarea_id() {
            return subarea_id;
        }

        public String getName() {
            return name;
        }
    }
}
