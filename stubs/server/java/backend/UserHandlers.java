// Stand-in server: sign-in, the user's pregnancy data and hospital binding.
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class UserHandlers {

    static void register(BackendServer server) {
        server.route("CUser/Login.action", r -> {
            JsonObject user = server.find("users", "ucode", String.valueOf(r.get("UCode")));
            if (user == null || !user.get("password").getAsString().equals(r.get("Password"))) {
                return fail("手机号或密码错误");
            }
            return server.signIn(user, entity(publicUser(r, user)));
        });
        server.route("CUser/PregnancyInfo.action", r -> r.user == null ? fail("请先登录") : entity(publicUser(r, r.user)));
        server.route("CUser/HospitalBinding.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("binding", r.user.get("binding").getAsInt());
            JsonObject org = server.find("hospitals", "id", r.user.get("orgnId").getAsString());
            if (r.user.get("binding").getAsInt() == 1 && org != null) {
                binding.addProperty("name", org.get("name").getAsString());
                binding.addProperty("orgnId", org.get("id").getAsInt());
                binding.addProperty("orgAddress", org.get("address").getAsString());
                binding.addProperty("orgHeadPic", org.get("headPic").getAsString());
                binding.addProperty("medicalUrl", r.baseUrl + "hos/" + org.get("id").getAsString());
            } else {
                binding.addProperty("failResult", "未绑定医疗机构");
            }
            JsonObject answer = entity(binding);
            answer.addProperty("message", binding.has("failResult") ? "未绑定医疗机构" : "");
            return answer;
        });
        server.route("CUser/MsbUrl.action", r -> {
            JsonObject user = server.find("users", "ucode", String.valueOf(r.get("sjhm")));
            if (user == null) {
                return fail("没有该手机号的用户");
            }
            JsonObject msb = new JsonObject();
            msb.addProperty("msbUrl", r.baseUrl + "msb/" + user.get("id").getAsString());
            return entity(msb);
        });
        server.route("CUser/BindInput.action", r -> {
            if (r.user == null) {
                return fail("请先登录");
            }
            JsonObject code = server.find("bindCodes", "code", String.valueOf(r.get("bindCode")));
            JsonObject result = new JsonObject();
            JsonObject answer;
            if (code == null) {
                result.addProperty("authCode", 2);
                answer = entity(result);
                answer.addProperty("message", "绑定码不正确");
            } else {
                r.user.addProperty("binding", 1);
                r.user.addProperty("orgnId", code.get("orgnId").getAsInt());
                result.addProperty("authCode", 1);
                answer = entity(result);
            }
            return answer;
        });
        server.route("CDevice/Submit.action", r -> {
            JsonObject device = new JsonObject();
            for (String name : r.params.keySet()) {
                device.addProperty(name, r.get(name));
            }
            server.insert("devices", device);
            return ok();
        });
    }

    /** The user as the app sees it: no password, and the user's health-book address. */
    static JsonObject publicUser(BackendServer.Request r, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("msbUrl", r.baseUrl + "msb/" + user.get("id").getAsString());
        return copy;
    }
}
