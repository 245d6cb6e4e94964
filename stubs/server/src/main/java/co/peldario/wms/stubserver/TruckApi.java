// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Truck area, computed from the Store: trucks loaded with the shipment boxes of
// closed packings, and loading units on locations that the audit itemizes.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class TruckApi extends Api {
    static final class SalesOrder { long id; String number; }

    /** A packing order of a sales order; its boxes may go on a truck once it is "closed". */
    static final class Packing { long id; String sequenceNumber; long salesOrderId; long warehouseId; String state; }

    /** A shipment box of a packing; its barcode is the carrier's tracking number on its label. */
    static final class ShipmentBox {
        long id;
        long packingId;
        int boxNumber;
        String trackingNumber;
        double length;
        double width;
        double height;
        double weight;
    }

    /** A truck being loaded ("open") or loaded ("finished"), with the ids of its boxes. */
    static final class LoadedShippingBoxOrder {
        long id;
        String licencePlate;
        long warehouseId;
        String state = "open";
        List<Long> boxIds = new ArrayList<>();
    }

    /** A loading unit standing on a location, holding stock until it is itemized. */
    static final class LoadingUnit {
        long id;
        String barcode;
        long locationId;
        List<Store.Stock> items = new ArrayList<>();
    }

    static final class Seed {
        List<SalesOrder> salesOrders = new ArrayList<>();
        List<Packing> packings = new ArrayList<>();
        List<ShipmentBox> shipmentBoxes = new ArrayList<>();
        List<LoadedShippingBoxOrder> loadedShippingBoxOrders = new ArrayList<>();
        List<LoadingUnit> loadingUnits = new ArrayList<>();
    }

    private final Seed data;

    TruckApi(Store store) {
        super(store);
        data = store.gson.fromJson(store.areaSeed("truck"), Seed.class);
        for (ShipmentBox b : data.shipmentBoxes) {
            if (packing(b.packingId) == null) throw new IllegalStateException("truck seed: box " + b.id + " has no packing");
        }
        for (LoadingUnit u : data.loadingUnits) {
            if (store.location(u.locationId) == null) throw new IllegalStateException("truck seed: loading unit " + u.id + " has no location");
        }
    }

    @Override
    void register(Routes routes) {
        String orders = "/shipping/loaded_shipping_boxes";
        routes.add("GET", orders, r -> {
            Long warehouseId = r.qLong("warehouseId");
            String state = r.q("state");
            JsonArray out = new JsonArray();
            for (LoadedShippingBoxOrder o : data.loadedShippingBoxOrders) {
                if (!r.user.warehouseIds.contains(o.warehouseId)) continue;
                if (warehouseId != null && o.warehouseId != warehouseId) continue;
                if (state == null || state.equals(o.state)) out.add(orderJson(o));
            }
            return out;
        });
        routes.add("POST", orders, r -> {
            JsonObject body = r.object();
            String plate = body.has("licencePlate") && !body.get("licencePlate").isJsonNull()
                    ? body.get("licencePlate").getAsString().trim() : "";
            if (plate.isEmpty()) throw Store.badRequest("A licence plate is needed");
            long warehouseId = body.has("warehouseId") ? body.get("warehouseId").getAsLong() : 0;
            if (!r.user.warehouseIds.contains(warehouseId)) throw Store.notFound("No warehouse " + warehouseId + " for this user");
            LoadedShippingBoxOrder o = new LoadedShippingBoxOrder();
            o.id = store.nextId();
            o.licencePlate = plate;
            o.warehouseId = warehouseId;
            data.loadedShippingBoxOrders.add(o);
            return orderJson(o);
        });
        routes.add("GET", orders + "/(\\d+)", r -> orderJson(order(r)));
        routes.add("POST", orders + "/(\\d+)/load", r -> {
            LoadedShippingBoxOrder o = openOrder(r);
            JsonElement barcode = r.object().get("barcode");
            String code = barcode == null || barcode.isJsonNull() ? "" : barcode.getAsString().trim();
            ShipmentBox box = null;
            for (ShipmentBox b : data.shipmentBoxes) if (b.trackingNumber.equals(code)) box = b;
            Packing p = box == null ? null : packing(box.packingId);
            if (box == null || !r.user.warehouseIds.contains(p.warehouseId)) {
                throw new Store.ApiError(404, "shipment_box_not_found", "No shipment box with barcode " + code);
            }
            for (LoadedShippingBoxOrder other : data.loadedShippingBoxOrders) {
                if (other.boxIds.contains(box.id)) {
                    throw new Store.ApiError(400, "shipment_box_already_loaded",
                            "Box " + code + " is already loaded on truck " + other.licencePlate);
                }
            }
            if (!"closed".equals(p.state)) {
                throw new Store.ApiError(400, "related_packing_is_not_closed",
                        "Box " + code + " can't be loaded: packing " + p.sequenceNumber + " is not closed");
            }
            o.boxIds.add(box.id);
            return orderJson(o);
        });
        routes.add("DELETE", orders + "/(\\d+)/boxes/(\\d+)", r -> {
            LoadedShippingBoxOrder o = openOrder(r);
            if (!o.boxIds.remove(r.id(2))) throw Store.notFound("Box " + r.id(2) + " is not on truck " + o.licencePlate);
            return orderJson(o);
        });
        routes.add("POST", orders + "/(\\d+)/finish_partial", r -> {
            LoadedShippingBoxOrder o = openOrder(r);
            if (o.boxIds.isEmpty()) throw Store.badRequest("No boxes are loaded on truck " + o.licencePlate);
            o.state = "finished";
            return orderJson(o);
        });

        String units = "/inventory/stocks/loading_units";
        routes.add("GET", units + "/overview", r -> unitJson(unit(r, r.q("barcode"), r.qLong("loadingUnitLocationId"))));
        routes.add("POST", units + "/itemizations", r -> {
            JsonElement id = r.object().get("loadingUnitLocationId");
            if (id == null || id.isJsonNull()) throw Store.badRequest("loadingUnitLocationId is missing");
            LoadingUnit u = unit(r, null, id.getAsLong());
            JsonObject out = unitJson(u);
            for (Store.Stock s : u.items) store.changeStock(s.productId, u.locationId, s.batchId, s.quantity);
            data.loadingUnits.remove(u);
            return out;
        });
    }

    private Packing packing(long id) {
        for (Packing p : data.packings) if (p.id == id) return p;
        return null;
    }

    private LoadedShippingBoxOrder order(Request r) {
        for (LoadedShippingBoxOrder o : data.loadedShippingBoxOrders) {
            if (o.id == r.id(1) && r.user.warehouseIds.contains(o.warehouseId)) return o;
        }
        throw Store.notFound("Truck load " + r.id(1) + " not found");
    }

    private LoadedShippingBoxOrder openOrder(Request r) {
        LoadedShippingBoxOrder o = order(r);
        if (!"open".equals(o.state)) throw Store.badRequest("Truck " + o.licencePlate + " is already loaded");
        return o;
    }

    private JsonObject orderJson(LoadedShippingBoxOrder o) {
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("licencePlate", o.licencePlate);
        out.addProperty("warehouseId", o.warehouseId);
        out.addProperty("state", o.state);
        JsonArray boxes = new JsonArray();
        for (long boxId : o.boxIds) {
            for (ShipmentBox b : data.shipmentBoxes) {
                if (b.id != boxId) continue;
                Packing p = packing(b.packingId);
                JsonObject box = store.gson.toJsonTree(b).getAsJsonObject();
                box.addProperty("packingSequenceNumber", p.sequenceNumber);
                for (SalesOrder so : data.salesOrders) {
                    if (so.id == p.salesOrderId) box.addProperty("salesOrderNumber", so.number);
                }
                boxes.add(box);
            }
        }
        out.add("boxes", boxes);
        return out;
    }

    /** The loading unit with this barcode or id on a location of the user's warehouses. */
    private LoadingUnit unit(Request r, String barcode, Long id) {
        if (barcode == null && id == null) throw Store.badRequest("A barcode or loadingUnitLocationId is needed");
        for (LoadingUnit u : data.loadingUnits) {
            boolean match = barcode != null ? u.barcode.equals(barcode) : u.id == id;
            if (match && store.visibleLocation(r.user, u.locationId) != null) return u;
        }
        throw Store.notFound("Loading unit " + (barcode != null ? barcode : id) + " not found");
    }

    private JsonObject unitJson(LoadingUnit u) {
        JsonObject out = new JsonObject();
        out.addProperty("loadingUnitLocationId", u.id);
        out.addProperty("barcode", u.barcode);
        out.add("location", store.locationJson(store.location(u.locationId)));
        JsonArray items = new JsonArray();
        for (Store.Stock s : u.items) items.add(store.stockJsonAt(s, u.locationId));
        out.add("items", items);
        return out;
    }
}
