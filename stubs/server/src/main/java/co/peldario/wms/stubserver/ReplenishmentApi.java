// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Replenishment area, computed from the Store.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Replenishment orders (stock movements): open orders are accepted (taken) by a user, their items
 * picked from their origin locations (the stock leaves the origin) and stored on a destination (the
 * stock arrives there); once every item is stored the order has ended. A manual movement is an
 * order the user makes by picking stock from a location.
 */
final class ReplenishmentApi extends Api {
    /** state: open, taken (by assignedUserId), ended, merged (into a batch order). */
    static final class Order {
        long id;
        long warehouseId;
        String sequenceNumber;
        String type;
        String state = "open";
        int priority;
        Long assignedUserId;
        List<Item> items = new ArrayList<>();
    }

    /** A quantity of a product from an origin to a destination (null while none is chosen), maybe on a loading unit. */
    static final class Item {
        long id;
        long productId;
        int requestedQuantity;
        Long originLocationId;
        Long destinationLocationId;
        String loadingUnitCode;
        List<Taken> taken = new ArrayList<>();
        boolean stored;

        int takenQuantity() { return taken.stream().mapToInt(t -> t.quantity).sum(); }
    }

    /** A quantity of one batch (null for untracked products) picked for an item. */
    static final class Taken {
        Long batchId;
        int quantity;

        Taken(Long batchId, int quantity) {
            this.batchId = batchId;
            this.quantity = quantity;
        }
    }

    private final List<Order> orders;

    /** The area of each store: loading-unit tasks open movements to their action location here. */
    static final Map<Store, ReplenishmentApi> OF = java.util.Collections.synchronizedMap(new WeakHashMap<>());

    ReplenishmentApi(Store store) {
        super(store);
        OF.put(store, this);
        JsonElement seed = store.areaSeed("replenishment").get("orders");
        orders = seed == null ? new ArrayList<>() : store.gson.fromJson(seed, new TypeToken<List<Order>>() {}.getType());
        store.taskCounters.put("replenishment", (user, warehouseId) -> (int) orders.stream()
                .filter(o -> visible(user, o) && (warehouseId == null || o.warehouseId == warehouseId))
                .filter(o -> o.state.equals("open") || (o.state.equals("taken") && o.assignedUserId == user.id)).count());
    }

    @Override
    void register(Routes routes) {
        routes.add("GET", "/replenishment/orders", this::list);
        routes.add("GET", "/replenishment/orders/(\\d+)", r -> json(order(r, r.id(1))));
        routes.add("POST", "/replenishment/orders/merge", this::merge);
        routes.add("POST", "/replenishment/orders/(\\d+)/accept", this::accept);
        routes.add("POST", "/replenishment/orders/(\\d+)/pick_item", this::pick);
        routes.add("PUT", "/replenishment/orders/(\\d+)/items", this::takeBatches);
        routes.add("POST", "/replenishment/orders/(\\d+)/finish", this::store);
        routes.add("POST", "/replenishment/orders/(\\d+)/split_item/(\\d+)", this::splitItem);
        routes.add("GET", "/warehouses/(\\d+)/empty_locations", this::emptyLocations);
    }

    /** Opens an order bringing quantity of the product to the destination from the locations holding most of it. */
    long open(long warehouseId, long productId, int quantity, long destinationId) {
        Order o = new Order();
        o.id = store.nextId();
        o.sequenceNumber = "R-" + o.id;
        o.type = "replenishment";
        o.priority = 1;
        o.warehouseId = warehouseId;
        List<Store.Stock> from = store.data.stocks.stream().filter(s -> s.productId == productId && s.locationId != destinationId
                && s.quantity > 0 && store.location(s.locationId).warehouseId == warehouseId).sorted(Comparator.comparingInt(s -> -s.quantity)).toList();
        for (Store.Stock s : from) {
            if (quantity <= 0) break;
            Item i = new Item();
            i.id = store.nextId();
            i.productId = productId;
            i.requestedQuantity = Math.min(quantity, s.quantity);
            i.originLocationId = s.locationId;
            i.destinationLocationId = destinationId;
            quantity -= i.requestedQuantity;
            o.items.add(i);
        }
        orders.add(o);
        return o.id;
    }

