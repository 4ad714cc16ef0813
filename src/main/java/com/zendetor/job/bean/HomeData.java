/*
 * Base gives every section public is_show, margin_bottom and style fields, and each subclass adds
 * the content list or object for its section; JobTab does not extend Base. Every field is public
 * and mutable, so whoever builds a row fills it directly.
 */
package com.zendetor.job.bean;

import java.util.List;

/** Row models of the home page list, one nested class per section. */
public class HomeData {

    public static class Base {
        public boolean is_show;
        public int margin_bottom;
        public int style;
    }

    public static class Search extends Base {
        public String major_color;
        public boolean is_show_viewmode;
        public String placeholder;
    }

    /**
     * Banner and Ad hold the same list type but are separate classes, so code that tells rows
     * apart by class can treat them differently.
     */
    public static class Banner extends Base {
        public List<BannerBean.Ads.Ad> list;
    }

    public static class Menu extends Base {
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    public static class Stats extends Base {
        public StatisticsBean statisticsBean;
    }

    public static class Notice extends Base {
        public List<AnnouncementBean.Items> list;
    }

    public static class Ad extends Base {
        public List<BannerBean.Ads.Ad> list;
    }

    public static class Image extends Base {
        public List<PageConfigData.ContentBean.ListDataBean> list;
    }

    public static class Special extends Base {
        public List<SpecialBean.Items> list;
    }

    public static class Subarea extends Base {
        /**
         * Uses items rather than list for its content.
         */
        public List<HomeSubareaBean> items;
    }

    public static class JobTab {
        public String major_color;
        public List<TabBean> tagList;
        public List<ResumeBean.InfoCateforyArrObj> infoCateforyArrObj;

        public static class TabBean {
            public String type;
            public String title;

            public TabBean() {
            }

            /**
             * Sets type and title in one step; the empty constructor leaves both null.
             */
            public TabBean(String type, String title) {
                this.type = type;
                this.title = title;
            }
        }
    }
}
