package com.zendetor.job.bean;

import java.util.List;

public class ViewStarResumeBean {
    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int resume_id;
        private boolean view;

        public int getResume_id() {
            return resume_id;
        }

        public void setView(boolean view) {
            this.view = view;
        }
    }
}
