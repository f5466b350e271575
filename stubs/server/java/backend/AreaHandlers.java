// Stand-in server: the user's city, and binding to the hospital of a chosen area.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class AreaHandlers {

    static void register(BackendServer server) {
        server.route("CUser/BindArea.action", r -> {
            JsonObject user = server.find("users", "id", r.get("userId"));
            if (user == null) {
                return fail("请先登录");
            }
            String city = r.get("areaName");
            user.addProperty("cityName", city);
            List<JsonObject> orgs = server.where("hospitals", row -> row.get("address").getAsString().startsWith(city));
            JsonObject result = new JsonObject();
            String message = "";
            if (!user.has("idCard")) {
                result.addProperty("authCode", 3); // no real name yet
            } else if (orgs.isEmpty()) {
                result.addProperty("authCode", 2);
                message = "该地区暂无可绑定的医疗机构";
            } else {
                user.addProperty("binding", 1);
                user.addProperty("orgnId", orgs.get(0).get("id").getAsInt());
                result.addProperty("authCode", 1);
            }
            JsonObject answer = entity(result);
            answer.addProperty("message", message);
            return answer;
        });
        server.route("CUser/UpdateCity.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            r.user.addProperty("cityName", r.get("cityName"));
            return ok();
        });
    }
}
