// Stand-in server: the user's reports.
package backend;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.HomeHandlers.array;

class ReportHandlers {

    static void register(BackendServer server) {
        server.route("CReport/List.action", r -> r.user == null ? fail("请先登录")
                : entity(array(server.where("reports", row -> row.get("userId").getAsString().equals(r.user.get("id").getAsString())))));
    }
}
