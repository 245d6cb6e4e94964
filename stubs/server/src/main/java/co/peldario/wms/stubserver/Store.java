// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// In-memory store, seeded from seed.json; every answer is computed from it and writes change it.
package co.peldario.wms.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** Work areas whose seed lies in /areas/<name>.json beside seed.json: their lists join the seed's. */
    static final List<String> AREAS = List.of("audit", "truck", "counting", "replenishment", "returns", "loadingunits",
            "picking", "print", "incoming", "packing");
    static final List<String> TASK_TYPES =
            List.of("incoming", "picking", "packing", "counting", "replenishment", "returns", "loadingUnits");

    /** An error answer: HTTP status, errorString code and English message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        /** More fields of the error body that the app reads (e.g. the products it names). */
        final JsonObject extra = new JsonObject();

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError with(String name, JsonElement value) {
            extra.add(name, value);
            return this;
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
        List<Zone> zones = new ArrayList<>();
        List<Location> locations = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Batch> batches = new ArrayList<>();
        List<Stock> stocks = new ArrayList<>();
    }

    static final class Tenant {
        long id;
        String name;
        List<Merchant> merchants = new ArrayList<>();
        List<Setting> settings = new ArrayList<>();
    }

    static final class Merchant { long id; String name; String code; }

    static final class Setting {
        String key;
        boolean enabled;
        String strategy;
        Long shippingLocationId;
        JsonObject automaticPrintDocumentSettings;
        JsonObject reasonsSettings;
    }

    static final class Warehouse { long id; String code; String name; }

    static final class Profile { long id; String key; String name; }

    static final class Task { long id; String type; String state; long warehouseId; Long assignedUserId; }

    static final class Zone { long id; long warehouseId; String code; String name; }

    /** locationTypeId is the app's LocationTypeEnum ordinal (1 storage, 2 reception, 4 shipping, 6 crossdocking). */
    static final class Location {
        long id;
        long warehouseId;
        long zoneId;
        String code;
        Integer hallway;
        Integer row;
        Integer module;
        Integer level;
        Integer position;
        int locationTypeId;
        boolean active = true;
    }

    /** managementType is "lot", "serial" or "none". */
    static final class Product {
        long id;
        long tenantId;
        String name;
        String sku;
        String articleNumber;
        String managementType = "none";
        List<String> barcodes = new ArrayList<>();
        Long merchantId;
        Double weight;
        Double width;
        Double height;
        Double length;
        boolean active = true;
    }

    /** A lot (with expiry) or serial number of a product; its type is the product's managementType. */
    static final class Batch { long id; long productId; String number; String expirationDate; }

    /** A quantity of a product (and batch, null for untracked products) on a location. */
    static final class Stock { long id; long productId; long locationId; Long batchId; int quantity; }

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

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    final Seed data;
    private final Map<String, Long> sessions = new HashMap<>(); // token -> user id
    /** Each area's own seed (its /areas/<name>.json), for the keys that only the area reads. */
    private final Map<String, JsonObject> areaSeeds = new HashMap<>();
    /** Open-task counters of the areas that keep their own tasks: (user, warehouse id or null) → count. */
    final Map<String, java.util.function.BiFunction<User, Long, Integer>> taskCounters = new HashMap<>();
    private long lastId = 1_000_000;

    private Store(Seed data) {
        this.data = data;
        for (String area : AREAS) {
            InputStream in = Store.class.getResourceAsStream("/areas/" + area + ".json");
            if (in == null) continue;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject o = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
                areaSeeds.put(area, o);
                Seed more = gson.fromJson(o, Seed.class);
                data.tenants.addAll(more.tenants);
                data.users.addAll(more.users);
                data.warehouses.addAll(more.warehouses);
                data.tasks.addAll(more.tasks);
                data.zones.addAll(more.zones);
                data.locations.addAll(more.locations);
                data.products.addAll(more.products);
                data.batches.addAll(more.batches);
                data.stocks.addAll(more.stocks);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (User u : data.users) {
            Tenant t = tenant(u.tenantId);
            if (t == null) throw new IllegalStateException("seed: user " + u.id + " has unknown tenant " + u.tenantId);
            u.tenantName = t.name;
        }
        for (Zone z : data.zones) require(warehouse(z.warehouseId) != null, "zone " + z.id + " has unknown warehouse");
        for (Location l : data.locations) {
            Zone z = zone(l.zoneId);
            require(z != null && z.warehouseId == l.warehouseId, "location " + l.id + " has no zone of its warehouse");
        }
        for (Product p : data.products) require(tenant(p.tenantId) != null, "product " + p.id + " has unknown tenant");
        for (Batch b : data.batches) require(product(b.productId) != null, "batch " + b.id + " has unknown product");
        for (Stock s : data.stocks) {
            Product p = product(s.productId);
            Batch b = s.batchId == null ? null : batch(s.batchId);
            require(p != null && location(s.locationId) != null, "stock " + s.id + " has unknown product or location");
            require(p.managementType.equals("none") == (s.batchId == null), "stock " + s.id + ": batch must match tracking");
            require(s.batchId == null || (b != null && b.productId == p.id), "stock " + s.id + " has a batch of another product");
        }
    }

    private static void require(boolean ok, String message) {
        if (!ok) throw new IllegalStateException("seed: " + message);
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
        for (Map.Entry<String, java.util.function.BiFunction<User, Long, Integer>> c : taskCounters.entrySet()) {
            counts.put(c.getKey(), c.getValue().apply(u, warehouseId));
        }
        for (Task t : data.tasks) {
            if (taskCounters.containsKey(t.type)) continue;
            boolean mine = t.assignedUserId == null || t.assignedUserId == u.id;
            boolean inWarehouse = warehouseId == null || t.warehouseId == warehouseId;
            if ("OPEN".equals(t.state) && mine && inWarehouse && counts.containsKey(t.type)) {
                counts.merge(t.type, 1, Integer::sum);
            }
        }
        return gson.toJsonTree(counts);
    }

    synchronized void setting(String key, boolean enabled) {
        for (Tenant t : data.tenants) for (Setting s : t.settings) if (s.key.equals(key)) s.enabled = enabled;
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

    /** The tenant's products with this barcode (several may share one) or with these ids; all without either. */
    synchronized JsonElement products(String token, String barcode, Set<Long> ids) {
        User u = sessionUser(token);
        JsonArray out = new JsonArray();
        for (Product p : data.products) {
            if (p.tenantId != u.tenantId) continue;
            if (barcode != null && !p.barcodes.contains(barcode)) continue;
            if (ids != null && !ids.contains(p.id)) continue;
            out.add(productJson(p));
        }
        return out;
    }

    /** The warehouse's locations with this code (all without one); inactive ones only when showDeleted. */
    synchronized JsonElement locations(String token, long warehouseId, String code, boolean showDeleted) {
        User u = sessionUser(token);
        if (!u.warehouseIds.contains(warehouseId)) throw notFound("No warehouse " + warehouseId + " for this user");
        JsonArray out = new JsonArray();
        for (Location l : data.locations) {
            if (l.warehouseId != warehouseId || (!l.active && !showDeleted)) continue;
            if (code == null || l.code.equals(code)) out.add(locationJson(l));
        }
        return out;
    }

    /**
     * A page of the stock rows (quantity above 0) in the user's warehouses of these products (all when
     * none are given), on one location or everywhere, maybe only on locations of these types or of one batch.
     */
    synchronized JsonElement stocks(String token, Set<Long> productIds, Long locationId, Set<Long> locationTypeIds,
                                    Long batchId, int offset, int limit) {
        User u = sessionUser(token);
        if (offset < 0 || limit < 1) throw badRequest("offset must be 0 or more and limit 1 or more");
        if (locationId != null && visibleLocation(u, locationId) == null) throw notFound("Location " + locationId + " not found");
        for (long id : productIds) {
            Product p = product(id);
            if (p == null || p.tenantId != u.tenantId) throw notFound("Product " + id + " not found");
        }
        List<Stock> rows = new ArrayList<>();
        for (Stock s : data.stocks) {
            Location l = visibleLocation(u, s.locationId);
            if (s.quantity <= 0 || l == null) continue;
            if (!productIds.isEmpty() && !productIds.contains(s.productId)) continue;
            if (locationId != null && s.locationId != locationId) continue;
            if (batchId != null && !batchId.equals(s.batchId)) continue;
            if (locationTypeIds != null && !locationTypeIds.contains((long) l.locationTypeId)) continue;
            rows.add(s);
        }
        rows.sort(Comparator.comparingLong(s -> s.id));
        JsonArray items = new JsonArray();
        for (Stock s : rows.subList(Math.min(offset, rows.size()), (int) Math.min((long) offset + limit, rows.size()))) {
            items.add(stockJson(s));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add("items", items);
        return out;
    }

    // ---- for the areas ----
    /** The area's own seed object ({} when it has none). */
    JsonObject areaSeed(String area) { return areaSeeds.getOrDefault(area, new JsonObject()); }

    /** A fresh id for a record the server creates. */
    synchronized long nextId() { return ++lastId; }

    synchronized User user(String token) { return sessionUser(token); }

    /**
     * Changes the quantity of a product (and batch, null when untracked) on a location by delta and
     * returns the stock row; taking more than lies there is refused.
     */
    synchronized Stock changeStock(long productId, long locationId, Long batchId, int delta) {
        Product p = product(productId);
        Location l = location(locationId);
        if (p == null) throw notFound("Product " + productId + " not found");
        if (l == null) throw notFound("Location " + locationId + " not found");
        if (p.managementType.equals("none") != (batchId == null)) {
            throw badRequest(p.name + ": " + (batchId == null ? "a lot or serial number is needed" : "has no lots or serials"));
        }
        Stock row = null;
        for (Stock s : data.stocks) {
            if (s.productId == productId && s.locationId == locationId && java.util.Objects.equals(s.batchId, batchId)) row = s;
        }
        int now = row == null ? 0 : row.quantity;
        if (now + delta < 0) throw badRequest("Only " + now + " of " + p.name + " on " + l.code);
        if (p.managementType.equals("serial") && now + delta > 1) {
            throw badRequest("Serial number " + batch(batchId).number + " is already on " + l.code);
        }
        if (row == null) {
            row = new Stock();
            row.id = nextId();
            row.productId = productId;
            row.locationId = locationId;
            row.batchId = batchId;
            data.stocks.add(row);
        }
        row.quantity = now + delta;
        return row;
    }

    /** The product's lot or serial with this number, made when it is new (expiry kept from the first). */
    synchronized Batch batchFor(long productId, String number, String expirationDate) {
        Product p = product(productId);
        if (p == null) throw notFound("Product " + productId + " not found");
        if (p.managementType.equals("none")) throw badRequest(p.name + " has no lots or serials");
        if (number == null || number.isBlank()) throw badRequest("A lot or serial number is needed");
        for (Batch b : data.batches) if (b.productId == productId && b.number.equals(number)) return b;
        Batch b = new Batch();
        b.id = nextId();
        b.productId = productId;
        b.number = number;
        b.expirationDate = expirationDate;
        data.batches.add(b);
        return b;
    }

    // ---- helpers ----
    private User sessionUser(String token) {
        Long id = token == null ? null : sessions.get(token);
        if (id == null) throw unauthorized();
        for (User u : data.users) if (u.id == id) return u;
        throw unauthorized();
    }

    Tenant tenant(long id) {
        for (Tenant t : data.tenants) if (t.id == id) return t;
        return null;
    }

    Warehouse warehouse(long id) {
        for (Warehouse w : data.warehouses) if (w.id == id) return w;
        return null;
    }

    Zone zone(long id) {
        for (Zone z : data.zones) if (z.id == id) return z;
        return null;
    }

    Location location(long id) {
        for (Location l : data.locations) if (l.id == id) return l;
        return null;
    }

    /** The location when it lies in one of the user's warehouses. */
    Location visibleLocation(User u, long id) {
        Location l = location(id);
        return l != null && u.warehouseIds.contains(l.warehouseId) ? l : null;
    }

    Product product(long id) {
        for (Product p : data.products) if (p.id == id) return p;
        return null;
    }

    Batch batch(long id) {
        for (Batch b : data.batches) if (b.id == id) return b;
        return null;
    }

    JsonObject productJson(Product p) {
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        o.remove("tenantId");
        o.add("productCategories", new JsonArray());
        o.add("attributesMap", new JsonObject());
        return o;
    }

    /** The app's Location: snake_case names for type, zone code, categories and dimensions. */
    JsonObject locationJson(Location l) {
        Zone z = zone(l.zoneId);
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("hallway", l.hallway);
        o.addProperty("row", l.row);
        o.addProperty("module", l.module);
        o.addProperty("level", l.level);
        o.addProperty("position", l.position);
        o.addProperty("location_type_id", l.locationTypeId);
        o.addProperty("code", l.code);
        o.addProperty("zone_code", z.code);
        JsonObject zone = new JsonObject();
        zone.addProperty("id", z.id);
        zone.addProperty("code", z.code);
        zone.addProperty("name", z.name);
        o.add("zone", zone);
        o.add("product_categories", new JsonArray());
        o.addProperty("active", l.active);
        for (String d : List.of("dimension_length", "dimension_height", "dimension_weight", "dimension_width")) {
            o.add(d, JsonNull.INSTANCE);
        }
        return o;
    }

    JsonObject batchJson(Batch b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("type", product(b.productId).managementType);
        o.addProperty("productId", b.productId);
        o.addProperty("number", b.number);
        o.addProperty("expirationDate", b.expirationDate);
        return o;
    }

    /** An item of a loading unit as a stock row at the unit's location. */
    JsonObject stockJsonAt(Stock s, long locationId) {
        Stock row = new Stock();
        row.id = s.id;
        row.productId = s.productId;
        row.batchId = s.batchId;
        row.quantity = s.quantity;
        row.locationId = locationId;
        return stockJson(row);
    }

    JsonObject stockJson(Stock s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("quantity", s.quantity);
        o.addProperty("productId", s.productId);
        o.addProperty("locationId", s.locationId);
        o.addProperty("batchId", s.batchId);
        o.add("batch", s.batchId == null ? JsonNull.INSTANCE : batchJson(batch(s.batchId)));
        o.add("product", productJson(product(s.productId)));
        o.add("location", locationJson(location(s.locationId)));
        o.addProperty("selectedQuantity", 0);
        return o;
    }

    private JsonObject userJson(User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        return o;
    }

}
