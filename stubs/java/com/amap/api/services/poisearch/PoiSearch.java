// Stand-in for the AMap search SDK (com.amap.api.services): keyword place search. searchPOIAsyn()
// asks the app's stand-in server, GET {base}api/map/poi?keyword=&city=&page=&size=, whose data is
// {"pois":[{"title","snippet","lat","lng",...}],"suggestion_cities":[{"name"}]}, and answers
// onPoiSearched(result, 1000) on the main looper, or (null, another code) on failure
// (not the real library, which is not served here).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInServer;
import com.amap.api.services.core.SuggestionCity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return pageSize == q.pageSize && pageNum == q.pageNum && Objects.equals(keyword, q.keyword)
                    && Objects.equals(type, q.type) && Objects.equals(city, q.city);
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, type, city, pageSize, pageNum);
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) throw new AMapException("context is null");
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        StandInServer.get("api/map/poi", (data, rCode) -> {
            if (listener == null) return;
            if (data == null) {
                listener.onPoiSearched(null, rCode);
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            JSONArray arr = data.optJSONArray("pois");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) continue;
                pois.add(new PoiItem(o.optString("id", ""),
                        new LatLonPoint(o.optDouble("lat", 0), o.optDouble("lng", 0)),
                        o.optString("title", ""), o.optString("snippet", "")));
            }
            List<SuggestionCity> cities = new ArrayList<>();
            JSONArray sc = data.optJSONArray("suggestion_cities");
            for (int i = 0; sc != null && i < sc.length(); i++) {
                JSONObject o = sc.optJSONObject(i);
                if (o != null) cities.add(new SuggestionCity(o.optString("name", "")));
            }
            listener.onPoiSearched(new PoiResult(q, pois, cities), rCode);
        }, "keyword", q.keyword, "city", q.city, "page", String.valueOf(q.pageNum), "size", String.valueOf(q.pageSize));
    }
}
