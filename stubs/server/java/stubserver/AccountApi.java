package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Accounts (persons and companies), their passwords and login tokens. */
class AccountApi {

    private final StubServer server;
    private final Map<String, Integer> tokens = new HashMap<>();

    AccountApi(StubServer server) {
        this.server = server;
        server.on("api/user/login", req -> {
            String phone = req.need("phone", "请输入手机号");
            String password = req.need("password", "请输入密码");
            JsonObject user = userByPhone(phone);
            if (user == null || !password.equals(user.get("password").getAsString())) {
                throw new StubServer.ApiException(400, "账号或密码错误");
            }
            return session(user);
        });
    }

    /** A new token for the account: {id, token, utype}. */
    JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.addProperty("token", token);
        data.add("utype", user.get("utype"));
        return data;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    JsonObject userById(int id) {
        return StubServer.byId(server.array("accounts", "users"), id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonElement e : server.array("accounts", "users")) {
            if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
