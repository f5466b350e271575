// Stand-in server: knowledge, articles, videos and lives, and the daily-task score.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.HomeHandlers.forCity;
import static backend.HomeHandlers.forStage;
import static backend.MediaHandlers.inSpecial;

class ContentHandlers {

    static void register(BackendServer server) {
        server.route("CKnowledge/Health.action", r -> list(page(server.where("knowledge", row ->
                forStage(row, r.get("pregnantStage")) && forCity(row, r.get("cityName"))), r.getInt("start", 0), r.getInt("count", 10))));
        server.route("CKnowledge/List.action", r -> list(server.where("knowledge", row -> true)));
        server.route("CKnowledge/Search.action", r -> {
            String words = r.get("keywords") == null ? "" : r.get("keywords");
            return list(server.where("knowledge", row -> row.get("title").getAsString().contains(words)));
        });
        server.route("CArticle/List.action", r -> {
            long lastId = Long.parseLong(r.get("lastId") == null ? "0" : r.get("lastId"));
            List<JsonObject> rows = server.where("articles", row -> forCity(row, r.get("cityName"))
                    && (lastId <= 0 || row.get("id").getAsLong() < lastId));
            return list(page(rows, r.getInt("start", 0), r.getInt("count", 10)));
        });
        server.route("CVideo/Videos.action", r -> list(page(sorted(server.where("videos", row -> !row.has("liveStatus")
                        && matches(row, "groupId", r.get("groupId")) && matches(row, "type", r.get("type"))
                        && inSpecial(row, "id", r.get("sourceId")) && forCity(row, r.get("cityName"))), r.get("order")),
                r.getInt("start", 0), r.getInt("count", 10))));
        server.route("CVideo/Lives.action", r -> list(page(sorted(server.where("videos", row -> row.has("liveStatus")
                        && matches(row, "groupId", r.get("groupId")) && forCity(row, r.get("cityName"))), r.get("order")),
                r.getInt("start", 0), r.getInt("count", 10))));
        server.route("CVideo/LiveStatus.action", r -> {
            JsonObject video = server.find("videos", "id", String.valueOf(r.get("id")));
            if (video == null || !video.has("liveStatus")) {
                return fail("直播不存在");
            }
            JsonObject status = new JsonObject();
            status.addProperty("liveStatus", video.get("liveStatus").getAsString());
            status.addProperty("playUrl", r.baseUrl + "live/" + video.get("id").getAsString() + ".m3u8");
            return entity(status);
        });
        // A task is done per user and day: its score is added once a day.
        server.route("CScore/Add.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject task = server.find("focus", "id", String.valueOf(r.get("dsId")));
            if (task == null) {
                return fail("任务不存在");
            } else if (doneToday(server, r.user, task)) {
                return fail("积分已领取");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", r.user.get("id").getAsString());
            record.addProperty("taskId", task.get("id").getAsString());
            record.addProperty("day", LocalDate.now().toString());
            server.insert("taskRecords", record);
            int score = Integer.parseInt(r.user.get("score").getAsString()) + task.get("score").getAsInt();
            r.user.addProperty("score", String.valueOf(score));
            return ok();
        });
    }

    /** Whether the user has finished the task today. */
    static boolean doneToday(BackendServer server, JsonObject user, JsonObject task) {
        return !server.where("taskRecords", row -> row.get("userId").getAsString().equals(user.get("id").getAsString())
                && row.get("taskId").getAsString().equals(task.get("id").getAsString())
                && row.get("day").getAsString().equals(LocalDate.now().toString())).isEmpty();
    }

    /**
     * The rows sorted as the app's order names them: fields in snake_case ("live_start_time" is
     * liveStartTime), then "desc" or "asc"; numbers by value, rows without the field first.
     */
    static List<JsonObject> sorted(List<JsonObject> rows, String order) {
        List<String> fields = new ArrayList<>(Arrays.asList(order == null ? new String[0] : order.split(",")));
        boolean desc = fields.remove("desc");
        fields.remove("asc");
        Comparator<JsonObject> by = (a, b) -> 0;
        for (String field : fields) {
            StringBuilder name = new StringBuilder();
            for (String part : field.split("_")) {
                name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            }
            by = by.thenComparing((a, b) -> compare(a.get(name.toString()), b.get(name.toString())));
        }
        rows.sort(desc ? by.reversed() : by);
        return rows;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        } else if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    /** An empty or missing filter value matches every row. */
    static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || (row.has(field) && row.get(field).getAsString().equals(value));
    }
}
