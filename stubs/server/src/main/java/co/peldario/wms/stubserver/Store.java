// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// In-memory store, seeded from seed.json; every answer is computed from it and writes change it.
package co.peldario.wms.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final List<String> TASK_TYPES =
            List.of("incoming", "picking", "packing", "counting", "replenishment", "returns", "loadingUnits");

    /** An error answer: HTTP status, errorString code and English message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError badRequest(String message) { return new ApiError(400, "bad_request", message); }

    static ApiError notFound(String message) { return new ApiError(404, "not_found", message); }

    static ApiError unauthorized() {
        return new ApiError(401, "unauthorized", "Session expired, please log in again");
    }

    // ---- data model (field names are the JSON names) ----
    static final class Seed {
        List<Tenant> tenants = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Warehouse> warehouses = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
    }

    static final class Tenant {
        long id;
        String name;
        List<Merchant> merchants = new ArrayList<>();
        List<Setting> settings = new ArrayList<>();
    }

    static final class Merchant { long id; String name; String code; }

    static final class Setting { String key; boolean enabled; String strategy; Long shippingLocationId; }

    static final class Warehouse { long id; String code; String name; }

    static final class Profile { long id; String key; String name; }

    static final class Task { long id; String type; String state; long warehouseId; Long assignedUserId; }

    static final class User {
        long id;
        String username;
        String firstName;
        String lastName;
        long tenantId;
        String tenantName;
        List<Profile> profiles = new ArrayList<>();
        List<String> userProfiles = new ArrayList<>();
        List<Long> merchants = new ArrayList<>();
        List<Long> warehouseIds = new ArrayList<>();
        List<String> productCategories = new ArrayList<>();
        String password; // seed only, removed from every answer
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed data;
    private final Map<String, Long> sessions = new HashMap<>(); // token -> user id

    private Store(Seed data) {
        this.data = data;
        for (User u : data.users) {
            Tenant t = tenant(u.tenantId);
            if (t == null) throw new IllegalStateException("seed: user " + u.id + " has unknown tenant " + u.tenantId);
            u.tenantName = t.name;
        }
    }

    static Store fromClasspath() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json not found on the class path");
        return load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    static Store fromFile(Path path) {
        try {
            return load(Files.newBufferedReader(path, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Store load(Reader reader) {
        try (reader) {
            return new Store(new Gson().fromJson(reader, Seed.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- operations ----
    synchronized JsonElement login(String username, String password) {
        for (User u : data.users) {
            if (u.username.equals(username) && u.password.equals(password)) {
                String token = HexFormat.of().formatHex(bytes(24));
                sessions.put(token, u.id);
                JsonObject out = new JsonObject();
                out.addProperty("token", token);
                out.add("user", userJson(u));
                return out;
            }
        }
        throw new ApiError(401, "invalid_credentials", "Wrong user name or password");
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    synchronized JsonElement logout(String token) {
        sessionUser(token);
        sessions.remove(token);
        JsonObject out = new JsonObject();
        out.addProperty("message", "logged_out");
        return out;
    }

    synchronized JsonElement me(String token) { return userJson(sessionUser(token)); }

    synchronized JsonElement tasks(String token, long userId, Long warehouseId) {
        User u = sessionUser(token);
        if (u.id != userId) throw notFound("No tasks for user " + userId);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String type : TASK_TYPES) counts.put(type, 0);
        for (Task t : data.tasks) {
            boolean mine = t.assignedUserId == null || t.assignedUserId == u.id;
            boolean inWarehouse = warehouseId == null || t.warehouseId == warehouseId;
            if ("OPEN".equals(t.state) && mine && inWarehouse && counts.containsKey(t.type)) {
                counts.merge(t.type, 1, Integer::sum);
            }
        }
        return gson.toJsonTree(counts);
    }

    synchronized JsonElement settings(String token, Set<String> keys) {
        Tenant t = tenant(sessionUser(token).tenantId);
        List<Setting> out = new ArrayList<>();
        for (Setting s : t.settings) if (keys == null || keys.contains(s.key)) out.add(s);
        return gson.toJsonTree(out);
    }

    synchronized JsonElement warehouses(String token) {
        User u = sessionUser(token);
        List<Warehouse> out = new ArrayList<>();
        for (Warehouse w : data.warehouses) if (u.warehouseIds.contains(w.id)) out.add(w);
        return gson.toJsonTree(out);
    }

    synchronized JsonElement merchants(String token, Set<Long> ids) {
        Tenant t = tenant(sessionUser(token).tenantId);
        List<Merchant> out = new ArrayList<>();
        for (Merchant m : t.merchants) if (ids == null || ids.contains(m.id)) out.add(m);
        return gson.toJsonTree(out);
    }

    // ---- helpers ----
    private User sessionUser(String token) {
        Long id = token == null ? null : sessions.get(token);
        if (id == null) throw unauthorized();
        for (User u : data.users) if (u.id == id) return u;
        throw unauthorized();
    }

    private Tenant tenant(long id) {
        for (Tenant t : data.tenants) if (t.id == id) return t;
        return null;
    }

    private JsonObject userJson(User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        return o;
    }

}
