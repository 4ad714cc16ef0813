// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker icon, kept as a drawable resource id
// (not the real library, which is not served here).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
