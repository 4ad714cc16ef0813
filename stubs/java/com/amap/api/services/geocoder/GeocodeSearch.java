// Stand-in for the AMap search SDK (com.amap.api.services): reverse geocoding.
// getFromLocationAsyn() asks the app's stand-in server, GET {base}api/map/regeo?lat=&lng=, whose data
// is {"formatted_address","adcode"}, and answers onRegeocodeSearched(result, 1000) on the main
// looper, or (null, another code) on failure. Forward geocoding is not offered
// (not the real library, which is not served here).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInServer;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) throw new AMapException("context is null");
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        if (query == null || query.getPoint() == null) return;
        StandInServer.get("api/map/regeo", (data, rCode) -> {
            if (listener == null) return;
            if (data == null) {
                listener.onRegeocodeSearched(null, rCode);
                return;
            }
            RegeocodeAddress address = new RegeocodeAddress(data.optString("formatted_address", ""),
                    data.optString("adcode", ""));
            listener.onRegeocodeSearched(new RegeocodeResult(query, address), rCode);
        }, "lat", String.valueOf(query.getPoint().getLatitude()),
                "lng", String.valueOf(query.getPoint().getLongitude()));
    }
}
