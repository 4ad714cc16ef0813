/*
 * A list of announcements, each reduced to the id and title a list row needs.
 */
package com.zendetor.job.bean;

import java.util.List;

public class AnnouncementBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
