/*
 * Wraps one Items whose recommend_job list holds CodeValueBean pairs; either level may be null.
 */
package com.zendetor.job.bean;

import java.util.List;

public class DictCateBean {
    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items {
        private List<CodeValueBean> recommend_job;

        public List<CodeValueBean> getRecommend_job() {
            return recommend_job;
        }
    }
}
