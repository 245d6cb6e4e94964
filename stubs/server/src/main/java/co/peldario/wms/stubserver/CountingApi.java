// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Counting area, computed from the Store.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Counting tasks: count a location ("location") or one product on a location ("product_location").
 * A task is "open" until a user accepts it ("accepted", his), and "finished" once he ends the count:
 * the stock on the location then becomes what the current iteration counted. The reason codes are
 * the tenant's of type "counting_tasks" (the audit seed's "reasons", which GET /reasons serves).
 */
final class CountingApi extends Api {
    /** A counted quantity of a product (and batch) on the task's location in one iteration. */
    static final class Item {
        long id;
        long itemProductId;
        long itemLocationId;
        Long itemBatchId;
        Integer itemQuantity;
        int countIteration;
        List<Long> reasonCodeIds = new ArrayList<>();
    }

    static final class Task {
        long id;
        long warehouseId;
        String countingType;
        String countingState = "open";
        int countIteration = 1;
        long locationId;
        Long productId;
        Long assignedUserId;
        List<Item> countingItems = new ArrayList<>();
        List<Long> reasonCodeIds = new ArrayList<>();
    }

    /** A reason code of the tenant. */
    static final class ReasonCode { long id; String type; String name; String code; boolean internalReason; }

    static final class Seed {
        List<Task> countingTasks = new ArrayList<>();
        List<ReasonCode> reasons = new ArrayList<>();
    }

    final List<Task> tasks;
    private final List<ReasonCode> reasonCodes;

    CountingApi(Store store) {
        super(store);
        Seed seed = store.gson.fromJson(store.areaSeed("counting"), Seed.class);
        tasks = seed.countingTasks;
        reasonCodes = new ArrayList<>();
        for (ReasonCode c : store.gson.fromJson(store.areaSeed("audit"), Seed.class).reasons) {
            if ("counting_tasks".equals(c.type)) reasonCodes.add(c);
        }
        store.taskCounters.put("counting", (user, warehouseId) -> {
            int n = 0;
            for (Task t : tasks) if (offered(t, user) && (warehouseId == null || t.warehouseId == warehouseId)) n++;
            return n;
        });
    }

    @Override
    void register(Routes routes) {
        routes.add("GET", "/counting/tasks", this::list);
        routes.add("POST", "/counting/tasks", this::create);
        routes.add("GET", "/counting/tasks/(\\d+)/?", r -> json(task(r, false)));
        routes.add("PUT", "/counting/tasks/(\\d+)/?", this::changeState);
        routes.add("POST", "/counting/tasks/(\\d+)/items", this::addItem);
        routes.add("PUT", "/counting/tasks/(\\d+)/items/(\\d+)", this::editItem);
        routes.add("DELETE", "/counting/tasks/(\\d+)/items/(\\d+)", this::deleteItem);
        routes.add("POST", "/counting/tasks/(\\d+)/reasons", this::reasons);
    }

    /** Unfinished tasks for anybody or for the user, in one of his warehouses. */
    private boolean offered(Task t, Store.User u) {
        return !t.countingState.equals("finished") && (t.assignedUserId == null || t.assignedUserId == u.id)
                && u.warehouseIds.contains(t.warehouseId);
    }

    /**
     * A page of the offered tasks, ordered by id: of the warehouse, location and product when given; of
     * the merchants given (a product task by its product's merchant; location tasks always).
     */
    private JsonElement list(Request r) {
        int offset = r.qInt("offset", 0);
        int limit = r.qInt("limit", 100);
        if (offset < 0 || limit < 1) throw Store.badRequest("offset must be 0 or more and limit 1 or more");
        Long warehouseId = r.qLong("warehouseId");
        Long locationId = r.qLong("locationId");
        Long productId = r.qLong("productId");
        Set<Long> merchantIds = r.qIds("merchantIds");
        List<Task> rows = new ArrayList<>();
        for (Task t : tasks) {
            if (!offered(t, r.user)) continue;
            if (warehouseId != null && t.warehouseId != warehouseId) continue;
            if (locationId != null && t.locationId != locationId) continue;
            if (productId != null && !productId.equals(t.productId)) continue;
            Long merchantId = t.productId == null ? null : store.product(t.productId).merchantId;
            if (merchantIds != null && merchantId != null && !merchantIds.contains(merchantId)) continue;
            rows.add(t);
        }
        rows.sort((a, b) -> Long.compare(a.id, b.id));
        JsonArray out = new JsonArray();
        for (Task t : rows.subList(Math.min(offset, rows.size()), (int) Math.min((long) offset + limit, rows.size()))) {
            out.add(json(t));
        }
        return out;
    }

