/*
 * Stand-in for the app's back end, which can't be had here: a small working server on the JDK's
 * com.sun.net.httpserver with Gson. It loads its seed data (resources/seed/*.json) at start, keeps
 * everything users change in memory, and answers only the endpoints the app calls, each computed
 * from the request and its state, in the app's envelope {"code":..,"message":..,"data":..}.
 * Start: java stubserver.StubServer [port] (see README); tests start it in-process on a free port.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    static final String[] SEEDS = {"site", "accounts", "dict", "companies", "jobs", "resumes", "interviews", "announcements", "home", "company_info", "manage", "phrases"};
    static final Gson GSON = new Gson();

    /** The server's whole state: the seed files by name, changed in place as users act. */
    final Map<String, JsonObject> db = new HashMap<>();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    final AccountApi accounts;
    final ResumeApi resumes;

    public interface Handler {
        Object handle(Req req) throws ApiException;
    }

    /** A refusal with the code and message the app shows. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public StubServer() {
        for (String name : SEEDS) {
            InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json");
            db.put(name, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        new SiteApi(this);
        accounts = new AccountApi(this);
        resumes = new ResumeApi(this);
        // job detail, company page
        new JobApi(this);
        // home page and job lists
        new HomeApi(this);
        // the seeker's own pages
        new SeekerApi(this);
        // company info
        new CompanyApi(this);
        // company jobs and resumes
        new JobManageApi(this);
    }

    public JsonObject seed(String name) {
        return db.get(name);
    }

    /** The array under key in a seed file, e.g. array("jobs", "jobs"). */
    public JsonArray array(String seed, String key) {
        return db.get(seed).getAsJsonArray(key);
    }

    /** The object with this id in the array, or null. */
    public static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the company is VIP today: flagged so, and its plan (manage rights) not yet expired. */
    public boolean vip(JsonObject company) {
        for (JsonElement e : array("manage", "rights")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("company_id").equals(company.get("id"))) {
                return company.get("is_vip").getAsBoolean() && LocalDate.parse(plan.get("vip_expired_at").getAsString()).isAfter(LocalDate.now());
            }
        }
        return false;
    }

    /** One page (1-based) of a list. */
    public static JsonArray page(List<JsonElement> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** The number of pages a list of this many rows takes. */
    public static int lastPage(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    public void on(String path, Handler handler) {
        routes.put("/" + path, handler);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.getOrDefault(path, routes.get(path.substring(0, path.lastIndexOf('/') + 1)));
        try {
            if (handler == null) {
                throw new ApiException(404, "接口不存在");
            }
            Object data;
            synchronized (this) {
                data = handler.handle(new Req(this, exchange));
            }
            if (data instanceof byte[]) {
                reply(exchange, "image/png", (byte[]) data);
                return;
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "ok");
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (ApiException e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器错误");
        }
        reply(exchange, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with these bytes (an envelope, or a picture a handler returns as byte[]). */
    private static void reply(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: its form or query parameters, uploaded file, and the logged-in user. */
    public static class Req {
        final StubServer server;
        final Map<String, String> params = new HashMap<>();
        final String token;
        /** The site the app chose (0 while none is chosen). */
        final String site;
        /** The path asked for, and the address the app reached this server at. */
        final String path, base;
        byte[] file;
        String fileName;

        Req(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.token = exchange.getRequestHeaders().getFirst("token");
            this.site = exchange.getRequestHeaders().getFirst("siteId");
            this.path = exchange.getRequestURI().getPath();
            this.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                if (headers.contains("filename=\"")) {
                    fileName = new String(between(headers, "filename=\"", "\"").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String start, String end) {
            int i = s.indexOf(start);
            return i < 0 ? null : s.substring(i + start.length(), s.indexOf(end, i + start.length()));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        public String str(String key) {
            return params.get(key);
        }

        public String need(String key, String message) throws ApiException {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiException(400, message);
            }
            return value.trim();
        }

        public int num(String key, int otherwise) {
            String value = params.get(key);
            try {
                return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The rows of the site the app chose, the config's site while none is; a row without site_id is the config's site's. */
        public List<JsonElement> ofSite(JsonArray rows) {
            String main = server.seed("site").getAsJsonObject("config").get("siteId").getAsString();
            String chosen = site == null || site.equals("0") ? main : site;
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement row : rows) {
                if (chosen.equals(row.getAsJsonObject().has("site_id") ? row.getAsJsonObject().get("site_id").getAsString() : main)) {
                    out.add(row);
                }
            }
            return out;
        }

        /** The logged-in account of this request, or null. */
        public JsonObject user() {
            return server.accounts.userByToken(token);
        }

        /** The logged-in account, or a refusal asking to log in. */
        public JsonObject login() throws ApiException {
            JsonObject user = user();
            if (user == null) {
                throw new ApiException(401, "请先登录");
            }
            return user;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new StubServer().start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }
}
