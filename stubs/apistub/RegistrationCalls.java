// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of the CE registration list, its filter and the registration form, answered
// from the Store's route slots (`psrs`, one record per slot in the app's model field names) and the
// lists of seed-registration.json. Registering or resubmitting makes a slot approval pending.
package apistub;

import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class RegistrationCalls {
    private RegistrationCalls() {}

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("SearchFilter/tdmterritory", (s, b) -> options(s.list("tdm_territories")));
        calls.put("SearchFilter/ceterritory", (s, b) -> options(s.list("ce_territories")));
        calls.put("SearchFilter/routetype", (s, b) -> options(s.list("route_types")));
        calls.put("SearchFilter/psrstatus", (s, b) -> options(s.list("psr_statuses")));
        calls.put("SearchFilter/distributor", RegistrationCalls::distributors);
        calls.put("Psr/psrlist", (s, b) -> ok("psrList", rows(s, b, false)));
        calls.put("SearchFilter/filterresult", (s, b) -> ok("psrList", rows(s, b, true)));
        calls.put("Psr/Psrstatuscoutreport", RegistrationCalls::statusCount);
        calls.put("useridentity/idprooftype", (s, b) -> ok("idprooftype", s.list("id_proof_types")));
        calls.put("Psr/validationpsrmobile", (s, b) -> ok("psrMobValidate", array(taken(s, text(b, "psr_mobile"))
                ? obj("flag", "true", "msg", "Mobile number already registered") : obj("flag", "false", "msg", ""))));
        calls.put("Psr/psrdetailsforreject", (s, b) -> {
            JsonObject slot = s.first("psrs", "psr_uid", text(b, "psr_uid"), "status_id", "3");
            return ok("psrParticularDetails", slot == null ? new JsonArray() : array(slot.deepCopy()));
        });
        calls.put("Psr/psrregistration", (s, b) -> save(s, b, s.first("psrs", "psrmaster_id", text(b, "psrmaster_id"), "status_id", "1")));
        calls.put("Psr/savepsrrejectdata", (s, b) -> save(s, b, s.first("psrs", "psr_uid", text(b, "psr_uid"), "status_id", "3")));
    }

    /** A filter option list, under the key FilterDataResponse reads. */
    private static JsonObject options(JsonArray list) {
        return ok("filterCETerritoryMasters", list);
    }

    /** "All", then the distributors with only the id and name keys (FilterTerritory maps several keys to one field). */
    private static JsonObject distributors(Store s, JsonObject b) {
        JsonArray list = array(obj("distributor_id", "0", "distributor_name", "All"));
        for (JsonElement e : s.list("distributors")) {
            JsonObject d = e.getAsJsonObject();
            list.add(obj("distributor_id", text(d, "distributor_id"), "distributor_name", text(d, "distributor_name")));
        }
        return options(list);
    }

    /** The slots the user looks after: a CE's own, a distributor's, everyone's for other profiles. */
    static boolean visible(Store s, JsonObject slot, JsonObject b) {
        String profile = text(b, "profile_id"), user = text(b, "user_id");
        if (profile.equals("2")) return text(slot, "ceid").equals(user);
        if (profile.equals("7")) {
            JsonObject u = s.first("users", "user_id", user);
            return u != null && text(slot, "db_code").equals(text(u, "distributor_code"));
        }
        return true;
    }

    /** The filter of the request: a territory id 0 and an empty list or one holding 0 ("All") leave a field free. */
    private static boolean matches(JsonObject slot, JsonObject b) {
        for (String k : new String[] {"tdm_territory_id", "ce_territory_id", "distributor_id", "route_type_id", "status_id"}) {
            List<String> wanted = Arrays.asList(text(b, k).split(","));
            if (!text(b, k).isEmpty() && !wanted.contains("0") && !wanted.contains(text(slot, k))) return false;
        }
        return true;
    }

    /** The visible slots (filtered when asked), with their status text; a vacant slot has no uid. */
    static JsonArray rows(Store s, JsonObject b, boolean filtered) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("psrs")) {
            JsonObject slot = e.getAsJsonObject();
            if (!visible(s, slot, b) || filtered && !matches(slot, b)) continue;
            JsonObject row = slot.deepCopy();
            if (text(row, "psr_uid").isEmpty()) row.remove("psr_uid");
            JsonObject status = s.first("psr_statuses", "status_id", text(slot, "status_id"));
            row.addProperty("status", status == null ? "" : text(status, "status"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject statusCount(Store s, JsonObject b) {
        JsonArray rows = rows(s, b, true);
        int[] byStatus = new int[6];
        java.util.Set<String> distributors = new java.util.HashSet<>();
        for (JsonElement e : rows) {
            int status = e.getAsJsonObject().get("status_id").getAsInt();
            if (status < byStatus.length) byStatus[status]++;
            distributors.add(text(e.getAsJsonObject(), "distributor_id"));
        }
        JsonObject report = new JsonObject();
        report.addProperty("vacant_count", byStatus[1]);
        report.addProperty("approval_pending_count", byStatus[2]);
        report.addProperty("rejected_count", byStatus[3]);
        report.addProperty("registered_count", byStatus[4]);
        report.addProperty("db_count", distributors.size());
        report.addProperty("route_count", rows.size());
        return ok("psrStatusCountReport", array(report));
    }

    /** A number held by a PSR that is pending, registered or de-activated. */
    private static boolean taken(Store s, String mobile) {
        for (String status : new String[] {"2", "4", "5"})
            if (s.first("psrs", "psr_mobile", mobile, "status_id", status) != null) return true;
        return false;
    }

    /** Writes the form into the slot, which then awaits approval; pictures not retaken ("") are kept. */
    private static JsonObject save(Store s, JsonObject b, JsonObject slot) {
        if (slot == null) return reply(400, "No such route slot to register");
        for (String k : new String[] {"psr_name", "psr_mobile", "psr_dob", "total_work_experience_with_cmp",
                "total_work_experience_with_Distributor", "job_training_completed", "psr_profile_pic", "psr_idproof_pic"})
            if (!text(b, k).isEmpty()) slot.addProperty(k, text(b, k));
        JsonObject idProof = s.first("id_proof_types", "id", text(b, "psr_idproof_typeid"));
        if (idProof != null) slot.addProperty("psr_id_proof_type", text(idProof, "id_prrof_type"));
        if (text(slot, "psr_uid").isEmpty()) slot.addProperty("psr_uid", String.valueOf(nextUid(s)));
        JsonObject by = s.first("users", "user_id", text(b, "user_id"));
        slot.addProperty("psr_registration_by", by == null ? "" : text(by, "user_name"));
        slot.addProperty("registration_request_raised_on", LocalDate.now().toString());
        slot.addProperty("rejection_reason", "");
        slot.addProperty("status_id", 2);
        return reply(200, "Registration request sent for approval");
    }

    /** {"resultCode":code,"message":message}, as PsrRegistrationResponse reads it. */
    static JsonObject reply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static int nextUid(Store s) {
        int max = 1000;
        for (JsonElement e : s.list("psrs")) {
            String uid = text(e.getAsJsonObject(), "psr_uid");
            if (uid.matches("\\d+")) max = Math.max(max, Integer.parseInt(uid));
        }
        return max + 1;
    }
}
