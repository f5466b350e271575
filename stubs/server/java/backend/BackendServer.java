// Stand-in for the app's backend server (it can't be had): a small HTTP server on the JDK's
// HttpServer that answers the app's API paths from an in-memory store seeded from
// stubs/server/seed.json. Sign-in is a plain stand-in: the seeded users and passwords.
package backend;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class BackendServer {

    public interface Handler {
        JsonObject handle(Request request);
    }

    /** One call: its path and query/form parameters, the signed-in user, and the server's own URL. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public JsonObject user;
        public String baseUrl;
        String sessionId;

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private JsonObject db;
    private HttpServer http;

    public BackendServer() {
        reset();
        UserHandlers.register(this);
        HomeHandlers.register(this);
        ContentHandlers.register(this);
        HospitalHandlers.register(this);
        QuestionHandlers.register(this);
        ConsultHandlers.register(this);
        PeriodHandlers.register(this);
        BabyHandlers.register(this);
        ReportHandlers.register(this);
        DailyHandlers.register(this);
        PersonHandlers.register(this);
        HealthBookHandlers.register(this);
        MediaHandlers.register(this);
        HomeTopHandlers.register(this);
        AreaHandlers.register(this);
    }

    /** Forgets every change and session: the store is the seed again. */
    public synchronized void reset() {
        try {
            db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/seed.json not readable", e);
        }
        sessions.clear();
    }

    /** path: an API path; a segment written {name} matches any value and passes it as parameter name. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.baseUrl = url();
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";\\s*")) {
                if (part.startsWith("JSESSIONID=")) {
                    request.sessionId = part.substring("JSESSIONID=".length());
                }
            }
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject answer;
        int code = 200;
        synchronized (this) {
            Integer userId = request.sessionId == null ? null : sessions.get(request.sessionId);
            request.user = userId == null ? null : find("users", "id", String.valueOf(userId));
            Handler handler = match(path, request.params);
            if (handler == null) {
                code = 404;
                answer = fail("no such path: " + path);
            } else {
                answer = handler.handle(request);
            }
        }
        if (answer.has("_session")) {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + answer.remove("_session").getAsString() + "; Path=/");
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Handler match(String path, Map<String, String> params) {
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                params.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the store ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (filter.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first row whose field has the given value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, row -> row.has(field) && row.get(field).getAsString().equals(value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement existing : table(table)) {
            max = Math.max(max, existing.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** Starts a session for the user; the answer sets its cookie. */
    public JsonObject signIn(JsonObject user, JsonObject answer) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user.get("id").getAsInt());
        answer.addProperty("_session", session);
        return answer;
    }

    /** Ends the caller's session. */
    public void signOut(Request request) {
        sessions.remove(request.sessionId);
    }

    // ---- answers ----

    public static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "");
        return answer;
    }

    public static JsonObject entity(JsonElement entity) {
        JsonObject answer = ok();
        answer.add("entity", entity);
        return answer;
    }

    public static JsonObject list(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }

    /** rows[start, start + count), as far as there are rows. */
    public static List<JsonObject> page(List<JsonObject> rows, int start, int count) {
        int from = Math.min(Math.max(start, 0), rows.size());
        return rows.subList(from, Math.min(from + count, rows.size()));
    }

    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", message);
        return answer;
    }

    /** Runs the server on the port given (default 8321) until the process ends. */
    public static void main(String[] args) throws IOException {
        String url = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("backend stand-in at " + url);
    }
}
