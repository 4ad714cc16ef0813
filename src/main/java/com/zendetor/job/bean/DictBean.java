/*
 * Groups lookup lists: site and region entries in their own nested types, and work experience,
 * education, company scale and label entries as shared CodeValueBean pairs.
 */
package com.zendetor.job.bean;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.List;

public class DictBean {
    /**
     * Upper-case field names are used as written, and the getters repeat them, e.g. getSITE_LIST.
     */
    private List<SITELIST> SITE_LIST;
    private List<CodeValueBean> WORK_EXPS;
    private List<CodeValueBean> EDUS;
    private List<REGIONLISTV2> REGION_LIST_V2;
    private List<CodeValueBean> COMPANY_SCALE;
    private List<CodeValueBean> COMPANY_LABEL;

    public List<SITELIST> getSITE_LIST() {
        return SITE_LIST;
    }

    public List<CodeValueBean> getWORK_EXPS() {
        return WORK_EXPS;
    }

    public List<CodeValueBean> getEDUS() {
        return EDUS;
    }

    public List<REGIONLISTV2> getREGION_LIST_V2() {
        return REGION_LIST_V2;
    }

    public List<CodeValueBean> getCOMPANY_SCALE() {
        return COMPANY_SCALE;
    }

    public List<CodeValueBean> getCOMPANY_LABEL() {
        return COMPANY_LABEL;
    }

    /**
     * Has no getName; name is reachable only through provideText, which a wheel picker reads as
     * the row text.
     */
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

    /**
     * Not a TextProvider, unlike SITELIST, so it exposes value and label only through getters.
     */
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
