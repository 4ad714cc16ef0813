// Stand-in for the AMap search SDK (com.amap.api.services): a city the search suggests when it finds
// no place (not the real library, which is not served here).
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
