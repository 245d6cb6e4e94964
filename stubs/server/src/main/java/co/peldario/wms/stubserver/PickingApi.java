// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Picking area, computed from the Store: picking orders with their routes over
// the stocked locations, accepting, picking (the stock leaves the location), finishing at a packing
// or shipping location (the picked goods arrive there and a packing order is made), giving back and
// deleting; the fulfillment orders the pickings serve, the cart boxes and the packing locations.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

final class PickingApi extends Api {
    /** The picking records of each store, for the packing area (the packing orders made here). */
    private static final Map<Store, PickingApi> OF_STORE = new WeakHashMap<>();

    static PickingApi of(Store store) { return OF_STORE.get(store); }

    static final int PACKING_TYPE = 3;
    static final int SHIPPING_TYPE = 4;
    private static final int STORAGE_TYPE = 1;

    static final class SuggestedBatch { long batchId; int quantity; }

    static final class Item {
        long id;
        long productId;
        long fulfillmentOrderId;
        int requestedQuantity;
        int pickedQuantity;
        List<SuggestedBatch> suggestedBatches = new ArrayList<>();
    }

    /** What was taken for an item: from where, which batch, into which cart box. */
    static final class Pick { long itemId; long productId; long locationId; Long batchId; int quantity; Long cartBoxId; }

    /** state: open, taken, ended. */
    static final class Order {
        long id;
        String sequenceNumber;
        String type = "standard";
        String state = "open";
        long warehouseId;
        String notes;
        boolean turboLabelStandardPick;
        Long assignedUserId;
        Long destinationLocationId;
        String writeDate;
        List<Item> items = new ArrayList<>();
        List<Pick> picks = new ArrayList<>();
    }

    static final class ShipTo { String name; String street; String zip; String city; String country; }

    /** state: open, picked (waiting for packing), shipped (packing skipped). */
    static final class FulfillmentOrder {
        long id;
        String orderNum;
        String fulfilmentOrderSequenceNumber;
        String state = "open";
        String deliveryDate;
        String notes;
        String criterium;
        ShipTo shipTo = new ShipTo();
        String shippingMethod;
        Long merchantId;
        boolean isCart;
        List<JsonObject> attachments = new ArrayList<>();
    }

    static final class CartBox { long id; String barcode; Long fulfillmentOrderId; long warehouseId; }

    /**
     * Made when a picking ends at a packing location: the goods of one fulfillment order to pack there.
     * A turbo-label one exists before the picking (state waiting, with what it is to pack and labelled boxes).
     */
    static final class PackingOrder {
        long id;
        long pickingOrderId;
        long fulfillmentOrderId;
        long locationId;
        long warehouseId;
        String state = "open";
        List<Pick> items = new ArrayList<>();
    }

    static final class Seed {
        List<Order> pickingOrders = new ArrayList<>();
        List<FulfillmentOrder> fulfillmentOrders = new ArrayList<>();
        List<CartBox> cartBoxes = new ArrayList<>();
        List<PackingOrder> packingOrders = new ArrayList<>();
    }

    final List<Order> orders;
    final List<FulfillmentOrder> fulfillmentOrders;
    final List<CartBox> cartBoxes;
    final List<PackingOrder> packingOrders = new ArrayList<>();

    PickingApi(Store store) {
        super(store);
        Seed seed = store.gson.fromJson(store.areaSeed("picking"), Seed.class);
        orders = seed.pickingOrders;
        fulfillmentOrders = seed.fulfillmentOrders;
        cartBoxes = seed.cartBoxes;
        packingOrders.addAll(seed.packingOrders);
        synchronized (OF_STORE) { OF_STORE.put(store, this); }
        store.taskCounters.put("picking", (user, warehouseId) -> {
            int n = 0;
            for (Order o : orders) if (visible(o, user, warehouseId, new java.util.HashSet<>(user.merchants))) n++;
            return n;
        });
    }