    JsonObject json(long id) { return json(orders.stream().filter(o -> o.id == id).findFirst().orElseThrow()); }

    /**
     * The user's taken orders first (the app opens such an order at once), then the open ones, filtered
     * by priority, product or origin location; state=taken gives the taken ones only.
     */
    private JsonElement list(Request r) {
        Long productId = r.qLong("productId");
        Long originId = r.qLong("originLocationId");
        int priority = r.qInt("priority", 0);
        JsonArray out = new JsonArray();
        for (String state : "taken".equals(r.q("state")) ? List.of("taken") : List.of("taken", "open")) {
            for (Order o : orders) {
                if (!visible(r.user, o) || !o.state.equals(state)) continue;
                if (state.equals("taken") && o.assignedUserId != r.user.id) continue;
                if (priority != 0 && o.priority != priority) continue;
                if (productId != null && o.items.stream().noneMatch(i -> i.productId == productId)) continue;
                if (originId != null && o.items.stream().noneMatch(i -> originId.equals(i.originLocationId))) continue;
                out.add(json(o));
            }
        }
        return out;
    }

    private JsonElement accept(Request r) {
        Order o = order(r, r.id(1));
        if (!o.state.equals("open")) {
            throw Store.badRequest("Movement " + o.sequenceNumber + " is " + (o.assignedUserId != null && o.assignedUserId == r.user.id
                    ? "already yours" : "taken by another user"));
        }
        requireNoneTaken(r.user);
        o.state = "taken";
        o.assignedUserId = r.user.id;
        return json(o);
    }

    /** Open orders of one warehouse become one batch order; theirs are merged into it. */
    private JsonElement merge(Request r) {
        List<Order> parts = new ArrayList<>();
        for (JsonElement id : array(r.object(), "replenishmentOrderIds")) parts.add(order(r, id.getAsLong()));
        if (parts.size() < 2) throw Store.badRequest("Choose at least two movements");
        Order batch = new Order();
        batch.id = store.nextId();
        batch.sequenceNumber = "B-" + batch.id;
        batch.type = "batch";
        batch.warehouseId = parts.get(0).warehouseId;
        batch.priority = parts.stream().mapToInt(o -> o.priority).min().getAsInt();
        for (Order o : parts) {
            if (!o.state.equals("open")) throw Store.badRequest("Movement " + o.sequenceNumber + " is " + o.state);
            if (o.warehouseId != batch.warehouseId) throw Store.badRequest("The movements lie in different warehouses");
        }
        for (Order o : parts) {
            batch.items.addAll(o.items);
            o.items = new ArrayList<>();
            o.state = "merged";
        }
        orders.add(batch);
        return json(batch);
    }

