// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Returns area, computed from the Store: the sales orders with what was sent
// of them, and the returns that put their goods back on the warehouse's locations.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class ReturnsApi extends Api {
    /** A client of the tenant. */
    static final class ThirdParty { long id; String name; String identifierNumber; }

    /** A quantity of a product (batch null for untracked products) sent with a sales order. */
    static final class Sent { Long batchId; int quantity; }

    /** A line of a sales order with what was sent of it. */
    static final class Line { long productId; int quantity; List<Sent> dispatched = new ArrayList<>(); }

    /** A sales order; returned counts what came back per product and batch: [accepted, rejected]. */
    static final class SalesOrder {
        long id;
        String orderNum;
        long warehouseId;
        long thirdPartyId;
        String deliveryDate;
        List<Line> lines = new ArrayList<>();
        transient Map<List<Long>, int[]> returned = new LinkedHashMap<>();
    }

    private final List<ThirdParty> thirdParties = new ArrayList<>();
    private final List<SalesOrder> orders = new ArrayList<>();

    ReturnsApi(Store store) {
        super(store);
        JsonObject seed = store.areaSeed("returns");
        if (seed.has("thirdParties")) for (JsonElement e : seed.getAsJsonArray("thirdParties")) {
            thirdParties.add(store.gson.fromJson(e, ThirdParty.class));
        }
        if (seed.has("salesOrders")) for (JsonElement e : seed.getAsJsonArray("salesOrders")) {
            SalesOrder o = store.gson.fromJson(e, SalesOrder.class);
            o.returned = new LinkedHashMap<>();
            orders.add(o);
        }
        // Open returns: the orders of the warehouse with goods still out.
        store.taskCounters.put("returns", (user, warehouseId) -> (int) orders.stream()
                .filter(o -> user.warehouseIds.contains(o.warehouseId) && (warehouseId == null || o.warehouseId == warehouseId))
                .filter(o -> o.lines.stream().anyMatch(l -> l.dispatched.stream()
                        .anyMatch(s -> s.quantity > returned(o, l.productId, s.batchId))))
                .count());
    }

    @Override
    void register(Routes routes) {
        routes.add("GET", "/sales/orders/search", this::search);
        routes.add("GET", "/sales/orders/(\\d+)", r -> orderJson(order(r)));
        routes.add("GET", "/sales/orders/(\\d+)/dispatched", r -> dispatched(order(r)));
        routes.add("GET", "/sales/orders/(\\d+)/returns", r -> returns(order(r)));
        // Served by IncomingApi on POST /reception/incoming_goods when the body has a salesOrderId.
        routes.add("RETURN", "/reception/incoming_goods", this::receiveReturn);
    }

    /**
     * The orders with goods sent, of the warehouse asked (else all of the user's), whose number
     * (orderNum), client name or id number (customer) or a product's barcode, SKU or name (product)
     * matches.
     */
    private JsonElement search(Request r) {
        String number = r.q("orderNum"), customer = r.q("customer"), product = r.q("product");
        if (number == null && customer == null && product == null) throw Store.badRequest("orderNum, customer or product is needed");
        Long warehouseId = r.qLong("warehouseId");
        JsonArray out = new JsonArray();
        for (SalesOrder o : orders) {
            if (!r.user.warehouseIds.contains(o.warehouseId) || (warehouseId != null && o.warehouseId != warehouseId)) continue;
            if (o.lines.stream().allMatch(l -> l.dispatched.isEmpty())) continue;
            ThirdParty client = thirdParty(o.thirdPartyId);
            if (number != null && !o.orderNum.toLowerCase().contains(number.toLowerCase())) continue;
            if (customer != null && !(client.name.toLowerCase().contains(customer.toLowerCase())
                    || customer.equalsIgnoreCase(client.identifierNumber))) continue;
            if (product != null && o.lines.stream().map(l -> store.product(l.productId)).noneMatch(p -> p.barcodes.contains(product)
                    || product.equalsIgnoreCase(p.sku) || p.name.toLowerCase().contains(product.toLowerCase()))) continue;
            out.add(orderJson(o));
        }
        return out;
    }

    private SalesOrder order(Request r) {
        long id = r.id(1);
        for (SalesOrder o : orders) if (o.id == id && r.user.warehouseIds.contains(o.warehouseId)) return o;
        throw Store.notFound("Sales order " + id + " not found");
    }

    private ThirdParty thirdParty(long id) {
        for (ThirdParty t : thirdParties) if (t.id == id) return t;
        throw new IllegalStateException("returns seed: unknown third party " + id);
    }

    private JsonObject orderJson(SalesOrder o) {
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("orderNum", o.orderNum);
        out.addProperty("deliveryDate", o.deliveryDate);
        out.addProperty("thirdPartyId", o.thirdPartyId);
        out.add("thirdParty", store.gson.toJsonTree(thirdParty(o.thirdPartyId)));
        JsonArray items = new JsonArray();
        for (Line l : o.lines) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", l.productId);
            item.add("product", store.productJson(store.product(l.productId)));
            item.addProperty("quantity", l.quantity);
            items.add(item);
        }
        out.add("items", items);
        return out;
    }

    /** Per product, the batches sent and how many of each (an untracked product: batch 0, no number). */
    private JsonElement dispatched(SalesOrder o) {
        Map<Long, JsonArray> byProduct = new LinkedHashMap<>();
        for (Line l : o.lines) {
            for (Sent s : l.dispatched) {
                JsonObject b = new JsonObject();
                b.addProperty("batchId", s.batchId == null ? 0 : s.batchId);
                b.addProperty("batchNumber", s.batchId == null ? "" : store.batch(s.batchId).number);
                b.addProperty("quantity", s.quantity);
                byProduct.computeIfAbsent(l.productId, k -> new JsonArray()).add(b);
            }
        }
        JsonArray out = new JsonArray();
        byProduct.forEach((productId, batches) -> {
            JsonObject d = new JsonObject();
            d.addProperty("productId", productId);
            d.add("batches", batches);
            out.add(d);
        });
        return out;
    }

    /** Per product, how many came back so far, accepted and rejected. */
    private JsonElement returns(SalesOrder o) {
        Map<Long, int[]> byProduct = new LinkedHashMap<>();
        o.returned.forEach((key, counts) -> {
            int[] sum = byProduct.computeIfAbsent(key.get(0), k -> new int[2]);
            sum[0] += counts[0];
            sum[1] += counts[1];
        });
        JsonArray out = new JsonArray();
        byProduct.forEach((productId, counts) -> {
            JsonObject d = new JsonObject();
            d.addProperty("productId", productId);
            d.addProperty("acceptedCount", counts[0]);
            d.addProperty("rejectedCount", counts[1]);
            out.add(d);
        });
        return out;
    }

    private int returned(SalesOrder o, long productId, Long batchId) {
        int[] counts = o.returned.get(java.util.Arrays.asList(productId, batchId));
        return counts == null ? 0 : counts[0] + counts[1];
    }

    /**
     * Saves a return of a sales order (an incoming good with salesOrderId, handed on by IncomingApi): every item goes on its
     * location of the order's warehouse and counts against what was sent of its product and batch.
     * A product or batch not sent is refused with incoming_item_not_found, more than is still out
     * with incoming_item_quantity_exceeded; the message names them.
     */
    private JsonElement receiveReturn(Request r) {
        JsonObject body = r.object();
        long orderId = body.get("salesOrderId").getAsLong();
        SalesOrder o = null;
        for (SalesOrder s : orders) if (s.id == orderId && r.user.warehouseIds.contains(s.warehouseId)) o = s;
        if (o == null) throw Store.notFound("Sales order " + orderId + " not found");
        JsonArray items = body.has("incomingGoodItemEntities") ? body.getAsJsonArray("incomingGoodItemEntities") : new JsonArray();
        if (items.isEmpty()) throw Store.badRequest("The return has no items");

        Map<List<Long>, Integer> asked = new LinkedHashMap<>();
        Set<String> notSent = new LinkedHashSet<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            long productId = item.get("productId").getAsLong();
            Long batchId = item.get("batchId") == null || item.get("batchId").isJsonNull() ? null : item.get("batchId").getAsLong();
            int quantity = item.get("quantity").getAsInt();
            long locationId = item.get("locationId").getAsLong();
            Store.Product p = store.product(productId);
            Store.Location l = store.visibleLocation(r.user, locationId);
            if (l == null || l.warehouseId != o.warehouseId) throw Store.notFound("Location " + locationId + " not found");
            if (quantity < 1) throw Store.badRequest("Quantities must be 1 or more");
            if (p == null || o.lines.stream().noneMatch(ln -> ln.productId == productId && ln.dispatched.stream()
                    .anyMatch(s -> Objects.equals(s.batchId, batchId)))) {
                notSent.add(p == null ? "Product " + productId : p.name);
            }
            asked.merge(java.util.Arrays.asList(productId, batchId), quantity, Integer::sum);
        }
        if (!notSent.isEmpty()) throw refused("incoming_item_not_found", "Not sent with " + o.orderNum, notSent);
        Set<String> over = new LinkedHashSet<>();
        for (Map.Entry<List<Long>, Integer> a : asked.entrySet()) {
            long productId = a.getKey().get(0);
            Long batchId = a.getKey().get(1);
            int sent = 0;
            for (Line ln : o.lines) if (ln.productId == productId) {
                for (Sent s : ln.dispatched) if (Objects.equals(s.batchId, batchId)) sent += s.quantity;
            }
            if (returned(o, productId, batchId) + a.getValue() > sent) over.add(store.product(productId).name);
        }
        if (!over.isEmpty()) throw refused("incoming_item_quantity_exceeded", "More than was sent with " + o.orderNum, over);

        JsonArray saved = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            long productId = item.get("productId").getAsLong();
            Long batchId = item.get("batchId") == null || item.get("batchId").isJsonNull() ? null : item.get("batchId").getAsLong();
            int quantity = item.get("quantity").getAsInt();
            boolean rejected = "rejected".equals(item.get("state").getAsString());
            store.changeStock(productId, item.get("locationId").getAsLong(), batchId, quantity);
            o.returned.computeIfAbsent(java.util.Arrays.asList(productId, batchId), k -> new int[2])[rejected ? 1 : 0] += quantity;
            JsonObject out = new JsonObject();
            out.addProperty("id", store.nextId());
            out.addProperty("productId", productId);
            out.addProperty("batchId", batchId);
            out.addProperty("quantity", quantity);
            out.addProperty("state", rejected ? "rejected" : "accepted");
            out.add("lineOrderId", item.get("lineOrderId"));
            out.add("packingBoxes", item.get("packingBoxes"));
            saved.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", store.nextId());
        out.add("incomingGoodItemEntities", saved);
        return out;
    }

    /** A refusal naming the products it is about, in its message and as its items. */
    private Store.ApiError refused(String code, String message, Set<String> products) {
        return new Store.ApiError(400, code, message + ": " + String.join(", ", products)).with("items", store.gson.toJsonTree(products));
    }
}
