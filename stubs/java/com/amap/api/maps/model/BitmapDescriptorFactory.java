// Stand-in for the AMap 3D map SDK (com.amap.api.maps): makes marker icons
// (not the real library, which is not served here).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