    @Override
    void register(Routes routes) {
        String order = "/picking/orders/(\\d+)";
        routes.add("GET", "/picking/orders", this::list);
        routes.add("GET", order, r -> orderJson(order(r)));
        routes.add("DELETE", order, this::delete);
        routes.add("POST", order + "/accept", this::accept);
        routes.add("POST", order + "/route", r -> route(openOrMine(r), ignored(r.array())));
        routes.add("POST", order + "/pick", this::pick);
        routes.add("POST", order + "/finish", r -> finish(r, false));
        routes.add("POST", order + "/finish_early", r -> finish(r, true));
        routes.add("POST", order + "/unassign", this::unassign);
        routes.add("GET", "/sales/orders/fulfillments", this::fulfillments);
        routes.add("GET", "/sales/orders/fulfillments/(\\d+)", r -> fulfillmentJson(fulfillment(r.id(1))));
        routes.add("GET", "/picking/cartboxes", this::cartBoxes);
        routes.add("POST", "/picking/cartboxes/assign", this::assignCartBox);
        routes.add("GET", "/packing/locations", this::packingLocations);
    }

    // ---- picking orders ----

    /** Open orders and the user's taken ones, of the warehouse and the merchants asked; or a search. */
    private JsonElement list(Request r) {
        Long warehouseId = r.qLong("warehouseId");
        Set<Long> merchantIds = r.qIds("merchantIds");
        String search = r.q("search");
        List<Order> found = new ArrayList<>();
        for (Order o : orders) {
            if (!visible(o, r.user, warehouseId, merchantIds)) continue;
            if (search != null && !matches(o, search, "true".equals(r.q("splitOrdersIntoFulfillments")))) continue;
            found.add(o);
        }
        found.sort(Comparator.comparing((Order o) -> !"taken".equals(o.state)).thenComparingLong(o -> o.id));
        int offset = search == null ? r.qInt("offset", 0) : 0;
        int limit = search == null ? r.qInt("limit", 100) : found.size();
        JsonArray out = new JsonArray();
        for (Order o : found.subList(Math.min(offset, found.size()), Math.min(offset + Math.max(limit, 0), found.size()))) {
            out.add(orderJson(o));
        }
        return out;
    }

    private boolean visible(Order o, Store.User u, Long warehouseId, Set<Long> merchantIds) {
        if (!u.warehouseIds.contains(o.warehouseId) || (warehouseId != null && o.warehouseId != warehouseId)) return false;
        boolean mine = "taken".equals(o.state) && Objects.equals(o.assignedUserId, u.id);
        if (!"open".equals(o.state) && !mine) return false;
        if (merchantIds == null) return true;
        for (Item i : o.items) {
            Long m = store.product(i.productId).merchantId;
            if (m != null && !merchantIds.contains(m)) return false;
        }
        return true;
    }

    private boolean matches(Order o, String search, boolean split) {
        if (o.sequenceNumber.equalsIgnoreCase(search)) return true;
        for (Item i : o.items) {
            FulfillmentOrder f = fulfillment(i.fulfillmentOrderId);
            if ((split ? f.fulfilmentOrderSequenceNumber : f.orderNum).equalsIgnoreCase(search)) return true;
        }
        return false;
    }

    private Order order(Request r) {
        long id = r.id(1);
        for (Order o : orders) {
            if (o.id == id && r.user.warehouseIds.contains(o.warehouseId)) return o;
        }
        throw Store.notFound("Picking order " + id + " not found");
    }

    /** The order, when the user has taken it. */
    private Order mine(Request r) {
        Order o = order(r);
        if (!"taken".equals(o.state) || !Objects.equals(o.assignedUserId, r.user.id)) {
            throw new Store.ApiError(409, "picking_not_assigned", "Picking " + o.sequenceNumber + " is not assigned to you");
        }
        return o;
    }

    /** The route is asked before accepting too: the order must not be someone else's. */
    private Order openOrMine(Request r) {
        Order o = order(r);
        return "open".equals(o.state) ? o : mine(r);
    }

