// Stand-in server: the feed, diaper and sleep records of the signed-in user's children, the latest
// of each kind and a day's counts; and the child the health book shows.
package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.HomeHandlers.array;

class BabyHandlers {
    /** The kinds of record: their table, the field holding their time, and their name in the counts. */
    private static final String[][] KINDS = {{"feeds", "recordTime", "喂奶"}, {"diapers", "recordTime", "换尿布"},
            {"sleeps", "inTime", "睡眠"}};

    static void register(BackendServer server) {
        server.route("CBaby/AddFeed.action", r -> save(server, r, "feeds", "type", "recordTime", "lnMin", "rnMin", "bfbMl", "bfmMl"));
        server.route("CBaby/AddDiaper.action", r -> save(server, r, "diapers", "type", "recordTime", "shitShape", "shitColor", "peeColor"));
        server.route("CBaby/AddSleep.action", r -> save(server, r, "sleeps", "inTime", "outTime"));
        server.route("CBaby/Latest.action", r -> {
            String refused = refusal(server, r);
            if (refused != null) {
                return fail(refused);
            }
            JsonObject latest = new JsonObject();
            String[] names = {"nurse", "diaper", "sleep"};
            for (int i = 0; i < KINDS.length; i++) {
                List<JsonObject> rows = records(server, r, KINDS[i], "");
                if (!rows.isEmpty()) {
                    JsonObject row = rows.get(rows.size() - 1).deepCopy();
                    for (String field : new String[]{"recordTime", "inTime", "outTime"}) {
                        if (row.has(field)) {
                            row.addProperty(field, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(time(row, field)));
                        }
                    }
                    if (row.has("inTime")) {
                        row.addProperty("calculate", String.valueOf(seconds(rows.get(rows.size() - 1))));
                    }
                    latest.add(names[i], row);
                }
            }
            return entity(latest);
        });
        server.route("CBaby/Count.action", r -> {
            String refused = refusal(server, r);
            if (refused != null) {
                return fail(refused);
            }
            List<JsonObject> statistic = new ArrayList<>();
            List<JsonObject> detail = new ArrayList<>();
            for (String[] kind : KINDS) {
                List<JsonObject> rows = records(server, r, kind, r.get("date"));
                if (!rows.isEmpty()) {
                    JsonObject total = new JsonObject();
                    total.addProperty("name", kind[2]);
                    total.addProperty("count", rows.size());
                    statistic.add(total);
                }
                for (JsonObject row : rows) {
                    JsonObject item = new JsonObject();
                    item.addProperty("time", row.get(kind[1]).getAsString().substring(11));
                    item.addProperty("name", kind[0].equals("sleeps") ? kind[2] : name(row));
                    item.addProperty("content", content(row));
                    detail.add(item);
                }
            }
            detail.sort(Comparator.comparing(item -> item.get("time").getAsString()));
            JsonObject count = new JsonObject();
            count.add("statistic", array(statistic));
            count.add("detail", array(detail));
            return entity(count);
        });
        server.route("msb/{userId}/SelectChild.action", r -> {
            List<JsonObject> children = server.where("children", row -> row.get("userId").getAsString().equals(r.get("userId")));
            if (children.stream().noneMatch(row -> row.get("id").getAsString().equals(r.get("childId")))) {
                return fail("宝宝不存在");
            }
            for (JsonObject row : children) {
                row.addProperty("flag", row.get("id").getAsString().equals(r.get("childId")) ? 0 : 1);
            }
            return ok();
        });
    }

    /** Why the call may not touch the child "babyId", or null. */
    private static String refusal(BackendServer server, BackendServer.Request r) {
        if (r.user == null) {
            return "请先登录";
        }
        return server.where("children", row -> row.get("id").getAsString().equals(r.get("babyId"))
                && row.get("userId").getAsString().equals(r.user.get("id").getAsString())).isEmpty() ? "宝宝不存在" : null;
    }

    /** Times are "yyyy-MM-dd HH:mm"; minutes and millilitres are whole numbers (empty = 0). */
    private static JsonObject save(BackendServer server, BackendServer.Request r, String table, String... fields) {
        String refused = refusal(server, r);
        if (refused != null) {
            return fail(refused);
        }
        JsonObject row = new JsonObject();
        row.addProperty("babyId", r.get("babyId"));
        for (String field : fields) {
            if (field.endsWith("Min") || field.endsWith("Ml")) {
                row.addProperty(field, r.getInt(field, 0));
            } else {
                row.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            if (field.endsWith("Time") && time(row, field) == null) {
                return fail("时间格式不正确");
            }
        }
        server.insert(table, row);
        return ok();
    }

    /** The child's records of one kind whose time starts with the prefix, oldest first. */
    private static List<JsonObject> records(BackendServer server, BackendServer.Request r, String[] kind, String prefix) {
        List<JsonObject> rows = server.where(kind[0], row -> row.get("babyId").getAsString().equals(r.get("babyId"))
                && row.get(kind[1]).getAsString().startsWith(prefix == null ? "" : prefix));
        rows.sort(Comparator.comparing(row -> row.get(kind[1]).getAsString()));
        return rows;
    }

    private static Date time(JsonObject row, String field) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        try {
            String text = row.get(field).getAsString();
            return text.length() == 16 ? format.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static long seconds(JsonObject sleep) {
        return (time(sleep, "outTime").getTime() - time(sleep, "inTime").getTime()) / 1000;
    }

    private static String name(JsonObject row) {
        String type = row.get("type").getAsString();
        if (!row.has("lnMin")) {
            return type;
        }
        return "1".equals(type) ? "母乳亲喂" : "2".equals(type) ? "母乳瓶喂" : "奶粉";
    }

    private static String content(JsonObject row) {
        if (row.has("inTime")) {
            long minutes = seconds(row) / 60;
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        }
        if (row.has("lnMin")) {
            String type = row.get("type").getAsString();
            return "1".equals(type) ? "左" + row.get("lnMin").getAsInt() + "分 右" + row.get("rnMin").getAsInt() + "分"
                    : row.get("2".equals(type) ? "bfbMl" : "bfmMl").getAsInt() + "ml";
        }
        StringBuilder text = new StringBuilder();
        for (String field : new String[]{"shitShape", "shitColor", "peeColor"}) {
            if (!row.get(field).getAsString().isEmpty()) {
                text.append(text.length() == 0 ? "" : " ").append(row.get(field).getAsString());
            }
        }
        return text.toString();
    }
}
