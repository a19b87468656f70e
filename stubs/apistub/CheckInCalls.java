// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the check-in approval calls, answered from the store's "checkins" (written by the PSR
// dashboard's upload, PsrDashboardCalls, and seeded in seed-checkins.json) joined with "psrs".
// The list holds each PSR's latest check-in (a CE sees the PSRs of the routes they look after);
// the filter narrows it by check-in status ids ("checkin_statuses") and distributor ids ("0" =
// All); approval (flag 1) or rejection (flag 4 with a reason of "checkin_rejected_reasons")
// changes the check-in's status and the PSR's checkin_status. Rows carry the PSR's user id as
// psr_uid (a number in the app's row model), as the PSR dashboard's calls do.
package apistub;

import static apistub.ApiServer.answer;
import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class CheckInCalls {
    private CheckInCalls() {}

    static final String AWAITED = "Validation awaited", VALIDATED = "Validated", REJECTED = "Not validated";

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("Psr/allpsrcheckindetailsforapproval", (s, b) -> ok("psrList", rows(s, b, null, Set.of(), Set.of())));
        calls.put("Psr/allpsrcheckindatafornotification", (s, b) -> ok("psrList", rows(s, b, text(b, "ref_checkin_history_id"), Set.of(), Set.of())));
        calls.put("Psr/searchpsrcheckindetailstatus", (s, b) -> ok("psrList", rows(s, b, null, statuses(s, ids(text(b, "all_checkin_status"))), ids(text(b, "distributor_id")))));
        calls.put("SearchFilter/psrcheckinstatus", (s, b) -> ok("filterCETerritoryMasters", s.list("checkin_statuses")));
        calls.put("Psr/checkinrejectedreason", (s, b) -> ok("RegiRejectedReasonMaster", s.list("checkin_rejected_reasons")));
        calls.put("Psr/psrcheckindetailsforapproval", CheckInCalls::details);
        calls.put("Psr/psrcheckinapproval", CheckInCalls::approve);
        // Same answer as RegistrationCalls': whichever registers it last serves it.
    }

    /**
     * One row per PSR the caller looks after: its latest check-in (or, with ref, the check-in of
     * that history id), kept when its status and distributor are among the chosen ones (none = all).
     */
    private static JsonArray rows(Store s, JsonObject b, String ref, Set<String> statuses, Set<String> distributors) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("psrs")) {
            JsonObject psr = e.getAsJsonObject();
            if (text(b, "profile_id").equals("2") && !text(psr, "ceid").equals(text(b, "user_id"))) continue;
            JsonObject checkIn = ref == null ? latest(s, psr, false) : s.first("checkins", "checkin_id", ref, "psrmaster_id", text(psr, "psrmaster_id"));
            if (checkIn == null) continue;
            if (!statuses.isEmpty() && !statuses.contains(text(checkIn, "checkin_status"))) continue;
            if (!distributors.isEmpty() && !distributors.contains(text(psr, "distributor_id"))) continue;
            JsonObject row = obj("psr_name", text(psr, "psr_name"), "psr_mobile", text(psr, "psr_mobile"),
                    "route_code", text(psr, "route_code"), "route_type", text(psr, "route_type"), "psr_type", text(psr, "psr_type"),
                    "checkin_status", text(checkIn, "checkin_status"), "psr_profile_pic", link(text(checkIn, "psr_profile_checkin_pic")));
            row.add("id", checkIn.get("checkin_id"));
            row.add("psr_uid", psr.get("user_id"));
            row.add("psrmaster_id", psr.get("psrmaster_id"));
            row.add("distributor_id", psr.get("distributor_id"));
            row.add("ceid", psr.get("ceid"));
            rows.add(row);
        }
        return rows;
    }

    /** The PSR's latest check-in, or its latest validated one; null when there is none. */
    private static JsonObject latest(Store s, JsonObject psr, boolean validated) {
        JsonObject last = null;
        for (JsonObject c : s.find("checkins", "psrmaster_id", text(psr, "psrmaster_id")))
            if (!validated || text(c, "checkin_status").equals(VALIDATED)) last = c;
        return last;
    }

    /**
     * The PSR (psr_uid = its user id) with its latest check-in's photo and date beside the last
     * validated one's; the buttons are offered only while the check-in awaits validation.
     */
    private static JsonObject details(Store s, JsonObject b) {
        JsonObject psr = s.first("psrs", "user_id", text(b, "psr_uid"));
        JsonObject checkIn = psr == null ? null : latest(s, psr, false);
        if (checkIn == null) return ok("psrParticularDetails", array());
        JsonObject verified = latest(s, psr, true), detail = psr.deepCopy();
        detail.add("id", checkIn.get("checkin_id"));
        detail.addProperty("psr_profile_checkin_pic", link(text(checkIn, "psr_profile_checkin_pic")));
        detail.addProperty("psr_checkin_date", text(checkIn, "psr_checkin_date"));
        detail.addProperty("psr_profile_last_checkin_pic", verified == null ? "" : link(text(verified, "psr_profile_checkin_pic")));
        detail.addProperty("psr_last_checkin_date", verified == null ? "" : text(verified, "psr_checkin_date"));
        detail.addProperty("checkin_status", text(checkIn, "checkin_status"));
        detail.addProperty("message", text(checkIn, "checkin_status").equals(AWAITED) ? "Check-in awaits your validation" : "Check-in " + text(checkIn, "checkin_status").toLowerCase());
        detail.addProperty("a_r_button_show_flag", String.valueOf(text(checkIn, "checkin_status").equals(AWAITED)));
        return ok("psrParticularDetails", array(detail));
    }

    /** Flag 1 validates the awaiting check-in (id = checkin_id), flag 4 rejects it with a known reason. */
    private static JsonObject approve(Store s, JsonObject b) {
        JsonObject checkIn = s.first("checkins", "checkin_id", text(b, "id"));
        String flag = text(b, "checkid_approval_status_flag");
        JsonObject reason = s.first("checkin_rejected_reasons", "reason_id", text(b, "reason_id"));
        String problem = checkIn == null ? "Check-in not found"
                : !text(checkIn, "checkin_status").equals(AWAITED) ? "Check-in is already " + text(checkIn, "checkin_status").toLowerCase()
                : !flag.equals("1") && !flag.equals("4") ? "Unknown approval flag"
                : flag.equals("4") && reason == null ? "Unknown rejection reason" : null;
        if (problem != null) {
            JsonObject reply = answer(400, "checkin", array());
            reply.addProperty("message", problem);
            return reply;
        }
        String status = flag.equals("1") ? VALIDATED : REJECTED;
        checkIn.addProperty("checkin_status", status);
        checkIn.addProperty("reason_id", flag.equals("1") ? "0" : text(b, "reason_id"));
        checkIn.addProperty("rejection_reason", reason == null || flag.equals("1") ? "" : text(reason, "reject_reason"));
        checkIn.addProperty("approved_by", text(b, "user_id"));
        checkIn.addProperty("checkin_approved_date", LocalDate.now().toString());
        JsonObject psr = s.first("psrs", "psrmaster_id", text(checkIn, "psrmaster_id"));
        if (psr != null) {
            psr.addProperty("checkin_status", status);
            // A rejected PSR may check in again.
            psr.addProperty("checkin_button_show_flag", flag.equals("4"));
        }
        JsonObject reply = ok("checkin", array(checkIn));
        reply.addProperty("message", "Check-in " + status.toLowerCase());
        return reply;
    }

    /** Ids of a comma list; empty when the list is empty or holds "0" ("All"). */
    private static Set<String> ids(String csv) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : csv.split(",")) if (!id.isBlank()) ids.add(id.trim());
        return ids.contains("0") ? Set.of() : ids;
    }

    /** The status names of the chosen status ids. */
    private static Set<String> statuses(Store s, Set<String> ids) {
        Set<String> names = new LinkedHashSet<>();
        for (String id : ids) {
            JsonObject status = s.first("checkin_statuses", "checkid_id", id);
            names.add(status == null ? "?" : text(status, "checkin_status"));
        }
        return names;
    }

    /** Uploaded pictures already hold their URL; seeded ones name a file of stubs/apistub/files. */
    private static String link(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : System.getProperty("api.server", "http://127.0.0.1:8085") + "/files/" + file;
    }
}
