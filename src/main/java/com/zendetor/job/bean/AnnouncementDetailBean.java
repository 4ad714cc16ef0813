/*
 * The full answer for one announcement: its time, a detail block with title, content and
 * name–value description rows, and lists of attachments, related companies and related jobs. Every
 * field is read through a getter that returns it as it stands, so a list that was never filled
 * comes back null. Callers should check for null before looping over attachments, companies or
 * jobs.
 */
package com.zendetor.job.bean;

import java.util.List;

public class AnnouncementDetailBean {
    private String time;
    private Detail detail;
    private List<Attachments> attachments;
    private List<CompanyList> company_list;
    private List<JobList> job_list;

    public String getTime() {
        return time;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public List<CompanyList> getCompany_list() {
        return company_list;
    }

    public List<JobList> getJob_list() {
        return job_list;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String title;
        private String content;
        /**
         * Each row pairs a name with a value for a label-and-value display.
         */
        private List<Annoucement_desc> annoucement_desc;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<Annoucement_desc> getAnnoucement_desc() {
            return annoucement_desc;
        }
    }

    public static class Annoucement_desc {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only setter in this type, so a description value can be rewritten in place.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Attachments {
        private String name;
        private String ext;
        private String link;

        public String getName() {
            return name;
        }

        public String getExt() {
            return ext;
        }

        public String getLink() {
            return link;
        }
    }

    public static class CompanyList {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Carries the title, salary text and company name that a job row shows, plus the id.
     */
    public static class JobList {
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
