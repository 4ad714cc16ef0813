/*
 * Serves the logged-in user's resume from the stored resumes. The resume is copied, its
 * comma-separated info_category ids are resolved against the dictionary categories, and it gets a
 * score: the share of twelve fields that are filled.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The job seekers' resumes. */
class ResumeApi {

    private final StubServer server;

    ResumeApi(StubServer server) {
        this.server = server;
        server.on("api/resume/mine", req -> view(mine(req)));
    }

    /** The logged-in person's resume, or a refusal. */
    JsonObject mine(StubServer.Req req) throws StubServer.ApiException {
        JsonObject user = req.login();
        for (JsonElement e : server.array("resumes", "resumes")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == user.get("id").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiException(404, "请先创建简历");
    }

    /** The resume with its job-intent categories spelled out. */
    JsonObject view(JsonObject resume) {
        JsonObject out = resume.deepCopy();
        JsonArray cats = new JsonArray();
        for (String id : resume.get("info_category").getAsString().split(",")) {
            JsonObject cat = category(Integer.parseInt(id.trim()));
            if (cat != null) {
                cats.add(cat);
            }
        }
        out.add("infoCateforyArrObj", cats);
        out.addProperty("score", score(resume));
        return out;
    }

    /** The share of the resume's fields that are filled in, from 0 to 1. */
    static double score(JsonObject resume) {
        String[] keys = {"fullname", "sex", "age", "mobile", "user_photo", "work_exp", "edu", "info_category", "region",
                "intention", "self_evaluation", "labels"};
        int filled = 0;
        for (String key : keys) {
            JsonElement value = resume.get(key);
            filled += value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().isEmpty()) ? 0 : 1;
        }
        return (double) filled / keys.length;
    }

    /** A job category {id, subarea_id, name} by id. */
    JsonObject category(int id) {
        for (JsonElement group : server.array("dict", "categories")) {
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject cat = child.getAsJsonObject().deepCopy();
                    cat.add("subarea_id", group.getAsJsonObject().get("id"));
                    return cat;
                }
            }
        }
        return null;
    }
}
