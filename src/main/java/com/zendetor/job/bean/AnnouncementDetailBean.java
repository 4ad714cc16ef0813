package com.zendetor.job.bean;

import java.util.List;

public class AnnouncementDetailBean {
    private String time;
    private Detail detail;

    public String getTime() {
        return time;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String title;
        private List<Object> annoucement_desc;

        public String getTitle() {
            return title;
        }

        public List<Object> getAnnoucement_desc() {
            return annoucement_desc;
        }
    }

    public static class Annoucement_desc {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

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

        public int getId() {
            return id;
        }
    }

    public static class JobList {
        private int id;

        public int getId() {
            return id;
        }
    }
}
