// Stand-in server: the "me" screens — coin records, collected articles and videos, logout, and the
// real-name check against a registry of ID cards.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class PersonHandlers {

    static void register(BackendServer server) {
        server.route("CScore/Records.action", r -> r.user == null ? fail("请先登录") : list(page(server.where("coinRecords",
                row -> row.get("userId").equals(r.user.get("id"))), r.getInt("start", 0), r.getInt("count", 10))));
        server.route("CCollect/List.action", r -> r.user == null ? fail("请先登录")
                : list(page(server.where("collects", row -> collected(r, row)), r.getInt("start", 0), r.getInt("count", 10))));
        server.route("CCollect/Cancel.action", r -> {
            List<JsonObject> rows = r.user == null ? null
                    : server.where("collects", row -> collected(r, row) && row.get("AID").getAsString().equals(r.get("AID")));
            if (rows == null || rows.isEmpty()) {
                return fail("没有这条收藏");
            }
            server.table("collects").remove(rows.get(0));
            return ok();
        });
        server.route("CUser/Logout.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            server.signOut(r);
            return ok();
        });
        server.route("CUser/RealName.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject registered = server.find("realNames", "idCard", String.valueOf(r.get("idCard")));
            int authCode = registered == null ? 3 : registered.get("name").getAsString().equals(r.get("name")) ? 1 : 2;
            if (authCode == 1) {
                r.user.addProperty("realName", r.get("name"));
                r.user.addProperty("idCard", r.get("idCard"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("authCode", authCode);
            JsonObject answer = entity(result);
            answer.addProperty("message", authCode == 2 ? "姓名与身份证号不一致" : authCode == 3 ? "该身份证尚未实名登记" : "");
            return answer;
        });
    }

    /** The signed-in user's collected item of the asked type ("1" article, "2" video). */
    private static boolean collected(BackendServer.Request r, JsonObject row) {
        return row.get("userId").equals(r.user.get("id")) && row.get("type").getAsString().equals(r.get("type"));
    }
}
