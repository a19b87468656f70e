// Part of the stand-in for the app's backend (stubs/apistub, used by tests and the start command):
// the in-memory store. It holds the seed file's named lists (profiles, disclaimers, distributors,
// users, notifications, ...) as Gson objects, and the lists the calls write (otps, logins, logouts,
// device_tokens). Each call file reads and writes the lists it needs by name.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {
    private final JsonObject root;
    private final Random random = new Random();
    private final Map<String, byte[]> files = new HashMap<>();

    private Store(JsonObject root) { this.root = root; }

    /** The seed file, then the lists of every seed-*.json beside it (one per area). */
    static Store load(String file) {
        try (var more = Files.list(Path.of(file).toAbsolutePath().getParent())) {
            JsonObject root = JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject();
            for (Path p : (Iterable<Path>) more.filter(p -> p.getFileName().toString().matches("seed-.*\\.json")).sorted()::iterator)
                JsonParser.parseString(Files.readString(p)).getAsJsonObject().entrySet().forEach(e -> root.add(e.getKey(), e.getValue()));
            return new Store(root);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** The list of that name, made empty on first use. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** Entries of a list whose fields equal the given values as text: find("users", "user_id", "101", ...). */
    public List<JsonObject> find(String list, String... keyValues) {
        List<JsonObject> found = new ArrayList<>();
        next:
        for (JsonElement e : list(list)) {
            for (int i = 0; i < keyValues.length; i += 2)
                if (!text(e.getAsJsonObject(), keyValues[i]).equals(keyValues[i + 1])) continue next;
            found.add(e.getAsJsonObject());
        }
        return found;
    }

    public JsonObject first(String list, String... keyValues) {
        List<JsonObject> found = find(list, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record to a list, stamped with the time. */
    public JsonObject record(String list, JsonObject entry) {
        entry.addProperty("time", Instant.now().toString());
        list(list).add(entry);
        return entry;
    }

    /** Keeps an uploaded file and gives the name it is served under (/files/<name>). */
    public String saveFile(String fileName, byte[] bytes) {
        String name = files.size() + 1 + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return name;
    }

    /** A kept file, or one of the seed folder stubs/apistub/files; null when there is none. */
    public byte[] file(String name) {
        if (files.containsKey(name)) return files.get(name);
        try { return Files.readAllBytes(Path.of("stubs/apistub/files", name.replace("/", ""))); } catch (IOException e) { return null; }
    }

    /** Makes a random 4-digit OTP for a mobile and remembers it (the latest one per mobile and profile). */
    public String newOtp(String mobile, String profileId) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        find("otps", "mobile", mobile, "profile_id", profileId).forEach(list("otps")::remove);
        record("otps", obj("mobile", mobile, "profile_id", profileId, "otp", otp));
        return otp;
    }

    /** A field as text, "" when missing or null. */
    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A JSON object of text fields from key, value pairs. */
    public static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    public static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
