// Stand-in server: today's notices by type, and the day-by-day changes of the baby (by its age), the
// fetus (by the day since the last period) and the mother (by the day since the delivery).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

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
        // the baby's age in calendar months and days since the birthday, as the app's home shows it
        changes(server, "Baby", "bBrith", "month", (start, d) -> {
            Period age = Period.between(start, start.plusDays(d));
            long months = age.toTotalMonths();
            return (months >= 12 ? months / 12 + "岁" : "") + months % 12 + "个月" + age.getDays() + "天";
        });
        changes(server, "Fetus", "lastPeriod", "pregnantWeek", (start, d) -> String.format("孕%d周%d天", d / 7, d % 7));
        changes(server, "Mother", "bBrith", "week", (start, d) -> String.format("产后%d周%d天", d / 7, d % 7));
    }

    /**
     * Ten days from "days" on (-1: the user's own day today, counted from the user's startField), or
     * with before=1 the ten days before it; each day has the text of the stage (from..to) it lies in,
     * and its label from the start date (today without one) and the day.
     */
    private static void changes(BackendServer server, String kind, String startField, String label,
                                BiFunction<LocalDate, Integer, String> labels) {
        String table = kind.toLowerCase() + "Changes";
        server.route("CTools/" + kind + "Changes.action", r -> {
            List<JsonObject> stages = server.where(table, row -> true);
            int last = stages.get(stages.size() - 1).get("to").getAsInt();
            int day = r.getInt("days", -1);
            String given = r.user == null ? "" : r.user.get(startField).getAsString();
            LocalDate start = given.isEmpty() ? LocalDate.now() : LocalDate.parse(given);
            if (day == -1) {
                day = (int) Math.max(0, Math.min(last, ChronoUnit.DAYS.between(start, LocalDate.now())));
            }
            boolean before = r.getInt("before", 0) == 1;
            List<JsonObject> days = new ArrayList<>();
            for (int d = before ? Math.max(0, day - 10) : day; d < (before ? day : day + 10) && d <= last; d++) {
                for (JsonObject stage : stages) {
                    if (stage.get("from").getAsInt() <= d && d <= stage.get("to").getAsInt()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("days", d);
                        row.addProperty(label, labels.apply(start, d));
                        row.addProperty("content", stage.get("content").getAsString());
                        days.add(row);
                    }
                }
            }
            return list(days);
        });
    }
}