    /**
     * Picks items: whole items (replenishmentOrderItemIds), the items on a loading unit
     * (loadingUnitBarcode), or, in a manual movement (id 0 makes a new one), stock of a location
     * (locationId; only productId's, quantity of it when given).
     */
    private JsonElement pick(Request r) {
        JsonObject body = r.object();
        Order o;
        if (r.id(1) == 0) {
            long locationId = number(body, "locationId");
            Store.Location l = store.visibleLocation(r.user, locationId);
            if (l == null) throw Store.notFound("Location " + locationId + " not found");
            requireNoneTaken(r.user);
            o = new Order();
            o.id = store.nextId();
            o.sequenceNumber = "M-" + o.id;
            o.type = "manual";
            o.state = "taken";
            o.assignedUserId = r.user.id;
            o.warehouseId = l.warehouseId;
        } else {
            o = taken(r);
        }
        if (body.has("replenishmentOrderItemIds")) {
            for (JsonElement id : array(body, "replenishmentOrderItemIds")) {
                Item i = item(o, id.getAsLong());
                takeFifo(i, i.requestedQuantity - i.takenQuantity());
            }
        } else if (body.has("loadingUnitBarcode")) {
            String code = body.get("loadingUnitBarcode").getAsString();
            List<Item> onUnit = o.items.stream().filter(i -> code.equals(i.loadingUnitCode)).toList();
            if (onUnit.isEmpty()) throw Store.notFound("No loading unit " + code + " in movement " + o.sequenceNumber);
            for (Item i : onUnit) takeFifo(i, i.requestedQuantity - i.takenQuantity());
        } else {
            long locationId = number(body, "locationId");
            if (store.visibleLocation(r.user, locationId) == null) throw Store.notFound("Location " + locationId + " not found");
            Long productId = body.has("productId") ? number(body, "productId") : null;
            List<Store.Stock> rows = stockOn(locationId, productId);
            int quantity = body.has("quantity") ? (int) number(body, "quantity") : rows.stream().mapToInt(s -> s.quantity).sum();
            if (rows.isEmpty()) {
                throw Store.badRequest("Nothing " + (productId == null ? "" : "of " + store.product(productId).name + " ") + "on "
                        + store.location(locationId).code);
            }
            for (long p : rows.stream().map(s -> s.productId).distinct().toList()) {
                int q = productId == null ? rows.stream().filter(s -> s.productId == p).mapToInt(s -> s.quantity).sum() : quantity;
                // More of a product taken from the same location adds to its item not stored yet.
                Item i = o.items.stream().filter(x -> x.productId == p && !x.stored && x.originLocationId == locationId).findFirst().orElse(null);
                boolean added = i == null;
                if (added) {
                    i = new Item();
                    i.id = store.nextId();
                    i.productId = p;
                    i.originLocationId = locationId;
                }
                takeFifo(i, q);
                i.requestedQuantity += q;
                if (added) o.items.add(i);
            }
        }
        if (!orders.contains(o)) orders.add(o);
        return json(o);
    }

    /** Picks these batches and quantities of one item from its origin. */
    private JsonElement takeBatches(Request r) {
        Order o = taken(r);
        JsonObject body = r.object();
        Item i = item(o, number(body, "replenishmentOrderItemId"));
        int more = 0;
        for (JsonElement e : array(body, "batches")) more += e.getAsJsonObject().get("quantity").getAsInt();
        int rest = i.requestedQuantity - i.takenQuantity();
        if (more > rest) throw Store.badRequest("Only " + rest + " more of " + store.product(i.productId).name + " are requested");
        for (JsonElement e : array(body, "batches")) {
            JsonObject b = e.getAsJsonObject();
            Long batchId = b.get("batchId") == null || b.get("batchId").isJsonNull() ? null : b.get("batchId").getAsLong();
            take(i, batchId, b.get("quantity").getAsInt());
        }
        return json(o);
    }

    /** Stores picked items on the destination; the order ends once every item is stored. */
    private JsonElement store(Request r) {
        Order o = taken(r);
        JsonObject body = r.object();
        long destination = number(body, "destinationLocationId");
        Store.Location l = store.visibleLocation(r.user, destination);
        if (l == null || l.warehouseId != o.warehouseId) throw Store.notFound("Location " + destination + " not found");
        for (JsonElement id : array(body, "replenishmentOrderItemIds")) {
            Item i = item(o, id.getAsLong());
            if (i.stored) throw Store.badRequest(store.product(i.productId).name + " is stored already");
            if (i.takenQuantity() < i.requestedQuantity) throw Store.badRequest(store.product(i.productId).name + " is not picked yet");
            for (Taken t : i.taken) store.changeStock(i.productId, destination, t.batchId, t.quantity);
            i.destinationLocationId = destination;
            i.stored = true;
        }
        if (o.items.stream().allMatch(i -> i.stored)) o.state = "ended";
        return json(o);
    }

