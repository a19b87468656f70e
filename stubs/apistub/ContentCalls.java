// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of the FAQ, privacy policy and learning screens, answered from the Store
// (seed-content.json). FAQ documents are files of stubs/apistub/files, served under /files/<name>.
package apistub;

import static apistub.ApiServer.ok;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.Supplier;

final class ContentCalls {
    private ContentCalls() {}

    static void register(Map<String, ApiServer.Handler> calls, Supplier<String> baseUrl) {
        calls.put("FAQPP/faqurl", (s, b) -> faqUrls(s, baseUrl.get()));
        calls.put("FAQPP/privacypolicy", (s, b) -> ok("ppData", s.list("privacy_policy")));
        calls.put("Learning/getlearninglink", (s, b) -> ok("learnings", s.list("learning_links")));
    }

    /** The FAQ documents whose file the server holds, each with the URL it is served under. */
    private static JsonObject faqUrls(Store s, String baseUrl) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("faq_documents")) {
            JsonObject doc = e.getAsJsonObject(), row = new JsonObject();
            if (s.file(text(doc, "file")) == null) continue;
            row.add("id", doc.get("id"));
            row.addProperty("faq_url", baseUrl + "/files/" + text(doc, "file"));
            row.add("language_level_name", doc.get("language_level_name"));
            list.add(row);
        }
        return ok("faqURLData", list);
    }
}
