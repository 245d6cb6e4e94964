// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Incoming area, computed from the Store: purchase orders and their receipt,
// free incoming goods, suppliers, loading units and returns by box.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IncomingApi extends Api {
    IncomingApi(Store store) { super(store); }

    @Override
    void register(Routes routes) {
        registerIncoming(routes);
        registerLoadingUnits(routes);
    }

    // ==== Purchase orders, incoming goods, suppliers: seed key "incomingArea" ====

    /** A supplier or client of a merchant. */
    static final class ThirdParty { long id; String name; String identifierNumber; String type; long merchantId; }

    /** A line of a purchase order: checkedQantity is what came in so far (spelled as the app reads it). */
    static final class OrderLine { long productId; String lineOrderId; int requestedQuantity; int checkedQantity; String lineItemNumber; }

    /** A purchase order expected on deliveryDate (UTC) at a warehouse; state open, partially_received or closed. */
    static final class PurchaseOrder {
        long id; String orderNumber; String state = "open"; String deliveryDate; String notes; long merchantId;
        long warehouseId; long thirdPartyId; List<OrderLine> orderItems = new ArrayList<>(); JsonArray loadingUnits = new JsonArray();
        Long salesOrderId; // a return order: the sales order whose goods come back
    }

    static final class IncomingSeed { List<ThirdParty> thirdParties = new ArrayList<>(); List<PurchaseOrder> purchaseOrders = new ArrayList<>(); }

    private final IncomingSeed in = store.gson.fromJson(
            store.areaSeed("incoming").has("incomingArea") ? store.areaSeed("incoming").get("incomingArea") : new JsonObject(),
            IncomingSeed.class);

    /** Saved incoming goods by id, each with its items and their uploaded attachments. */
    private final Map<Long, JsonObject> incomingGoods = new LinkedHashMap<>();

    private void registerIncoming(Routes routes) {
        // A return of a sales order is the returns area's (ReturnsApi registers it under this method).
        Handler returns = routes.match("RETURN", "/reception/incoming_goods").handler;
        store.taskCounters.put("incoming", (user, warehouseId) -> (int) in.purchaseOrders.stream()
                .filter(o -> visible(user, o, warehouseId) && !"closed".equals(o.state)).count());
        routes.add("GET", "/reception/purchase_orders", this::orders);
        routes.add("GET", "/iam/third_parties", this::thirdParties);
        routes.add("POST", "/reception/incoming_goods", r -> {
            JsonObject body = r.object();
            return keep(has(body, "salesOrderId") ? returns.handle(r).getAsJsonObject() : receive(r, body));
        });
        routes.add("GET", "/reception/incoming_goods", this::incomingGoods);
        routes.add("POST", "/reception/incoming_goods/turbo_reception", this::turboReception);
        routes.add("GET", "/reception/incoming_goods/(\\d+)", r -> incomingGood(r.id(1)));
        routes.add("POST", "/reception/incoming_goods/(\\d+)/items/(\\d+)/attach", this::attach);
    }

    private static boolean has(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull(); }

    private boolean visible(Store.User user, PurchaseOrder o, Long warehouseId) {
        return user.warehouseIds.contains(o.warehouseId) && (warehouseId == null || o.warehouseId == warehouseId);
    }

    private static Instant instant(String date) {
        return date.endsWith("Z") ? Instant.parse(date) : LocalDateTime.parse(date).toInstant(ZoneOffset.UTC);
    }

    /** The warehouse's orders delivered in [from, to), whose number contains orderNumber, holding a product of productBarcode. */
    private JsonElement orders(Request r) {
        String from = r.q("from"), to = r.q("to"), number = r.q("orderNumber"), barcode = r.q("productBarcode");
        JsonArray out = new JsonArray();
        for (PurchaseOrder o : in.purchaseOrders) {
            if (!visible(r.user, o, r.qLong("warehouseId"))) continue;
            if (from != null && instant(o.deliveryDate).isBefore(instant(from))) continue;
            if (to != null && !instant(o.deliveryDate).isBefore(instant(to))) continue;
            if (number != null && !o.orderNumber.toLowerCase().contains(number.toLowerCase())) continue;
            if (barcode != null && o.orderItems.stream().noneMatch(l -> store.product(l.productId).barcodes.contains(barcode))) continue;
            out.add(orderJson(o));
        }
        return out;
    }

    private JsonObject orderJson(PurchaseOrder o) {
        JsonObject out = store.gson.toJsonTree(o).getAsJsonObject();
        out.add("thirdParty", store.gson.toJsonTree(thirdParty(o.thirdPartyId)));
        out.addProperty("isReturnOrderType", o.salesOrderId != null);
        if (o.salesOrderId != null) out.add("salesOrderReduced", JsonParser.parseString("{\"id\":" + o.salesOrderId + "}"));
        return out;
    }

    private ThirdParty thirdParty(long id) {
        for (ThirdParty t : in.thirdParties) if (t.id == id) return t;
        throw Store.notFound("Third party " + id + " not found");
    }

    /** Suppliers or clients (type) whose name contains query, of the merchant asked and the user's merchants. */
    private JsonElement thirdParties(Request r) {
        String query = r.q("query") == null ? "" : r.q("query").toLowerCase();
        Long merchantId = r.qLong("merchantId");
        JsonArray out = new JsonArray();
        for (ThirdParty t : in.thirdParties) {
            if (!r.user.merchants.contains(t.merchantId) || (merchantId != null && t.merchantId != merchantId)) continue;
            if ((r.q("type") == null || r.q("type").equals(t.type)) && t.name.toLowerCase().contains(query)) out.add(store.gson.toJsonTree(t));
        }
        return out;
    }

    /**
     * Saves an incoming good of a purchase order (purchaseOrderId) or a free one: every item goes on
     * its location. Against an order, a product not on it is refused with incoming_item_not_found,
     * more than a line still expects with incoming_item_quantity_exceeded; the lines covered are
     * checked and the order closes when every line is complete.
     */
    private JsonObject receive(Request r, JsonObject body) {
        JsonArray items = has(body, "incomingGoodItemEntities") ? body.getAsJsonArray("incomingGoodItemEntities") : new JsonArray();
        if (items.isEmpty()) throw Store.badRequest("The incoming good has no items");
        PurchaseOrder o = null;
        if (has(body, "purchaseOrderId")) {
            long id = body.get("purchaseOrderId").getAsLong();
            for (PurchaseOrder p : in.purchaseOrders) if (p.id == id && visible(r.user, p, null)) o = p;
            if (o == null) throw Store.notFound("Purchase order " + id + " not found");
            if ("closed".equals(o.state)) throw Store.badRequest("Purchase order " + o.orderNumber + " is closed");
        } else {
            thirdParty(body.get("thirdPartyId").getAsLong());
        }
        Map<OrderLine, Integer> covered = new LinkedHashMap<>();
        Set<String> notInOrder = new LinkedHashSet<>(), over = new LinkedHashSet<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Store.Product p = store.product(item.get("productId").getAsLong());
            Store.Location l = store.visibleLocation(r.user, item.get("locationId").getAsLong());
            if (p == null) throw Store.notFound("Product " + item.get("productId") + " not found");
            if (l == null || (o != null && l.warehouseId != o.warehouseId)) throw Store.notFound("Location " + item.get("locationId") + " not found");
            if (item.get("quantity").getAsInt() < 1) throw Store.badRequest("Quantities must be 1 or more");
            if (!"none".equals(p.managementType) && !has(item, "batchId")) throw Store.badRequest(p.name + " needs its lot or serial");
            if (o == null) continue;
            String lineId = has(item, "lineOrderId") ? item.get("lineOrderId").getAsString() : null;
            int left = item.get("quantity").getAsInt();
            for (OrderLine line : o.orderItems) {
                if (line.productId != p.id || (lineId != null && !lineId.equals(line.lineOrderId))) continue;
                int take = Math.min(left, line.requestedQuantity - line.checkedQantity - covered.getOrDefault(line, 0));
                covered.merge(line, Math.max(take, 0), Integer::sum);
                left -= Math.max(take, 0);
            }
            if (o.orderItems.stream().noneMatch(line -> line.productId == p.id)) notInOrder.add(p.name);
            else if (left > 0) over.add(p.name);
        }
        if (!notInOrder.isEmpty()) throw refused("incoming_item_not_found", "Not in order " + o.orderNumber, notInOrder);
        if (!over.isEmpty()) throw refused("incoming_item_quantity_exceeded", "More than order " + o.orderNumber + " expects", over);
        checkLoadingUnits(body);

        JsonArray saved = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            store.changeStock(item.get("productId").getAsLong(), item.get("locationId").getAsLong(),
                    has(item, "batchId") ? item.get("batchId").getAsLong() : null, item.get("quantity").getAsInt());
            item.addProperty("id", store.nextId());
            saved.add(item);
        }
        receiveLoadingUnits(r.user, body);
        if (o != null) {
            covered.forEach((line, n) -> line.checkedQantity += n);
            o.state = o.orderItems.stream().allMatch(l -> l.checkedQantity >= l.requestedQuantity) ? "closed" : "partially_received";
        }
        JsonObject good = body.deepCopy();
        good.addProperty("id", store.nextId());
        good.add("incomingGoodItemEntities", saved);
        return good;
    }

    /** Keeps a saved incoming good (a return's too): each item with its lot or serial and the photos attached later. */
    private JsonObject keep(JsonObject good) {
        for (JsonElement e : good.getAsJsonArray("incomingGoodItemEntities")) {
            JsonObject item = e.getAsJsonObject();
            Store.Batch batch = has(item, "batchId") ? store.batch(item.get("batchId").getAsLong()) : null;
            if (batch != null) item.add("batch", store.batchJson(batch));
            item.add("attachments", new JsonArray());
        }
        incomingGoods.put(good.get("id").getAsLong(), good);
        return good;
    }

    /** The incoming goods kept, of a purchase order if asked (purchaseOrderId), each item with its attachments. */
    private JsonElement incomingGoods(Request r) {
        Long orderId = r.qLong("purchaseOrderId");
        JsonArray out = new JsonArray();
        for (JsonObject good : incomingGoods.values()) {
            if (orderId == null || (has(good, "purchaseOrderId") && good.get("purchaseOrderId").getAsLong() == orderId)) out.add(good);
        }
        return out;
    }

    private Store.ApiError refused(String code, String message, Set<String> products) {
        return new Store.ApiError(400, code, message + ": " + String.join(", ", products)).with("items", store.gson.toJsonTree(products));
    }

    /** Fast reception: every open line of the order comes in accepted on the location; only untracked products. */
    private JsonElement turboReception(Request r) {
        JsonObject body = r.object();
        long orderId = body.get("purchaseOrderId").getAsLong();
        PurchaseOrder o = in.purchaseOrders.stream().filter(p -> p.id == orderId && visible(r.user, p, null)).findFirst()
                .orElseThrow(() -> Store.notFound("Purchase order " + orderId + " not found"));
        JsonArray items = new JsonArray();
        for (OrderLine line : o.orderItems) {
            if (line.checkedQantity >= line.requestedQuantity) continue;
            if (!"none".equals(store.product(line.productId).managementType)) throw Store.badRequest("Order " + o.orderNumber + " holds products with lots or serials");
            JsonObject item = new JsonObject();
            item.addProperty("productId", line.productId);
            item.addProperty("quantity", line.requestedQuantity - line.checkedQantity);
            item.add("locationId", body.get("locationId"));
            item.addProperty("state", "accepted");
            item.addProperty("lineOrderId", line.lineOrderId);
            items.add(item);
        }
        JsonObject good = new JsonObject();
        good.addProperty("purchaseOrderId", orderId);
        good.add("incomingGoodItemEntities", items);
        return keep(receive(r, good));
    }

    private JsonObject incomingGood(long id) {
        JsonObject good = incomingGoods.get(id);
        if (good == null) throw Store.notFound("Incoming good " + id + " not found");
        return good;
    }

    /** Keeps an uploaded photo (its file name and size) with the item. */
    private JsonElement attach(Request r) {
        JsonObject item = null;
        for (JsonElement e : incomingGood(r.id(1)).getAsJsonArray("incomingGoodItemEntities")) {
            if (e.getAsJsonObject().get("id").getAsLong() == r.id(2)) item = e.getAsJsonObject();
        }
        if (item == null) throw Store.notFound("Item " + r.id(2) + " not found");
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(r.body == null ? "" : r.body);
        if (!name.find()) throw Store.badRequest("No file uploaded");
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", store.nextId());
        attachment.addProperty("name", name.group(1));
        attachment.addProperty("size", r.body.length());
        item.getAsJsonArray("attachments").add(attachment);
        return attachment;
    }
    // ==== end of purchase orders and incoming goods ====


    // ==== Loading units and returns by box: seed key "loadingUnitsArea" ====

    /** Preset dimensions of a packaging type of a merchant. */
    static final class Template { long id; String name; String packagingType; double width; double length; double height; long merchantId; }

    /** A box a sales order was shipped in, with what went into it. */
    static final class ReturnBox { long id; long salesOrderId; int boxNumber; List<BoxItem> items = new ArrayList<>(); }

    static final class BoxItem { long productId; int quantity; }

    static final class LoadingUnitsSeed { List<Template> loadingUnitTemplates = new ArrayList<>(); List<ReturnBox> returnBoxes = new ArrayList<>(); }

    private final LoadingUnitsSeed lu = store.gson.fromJson(
            store.areaSeed("incoming").has("loadingUnitsArea") ? store.areaSeed("incoming").get("loadingUnitsArea") : new JsonObject(),
            LoadingUnitsSeed.class);

    private void registerLoadingUnits(Routes routes) {
        routes.add("GET", "/inventory/loading_unit_templates", r -> {
            Long merchantId = r.qLong("merchantId");
            String type = r.q("packagingType");
            JsonArray out = new JsonArray();
            for (Template t : lu.loadingUnitTemplates) {
                if ((merchantId == null || t.merchantId == merchantId) && (type == null || type.equals(t.packagingType))) {
                    out.add(store.gson.toJsonTree(t));
                }
            }
            return out;
        });
        routes.add("GET", "/inventory/loading_unit_templates/(\\d+)", r -> {
            for (Template t : lu.loadingUnitTemplates) if (t.id == r.id(1)) return store.gson.toJsonTree(t);
            throw Store.notFound("Loading unit template " + r.id(1) + " not found");
        });
        routes.add("GET", "/packing/orders/boxes/search", r -> {
            Long salesOrderId = r.qLong("salesOrderId");
            if (salesOrderId == null) throw Store.badRequest("salesOrderId is needed");
            JsonArray out = new JsonArray();
            for (ReturnBox b : lu.returnBoxes) {
                if (b.salesOrderId != salesOrderId) continue;
                JsonObject box = new JsonObject();
                box.addProperty("id", b.id);
                box.addProperty("boxNumber", b.boxNumber);
                JsonArray items = new JsonArray();
                for (BoxItem i : b.items) {
                    JsonObject item = new JsonObject();
                    item.add("product", store.productJson(store.product(i.productId)));
                    item.addProperty("quantity", i.quantity);
                    items.add(item);
                }
                box.add("packingBoxItems", items);
                out.add(box);
            }
            return out;
        });
    }

    /**
     * The loading units of a saved incoming good (body "loadingUnits"): each becomes an active location
     * of type 9 (loading unit) named by its barcode, standing on the location its items were put on,
     * and the accepted items of its line (lineItemNumber) move from that location into it. Call after the
     * items' stock is added, and checkLoadingUnits before anything changes.
     */
    void receiveLoadingUnits(Store.User user, JsonObject body) {
        if (!body.has("loadingUnits") || body.get("loadingUnits").isJsonNull()) return;
        JsonArray items = body.has("incomingGoodItemEntities") ? body.getAsJsonArray("incomingGoodItemEntities") : new JsonArray();
        for (JsonElement e : body.getAsJsonArray("loadingUnits")) {
            JsonObject unit = e.getAsJsonObject();
            String barcode = unit.get("barcode").getAsString();
            String line = unit.get("lineItemNumber").getAsString();
            // A unit holding only other units stands where the good's first item went.
            Store.Location at = null;
            for (JsonElement i : items) {
                JsonObject item = i.getAsJsonObject();
                if (at == null || item.has("lineItemNumber") && line.equals(item.get("lineItemNumber").getAsString())) {
                    at = store.visibleLocation(user, item.get("locationId").getAsLong());
                }
            }
            if (at == null) continue;
            Store.Location l = null;
            for (Store.Location x : store.data.locations) if (x.code.equals(barcode)) l = x;
            if (l == null) {
                l = new Store.Location();
                l.id = store.nextId();
                l.code = barcode;
                l.locationTypeId = 9;
                store.data.locations.add(l);
            }
            l.warehouseId = at.warehouseId;
            l.zoneId = at.zoneId;
            l.active = true;
            for (JsonElement i : items) {
                JsonObject item = i.getAsJsonObject();
                if (!item.has("lineItemNumber") || !line.equals(item.get("lineItemNumber").getAsString())) continue;
                if (item.get("locationId").getAsLong() != at.id || "rejected".equals(item.get("state").getAsString())) continue;
                long productId = item.get("productId").getAsLong();
                Long batchId = item.get("batchId") == null || item.get("batchId").isJsonNull() ? null : item.get("batchId").getAsLong();
                int quantity = item.get("quantity").getAsInt();
                store.changeStock(productId, at.id, batchId, -quantity);
                store.changeStock(productId, l.id, batchId, quantity);
            }
        }
    }
    /** A loading unit whose barcode is an active location already is refused with loading_unit_in_use. */
    void checkLoadingUnits(JsonObject body) {
        if (!body.has("loadingUnits") || body.get("loadingUnits").isJsonNull()) return;
        for (JsonElement e : body.getAsJsonArray("loadingUnits")) {
            String barcode = e.getAsJsonObject().get("barcode").getAsString();
            for (Store.Location l : store.data.locations) {
                if (l.code.equals(barcode) && l.active) throw new Store.ApiError(400, "loading_unit_in_use", "Loading unit " + barcode + " is in use");
            }
        }
    }
    // ==== end of loading units and returns by box ====
}
