// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a camera move, made by CameraUpdateFactory
// (not the real library, which is not served here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
