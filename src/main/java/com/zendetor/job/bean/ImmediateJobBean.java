/*
 * Two lists of the same Items type, items and list, plus last_page; each Items pairs an info_id
 * with a full JobBean.Items.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ImmediateJobBean {
    private List<Items> items;
    /**
     * Kept apart from items; the class never merges or compares the two.
     */
    private List<Items> list;
    private int last_page;

    public List<Items> getItems() {
        return items;
    }

    public List<Items> getList() {
        return list;
    }

    public int getLast_page() {
        return last_page;
    }

    public static class Items {
        private int info_id;
        private JobBean.Items jobInfo;

        public int getInfo_id() {
            return info_id;
        }

        public JobBean.Items getJobInfo() {
            return jobInfo;
        }
    }
}
