/*
 * Holds a list of companies keyed by company_id with company_name, read-only; unlike
 * ShieldCompanySearchBean it has no block flag, and the list is null until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ShieldCompanyBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int company_id;
        private String company_name;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
