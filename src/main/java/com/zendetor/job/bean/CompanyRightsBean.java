/*
 * Read-only set of strings and int counters, some in total/remaining pairs such as
 * max_download_num with surplus_download_num and create_update_count with
 * surplus_create_update_count.
 */
package com.zendetor.job.bean;

public class CompanyRightsBean {
    private String meal_name;
    private String vip_expired_at;
    /**
     * Not computed from vip_expired_at; the class keeps both as given, so they can disagree.
     */
    private int remain_days;
    private String vip_max_time;
    private int create_update_count;
    private int surplus_create_update_count;
    /**
     * A String, not a number, so arithmetic on it needs parsing first.
     */
    private String e_money;
    private int view_resumes;
    private int sms_count;
    private int max_download_num;
    private int surplus_download_num;
    private int fair_ticket;
    /**
     * A single String rather than a List; any splitting is left to callers.
     */
    private String site_list;

    public String getMeal_name() {
        return meal_name;
    }

    public String getVip_expired_at() {
        return vip_expired_at;
    }

    public int getRemain_days() {
        return remain_days;
    }

    public String getVip_max_time() {
        return vip_max_time;
    }

    public int getCreate_update_count() {
        return create_update_count;
    }

    public int getSurplus_create_update_count() {
        return surplus_create_update_count;
    }

    public String getE_money() {
        return e_money;
    }

    public int getView_resumes() {
        return view_resumes;
    }

    public int getSms_count() {
        return sms_count;
    }

    public int getMax_download_num() {
        return max_download_num;
    }

    public int getSurplus_download_num() {
        return surplus_download_num;
    }

    public int getFair_ticket() {
        return fair_ticket;
    }

    public String getSite_list() {
        return site_list;
    }
}
