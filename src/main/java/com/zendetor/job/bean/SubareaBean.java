/*
 * Holds a subarea with its id, name and the list of categories in it. Each InfoCategory repeats
 * its subarea's id as subarea_id, so a category kept alone still links back; nothing checks that
 * the two ids match.
 */
package com.zendetor.job.bean;

import java.util.List;

public class SubareaBean {
    private int id;
    private String name;
    private List<InfoCategory> infoCategory;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<InfoCategory> getInfoCategory() {
        return infoCategory;
    }

    public static class InfoCategory {
        private int id;
        private int subarea_id;
        private String name;

        public int getId() {
            return id;
        }

        public int getSubarea_id() {
            return subarea_id;
        }

        public String getName() {
            return name;
        }
    }
}
