package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Accounts (persons and companies), their passwords and login tokens. */
class AccountApi {

    private final StubServer server;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Random random = new SecureRandom();
    /** Picture codes by key: the answer; SMS tickets (a passed picture): their random string. */
    final Map<String, String> pictures = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    /** The last SMS code sent to each phone: {code, type}, and when it was sent. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Long> smsSentAt = new HashMap<>();
    /** The phone each account proved by SMS code and may now take. */
    private final Map<Integer, String> verifiedPhones = new HashMap<>();
    private final Set<String> usedWechatCodes = new HashSet<>();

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
        accountRoutes();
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

    // ---- register, account settings, real name, greetings, WeChat, log off ----

    private void accountRoutes() {
        server.on("api/captcha/picture", req -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            pictures.put(key, digits(Math.max(1, Math.min(8, req.num("len", 4)))));
            JsonObject data = new JsonObject();
            data.addProperty("code", key);
            data.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(pictures.get(key))));
            data.addProperty("img", "http://127.0.0.1:" + server.port() + "/api/captcha/image?code=" + key);
            return data;
        });
        server.on("api/captcha/image", req -> {
            String answer = pictures.get(req.need("code", "缺少图形验证码"));
            if (answer == null) {
                throw new StubServer.ApiException(404, "图形验证码已失效");
            }
            return png(answer);
        });
        server.on("api/captcha/check", req -> {
            String answer = pictures.get(req.need("key", "图形验证码已失效，请刷新"));
            if (answer == null) {
                throw new StubServer.ApiException(400, "图形验证码已失效，请刷新");
            }
            if (!answer.equalsIgnoreCase(req.need("answer", "请输入图形验证码"))) {
                throw new StubServer.ApiException(400, "图形验证码错误");
            }
            pictures.remove(req.str("key"));
            String ticket = UUID.randomUUID().toString().replace("-", "");
            tickets.put(ticket, digits(6));
            JsonObject data = new JsonObject();
            data.addProperty("captcha", ticket);
            data.addProperty("ticket", ticket);
            data.addProperty("code", tickets.get(ticket));
            return data;
        });
        server.on("api/sms/send", this::sendSms);
        server.on("api/sms/verify", req -> {
            JsonObject user = req.login();
            String phone = req.need("phone", "请输入手机号");
            checkSms(phone, req.need("code", "请输入短信验证码"), "86", "87", "88");
            verifiedPhones.put(user.get("id").getAsInt(), phone);
            return null;
        });
        server.on("api/user/exist", req -> userByPhone(req.need("phone", "请输入手机号")) == null ? 0 : 1);
        server.on("api/user/registered", req -> {
            if (userByPhone(req.need("phone", "请输入手机号")) == null) {
                throw new StubServer.ApiException(404, "该手机号未注册");
            }
            JsonObject data = new JsonObject();
            data.addProperty("phone", req.str("phone"));
            return data;
        });
        server.on("api/user/info", req -> info(req.login()));
        server.on("api/user/name_exist", req -> {
            JsonObject other = userByName(req.need("user_name", "请输入新的用户名"));
            return other == null ? null : other.get("id");
        });
        server.on("api/user/change_name", req -> {
            JsonObject user = req.login();
            String name = req.need("user_name", "请输入新的用户名");
            ownPhone(user, req.need("phone", "请输入手机号"));
            if (userByName(name) != null) {
                throw new StubServer.ApiException(400, "该用户名已存在，请更换");
            }
            checkSms(req.str("phone"), req.need("code", "请输入手机验证码"), "85");
            user.addProperty("user_name", name);
            return ok(null);
        });
        server.on("api/user/change_phone", req -> {
            JsonObject user = req.login();
            String phone = takeVerified(user, req.need("phone", "请输入手机号"));
            if (userByPhone(phone) != null) {
                throw new StubServer.ApiException(400, "该手机号已被使用");
            }
            user.addProperty("mobile", phone);
            user.remove("card_no");
            return ok(session(user));
        });
        server.on("api/resume/change_phone", req -> {
            JsonObject resume = server.resumes.mine(req);
            resume.addProperty("mobile", takeVerified(req.login(), req.need("phone", "请输入手机号")));
            return ok(null);
        });
        server.on("api/user/change_password", req -> {
            JsonObject user = req.login();
            String password = req.need("password", "请输入新的密码");
            ownPhone(user, req.need("phone", "请输入手机号"));
            checkSms(req.str("phone"), req.need("code", "请输入手机验证码"), "84");
            user.addProperty("password", password);
            return ok(session(user));
        });
        server.on("api/user/reset_password", req -> {
            String password = req.need("password", "请输入新的密码");
            JsonObject user = userByPhone(req.need("phone", "请输入手机号"));
            if (user == null) {
                throw new StubServer.ApiException(400, "该手机号未注册");
            }
            checkSms(req.str("phone"), req.need("code", "请输入手机验证码"), "83");
            user.addProperty("password", password);
            return ok(session(user));
        });
        server.on("api/user/register", req -> session(create(req, 1)));
        server.on("api/user/register_company", req -> {
            String companyName = req.need("company_name", "请输入企业名称");
            JsonObject user = create(req, 2);
            JsonArray companies = server.array("companies", "companies");
            JsonObject company = new JsonObject();
            company.addProperty("id", nextId(companies));
            company.addProperty("name", companyName);
            company.addProperty("short_name", companyName);
            company.add("uid", user.get("id"));
            company.add("mobile", user.get("mobile"));
            company.addProperty("auth", 0);
            company.addProperty("is_vip", false);
            company.addProperty("e_money", 0);
            companies.add(company);
            user.add("company_id", company.get("id"));
            return session(user);
        });
        server.on("api/user/real_name", req -> {
            JsonObject user = req.login();
            String name = req.need("name", "请输入您的姓名");
            String card = req.need("card_no", "请输入您的身份证号码").toUpperCase();
            if (!idCardValid(card)) {
                throw new StubServer.ApiException(400, "身份证号码校验失败，请核对后重试");
            }
            checkSms(str(user, "mobile"), req.need("code", "请输入短信验证码"), "93");
            user.addProperty("name", name);
            user.addProperty("card_no", card);
            return null;
        });
        server.on("api/user/phrases", req -> {
            JsonObject user = req.login();
            Set<String> chosen = new HashSet<>(java.util.Arrays.asList(str(user, "greet_phrase_ids").split(",")));
            JsonArray list = new JsonArray();
            for (JsonElement e : server.array("phrases", "phrases")) {
                JsonObject phrase = e.getAsJsonObject().deepCopy();
                phrase.addProperty("choose", chosen.contains(phrase.get("id").getAsString()));
                list.add(phrase);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("auto_send_im_greet_switch", autoGreet(user));
            return data;
        });
        server.on("api/user/phrases_save", req -> {
            JsonObject user = req.login();
            String ids = req.str("ids") == null ? "" : req.str("ids").trim();
            for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                if (StubServer.byId(server.array("phrases", "phrases"), Integer.parseInt(id.trim())) == null) {
                    throw new StubServer.ApiException(400, "打招呼语不存在");
                }
            }
            user.addProperty("greet_phrase_ids", ids);
            return null;
        });
        server.on("api/user/auto_greet", req -> {
            req.login().addProperty("auto_greet", req.num("open", 1) == 1 ? 1 : 0);
            return null;
        });
        server.on("api/wechat/user", req -> {
            // The stand-in of WeChat's code exchange: each code names the WeChat user it was
            // issued to before any dot ("w1.2" is user w1), and is good once.
            String code = req.need("code", "微信授权失败");
            if (!usedWechatCodes.add(code)) {
                throw new StubServer.ApiException(400, "微信授权已失效，请重新授权");
            }
            JsonObject data = new JsonObject();
            data.addProperty("openid", "o" + code.replaceAll("\\..*", ""));
            data.addProperty("unionid", "u" + code.replaceAll("\\..*", ""));
            data.addProperty("headimgurl", "");
            return data;
        });
        server.on("api/wechat/login", req -> {
            String unionid = req.need("unionid", "微信授权失败");
            for (JsonElement e : server.array("accounts", "users")) {
                if (unionid.equals(str(e.getAsJsonObject(), "wechat_unionid"))) {
                    return session(e.getAsJsonObject());
                }
            }
            throw new StubServer.ApiException(404, "该微信未绑定帐号");
        });
        server.on("api/wechat/bind", req -> {
            JsonObject user = req.login();
            String unionid = req.need("unionid", "微信授权失败");
            for (JsonElement e : server.array("accounts", "users")) {
                if (e != user && unionid.equals(str(e.getAsJsonObject(), "wechat_unionid"))) {
                    throw new StubServer.ApiException(400, "该微信已绑定其他账号");
                }
            }
            user.addProperty("wechat_unionid", unionid);
            user.addProperty("wechat_openid", req.str("openid"));
            user.addProperty("avatar", req.str("headimgurl"));
            return info(user);
        });
        server.on("api/wechat/unbind", req -> {
            JsonObject user = req.login();
            if (user.remove("wechat_unionid") == null) {
                throw new StubServer.ApiException(400, "当前账号未绑定微信");
            }
            user.remove("wechat_openid");
            return null;
        });
        server.on("api/user/log_off", req -> {
            JsonObject user = req.login();
            server.array("accounts", "users").remove(user);
            tokens.values().removeIf(id -> id == user.get("id").getAsInt());
            return null;
        });
        server.on("api/company/resume_label_add", req -> {
            JsonArray labels = resumeLabels(req);
            String name = req.need("name", "请输入标签名称");
            for (JsonElement e : labels) {
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                    throw new StubServer.ApiException(400, "标签已存在");
                }
            }
            JsonObject label = new JsonObject();
            label.addProperty("id", nextId(labels));
            label.addProperty("name", name);
            labels.add(label);
            return null;
        });
        server.on("api/company/resume_label_delete", req -> {
            JsonArray labels = resumeLabels(req);
            if (!labels.remove(StubServer.byId(labels, req.num("id", 0)))) {
                throw new StubServer.ApiException(400, "标签不存在");
            }
            return null;
        });
    }

    /** Sends an SMS code (printed to this server's log) for one purpose, on a passed picture's ticket. */
    private Object sendSms(StubServer.Req req) throws StubServer.ApiException {
        String phone = req.need("phone", "请输入手机号");
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw new StubServer.ApiException(400, "请输入正确的手机号");
        }
        Long sentAt = smsSentAt.get(phone);
        if (sentAt != null && System.currentTimeMillis() - sentAt < 60000) {
            throw new StubServer.ApiException(400, "验证码发送过于频繁，请稍后再试");
        }
        String randstr = tickets.remove(req.need("ticket", "请先完成图形验证"));
        if (randstr == null || (req.str("randstr") != null && !randstr.equals(req.str("randstr")))) {
            throw new StubServer.ApiException(400, "图形验证已失效，请重新验证");
        }
        String type = req.need("type", "验证码类型错误");
        JsonObject holder = userByPhone(phone);
        switch (type) {
            case "82":
                if (holder != null) {
                    throw new StubServer.ApiException(400, "该手机号已注册");
                }
                break;
            case "83":
                if (holder == null) {
                    throw new StubServer.ApiException(400, "该手机号未注册");
                }
                break;
            case "84":
            case "85":
            case "93":
                ownPhone(req.login(), phone);
                break;
            case "86":
            case "88":
                req.login();
                if (holder != null) {
                    throw new StubServer.ApiException(400, "该手机号已被使用");
                }
                break;
            case "87":
                req.login();
                break;
            default:
                throw new StubServer.ApiException(400, "验证码类型错误");
        }
        int len = Math.max(4, Math.min(6, req.num("len", 4)));
        String code = digits(len);
        smsCodes.put(phone, new String[]{code, type});
        smsSentAt.put(phone, System.currentTimeMillis());
        System.out.println("[sms] to " + phone + " (type " + type + "): " + code);
        JsonObject data = new JsonObject();
        data.addProperty("cooldown", 60);
        data.addProperty("vCode_len", len);
        return data;
    }

    /** Refuses unless the last code sent to the phone, for one of the types, is this code; uses it up. */
    private void checkSms(String phone, String code, String... types) throws StubServer.ApiException {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || !java.util.Arrays.asList(types).contains(sent[1])) {
            throw new StubServer.ApiException(400, "短信验证码错误");
        }
        smsCodes.remove(phone);
    }

    private void ownPhone(JsonObject user, String phone) throws StubServer.ApiException {
        if (!phone.equals(str(user, "mobile"))) {
            throw new StubServer.ApiException(400, "请使用当前绑定的手机号");
        }
    }

    private String takeVerified(JsonObject user, String phone) throws StubServer.ApiException {
        if (!phone.equals(verifiedPhones.get(user.get("id").getAsInt()))) {
            throw new StubServer.ApiException(400, "请先验证该手机号");
        }
        verifiedPhones.remove(user.get("id").getAsInt());
        return phone;
    }

    /** A new account of the type, from a register form with its SMS code. */
    private JsonObject create(StubServer.Req req, int utype) throws StubServer.ApiException {
        String name = req.need("user_name", "请输入用户名");
        String phone = req.need("phone", "请输入手机号");
        if (userByPhone(phone) != null) {
            throw new StubServer.ApiException(400, "该手机号已注册");
        }
        if (userByName(name) != null) {
            throw new StubServer.ApiException(400, "该用户名已存在，请更换");
        }
        checkSms(phone, req.need("code", "请输入短信验证码"), "82");
        JsonArray users = server.array("accounts", "users");
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId(users));
        user.addProperty("utype", utype);
        user.addProperty("mobile", phone);
        user.addProperty("password", "");
        user.addProperty("user_name", name);
        user.addProperty("name", "");
        users.add(user);
        return user;
    }

    /** The account as the app's user info reads it. */
    private JsonObject info(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "utype", "user_name", "name", "card_no", "avatar"}) {
            data.add(key, user.get(key));
        }
        data.addProperty("mobile", str(user, "mobile"));
        data.addProperty("is_real_name", !str(user, "card_no").isEmpty());
        data.addProperty("bind_wechat", user.has("wechat_unionid"));
        JsonObject settings = new JsonObject();
        settings.addProperty("auto_send_im_greet_switch", autoGreet(user));
        data.add("settings", settings);
        return data;
    }

    /** The resume labels (the list the company's resume pages read), for a company account. */
    private JsonArray resumeLabels(StubServer.Req req) throws StubServer.ApiException {
        if (req.login().get("utype").getAsInt() != 2) {
            throw new StubServer.ApiException(400, "仅企业账号可设置简历标签");
        }
        return server.array("manage", "resume_labels");
    }

    private JsonObject userByName(String name) {
        for (JsonElement e : server.array("accounts", "users")) {
            if (name.equals(str(e.getAsJsonObject(), "user_name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int autoGreet(JsonObject user) {
        return user.has("auto_greet") ? user.get("auto_greet").getAsInt() : 1;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject ok(JsonObject session) {
        JsonObject data = new JsonObject();
        data.addProperty("ok", true);
        if (session != null) {
            data.add("token", session.get("token"));
        }
        return data;
    }

    private String digits(int len) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < len; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }

    /** 18-digit numbers carry a check digit (GB 11643); 15-digit ones are all digits. */
    private static boolean idCardValid(String card) {
        if (card.matches("\\d{15}")) {
            return true;
        }
        if (!card.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == card.charAt(17);
    }

    // 5x7 pixel digits 0-9, row by row
    private static final String[] GLYPHS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** A picture of the digits, each pixel drawn 3x3, dark on light. */
    private static byte[] png(String text) throws StubServer.ApiException {
        BufferedImage image = new BufferedImage(text.length() * 21 + 9, 33, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xEEF2F8);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = GLYPHS[text.charAt(i) - '0'];
            for (int p = 0; p < 35; p++) {
                if (glyph.charAt(p) == '1') {
                    for (int d = 0; d < 9; d++) {
                        image.setRGB(9 + i * 21 + p % 5 * 3 + d % 3, 6 + p / 5 * 3 + d / 3, 0x2F4A7C);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new StubServer.ApiException(500, "图形验证码生成失败");
        }
        return out.toByteArray();
    }
}
