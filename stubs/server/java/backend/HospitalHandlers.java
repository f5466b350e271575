// Stand-in server: the bound hospital's side (hospital user, health-book base info and children,
// score), reached through the medical URL hos/{orgId} and the health-book URL msb/{userId}.
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;

class HospitalHandlers {

    static void register(BackendServer server) {
        server.route("hos/{orgId}/HosUser.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject org = server.find("hospitals", "id", r.get("orgId"));
            if (org == null) {
                return fail("医疗机构不存在");
            }
            JsonObject hosUser = new JsonObject();
            hosUser.addProperty("orgId", r.get("orgId"));
            hosUser.addProperty("pcCQJCjcdw", org.get("name").getAsString());
            for (String name : new String[]{"pcCQJCyysj", "pcCQJCgwpf"}) {
                if (r.user.has(name)) {
                    hosUser.add(name, r.user.get(name));
                }
            }
            return entity(hosUser);
        });
        server.route("hos/{orgId}/ScoreTotal.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject score = new JsonObject();
            score.addProperty("score", Integer.parseInt(r.user.get("score").getAsString()));
            return list(java.util.Collections.singletonList(score));
        });
        server.route("msb/{userId}/BaseInfo.action", r -> {
            JsonObject info = server.find("baseInfos", "userId", r.get("userId"));
            return entity(info == null ? new JsonObject() : info);
        });
        server.route("msb/{userId}/Children.action", r -> list(server.where("children",
                row -> row.get("userId").getAsString().equals(r.get("userId")))));
    }
}
