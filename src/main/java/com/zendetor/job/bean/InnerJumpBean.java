/*
 * Event carrying a path, an optional param, and public lat and lng strings.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Asks the main screen to switch to the page at path. */
public class InnerJumpBean implements LiveEvent {
    private String path;
    /**
     * No getter here, so it can be set through a constructor but not read back via this class.
     */
    private String param;
    /**
     * Public and mutable; no constructor sets lat or lng.
     */
    public String lat;
    public String lng;

    public InnerJumpBean() {
    }

    public InnerJumpBean(String path) {
        this.path = path;
    }

    public InnerJumpBean(String path, String param) {
        this.path = path;
        this.param = param;
    }

    public String getPath() {
        return path;
    }
}
