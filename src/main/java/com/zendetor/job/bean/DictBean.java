package com.zendetor.job.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.List;

public class DictBean {
    private List<SITELIST> SITE_LIST;
    private List<CodeValueBean> work_exps;

    public List<SITELIST> getSITE_LIST() {
        return SITE_LIST;
    }

    public List<CodeValueBean> getWork_exps() {
        return work_exps;
    }

    public static class SITELIST implements TextProvider {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        @Override
        public String provideText() {
            return name;
        }
    }

    public static class REGIONLISTV2 {
        private int value;
        private String label;

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