    private JsonElement accept(Request r) {
        Order o = order(r);
        if ("taken".equals(o.state) && Objects.equals(o.assignedUserId, r.user.id)) return orderJson(o);
        if (!"open".equals(o.state)) {
            throw new Store.ApiError(409, "picking_already_taken", "Picking " + o.sequenceNumber + " was already taken");
        }
        o.state = "taken";
        o.assignedUserId = r.user.id;
        return orderJson(o);
    }

    private JsonElement unassign(Request r) {
        Order o = mine(r);
        o.state = "open";
        o.assignedUserId = null;
        return orderJson(o);
    }

    /** A super picker deletes an order nothing was picked of; answers the orders removed. */
    private JsonElement delete(Request r) {
        Order o = order(r);
        if (!r.user.userProfiles.contains("superpicker")) {
            throw new Store.ApiError(403, "forbidden", "Only a super picker may delete a picking");
        }
        if (!o.picks.isEmpty()) throw Store.badRequest("Picking " + o.sequenceNumber + " has picked goods");
        orders.remove(o);
        JsonArray out = new JsonArray();
        out.add(orderJson(o));
        return out;
    }

    private static List<long[]> ignored(JsonArray body) {
        List<long[]> out = new ArrayList<>();
        for (JsonElement e : body) {
            JsonObject o = e.getAsJsonObject();
            out.add(new long[] {o.get("locationId").getAsLong(), o.get("productId").getAsLong()});
        }
        return out;
    }

    /**
     * Per open item, the active storage locations of the warehouse holding its product, by code, with
     * what to take at each; refused (with the SKUs) when the stock does not cover an item.
     */
    private JsonElement route(Order o, List<long[]> ignored) {
        JsonArray out = new JsonArray();
        Set<String> missing = new LinkedHashSet<>();
        for (Item i : o.items) {
            int left = i.requestedQuantity - i.pickedQuantity;
            if (left <= 0) continue;
            for (Store.Location l : storageWithStock(o, i.productId, ignored)) {
                if (left == 0) break;
                int take = Math.min(left, quantityAt(i.productId, l.id));
                JsonObject ri = new JsonObject();
                ri.addProperty("pickingItemId", i.id);
                ri.addProperty("productId", i.productId);
                ri.addProperty("locationId", l.id);
                ri.add("location", store.locationJson(l));
                ri.addProperty("requestedQuantity", take);
                ri.addProperty("pickedQuantity", 0);
                out.add(ri);
                left -= take;
            }
            if (left > 0) missing.add(store.product(i.productId).sku);
        }
        if (!missing.isEmpty()) {
            throw routeError("Not enough stock to pick " + String.join(", ", missing), missing);
        }
        return out;
    }

    /** The app lists the SKUs of the answer's "products" (see PickingErrorHelper). */
    private static Store.ApiError routeError(String message, Set<String> skus) {
        JsonArray products = new JsonArray();
        for (String sku : skus) products.add(sku);
        return new Store.ApiError(400, "unable_to_generate_picking_route", message).with("products", products);
    }

    private List<Store.Location> storageWithStock(Order o, long productId, List<long[]> ignored) {
        List<Store.Location> out = new ArrayList<>();
        for (Store.Location l : store.data.locations) {
            if (l.warehouseId != o.warehouseId || !l.active || l.locationTypeId != STORAGE_TYPE) continue;
            boolean skip = false;
            for (long[] ig : ignored) skip |= ig[0] == l.id && ig[1] == productId;
            if (!skip && quantityAt(productId, l.id) > 0) out.add(l);
        }
        out.sort(Comparator.comparing(l -> l.code));
        return out;
    }

    private int quantityAt(long productId, long locationId) {
        int n = 0;
        for (Store.Stock s : store.data.stocks) if (s.productId == productId && s.locationId == locationId) n += s.quantity;
        return n;
    }

