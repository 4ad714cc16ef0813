/*
 * Holds nine switches, each read through its own getter. They are ints, not booleans, and the
 * class names no values for them, so callers compare against plain numbers. Each is 0 until
 * filled, so a missing value reads the same as a switch set to 0.
 */
package com.zendetor.job.bean;

public class SwitchBean {
    private int shortcut_menu;
    private int home_statistics_status;
    private int notice_status;
    private int special_topic;
    private int info_category;
    private int qiyejipin_status;
    private int zuixinzhaopin_status;
    private int near_jobs_status;
    private int interested_position_status;

    public int getShortcut_menu() {
        return shortcut_menu;
    }

    public int getHome_statistics_status() {
        return home_statistics_status;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public int getSpecial_topic() {
        return special_topic;
    }

    public int getInfo_category() {
        return info_category;
    }

    public int getQiyejipin_status() {
        return qiyejipin_status;
    }

    public int getZuixinzhaopin_status() {
        return zuixinzhaopin_status;
    }

    public int getNear_jobs_status() {
        return near_jobs_status;
    }

    public int getInterested_position_status() {
        return interested_position_status;
    }
}
