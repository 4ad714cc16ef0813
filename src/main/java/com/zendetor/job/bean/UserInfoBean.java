/*
 * Adds id, utype, user_name, a real-name flag, a WeChat flag and a Settings holder to the
 * inherited member fields. All are read only through getters.
 */
package com.zendetor.job.bean;

/**
 * The logged-in account as the server's user info gives it. It is also a UserBean.MemberBean
 * (mobile, name, card_no, avatar), because the real-name screen reads the same answer as that type.
 */
public class UserInfoBean extends UserBean.MemberBean {
    private int id;
    private int utype;
    private String user_name;
    /**
     * is_real_name is a Boolean object, unlike bind_wechat, so it is null when unfilled. Unboxing
     * is_real_name() into a boolean then throws NullPointerException, so check for null first.
     */
    private Boolean is_real_name;
    private boolean bind_wechat;
    private Settings settings;

    public int getId() {
        return id;
    }

    public int getUtype() {
        return utype;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isBind_wechat() {
        return bind_wechat;
    }

    public Settings getSettings() {
        return settings;
    }

    public Boolean is_real_name() {
        return is_real_name;
    }

    public static class Settings {
        /**
         * An int rather than a boolean, 0 until filled.
         */
        private int auto_send_im_greet_switch;

        public int getAuto_send_im_greet_switch() {
            return auto_send_im_greet_switch;
        }
    }
}
