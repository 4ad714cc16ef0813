package com.zendetor.job.bean;

import java.util.List;

public class SpecialBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int pic_type;

        public int getPic_type() {
            return pic_type;
        }
    }
}