    /**
     * originLocationId: the rest of the item not picked yet is picked from that location (a new
     * item). destinations [{locationId, quantity}]: the item is stored on several locations, its
     * quantity (and what is picked of it) split between them.
     */
    private JsonElement splitItem(Request r) {
        Order o = taken(r);
        Item i = item(o, r.id(2));
        if (i.stored) throw Store.badRequest(store.product(i.productId).name + " is stored already");
        JsonObject body = r.object();
        if (body.has("originLocationId")) {
            long origin = number(body, "originLocationId");
            if (store.visibleLocation(r.user, origin) == null) throw Store.notFound("Location " + origin + " not found");
            int rest = i.requestedQuantity - i.takenQuantity();
            if (i.takenQuantity() == 0) {
                i.originLocationId = origin;
            } else if (rest > 0) {
                Item other = copy(i, rest);
                other.originLocationId = origin;
                i.requestedQuantity = i.takenQuantity();
                o.items.add(o.items.indexOf(i) + 1, other);
            }
            return json(o);
        }
        JsonArray destinations = array(body, "destinations");
        int sum = 0;
        for (JsonElement d : destinations) {
            long id = number(d.getAsJsonObject(), "locationId");
            Store.Location l = store.visibleLocation(r.user, id);
            if (l == null || l.warehouseId != o.warehouseId) throw Store.notFound("Location " + id + " not found");
            sum += d.getAsJsonObject().get("quantity").getAsInt();
        }
        if (destinations.isEmpty() || sum != i.requestedQuantity) {
            throw Store.badRequest("The quantities must add up to " + i.requestedQuantity);
        }
        List<Taken> taken = new ArrayList<>(i.taken);
        int at = o.items.indexOf(i);
        o.items.remove(i);
        for (JsonElement d : destinations) {
            int quantity = d.getAsJsonObject().get("quantity").getAsInt();
            Item part = copy(i, quantity);
            part.destinationLocationId = number(d.getAsJsonObject(), "locationId");
            for (int left = Math.min(quantity, taken.stream().mapToInt(t -> t.quantity).sum()); left > 0; ) {
                Taken t = taken.get(0);
                int q = Math.min(left, t.quantity);
                part.taken.add(new Taken(t.batchId, q));
                t.quantity -= q;
                left -= q;
                if (t.quantity == 0) taken.remove(0);
            }
            if (quantity > 0) o.items.add(at++, part);
        }
        return json(o);
    }

    /** Active storage locations of the warehouse holding no stock. */
    private JsonElement emptyLocations(Request r) {
        long warehouseId = r.id(1);
        if (!r.user.warehouseIds.contains(warehouseId)) throw Store.notFound("No warehouse " + warehouseId + " for this user");
        JsonArray out = new JsonArray();
        for (Store.Location l : store.data.locations) {
            if (l.warehouseId != warehouseId || !l.active || l.locationTypeId != 1) continue;
            if (store.data.stocks.stream().noneMatch(s -> s.locationId == l.id && s.quantity > 0)) out.add(store.locationJson(l));
        }
        return out;
    }

    // ---- helpers ----
    /** A user works on one movement at a time. */
    private void requireNoneTaken(Store.User u) {
        for (Order mine : orders) {
            if (mine.state.equals("taken") && mine.assignedUserId == u.id) {
                throw Store.badRequest("Finish movement " + mine.sequenceNumber + " first");
            }
        }
    }

    private boolean visible(Store.User u, Order o) { return u.warehouseIds.contains(o.warehouseId); }

    private Order order(Request r, long id) {
        for (Order o : orders) if (o.id == id && visible(r.user, o) && !o.state.equals("merged")) return o;
        throw Store.notFound("Movement " + id + " not found");
    }

