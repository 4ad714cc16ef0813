/*
 * Holds one list of job entries, each with its own details plus nested InfoSubarea, RegionInfo and
 * Company objects. Several facts come twice, as a code and as text: work_years with
 * work_years_value, edu with edu_value, region with regionInfo, and company_id with company_name.
 * Nothing keeps each pair in step. Every field except itemType is read-only and stays null, 0 or
 * false until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class JobReleaseBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String title;
        private String content;
        /**
         * itemType is the only field with a setter, so code holding an item can retag it after
         * loading without touching the rest; it reads 0 until set.
         */
        private int itemType;
        /**
         * is_validated and finished are ints rather than booleans and have no named values here,
         * while has_tops is a true boolean.
         */
        private int is_validated;
        private int finished;
        private boolean has_tops;
        private InfoSubarea info_subarea;
        private int work_years;
        private String work_years_value;
        private int edu;
        private String edu_value;
        private int region;
        private RegionInfo regionInfo;
        private int company_id;
        private String company_name;
        private Company company;
        private String salary_display;
        /**
         * updated_at and top_end are kept as raw strings; nothing here parses them as times, so a
         * malformed value passes through unchanged.
         */
        private String updated_at;
        private String top_end;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getItemType() {
            return itemType;
        }

        public String getSalary_display() {
            return salary_display;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getTop_end() {
            return top_end;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getIs_validated() {
            return is_validated;
        }

        public int getFinished() {
            return finished;
        }

        public boolean isHas_tops() {
            return has_tops;
        }

        /**
         * The nested getters return the objects as held, which are null when never filled, so a
         * chain such as getInfo_subarea().getName() throws NullPointerException unless the caller
         * checks first.
         */
        public InfoSubarea getInfo_subarea() {
            return info_subarea;
        }

        public int getWork_years() {
            return work_years;
        }

        public String getWork_years_value() {
            return work_years_value;
        }

        public int getEdu() {
            return edu;
        }

        public String getEdu_value() {
            return edu_value;
        }

        public int getRegion() {
            return region;
        }

        public RegionInfo getRegionInfo() {
            return regionInfo;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public Company getCompany() {
            return company;
        }

        public static class InfoSubarea {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class RegionInfo {
            private int site_id;
            private String name;

            public int getSite_id() {
                return site_id;
            }

            public String getName() {
                return name;
            }
        }

        public static class Company {
            private String logo;

            public String getLogo() {
                return logo;
            }
        }
    }
}
