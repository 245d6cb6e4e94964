// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Audit area, computed from the Store: stock correction, the lots and serials
// it needs, reason codes, and the locations the selectors look up.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AuditApi extends Api {
    /** A reason code the user may give; type is the app's reason type (e.g. "stock_corrections"). */
    static final class Reason { long id; String type; String name; String code; boolean internalReason; }

    private final List<Reason> reasons = new ArrayList<>();

    AuditApi(Store store) {
        super(store);
        JsonElement seeded = store.areaSeed("audit").get("reasons");
        if (seeded != null) for (JsonElement e : seeded.getAsJsonArray()) reasons.add(store.gson.fromJson(e, Reason.class));
    }

    @Override
    void register(Routes routes) {
        routes.add("GET", "/reasons", this::reasons);
        routes.add("GET", "/inventory/products/batches/search", this::searchBatches);
        routes.add("GET", "/inventory/products/batches", this::batchesByIds);
        routes.add("POST", "/inventory/products/(\\d+)/batches", this::createBatch);
        routes.add("POST", "/inventory/stocks/correct", this::correctStock);
        routes.add("GET", "/warehouses/locations/(\\d+)", r -> store.locationJson(visibleLocation(r, r.id(1))));
        routes.add("GET", "/warehouses/(\\d+)/locations/suggestion", this::suggestedStorageLocations);
    }

    /** The tenant's reason codes of one type (all types without one). */
    private JsonElement reasons(Request r) {
        JsonArray out = new JsonArray();
        for (Reason reason : reasons) {
            if (r.q("type") == null || reason.type.equals(r.q("type"))) out.add(store.gson.toJsonTree(reason));
        }
        return out;
    }

    /** The product's batches with exactly this lot or serial number (none when it is new). */
    private JsonElement searchBatches(Request r) {
        Store.Product p = product(r, required(r.qLong("productId"), "productId"));
        String number = required(r.q("number"), "number");
        JsonArray out = new JsonArray();
        for (Store.Batch b : store.data.batches) if (b.productId == p.id && b.number.equals(number)) out.add(store.batchJson(b));
        return out;
    }

    private JsonElement batchesByIds(Request r) {
        Set<Long> ids = required(r.qIds("ids"), "ids");
        JsonArray out = new JsonArray();
        for (long id : ids) {
            Store.Batch b = store.batch(id);
            if (b == null) throw Store.notFound("Batch " + id + " not found");
            product(r, b.productId);
            out.add(store.batchJson(b));
        }
        return out;
    }

    /** Saves a lot or serial of the product: {number, expirationDate}; a lot needs its expiry. */
    private JsonElement createBatch(Request r) {
        Store.Product p = product(r, r.id(1));
        JsonObject body = r.object();
        String number = text(body, "number");
        String expiry = text(body, "expirationDate");
        if (p.managementType.equals("lot") && expiry == null) throw Store.badRequest("Lot " + number + " needs an expiration date");
        return store.batchJson(store.batchFor(p.id, number, expiry));
    }

    /**
     * Adds (add true) or removes each batch's quantity of the product on the location:
     * {productId, locationId, batches: [{batchId, quantity}], add, reasonCodeIds}. All or nothing;
     * the answer is the product's stock on the location after it.
     */
    private JsonElement correctStock(Request r) {
        JsonObject body = r.object();
        Store.Product p = product(r, number(body, "productId"));
        Store.Location l = visibleLocation(r, number(body, "locationId"));
        boolean add = body.has("add") && body.get("add").getAsBoolean();
        JsonElement reasonIds = body.get("reasonCodeIds");
        if (reasonIds != null && reasonIds.isJsonArray()) {
            for (JsonElement id : reasonIds.getAsJsonArray()) {
                if (reasons.stream().noneMatch(x -> x.id == id.getAsLong())) throw Store.notFound("Reason " + id + " not found");
            }
        }
        JsonElement batches = body.get("batches");
        if (batches == null || !batches.isJsonArray() || batches.getAsJsonArray().isEmpty()) throw Store.badRequest("No quantities given");
        Map<Long, Integer> deltas = new HashMap<>(); // batch id (-1: none) -> change
        for (JsonElement e : batches.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Long batchId = o.has("batchId") && !o.get("batchId").isJsonNull() ? o.get("batchId").getAsLong() : null;
            int quantity = o.has("quantity") ? o.get("quantity").getAsInt() : 0;
            if (quantity <= 0) throw Store.badRequest("Quantities must be above 0");
            if (batchId != null) {
                Store.Batch b = store.batch(batchId);
                if (b == null || b.productId != p.id) throw Store.notFound("Batch " + batchId + " of " + p.name + " not found");
            }
            deltas.merge(batchId == null ? -1L : batchId, add ? quantity : -quantity, Integer::sum);
        }
        if (!add) { // refuse before changing anything
            for (Map.Entry<Long, Integer> d : deltas.entrySet()) {
                Long batchId = d.getKey() == -1L ? null : d.getKey();
                int there = 0;
                for (Store.Stock s : store.data.stocks) {
                    if (s.productId == p.id && s.locationId == l.id && java.util.Objects.equals(s.batchId, batchId)) there += s.quantity;
                }
                if (there + d.getValue() < 0) {
                    String what = batchId == null ? p.name : p.name + " " + store.batch(batchId).number;
                    throw Store.badRequest("Only " + there + " of " + what + " on " + l.code);
                }
            }
        }
        for (Map.Entry<Long, Integer> d : deltas.entrySet()) {
            store.changeStock(p.id, l.id, d.getKey() == -1L ? null : d.getKey(), d.getValue());
        }
        JsonArray out = new JsonArray();
        for (Store.Stock s : store.data.stocks) {
            if (s.productId == p.id && s.locationId == l.id && s.quantity > 0) out.add(store.stockJson(s));
        }
        return out;
    }

    /**
     * Active storage locations of the warehouse for the product, those already holding it first,
     * leaving out ignoredLocationIds.
     */
    private JsonElement suggestedStorageLocations(Request r) {
        long warehouseId = r.id(1);
        if (!r.user.warehouseIds.contains(warehouseId)) throw Store.notFound("No warehouse " + warehouseId + " for this user");
        Store.Product p = product(r, required(r.qLong("productId"), "productId"));
        Set<Long> ignored = r.qIds("ignoredLocationIds");
        List<Store.Location> holding = new ArrayList<>();
        List<Store.Location> others = new ArrayList<>();
        for (Store.Location l : store.data.locations) {
            if (l.warehouseId != warehouseId || !l.active || l.locationTypeId != 1 || (ignored != null && ignored.contains(l.id))) continue;
            boolean holds = store.data.stocks.stream().anyMatch(s -> s.locationId == l.id && s.productId == p.id && s.quantity > 0);
            (holds ? holding : others).add(l);
        }
        holding.addAll(others);
        JsonArray out = new JsonArray();
        for (Store.Location l : holding) out.add(store.locationJson(l));
        return out;
    }

    // ---- helpers ----
    private Store.Product product(Request r, long id) {
        Store.Product p = store.product(id);
        if (p == null || p.tenantId != r.user.tenantId) throw Store.notFound("Product " + id + " not found");
        return p;
    }

    private Store.Location visibleLocation(Request r, long id) {
        Store.Location l = store.visibleLocation(r.user, id);
        if (l == null) throw Store.notFound("Location " + id + " not found");
        return l;
    }

    private static <T> T required(T value, String name) {
        if (value == null) throw Store.badRequest(name + " is missing");
        return value;
    }

    private static long number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw Store.badRequest(name + " is missing");
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw Store.badRequest(name + " must be a whole number");
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        String s = e == null || e.isJsonNull() ? null : e.getAsString();
        return s == null || s.isBlank() ? null : s.trim();
    }
}