    /** The order of the path, which the user must have taken. */
    private Order taken(Request r) {
        Order o = order(r, r.id(1));
        if (!o.state.equals("taken") || o.assignedUserId != r.user.id) {
            throw Store.badRequest("Movement " + o.sequenceNumber + " is not taken by you");
        }
        return o;
    }

    private Item item(Order o, long id) {
        for (Item i : o.items) if (i.id == id) return i;
        throw Store.notFound("Item " + id + " not found in movement " + o.sequenceNumber);
    }

    private Item copy(Item i, int quantity) {
        Item c = new Item();
        c.id = store.nextId();
        c.productId = i.productId;
        c.requestedQuantity = quantity;
        c.originLocationId = i.originLocationId;
        c.destinationLocationId = i.destinationLocationId;
        c.loadingUnitCode = i.loadingUnitCode;
        return c;
    }

    private List<Store.Stock> stockOn(long locationId, Long productId) {
        List<Store.Stock> rows = new ArrayList<>();
        for (Store.Stock s : store.data.stocks) {
            if (s.locationId == locationId && s.quantity > 0 && (productId == null || s.productId == productId)) rows.add(s);
        }
        rows.sort(Comparator.comparingLong(s -> s.id));
        return rows;
    }

    /** Picks quantity of the item from its origin, oldest stock rows first. */
    private void takeFifo(Item i, int quantity) {
        Store.Location origin = store.location(i.originLocationId);
        int there = stockOn(i.originLocationId, i.productId).stream().mapToInt(s -> s.quantity).sum();
        if (there < quantity) throw Store.badRequest("Only " + there + " of " + store.product(i.productId).name + " on " + origin.code);
        for (Store.Stock s : stockOn(i.originLocationId, i.productId)) {
            int q = Math.min(quantity, s.quantity);
            if (q == 0) break;
            take(i, s.batchId, q);
            quantity -= q;
        }
    }

    /** The stock leaves the item's origin. */
    private void take(Item i, Long batchId, int quantity) {
        if (quantity <= 0) throw Store.badRequest("A quantity must be above 0");
        store.changeStock(i.productId, i.originLocationId, batchId, -quantity);
        for (Taken t : i.taken) {
            if (java.util.Objects.equals(t.batchId, batchId)) {
                t.quantity += quantity;
                return;
            }
        }
        i.taken.add(new Taken(batchId, quantity));
    }

    private static long number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw Store.badRequest(name + " is missing");
        return e.getAsLong();
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonArray()) throw Store.badRequest(name + " must be a list");
        return e.getAsJsonArray();
    }

    /** The app's ReplenishmentOrder; a manual movement's item without destination has destinationLocationId 0. */
    private JsonObject json(Order o) {
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("sequenceNumber", o.sequenceNumber);
        out.addProperty("type", o.type);
        out.addProperty("state", o.state);
        out.addProperty("priority", o.priority);
        JsonArray items = new JsonArray();
        for (Item i : o.items) {
            JsonObject j = new JsonObject();
            j.addProperty("id", i.id);
            j.add("product", store.productJson(store.product(i.productId)));
            j.addProperty("requestedQuantity", i.requestedQuantity);
            j.addProperty("destinationLocationId", i.destinationLocationId == null ? 0 : i.destinationLocationId);
            j.addProperty("loadingUnitLocationId", i.loadingUnitCode == null ? null : i.originLocationId);
            j.add("originLocation", i.originLocationId == null ? null : store.locationJson(store.location(i.originLocationId)));
            j.add("destinationLocation", i.destinationLocationId == null ? null : store.locationJson(store.location(i.destinationLocationId)));
            j.addProperty("loadingUnitCode", i.loadingUnitCode);
            j.addProperty("takenQuantity", i.takenQuantity());
            j.addProperty("state", i.stored ? "stored" : i.takenQuantity() >= i.requestedQuantity ? "taken" : "open");
            items.add(j);
        }
        out.add("replenishmentItems", items);
        return out;
    }
}
