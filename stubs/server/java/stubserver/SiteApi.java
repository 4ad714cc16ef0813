package stubserver;

import com.google.gson.JsonObject;

/** Site-wide answers: the config, the public host and the banners. */
class SiteApi {

    SiteApi(StubServer server) {
        server.on("api/site/config", req -> server.seed("site").get("config"));
        server.on("api/site/host", req -> server.seed("site").get("host"));
        // banners by ad-position code: {"ads": {"ad23": [...], "ad24": [...]}}
        server.on("api/site/banner", req -> {
            JsonObject ads = new JsonObject();
            JsonObject banners = server.seed("site").getAsJsonObject("banners");
            for (String code : req.need("codes", "缺少广告位").split(",")) {
                if (banners.has(code.trim())) {
                    ads.add("ad" + code.trim(), banners.get(code.trim()));
                }
            }
            JsonObject data = new JsonObject();
            data.add("ads", ads);
            return data;
        });
        // the dictionary the app keeps: sites, regions, company scales
        server.on("api/site/dict", req -> {
            JsonObject dict = new JsonObject();
            dict.add("SITE_LIST", server.seed("dict").get("sites"));
            dict.add("REGION_LIST_V2", server.seed("dict").get("regions"));
            dict.add("COMPANY_SCALE", server.seed("dict").get("scales"));
            return dict;
        });
    }
}
