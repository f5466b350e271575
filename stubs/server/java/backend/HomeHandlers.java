// Stand-in server: the home page's tools, ads, quizzes, votes, summary, today's focus and link table.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static backend.BackendServer.entity;
import static backend.BackendServer.list;
import static backend.BackendServer.page;
import static backend.ContentHandlers.doneToday;

class HomeHandlers {

    static void register(BackendServer server) {
        // Tools in groups by their "group" number (none is the first group, the one the home grid shows).
        server.route("CHome/Tools.action", r -> {
            TreeMap<Integer, JsonArray> groups = new TreeMap<>();
            groups.put(0, new JsonArray());
            for (JsonObject tool : server.where("tools", row -> forStage(row, r.get("pregnantStage")) && forCity(row, r.get("cityName")))) {
                groups.computeIfAbsent(tool.has("group") ? tool.get("group").getAsInt() : 0, g -> new JsonArray()).add(tool);
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonArray tools : groups.values()) {
                JsonObject group = new JsonObject();
                group.add("tools", tools);
                list.add(group);
            }
            return list(list);
        });
        // advType 1 is the home page: all its ads (the app sorts out banners, floating and popup
        // ads); another type only the ads of that place.
        server.route("CHome/Advertisements.action", r -> list(server.where("ads", row ->
                (r.getInt("advType", 1) == 1 || row.get("advLocalType").getAsInt() == r.getInt("advType", 1))
                        && forStage(row, r.get("pregnantStage")) && forCity(row, r.get("cityName")))));
        server.route("CHome/PkList.action", r -> {
            // A vote: moduleType is the PK's id, moduleId the side ("1" A, "2" B).
            JsonObject pk = server.find("pks", "id", r.get("moduleType"));
            if (pk != null) {
                String side = "1".equals(r.get("moduleId")) ? "aNum" : "bNum";
                pk.addProperty(side, pk.get(side).getAsInt() + 1);
            }
            return list(server.where("pks", row -> forCity(row, r.get("cityName"))));
        });
        server.route("CHome/RumourList.action", r -> list(server.where("rumours", row -> forCity(row, r.get("cityName")))));
        server.route("CHome/Summary.action", r -> {
            JsonObject summary = new JsonObject();
            summary.add("rm", array(page(server.where("rumours", row -> forCity(row, r.get("cityName"))), 0, 1)));
            summary.add("pk", array(page(server.where("pks", row -> forCity(row, r.get("cityName"))), 0, 1)));
            summary.add("article", array(page(server.where("articles", row -> forStage(row, r.get("pregnantStage"))
                    && forCity(row, r.get("cityName"))), 0, 5)));
            return entity(summary);
        });
        server.route("CHome/TodayFocus.action", r -> {
            String stage = r.user == null ? "0" : r.user.get("pregnantStage").getAsString();
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject task : server.where("focus", row -> forStage(row, stage))) {
                JsonObject copy = task.deepCopy();
                copy.addProperty("done", String.valueOf(r.user != null && doneToday(server, r.user, task)));
                tasks.add(copy);
            }
            return list(tasks);
        });
        server.route("CHome/UrlSchemes.action", r -> list(server.where("urlSchemes", row -> true)));
    }

    /** Rows without "stages" are for everybody; else the stage must be listed. */
    static boolean forStage(JsonObject row, String stage) {
        if (!row.has("stages")) {
            return true;
        }
        for (JsonElement s : row.getAsJsonArray("stages")) {
            if (s.getAsString().equals(stage)) {
                return true;
            }
        }
        return false;
    }

    /** Rows without "city" are for every city. */
    static boolean forCity(JsonObject row, String city) {
        return !row.has("city") || row.get("city").getAsString().equals(city);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