    /** Each update takes its quantity of the item's product (and batch) off the location. */
    private JsonElement pick(Request r) {
        Order o = mine(r);
        List<Pick> done = new ArrayList<>();
        for (JsonElement e : r.array()) {
            JsonObject u = e.getAsJsonObject();
            long itemId = u.get("pickingItemId").getAsLong();
            Item item = null;
            for (Item i : o.items) if (i.id == itemId) item = i;
            if (item == null) throw Store.badRequest("Picking item " + itemId + " is not in " + o.sequenceNumber);
            int quantity = u.get("quantity").getAsInt();
            Store.Product p = store.product(item.productId);
            if (quantity <= 0) throw Store.badRequest("The quantity of " + p.name + " must be more than 0");
            if (item.pickedQuantity + quantity > item.requestedQuantity) {
                throw Store.badRequest("Only " + (item.requestedQuantity - item.pickedQuantity) + " of " + p.name + " are still to pick");
            }
            Pick pick = new Pick();
            pick.itemId = item.id;
            pick.productId = item.productId;
            pick.locationId = u.get("locationId").getAsLong();
            pick.batchId = u.has("batchId") && !u.get("batchId").isJsonNull() ? u.get("batchId").getAsLong() : null;
            pick.cartBoxId = u.has("cartBoxId") && !u.get("cartBoxId").isJsonNull() ? u.get("cartBoxId").getAsLong() : null;
            pick.quantity = quantity;
            store.changeStock(pick.productId, pick.locationId, pick.batchId, -quantity);
            item.pickedQuantity += quantity;
            done.add(pick);
        }
        o.picks.addAll(done);
        o.writeDate = java.time.Instant.now().toString();
        return orderJson(o);
    }

    /**
     * The picked goods arrive at the location; a packing location gets a packing order per
     * fulfillment order (its waiting turbo-label one, or for missing products the packing they are
     * missing from), a shipping location (skipPacking) ships them.
     * Early: short items are let go.
     */
    private JsonElement finish(Request r, boolean early) {
        Order o = mine(r);
        JsonObject body = r.object();
        if (!body.has("locationId")) throw Store.badRequest("locationId is needed");
        Store.Location l = store.visibleLocation(r.user, body.get("locationId").getAsLong());
        boolean skipPacking = body.has("skipPacking") && body.get("skipPacking").getAsBoolean();
        if (l == null || l.warehouseId != o.warehouseId) throw Store.notFound("Location not found in the picking's warehouse");
        int type = skipPacking ? SHIPPING_TYPE : PACKING_TYPE;
        if (l.locationTypeId != type) {
            throw Store.badRequest(l.code + " is not a " + (skipPacking ? "shipping" : "packing") + " location");
        }
        Set<Long> fulfillmentIds = new LinkedHashSet<>();
        if (body.has("fulfillmentOrderIds")) {
            for (JsonElement e : body.getAsJsonArray("fulfillmentOrderIds")) fulfillmentIds.add(e.getAsLong());
        } else {
            for (Item i : o.items) fulfillmentIds.add(i.fulfillmentOrderId);
        }
        List<String> short_ = new ArrayList<>();
        boolean anyPicked = false;
        for (Item i : o.items) {
            if (!fulfillmentIds.contains(i.fulfillmentOrderId)) continue;
            if (i.pickedQuantity < i.requestedQuantity) short_.add(store.product(i.productId).sku);
            anyPicked |= i.pickedQuantity > 0;
        }
        if (!early && !short_.isEmpty()) throw Store.badRequest("Not everything is picked: " + String.join(", ", short_));
        if (early && !anyPicked) throw Store.badRequest("Nothing of " + o.sequenceNumber + " is picked");
        for (long fId : fulfillmentIds) {
            FulfillmentOrder f = fulfillment(fId);
            PackingOrder packing = new PackingOrder();
            // the turbo-label packing order waiting for its goods, or the packing the missing units are picked for
            String reused = "missing_products".equals(o.type) ? "open|taken|locked" : "waiting";
            for (PackingOrder p : packingOrders) {
                if (p.fulfillmentOrderId == fId && p.state.matches(reused)) packing = p;
            }
            boolean waiting = "waiting".equals(packing.state);
            if (waiting) packing.items.clear();
            for (Pick p : o.picks) {
                if (itemOf(o, p.itemId).fulfillmentOrderId != fId || p.locationId == l.id) continue;
                store.changeStock(p.productId, l.id, p.batchId, p.quantity);
                p.locationId = l.id;
                packing.items.add(p);
            }
            if (skipPacking) {
                f.state = "shipped";
                if (waiting) packing.state = "closed";
            } else {
                f.state = "picked";
                if (packing.id == 0) packing.id = store.nextId();
                packing.pickingOrderId = o.id;
                packing.fulfillmentOrderId = fId;
                packing.locationId = l.id;
                packing.warehouseId = o.warehouseId;
                if (waiting) packing.state = "open";
                if (!packingOrders.contains(packing)) packingOrders.add(packing);
            }
        }
        boolean allDone = true;
        for (Item i : o.items) allDone &= fulfillment(i.fulfillmentOrderId).state.matches("picked|shipped");
        if (allDone) {
            o.state = "ended";
            o.destinationLocationId = l.id;
        }
        return orderJson(o);
    }

