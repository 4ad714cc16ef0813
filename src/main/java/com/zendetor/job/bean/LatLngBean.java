/*
 * Holds coordinates as text plus an int type, and is posted through LiveEventBus as a LiveEvent;
 * isNormal reports whether both coordinate strings are non-empty.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class LatLngBean implements LiveEvent {
    private String lat;
    private String lng;
    private int type;

    public LatLngBean() {
    }

    public LatLngBean(String lat, String lng, int type) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }

    /** True when both coordinates are present. */
    public boolean isNormal() {
        // Null is tested before isEmpty, so a missing coordinate returns false instead of
        // throwing; whitespace or non-numeric text still counts as present, e.g. lat " " gives
        // true.
        return lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty();
    }
}