    /**
     * A new task (from audit): {countingType, locationId, productId, assignedUserId}, in the location's
     * warehouse; refused while the location has an unfinished task.
     */
    private JsonElement create(Request r) {
        JsonObject body = r.object();
        String type = body.has("countingType") && !body.get("countingType").isJsonNull() ? body.get("countingType").getAsString() : "";
        if (!type.equals("location") && !type.equals("product_location")) {
            throw Store.badRequest("countingType must be location or product_location");
        }
        Store.Location l = store.visibleLocation(r.user, requiredId(body, "locationId"));
        if (l == null) throw Store.notFound("Location " + requiredId(body, "locationId") + " not found");
        Task t = new Task();
        if (type.equals("product_location")) {
            Store.Product p = store.product(requiredId(body, "productId"));
            if (p == null || p.tenantId != r.user.tenantId) throw Store.notFound("Product " + requiredId(body, "productId") + " not found");
            t.productId = p.id;
        }
        if (body.has("assignedUserId") && !body.get("assignedUserId").isJsonNull()) {
            long userId = body.get("assignedUserId").getAsLong();
            Store.User u = null;
            for (Store.User o : store.data.users) if (o.id == userId && o.tenantId == r.user.tenantId) u = o;
            if (u == null || !u.warehouseIds.contains(l.warehouseId)) throw Store.notFound("User " + userId + " not found");
            t.assignedUserId = userId;
        }
        for (Task o : tasks) {
            if (o.locationId == l.id && !o.countingState.equals("finished")) {
                throw new Store.ApiError(400, "counting_task_already_in_progress_for_given_location",
                        "A counting task for " + l.code + " is already in progress");
            }
        }
        t.id = store.nextId();
        t.warehouseId = l.warehouseId;
        t.countingType = type;
        t.locationId = l.id;
        tasks.add(t);
        return json(t);
    }

    /** Accepts the task for the user, or finishes his accepted task. */
    private JsonElement changeState(Request r) {
        Task t = task(r, false);
        JsonElement state = r.object().get("countingState");
        String to = state == null || state.isJsonNull() ? "" : state.getAsString();
        if (to.equals("accepted")) {
            if (t.countingState.equals("finished")) throw Store.badRequest("Counting task " + t.id + " is already finished");
            if (t.assignedUserId != null && t.assignedUserId != r.user.id) {
                throw new Store.ApiError(409, "counting_task_already_accepted", "Counting task " + t.id + " is taken by another user");
            }
            t.assignedUserId = r.user.id;
            t.countingState = "accepted";
        } else if (to.equals("finished")) {
            task(r, true);
            finish(t);
        } else {
            throw Store.badRequest("countingState must be accepted or finished");
        }
        return json(t);
    }

    /**
     * The stock on the location becomes what this iteration counted: of every product there (location
     * task) or of the task's product.
     */
    private void finish(Task t) {
        List<Object[]> counted = new ArrayList<>(); // productId, batchId, quantity
        for (Item i : t.countingItems) {
            if (i.countIteration != t.countIteration) continue;
            Object[] row = null;
            for (Object[] c : counted) if (c[0].equals(i.itemProductId) && Objects.equals(c[1], i.itemBatchId)) row = c;
            if (row == null) counted.add(row = new Object[] {i.itemProductId, i.itemBatchId, 0});
            row[2] = (Integer) row[2] + (i.itemQuantity == null ? 0 : i.itemQuantity);
        }
        for (Store.Stock s : new ArrayList<>(store.data.stocks)) {
            if (s.locationId != t.locationId || (t.productId != null && s.productId != t.productId)) continue;
            boolean isCounted = false;
            for (Object[] c : counted) isCounted |= c[0].equals(s.productId) && Objects.equals(c[1], s.batchId);
            if (!isCounted && s.quantity > 0) store.changeStock(s.productId, s.locationId, s.batchId, -s.quantity);
        }
        for (Object[] c : counted) {
            long productId = (Long) c[0];
            Long batchId = (Long) c[1];
            int now = 0;
            for (Store.Stock s : store.data.stocks) {
                if (s.productId == productId && s.locationId == t.locationId && Objects.equals(s.batchId, batchId)) now = s.quantity;
            }
            if ((Integer) c[2] != now) store.changeStock(productId, t.locationId, batchId, (Integer) c[2] - now);
        }
        t.countingState = "finished";
    }

