package com.zendetor.job.bean;

public class UserBean {
    private MemberBean member;

    public MemberBean getMember() {
        return member;
    }

    public static class MemberBean {
        private String mobile;
        private String name;
        private String card_no;
        private String uid_username;
        private String avatar;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getUid_username() {
            return uid_username;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
