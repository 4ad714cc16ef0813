/*
 * Page of job list rows plus last_page; each Items holds display strings, an optional distance,
 * and two fields, itemType and minor_color, that are the only ones with setters.
 */
package com.zendetor.job.bean;

import java.util.List;

public class JobBean {
    private List<Items> items;
    /**
     * Primitive, so an absent value reads 0.
     */
    private int last_page;

    public List<Items> getItems() {
        return items;
    }

    public int getLast_page() {
        return last_page;
    }

    public static class Items {
        private int id;
        private String title;
        private String salary_display;
        private String company_name;
        private String region_value;
        private String work_years_value;
        private String edu_value;
        /**
         * May be null; the getter returns the list as stored, not a copy or an empty default.
         */
        private List<String> welfare_value;
        /**
         * Boxed Double, so null marks a missing distance; unboxing it to double then throws
         * NullPointerException.
         */
        private Double distance;
        /**
         * Starts null until setItemType is called, so code branching on it sees null first.
         */
        private String itemType;
        private String minor_color;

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

        public String getRegion_value() {
            return region_value;
        }

        public String getWork_years_value() {
            return work_years_value;
        }

        public String getEdu_value() {
            return edu_value;
        }

        public List<String> getWelfare_value() {
            return welfare_value;
        }

        public Double getDistance() {
            return distance;
        }

        public String getMinor_color() {
            return minor_color;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setMinor_color(String minor_color) {
            this.minor_color = minor_color;
        }
    }
}
