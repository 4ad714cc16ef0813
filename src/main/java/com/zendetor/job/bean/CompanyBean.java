/*
 * Read-only model of one company record, with small nested holders for logo, subarea, category,
 * certificates, region, address, gallery images and a missive picture. None of the nested classes
 * refers back to CompanyBean, and nothing has setters. Several fields come in pairs with related
 * names and different types, such as scale with scale_value, welfare with welfare_value, region
 * with regionInfo and address_id with addressInfo; the class neither links nor checks them, so
 * each getter returns only its own field.
 */
package com.zendetor.job.bean;

import java.util.List;

public class CompanyBean {
    /**
     * Numeric fields are primitives, so a missing value reads as 0 and can't be told from a real
     * 0.
     */
    private int id;
    private String name;
    private String short_name;
    private Logo logo;
    private int auth;
    private String auth_opinion;
    private int is_service;
    /**
     * A boolean while is_service is an int, hence the differing getter styles isIs_vip and
     * getIs_service.
     */
    private boolean is_vip;
    private int has_stop_num;
    private int stop_num;
    private Subarea subarea;
    private Category category;
    private int scale;
    private String scale_value;
    private String welfare;
    /**
     * List form kept apart from the welfare string; either may be null on its own.
     */
    private List<String> welfare_value;
    private String certificate_id;
    /**
     * Holds certificate objects separately from the certificate_id string; the class does not
     * check that they match.
     */
    private List<Certificate> certificate;
    private String contact_name;
    private String mobile;
    private String phone;
    private String email;
    private String qq;
    private int region;
    private RegionInfo regionInfo;
    private String address;
    private int address_id;
    private AddressInfo addressInfo;
    private String intro;
    private String elegant_demeanour;
    private int default_img;
    /**
     * List kept beside the elegant_demeanour string and the default_img int, each returned as
     * stored.
     */
    private List<ElegantDemeanour> elegantDemeanour;
    private String default_video;
    private int missive_pic;
    private MissivePic missivePic;
    private String uid_username;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }

    public Logo getLogo() {
        return logo;
    }

    public int getAuth() {
        return auth;
    }

    public String getAuth_opinion() {
        return auth_opinion;
    }

    public int getIs_service() {
        return is_service;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getHas_stop_num() {
        return has_stop_num;
    }

    public int getStop_num() {
        return stop_num;
    }

    public Subarea getSubarea() {
        return subarea;
    }

    public Category getCategory() {
        return category;
    }

    public int getScale() {
        return scale;
    }

    public String getScale_value() {
        return scale_value;
    }

    public String getWelfare() {
        return welfare;
    }

    public List<String> getWelfare_value() {
        return welfare_value;
    }

    public String getCertificate_id() {
        return certificate_id;
    }

    public List<Certificate> getCertificate() {
        return certificate;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public int getRegion() {
        return region;
    }

    public RegionInfo getRegionInfo() {
        return regionInfo;
    }

    public String getAddress() {
        return address;
    }

    public int getAddress_id() {
        return address_id;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public String getIntro() {
        return intro;
    }

    public String getElegant_demeanour() {
        return elegant_demeanour;
    }

    public int getDefault_img() {
        return default_img;
    }

    public List<ElegantDemeanour> getElegantDemeanour() {
        return elegantDemeanour;
    }

    public String getDefault_video() {
        return default_video;
    }

    public int getMissive_pic() {
        return missive_pic;
    }

    public MissivePic getMissivePic() {
        return missivePic;
    }

    public String getUid_username() {
        return uid_username;
    }

    /**
     * Only a url; getLogo returns null when the logo field is unset, so callers check it before
     * calling getUrl.
     */
    public static class Logo {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Subarea {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Category {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Certificate {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Two ints, both 0 when unset.
     */
    public static class RegionInfo {
        private int site_id;
        private int code;

        public int getSite_id() {
            return site_id;
        }

        public int getCode() {
            return code;
        }
    }

    public static class AddressInfo {
        /**
         * Boxed Doubles with no check on count or order; unboxing a null element throws
         * NullPointerException.
         */
        private List<Double> location;
        private int adcode;
        private String name;

        public List<Double> getLocation() {
            return location;
        }

        public int getAdcode() {
            return adcode;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same id/url shape as Certificate and MissivePic, but a separate type, so one can't stand in
     * for another.
     */
    public static class ElegantDemeanour {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class MissivePic {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
