/*
 * Holds four pairs of ints, a status and a count each for store, job, resume and total. total_num
 * is stored, not computed from the other counts here. All are 0 until filled.
 */
package com.zendetor.job.bean;

public class StatisticsBean {
    private int store_status;
    private int job_status;
    private int resume_status;
    private int total_status;
    private int store_num;
    private int job_num;
    private int resume_num;
    private int total_num;

    public int getStore_status() {
        return store_status;
    }

    public int getJob_status() {
        return job_status;
    }

    public int getResume_status() {
        return resume_status;
    }

    public int getTotal_status() {
        return total_status;
    }

    public int getStore_num() {
        return store_num;
    }

    public int getJob_num() {
        return job_num;
    }

    public int getResume_num() {
        return resume_num;
    }

    public int getTotal_num() {
        return total_num;
    }
}
