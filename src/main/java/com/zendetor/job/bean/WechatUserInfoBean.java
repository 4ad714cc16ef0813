/*
 * Serializable holder of three profile strings with getters only; nothing here assigns them, so
 * each reads null until filled from outside the class.
 */
package com.zendetor.job.bean;

import java.io.Serializable;

public class WechatUserInfoBean implements Serializable {
    private String unionid;
    private String openid;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
