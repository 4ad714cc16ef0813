/*
 * Two ints fixed at construction with no setters; the empty constructor leaves both 0, which
 * matches none of the listed codes.
 */
package com.zendetor.job.bean;

/** Footer row of a home job list: job 1 to 4 names the list, type 1 rows shown or 2 empty. */
public class JobBottomBean {
    private int job;
    private int type;

    public JobBottomBean() {
    }

    public JobBottomBean(int job, int type) {
        this.job = job;
        this.type = type;
    }

    public int getJob() {
        return job;
    }

    public int getType() {
        return type;
    }
}
