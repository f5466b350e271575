// Stand-in server: knowledge, articles, videos and lives, and the daily-task score.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.HomeHandlers.forCity;
import static backend.HomeHandlers.forStage;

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
        server.route("CVideo/Videos.action", r -> list(page(server.where("videos", row -> !row.has("liveStatus")
                        && matches(row, "groupId", r.get("groupId")) && matches(row, "type", r.get("type"))
                        && forCity(row, r.get("cityName"))),
                r.getInt("start", 0), r.getInt("count", 10))));
        server.route("CVideo/Lives.action", r -> list(page(server.where("videos", row -> row.has("liveStatus")
                        && matches(row, "groupId", r.get("groupId")) && forCity(row, r.get("cityName"))),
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
        server.route("CScore/Add.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject task = server.find("focus", "id", String.valueOf(r.get("dsId")));
            if (task == null) {
                return fail("任务不存在");
            }
            task.addProperty("done", "true");
            int score = Integer.parseInt(r.user.get("score").getAsString()) + task.get("score").getAsInt();
            r.user.addProperty("score", String.valueOf(score));
            return ok();
        });
    }

    /** An empty or missing filter value matches every row. */
    static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || (row.has(field) && row.get(field).getAsString().equals(value));
    }
}
