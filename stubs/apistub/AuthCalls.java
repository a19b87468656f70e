// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the calls of sign-in and of the dashboard shell, answered from the Store.
package apistub;

import static apistub.ApiServer.answer;
import static apistub.ApiServer.ok;
import static apistub.Store.array;
import static apistub.Store.obj;
import static apistub.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class AuthCalls {
    private AuthCalls() {}

    static void register(Map<String, ApiServer.Handler> calls) {
        calls.put("useridentity/profiledetails", (s, b) -> ok("profileList", s.list("profiles")));
        calls.put("useridentity/disclaimer", (s, b) -> ok("disclaimerMsg", s.list("disclaimers")));
        calls.put("Distributor/distributorcode", AuthCalls::distributorCode);
        calls.put("useridentity/psrlogin", AuthCalls::psrLogin);
        calls.put("Psr/getotp", (s, b) -> ok("getOTP", array(obj("psr_mobile", text(b, "psr_mobile"),
                "otp", s.newOtp(text(b, "psr_mobile"), text(b, "profile_id"))))));
        calls.put("Psr/login", (s, b) -> userRecord(s, b, "logins", "Login successful",
                "app_version", "mob_model_number", "imei_number"));
        calls.put("Psr/logout", (s, b) -> userRecord(s, b, "logouts", "Logout successful"));
        calls.put("PushNotification/savedevicetoken", (s, b) -> {
            s.find("device_tokens", "user_id", text(b, "user_id")).forEach(s.list("device_tokens")::remove);
            return userRecord(s, b, "device_tokens", "Device token saved", "device_token");
        });
        calls.put("BellNotification/notificationcount", (s, b) -> {
            JsonObject count = new JsonObject();
            count.addProperty("notification_count", s.find("notifications", "user_id", text(b, "user_id"), "is_read", "false").size());
            return ok("bellNotificationCount", array(count));
        });
    }

    /** The distributors with that code (none for an unknown code), with the fields the app reads. */
    private static JsonObject distributorCode(Store s, JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject d : s.find("distributors", "distributor_code", text(b, "distributor_code").trim())) {
            JsonObject row = new JsonObject();
            for (String k : new String[] {"distributor_id", "distributor_code", "distributor_name", "distributor_email", "distributor_mob"})
                row.add(k, d.get(k));
            list.add(row);
        }
        return ok("distList", list);
    }

    /** A user known by mobile and profile (and distributor code for profile 7) gets a fresh OTP; else user_id 0. */
    private static JsonObject psrLogin(Store s, JsonObject b) {
        String mobile = text(b, "user_mobile"), profile = text(b, "profile_id");
        JsonObject user = profile.equals("7")
                ? s.first("users", "user_mobile", mobile, "profile_id", profile, "distributor_code", text(b, "distributor_code"))
                : s.first("users", "user_mobile", mobile, "profile_id", profile);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 0);
        if (user != null) {
            row = obj("user_mobile", mobile, "distributor_code", text(user, "distributor_code"), "otp", s.newOtp(mobile, profile));
            row.add("user_id", user.get("user_id"));
            row.add("profile_id", user.get("profile_id"));
        }
        return ok("userData", array(row));
    }

    /** Records the request's user_id, profile_id, user_mobile and the given fields in a list, for a known user. */
    private static JsonObject userRecord(Store s, JsonObject b, String list, String message, String... fields) {
        if (s.first("users", "user_id", text(b, "user_id")) == null)
            return answer(404, "logoutData", array(obj("message", "User not found")));
        JsonObject entry = obj("user_id", text(b, "user_id"), "profile_id", text(b, "profile_id"), "user_mobile", text(b, "user_mobile"));
        for (String f : fields) entry.addProperty(f, text(b, f));
        s.record(list, entry);
        return ok("logoutData", array(obj("message", message)));
    }
}
