/*
 * Full detail of one job as plain fields plus nested holders for trading area, address, category
 * and company, all with getters only. The class and every nested class implement Serializable, so
 * a whole instance can pass through Java serialization; if a nested type dropped the interface,
 * writing would throw NotSerializableException. The List fields serialize only if the list objects
 * placed in them at runtime are serializable themselves.
 */
package com.zendetor.job.bean;

import java.io.Serializable;
import java.util.List;

public class JobDetailBean implements Serializable {
    private int id;
    private String title;
    private String salary_display;
    private String content;
    /**
     * Dates kept as Strings, so comparing or formatting them needs parsing first.
     */
    private String expired_at;
    private String updated_at;
    private int views;
    private int region;
    private TradingArea trading_area;
    private String work_years_value;
    private String edu_value;
    private String contact_name;
    private int company_id;
    private String company_name;
    private List<String> welfare_value;
    private String address;
    private AddressInfo addressInfo;
    private InfoCategory info_category;
    private Company company;
    /**
     * has_top is a boolean while is_validated is an int, so they are read with isHas_top and
     * getIs_validated.
     */
    private boolean has_top;
    private int is_validated;
    /**
     * work_exp and edu are ints kept apart from work_years_value and edu_value; nothing here keeps
     * each pair in step.
     */
    private int work_exp;
    private int edu;
    private String contact_mobile;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSalary_display() {
        return salary_display;
    }

    public String getContent() {
        return content;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getViews() {
        return views;
    }

    public int getRegion() {
        return region;
    }

    public TradingArea getTrading_area() {
        return trading_area;
    }

    public String getWork_years_value() {
        return work_years_value;
    }

    public String getEdu_value() {
        return edu_value;
    }

    public String getContact_name() {
        return contact_name;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public List<String> getWelfare_value() {
        return welfare_value;
    }

    public String getAddress() {
        return address;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public InfoCategory getInfo_category() {
        return info_category;
    }

    public Company getCompany() {
        return company;
    }

    public boolean isHas_top() {
        return has_top;
    }

    public int getIs_validated() {
        return is_validated;
    }

    public int getWork_exp() {
        return work_exp;
    }

    public int getEdu() {
        return edu;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    /**
     * Nested id and name; getTrading_area returns null when the field is unset.
     */
    public static class TradingArea implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AddressInfo implements Serializable {
        /**
         * Boxed Doubles with no check on count or order; unboxing a null element throws
         * NullPointerException.
         */
        private List<Double> location;
        private String display_address;

        public List<Double> getLocation() {
            return location;
        }

        public String getDisplay_address() {
            return display_address;
        }
    }

    public static class InfoCategory implements Serializable {
        /**
         * Boxed, so an absent id is null rather than 0; unboxing it then throws
         * NullPointerException.
         */
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A narrower company view than CompanyBean, with its own Logo and Subarea classes that are not
     * interchangeable with CompanyBean's.
     */
    public static class Company implements Serializable {
        private Logo logo;
        private String short_name;
        private int is_service;
        private boolean is_vip;
        /**
         * A single String, not a list; any splitting is left to callers.
         */
        private String labels;
        private String scale_value;
        private Subarea subarea;

        public Logo getLogo() {
            return logo;
        }

        public String getShort_name() {
            return short_name;
        }

        public int getIs_service() {
            return is_service;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getLabels() {
            return labels;
        }

        public String getScale_value() {
            return scale_value;
        }

        public Subarea getSubarea() {
            return subarea;
        }

        public static class Logo implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Holds only a name, with no id, unlike CompanyBean.Subarea.
         */
        public static class Subarea implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
