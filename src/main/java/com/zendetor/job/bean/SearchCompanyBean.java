/*
 * Holds a list of companies, each an id and name pair, read only through getters; the list is null
 * until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class SearchCompanyBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
