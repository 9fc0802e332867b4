// Stands in for the app's HTTP backend (the "real-boot/..." and "jeecgboot/..." services): a small
// server on 127.0.0.1 that keeps its data in memory, loaded from the seed file stubs/backend/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Reads the seed JSON from the path in the backend.seed property. Each top-level array becomes a
 * synchronized list of rows, each entry of the dicts object becomes dictItems rows, and inline
 * file content or base64 moves out of the file rows into fileBytes. Readings is then built and the
 * handlers are registered in a fixed order. serve offers each request to every owning handler in
 * that order until one returns a body or marks the request answered. It replies 404 when none
 * does, and turns Req.Fail and runtime exceptions into error bodies. The server listens on
 * loopback with four daemon threads.
 */
public class Backend {

    /** Tables of the store by name (users, points, alarms ...), each a list of rows. */
    final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    /** Objects of the seed that are not tables (settings, dictionaries, menus ...). */
    final JsonObject seed;
    /** Bytes of kept files by file id. */
    final Map<String, byte[]> fileBytes = new ConcurrentHashMap<>();
    /** Logged-in sessions: token -> user id. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Readings readings;

    private final HttpServer server;
    private final List<Handler> handlers = new ArrayList<>();
    private int nextId = 1;

    private Backend(int port) throws IOException {
        String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), java.util.Collections.synchronizedList(rows));
            }
        }
        for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("dicts").entrySet()) {
            for (JsonElement item : d.getValue().getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.addProperty("dictCode", d.getKey());
                row.add("itemValue", item.getAsJsonArray().get(0));
                row.add("itemText", item.getAsJsonArray().get(1));
                row.addProperty("status", 1);
                table("dictItems").add(row);
            }
        }
        for (JsonObject f : table("files")) {
            if (f.has("content")) {
                fileBytes.put(f.get("id").getAsString(), f.remove("content").getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (f.has("base64")) {
                fileBytes.put(f.get("id").getAsString(), java.util.Base64.getDecoder().decode(f.remove("base64").getAsString()));
            }
        }
        readings = new Readings(this);
        readings.update();

        handlers.add(new AuthHandler(this));
        handlers.add(new RegionHandler(this));
        handlers.add(new FileHandler(this));
        handlers.add(new LampblackHandler(this));
        handlers.add(new PointHandler(this));
        handlers.add(new DeviceHandler(this));
        handlers.add(new EnterpriseHandler(this));
        handlers.add(new InspectionHandler(this));
        handlers.add(new DisposalHandler(this));
        handlers.add(new RankingHandler(this));
        handlers.add(new MapHandler(this));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The live rows of a table (an empty new table when the name is unknown). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** All tables as one JSON object (a copy), for tests. */
    public JsonObject store() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : tables.entrySet()) {
            JsonArray a = new JsonArray();
            synchronized (e.getValue()) {
                for (JsonObject row : e.getValue()) {
                    a.add(row.deepCopy());
                }
            }
            out.add(e.getKey(), a);
        }
        return out;
    }

    /** Bytes of a kept file by id, or null. */
    public byte[] file(String id) {
        return fileBytes.get(id);
    }

    /** The first row of a table whose field equals the value, or null. */
    JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        synchronized (table(table)) {
            for (JsonObject row : table(table)) {
                if (row.has(field) && !row.get(field).isJsonNull() && value.equals(row.get(field).getAsString())) {
                    return row;
                }
            }
        }
        return null;
    }

    synchronized String newId(String prefix) {
        return prefix + System.currentTimeMillis() + (nextId++);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Req r = new Req(this, ex);
            body = null;
            for (Handler h : handlers) {
                if (h.owns(r.path)) {
                    body = h.handle(r);
                    if (body != null || r.answered) {
                        break;
                    }
                }
            }
            if (r.answered) {
                return;
            }
            if (body == null) {
                status = 404;
                body = Handler.fail(404, "no such path: " + r.path);
            }
        } catch (Req.Fail f) {
            status = f.status;
            body = Handler.fail(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Handler.fail(500, "操作失败: " + e);
        }
        send(ex, status, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + b.url());
    }
}