    private static Item itemOf(Order o, long itemId) {
        for (Item i : o.items) if (i.id == itemId) return i;
        throw new IllegalStateException("item " + itemId);
    }

    JsonObject orderJson(Order o) {
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("sequenceNumber", o.sequenceNumber);
        out.addProperty("type", o.type);
        out.addProperty("state", o.state);
        out.addProperty("notes", o.notes);
        out.addProperty("turboLabelStandardPick", o.turboLabelStandardPick);
        JsonArray items = new JsonArray();
        for (Item i : o.items) {
            JsonObject io = new JsonObject();
            io.addProperty("id", i.id);
            io.add("product", store.productJson(store.product(i.productId)));
            io.addProperty("fulfillmentOrderId", i.fulfillmentOrderId);
            io.addProperty("requestedQuantity", i.requestedQuantity);
            io.addProperty("pickedQuantity", i.pickedQuantity);
            JsonArray suggested = new JsonArray();
            for (SuggestedBatch s : i.suggestedBatches) {
                JsonObject so = new JsonObject();
                so.addProperty("batchId", s.batchId);
                so.add("batchEntity", store.batchJson(store.batch(s.batchId)));
                so.addProperty("quantity", s.quantity);
                suggested.add(so);
            }
            io.add("suggestedBatches", suggested);
            items.add(io);
        }
        out.add("pickingItemList", items);
        out.add("pickingLocationDest", o.destinationLocationId == null ? null : store.locationJson(store.location(o.destinationLocationId)));
        JsonArray boxes = new JsonArray();
        for (CartBox b : cartBoxes) {
            for (Item i : o.items) {
                if (Objects.equals(b.fulfillmentOrderId, i.fulfillmentOrderId)) {
                    boxes.add(cartBoxJson(b));
                    break;
                }
            }
        }
        out.add("pickingBoxes", boxes);
        out.addProperty("writeDate", o.writeDate);
        out.addProperty("id_picking_template", 0);
        return out;
    }

    // ---- fulfillment orders ----

    FulfillmentOrder fulfillment(long id) {
        for (FulfillmentOrder f : fulfillmentOrders) if (f.id == id) return f;
        throw Store.notFound("Fulfillment order " + id + " not found");
    }

    private JsonElement fulfillments(Request r) {
        Set<Long> ids = r.qIds("ids");
        JsonArray out = new JsonArray();
        for (FulfillmentOrder f : fulfillmentOrders) if (ids == null || ids.contains(f.id)) out.add(fulfillmentJson(f));
        return out;
    }