    private JsonElement addItem(Request r) {
        Task t = task(r, true);
        JsonObject body = r.object();
        Item i = new Item();
        i.id = store.nextId();
        i.countIteration = t.countIteration;
        i.itemProductId = requiredId(body, "itemProductId");
        i.itemLocationId = requiredId(body, "itemLocationId");
        i.itemBatchId = body.has("itemBatchId") && !body.get("itemBatchId").isJsonNull() ? body.get("itemBatchId").getAsLong() : null;
        Store.Product p = store.product(i.itemProductId);
        if (p == null || p.tenantId != r.user.tenantId) throw Store.notFound("Product " + i.itemProductId + " not found");
        if (i.itemLocationId != t.locationId) throw Store.badRequest("Only " + store.location(t.locationId).code + " is counted in this task");
        if (t.productId != null && t.productId != i.itemProductId) {
            throw Store.badRequest("Only " + store.product(t.productId).name + " is counted in this task");
        }
        if (p.managementType.equals("none") != (i.itemBatchId == null)) {
            throw Store.badRequest(p.name + ": " + (i.itemBatchId == null ? "a lot or serial number is needed" : "has no lots or serials"));
        }
        if (i.itemBatchId != null) {
            Store.Batch b = store.batch(i.itemBatchId);
            if (b == null || b.productId != p.id) throw Store.notFound("Batch " + i.itemBatchId + " of " + p.name + " not found");
            for (Item o : t.countingItems) {
                if (o.countIteration == t.countIteration && Objects.equals(o.itemBatchId, i.itemBatchId) && o.itemProductId == p.id) {
                    throw Store.badRequest(b.number + " is already counted");
                }
            }
        }
        setQuantityAndReasons(i, p, body);
        t.countingItems.add(i);
        return json(t);
    }

    private JsonElement editItem(Request r) {
        Task t = task(r, true);
        Item i = item(t, r.id(2));
        setQuantityAndReasons(i, store.product(i.itemProductId), r.object());
        return json(t);
    }

    private JsonElement deleteItem(Request r) {
        Task t = task(r, true);
        t.countingItems.remove(item(t, r.id(2)));
        return json(t);
    }

    /** The reasons given for the task as a whole replace the earlier ones. */
    private JsonElement reasons(Request r) {
        Task t = task(r, true);
        t.reasonCodeIds = reasonIds(r.array());
        return json(t);
    }

    private void setQuantityAndReasons(Item i, Store.Product p, JsonObject body) {
        JsonElement q = body.get("itemQuantity");
        if (q == null || q.isJsonNull() || q.getAsInt() < 0) throw Store.badRequest("The quantity must be 0 or more");
        if (p.managementType.equals("serial") && q.getAsInt() > 1) throw Store.badRequest("A serial number is counted once");
        i.itemQuantity = q.getAsInt();
        JsonElement reasons = body.get("countingReasons");
        if (reasons != null && reasons.isJsonArray()) i.reasonCodeIds = reasonIds(reasons.getAsJsonArray());
    }

    private List<Long> reasonIds(JsonArray reasons) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : reasons) {
            long id = requiredId(e.getAsJsonObject(), "reasonCodesId");
            if (reason(id) == null) throw Store.notFound("Reason code " + id + " not found");
            ids.add(id);
        }
        return ids;
    }

    private static long requiredId(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw Store.badRequest(name + " is needed");
        return e.getAsLong();
    }

    private ReasonCode reason(long id) {
        for (ReasonCode c : reasonCodes) if (c.id == id) return c;
        return null;
    }

    /** The task of the path, in one of the user's warehouses; when toChange, one he accepted and not finished. */
    private Task task(Request r, boolean toChange) {
        long id = r.id(1);
        for (Task t : tasks) {
            if (t.id != id || !r.user.warehouseIds.contains(t.warehouseId)) continue;
            if (toChange && !(t.countingState.equals("accepted") && Objects.equals(t.assignedUserId, r.user.id))) {
                throw Store.badRequest(t.countingState.equals("finished") ? "Counting task " + id + " is already finished"
                        : "Counting task " + id + " is not accepted by you");
            }
            return t;
        }
        throw Store.notFound("Counting task " + id + " not found");
    }

    private static Item item(Task t, long itemId) {
        for (Item i : t.countingItems) if (i.id == itemId) return i;
        throw Store.notFound("Counting item " + itemId + " not found");
    }

    private JsonArray reasonsJson(List<Long> ids) {
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject o = new JsonObject();
            o.add("reasonCode", store.gson.toJsonTree(reason(id)));
            out.add(o);
        }
        return out;
    }

    private JsonObject json(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("countingType", t.countingType);
        o.addProperty("countingState", t.countingState);
        o.addProperty("countIteration", t.countIteration);
        o.add("location", store.locationJson(store.location(t.locationId)));
        o.add("product", t.productId == null ? null : store.productJson(store.product(t.productId)));
        JsonArray items = new JsonArray();
        for (Item i : t.countingItems) {
            JsonObject io = new JsonObject();
            io.addProperty("id", i.id);
            io.addProperty("itemProductId", i.itemProductId);
            io.addProperty("itemLocationId", i.itemLocationId);
            io.addProperty("itemBatchId", i.itemBatchId);
            io.addProperty("itemQuantity", i.itemQuantity);
            io.addProperty("countIteration", i.countIteration);
            io.add("reasonCodes", reasonsJson(i.reasonCodeIds));
            items.add(io);
        }
        o.add("countingItems", items);
        o.add("reasonCodes", reasonsJson(t.reasonCodeIds));
        return o;
    }
}
