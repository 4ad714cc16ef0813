// Stand-in for the AMap search SDK (com.amap.api.services): a reverse-geocode request
// (not the real library, which is not served here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /** radius and latLonType (e.g. GeocodeSearch.AMAP) are accepted and not used by this stand-in. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
