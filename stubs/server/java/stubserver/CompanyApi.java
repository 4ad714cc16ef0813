package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The company's own info: its profile (saved for review), uploaded images, licence, album, promo
 * video, categories, welfare and saved work addresses; and the map's places, searched by keyword
 * inside a region and by nearness.
 */
class CompanyApi {

    private final StubServer server;
    /** Uploaded files by id: {id, url}. */
    private final Map<Integer, JsonObject> uploads = new HashMap<>();
    /** The bytes of each uploaded file, by the name it is served under at this server's address. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The video upload signature last issued to each company. */
    private final Map<Integer, String> signatures = new HashMap<>();
    private int nextId = 100;

    CompanyApi(StubServer server) {
        this.server = server;
        server.on("api/company/mine", req -> view(mine(req)));
        server.on("api/company/upload", req -> upload(req, mine(req)));
        server.on("upload/", req -> {
            byte[] bytes = files.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            if (bytes == null) {
                throw new StubServer.ApiException(404, "文件不存在");
            }
            return bytes;
        });
        server.on("api/company/licence", req -> {
            mine(req).addProperty("certificate_id", uploaded(req.str("ids")));
            return true;
        });
        server.on("api/company/album", req -> {
            mine(req).addProperty("elegant_demeanour", uploaded(req.str("ids")));
            return true;
        });
        server.on("api/company/save", req -> save(mine(req), req));
        server.on("api/company/video/signature", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("appid", 1251000001);
            data.addProperty("signature", UUID.randomUUID().toString());
            signatures.put(mine(req).get("id").getAsInt(), data.get("signature").getAsString());
            return data;
        });
        server.on("api/company/video/upload", req -> {
            JsonObject company = mine(req);
            if (!req.need("signature", "缺少上传签名").equals(signatures.remove(company.get("id").getAsInt()))) {
                throw new StubServer.ApiException(403, "上传签名无效");
            }
            return video(company, upload(req, company));
        });
        server.on("api/company/video/publish", req -> {
            JsonObject file = uploads.get(req.num("id", 0));
            if (file == null) {
                throw new StubServer.ApiException(404, "文件不存在");
            }
            return video(mine(req), file);
        });
        server.on("api/company/video/info", req -> {
            JsonObject company = mine(req);
            if (!company.has("video")) {
                throw new StubServer.ApiException(404, "暂无宣传视频");
            }
            JsonObject data = new JsonObject();
            data.add("video_id", company.getAsJsonObject("video").get("id"));
            data.addProperty("default_video", videoQuery(company));
            return data;
        });
        server.on("api/company/video/delete", req -> {
            if (mine(req).remove("video") == null) {
                throw new StubServer.ApiException(404, "暂无宣传视频");
            }
            return new JsonObject();
        });
        server.on("api/company/categories", req -> server.array("company_info", "company_categories"));
        server.on("api/company/welfare", req -> server.array("dict", "welfare"));
        server.on("api/company/address/list", req -> {
            JsonElement id = mine(req).get("id");
            JsonArray out = new JsonArray();
            for (JsonElement e : addresses()) {
                if (e.getAsJsonObject().get("company_id").equals(id)) {
                    out.add(e);
                }
            }
            return out;
        });
        server.on("api/company/address/add", req -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", nextId++);
            address.add("company_id", mine(req).get("id"));
            address.addProperty("name", req.need("name", "请选择地址"));
            address.addProperty("address", req.str("address"));
            address.add("location", new JsonArray());
            address.getAsJsonArray("location").add(Double.parseDouble(req.need("lng", "请选择位置")));
            address.getAsJsonArray("location").add(Double.parseDouble(req.need("lat", "请选择位置")));
            address.addProperty("adcode", req.num("adcode", 0));
            addresses().add(address);
            return address;
        });
        server.on("api/company/address/delete", req -> addresses().remove(address(mine(req), req.num("id", 0))));
        server.on("api/map/city", req -> {
            JsonArray out = server.array("company_info", "cities").deepCopy();
            for (JsonElement city : cities(out)) {
                city.getAsJsonObject().add("children", regions(city));
            }
            return out;
        });
        server.on("api/site/regions", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("dict", "sites")) {
                JsonObject site = new JsonObject();
                site.add("value", e.getAsJsonObject().get("id"));
                site.add("label", e.getAsJsonObject().get("name"));
                site.add("children", new JsonArray());
                for (JsonElement city : cities(server.array("company_info", "cities"))) {
                    if (city.getAsJsonObject().get("site_id").equals(site.get("value"))) {
                        site.add("children", regions(city));
                    }
                }
                out.add(site);
            }
            return out;
        });
        server.on("api/map/poi", req -> {
            String keyword = req.need("keyword", "请输入关键字");
            int region = req.num("city", 0);
            JsonArray found = new JsonArray();
            for (JsonElement e : server.array("company_info", "places")) {
                JsonObject place = e.getAsJsonObject();
                int adcode = place.get("adcode").getAsInt();
                boolean inRegion = region % 10000 == 0 ? adcode / 10000 == region / 10000
                        : region % 100 == 0 ? adcode / 100 == region / 100 : adcode == region;
                if (inRegion && (place.get("title").getAsString().contains(keyword) || place.get("snippet").getAsString().contains(keyword))) {
                    found.add(place);
                }
            }
            JsonObject data = new JsonObject();
            data.add("pois", StubServer.page(found.asList(), req.num("page", 0) + 1, req.num("size", 10)));
            return data;
        });
        server.on("api/map/regeo", req -> {
            double lat = Double.parseDouble(req.need("lat", "缺少纬度"));
            double lng = Double.parseDouble(req.need("lng", "缺少经度"));
            JsonObject nearest = null;
            for (JsonElement e : server.array("company_info", "places")) {
                if (nearest == null || distance(e.getAsJsonObject(), lat, lng) < distance(nearest, lat, lng)) {
                    nearest = e.getAsJsonObject();
                }
            }
            JsonObject data = new JsonObject();
            data.add("formatted_address", nearest.get("snippet"));
            data.addProperty("adcode", nearest.get("adcode").getAsString());
            return data;
        });
    }

    /** The logged-in account's company, or a refusal. */
    private JsonObject mine(StubServer.Req req) throws StubServer.ApiException {
        JsonObject user = req.login();
        JsonObject company = user.has("company_id")
                ? StubServer.byId(server.array("companies", "companies"), user.get("company_id").getAsInt()) : null;
        if (company == null) {
            throw new StubServer.ApiException(403, "请使用企业账号登录");
        }
        return company;
    }

    private JsonObject upload(StubServer.Req req, JsonObject company) throws StubServer.ApiException {
        if (req.file == null || req.file.length == 0) {
            throw new StubServer.ApiException(400, "请选择文件");
        }
        String name = req.fileName == null ? "" : req.fileName;
        JsonObject file = new JsonObject();
        file.addProperty("id", nextId);
        name = nextId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(name, req.file);
        file.addProperty("url", req.base + "upload/" + name);
        uploads.put(nextId++, file);
        return file;
    }

    private JsonObject video(JsonObject company, JsonObject file) {
        JsonObject video = file.deepCopy();
        // the cover is the video itself: the image loader draws its first frame
        video.add("cover", file.get("url"));
        company.add("video", video);
        return video;
    }

    /** The comma list of uploaded file ids, refused when one is unknown. */
    private String uploaded(String ids) throws StubServer.ApiException {
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            if (!id.matches("\\d+") || !uploads.containsKey(Integer.parseInt(id))) {
                throw new StubServer.ApiException(400, "图片不存在");
            }
        }
        return ids == null ? "" : ids;
    }

    private JsonArray files(JsonObject company, String key) {
        JsonArray out = new JsonArray();
        for (String id : company.has(key) && !company.get(key).getAsString().isEmpty() ? company.get(key).getAsString().split(",") : new String[0]) {
            out.add(uploads.get(Integer.parseInt(id)));
        }
        return out;
    }

    /** The "cover=..&url=.." query of the company's video, URL-encoded; null when it has none. */
    private static String videoQuery(JsonObject company) {
        JsonObject video = company.getAsJsonObject("video");
        return video == null ? null : URLEncoder.encode("cover=" + video.get("cover").getAsString() + "&url="
                + video.get("url").getAsString(), StandardCharsets.UTF_8);
    }

    /** The company as its owner sees it, with the ids of its files spelled out. */
    private JsonObject view(JsonObject company) {
        JsonObject out = company.deepCopy();
        out.remove("video");
        out.addProperty("is_vip", server.vip(company));
        out.addProperty("certificate_id", company.has("certificate_id") ? company.get("certificate_id").getAsString() : "");
        out.addProperty("elegant_demeanour", company.has("elegant_demeanour") ? company.get("elegant_demeanour").getAsString() : "");
        out.add("certificate", files(company, "certificate_id"));
        out.add("elegantDemeanour", files(company, "elegant_demeanour"));
        out.addProperty("default_video", videoQuery(company));
        if (company.has("missive_pic") && uploads.containsKey(company.get("missive_pic").getAsInt())) {
            out.add("missivePic", uploads.get(company.get("missive_pic").getAsInt()));
        }
        if (company.has("region")) {
            JsonObject regionInfo = new JsonObject();
            regionInfo.addProperty("site_id", company.has("site_id") ? company.get("site_id").getAsInt() : siteOf(company.get("region").getAsInt()));
            regionInfo.add("code", company.get("region"));
            out.add("regionInfo", regionInfo);
        }
        return out;
    }

    /** Takes the edits for review; the required fields are refused when missing. */
    private Object save(JsonObject company, StubServer.Req req) throws StubServer.ApiException {
        if (req.num("id", 0) != company.get("id").getAsInt()) {
            throw new StubServer.ApiException(403, "无权修改该公司");
        }
        JsonObject subarea = StubServer.byId(server.array("company_info", "company_categories"), req.num("subarea_id", 0));
        JsonObject category = subarea == null ? null : StubServer.byId(subarea.getAsJsonArray("infoCategory"), req.num("category_id", 0));
        JsonObject scale = code(server.array("dict", "scales"), req.str("scale"));
        if (category == null || scale == null) {
            throw new StubServer.ApiException(400, category == null ? "请选择公司类别" : "请选择公司规模");
        }
        String[] required = {"contact_name", "请输入联系人", "mobile", "请输入联系方式", "address", "请填写公司地址", "intro", "请填写公司介绍"};
        for (int i = 0; i < required.length; i += 2) {
            company.addProperty(required[i], req.need(required[i], required[i + 1]));
        }
        for (String key : new String[]{"short_name", "phone", "email", "qq"}) {
            if (req.str(key) != null) {
                company.addProperty(key, req.str(key));
            }
        }
        if (req.str("certificate_id") != null) {
            company.addProperty("certificate_id", uploaded(req.str("certificate_id")));
        }
        if (req.str("logo_id") != null) {
            company.add("logo", uploads.get(Integer.parseInt(uploaded(req.str("logo_id")))));
        }
        company.add("subarea", subarea.deepCopy());
        company.getAsJsonObject("subarea").remove("infoCategory");
        company.add("category", category);
        company.addProperty("scale", scale.get("code").getAsInt());
        company.add("scale_value", scale.get("value"));
        if (req.str("welfare") != null) {
            JsonArray names = new JsonArray();
            for (String code : req.str("welfare").split(",")) {
                JsonObject welfare = code(server.array("dict", "welfare"), code);
                if (welfare != null) {
                    names.add(welfare.get("value"));
                }
            }
            company.addProperty("welfare", req.str("welfare"));
            company.add("welfare_value", names);
        }
        if (req.str("region") != null) {
            company.addProperty("region", req.num("region", 0));
            company.addProperty("site_id", req.num("site_id", siteOf(req.num("region", 0))));
        }
        company.addProperty("address_id", req.num("address_id", 0));
        company.remove("addressInfo");
        if (req.num("address_id", 0) != 0) {
            JsonObject info = address(company, req.num("address_id", 0)).deepCopy();
            info.remove("id");
            company.add("addressInfo", info);
        }
        if (req.str("default_img") != null) {
            company.addProperty("default_img", req.num("default_img", 0));
        }
        int missive = req.num("missive_pic", 0);
        if (missive != 0) {
            uploaded(String.valueOf(missive));
        }
        company.addProperty("missive_pic", missive);
        company.addProperty("auth", 0);
        return true;
    }

    private JsonArray addresses() {
        return server.array("company_info", "addresses");
    }

    private JsonObject address(JsonObject company, int id) throws StubServer.ApiException {
        JsonObject address = StubServer.byId(addresses(), id);
        if (address == null || !address.get("company_id").equals(company.get("id"))) {
            throw new StubServer.ApiException(404, "地址不存在");
        }
        return address;
    }

    private static JsonObject code(JsonArray items, String code) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray cities(JsonArray provinces) {
        return provinces.get(0).getAsJsonObject().getAsJsonArray("children");
    }

    /** The districts of a city: the dictionary's regions whose code starts with the city's. */
    private JsonArray regions(JsonElement city) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.array("dict", "regions")) {
            if (e.getAsJsonObject().get("value").getAsInt() / 100 == city.getAsJsonObject().get("value").getAsInt() / 100) {
                out.add(e);
            }
        }
        return out;
    }

    private int siteOf(int region) {
        for (JsonElement city : cities(server.array("company_info", "cities"))) {
            if (city.getAsJsonObject().get("value").getAsInt() / 100 == region / 100) {
                return city.getAsJsonObject().get("site_id").getAsInt();
            }
        }
        return 0;
    }

    private static double distance(JsonObject place, double lat, double lng) {
        return Math.pow(place.get("lat").getAsDouble() - lat, 2) + Math.pow(place.get("lng").getAsDouble() - lng, 2);
    }
}
