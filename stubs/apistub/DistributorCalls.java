// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of the distributor list and of a distributor's authorised persons, answered
// from the Store's `distributors` (seed.json) and `authorised_persons` (seed-distributors.json).
// Adding, editing and removing a person change the store. Psr/validationpsrmobile and Psr/getotp,
// which the add form also uses, are in RegistrationCalls and AuthCalls.
package apistub;

import static apistub.ApiServer.ok;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class DistributorCalls {
    private DistributorCalls() {}

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("Distributor/distributormaster", DistributorCalls::distributors);
        calls.put("Distributor/listauthorizedperson", (s, b) -> {
            JsonArray list = new JsonArray();
            s.find("authorised_persons", "distributor_id", text(b, "distributor_id")).forEach(list::add);
            return ok("listAuthorizedPeople", list);
        });
        calls.put("Distributor/saveauthorizedperson", DistributorCalls::save);
        calls.put("Distributor/editauthorizedperson", DistributorCalls::edit);
        calls.put("Distributor/removeauthorizedperson", (s, b) -> {
            JsonObject person = s.first("authorised_persons", "id", text(b, "id"));
            if (person == null) return reply(404, "No such authorised person");
            s.list("authorised_persons").remove(person);
            return reply(200, "Authorised person removed");
        });
    }

    /**
     * The distributors the user looks after (a distributor user only its own), narrowed by the filter:
     * a TDM territory (0 = any) and a distributor id list ("" or one holding 0 = any).
     */
    private static JsonObject distributors(Store s, JsonObject b) {
        JsonObject user = s.first("users", "user_id", text(b, "user_id"));
        String tdm = text(b, "tdm_territory_id");
        List<String> ids = Arrays.asList(text(b, "distributor_id").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("distributors")) {
            JsonObject d = e.getAsJsonObject();
            if (text(b, "profile_id").equals("7") && (user == null || !text(user, "distributor_code").equals(text(d, "distributor_code")))) continue;
            if (!tdm.isEmpty() && !tdm.equals("0") && !tdm.equals(text(d, "tdm_territory_id"))) continue;
            if (!text(b, "distributor_id").isEmpty() && !ids.contains("0") && !ids.contains(text(d, "distributor_id"))) continue;
            list.add(d);
        }
        return ok("distList", list);
    }

    /** A new person of a known distributor, with a mobile no other authorised person holds. */
    private static JsonObject save(Store s, JsonObject b) {
        if (s.first("distributors", "distributor_id", text(b, "distributor_id")) == null) return reply(404, "No such distributor");
        if (s.first("authorised_persons", "authorized_person_mobile", text(b, "authorized_person_mobile")) != null)
            return reply(409, "This mobile number is already an authorised person");
        int id = 0;
        for (JsonElement e : s.list("authorised_persons")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject person = new JsonObject();
        person.addProperty("id", id + 1);
        person.addProperty("distributor_id", Integer.parseInt(text(b, "distributor_id")));
        person.addProperty("authorized_person_name", text(b, "authorized_person_name"));
        person.addProperty("authorized_person_mobile", text(b, "authorized_person_mobile"));
        s.list("authorised_persons").add(person);
        return reply(200, "Authorised person saved");
    }

    /** New name and mobile for a person; the mobile must not be another person's. */
    private static JsonObject edit(Store s, JsonObject b) {
        JsonObject person = s.first("authorised_persons", "id", text(b, "id"));
        if (person == null) return reply(404, "No such authorised person");
        JsonObject holder = s.first("authorised_persons", "authorized_person_mobile", text(b, "authorized_person_mobile"));
        if (holder != null && holder != person) return reply(409, "This mobile number is already an authorised person");
        person.addProperty("authorized_person_name", text(b, "authorized_person_name"));
        person.addProperty("authorized_person_mobile", text(b, "authorized_person_mobile"));
        return reply(200, "Authorised person updated");
    }

    /** {"resultCode":code,"message":message}, as PsrRegistrationResponse reads it. */
    private static JsonObject reply(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("message", message);
        return reply;
    }
}
