/*
 * Holds a list of job summaries, each an id, title, salary text and company name, read only
 * through getters; no setter or constructor assigns any field, so every value stays null or 0
 * until filled reflectively.
 */
package com.zendetor.job.bean;

import java.util.List;

public class JobDetailInterestBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String title;
        private String salary_display;
        private String company_name;

        public int getId() {
            return id;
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
