/*
 * Holds one page of companies: pageIndex gives the page and items the entries. Each entry has
 * company_id, name and scale_value, with the scale kept as display text. All are read-only and
 * null or 0 until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class SubscribeCompanyBean {
    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int company_id;
        private String name;
        private String scale_value;

        public int getCompany_id() {
            return company_id;
        }

        public String getName() {
            return name;
        }

        public String getScale_value() {
            return scale_value;
        }
    }
}
