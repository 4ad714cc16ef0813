/*
 * Read-only bundle of site-wide settings: identifiers, record and license strings, feature
 * switches, contact strings, a guide image list and a layout style holder. The switches are
 * primitive booleans that read false when unset, so a missing switch reads as off.
 */
package com.zendetor.job.bean;

import java.util.List;

public class ConfigBean {
    private String name;
    /**
     * The only camelCase scalar field among snake_case names; getSiteId follows it.
     */
    private int siteId;
    private int adcode;
    private String copyright;
    private String icp;
    private String site_config_public_security_record;
    private String telecom_business_license;
    private String human_resource_license;
    private boolean mobile_home_entry_multiple_row;
    private boolean company_certificate_is_not_null;
    private boolean company_video_upload;
    private boolean company_missive_enable;
    private String company_missive_tpl;
    private String kefu_mobile;
    private String kefu_tel;
    private String kefu_code;
    private String kefu_desc;
    private boolean real_name_auth;
    /**
     * Boxed Boolean, unlike the other switches, so it can be null as well as true or false;
     * unboxing null throws NullPointerException.
     */
    private Boolean close_account;
    /**
     * List of rule strings; may be null and is returned by its getter as stored, not copied.
     */
    private List<String> resume_match_rules;
    private List<AppGuideImage> appGuideImage;
    private SystemAppLayout system_app_layout;
    private String eb_text_name;
    private String rongcloud_app_key;

    public String getName() {
        return name;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getAdcode() {
        return adcode;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getIcp() {
        return icp;
    }

    public String getSite_config_public_security_record() {
        return site_config_public_security_record;
    }

    public String getTelecom_business_license() {
        return telecom_business_license;
    }

    public String getHuman_resource_license() {
        return human_resource_license;
    }

    public boolean isMobile_home_entry_multiple_row() {
        return mobile_home_entry_multiple_row;
    }

    public boolean isCompany_certificate_is_not_null() {
        return company_certificate_is_not_null;
    }

    public boolean isCompany_video_upload() {
        return company_video_upload;
    }

    public boolean isCompany_missive_enable() {
        return company_missive_enable;
    }

    public String getCompany_missive_tpl() {
        return company_missive_tpl;
    }

    public String getKefu_mobile() {
        return kefu_mobile;
    }

    public String getKefu_tel() {
        return kefu_tel;
    }

    public String getKefu_code() {
        return kefu_code;
    }

    public String getKefu_desc() {
        return kefu_desc;
    }

    /**
     * Uses a get prefix for a boolean, unlike the is-prefixed switch getters above.
     */
    public boolean getReal_name_auth() {
        return real_name_auth;
    }

    public Boolean getClose_account() {
        return close_account;
    }

    public List<String> getResume_match_rules() {
        return resume_match_rules;
    }

    public List<AppGuideImage> getAppGuideImage() {
        return appGuideImage;
    }

    public SystemAppLayout getSystem_app_layout() {
        return system_app_layout;
    }

    public String getEb_text_name() {
        return eb_text_name;
    }

    public String getRongcloud_app_key() {
        return rongcloud_app_key;
    }

    /**
     * Url-only holder; the appGuideImage list holding it may be null or empty and is not checked
     * here.
     */
    public static class AppGuideImage {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * info_detail_style is a raw int code that reads 0 when unset.
     */
    public static class SystemAppLayout {
        private int info_detail_style;

        public int getInfo_detail_style() {
            return info_detail_style;
        }
    }
}
