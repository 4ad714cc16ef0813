/*
 * Keeps the app's lasting state in one private SharedPreferences file through a small put and get
 * pair: strings, booleans and ints are stored natively, and any other object is stored as Gson
 * JSON. Each getter reads the file on every call and falls back to a default (empty text, 0, true
 * or a new empty bean) when the key is missing, so callers rarely see null. The dictionary helpers
 * parse the stored DictBean again on each call and reshape its lists for screens. The static
 * config field mirrors the last config read or written.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendetor.job.App;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.bean.UserInfoBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The app's stored state: login, site config and dictionaries, and the user's local choices. */
public class SystemConst {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    public static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    public static final int USER_PERSON = 1;
    /**
     * Compared with getUserType by the account checks of the screens.
     */
    public static final int USER_COMPANY = 2;

    /** The site config last loaded; read directly by Kotlin code. */
    public static ConfigBean config;

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        // Every accessor goes through this one file, opened by name on each call.
        return App.getInstance().getSharedPreferences("system_const", Context.MODE_PRIVATE);
    }

    private static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Null removes the key, so a later getter returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Other types, beans and lists included, are stored as JSON text that only get can
            // read back.
            editor.putString(key, GSON.toJson(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called next already sees the new value.
        editor.apply();
    }

    private static <T> T get(String key, Type type) {
        String json = sp().getString(key, null);
        // A missing key gives null; the Type lets generic lists decode, as getJobHistory needs.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static String getUserId() {
        return sp().getString("userId", "");
    }

    public static void setUserId(String userId) {
        put("userId", userId);
    }

    /** The logged-in person's id, as push aliases and uploads name it. */
    public static String getPid() {
        return getUserId();
    }

    public static void setAgreePrivacyAgreement(boolean agree) {
        put("agreePrivacy", agree);
    }

    public static UserInfoBean getUserInfoBean() {
        UserInfoBean bean = get("userInfo", UserInfoBean.class);
        // Never null: a missing record gives an empty bean.
        return bean == null ? new UserInfoBean() : bean;
    }

    public static void setUserInfoBean(UserInfoBean bean) {
        put("userInfo", bean);
    }

    /** 1 for a person, 2 for a company, 0 when nobody is logged in. */
    public static int getUserType() {
        return sp().getInt("userType", 0);
    }

    public static void setUserType(int userType) {
        put("userType", userType);
    }

    public static CompanyBean getCompanyBean() {
        // Unlike most getters here, this returns null when nothing is stored; getUserBean does the
        // same.
        return get("company", CompanyBean.class);
    }

    public static void setCompanyBean(CompanyBean bean) {
        put("company", bean);
    }

    public static void clearUserInfo() {
        // One edit removes all the login keys together; config, dictionary, switches, site and
        // local choices stay.
        sp().edit().remove("token").remove("userId").remove("userInfo").remove("userType").remove("company").remove("userBean").apply();
    }

    public static ConfigBean getConfig() {
        ConfigBean bean = get("config", ConfigBean.class);
        // Each call parses the stored JSON again and refreshes the static field, so config is not
        // null after this call.
        config = bean == null ? new ConfigBean() : bean;
        return config;
    }

    public static void setConfig(ConfigBean bean) {
        // A null bean clears both the field and the stored key; the next getConfig then yields an
        // empty bean.
        config = bean;
        put("config", bean);
    }

    public static SwitchBean getSwitch() {
        SwitchBean bean = get("switch", SwitchBean.class);
        return bean == null ? new SwitchBean() : bean;
    }

    public static void setSwitch(SwitchBean bean) {
        put("switch", bean);
    }

    public static DictBean getDict() {
        DictBean bean = get("dict", DictBean.class);
        return bean == null ? new DictBean() : bean;
    }

    public static void setDict(DictBean bean) {
        put("dict", bean);
    }

    public static boolean getPushOpen() {
        // Defaults to true when never set.
        return sp().getBoolean("pushOpen", true);
    }

    public static void setPushOpen(boolean open) {
        put("pushOpen", open);
    }

    /** Stores whether greeting phrases are sent on their own when a chat starts. */
    public static void savePreferenceSetting(Context context, boolean autoSendGreet) {
        put("autoSendGreet", autoSendGreet);
    }

    public static boolean isShowGuide() {
        return sp().getBoolean("showGuide", true);
    }

    public static void setShowGuide(boolean show) {
        put("showGuide", show);
    }

    public static String getSiteUrl() {
        return sp().getString("siteUrl", "");
    }

    public static void setSiteUrl(String url) {
        put("siteUrl", url);
    }

    public static int getSiteId() {
        return sp().getInt("siteId", 0);
    }

    public static void setSiteId(int siteId) {
        put("siteId", siteId);
    }

    /** True while the resume-completeness tip may still show. */
    public static boolean showHomeTipsComplete() {
        return sp().getBoolean("homeTipsComplete", true);
    }

    public static void setHomeTipsComplete() {
        // Works one way only: nothing here sets the flag back to true, so the tip stays off until
        // the file is cleared.
        put("homeTipsComplete", false);
    }

    /** True when the given daily event has not happened yet today. */
    public static boolean isFirstDaily(String key) {
        // Compares the stored day text with today's; a key never set cannot equal today, so it
        // counts as first. The key shares the file with all other keys, so it must not reuse one
        // of their names.
        return !today().equals(sp().getString(key, ""));
    }

    public static void setFirstDaily(String key) {
        put(key, today());
    }

    private static String today() {
        // Uses the device's default time zone, so the day turns over at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The home categories chosen while logged out, comma separated. */
    public static String getLocalSubareaIdsStr() {
        return sp().getString("localSubareaIds", "");
    }

    public static void setLocalSubareaIdsStr(String ids) {
        put("localSubareaIds", ids);
    }

    public static boolean containsLocalPermissionGranted() {
        // Tells a question never answered apart from an answer of false, which
        // getLocalPermissionGranted alone cannot do.
        return sp().contains("localPermissionGranted");
    }

    public static Boolean getLocalPermissionGranted() {
        return sp().getBoolean("localPermissionGranted", false);
    }

    /** Stores the user's answer to the location prompt; null forgets it. */
    public static void setLocalPermissionGranted(Boolean granted) {
        put("localPermissionGranted", granted);
    }

    public static List<CodeValueBean> getJobHistory() {
        List<CodeValueBean> list = get("jobHistory", new TypeToken<List<CodeValueBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void setJobHistory(List<CodeValueBean> history) {
        put("jobHistory", history);
    }

    public static int addPushBadgeNum() {
        // Reads, adds and writes in separate steps, then returns the new count.
        int num = sp().getInt("pushBadgeNum", 0) + 1;
        put("pushBadgeNum", num);
        return num;
    }

    public static int reducePushBadgeNum() {
        // Floors at zero: reducing from 0 stores and returns 0.
        int num = Math.max(0, sp().getInt("pushBadgeNum", 0) - 1);
        put("pushBadgeNum", num);
        return num;
    }

    /** The name of the site's virtual currency. */
    public static String getEbTextName() {
        // Goes through getConfig, so it also re-reads the file and refreshes config.
        return getConfig().getEb_text_name();
    }

    /** The work-experience choices of the dictionary; true leaves out its "不限" (code 0). */
    public static List<CodeValueBean> getWorkExpsList(boolean withoutUnlimited) {
        List<CodeValueBean> list = new ArrayList<>();
        // getDict parses the stored JSON on each call, here twice.
        if (getDict().getWORK_EXPS() != null) {
            for (CodeValueBean bean : getDict().getWORK_EXPS()) {
                // Example: codes 0, 1 and 2 give all three for false, and only 1 and 2 for true.
                if (!withoutUnlimited || !"0".equals(bean.getCode())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }
    public static UserBean getUserBean() {
        return get("userBean", UserBean.class);
    }

    public static void setUserBean(UserBean bean) {
        put("userBean", bean);
    }

    /** The site's regions from the dictionary. */
    public static List<DictBean.REGIONLISTV2> getRegion() {
        List<DictBean.REGIONLISTV2> list = getDict().getREGION_LIST_V2();
        return list == null ? new ArrayList<>() : list;
    }

    /** The name of a region code, or "" when the dictionary has none. */
    public static String getResumeRegionName(int region) {
        for (DictBean.REGIONLISTV2 item : getRegion()) {
            // Returns the first matching label, scanning in dictionary order.
            if (item.getValue() == region) {
                return item.getLabel();
            }
        }
        return "";
    }

    /** Welfare names as labels. */
    public static List<CodeValueBean> getWelfare(List<String> names) {
        List<CodeValueBean> list = new ArrayList<>();
        // names must not be null; each name serves as both code and value.
        for (String name : names) {
            list.add(new CodeValueBean(name, name));
        }
        return list;
    }

    /** The names of a company's label ids (a comma list) from the dictionary, joined by "、". */
    public static String getLabel(String labels) {
        List<String> names = new ArrayList<>();
        if (getDict().getCOMPANY_LABEL() != null) {
            for (CodeValueBean bean : getDict().getCOMPANY_LABEL()) {
                // Commas on both sides match whole ids only: for labels "3,12", codes 3 and 12
                // match but code 1 does not. The names follow dictionary order, not the order in
                // labels.
                if (("," + labels + ",").contains("," + bean.getCode() + ",")) {
                    names.add(bean.getValue());
                }
            }
        }
        return TextUtils.join("、", names);
    }

    /** True while the app is under store review (the map is then hidden); never set here. */
    public static boolean isCheckFlag() {
        return false;
    }

    public static List<CodeValueBean> getCompanyScaleList() {
        List<CodeValueBean> list = getDict().getCOMPANY_SCALE();
        // Never null: an empty list when the dictionary has none.
        return list == null ? new ArrayList<>() : list;
    }
}
