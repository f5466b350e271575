// Stand-in server: lectures and media. Audio playlists with a score claimed once per user and
// audio, videos and lives by special and page, a video with its comments, specials by code.
// Media addresses point at this server under audio/, video/ and live/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.ContentHandlers.matches;
import static backend.ContentHandlers.sorted;
import static backend.HomeHandlers.array;

class MediaHandlers {

    static void register(BackendServer server) {
        server.route("CAudio/Detail.action", r -> {
            JsonObject audio = server.find("audios", "id", String.valueOf(r.get("id")));
            return audio == null ? fail("音频不存在") : entity(audio(server, audio, r));
        });
        server.route("CAudio/List.action", r -> {
            List<JsonObject> audios = new ArrayList<>();
            for (JsonObject audio : server.where("audios", row -> matches(row, "type", r.get("type")))) {
                audios.add(audio(server, audio, r));
            }
            return list(audios);
        });
        server.route("CAudio/Record.action", r -> {
            JsonObject audio = server.find("audios", "id", String.valueOf(r.get("id")));
            if (r.user == null) {
                return fail("请先登录");
            } else if (audio == null) {
                return fail("音频不存在");
            } else if (recorded(server, audio, r.user)) {
                return fail("积分已领取");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", r.user.get("id").getAsString());
            record.addProperty("audioId", audio.get("id").getAsString());
            server.insert("audioRecords", record);
            int score = Integer.parseInt(r.user.get("score").getAsString()) + audio.get("score").getAsInt();
            r.user.addProperty("score", String.valueOf(score));
            return ok();
        });
        server.route("CVideo/CategoryVideos.action", r -> {
            List<JsonObject> rows = sorted(server.where("videos", row -> inSpecial(row, "id", r.get("sourceId"))
                    && inSpecial(row, "code", r.get("categoryCode"))), r.get("order"));
            int count = r.getInt("count", 10);
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : page(rows, r.getInt("page", 0) * count, count)) {
                videos.add(video(server, video, r));
            }
            return list(videos);
        });
        server.route("CVideo/Detail.action", r -> {
            JsonObject video = server.find("videos", "id", String.valueOf(r.get("id")));
            if (video == null) {
                return fail("视频不存在");
            }
            JsonObject detail = video(server, video, r);
            detail.add("comments", array(comments(server, video)));
            return entity(detail);
        });
        server.route("CVideo/Specials.action", r -> {
            List<JsonObject> specials = server.where("specials", row -> matches(row, "code", r.get("code")));
            for (JsonObject special : specials) {
                special.addProperty("counts", server.where("videos", row ->
                        inSpecial(row, "id", special.get("id").getAsString())).size());
            }
            return list(specials);
        });
    }

    /** A copy with its address and, for a signed-in user, isRecord "1" once claimed, else "0". */
    private static JsonObject audio(BackendServer server, JsonObject audio, BackendServer.Request r) {
        JsonObject copy = audio.deepCopy();
        copy.addProperty("url", r.baseUrl + "audio/" + audio.get("id").getAsString() + ".mp3");
        copy.addProperty("isRecord", r.user == null ? "" : recorded(server, audio, r.user) ? "1" : "0");
        return copy;
    }

    private static boolean recorded(BackendServer server, JsonObject audio, JsonObject user) {
        return !server.where("audioRecords", row -> row.get("audioId").getAsString().equals(audio.get("id").getAsString())
                && row.get("userId").getAsString().equals(user.get("id").getAsString())).isEmpty();
    }

    /** A copy with its address (a live streams from live/) and its comments counted. */
    private static JsonObject video(BackendServer server, JsonObject video, BackendServer.Request r) {
        JsonObject copy = video.deepCopy();
        String id = video.get("id").getAsString();
        copy.addProperty("url", r.baseUrl + (video.has("liveStatus") ? "live/" + id + ".m3u8" : "video/" + id + ".mp4"));
        copy.addProperty("replyCount", comments(server, video).size());
        return copy;
    }

    private static List<JsonObject> comments(BackendServer server, JsonObject video) {
        return server.where("comments", row -> row.get("videoId").getAsString().equals(video.get("id").getAsString()));
    }

    /** An empty or missing value matches every video; else one of its specials has it in field. */
    static boolean inSpecial(JsonObject video, String field, String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        if (video.has("specials")) {
            for (JsonElement special : video.getAsJsonArray("specials")) {
                if (special.getAsJsonObject().get(field).getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
