// Stand-in server: the rest of the user's health book at msb/{userId}: saving the mother's base info,
// her record flags (kept on the base info row), adding a child, the pre-pregnancy self record, and a
// child's vaccine schedule (the seeded vaccines by age, with the days the child was given them).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class HealthBookHandlers {

    static void register(BackendServer server) {
        server.route("msb/{userId}/SaveBaseInfo.action", r -> {
            if (isEmpty(r.get("mName")) || isEmpty(r.get("mTel"))) {
                return fail("请填写妈妈姓名和联系电话");
            }
            JsonObject info = row(server, "baseInfos", r);
            info.addProperty("mName", r.get("mName"));
            info.addProperty("mTel", r.get("mTel"));
            return ok();
        });
        server.route("msb/{userId}/Record.action", r -> {
            JsonObject info = server.find("baseInfos", "userId", r.get("userId"));
            return entity(info == null ? new JsonObject() : info);
        });
        server.route("msb/{userId}/AddChild.action", r -> {
            if (isEmpty(r.get("name")) || isEmpty(r.get("sex")) || isEmpty(r.get("birthDay"))) {
                return fail("请填写宝宝姓名、性别和出生日期");
            }
            JsonObject child = new JsonObject();
            for (String field : new String[]{"userId", "name", "sex", "birthDay", "birthType", "allergy"}) {
                child.addProperty(field, r.get(field));
            }
            // The first child is the one the health book shows.
            child.addProperty("flag", server.where("children", row -> row.get("userId").getAsString().equals(r.get("userId"))).isEmpty() ? 0 : 1);
            server.insert("children", child);
            return ok();
        });
        server.route("msb/{userId}/UnPregnantSelf.action", r -> {
            JsonObject self = server.find("selfRecords", "userId", r.get("userId"));
            return entity(self == null ? JsonNull.INSTANCE : self);
        });
        server.route("msb/{userId}/SaveUnPregnantSelf.action", r -> {
            JsonObject self = row(server, "selfRecords", r);
            r.params.forEach(self::addProperty);
            return ok();
        });
        server.route("msb/{userId}/VaccineTime.action", r -> {
            JsonObject child = child(server, r);
            if (child == null) {
                return fail("宝宝不存在");
            }
            JsonObject schedule = new JsonObject();
            for (JsonObject vaccine : server.where("vaccines", row -> true)) {
                String age = vaccine.get("age").getAsString();
                if (!schedule.has(age)) {
                    schedule.add(age, new JsonArray());
                }
                JsonObject dose = new JsonObject();
                dose.add("id", vaccine.get("id"));
                dose.add("name", vaccine.get("name"));
                dose.add("finish", finishes(child).get(vaccine.get("id").getAsString()));
                schedule.getAsJsonArray(age).add(dose);
            }
            return entity(schedule);
        });
        server.route("msb/{userId}/VaccineFinish.action", r -> {
            JsonObject child = child(server, r);
            if (child == null || server.find("vaccines", "id", r.get("vaccineId")) == null) {
                return fail("疫苗不存在");
            }
            if ("null".equals(r.get("finish"))) {
                finishes(child).remove(r.get("vaccineId"));
            } else {
                finishes(child).addProperty(r.get("vaccineId"), r.get("finish"));
            }
            return ok();
        });
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The user's row of a table, added if there is none yet. */
    private static JsonObject row(BackendServer server, String table, BackendServer.Request r) {
        JsonObject row = server.find(table, "userId", r.get("userId"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", r.get("userId"));
            server.table(table).add(row);
        }
        return row;
    }

    /** The user's child "childId", or null. */
    private static JsonObject child(BackendServer server, BackendServer.Request r) {
        List<JsonObject> rows = server.where("children", row -> row.get("id").getAsString().equals(r.get("childId"))
                && row.get("userId").getAsString().equals(r.get("userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The days the child was given each vaccine, by vaccine id. */
    private static JsonObject finishes(JsonObject child) {
        if (!child.has("finishes")) {
            child.add("finishes", new JsonObject());
        }
        return child.getAsJsonObject("finishes");
    }
}
