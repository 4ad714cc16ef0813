/*
 * Holds one page of entries, with pageIndex giving the page and items the entries. Each entry is
 * keyed by info_id rather than id and carries title, salary text and company name; all are
 * read-only and null or 0 until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ResumeDeliveryBean {
    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int info_id;
        private String title;
        private String salary_display;
        private String company_name;

        public int getInfo_id() {
            return info_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSalary_display() {
            return salary_display;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
