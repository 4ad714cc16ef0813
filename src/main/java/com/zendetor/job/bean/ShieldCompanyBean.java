package com.zendetor.job.bean;

import java.util.List;

public class ShieldCompanyBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int company_id;

        public int getCompany_id() {
            return company_id;
        }
    }
}
