/*
 * Holds a list of entries, each with a pic_type int, a title, an image and a url, all read-only.
 * pic_type is a raw int with no named values here, and each string is null until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class SpecialBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int pic_type;
        private String title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public int getPic_type() {
            return pic_type;
        }
    }
}
