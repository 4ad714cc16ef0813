/*
 * Holds a tree of positions: each Items has an id, a name and children of the same type, so
 * nesting can go to any depth and a leaf's children may be null or empty.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ResumePositionBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String name;
        private List<Items> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Items> getChildren() {
            return children;
        }
    }
}
