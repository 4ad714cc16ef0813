/*
 * Carries a list of per-job flag pairs keyed by job id, has_apply and has_star. No field has a
 * setter, so both flags read false and the id 0 until filled reflectively.
 */
package com.zendetor.job.bean;

import java.util.List;

public class JobDetailMarkBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private boolean has_apply;
        private boolean has_star;

        public int getId() {
            return id;
        }

        public boolean isHas_apply() {
            return has_apply;
        }

        public boolean isHas_star() {
            return has_star;
        }
    }
}
