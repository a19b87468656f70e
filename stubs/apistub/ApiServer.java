// Stand-in for the app's backend, which cannot be had: a small JDK HttpServer that answers the app's
// calls (/api/<Controller>/<action>, JSON body) from an in-memory Store seeded from
// stubs/apistub/seed.json (system property api.seed overrides the path). The tests start it
// in-process; the start command runs main. It also serves the app store's page of the app
// (/store/apps/details?id=<package>), which the store version check reads.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ApiServer {
    /** One call: reads the request body and the store, answers the whole JSON reply. */
    public interface Handler { JsonObject handle(Store store, JsonObject body); }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Store store = Store.load(System.getProperty("api.seed", "stubs/apistub/seed.json"));
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        AuthCalls.register(handlers);
        PsrDashboardCalls.register(handlers);
        AnnouncementCalls.register(handlers);
        ContentCalls.register(handlers, this::baseUrl);
        RegistrationCalls.register(handlers);
        LifecycleCalls.register(handlers);
        CheckInCalls.register(handlers);
        NotificationCalls.register(handlers);
        DistributorCalls.register(handlers);
        ReAssignCalls.register(handlers);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static ApiServer start(int port) {
        try { return new ApiServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The data the calls answer from (tests arrange their case in it). */
    public Store store() { return store; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8085).baseUrl());
    }

    /** {"resultCode":code,"data":{key:list}}, the envelope every model class of the app reads. */
    static JsonObject answer(int code, String key, JsonArray list) {
        JsonObject data = new JsonObject(), reply = new JsonObject();
        data.add(key, list);
        reply.addProperty("resultCode", code);
        reply.add("data", data);
        return reply;
    }

    static JsonObject ok(String key, JsonArray list) { return answer(200, key, list); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
        if (path.equals("/store/apps/details")) { storePage(ex); return; }
        Handler handler = path.startsWith("/api/") ? handlers.get(path.substring(5)) : null;
        int status = 200;
        JsonObject reply;
        try {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(bytes, StandardCharsets.UTF_8);
            JsonElement body = type.startsWith("multipart/form-data") ? multipart(bytes, type.substring(type.indexOf("boundary=") + 9))
                    : text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (handler == null) { status = 404; reply = error(404, "no such call: " + path); }
            else synchronized (store) { reply = handler.handle(store, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()); }
        } catch (RuntimeException e) { status = 400; reply = error(400, String.valueOf(e)); }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The text parts as fields; each file part is kept in the store and its field holds the file's URL. */
    private JsonObject multipart(byte[] bytes, String boundary) {
        JsonObject body = new JsonObject();
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = field(head, "name"), fileName = field(head, "filename");
            if (fileName == null) body.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            else if (!fileName.isEmpty()) body.addProperty(name, baseUrl() + "/files/" + store.saveFile(fileName, value.getBytes(StandardCharsets.ISO_8859_1)));
            else body.addProperty(name, "");
        }
        return body;
    }

    private static String field(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        return at < 0 ? null : head.substring(at + key.length() + 3, head.indexOf('"', at + key.length() + 3));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] file = store.file(name);
        ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream os = ex.getResponseBody()) { if (file != null) os.write(file); }
    }

    /** The store's page of the app named by ?id=: an element "Current Version" and, beside it, the store's version (seed-store.json). */
    private void storePage(HttpExchange ex) throws IOException {
        String id = String.valueOf(ex.getRequestURI().getQuery()).replaceAll("(^|.*&)id=([^&]*).*", "$2");
        JsonObject app;
        synchronized (store) { app = store.first("store_apps", "package", id); }
        byte[] page = app == null ? new byte[0] : ("<html><body><div><div>Current Version</div><span>"
                + Store.text(app, "current_version") + "</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(app == null ? 404 : 200, app == null ? -1 : page.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(page); }
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("message", message);
        return reply;
    }
}
