// Stand-in server: today's notices by type, and the day-by-day changes of the baby (by its age), the
// fetus (by the day since the last period) and the mother (by the day since the delivery).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.list;
import static backend.BackendServer.page;

class DailyHandlers {

    static void register(BackendServer server) {
        server.route("CHome/Notices.action", r -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject row : page(server.where("notices", n -> n.get("type").getAsString().equals(r.get("type"))),
                    r.getInt("page", 0) * 10, 10)) {
                JsonObject notice = row.deepCopy();
                if ("1".equals(notice.get("openType").getAsString())) {
                    notice.addProperty("openBody", r.baseUrl + notice.get("openBody").getAsString());
                }
                notices.add(notice);
            }
            return list(notices);
        });
        changes(server, "Baby", "bBrith", "month", 30, "%d个月%d天");
        changes(server, "Fetus", "lastPeriod", "pregnantWeek", 7, "孕%d周%d天");
        changes(server, "Mother", "bBrith", "week", 7, "产后%d周%d天");
    }

    /**
     * Ten days from "days" on (-1: the user's own day today, counted from the user's startField), or
     * with before=1 the ten days before it; each day has the text of the stage (from..to) it lies in.
     */
    private static void changes(BackendServer server, String kind, String startField, String label, int unit, String format) {
        String table = kind.toLowerCase() + "Changes";
        server.route("CTools/" + kind + "Changes.action", r -> {
            List<JsonObject> stages = server.where(table, row -> true);
            int last = stages.get(stages.size() - 1).get("to").getAsInt();
            int day = r.getInt("days", -1);
            if (day == -1) {
                String start = r.user == null ? "" : r.user.get(startField).getAsString();
                day = start.isEmpty() ? 0 : (int) Math.max(0, Math.min(last, ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.now())));
            }
            boolean before = r.getInt("before", 0) == 1;
            List<JsonObject> days = new ArrayList<>();
            for (int d = before ? Math.max(0, day - 10) : day; d < (before ? day : day + 10) && d <= last; d++) {
                for (JsonObject stage : stages) {
                    if (stage.get("from").getAsInt() <= d && d <= stage.get("to").getAsInt()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("days", d);
                        row.addProperty(label, String.format(format, d / unit, d % unit));
                        row.addProperty("content", stage.get("content").getAsString());
                        days.add(row);
                    }
                }
            }
            return list(days);
        });
    }
}
