// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the announcement calls, answered from the store's "announcements" and
// "announcement_types" (seed-announcements.json). Only published announcements are listed; the
// search, the suggestions, the month list and the type and month filters are computed from them.
// Read flags are kept in "announcement_reads" per profile_id, the only caller field the app's
// mark-read call sends besides the announcement id. Attachments are files of stubs/apistub/files,
// linked under the server's /files/.
package apistub;

import static apistub.ApiServer.answer;
import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class AnnouncementCalls {
    private AnnouncementCalls() {}

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("Announcements/announcementmaster", (s, b) -> ok("announcementList", list(s, b, "")));
        calls.put("Announcements/announcementsearchdtata", (s, b) -> ok("announcementList", list(s, b, text(b, "search_key").trim())));
        calls.put("Announcements/autocompletetext", AnnouncementCalls::suggestions);
        calls.put("Announcements/announcementstype", (s, b) -> {
            JsonArray types = array(obj("id", "0", "announcement_type", "All"));
            types.addAll(s.list("announcement_types"));
            return ok("announcementstype", types);
        });
        calls.put("Announcements/monthmaster", AnnouncementCalls::months);
        calls.put("Announcements/updateannouncementreadflag", AnnouncementCalls::markRead);
    }

    private static List<JsonObject> published(Store s) {
        return s.find("announcements", "is_published", "1");
    }

    /** The published announcements of the chosen types and months ("0" or nothing = all) whose texts hold the key. */
    private static JsonArray list(Store s, JsonObject b, String key) {
        Set<String> types = ids(text(b, "announcement_id")), months = ids(text(b, "month_id"));
        JsonArray list = new JsonArray();
        for (JsonObject a : published(s)) {
            if (!types.isEmpty() && !types.contains(text(a, "announcement_type_id"))) continue;
            if (!months.isEmpty() && !months.contains(String.valueOf(month(a)))) continue;
            String texts = (text(a, "title") + " " + text(a, "sub_title") + " " + text(a, "discription") + " " + text(a, "announcement_by")).toLowerCase(Locale.ROOT);
            if (!texts.contains(key.toLowerCase(Locale.ROOT))) continue;
            JsonObject row = a.deepCopy();
            JsonObject type = s.first("announcement_types", "id", text(a, "announcement_type_id"));
            row.addProperty("announcement_type", type == null ? "" : text(type, "announcement_type"));
            row.addProperty("is_read", s.first("announcement_reads", "announcement_id", text(a, "id"), "profile_id", text(b, "profile_id")) == null ? 0 : 1);
            row.addProperty("docs_audio_video_path", link(text(a, "docs_audio_video_path")));
            row.addProperty("thumbnail_path", link(text(a, "thumbnail_path")));
            list.add(row);
        }
        return list;
    }

    /** Ids of a comma list; empty when the list is empty or holds "0" ("All"). */
    private static Set<String> ids(String csv) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : csv.split(",")) if (!id.isBlank()) ids.add(id.trim());
        return ids.contains("0") ? Set.of() : ids;
    }

    private static int month(JsonObject a) {
        return Integer.parseInt(text(a, "publishing_start_date").substring(3, 5));
    }

    private static String link(String file) {
        return file.isEmpty() ? "" : System.getProperty("api.server", "http://127.0.0.1:8085") + "/files/" + file;
    }

    /** Titles of published announcements that hold the typed text. */
    private static JsonObject suggestions(Store s, JsonObject b) {
        String typed = text(b, "auto_complete_text").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject a : published(s))
            if (!typed.isEmpty() && text(a, "title").toLowerCase(Locale.ROOT).contains(typed))
                list.add(obj("auto_complete_text", text(a, "title")));
        return ok("autocompleteList", list);
    }

    /** "All", then the months in which published announcements start. */
    private static JsonObject months(Store s, JsonObject b) {
        Set<Integer> months = new TreeSet<>();
        published(s).forEach(a -> months.add(month(a)));
        JsonArray list = array(obj("month_id", "0", "month_name", "All"));
        for (int m : months) list.add(obj("month_id", String.valueOf(m), "month_name", Month.of(m).getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
        return ok("announcementsmonth", list);
    }

    /** Marks a published announcement read for the caller's profile. */
    private static JsonObject markRead(Store s, JsonObject b) {
        String id = text(b, "id"), profile = text(b, "profile_id");
        if (s.first("announcements", "id", id, "is_published", "1") == null)
            return answer(404, "readFlag", array(obj("message", "Announcement not found")));
        if (s.first("announcement_reads", "announcement_id", id, "profile_id", profile) == null)
            s.record("announcement_reads", obj("announcement_id", id, "profile_id", profile));
        JsonObject reply = ok("readFlag", array(obj("id", id)));
        reply.addProperty("message", "Read flag updated");
        return reply;
    }
}
