/*
 * Static lookup tables for fixed app choices.
 */
package com.zendetor.job.common;

/** The app's fixed choices. */
public class Common {

    /** Auto-refresh cycles of a job in hours (0: none), in the order of their labels. */
    public static final int[] AUTO_REFRESH_TIME = {0, 2, 6, 12, 24};
    /**
     * Parallel to AUTO_REFRESH_TIME: the label at index i names the hours at index i, so both
     * arrays must keep length 5 and the same order.
     */
    public static final String[] AUTO_REFRESH_TIME_CONTENT = {"不自动刷新", "每2小时", "每6小时", "每12小时", "每24小时"};
}
