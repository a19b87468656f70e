// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of the approval, registered-PSR and re-assignment screens, on the route slots
// of the registration calls (seed.json's `psrs`) and the reason lists of seed-reassign.json.
// Approving makes a pending slot registered, rejecting makes it rejected with the reason; the TDM
// approves. Re-assigning moves a de-activated PSR, with a new mobile, onto a vacant slot.
package apistub;

import static apistub.ApiServer.ok;
import static apistub.RegistrationCalls.reply;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

final class ReAssignCalls {
    private ReAssignCalls() {}

    /** The profile that approves or rejects registrations. */
    private static final String TDM = "3";

    /** The PSR's own fields, which move with it from slot to slot. */
    private static final String[] PSR_FIELDS = {"psr_name", "psr_uid", "psr_mobile", "psr_profile_pic", "psr_idproof_pic",
            "psr_id_proof_type", "psr_dob", "total_work_experience_with_cmp", "total_work_experience_with_Distributor",
            "job_training_completed", "psr_registration_date", "rejection_reason"};

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("Psr/psrdetailsforapprovalpending", ReAssignCalls::pending);
        calls.put("Psr/savepsrapprovalreject", ReAssignCalls::approveOrReject);
        calls.put("Psr/regirejectedreason", (s, b) -> ok("RegiRejectedReasonMaster", s.list("registration_reject_reasons")));
        calls.put("Psr/psrticularpsrdetails", (s, b) -> slot(s, b, "4", "psrParticularDetails"));
        calls.put("ReAssign/deactivepsrlist", ReAssignCalls::deactivated);
        calls.put("ReAssign/deactivepsrdetails", (s, b) -> slot(s, b, "5", "psrList"));
        calls.put("ReAssign/getotpforreassign", (s, b) -> ok("getOTP", array(obj("psr_mobile", text(b, "psr_mobile"),
                "otp", s.newOtp(text(b, "psr_mobile"), text(b, "profile_id"))))));
        calls.put("ReAssign/reason", (s, b) -> ok("reasonForReAssignments", s.list("reassign_reasons")));
        calls.put("ReAssign/deactivepsrassign", ReAssignCalls::assign);
    }

    /** The PSR of the request's uid in a slot of that status, under key (an empty list when none). */
    private static JsonObject slot(Store s, JsonObject b, String status, String key) {
        JsonObject slot = s.first("psrs", "psr_uid", text(b, "psr_uid"), "status_id", status);
        if (slot == null) return ok(key, new JsonArray());
        JsonObject detail = slot.deepCopy();
        detail.addProperty("id", text(slot, "psrmaster_id"));
        detail.addProperty("last_verified_photo", text(slot, "psr_registration_date"));
        return ok(key, array(detail));
    }

    /** The pending registration; only the TDM gets the approve / reject buttons, others a note. */
    private static JsonObject pending(Store s, JsonObject b) {
        JsonObject reply = slot(s, b, "2", "psrParticularDetails");
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("psrParticularDetails")) {
            boolean approver = text(b, "profile_id").equals(TDM);
            e.getAsJsonObject().addProperty("a_r_button_show_flag", String.valueOf(approver));
            e.getAsJsonObject().addProperty("message", approver ? "" : "Registration is awaiting the TDM's approval");
        }
        return reply;
    }

    /** Flag 4 registers the pending PSR, flag 3 rejects it with the reason of reason_id. */
    private static JsonObject approveOrReject(Store s, JsonObject b) {
        JsonObject slot = s.first("psrs", "psr_uid", text(b, "psr_uid"), "status_id", "2");
        if (slot == null) return reply(400, "No registration awaiting approval");
        if (!text(b, "profile_id").equals(TDM)) return reply(403, "Only the TDM approves registrations");
        JsonObject by = s.first("users", "user_id", text(b, "user_id"));
        slot.addProperty("job_training_completed", text(b, "job_training_completed"));
        if (text(b, "psr_approval_reject_status_flag").equals("4")) {
            slot.addProperty("status_id", 4);
            slot.addProperty("psr_registration_date", LocalDate.now().toString());
            slot.addProperty("psr_registration_approved_by", by == null ? "" : text(by, "user_name"));
            return reply(200, "PSR registration approved");
        }
        JsonObject reason = s.first("registration_reject_reasons", "reason_id", text(b, "reason_id"));
        if (reason == null) return reply(400, "Please select a reason");
        slot.addProperty("status_id", 3);
        slot.addProperty("rejection_reason", text(reason, "reject_reason"));
        return reply(200, "PSR registration rejected");
    }

    /** De-activated PSRs of the user's slots whose name, territory or uid holds the search text. */
    private static JsonObject deactivated(Store s, JsonObject b) {
        String wanted = text(b, "name_ttyname_uid").trim().toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonObject slot : s.find("psrs", "status_id", "5")) {
            if (!RegistrationCalls.visible(s, slot, b)) continue;
            JsonObject tty = s.first("tdm_territories", "tdm_territory_id", text(slot, "tdm_territory_id"));
            String ttyName = tty == null ? "" : text(tty, "tdm_territory_name");
            String found = (text(slot, "psr_name") + " " + ttyName + " " + text(slot, "psr_uid")).toLowerCase(Locale.ROOT);
            if (!found.contains(wanted)) continue;
            rows.add(obj("id", text(slot, "psrmaster_id"), "psr_name", text(slot, "psr_name"), "psr_uid", text(slot, "psr_uid"),
                    "tdm_territory_name", ttyName, "psr_profile_pic", text(slot, "psr_profile_pic"),
                    "psr_type", text(slot, "psr_type"), "distributor_code", text(slot, "db_code")));
        }
        return ok("psrList", rows);
    }

    /**
     * Moves the de-activated PSR onto the vacant slot of route_code with its new mobile; its old record
     * goes (de-activation already left a vacant slot on its old route).
     */
    private static JsonObject assign(Store s, JsonObject b) {
        JsonObject from = s.first("psrs", "psr_uid", text(b, "psr_uid"), "status_id", "5");
        JsonObject to = s.first("psrs", "route_code", text(b, "route_code"), "status_id", "1");
        if (from == null || to == null) return reply(400, "No de-activated PSR or vacant route to re-assign");
        JsonObject reason = s.first("reassign_reasons", "reason_id", text(b, "reason_for_reassignment"));
        if (reason == null) return reply(400, "Please select a reason");
        for (String k : PSR_FIELDS) to.add(k, from.get(k));
        to.addProperty("psr_mobile", text(b, "psr_mobile"));
        to.addProperty("status_id", 4);
        to.addProperty("reassignment_reason", text(reason, "reassignment_reason"));
        s.list("psrs").remove(from);
        return reply(200, "PSR " + text(to, "psr_name") + " re-assigned to route " + text(to, "route_code"));
    }
}
