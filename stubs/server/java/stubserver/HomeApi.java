package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The home page: switches, dictionary, page layout, its sections, the job lists, and the user's categories and subscriptions. */
class HomeApi {

    private final StubServer server;
    private final JsonObject home;

    HomeApi(StubServer server) {
        this.server = server;
        this.home = server.seed("home");
        server.on("api/site/switch", req -> home.get("switch"));
        server.on("api/site/dict", req -> {
            JsonObject dict = new JsonObject();
            dict.add("SITE_LIST", server.array("dict", "sites"));
            dict.add("REGION_LIST_V2", server.array("dict", "regions"));
            dict.add("COMPANY_SCALE", server.array("dict", "scales"));
            dict.add("WORK_EXPS", server.array("dict", "work_exps"));
            dict.add("EDUS", server.array("dict", "edus"));
            dict.add("COMPANY_LABEL", server.array("dict", "company_labels"));
            return dict;
        });
        server.on("api/site/dict_cate", req -> {
            JsonObject items = new JsonObject();
            items.add("recommend_job", home.get("recommend_job"));
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        server.on("api/home/page", req -> home.get("page"));
        server.on("api/home/icon", req -> home.get("icons"));
        server.on("api/home/statistics", req -> {
            JsonObject stats = home.getAsJsonObject("stats").deepCopy();
            int views = 0;
            int open = 0;
            for (JsonElement e : req.ofSite(server.array("jobs", "jobs"))) {
                views += e.getAsJsonObject().get("views").getAsInt();
                open += visible(e.getAsJsonObject()) ? 1 : 0;
            }
            stats.addProperty("store_num", req.ofSite(server.array("companies", "companies")).size());
            stats.addProperty("job_num", open);
            stats.addProperty("resume_num", req.ofSite(server.array("resumes", "resumes")).size());
            stats.addProperty("total_num", views);
            return stats;
        });
        // the site's announcements, the list the announcement detail reads
        server.on("api/home/notice", req -> items(req.ofSite(server.array("announcements", "announcements")), req));
        server.on("api/home/special", req -> items(list(home.getAsJsonArray("topics")), req));
        // the home category row: the user's chosen categories, else the given local ones, else all
        server.on("api/home/subarea", req -> {
            JsonObject user = server.accounts.userById(req.num("uid", 0));
            String ids = user == null ? "" : join(state(user).getAsJsonArray("subareas"));
            ids = ids.isEmpty() ? req.str("subarea_ids") : ids;
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("dict", "categories")) {
                JsonObject group = e.getAsJsonObject();
                if (ids == null || ids.isEmpty() || in(ids, group.get("id").getAsInt())) {
                    JsonObject item = new JsonObject();
                    item.add("id", group.get("id"));
                    item.add("name", group.get("name"));
                    out.add(item);
                }
            }
            return out;
        });
        server.on("api/subarea/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("dict", "categories")) {
                JsonObject group = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", group.get("id"));
                item.add("name", group.get("name"));
                JsonArray children = new JsonArray();
                for (JsonElement c : group.getAsJsonArray("children")) {
                    children.add(server.resumes.category(c.getAsJsonObject().get("id").getAsInt()));
                }
                item.add("infoCategory", children);
                out.add(item);
            }
            return out;
        });
        server.on("api/subarea/custom", req -> state(req.login()).get("subareas"));
        server.on("api/subarea/update", req -> {
            state(req.login()).add("subareas", ids(req.str("ids")));
            return null;
        });
        server.on("api/job/urgent", req -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : jobs(req, false)) {
                if (e.getAsJsonObject().get("is_urgent").getAsInt() == 1) {
                    JsonObject item = new JsonObject();
                    item.add("info_id", e.getAsJsonObject().get("id"));
                    item.add("jobInfo", e);
                    all.add(item);
                }
            }
            JsonObject data = items(list(all), req);
            data.add("list", data.get("items"));
            return data;
        });
        server.on("api/job/list", req -> items(jobs(req, false), req));
        // jobs in the followed categories: none while no category is followed
        server.on("api/job/follow", req -> items(jobs(req, true), req));
        server.on("api/resume/change", req -> {
            JsonObject resume = server.resumes.mine(req);
            for (String key : new String[]{"info_subarea", "info_category", "intention", "self_evaluation"}) {
                if (req.str(key) != null) {
                    resume.addProperty(key, req.str(key));
                }
            }
            if (req.str("privacy") != null) {
                resume.addProperty("privacy", req.num("privacy", 1));
            }
            return server.resumes.view(resume);
        });
        server.on("api/subscribe/positions", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : state(req.login()).getAsJsonArray("positions")) {
                out.add(server.resumes.category(id.getAsInt()));
            }
            return out;
        });
        server.on("api/subscribe/positions/update", req -> {
            state(req.login()).add("positions", ids(req.str("ids")));
            return null;
        });
        server.on("api/subscribe/companies", req -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement id : state(req.login()).getAsJsonArray("companies")) {
                JsonObject company = StubServer.byId(server.array("companies", "companies"), id.getAsInt());
                JsonObject item = new JsonObject();
                item.add("company_id", company.get("id"));
                item.add("name", company.get("name"));
                item.add("logo", company.get("logo"));
                item.add("scale_value", company.get("scale_value"));
                out.add(item);
            }
            JsonObject data = items(out, req);
            data.addProperty("pageIndex", req.num("page", 1));
            return data;
        });
        server.on("api/subscribe/company", req -> {
            JsonArray companies = state(req.login()).getAsJsonArray("companies");
            int id = Integer.parseInt(req.need("company_id", "缺少公司"));
            boolean subscribe = Boolean.parseBoolean(req.str("subscribe"));
            companies.remove(new com.google.gson.JsonPrimitive(id));
            if (subscribe) {
                companies.add(id);
            }
            JsonObject data = new JsonObject();
            data.addProperty("company_id", id);
            data.addProperty("subscribe", subscribe);
            return data;
        });
    }

    /** The user's own home categories, subscribed categories and followed companies. */
    private JsonObject state(JsonObject user) {
        JsonObject users = home.getAsJsonObject("users");
        String key = user.get("id").getAsString();
        if (!users.has(key)) {
            JsonObject state = new JsonObject();
            state.add("subareas", new JsonArray());
            state.add("positions", new JsonArray());
            state.add("companies", new JsonArray());
            users.add(key, state);
        }
        return users.getAsJsonObject(key);
    }

    /** The site's open jobs matching the request's filters, those within 10 km nearest first when a place is given, else newest first. */
    private List<JsonElement> jobs(StubServer.Req req, boolean follow) {
        String keyWord = req.str("keyWord");
        String subareas = req.str("subarea_ids");
        String categories = req.str("category_ids");
        String lat = req.str("lat");
        String lng = req.str("lng");
        boolean near = lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty();
        int region = near ? 0 : req.num("region", 0);
        int tradeArea = req.num("trade_area_id", 0);
        List<JsonElement> out = new ArrayList<>();
        if (follow && (subareas == null || subareas.isEmpty())) {
            return out;
        }
        for (JsonElement e : req.ofSite(server.array("jobs", "jobs"))) {
            JsonObject job = e.getAsJsonObject();
            JsonObject company = StubServer.byId(server.array("companies", "companies"), job.get("company_id").getAsInt());
            if (!visible(job) || !in(subareas, job.get("info_subarea").getAsInt())
                    || !in(categories, job.getAsJsonObject("info_category").get("id").getAsInt())
                    || (region > 0 && job.get("region").getAsInt() != region)
                    || (tradeArea > 0 && (!job.has("trading_area") || job.getAsJsonObject("trading_area").get("id").getAsInt() != tradeArea))
                    || ("urgent".equals(req.str("job_type")) && job.get("is_urgent").getAsInt() != 1)
                    || (req.num("fresh_graduate", 0) == 1 && job.get("work_exp").getAsInt() > 1)
                    || (keyWord != null && !job.get("title").getAsString().contains(keyWord)
                    && !company.get("name").getAsString().contains(keyWord)
                    && !job.getAsJsonObject("info_category").get("name").getAsString().contains(keyWord))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "salary_display", "work_years_value", "edu_value", "welfare_value", "is_urgent", "created_at"}) {
                item.add(key, job.get(key));
            }
            item.add("company_name", company.get("short_name"));
            for (JsonElement r : server.array("dict", "regions")) {
                if (r.getAsJsonObject().get("value").getAsInt() == job.get("region").getAsInt()) {
                    item.add("region_value", r.getAsJsonObject().get("label"));
                }
            }
            if (near) {
                JsonArray at = job.getAsJsonObject("addressInfo").getAsJsonArray("location");
                double km = distance(Double.parseDouble(lat), Double.parseDouble(lng), at.get(1).getAsDouble(), at.get(0).getAsDouble());
                if (km > 10) {
                    continue;
                }
                item.addProperty("distance", Math.round(km * 10) / 10.0);
            }
            out.add(item);
        }
        out.sort(near ? Comparator.comparingDouble(j -> j.getAsJsonObject().get("distance").getAsDouble())
                : Comparator.comparing((JsonElement j) -> j.getAsJsonObject().get("created_at").getAsString()).reversed());
        return out;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static boolean visible(JsonObject job) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return job.get("status").getAsInt() == 1 && job.get("expired_at").getAsString().compareTo(today) >= 0;
    }

    /** One page of a list as {items, last_page}. */
    private static JsonObject items(List<JsonElement> all, StubServer.Req req) {
        int size = req.num("pageSize", 10);
        JsonObject data = new JsonObject();
        data.add("items", StubServer.page(all, req.num("page", 1), size));
        data.addProperty("last_page", StubServer.lastPage(all.size(), size));
        return data;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    /** True when the comma list is absent or empty (no filter) or holds the value. */
    private static boolean in(String csv, int value) {
        return csv == null || csv.isEmpty() || Arrays.asList(csv.split(",")).contains(String.valueOf(value));
    }

    private static JsonArray ids(String csv) {
        JsonArray out = new JsonArray();
        for (String id : csv == null ? new String[0] : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(Integer.parseInt(id.trim()));
            }
        }
        return out;
    }

    private static String join(JsonArray array) {
        List<String> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsString()));
        return String.join(",", out);
    }
}
