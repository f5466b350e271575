// Stand-in server: the home header's stage cards (the pregnancy week, the baby's days) computed
// from the dates sent, and the user's latest health-check machine readings.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Collections;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;

class HomeTopHandlers {

    static void register(BackendServer server) {
        // A pregnancy lasts 280 days to the due date: the days gone so far, and the week's fetus pictures.
        server.route("CHome/TopIn.action", r -> {
            Long days = daysSince(r.get("confinementDate"));
            if (days == null) {
                return fail("预产期不正确");
            }
            JsonObject in = new JsonObject();
            in.addProperty("days", 280 + days);
            in.addProperty("icon", r.baseUrl + "img/fetus_" + (280 + days) / 7 + ".png");
            in.addProperty("iconSmall", r.baseUrl + "img/fetus_" + (280 + days) / 7 + "_s.png");
            return list(Collections.singletonList(in));
        });
        // The baby's age in days; each detail page is the day after the one asked for.
        server.route("CHome/TopAf.action", r -> {
            Long days = daysSince(r.get("bBrith"));
            return days == null ? fail("出生日期不正确") : list(Collections.singletonList(day(days)));
        });
        server.route("CHome/TopAfDetail.action", r ->
                list(Collections.singletonList(day(r.getInt("period", 0) + 1L))));
        server.route("CHealth/MachineData.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject data = server.find("machineData", "userId", r.user.get("id").getAsString());
            return data == null ? fail("暂无检测数据") : entity(data);
        });
    }

    /** Days from the date "yyyy-MM-dd" to today, negative before it; null if unreadable. */
    private static Long daysSince(String date) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    private static JsonObject day(long days) {
        JsonObject day = new JsonObject();
        day.addProperty("days", days);
        return day;
    }
}
