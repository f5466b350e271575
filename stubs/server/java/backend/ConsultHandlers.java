// Stand-in server: remote consultation (the user's consultations with their doctors, a doctor's
// service for the user and buying one, the application with its pictures, ending a consultation).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.ContentHandlers.matches;

class ConsultHandlers {

    static void register(BackendServer server) {
        server.route("CConsult/MyConsults.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject consult : mine(server, r)) {
                JsonObject doctor = server.find("doctors", "id", consult.get("d_id").getAsString());
                if (matches(doctor, "city", r.get("city")) && matches(doctor, "hospital", r.get("hospital"))
                        && matches(doctor, "department", r.get("department"))) {
                    JsonObject row = consult.deepCopy();
                    for (Map.Entry<String, JsonElement> field : doctor.entrySet()) {
                        row.add("d_" + field.getKey(), field.getValue());
                    }
                    row.add("d_headPic", doctor.get("headPicUrl"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt(row -> row.get("id").getAsInt()));
            if (!"asc".equals(r.get("sequence"))) {
                Collections.reverse(rows);
            }
            return list(rows);
        });
        server.route("CConsult/DoctorService.action", r -> {
            JsonObject doctor = server.find("doctors", "id", r.get("doctorId"));
            if (r.user == null || doctor == null) {
                return fail(r.user == null ? "请先登录" : "医生不存在");
            }
            return entity(service(server, r, doctor));
        });
        server.route("CConsult/Buy.action", r -> {
            JsonObject doctor = server.find("doctors", "id", r.get("doctorId"));
            int type = r.getInt("type", -1);
            if (r.user == null || doctor == null) {
                return fail(r.user == null ? "请先登录" : "医生不存在");
            } else if (type < 0 || type > 2 || doctor.get(new String[]{"isEvery", "isWeek", "isMonth"}[type]).getAsInt() == 0) {
                return fail("医生未开通该服务");
            } else if (current(server, r, r.get("doctorId")) != null) {
                return fail("您与该医生的服务尚未结束");
            }
            JsonObject consult = new JsonObject();
            consult.add("userId", r.user.get("id"));
            consult.addProperty("d_id", r.get("doctorId"));
            consult.addProperty("status", 0);
            consult.addProperty("buyType", type);
            consult.addProperty("startTime", "");
            consult.addProperty("endTime", "");
            consult.addProperty("orderNo", "C" + System.currentTimeMillis());
            consult.addProperty("buyContent", new String[]{"单次服务", "包周服务", "包月服务"}[type]);
            consult.add("orderAmount", doctor.getAsJsonArray("prices").get(type));
            consult.addProperty("isRefund", -1);
            consult.addProperty("isAppraise", 0);
            server.insert("consults", consult);
            return entity(service(server, r, doctor));
        });
        server.route("CConsult/UploadPicture.action", r -> {
            JsonObject consult = own(server, r, 1);
            if (consult == null) {
                return fail("会诊不存在或已提交");
            }
            if (!consult.has("pictures")) {
                consult.add("pictures", new JsonArray());
            }
            consult.getAsJsonArray("pictures").add(Base64.getDecoder().decode(r.get("picture")).length);
            return ok();
        });
        server.route("CConsult/Apply.action", r -> {
            JsonObject consult = own(server, r, 1);
            if (consult == null) {
                return fail("会诊不存在或已提交");
            }
            for (String field : new String[]{"name", "sex", "age", "content"}) {
                consult.addProperty(field, r.get(field));
            }
            consult.addProperty("status", 2);
            return ok();
        });
        server.route("CConsult/End.action", r -> {
            JsonObject consult = own(server, r, 4);
            if (consult == null) {
                return fail("会诊不在服务中");
            }
            consult.addProperty("status", 6);
            return ok();
        });
    }

    /** The signed-in user's consultations (none when signed out). */
    private static List<JsonObject> mine(BackendServer server, BackendServer.Request r) {
        return r.user == null ? new ArrayList<>() : server.where("consults",
                row -> row.get("userId").getAsString().equals(r.user.get("id").getAsString()));
    }

    /** The user's consultation named by the id parameter, if it has the status. */
    private static JsonObject own(BackendServer server, BackendServer.Request r, int status) {
        for (JsonObject consult : mine(server, r)) {
            if (consult.get("id").getAsString().equals(r.get("id")) && consult.get("status").getAsInt() == status) {
                return consult;
            }
        }
        return null;
    }

    /** The user's latest unfinished order with the doctor (waiting for payment, submission, the doctor, or in service). */
    private static JsonObject current(BackendServer server, BackendServer.Request r, String doctorId) {
        JsonObject current = null;
        for (JsonObject consult : mine(server, r)) {
            if (consult.get("d_id").getAsString().equals(doctorId)
                    && Arrays.asList(0, 1, 2, 4).contains(consult.get("status").getAsInt())) {
                current = consult;
            }
        }
        return current;
    }

    /** The doctor with the user's current order as isService (empty if none) and the evaluation count. */
    private static JsonObject service(BackendServer server, BackendServer.Request r, JsonObject doctor) {
        String doctorId = doctor.get("id").getAsString();
        JsonObject answer = doctor.deepCopy();
        JsonObject isService = new JsonObject();
        JsonObject consult = current(server, r, doctorId);
        if (consult != null) {
            for (String field : new String[]{"id", "d_id", "endTime", "status", "orderNo", "buyContent", "orderAmount"}) {
                isService.add(field, consult.get(field));
            }
            isService.add("type", consult.get("buyType"));
        }
        answer.add("isService", isService);
        answer.addProperty("evaluationCount", String.valueOf(server.where("consults", row ->
                row.get("d_id").getAsString().equals(doctorId) && row.get("isAppraise").getAsInt() == 1).size()));
        return answer;
    }
}
