// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Packing area, computed from the Store: the packing orders (those the picking
// area makes when a picking ends at a packing location, PickingApi.packingOrders, and the seeded
// ones of areas/packing.json), assigning, accepting, packing into boxes (each box saved with its
// label and packing slip, served by PrintApi), pausing, finishing and closing at a shipping location
// (the goods move there from the packing location), the box sizes and the shipping locations; products found
// missing at packing leave the packing and become a picking order for them.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class PackingApi extends Api {
    static final class BoxItem { long packingOrderItemId; int quantity; }

    static final class Box {
        long id;
        long packingOrderId;
        int boxNumber;
        double length, width, height, weight;
        Long shipmentBoxTemplateId;
        List<BoxItem> items = new ArrayList<>();
        List<PrintApi.Document> attachments = new ArrayList<>();
        long trackingId;
        String trackingNumber;
    }

    static final class ShipmentBox { long id; String name; double length, width, height; }

    static final class Seed {
        List<PickingApi.PackingOrder> packingOrders = new ArrayList<>();
        List<PickingApi.FulfillmentOrder> fulfillmentOrders = new ArrayList<>();
        List<PickingApi.CartBox> cartBoxes = new ArrayList<>();
        List<ShipmentBox> shipmentBoxes = new ArrayList<>();
        List<Box> boxes = new ArrayList<>(); // boxes labelled before packing
    }

    private final PickingApi picking;
    private final List<ShipmentBox> shipmentBoxes;
    private final Map<Long, Long> owners = new HashMap<>();
    private final Map<Long, Long> destinations = new HashMap<>();
    private final List<Box> boxes = new ArrayList<>();

    PackingApi(Store store) {
        super(store);
        picking = PickingApi.of(store);
        Seed seed = store.gson.fromJson(store.areaSeed("packing"), Seed.class);
        picking.packingOrders.addAll(seed.packingOrders);
        picking.fulfillmentOrders.addAll(seed.fulfillmentOrders);
        picking.cartBoxes.addAll(seed.cartBoxes);
        shipmentBoxes = seed.shipmentBoxes;
        for (Box b : seed.boxes) { // a seeded box gets its label as createBox makes it
            String name = "PO-" + b.packingOrderId + "-" + b.boxNumber;
            b.attachments.add(PrintApi.of(store).add("label-" + name + ".pdf", "label", "Shipping label " + name + " " + b.trackingNumber));
            boxes.add(b);
        }
        // picking: the boxes of the turbo-label packing orders (areas/picking.json), labelled before the picking
        for (Box b : store.gson.fromJson(store.areaSeed("picking").get("turboBoxes"), Box[].class)) {
            b.attachments.add(PrintApi.of(store).add("label-PO-" + b.packingOrderId + "-" + b.boxNumber + ".zpl", "label", b.trackingNumber));
            boxes.add(b);
        }
        store.taskCounters.put("packing", (user, warehouseId) -> list(user, warehouseId).size());
    }

    @Override
    void register(Routes routes) {
        String order = "/packing/orders/(\\d+)";
        routes.add("GET", "/packing/orders", this::orders);
        routes.add("GET", order, r -> packingJson(packing(r.user, r.id(1))));
        routes.add("POST", order + "/assign", this::assign);
        routes.add("POST", order + "/accept", this::accept);
        routes.add("POST", order + "/lock", r -> state(mine(r.user, r.id(1), "taken"), "locked"));
        routes.add("POST", order + "/finish", r -> finish(mine(r.user, r.id(1), "taken"), r.object()));
        routes.add("POST", order + "/close", r -> close(mine(r.user, r.id(1), "ended"), r.object()));
        routes.add("POST", "/packing/orders/bulk", this::bulk);
        routes.add("GET", order + "/boxes", this::boxes);
        routes.add("POST", order + "/box", this::createBox);
        routes.add("PUT", order + "/boxes/(\\d+)", this::updateBox);
        routes.add("POST", order + "/boxes/(\\d+)/attach", this::attach);
        routes.add("GET", order + "/shipping_locations", r -> shippingLocations(packing(r.user, r.id(1))));
        routes.add("GET", "/packing/boxes", r -> store.gson.toJsonTree(shipmentBoxes));
        routes.add("POST", order + "/missing", this::missing);
    }

    // ---- the list ----

    /** The user's packings in progress when there are any, else the open and paused ones. */
    private List<PickingApi.PackingOrder> list(Store.User u, Long warehouseId) {
        List<PickingApi.PackingOrder> mine = new ArrayList<>();
        List<PickingApi.PackingOrder> open = new ArrayList<>();
        for (PickingApi.PackingOrder p : picking.packingOrders) {
            if (!u.warehouseIds.contains(p.warehouseId) || (warehouseId != null && p.warehouseId != warehouseId)) continue;
            if (p.state.matches("taken|ended") && Objects.equals(owners.get(p.id), u.id)) mine.add(p);
            else if (listable(p, u)) open.add(p);
        }
        return mine.isEmpty() ? open : mine;
    }

    private boolean listable(PickingApi.PackingOrder p, Store.User u) {
        return p.state.matches("open|locked") || p.state.equals("taken") && Objects.equals(owners.get(p.id), u.id);
    }

    private JsonElement orders(Request r) {
        List<PickingApi.PackingOrder> found = new ArrayList<>();
        String code = r.q("locationCode");
        String cartBox = r.q("cartBoxBarcode");
        java.util.Set<Long> fulfillmentIds = r.qIds("fulfillmentOrderIds");
        if (code == null && cartBox == null && fulfillmentIds == null) {
            found = list(r.user, null);
            found = found.subList(Math.min(r.qInt("offset", 0), found.size()), Math.min(r.qInt("offset", 0) + r.qInt("limit", 100), found.size()));
        }
        for (PickingApi.PackingOrder p : picking.packingOrders) {
            if (!r.user.warehouseIds.contains(p.warehouseId)) continue;
            if (fulfillmentIds != null && fulfillmentIds.contains(p.fulfillmentOrderId)
                    || code != null && listable(p, r.user) && store.location(p.locationId).code.equalsIgnoreCase(code)
                    || cartBox != null && listable(p, r.user) && hasCartBox(p, cartBox)) found.add(p);
        }
        JsonArray out = new JsonArray();
        for (PickingApi.PackingOrder p : found) out.add(packingJson(p));
        return out;
    }

    private boolean hasCartBox(PickingApi.PackingOrder p, String barcode) {
        for (PickingApi.CartBox b : picking.cartBoxes) {
            if (b.barcode.equals(barcode) && Objects.equals(b.fulfillmentOrderId, p.fulfillmentOrderId)) return true;
        }
        return false;
    }

    private PickingApi.PackingOrder packing(Store.User u, long id) {
        for (PickingApi.PackingOrder p : picking.packingOrders) {
            if (p.id == id && u.warehouseIds.contains(p.warehouseId)) return p;
        }
        throw Store.notFound("Packing " + id + " not found");
    }

    /** The packing in this state, when the user packs it. */
    private PickingApi.PackingOrder mine(Store.User u, long id, String state) {
        PickingApi.PackingOrder p = packing(u, id);
        if (!Objects.equals(owners.get(p.id), u.id) || !p.state.equals(state)) {
            throw new Store.ApiError(409, "packing_not_" + state, "Packing " + sequence(p) + " is not " + state + " by you");
        }
        return p;
    }

    private JsonElement assign(Request r) {
        PickingApi.PackingOrder p = packing(r.user, r.id(1));
        Long owner = owners.get(p.id);
        if (!p.state.matches("open|locked") && !Objects.equals(owner, r.user.id)) {
            throw new Store.ApiError(409, "one_or_many_tasks_taken", "Packing " + sequence(p) + " was already taken");
        }
        owners.put(p.id, r.user.id);
        return packingJson(p);
    }

    private JsonElement accept(Request r) {
        PickingApi.PackingOrder p = packing(r.user, r.id(1));
        if (p.state.equals("taken") && Objects.equals(owners.get(p.id), r.user.id)) return packingJson(p);
        if (!p.state.matches("open|locked") || owners.containsKey(p.id) && !p.state.equals("locked") && !Objects.equals(owners.get(p.id), r.user.id)) {
            throw new Store.ApiError(409, "one_or_many_tasks_taken", "Packing " + sequence(p) + " was already taken");
        }
        owners.put(p.id, r.user.id);
        return state(p, "taken");
    }

    private JsonElement state(PickingApi.PackingOrder p, String state) {
        p.state = state;
        return packingJson(p);
    }

    /** Every unit in a box and on the packing location: the packing is ended (its boxes maybe bound for a location). */
    private JsonElement finish(PickingApi.PackingOrder p, JsonObject body) {
        for (Map.Entry<Long, int[]> e : items(p).entrySet()) {
            if (boxed(p, e.getKey()) < e.getValue()[1]) {
                throw Store.badRequest("Not everything of " + sequence(p) + " is packed: " + store.product(e.getValue()[0]).sku);
            }
        }
        JsonArray missing = new JsonArray();
        for (PickingApi.Pick pick : p.items) {
            int there = 0;
            for (Store.Stock s : store.data.stocks) {
                if (s.productId == pick.productId && s.locationId == p.locationId && Objects.equals(s.batchId, pick.batchId)) there += s.quantity;
            }
            if (there < pick.quantity) missing.add(store.product(pick.productId).sku);
        }
        if (!missing.isEmpty()) {
            throw new Store.ApiError(400, "missing_stock_in_packing_location", "Products missing on the packing location")
                    .with("items", missing);
        }
        if (body.has("destinationLocationId") && !body.get("destinationLocationId").isJsonNull()) {
            destinations.put(p.id, body.get("destinationLocationId").getAsLong());
        }
        return state(p, "ended");
    }

    /** The boxes go to the shipping location: the goods leave the packing location. */
    private JsonElement close(PickingApi.PackingOrder p, JsonObject body) {
        Store.Location l = body.has("shippingLocationId") ? store.location(body.get("shippingLocationId").getAsLong()) : null;
        if (l == null || l.warehouseId != p.warehouseId || l.locationTypeId != PickingApi.SHIPPING_TYPE) {
            throw Store.badRequest("Choose a shipping location of the packing's warehouse");
        }
        for (PickingApi.Pick pick : p.items) {
            store.changeStock(pick.productId, p.locationId, pick.batchId, -pick.quantity);
            store.changeStock(pick.productId, l.id, pick.batchId, pick.quantity);
        }
        picking.fulfillment(p.fulfillmentOrderId).state = "packed";
        return state(p, "closed");
    }

    private JsonElement bulk(Request r) {
        JsonObject body = r.object();
        JsonArray out = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("packingIds")) {
            PickingApi.PackingOrder p = packing(r.user, id.getAsLong());
            if (p.state.equals("open") && Objects.equals(owners.get(p.id), r.user.id)) p.state = "taken"; // assigned ones too
            if (p.state.equals("taken")) finish(mine(r.user, p.id, "taken"), new JsonObject());
            out.add(close(mine(r.user, p.id, "ended"), body));
        }
        return out;
    }

    private JsonElement shippingLocations(PickingApi.PackingOrder p) {
        JsonArray out = new JsonArray();
        for (Store.Location l : store.data.locations) {
            if (l.active && l.warehouseId == p.warehouseId && l.locationTypeId == PickingApi.SHIPPING_TYPE) out.add(store.locationJson(l));
        }
        return out;
    }

    // ---- boxes ----

    private JsonElement boxes(Request r) {
        PickingApi.PackingOrder p = packing(r.user, r.id(1));
        List<Box> of = new ArrayList<>();
        for (Box b : boxes) if (b.packingOrderId == p.id) of.add(b);
        int offset = r.qInt("offset", 0);
        JsonArray out = new JsonArray();
        for (Box b : of.subList(Math.min(offset, of.size()), Math.min(offset + r.qInt("limit", 100), of.size()))) out.add(boxJson(p, b));
        return out;
    }

    /** A closed box: its items must be of the packing and not more than is still unboxed. */
    private JsonElement createBox(Request r) {
        PickingApi.PackingOrder p = mine(r.user, r.id(1), "taken");
        JsonObject body = r.object();
        Box box = store.gson.fromJson(body, Box.class);
        box.items = new ArrayList<>();
        Map<Long, int[]> items = items(p);
        if (body.has("boxItems") && body.get("boxItems").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("boxItems")) {
                BoxItem i = store.gson.fromJson(e, BoxItem.class);
                int[] item = items.get(i.packingOrderItemId);
                if (item == null) throw Store.badRequest("Item " + i.packingOrderItemId + " is not in " + sequence(p));
                int left = item[1] - boxed(p, i.packingOrderItemId);
                if (i.quantity <= 0 || i.quantity > left) {
                    throw Store.badRequest("Only " + left + " of " + store.product(item[0]).name + " are still to pack");
                }
                box.items.add(i);
            }
        }
        if (box.items.isEmpty()) throw Store.badRequest("The box is empty");
        box.id = store.nextId();
        box.packingOrderId = p.id;
        box.trackingId = store.nextId();
        box.trackingNumber = "TRK" + box.id;
        String name = sequence(p) + "-" + box.boxNumber;
        box.attachments = new ArrayList<>(List.of(
                PrintApi.of(store).add("label-" + name + ".pdf", "label", "Shipping label " + name + " " + box.trackingNumber),
                PrintApi.of(store).add("packing-slip-" + name + ".pdf", "document", "Packing slip " + name)));
        boxes.add(box);
        return boxJson(p, box);
    }

    private Box box(PickingApi.PackingOrder p, long id) {
        for (Box b : boxes) if (b.id == id && b.packingOrderId == p.id) return b;
        throw Store.notFound("Box " + id + " not found");
    }

    private JsonElement updateBox(Request r) {
        PickingApi.PackingOrder p = packing(r.user, r.id(1));
        Box box = box(p, r.id(2));
        Box sized = store.gson.fromJson(r.object(), Box.class);
        box.length = sized.length;
        box.width = sized.width;
        box.height = sized.height;
        box.weight = sized.weight;
        box.shipmentBoxTemplateId = sized.shipmentBoxTemplateId;
        return boxJson(p, box);
    }

    /** A photo of the box (multipart "file"): kept as the box's attachment. */
    private JsonElement attach(Request r) {
        Box box = box(packing(r.user, r.id(1)), r.id(2));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(String.valueOf(r.body));
        PrintApi.Document d = PrintApi.of(store).add(m.find() ? m.group(1) : "photo.jpg", "photo", "Photo of box " + box.boxNumber);
        box.attachments.add(d);
        return store.gson.toJsonTree(d);
    }

    /** Per packing item (the picking item): its product and quantity. */
    private static Map<Long, int[]> items(PickingApi.PackingOrder p) {
        Map<Long, int[]> out = new LinkedHashMap<>();
        for (PickingApi.Pick pick : p.items) out.computeIfAbsent(pick.itemId, k -> new int[] {(int) pick.productId, 0})[1] += pick.quantity;
        return out;
    }

    private int boxed(PickingApi.PackingOrder p, long itemId) {
        int n = 0;
        for (Box b : boxes) {
            if (b.packingOrderId != p.id) continue;
            for (BoxItem i : b.items) if (i.packingOrderItemId == itemId) n += i.quantity;
        }
        return n;
    }

    private static String sequence(PickingApi.PackingOrder p) { return "PO-" + p.id; }

    // ---- JSON: one object read both as Packing (snake_case) and PackingHomeModel (camelCase) ----

    private JsonObject packingJson(PickingApi.PackingOrder p) {
        PickingApi.FulfillmentOrder f = picking.fulfillment(p.fulfillmentOrderId);
        JsonObject out = new JsonObject();
        out.addProperty("id", p.id);
        out.addProperty("state", p.state);
        Long ownerId = owners.get(p.id);
        JsonObject owner = null;
        for (Store.User u : store.data.users) {
            if (u.id == (ownerId == null ? -1 : ownerId)) owner = store.gson.toJsonTree(u).getAsJsonObject();
        }
        if (owner != null) owner.remove("password");
        out.add("owner", owner);
        out.addProperty("sequenceNumber", sequence(p));
        out.addProperty("sequence_number", sequence(p));
        out.addProperty("type", "standard");
        out.addProperty("fulfillmentOrderId", p.fulfillmentOrderId);
        out.addProperty("fulfillment_order_id", p.fulfillmentOrderId);
        out.addProperty("originLocationId", p.locationId);
        out.addProperty("origin_location_id", p.locationId);
        out.addProperty("warehouse_id", p.warehouseId);
        out.addProperty("destination_location_id", destinations.get(p.id));
        out.addProperty("sales_order_id", p.fulfillmentOrderId);
        JsonObject sales = new JsonObject();
        sales.addProperty("orderNum", f.orderNum);
        sales.addProperty("merchantId", f.merchantId);
        out.add("salesOrderPacking", sales);
        out.add("sales_order", sales);
        JsonObject fo = new JsonObject();
        fo.addProperty("fulfillmentOrderSequenceNum", f.fulfilmentOrderSequenceNumber);
        out.add("fulfillmentOrderPacking", fo);
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, int[]> e : items(p).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getKey());
            item.add("product", productJson(e.getValue()[0]));
            item.addProperty("requestedQuantity", e.getValue()[1]);
            item.addProperty("packedQuantity", boxed(p, e.getKey()));
            JsonArray batches = new JsonArray();
            JsonArray suggested = new JsonArray();
            for (PickingApi.Pick pick : p.items) {
                if (pick.itemId != e.getKey()) continue;
                JsonObject b = new JsonObject();
                b.addProperty("id", p.items.indexOf(pick) + 1);
                b.addProperty("packingOrderItemId", e.getKey());
                b.addProperty("batchId", pick.batchId);
                b.add("batch", pick.batchId == null ? null : store.batchJson(store.batch(pick.batchId)));
                b.addProperty("quantity", pick.quantity);
                b.addProperty("quantityChecked", 0);
                b.addProperty("cartBoxId", pick.cartBoxId);
                batches.add(b);
                if (pick.batchId == null) continue;
                JsonObject s = new JsonObject();
                s.addProperty("batchId", pick.batchId);
                s.add("batchEntity", store.batchJson(store.batch(pick.batchId)));
                s.addProperty("quantity", pick.quantity);
                suggested.add(s);
            }
            item.add("batches", batches);
            item.add("suggestedBatches", suggested);
            items.add(item);
        }
        out.add("packingItems", items);
        out.add("items", items);
        return out;
    }

    /** The product; one unit a sales package, counted in pieces, where the store holds no packaging. */
    private JsonObject productJson(long productId) {
        JsonObject out = store.productJson(store.product(productId));
        if (!out.has("units_per_sales_package")) out.addProperty("units_per_sales_package", 1);
        if (!out.has("sales_measure_units")) out.addProperty("sales_measure_units", "pcs");
        return out;
    }

    private JsonObject boxJson(PickingApi.PackingOrder p, Box b) {
        JsonObject out = new JsonObject();
        out.addProperty("id", b.id);
        out.addProperty("packingOrderId", p.id);
        out.addProperty("boxNumber", b.boxNumber);
        JsonArray items = new JsonArray();
        for (BoxItem i : b.items) {
            JsonObject o = new JsonObject();
            o.add("product", productJson(items(p).get(i.packingOrderItemId)[0]));
            o.addProperty("quantity", i.quantity);
            o.addProperty("packingOrderItemId", i.packingOrderItemId);
            items.add(o);
        }
        out.add("packingBoxItems", items);
        out.addProperty("length", b.length);
        out.addProperty("width", b.width);
        out.addProperty("height", b.height);
        out.addProperty("weight", b.weight);
        out.addProperty("shipmentBoxTemplateId", b.shipmentBoxTemplateId);
        out.add("attachments", store.gson.toJsonTree(b.attachments));
        JsonObject tracking = new JsonObject();
        tracking.addProperty("id", b.trackingId);
        tracking.addProperty("trackingNumber", b.trackingNumber);
        tracking.addProperty("state", "created");
        tracking.addProperty("printed", PrintApi.of(store).read(b.attachments, "label")); // picking: its label was downloaded
        out.add("shipmentTracking", tracking);
        return out;
    }

    // ---- products missing at packing ----

    /**
     * Units the packer found missing ({productId, packingItemId, batchId, quantity, cartBoxId} each): they leave
     * the packing, and a "missing_products" picking of them, bound for the packing location, is made.
     */
    private JsonElement missing(Request r) {
        PickingApi.PackingOrder p = packing(r.user, r.id(1));
        Long owner = owners.get(p.id);
        if (owner != null && !owner.equals(r.user.id) || !p.state.matches("open|locked|taken")) {
            throw new Store.ApiError(409, "one_or_many_tasks_taken", "Packing " + sequence(p) + " was already taken");
        }
        List<Object[]> takes = new ArrayList<>();
        Map<PickingApi.Pick, Integer> left = new HashMap<>();
        for (JsonElement e : r.array()) {
            JsonObject m = e.getAsJsonObject();
            long itemId = m.get("packingItemId").getAsLong();
            Long batchId = m.has("batchId") && !m.get("batchId").isJsonNull() ? m.get("batchId").getAsLong() : null;
            Long cartBoxId = m.has("cartBoxId") && !m.get("cartBoxId").isJsonNull() ? m.get("cartBoxId").getAsLong() : null;
            int quantity = m.get("quantity").getAsInt();
            int need = quantity;
            for (PickingApi.Pick pick : p.items) {
                if (pick.itemId != itemId || !Objects.equals(pick.batchId, batchId) || !Objects.equals(pick.cartBoxId, cartBoxId)) continue;
                int n = Math.min(need, left.getOrDefault(pick, pick.quantity));
                left.put(pick, left.getOrDefault(pick, pick.quantity) - n);
                need -= n;
                if (n > 0) takes.add(new Object[] {pick, n});
            }
            if (quantity <= 0 || need > 0) {
                throw Store.badRequest("Only " + (quantity - need) + " of " + store.product(m.get("productId").getAsLong()).name + " are in " + sequence(p));
            }
        }
        if (takes.isEmpty()) throw Store.badRequest("No missing quantity");
        PickingApi.Order o = new PickingApi.Order();
        o.id = store.nextId();
        o.sequenceNumber = "PICK-" + o.id;
        o.type = "missing_products";
        o.warehouseId = p.warehouseId;
        o.destinationLocationId = p.locationId;
        o.notes = "Missing at packing " + sequence(p);
        for (Object[] t : takes) {
            PickingApi.Pick pick = (PickingApi.Pick) t[0];
            pick.quantity -= (int) t[1];
            PickingApi.Item item = new PickingApi.Item();
            item.id = store.nextId();
            item.productId = pick.productId;
            item.fulfillmentOrderId = p.fulfillmentOrderId;
            item.requestedQuantity = (int) t[1];
            if (pick.batchId != null) {
                PickingApi.SuggestedBatch b = new PickingApi.SuggestedBatch();
                b.batchId = pick.batchId;
                b.quantity = (int) t[1];
                item.suggestedBatches.add(b);
            }
            o.items.add(item);
        }
        p.items.removeIf(pick -> pick.quantity == 0);
        picking.orders.add(o);
        return packingJson(p);
    }
}
