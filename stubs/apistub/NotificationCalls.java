// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the bell notification calls, answered from the store's per-user "notifications"
// (seed.json). Each notification belongs to one user and keeps its own is_read flag; the list and
// the unread count (BellNotification/notificationcount, in AuthCalls) are computed from them.
package apistub;

import static apistub.ApiServer.answer;
import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class NotificationCalls {
    private NotificationCalls() {}

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("BellNotification/bellnotificationdata", NotificationCalls::list);
        calls.put("BellNotification/updatebellnotificatiionreadflag", NotificationCalls::markRead);
    }

    /** The caller's notifications, read and unread, as the app's NotificationData rows. */
    private static JsonObject list(Store s, JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject n : s.find("notifications", "user_id", text(b, "user_id"))) {
            JsonObject row = n.deepCopy();
            row.remove("user_id");
            row.remove("is_read");
            list.add(row);
        }
        return ok("bellNotificationDetails", list);
    }

    /** Marks one notification read (the app sends its id and the caller's profile_id). */
    private static JsonObject markRead(Store s, JsonObject b) {
        JsonObject n = s.first("notifications", "id", text(b, "id"));
        if (n == null) return answer(404, "readFlag", array(obj("message", "Notification not found")));
        n.addProperty("is_read", true);
        JsonObject reply = ok("readFlag", array(obj("id", text(b, "id"))));
        reply.addProperty("message", "Read flag updated");
        return reply;
    }
}
