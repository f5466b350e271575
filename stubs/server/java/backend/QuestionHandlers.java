// Stand-in server: expert Q&A. Answered questions by type and keyword, paged; the signed-in user's
// own questions; editing and deleting one of them.
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.ContentHandlers.matches;

class QuestionHandlers {

    static void register(BackendServer server) {
        server.route("CQuestion/Answers.action", r -> {
            String words = r.get("keyword") == null ? "" : r.get("keyword");
            return list(page(server.where("questions", row -> !row.get("reply").getAsString().isEmpty()
                            && matches(row, "type", r.get("type")) && matches(row, "doctorId", r.get("doctorId"))
                            && (row.get("title").getAsString().contains(words) || row.get("content").getAsString().contains(words))),
                    r.getInt("start", 0), r.getInt("count", 10)));
        });
        server.route("CQuestion/Mine.action", r -> r.user == null ? fail("请先登录")
                : list(server.where("questions", row -> row.get("userId").getAsString().equals(r.user.get("id").getAsString()))));
        server.route("CQuestion/Edit.action", r -> {
            JsonObject question = mine(server, r);
            if (question == null) {
                return fail("问题不存在");
            }
            question.addProperty("type", r.get("type"));
            question.addProperty("title", r.get("title"));
            question.addProperty("content", r.get("content"));
            return entity(question);
        });
        server.route("CQuestion/Delete.action", r -> {
            JsonObject question = mine(server, r);
            if (question == null) {
                return fail("问题不存在");
            }
            server.table("questions").remove(question);
            return ok();
        });
    }

    /** The question of the id asked for, if the signed-in user asked it. */
    private static JsonObject mine(BackendServer server, BackendServer.Request r) {
        JsonObject question = server.find("questions", "id", String.valueOf(r.get("id")));
        return r.user == null || question == null
                || !question.get("userId").getAsString().equals(r.user.get("id").getAsString()) ? null : question;
    }
}