    JsonObject fulfillmentJson(FulfillmentOrder f) {
        JsonObject out = new JsonObject();
        out.addProperty("id", f.id);
        out.addProperty("orderNum", f.orderNum);
        out.addProperty("fulfilmentOrderSequenceNumber", f.fulfilmentOrderSequenceNumber);
        out.addProperty("state", f.state);
        out.addProperty("deliveryDate", f.deliveryDate);
        out.addProperty("notes", f.notes);
        out.addProperty("criterium", f.criterium);
        JsonObject shipTo = new JsonObject();
        shipTo.addProperty("name", f.shipTo.name);
        JsonObject address = new JsonObject();
        address.addProperty("street", f.shipTo.street);
        address.add("houseNumber", null);
        address.addProperty("zip", f.shipTo.zip);
        address.addProperty("city", f.shipTo.city);
        address.addProperty("country", f.shipTo.country);
        shipTo.add("address", address);
        out.add("shipTo", shipTo);
        if (f.shippingMethod == null) {
            out.add("shippingMethod", null);
        } else {
            JsonObject m = new JsonObject();
            m.addProperty("name", f.shippingMethod);
            out.add("shippingMethod", m);
        }
        out.addProperty("merchantId", f.merchantId);
        out.add("merchantChannelId", null);
        out.addProperty("isCart", f.isCart);
        out.add("attachments", store.gson.toJsonTree(f.attachments));
        return out;
    }

    // ---- cart boxes and packing locations ----

    private JsonElement cartBoxes(Request r) {
        String barcode = r.q("barcode");
        Long fulfillmentOrderId = r.qLong("fulfillmentOrderId");
        JsonArray out = new JsonArray();
        for (CartBox b : cartBoxes) {
            if (!r.user.warehouseIds.contains(b.warehouseId)) continue;
            if (barcode != null && !b.barcode.equals(barcode)) continue;
            if (fulfillmentOrderId != null && !fulfillmentOrderId.equals(b.fulfillmentOrderId)) continue;
            out.add(cartBoxJson(b));
        }
        return out;
    }

    /** Puts the box (made when new) to use for the fulfillment order; one in use for another is refused. */
    private JsonElement assignCartBox(Request r) {
        JsonObject body = r.object();
        String barcode = body.has("barcode") ? body.get("barcode").getAsString().trim() : "";
        if (barcode.isEmpty()) throw Store.badRequest("A cart box barcode is needed");
        long fId = body.get("fulfillmentOrderId").getAsLong();
        fulfillment(fId);
        CartBox box = null;
        for (CartBox b : cartBoxes) if (b.barcode.equals(barcode) && r.user.warehouseIds.contains(b.warehouseId)) box = b;
        if (box == null) {
            box = new CartBox();
            box.id = store.nextId();
            box.barcode = barcode;
            box.warehouseId = r.user.warehouseIds.get(0);
            cartBoxes.add(box);
        } else if (box.fulfillmentOrderId != null && box.fulfillmentOrderId != fId) {
            throw new Store.ApiError(409, "cart_box_occupied", "Cart box " + barcode + " holds another order");
        }
        box.fulfillmentOrderId = fId;
        return cartBoxJson(box);
    }

    private JsonObject cartBoxJson(CartBox b) {
        JsonObject out = new JsonObject();
        out.addProperty("id", b.id);
        out.addProperty("barcode", b.barcode);
        out.addProperty("occupied", b.fulfillmentOrderId != null);
        out.addProperty("fulfillmentOrderId", b.fulfillmentOrderId);
        out.addProperty("warehouseId", b.warehouseId);
        return out;
    }

    /** The active packing and shipping locations of the user's warehouses, by code. */
    private JsonElement packingLocations(Request r) {
        List<Store.Location> found = new ArrayList<>();
        for (Store.Location l : store.data.locations) {
            if (l.active && r.user.warehouseIds.contains(l.warehouseId)
                    && (l.locationTypeId == PACKING_TYPE || l.locationTypeId == SHIPPING_TYPE)) found.add(l);
        }
        found.sort(Comparator.comparing(l -> l.code));
        JsonArray out = new JsonArray();
        for (Store.Location l : found) out.add(store.locationJson(l));
        return out;
    }
}
