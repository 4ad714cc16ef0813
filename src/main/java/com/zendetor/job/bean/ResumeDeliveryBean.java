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

        public int getInfo_id() {
            return info_id;
        }
    }
}
