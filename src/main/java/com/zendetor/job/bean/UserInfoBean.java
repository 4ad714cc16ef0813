package com.zendetor.job.bean;

public class UserInfoBean {
    private String mobile;
    private String user_name;
    private String name;
    private Boolean is_real_name;
    private String avatar;
    private Settings settings;

    public String getMobile() {
        return mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Settings getSettings() {
        return settings;
    }

    public Boolean is_real_name() {
        return is_real_name;
    }

    public static class Settings {
        private int auto_send_im_greet_switch;

        public int getAuto_send_im_greet_switch() {
            return auto_send_im_greet_switch;
        }
    }
}
