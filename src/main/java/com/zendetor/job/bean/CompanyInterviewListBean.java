/*
 * Page of interview records: a count beside the data list, where each InterviewBean holds job,
 * company and resume ids, a time string, place, contact, and the coded type and status.
 */
package com.zendetor.job.bean;

import java.util.List;

public class CompanyInterviewListBean {
    /**
     * Separate from data and never computed from data.size(), so the two can differ.
     */
    private int count;
    private List<InterviewBean> data;

    public int getCount() {
        return count;
    }

    public List<InterviewBean> getData() {
        return data;
    }

    public static class InterviewBean {
        /**
         * Ids are primitive ints, so an absent id reads as 0.
         */
        private int id;
        private int job_id;
        private String job_title;
        private int company_id;
        private String company_name;
        private int resume_id;
        /**
         * Kept as a String, so sorting or comparing times needs parsing first.
         */
        private String interview_time;
        private String address;
        private String contact_mobile;
        /**
         * Stored as a raw int; values outside the codes listed on getType pass through unchanged.
         */
        private int type;
        private int status;
        private String fullname;

        public int getId() {
            return id;
        }

        public int getJob_id() {
            return job_id;
        }

        public String getJob_title() {
            return job_title;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getResume_id() {
            return resume_id;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public String getAddress() {
            return address;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        /** 1 on site, 2 by video. */
        public int getType() {
            return type;
        }

        /** The seeker's name (on the company's side). */
        public String getFullname() {
            return fullname;
        }

        /** 0 pending, 1 accepted, 2 rejected, 3 expired. */
        public int getStatus() {
            return status;
        }
    }
}
