package com.zendetor.job.bean;

public class StatisticsBean {
    private int store_status;
    private int job_status;
    private int resume_status;
    private int total_status;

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
}
