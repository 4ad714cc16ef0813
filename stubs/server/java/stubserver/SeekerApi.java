/*
 * Registers the seeker's page handlers on the stub server, each building its JSON reply from the
 * stored jobs, companies, interviews, resumes, announcements and dictionary arrays. Blocked
 * companies and video rooms exist only in this object's maps, keyed by user id and interview id. A
 * room exists only after videoRoom succeeds for an accepted video interview, and videoRoomInfo
 * refuses until then. Interview status is worked out on each read: a pending invitation whose
 * interview_time has passed reports 3, and confirm only moves 0 to 1 or 2. The star and interview
 * lists read their arrays from the end, so the newest entries come first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** The seeker's own pages: the member, stars, interviews, blocked companies, regions, announcements. */
class SeekerApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final StubServer server;
    /** Blocked company ids by user id, in the order they were blocked. */
    private final Map<Integer, List<Integer>> shields = new HashMap<>();
    /** Video rooms by interview id. */
    private final Map<Integer, JsonObject> rooms = new HashMap<>();
    private final Random random = new Random();

    SeekerApi(StubServer server) {
        this.server = server;
        server.on("api/user/member", req -> {
            JsonObject user = req.login();
            JsonObject member = new JsonObject();
            member.add("name", user.get("name"));
            member.add("mobile", user.get("mobile"));
            member.add("uid_username", user.get("user_name"));
            member.addProperty("avatar", avatar(user));
            JsonObject data = new JsonObject();
            data.add("member", member);
            return data;
        });
        server.on("api/star/list", req -> {
            int uid = req.login().get("id").getAsInt();
            int page = req.num("page", 1);
            List<JsonElement> list = new ArrayList<>();
            JsonArray stars = server.array("jobs", "stars");
            for (int i = stars.size() - 1; i >= 0; i--) {
                JsonObject star = stars.get(i).getAsJsonObject();
                if (star.get("uid").getAsInt() == uid) {
                    JsonObject job = StubServer.byId(server.array("jobs", "jobs"), star.get("job_id").getAsInt());
                    JsonObject item = new JsonObject();
                    item.add("info_id", job.get("id"));
                    item.add("title", job.get("title"));
                    item.add("salary_display", job.get("salary_display"));
                    item.add("company_name", company(job.get("company_id").getAsInt()).get("name"));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageIndex", page);
            data.add("items", StubServer.page(list, page, req.num("pageSize", 10)));
            return data;
        });
        server.on("api/interview/list", req -> {
            int uid = req.login().get("id").getAsInt();
            int status = req.num("status", -1);
            List<JsonElement> list = new ArrayList<>();
            JsonArray all = server.array("interviews", "interviews");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject it = all.get(i).getAsJsonObject();
                if (it.get("uid").getAsInt() == uid && (status == -1 || status(it) == status)) {
                    list.add(view(it));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("data", StubServer.page(list, req.num("page", 1), req.num("pageSize", 20)));
            return data;
        });
        server.on("api/interview/confirm", req -> {
            JsonObject it = interview(req);
            int status = req.num("status", 0);
            if (status != 1 && status != 2) {
                throw new StubServer.ApiException(400, "状态错误");
            }
            if (status(it) == 3) {
                throw new StubServer.ApiException(400, "该面试邀请已过期");
            }
            if (status(it) != 0) {
                throw new StubServer.ApiException(400, "该面试邀请已处理");
            }
            it.addProperty("status", status);
            return view(it);
        });
        server.on("api/interview/videoRoom", req -> {
            JsonObject it = interview(req);
            if (it.get("type").getAsInt() != 2) {
                throw new StubServer.ApiException(400, "该面试不是视频面试");
            }
            if (status(it) != 1) {
                throw new StubServer.ApiException(400, "请先接受面试邀请");
            }
            JsonObject room = rooms.computeIfAbsent(it.get("id").getAsInt(), id -> {
                JsonObject r = new JsonObject();
                r.addProperty("room_id", "interview-" + id);
                r.addProperty("room_pin", String.format("%06d", random.nextInt(1000000)));
                r.addProperty("authorization", UUID.randomUUID().toString().replace("-", ""));
                return r;
            });
            JsonObject data = new JsonObject();
            data.add("room_id", room.get("room_id"));
            return data;
        });
        server.on("api/interview/videoRoomInfo", req -> {
            JsonObject it = interview(req);
            JsonObject room = rooms.get(it.get("id").getAsInt());
            if (room == null) {
                throw new StubServer.ApiException(400, "视频房间未创建");
            }
            JsonObject data = room.deepCopy();
            data.addProperty("user_id", it.get("uid").getAsString());
            return data;
        });
        server.on("api/shield/list", req -> {
            JsonArray items = new JsonArray();
            for (int id : shields(req)) {
                JsonObject item = new JsonObject();
                item.addProperty("company_id", id);
                item.add("company_name", company(id).get("name"));
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        server.on("api/shield/add", req -> {
            int id = req.num("company_id", 0);
            company(id);
            List<Integer> list = shields(req);
            if (list.contains(id)) {
                throw new StubServer.ApiException(400, "已屏蔽该企业");
            }
            list.add(id);
            return null;
        });
        server.on("api/shield/remove", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("ok", shields(req).remove(Integer.valueOf(req.num("company_id", 0))));
            return data;
        });
        server.on("api/company/search", req -> {
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
            JsonArray items = new JsonArray();
            for (JsonElement e : server.array("companies", "companies")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("name").getAsString().contains(keyword) || c.get("short_name").getAsString().contains(keyword)) {
                    JsonObject item = new JsonObject();
                    item.add("id", c.get("id"));
                    item.add("name", c.get("name"));
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        // the companies of an industry (subarea) and a region, when given, as rows of the followed-companies list
        server.on("api/company/list", req -> {
            int subarea = req.num("subarea", 0);
            int region = req.num("region", 0);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : server.array("companies", "companies")) {
                JsonObject c = e.getAsJsonObject();
                if ((subarea <= 0 || c.getAsJsonObject("subarea").get("id").getAsInt() == subarea)
                        && (region <= 0 || c.get("region").getAsInt() == region)) {
                    JsonObject item = new JsonObject();
                    item.add("company_id", c.get("id"));
                    item.add("name", c.get("name"));
                    item.add("scale_value", c.get("scale_value"));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", StubServer.page(list, req.num("page", 1), req.num("pageSize", 10)));
            return data;
        });
        server.on("api/company/subarea", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("dict", "categories")) {
                JsonObject item = new JsonObject();
                item.addProperty("key", e.getAsJsonObject().get("id").getAsString());
                item.add("value", e.getAsJsonObject().get("name"));
                out.add(item);
            }
            return out;
        });
        server.on("api/site/tradeArea", req -> {
            int region = req.num("region", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : server.array("dict", "trade_areas")) {
                if (region == 0 || e.getAsJsonObject().get("region").getAsInt() == region) {
                    JsonObject item = new JsonObject();
                    item.add("id", e.getAsJsonObject().get("id"));
                    item.add("name", e.getAsJsonObject().get("name"));
                    out.add(item);
                }
            }
            return out;
        });
        server.on("api/announcement/detail", req -> {
            JsonObject a = StubServer.byId(server.array("announcements", "announcements"), req.num("id", 0));
            if (a == null) {
                throw new StubServer.ApiException(404, "公告不存在");
            }
            JsonObject detail = new JsonObject();
            detail.add("title", a.get("title"));
            detail.add("content", a.get("content"));
            detail.add("annoucement_desc", a.get("desc"));
            JsonArray companies = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("company_ids")) {
                JsonObject c = company(id.getAsInt());
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                companies.add(item);
            }
            JsonArray jobs = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("job_ids")) {
                JsonObject j = StubServer.byId(server.array("jobs", "jobs"), id.getAsInt());
                JsonObject item = new JsonObject();
                item.add("id", j.get("id"));
                item.add("title", j.get("title"));
                item.add("salary_display", j.get("salary_display"));
                item.add("company_name", company(j.get("company_id").getAsInt()).get("name"));
                jobs.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("time", a.get("time"));
            data.add("detail", detail);
            data.add("attachments", a.get("attachments"));
            data.add("company_list", companies);
            data.add("job_list", jobs);
            return data;
        });
    }

    /** The person's resume photo, or the company's logo, or "". */
    private String avatar(JsonObject user) throws StubServer.ApiException {
        for (JsonElement e : server.array("resumes", "resumes")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("uid").getAsInt() == user.get("id").getAsInt() && r.has("user_photo")) {
                return r.getAsJsonObject("user_photo").get("url").getAsString();
            }
        }
        JsonObject logo = user.has("company_id") ? company(user.get("company_id").getAsInt()).getAsJsonObject("logo") : null;
        return logo == null ? "" : logo.get("url").getAsString();
    }

    private JsonObject company(int id) throws StubServer.ApiException {
        JsonObject c = StubServer.byId(server.array("companies", "companies"), id);
        if (c == null) {
            throw new StubServer.ApiException(404, "企业不存在");
        }
        return c;
    }

    private List<Integer> shields(StubServer.Req req) throws StubServer.ApiException {
        return shields.computeIfAbsent(req.login().get("id").getAsInt(), id -> new ArrayList<>());
    }

    /** The logged-in person's interview of the request's id. */
    private JsonObject interview(StubServer.Req req) throws StubServer.ApiException {
        int uid = req.login().get("id").getAsInt();
        JsonObject it = StubServer.byId(server.array("interviews", "interviews"), req.num("id", 0));
        if (it == null || it.get("uid").getAsInt() != uid) {
            throw new StubServer.ApiException(404, "面试邀请不存在");
        }
        return it;
    }

    /** The stored status, or 3 (expired) for a pending invitation whose time has passed. */
    private static int status(JsonObject it) {
        int status = it.get("status").getAsInt();
        boolean past = LocalDateTime.parse(it.get("interview_time").getAsString(), TIME).isBefore(LocalDateTime.now());
        return status == 0 && past ? 3 : status;
    }

    private JsonObject view(JsonObject it) throws StubServer.ApiException {
        JsonObject out = it.deepCopy();
        JsonObject job = StubServer.byId(server.array("jobs", "jobs"), it.get("job_id").getAsInt());
        out.add("job_title", job.get("title"));
        out.add("company_name", company(it.get("company_id").getAsInt()).get("name"));
        out.addProperty("status", status(it));
        return out;
    }
}
