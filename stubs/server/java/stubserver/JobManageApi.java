package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The company's side: its own jobs by status (top, refresh, stop, re-post, delete, post and edit),
 * the resumes it sees (search, received, viewed, starred, invite to complete) and its plan's rights.
 */
class JobManageApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Virtual currency a post or refresh costs once the plan's daily count is used up. */
    static final int POST_COST = 5;
    static final String[] INVITE_ITEMS = {"头像", "自我评价", "工作经历", "教育经历"};

    private final StubServer server;
    /** Posts and refreshes used on usedDay, by company id. */
    private final Map<Integer, Integer> used = new HashMap<>();
    private LocalDate usedDay = LocalDate.now();

    JobManageApi(StubServer server) {
        this.server = server;
        server.array("resumes", "resumes").addAll(server.array("manage", "resumes"));
        server.on("api/company/job/list", req -> {
            JsonObject c = company(req);
            int status = req.num("status", 1);
            String keyword = req.str("keyword");
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonElement e : server.array("jobs", "jobs")) {
                JsonObject j = e.getAsJsonObject();
                if (j.get("company_id").getAsInt() != id(c)) {
                    continue;
                }
                autoRefresh(j);
                boolean finished = finished(j);
                boolean show = status == 1 ? !finished : status == 2 ? finished : !finished && (topped(j) || j.has("top_end"));
                if (show && (keyword == null || j.get("title").getAsString().contains(keyword))) {
                    jobs.add(j);
                }
            }
            jobs.sort((a, b) -> b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString()));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject j : jobs) {
                items.add(item(j, c));
            }
            return page(req, items);
        });
        server.on("api/company/job/preTop", req -> top(req, false));
        server.on("api/company/job/top", req -> top(req, true));
        server.on("api/company/job/topDelete", req -> {
            JsonObject j = job(req, company(req));
            if (!topped(j)) {
                throw fail("该职位没有置顶");
            }
            untop(j);
            return new JsonObject();
        });
        server.on("api/company/job/autoRefresh", req -> {
            JsonObject j = releasing(job(req, company(req)));
            int period = req.num("period", -1);
            if (period < 0 || period > 24) {
                throw fail("请选择刷新周期");
            }
            j.addProperty("auto_refresh", period);
            return new JsonObject();
        });
        server.on("api/company/authCenter", req -> {
            JsonObject c = company(req);
            String type = req.need("type", "缺少操作类型");
            if (!Arrays.asList("againPostInfo", "refreshInfo", "topInfoInAll").contains(type)) {
                throw fail("未知操作");
            }
            if (c.get("auth").getAsInt() != 1) {
                throw fail("企业尚未通过认证，如有疑问请联系客服");
            }
            if (!type.equals("topInfoInAll") && surplus(c) <= 0) {
                throw new StubServer.ApiException(800302, "今日发布/刷新次数已用完，继续操作将消耗" + POST_COST + money() + "，是否继续？");
            }
            return new JsonObject();
        });
        server.on("api/company/job/refresh", req -> {
            JsonObject c = company(req);
            JsonObject j = releasing(job(req, c));
            use(c);
            j.addProperty("updated_at", LocalDateTime.now().format(TIME));
            return new JsonObject();
        });
        server.on("api/company/job/stop", req -> {
            JsonObject j = job(req, company(req));
            if (finished(j)) {
                throw fail("职位已停止招聘");
            }
            j.addProperty("status", 2);
            untop(j);
            return new JsonObject();
        });
        server.on("api/company/job/repost", req -> {
            JsonObject c = company(req);
            JsonObject j = job(req, c);
            if (!finished(j)) {
                throw fail("职位正在招聘中");
            }
            if (j.get("is_validated").getAsInt() != 1) {
                throw fail("职位未审核或已拒绝");
            }
            use(c);
            publish(j);
            return new JsonObject();
        });
        server.on("api/company/job/delete", req -> {
            JsonObject j = job(req, company(req));
            if (!finished(j)) {
                throw fail("请先停止招聘");
            }
            server.array("jobs", "jobs").remove(j);
            return new JsonObject();
        });
        server.on("api/company/job/save", this::save);
        server.on("api/company/job/resumes", req -> {
            JsonObject j = job(req, company(req));
            List<JsonElement> items = new ArrayList<>();
            List<JsonElement> applies = new ArrayList<>();
            server.array("manage", "applies").forEach(applies::add);
            server.array("jobs", "applies").forEach(applies::add);
            for (JsonElement e : applies) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("job_id").getAsInt() == id(j)) {
                    items.add(0, summary(resume(a.get("resume_id").getAsInt()), a.get("created_at")));
                }
            }
            return page(req, items);
        });
        server.on("api/company/job/interviews", req -> {
            JsonObject j = job(req, company(req));
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : server.array("interviews", "interviews")) {
                JsonObject it = e.getAsJsonObject();
                if (it.get("job_id").getAsInt() == id(j)) {
                    JsonObject item = it.deepCopy();
                    item.add("fullname", resume(it.get("resume_id").getAsInt()).get("fullname"));
                    if (it.get("status").getAsInt() == 0 && LocalDateTime.parse(it.get("interview_time").getAsString(),
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).isBefore(LocalDateTime.now())) {
                        item.addProperty("status", 3);
                    }
                    items.add(0, item);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", items.size());
            data.add("data", StubServer.page(items, req.num("page", 1), req.num("pageSize", 20)));
            return data;
        });
        server.on("api/company/resume/list", req -> {
            company(req);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : server.array("resumes", "resumes")) {
                JsonObject r = e.getAsJsonObject();
                int position = req.num("position", 0);
                boolean match = (position <= 0 || has(r, "info_subarea", position) || has(r, "info_category", position))
                        && (req.num("work_exp", 0) <= 0 || r.get("work_exp").getAsInt() == req.num("work_exp", 0))
                        && (req.num("edu", 0) <= 0 || r.get("edu").getAsInt() == req.num("edu", 0))
                        && (req.num("region", 0) <= 0 || r.get("region").getAsInt() == req.num("region", 0));
                String labels = req.str("labels");
                if (match && labels != null && !labels.isEmpty()) {
                    match = false;
                    for (String label : labels.split(",")) {
                        match |= has(r, "labels", Integer.parseInt(label.trim()));
                    }
                }
                if (match) {
                    items.add(summary(r, null));
                }
            }
            return page(req, items);
        });
        server.on("api/company/resume/detail", req -> {
            JsonObject c = company(req);
            JsonObject r = resume(req.num("resume_id", 0));
            mark("views", c, r);
            JsonObject data = summary(r, null);
            data.add("self_evaluation", r.get("self_evaluation"));
            List<String> labels = new ArrayList<>();
            for (JsonElement e : server.array("manage", "resume_labels")) {
                if (has(r, "labels", id(e.getAsJsonObject()))) {
                    labels.add(e.getAsJsonObject().get("name").getAsString());
                }
            }
            data.addProperty("labels_value", String.join("、", labels));
            data.addProperty("starred", find("stars", c, r) != null);
            JsonArray items = new JsonArray();
            for (int i = 0; i < INVITE_ITEMS.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("key", String.valueOf(i + 1));
                item.addProperty("name", INVITE_ITEMS[i]);
                item.addProperty("enable", invitable(c, r, i + 1));
                items.add(item);
            }
            data.add("invite_items", items);
            return data;
        });
        server.on("api/company/resume/star", req -> {
            JsonObject c = company(req);
            JsonObject r = resume(req.num("resume_id", 0));
            JsonObject star = find("stars", c, r);
            if (star == null) {
                mark("stars", c, r);
            } else {
                server.array("manage", "stars").remove(star);
            }
            JsonObject data = new JsonObject();
            data.addProperty("starred", star == null);
            return data;
        });
        server.on("api/company/resume/viewed", req -> marked(req, "views"));
        server.on("api/company/resume/starred", req -> marked(req, "stars"));
        server.on("api/company/resume/labels", req -> {
            company(req);
            List<JsonElement> labels = new ArrayList<>();
            server.array("manage", "resume_labels").forEach(labels::add);
            return page(req, labels);
        });
        server.on("api/company/resume/positions", req -> {
            company(req);
            JsonObject data = new JsonObject();
            data.add("items", server.array("dict", "categories"));
            return data;
        });
        server.on("api/company/resume/invite", req -> {
            JsonObject c = company(req);
            JsonObject r = resume(req.num("resume_id", 0));
            String keys = req.need("keys", "请选择邀请完善简历选项");
            for (String key : keys.split(",")) {
                int k = Integer.parseInt(key.trim());
                if (k < 1 || k > INVITE_ITEMS.length || !invitable(c, r, k)) {
                    throw fail("该项无需邀请完善");
                }
            }
            JsonObject invite = mark("invites", c, r);
            invite.addProperty("keys", keys);
            return invite;
        });
        server.on("api/company/rights", req -> {
            JsonObject c = company(req);
            JsonObject data = rights(c);
            if (data == null) {
                throw fail("您还没有开通会员套餐");
            }
            data = data.deepCopy();
            data.addProperty("remain_days", Math.max(0, LocalDate.now().until(
                    LocalDate.parse(data.get("vip_expired_at").getAsString()), java.time.temporal.ChronoUnit.DAYS)));
            data.addProperty("surplus_create_update_count", surplus(c));
            data.addProperty("surplus_download_num", data.get("max_download_num").getAsInt());
            data.addProperty("e_money", c.get("e_money").getAsString());
            return data;
        });
    }

    /** A quote for a top (preTop), or the top itself, charged in the company's currency. */
    private JsonObject top(StubServer.Req req, boolean buy) throws StubServer.ApiException {
        JsonObject c = company(req);
        JsonObject j = job(req, c);
        String type = req.need("type", "请选择置顶方式");
        int days = req.num("days", 0);
        if (!type.equals("1") && !type.equals("2") || days <= 0) {
            throw fail("请选择置顶方式");
        }
        int price = days * (type.equals("1") ? 20 : 10) * (server.vip(c) ? 8 : 10) / 10;
        if (buy) {
            releasing(j);
            if (topped(j)) {
                throw fail("当前职位已经是置顶状态！");
            }
            charge(c, price);
            j.addProperty("has_top", true);
            j.addProperty("top_end", LocalDate.now().plusDays(days).toString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("job_id", id(j));
        data.addProperty("type", type);
        data.addProperty("days", days);
        data.addProperty("price", price);
        data.addProperty("e_money", c.get("e_money").getAsInt());
        data.addProperty("done", buy);
        return data;
    }

    /** Posts a new job (no id) or saves an existing one; either way it is (again) hiring. */
    private Object save(StubServer.Req req) throws StubServer.ApiException {
        JsonObject c = company(req);
        JsonObject j = req.num("id", 0) == 0 ? null : job(req, c);
        String title = req.need("title", "请输入职位名称");
        JsonObject category = server.resumes.category(req.num("info_category", 0));
        if (category == null) {
            throw fail("请选择职位类别");
        }
        String salary = req.need("salary_display", "请输入薪资");
        String content = req.need("content", "请输入职位描述");
        if (j == null || finished(j)) {
            use(c);
        }
        if (j == null) {
            int id = 0;
            for (JsonElement e : server.array("jobs", "jobs")) {
                id = Math.max(id, id(e.getAsJsonObject()));
            }
            j = new JsonObject();
            j.addProperty("id", id + 1);
            j.addProperty("company_id", id(c));
            j.add("region", c.get("region"));
            j.addProperty("created_at", LocalDateTime.now().format(TIME));
            j.addProperty("views", 0);
            j.addProperty("has_top", false);
            j.addProperty("is_urgent", 0);
            j.addProperty("is_validated", 1);
            server.array("jobs", "jobs").add(j);
        }
        j.addProperty("title", title);
        j.add("info_subarea", category.remove("subarea_id"));
        j.add("info_category", category);
        j.addProperty("salary_display", salary);
        j.addProperty("work_exp", Math.max(0, req.num("work_exp", 0)));
        j.addProperty("work_years_value", name("work_exps", String.valueOf(j.get("work_exp").getAsInt())));
        j.addProperty("edu", req.num("edu", 0));
        j.addProperty("edu_value", name("edus", String.valueOf(req.num("edu", 0))));
        JsonObject area = StubServer.byId(server.array("dict", "trade_areas"), req.num("trading_area", 0));
        if (area != null) {
            JsonObject trading = new JsonObject();
            trading.add("id", area.get("id"));
            trading.add("name", area.get("name"));
            j.add("trading_area", trading);
        }
        j.addProperty("contact_name", req.str("contact_name"));
        j.addProperty("contact_mobile", req.str("contact_mobile"));
        j.addProperty("address", req.str("address"));
        j.addProperty("content", content);
        publish(j);
        JsonObject data = new JsonObject();
        data.add("id", j.get("id"));
        return data;
    }

    private static StubServer.ApiException fail(String message) {
        return new StubServer.ApiException(400, message);
    }

    JsonObject company(StubServer.Req req) throws StubServer.ApiException {
        JsonObject user = req.login();
        if (!user.has("company_id")) {
            throw fail("请使用企业账号登录");
        }
        return StubServer.byId(server.array("companies", "companies"), user.get("company_id").getAsInt());
    }

    private JsonObject job(StubServer.Req req, JsonObject c) throws StubServer.ApiException {
        JsonObject j = StubServer.byId(server.array("jobs", "jobs"), req.num("job_id", req.num("id", 0)));
        if (j == null || j.get("company_id").getAsInt() != id(c)) {
            throw new StubServer.ApiException(404, "职位不存在");
        }
        return j;
    }

    private JsonObject resume(int id) throws StubServer.ApiException {
        JsonObject r = StubServer.byId(server.array("resumes", "resumes"), id);
        if (r == null) {
            throw new StubServer.ApiException(404, "简历不存在");
        }
        return r;
    }

    /** A job a company may refresh or top: validated and hiring. */
    private JsonObject releasing(JsonObject j) throws StubServer.ApiException {
        if (j.get("is_validated").getAsInt() != 1) {
            throw fail("职位未审核或已拒绝，请审核后再进行操作");
        }
        if (finished(j)) {
            throw fail("职位已停止招聘");
        }
        return j;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static boolean finished(JsonObject j) {
        return j.get("status").getAsInt() != 1 || LocalDate.parse(j.get("expired_at").getAsString()).isBefore(LocalDate.now());
    }

    /** Whether the job is on top now; a top whose end has passed is taken off. */
    private static boolean topped(JsonObject j) {
        if (j.has("top_end") && LocalDate.parse(j.get("top_end").getAsString()).isBefore(LocalDate.now())) {
            j.addProperty("has_top", false);
        }
        return j.has("has_top") && j.get("has_top").getAsBoolean();
    }

    private static void untop(JsonObject j) {
        j.addProperty("has_top", false);
        j.remove("top_end");
    }

    private static void publish(JsonObject j) {
        j.addProperty("status", 1);
        j.addProperty("updated_at", LocalDateTime.now().format(TIME));
        if (!j.has("expired_at") || LocalDate.parse(j.get("expired_at").getAsString()).isBefore(LocalDate.now())) {
            j.addProperty("expired_at", LocalDate.now().plusDays(30).toString());
        }
    }

    /** Moves updated_at to the last turn of the job's auto-refresh cycle (hours). */
    private static void autoRefresh(JsonObject j) {
        int period = j.has("auto_refresh") ? j.get("auto_refresh").getAsInt() : 0;
        if (period > 0 && !finished(j)) {
            LocalDateTime last = LocalDateTime.parse(j.get("updated_at").getAsString(), TIME);
            long hours = Duration.between(last, LocalDateTime.now()).toHours();
            j.addProperty("updated_at", last.plusHours(hours / period * period).format(TIME));
        }
    }

    /** A row of the company's job list. */
    private JsonObject item(JsonObject j, JsonObject c) {
        JsonObject it = j.deepCopy();
        it.addProperty("finished", finished(j) ? 1 : 0);
        it.addProperty("has_tops", topped(j));
        JsonObject subarea = new JsonObject();
        subarea.add("id", j.get("info_subarea"));
        subarea.add("name", StubServer.byId(server.array("dict", "categories"), j.get("info_subarea").getAsInt()).get("name"));
        it.add("info_subarea", subarea);
        it.add("work_years", j.get("work_exp"));
        JsonObject region = new JsonObject();
        region.add("site_id", server.seed("site").getAsJsonObject("config").get("siteId"));
        for (JsonElement e : server.array("dict", "regions")) {
            if (e.getAsJsonObject().get("value").getAsInt() == j.get("region").getAsInt()) {
                region.add("name", e.getAsJsonObject().get("label"));
            }
        }
        it.add("regionInfo", region);
        it.add("company_name", c.get("name"));
        JsonObject company = new JsonObject();
        company.add("logo", c.getAsJsonObject("logo").get("url"));
        it.add("company", company);
        return it;
    }

    /** A resume as the company's lists show it, with the time of the view, star or application. */
    private JsonObject summary(JsonObject r, JsonElement time) {
        JsonObject s = new JsonObject();
        s.add("resume_id", r.get("id"));
        for (String key : new String[]{"fullname", "age", "work_years_value", "edu_value", "intention"}) {
            s.add(key, r.get(key));
        }
        if (time != null) {
            s.add("time", time);
        }
        return s;
    }

    private JsonObject page(StubServer.Req req, List<JsonElement> items) {
        JsonObject data = new JsonObject();
        data.addProperty("pageIndex", req.num("page", 1));
        data.add("items", StubServer.page(items, req.num("page", 1), req.num("pageSize", 20)));
        return data;
    }

    /** The company's viewed or starred resumes, newest first. */
    private JsonObject marked(StubServer.Req req, String list) throws StubServer.ApiException {
        JsonObject c = company(req);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : server.array("manage", list)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("company_id").getAsInt() == id(c)) {
                items.add(0, summary(resume(m.get("resume_id").getAsInt()), m.get("created_at")));
            }
        }
        return page(req, items);
    }

    private JsonObject find(String list, JsonObject c, JsonObject r) {
        for (JsonElement e : server.array("manage", list)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("company_id").getAsInt() == id(c) && m.get("resume_id").getAsInt() == id(r)) {
                return m;
            }
        }
        return null;
    }

    /** Adds a record of the company and resume at the end of the list (a view moves there). */
    private JsonObject mark(String list, JsonObject c, JsonObject r) {
        if (!list.equals("invites")) {
            server.array("manage", list).remove(find(list, c, r));
        }
        JsonObject m = new JsonObject();
        m.addProperty("company_id", id(c));
        m.addProperty("resume_id", id(r));
        m.addProperty("created_at", LocalDateTime.now().format(TIME));
        server.array("manage", list).add(m);
        return m;
    }

    /** A resume part is worth an invite while it is missing and this company has not asked for it yet. */
    private boolean invitable(JsonObject c, JsonObject r, int key) {
        String[] fields = {"user_photo", "self_evaluation", "works", "educations"};
        JsonElement value = r.get(fields[key - 1]);
        if (value != null && !value.isJsonNull() && !(value.isJsonPrimitive() && value.getAsString().isEmpty())) {
            return false;
        }
        for (JsonElement e : server.array("manage", "invites")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("company_id").getAsInt() == id(c) && m.get("resume_id").getAsInt() == id(r)
                    && ("," + m.get("keys").getAsString() + ",").contains("," + key + ",")) {
                return false;
            }
        }
        return true;
    }

    private static boolean has(JsonObject r, String key, int id) {
        return ("," + r.get(key).getAsString().replace(" ", "") + ",").contains("," + id + ",");
    }

    private String name(String dict, String code) {
        for (JsonElement e : server.array("dict", dict)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return "";
    }

    private String money() {
        return server.seed("site").getAsJsonObject("config").get("eb_text_name").getAsString();
    }

    private JsonObject rights(JsonObject c) {
        for (JsonElement e : server.array("manage", "rights")) {
            if (e.getAsJsonObject().get("company_id").getAsInt() == id(c)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts and refreshes the plan still allows today. */
    private int surplus(JsonObject c) {
        if (!usedDay.equals(LocalDate.now())) {
            used.clear();
            usedDay = LocalDate.now();
        }
        JsonObject rights = rights(c);
        return (rights == null ? 0 : rights.get("create_update_count").getAsInt()) - used.getOrDefault(id(c), 0);
    }

    /** Takes one post or refresh from today's count, or its price once the count is used up. */
    private void use(JsonObject c) throws StubServer.ApiException {
        if (surplus(c) > 0) {
            used.merge(id(c), 1, Integer::sum);
        } else {
            charge(c, POST_COST);
        }
    }

    private void charge(JsonObject c, int price) throws StubServer.ApiException {
        int balance = c.get("e_money").getAsInt();
        if (balance < price) {
            throw fail(money() + "余额不足：需要" + price + "，当前" + balance);
        }
        c.addProperty("e_money", balance - price);
    }
}
