// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of lifecycle management on the Store's PSR slots (`psrs`): the registered
// (and de-activated) PSRs the user looks after, one PSR's details, the reasons of an action
// (seed-lifecycle.json) and the last action itself. Resignation and termination vacate the PSR's
// slot; de-activation keeps the PSR as de-activated (status 5) and frees its slot as a new vacant
// one, where the re-assignment calls can place a de-activated PSR.
package apistub;

import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

final class LifecycleCalls {
    private LifecycleCalls() {}

    private static final String[] ACTIONS = {"", "Resignation", "Termination", "De-activation"};
    private static final String[] PSR_FIELDS = {"psr_name", "psr_mobile", "psr_uid", "psr_profile_pic", "psr_idproof_pic",
            "checkin_status", "last_action"};

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("LifecycleManagement/registeredpsrlist", LifecycleCalls::registered);
        calls.put("LifecycleManagement/psrdetailsforlifecyclemanagement", LifecycleCalls::details);
        calls.put("LifecycleManagement/lifecyclemanagementstatus", (s, b) ->
                ok("LifecycleManagementStatus", array(s.find("lifecycle_reasons", "last_action_id", text(b, "last_action_id"))
                        .toArray(new JsonElement[0]))));
        calls.put("LifecycleManagement/takelastaction", LifecycleCalls::takeLastAction);
    }

    /** The registration list's rows (visible to the user, filtered) that hold a registered or de-activated PSR. */
    private static JsonObject registered(Store s, JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonElement e : RegistrationCalls.rows(s, b, true)) {
            JsonObject row = e.getAsJsonObject();
            if (!text(row, "status_id").matches("[45]")) continue;
            row.add("id", row.get("psrmaster_id"));
            list.add(row);
        }
        return ok("psrList", list);
    }

    /** The PSR with its dates as the screen parses them ("MMM dd yyyy") and its experience as "N Y M M". */
    private static JsonObject details(Store s, JsonObject b) {
        JsonObject psr = null;
        for (JsonObject p : s.find("psrs", "psr_uid", text(b, "psr_uid"), "psr_mobile", text(b, "psr_mobile")))
            if (text(p, "status_id").matches("[45]")) psr = p;
        if (psr == null) return ok("psrParticularDetails", array());
        JsonObject detail = psr.deepCopy();
        detail.addProperty("psr_registration_date", shown(text(psr, "psr_registration_date")));
        String checkIn = "";
        for (JsonObject c : s.find("checkins", "psr_uid", text(psr, "psr_uid"))) checkIn = text(c, "psr_checkin_date");
        detail.addProperty("psr_checkin_date", shown(checkIn));
        for (String k : new String[] {"total_work_experience_with_cmp", "total_work_experience_with_Distributor"})
            detail.addProperty(k, experience(text(psr, k)));
        return ok("psrParticularDetails", array(detail));
    }

    /** Records the action and changes the PSR's slot; the reason must be one of the action's reasons. */
    private static JsonObject takeLastAction(Store s, JsonObject b) {
        String action = text(b, "last_action_id");
        JsonObject psr = null;
        for (JsonObject p : s.find("psrs", "psrmaster_id", text(b, "id"), "psr_mobile", text(b, "psr_mobile")))
            if (text(p, "status_id").matches("[45]")) psr = p;
        if (psr == null) return reply(400, "No registered PSR with this mobile on the route");
        if (s.first("lifecycle_reasons", "lifecycle_management_id", text(b, "lifecycle_management_id"), "last_action_id", action) == null)
            return reply(400, "Please select a reason for the action");
        if (action.equals("3") && text(psr, "status_id").equals("5")) return reply(400, text(psr, "psr_name") + " is already de-activated");
        JsonObject record = psr.deepCopy();
        for (String k : new String[] {"last_action_id", "lifecycle_management_id", "last_working_date", "user_id", "profile_id"})
            record.addProperty(k.equals("user_id") ? "action_by" : k, text(b, k));
        s.record("last_actions", record);
        String name = text(psr, "psr_name"), route = text(psr, "route_code");
        if (action.equals("3")) {
            JsonObject vacant = vacant(psr.deepCopy());
            psr.addProperty("status_id", 5);
            psr.addProperty("last_action", ACTIONS[3]);
            s.list("psrs").add(vacant);
        } else if (text(psr, "status_id").equals("5")) {
            s.list("psrs").remove(psr);
        } else {
            vacant(psr);
        }
        return reply(200, ACTIONS[Integer.parseInt(action)] + " of " + name + " is recorded; route " + route + " is vacant.");
    }

    /** The slot without its PSR. */
    private static JsonObject vacant(JsonObject slot) {
        for (String k : PSR_FIELDS) slot.addProperty(k, "");
        slot.addProperty("user_id", 0);
        slot.addProperty("status_id", 1);
        slot.addProperty("checkin_button_show_flag", false);
        return slot;
    }

    /** An ISO date as "Jan 10 2026"; "" stays "". */
    private static String shown(String isoDate) {
        return isoDate.isEmpty() ? "" : LocalDate.parse(isoDate).format(DateTimeFormatter.ofPattern("MMM dd yyyy", Locale.US));
    }

    /** Experience since a "month-year" ("6-2019") as "7 Y 6 M". */
    private static String experience(String since) {
        String[] monthYear = since.split("-");
        if (monthYear.length != 2) return since;
        Period p = Period.between(LocalDate.of(Integer.parseInt(monthYear[1]), Integer.parseInt(monthYear[0]), 1), LocalDate.now());
        return p.getYears() + " Y " + p.getMonths() + " M";
    }

    /** {"resultCode":code,"message":message}, as PsrRegistrationResponse reads it. */
    private static JsonObject reply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("message", message);
        return reply;
    }
}
