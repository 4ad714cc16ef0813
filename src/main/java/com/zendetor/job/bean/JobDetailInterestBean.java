package com.zendetor.job.bean;

import java.util.List;

public class JobDetailInterestBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;

        public int getId() {
            return id;
        }
    }
}
