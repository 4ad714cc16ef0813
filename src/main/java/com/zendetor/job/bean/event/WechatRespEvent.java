/*
 * LiveEvent that carries a login auth code; code stays null until setLoginSuccess is called.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class WechatRespEvent implements LiveEvent {
    public String code;

    /** Stores the auth code of a successful WeChat login. */
    public void setLoginSuccess(String code) {
        this.code = code;
    }
}
