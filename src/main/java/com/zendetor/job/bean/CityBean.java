/*
 * Models a three-level tree of labelled int values: each CityBean holds Children, and each
 * Children holds Children2 leaves. At every level toString returns label alone, so a widget that
 * prints items through toString shows just the name.
 */
package com.zendetor.job.bean;

import java.util.List;

public class CityBean {
    private int value;
    private String label;
    /**
     * May be null when no sub-level is present; nothing here swaps it for an empty list.
     */
    private List<Children> children;

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<Children> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return label;
    }

    public static class Children {
        private int value;
        private String label;
        private int level;
        private boolean all;
        private List<Children2> children;

        public Children() {
        }

        /**
         * Fills every field, including level and all, which have no getters and so can't be read
         * back through this class.
         */
        public Children(int value, String label, int level, boolean all, List<Children2> children) {
            this.value = value;
            this.label = label;
            this.level = level;
            this.all = all;
            this.children = children;
        }

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public List<Children2> getChildren() {
            return children;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Leaf level with no children list, so the tree stops at three levels.
         */
        public static class Children2 {
            private int value;
            private String label;
            private int level;
            private boolean all;

            public Children2() {
            }

            public Children2(int value, String label, int level, boolean all) {
                this.value = value;
                this.label = label;
                this.level = level;
                this.all = all;
            }

            public int getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }

            @Override
            public String toString() {
                return label;
            }
        }
    }
}
