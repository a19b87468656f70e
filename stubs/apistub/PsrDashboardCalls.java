// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of the PSR dashboard, answered from the Store: the PSR's own card and the
// check-in selfie upload, which adds a check-in to the `checkins` list that the CE approves.
package apistub;

import static apistub.ApiServer.answer;
import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Map;

final class PsrDashboardCalls {
    private PsrDashboardCalls() {}

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("Psr/psrdetailsforcheckin", PsrDashboardCalls::details);
        calls.put("Psr/savepsrcheckindata", PsrDashboardCalls::saveCheckIn);
    }

    /** The PSR's record (the app sends its user id as psr_uid); none for an unknown user. */
    private static JsonObject details(Store s, JsonObject b) {
        JsonObject psr = s.first("psrs", "user_id", text(b, "psr_uid"));
        return ok("psrParticularDetails", psr == null ? array() : array(psr));
    }

    /**
     * Records a check-in with the uploaded picture (its field holds the URL the server keeps it
     * under), awaiting validation, and marks the PSR's card so: status shown, no check-in button.
     */
    private static JsonObject saveCheckIn(Store s, JsonObject b) {
        JsonObject psr = s.first("psrs", "user_id", text(b, "psr_uid"));
        if (psr == null) {
            JsonObject reply = answer(404, "checkin", array());
            reply.addProperty("message", "PSR not found");
            return reply;
        }
        String date = LocalDate.now().toString();
        JsonObject checkIn = obj("psr_uid", text(psr, "psr_uid"), "route_code", text(psr, "route_code"),
                "psr_profile_checkin_pic", text(b, "psr_checkin_pic"), "psr_checkin_date", date, "checkin_status", "Validation awaited");
        checkIn.addProperty("checkin_id", s.list("checkins").size() + 1);
        checkIn.add("psrmaster_id", psr.get("psrmaster_id"));
        checkIn.add("distributor_id", psr.get("distributor_id"));
        s.record("checkins", checkIn);
        psr.addProperty("checkin_status", "Validation awaited");
        psr.addProperty("checkin_button_show_flag", false);
        JsonObject reply = ok("checkin", array(checkIn));
        reply.addProperty("message", "Your check-in photo is submitted and awaits validation.");
        return reply;
    }
}
