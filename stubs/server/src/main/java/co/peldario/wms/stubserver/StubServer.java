// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// HTTP front of the in-memory Store: routing, bearer tokens, JSON in/out, error bodies.
package co.peldario.wms.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Pattern USER_TASKS = Pattern.compile("/iam/users/([^/]+)/tasks");
    private static final Pattern LOCATIONS = Pattern.compile("/warehouses/([^/]+)/locations");
    private static final Set<String> ROUTES = Set.of("POST /auth/logout", "GET /iam/users/me", "GET /setting",
            "GET /warehouses", "GET /merchants", "GET /inventory/products", "GET /inventory/stocks");

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final AtomicLong requestIds = new AtomicLong();
    private final Api.Routes areaRoutes = new Api.Routes();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        for (Api area : List.of(new AuditApi(store), new TruckApi(store), new CountingApi(store),
                new ReplenishmentApi(store), new ReturnsApi(store), new LoadingUnitApi(store), new PickingApi(store),
                new PrintApi(store), new IncomingApi(store), new PackingApi(store))) {
            area.register(areaRoutes);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the seed from the class path. */
    public static StubServer start(int port) {
        return start(port, Store.fromClasspath());
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the seed read from a file. */
    public static StubServer start(int port, Path seedFile) {
        return start(port, Store.fromFile(seedFile));
    }

    private static StubServer start(int port, Store store) {
        try {
            return new StubServer(store, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Switches a setting of the tenants that have it (the walk's `setting` step; the app reads settings at login). */
    public void setting(String key, boolean enabled) { store.setting(key, enabled); }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Usage: StubServer [port (default 8089)] [seed.json path (default: class path)]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("stub-server listening on " + server.url());
        // the HTTP server's dispatcher thread keeps the JVM running
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            int status = 200;
            JsonElement body;
            try {
                body = route(ex);
            } catch (Store.ApiError e) {
                status = e.status;
                JsonObject err = error(e.code, e.getMessage());
                e.extra.entrySet().forEach(f -> err.add(f.getKey(), f.getValue()));
                body = err;
            } catch (RuntimeException e) {
                status = 500;
                body = error("internal_error", String.valueOf(e));
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorString", code);
        o.addProperty("message", message);
        o.addProperty("requestId", "req-" + requestIds.incrementAndGet());
        return o;
    }

    private JsonElement route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String token = bearer(ex);

        String route = method + " " + path;
        if (route.equals("POST /auth")) {
            JsonObject b = body(ex);
            return store.login(text(b, "username"), text(b, "password"));
        }
        Matcher tasks = USER_TASKS.matcher(path);
        boolean isTasks = method.equals("GET") && tasks.matches();
        Matcher locations = LOCATIONS.matcher(path);
        boolean isLocations = method.equals("GET") && locations.matches();
        Api.Request area = isTasks || isLocations || ROUTES.contains(route) ? null : areaRoutes.match(method, path);
        if (!isTasks && !isLocations && !ROUTES.contains(route) && area == null) {
            throw Store.notFound("No such endpoint: " + route);
        }
        store.me(token); // every endpoint but /auth needs a live session: 401 before anything else
        if (area != null) {
            area.query = query;
            area.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            area.user = store.user(token);
            synchronized (store) {
                return area.handler.handle(area);
            }
        }

        switch (route) {
            case "POST /auth/logout": return store.logout(token);
            case "GET /iam/users/me": return store.me(token);
            case "GET /setting": return store.settings(token, stringSet(query.get("keys")));
            case "GET /warehouses": return store.warehouses(token);
            case "GET /merchants": return store.merchants(token, idSet(query.get("ids"), "ids"));
            case "GET /inventory/products":
                return store.products(token, blankToNull(query.get("barcode")), idSet(query.get("ids"), "ids"));
            case "GET /inventory/stocks": {
                Set<Long> productIds = idSet(query.get("productIds"), "productIds");
                String loc = blankToNull(query.get("locationId"));
                return store.stocks(token, productIds == null ? Set.of() : productIds,
                        loc == null ? null : parseId(loc, "locationId"),
                        idSet(blankToNull(query.get("locationTypeIds")), "locationTypeIds"),
                        blankToNull(query.get("batchId")) == null ? null : parseId(query.get("batchId"), "batchId"),
                        number(query.get("offset"), 0, "offset"), number(query.get("limit"), 100, "limit"));
            }
            default: break;
        }
        if (isLocations) {
            return store.locations(token, parseId(locations.group(1), "warehouse id"), blankToNull(query.get("code")),
                    "true".equalsIgnoreCase(query.get("showDeleted")));
        }
        long userId;
        try {
            userId = Long.parseLong(tasks.group(1));
        } catch (NumberFormatException e) {
            throw Store.notFound("No such user: " + tasks.group(1));
        }
        String wh = query.get("warehouseId");
        Long warehouseId = wh == null || wh.isEmpty() ? null : parseId(wh, "warehouseId");
        return store.tasks(token, userId, warehouseId);
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = h.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // falls through to the error below
        }
        throw Store.badRequest("Request body must be a JSON object");
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        String s = e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        if (s == null || s.isEmpty()) throw Store.badRequest(name + " is missing");
        return s;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    static Set<String> stringSet(String csv) {
        if (csv == null) return null;
        Set<String> out = new LinkedHashSet<>();
        for (String s : csv.split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    static Set<Long> idSet(String csv, String name) {
        Set<String> parts = stringSet(csv);
        if (parts == null) return null;
        Set<Long> out = new LinkedHashSet<>();
        for (String s : parts) out.add(parseId(s, name));
        return out;
    }

    static String blankToNull(String s) { return s == null || s.isBlank() ? null : s.trim(); }

    static int number(String s, int missing, String name) {
        if (blankToNull(s) == null) return missing;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw Store.badRequest(name + " must be a whole number, got '" + s + "'");
        }
    }

    static long parseId(String s, String name) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw Store.badRequest(name + " must be whole numbers, got '" + s + "'");
        }
    }
}
