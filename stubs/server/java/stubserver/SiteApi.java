package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Site-wide answers: the config, the public host and the banners. */
class SiteApi {

    SiteApi(StubServer server) {
        server.on("api/site/config", req -> server.seed("site").get("config"));
        server.on("api/site/host", req -> server.seed("site").get("host"));
        // the site's banners by ad-position code: {"ads": {"ad23": [...], "ad24": [...]}}, a list for each code asked
        server.on("api/site/banner", req -> {
            JsonObject ads = new JsonObject();
            JsonObject banners = server.seed("site").getAsJsonObject("banners");
            for (String code : req.need("codes", "缺少广告位").split(",")) {
                ads.add("ad" + code.trim(), StubServer.GSON.toJsonTree(req.ofSite(banners.has(code.trim()) ? banners.getAsJsonArray(code.trim()) : new JsonArray())));
            }
            JsonObject data = new JsonObject();
            data.add("ads", ads);
            return data;
        });
    }
}
