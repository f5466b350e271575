// Stand-in server: the user's period marks, kept on the user's row that PregnancyInfo answers.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class PeriodHandlers {

    static void register(BackendServer server) {
        server.route("CUser/SavePeriod.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            for (String name : new String[]{"lastPeriod", "period", "cycle"}) {
                r.user.addProperty(name, r.get(name));
            }
            return ok();
        });
    }
}
