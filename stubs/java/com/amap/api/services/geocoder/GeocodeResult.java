// Stand-in for the AMap search SDK (com.amap.api.services): result of a forward geocode, which this
// stand-in never runs (not the real library, which is not served here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
