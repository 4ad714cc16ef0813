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
    /** The video upload signature last issued to each company. */
    private final Map<Integer, String> signatures = new HashMap<>();
    private int nextId = 100;

    CompanyApi(StubServer server) {
        this.server = server;
        server.on("api/company/mine", req -> view(mine(req)));
        server.on("api/company/upload", req -> {
            mine(req);
            return upload(req, "https://img.example/upload/");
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
            String signature = req.need("signature", "缺少上传签名");
            if (!signature.equals(signatures.remove(company.get("id").getAsInt()))) {
                throw new StubServer.ApiException(403, "上传签名无效");
            }
            JsonObject file = upload(req, "https://video.example/");
            JsonObject video = new JsonObject();
            video.add("id", file.get("id"));
            video.add("url", file.get("url"));
            video.addProperty("cover", file.get("url").getAsString() + ".jpg");
            company.add("video", video);
            return video;
        });
        server.on("api/company/video/publish", req -> {
            JsonObject file = uploads.get(req.num("id", 0));
            if (file == null) {
                throw new StubServer.ApiException(404, "文件不存在");
            }
            JsonObject video = file.deepCopy();
            video.add("cover", file.get("url"));
            mine(req).add("video", video);
            return true;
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
        server.on("api/dict/subarea", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("dict", "categories")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                JsonArray children = (JsonArray) group.remove("children");
                for (JsonElement child : children) {
                    child.getAsJsonObject().add("subarea_id", group.get("id"));
                }
                group.add("infoCategory", children);
                out.add(group);
            }
            return out;
        });
        server.on("api/company/address/list", req -> {
            int id = mine(req).get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("company_info", "addresses")) {
                if (e.getAsJsonObject().get("company_id").getAsInt() == id) {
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
            JsonArray location = new JsonArray();
            location.add(Double.parseDouble(req.need("lng", "请选择位置")));
            location.add(Double.parseDouble(req.need("lat", "请选择位置")));
            address.add("location", location);
            address.addProperty("adcode", req.num("adcode", 0));
            server.array("company_info", "addresses").add(address);
            return address;
        });
        server.on("api/company/address/delete", req -> {
            JsonObject address = address(mine(req), req.num("id", 0));
            server.array("company_info", "addresses").remove(address);
            return true;
        });
        server.on("api/map/city", req -> {
            JsonArray out = server.array("company_info", "cities").deepCopy();
            for (JsonElement province : out) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                    city.getAsJsonObject().add("children", regions(city.getAsJsonObject().get("value").getAsInt()));
                }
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
                for (JsonElement city : server.array("company_info", "cities").get(0).getAsJsonObject().getAsJsonArray("children")) {
                    if (city.getAsJsonObject().get("site_id").equals(site.get("value"))) {
                        site.add("children", regions(city.getAsJsonObject().get("value").getAsInt()));
                    }
                }
                out.add(site);
            }
            return out;
        });
        server.on("api/map/poi", req -> {
            String keyword = req.need("keyword", "请输入关键字");
            int region = req.num("city", 0);
            int page = req.num("page", 0);
            int size = req.num("size", 10);
            JsonArray found = new JsonArray();
            for (JsonElement e : server.array("company_info", "places")) {
                JsonObject place = e.getAsJsonObject();
                if ((place.get("title").getAsString().contains(keyword) || place.get("snippet").getAsString().contains(keyword))
                        && inRegion(place.get("adcode").getAsInt(), region)) {
                    found.add(place);
                }
            }
            JsonObject data = new JsonObject();
            data.add("pois", StubServer.page(found.asList(), page + 1, size));
            return data;
        });
        server.on("api/map/regeo", req -> {
            double lat = Double.parseDouble(req.need("lat", "缺少纬度"));
            double lng = Double.parseDouble(req.need("lng", "缺少经度"));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : server.array("company_info", "places")) {
                JsonObject place = e.getAsJsonObject();
                double d = Math.pow(place.get("lat").getAsDouble() - lat, 2) + Math.pow(place.get("lng").getAsDouble() - lng, 2);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            JsonObject data = new JsonObject();
            data.add("formatted_address", nearest.get("snippet"));
            data.addProperty("adcode", nearest.get("adcode").getAsString());
            return data;
        });
    }

    /** The logged-in account's company, or a refusal. */
    JsonObject mine(StubServer.Req req) throws StubServer.ApiException {
        JsonObject user = req.login();
        JsonObject company = user.has("company_id")
                ? StubServer.byId(server.array("companies", "companies"), user.get("company_id").getAsInt()) : null;
        if (company == null) {
            throw new StubServer.ApiException(403, "请使用企业账号登录");
        }
        return company;
    }

    private JsonObject upload(StubServer.Req req, String base) throws StubServer.ApiException {
        if (req.file == null || req.file.length == 0) {
            throw new StubServer.ApiException(400, "请选择文件");
        }
        String name = req.fileName == null ? "" : req.fileName;
        JsonObject file = new JsonObject();
        file.addProperty("id", nextId);
        file.addProperty("url", base + nextId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
        uploads.put(nextId++, file);
        return file;
    }

    /** The comma list of uploaded file ids, refused when one is unknown. */
    private String uploaded(String ids) throws StubServer.ApiException {
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            if (!id.trim().matches("\\d+") || !uploads.containsKey(Integer.parseInt(id.trim()))) {
                throw new StubServer.ApiException(400, "图片不存在");
            }
        }
        return ids == null ? "" : ids;
    }

    private JsonArray files(JsonObject company, String key) {
        JsonArray out = new JsonArray();
        String ids = company.has(key) ? company.get(key).getAsString() : "";
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            out.add(uploads.get(Integer.parseInt(id.trim())));
        }
        return out;
    }

    /** The "cover=..&url=.." query of the company's video, URL-encoded; null when it has none. */
    private String videoQuery(JsonObject company) {
        if (!company.has("video")) {
            return null;
        }
        JsonObject video = company.getAsJsonObject("video");
        return URLEncoder.encode("cover=" + video.get("cover").getAsString() + "&url=" + video.get("url").getAsString(),
                StandardCharsets.UTF_8);
    }

    /** The company as its owner sees it, with the ids of its files spelled out. */
    private JsonObject view(JsonObject company) {
        JsonObject out = company.deepCopy();
        out.remove("video");
        out.addProperty("certificate_id", company.has("certificate_id") ? company.get("certificate_id").getAsString() : "");
        out.add("certificate", files(company, "certificate_id"));
        out.addProperty("elegant_demeanour", company.has("elegant_demeanour") ? company.get("elegant_demeanour").getAsString() : "");
        out.add("elegantDemeanour", files(company, "elegant_demeanour"));
        out.addProperty("default_video", videoQuery(company));
        if (company.has("missive_pic") && uploads.containsKey(company.get("missive_pic").getAsInt())) {
            out.add("missivePic", uploads.get(company.get("missive_pic").getAsInt()));
        }
        int region = company.has("region") ? company.get("region").getAsInt() : 0;
        if (region != 0) {
            JsonObject regionInfo = new JsonObject();
            regionInfo.addProperty("site_id", company.has("site_id") ? company.get("site_id").getAsInt() : siteOf(region));
            regionInfo.addProperty("code", region);
            out.add("regionInfo", regionInfo);
        }
        return out;
    }

    private Object save(JsonObject company, StubServer.Req req) throws StubServer.ApiException {
        if (req.num("id", 0) != company.get("id").getAsInt()) {
            throw new StubServer.ApiException(403, "无权修改该公司");
        }
        int subareaId = Integer.parseInt(req.need("subarea_id", "请选择公司类别"));
        int categoryId = Integer.parseInt(req.need("category_id", "请选择公司类别"));
        JsonObject subarea = StubServer.byId(server.array("company_info", "company_categories"), subareaId);
        JsonObject category = subarea == null ? null : StubServer.byId(subarea.getAsJsonArray("infoCategory"), categoryId);
        if (category == null) {
            throw new StubServer.ApiException(400, "请选择公司类别");
        }
        String scale = req.need("scale", "请选择公司规模");
        JsonObject scaleItem = code(server.array("dict", "scales"), scale);
        if (scaleItem == null) {
            throw new StubServer.ApiException(400, "请选择公司规模");
        }
        String[] required = {"contact_name", "请输入联系人", "mobile", "请输入联系方式", "address", "请填写公司地址", "intro", "请填写公司介绍"};
        for (int i = 0; i < required.length; i += 2) {
            company.addProperty(required[i], req.need(required[i], required[i + 1]));
        }
        if (req.str("certificate_id") != null) {
            company.addProperty("certificate_id", uploaded(req.str("certificate_id")));
        }
        if (server.seed("site").getAsJsonObject("config").get("company_certificate_is_not_null").getAsBoolean()
                && (!company.has("certificate_id") || company.get("certificate_id").getAsString().isEmpty())) {
            throw new StubServer.ApiException(400, "请上传营业执照");
        }
        for (String key : new String[]{"short_name", "phone", "email", "qq"}) {
            if (req.str(key) != null) {
                company.addProperty(key, req.str(key));
            }
        }
        if (req.str("logo_id") != null) {
            JsonObject logo = uploads.get(req.num("logo_id", 0));
            if (logo == null) {
                throw new StubServer.ApiException(400, "图片不存在");
            }
            company.add("logo", logo.deepCopy());
        }
        company.add("subarea", subarea.deepCopy());
        company.getAsJsonObject("subarea").remove("infoCategory");
        company.add("category", category.deepCopy());
        company.addProperty("scale", Integer.parseInt(scale));
        company.add("scale_value", scaleItem.get("value"));
        if (req.str("welfare") != null) {
            JsonArray names = new JsonArray();
            for (String code : req.str("welfare").split(",")) {
                JsonObject welfare = code(server.array("dict", "welfare"), code.trim());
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
        int addressId = req.num("address_id", 0);
        company.addProperty("address_id", addressId);
        if (addressId == 0) {
            company.remove("addressInfo");
        } else {
            JsonObject address = address(company, addressId);
            JsonObject info = new JsonObject();
            info.add("location", address.get("location"));
            info.add("adcode", address.get("adcode"));
            info.add("name", address.get("name"));
            company.add("addressInfo", info);
        }
        if (req.str("default_img") != null) {
            company.addProperty("default_img", req.num("default_img", 0));
        }
        int missive = req.num("missive_pic", 0);
        if (missive != 0 && !uploads.containsKey(missive)) {
            throw new StubServer.ApiException(400, "图片不存在");
        }
        company.addProperty("missive_pic", missive);
        company.addProperty("auth", 0);
        company.remove("auth_opinion");
        return true;
    }

    private JsonObject address(JsonObject company, int id) throws StubServer.ApiException {
        JsonObject address = StubServer.byId(server.array("company_info", "addresses"), id);
        if (address == null || address.get("company_id").getAsInt() != company.get("id").getAsInt()) {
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

    /** The districts of a city: the dictionary's regions whose code starts with the city's. */
    private JsonArray regions(int city) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.array("dict", "regions")) {
            if (e.getAsJsonObject().get("value").getAsInt() / 100 == city / 100) {
                out.add(e);
            }
        }
        return out;
    }

    private int siteOf(int region) {
        for (JsonElement city : server.array("company_info", "cities").get(0).getAsJsonObject().getAsJsonArray("children")) {
            if (city.getAsJsonObject().get("value").getAsInt() / 100 == region / 100) {
                return city.getAsJsonObject().get("site_id").getAsInt();
            }
        }
        return 0;
    }

    /** Whether an adcode lies inside a province (xx0000), a city (xxxx00) or is the district itself. */
    private static boolean inRegion(int adcode, int region) {
        return region % 10000 == 0 ? adcode / 10000 == region / 10000
                : region % 100 == 0 ? adcode / 100 == region / 100 : adcode == region;
    }
}
