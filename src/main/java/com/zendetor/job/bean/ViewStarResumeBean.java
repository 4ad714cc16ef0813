/*
 * Holds one page of resume entries: pageIndex and a list of Items. Each entry has a resume id,
 * person details, view and starred flags, and a list of InviteCompleteResumeBean. Only view can
 * change after loading, through setView, and getBrief joins three fields into one display line.
 */
package com.zendetor.job.bean;

import java.util.ArrayList;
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
        private String fullname;
        private int age;
        private String work_years_value;
        private String edu_value;
        private String intention;
        private String time;
        private String self_evaluation;
        private String labels_value;
        private boolean starred;
        private ArrayList<InviteCompleteResumeBean> invite_items;

        public int getResume_id() {
            return resume_id;
        }

        public boolean isView() {
            return view;
        }

        public String getFullname() {
            return fullname;
        }

        /** Age, experience and education on one line. */
        public String getBrief() {
            // Joins by plain string concatenation, so age 28, work_years_value "3-5" and edu_value
            // "X" give "28岁 · 3-5 · X"; a null string prints as the word null, and an unset age
            // shows 0.
            return age + "岁 · " + work_years_value + " · " + edu_value;
        }

        public String getIntention() {
            return intention;
        }

        public String getTime() {
            return time;
        }

        public String getSelf_evaluation() {
            return self_evaluation;
        }

        public String getLabels_value() {
            return labels_value;
        }

        public boolean isStarred() {
            return starred;
        }

        /**
         * Returns the held ArrayList itself, not a copy, so a caller's changes to it alter this
         * item's list; it is null until filled.
         */
        public ArrayList<InviteCompleteResumeBean> getInvite_items() {
            return invite_items;
        }

        public void setView(boolean view) {
            this.view = view;
        }
    }
}
