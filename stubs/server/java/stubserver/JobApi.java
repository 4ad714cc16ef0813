package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs as job seekers see them (detail, similar jobs, a company's page) and what a person does
 * with a job: star it, report it, apply for it, call its privacy number, chat with its contact.
 */
class JobApi {

    private final StubServer server;
    /** Rows {uid, job_id}, kept beside the jobs (array("jobs", "stars") ...): the stars, the applications (with id, remark, created_at) and the reports. */
    final JsonArray stars = new JsonArray();
    final JsonArray applies = new JsonArray();
    final JsonArray reports = new JsonArray();

    JobApi(StubServer server) {
        this.server = server;
        server.seed("jobs").add("stars", stars);
        server.seed("jobs").add("applies", applies);
        server.seed("jobs").add("reports", reports);
        server.on("api/job/detail", this::detail);
        server.on("api/job/interest", req -> {
            JsonObject cat = server.resumes.category(req.num("category_id", 0));
            if (cat == null) {
                throw new StubServer.ApiException(404, "职类不存在");
            }
            return items(cat.get("subarea_id").getAsInt(), "info_subarea");
        });
        server.on("api/company/detail", req -> {
            JsonObject out = company(req.num("id", 0)).deepCopy();
            out.remove("e_money");
            out.remove("uid");
            return out;
        });
        server.on("api/company/jobs", req -> items(company(req.num("id", 0)).get("id").getAsInt(), "company_id"));
        server.on("api/job/marks", req -> {
            JsonObject user = req.login();
            JsonArray items = new JsonArray();
            for (String id : req.need("ids", "缺少职位").split(",")) {
                JsonObject mark = new JsonObject();
                mark.addProperty("id", Integer.parseInt(id.trim()));
                mark.addProperty("has_apply", find(applies, user, mark.get("id").getAsInt()) != null);
                mark.addProperty("has_star", find(stars, user, mark.get("id").getAsInt()) != null);
                items.add(mark);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        server.on("api/job/star", req -> {
            JsonObject user = person(req);
            JsonObject job = openJob(req);
            if (find(stars, user, job.get("id").getAsInt()) == null) {
                stars.add(row(user, job));
            }
            return row(user, job);
        });
        server.on("api/job/unstar", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("ok", stars.remove(find(stars, person(req), req.num("id", 0))));
            return data;
        });
        server.on("api/job/report", req -> {
            JsonObject report = row(req.login(), job(req.num("id", 0)));
            report.addProperty("reason", req.need("reason", "请选择举报原因"));
            report.addProperty("content", req.str("content"));
            reports.add(report);
            return report;
        });
        server.on("api/job/apply_check", req -> {
            person(req);
            server.resumes.mine(req);
            return new JsonObject();
        });
        server.on("api/job/apply_remark", req -> {
            JsonObject job = notApplied(person(req), openJob(req));
            JsonObject data = new JsonObject();
            data.addProperty("remark", "您好，我是" + server.resumes.mine(req).get("fullname").getAsString()
                    + "，对贵公司的【" + job.get("title").getAsString() + "】职位很感兴趣，期待您的回复。");
            return data;
        });
        server.on("api/job/apply", req -> {
            JsonObject user = person(req);
            JsonObject job = notApplied(user, openJob(req));
            JsonObject apply = row(user, job);
            apply.addProperty("id", applies.size() + 1);
            apply.addProperty("resume_id", server.resumes.mine(req).get("id").getAsInt());
            apply.addProperty("remark", req.str("remark"));
            apply.addProperty("created_at", LocalDate.now().toString());
            applies.add(apply);
            return apply;
        });
        // a privacy number standing for the job's contact, valid for 60 seconds
        server.on("api/job/contact", req -> {
            JsonObject user = person(req);
            JsonObject job = openJob(req);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", String.format("170%04d%04d", user.get("id").getAsInt() % 10000, job.get("id").getAsInt() % 10000));
            data.addProperty("expire", 60);
            return data;
        });
        server.on("api/job/im_user_id", req -> {
            person(req);
            JsonObject company = company(openJob(req).get("company_id").getAsInt());
            if (company.get("uid").getAsInt() == 0) {
                throw new StubServer.ApiException(404, "该企业暂未开通在线沟通");
            }
            JsonObject data = new JsonObject();
            data.addProperty("im_user_id", server.seed("site").getAsJsonObject("config").get("siteId").getAsInt()
                    + "_" + company.get("uid").getAsInt());
            return data;
        });
    }

    /** A job with its company; a person sees only open jobs and no contact number. */
    private JsonObject detail(StubServer.Req req) throws StubServer.ApiException {
        JsonObject job = job(req.num("id", 0));
        if ("2".equals(req.str("type"))) {
            JsonObject user = req.login();
            if (!user.has("company_id") || user.get("company_id").getAsInt() != job.get("company_id").getAsInt()) {
                throw new StubServer.ApiException(403, "无权查看该职位");
            }
        } else if (job.get("status").getAsInt() != 1) {
            throw new StubServer.ApiException(404, "该职位已关闭");
        } else {
            job.addProperty("views", job.get("views").getAsInt() + 1);
        }
        JsonObject out = job.deepCopy();
        if (!"2".equals(req.str("type"))) {
            out.remove("contact_mobile");
        }
        JsonObject company = company(job.get("company_id").getAsInt());
        out.add("company_name", company.get("name"));
        JsonObject brief = new JsonObject();
        for (String key : new String[]{"logo", "short_name", "is_service", "labels", "scale_value", "subarea"}) {
            brief.add(key, company.get(key));
        }
        brief.addProperty("is_vip", server.vip(company));
        out.add("company", brief);
        return out;
    }

    /** {items: [{id, title, salary_display, company_name}]} of the open jobs whose key has this value. */
    private JsonObject items(int value, String key) throws StubServer.ApiException {
        JsonArray items = new JsonArray();
        for (JsonElement e : server.array("jobs", "jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (open(job) && job.get(key).getAsInt() == value) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "title", "salary_display"}) {
                    item.add(k, job.get(k));
                }
                item.add("company_name", company(job.get("company_id").getAsInt()).get("name"));
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    static boolean open(JsonObject job) {
        return job.get("status").getAsInt() == 1 && job.get("expired_at").getAsString().compareTo(LocalDate.now().toString()) >= 0;
    }

    JsonObject job(int id) throws StubServer.ApiException {
        JsonObject job = StubServer.byId(server.array("jobs", "jobs"), id);
        if (job == null) {
            throw new StubServer.ApiException(404, "职位不存在");
        }
        return job;
    }

    private JsonObject openJob(StubServer.Req req) throws StubServer.ApiException {
        JsonObject job = job(req.num("id", 0));
        if (!open(job)) {
            throw new StubServer.ApiException(400, "职位已过期或已关闭");
        }
        return job;
    }

    JsonObject company(int id) throws StubServer.ApiException {
        JsonObject company = StubServer.byId(server.array("companies", "companies"), id);
        if (company == null) {
            throw new StubServer.ApiException(404, "企业不存在");
        }
        return company;
    }

    /** The logged-in person; a company account is refused. */
    static JsonObject person(StubServer.Req req) throws StubServer.ApiException {
        JsonObject user = req.login();
        if (user.get("utype").getAsInt() != 1) {
            throw new StubServer.ApiException(403, "当前为企业账号，请登录个人账号");
        }
        return user;
    }

    private JsonObject notApplied(JsonObject user, JsonObject job) throws StubServer.ApiException {
        if (find(applies, user, job.get("id").getAsInt()) != null) {
            throw new StubServer.ApiException(400, "您已投递过该职位");
        }
        return job;
    }

    static JsonObject row(JsonObject user, JsonObject job) {
        JsonObject row = new JsonObject();
        row.add("uid", user.get("id"));
        row.add("job_id", job.get("id"));
        return row;
    }

    static JsonObject find(JsonArray rows, JsonObject user, int jobId) {
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("uid").getAsInt() == user.get("id").getAsInt() && row.get("job_id").getAsInt() == jobId) {
                return row;
            }
        }
        return null;
    }
}
