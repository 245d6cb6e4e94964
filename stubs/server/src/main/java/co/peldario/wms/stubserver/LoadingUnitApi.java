// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the LoadingUnit area, computed from the Store: loading unit tasks that create
// loading units (moving stock of the action location into them) or itemize one (its stock becoming
// loose stock on the action location), and the loading units themselves.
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

final class LoadingUnitApi extends Api {

    /** A packaging of a task: the tree of units to build; "loose" ones hold the goods of their line. */
    static final class Packaging {
        long id;
        String barcode;
        String packagingType;
        int packagingLevel;
        String lineItemNumber;
        String parentLineItemNumber;
        int quantityInPackage;
    }

    /** A product on a task line. */
    static final class TaskItem { long productId; String lineItemNumber; }

    /** action "create" or "itemize"; state queue → taken → finished. */
    static final class Task {
        long id;
        String sequenceNumber;
        String action;
        String state;
        long warehouseId;
        Long merchantId;
        Long actionLocationId;
        Integer itemizationLevel;
        Long itemizationLoadingUnitId;
        Long assignedUserId;
        List<Packaging> packagings = new ArrayList<>();
        List<TaskItem> items = new ArrayList<>();
        List<Long> replenishmentOrderIds = new ArrayList<>();
    }

    /** A loading unit on a location, or inside another unit (parentId); its stock is kept in it. */
    static final class Unit {
        long id;
        String barcode;
        String packagingType;
        Long parentId;
        long locationId;
        boolean active = true;
        List<Store.Stock> items = new ArrayList<>();
    }

    static final class Seed {
        List<Task> loadingUnitTasks = new ArrayList<>();
        List<Unit> loadingUnits = new ArrayList<>();
    }

    private final Seed data;

    LoadingUnitApi(Store store) {
        super(store);
        data = store.gson.fromJson(store.areaSeed("loadingunits"), Seed.class);
        for (Unit u : data.loadingUnits) {
            if (store.location(u.locationId) == null) throw new IllegalStateException("loadingunits seed: unit " + u.id + " has no location");
        }
        for (Task t : data.loadingUnitTasks) {
            if (t.actionLocationId != null && store.location(t.actionLocationId) == null) {
                throw new IllegalStateException("loadingunits seed: task " + t.id + " has an unknown action location");
            }
        }
        store.taskCounters.put("loadingUnits", (user, warehouseId) -> {
            int n = 0;
            for (Task t : data.loadingUnitTasks) if (listed(t, user) && (warehouseId == null || t.warehouseId == warehouseId)) n++;
            return n;
        });
    }

    @Override
    void register(Routes routes) {
        String tasks = "/inventory/stocks/loading_units/tasks";
        routes.add("GET", tasks, r -> {
            int offset = r.qInt("offset", 0);
            int limit = r.qInt("limit", 15);
            if (offset < 0 || limit < 1) throw Store.badRequest("offset must be 0 or more and limit 1 or more");
            List<Task> rows = new ArrayList<>();
            for (Task t : data.loadingUnitTasks) if (listed(t, r.user)) rows.add(t);
            JsonArray out = new JsonArray();
            for (Task t : rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size()))) out.add(taskJson(t));
            return out;
        });
        routes.add("GET", tasks + "/(\\d+)", r -> taskJson(task(r)));
        routes.add("PUT", tasks + "/(\\d+)", r -> {
            Task t = openTask(r);
            JsonElement id = r.object().get("actionLocationId");
            if (id == null || id.isJsonNull()) throw Store.badRequest("actionLocationId is missing");
            Store.Location l = store.visibleLocation(r.user, id.getAsLong());
            if (l == null || l.warehouseId != t.warehouseId || !l.active) {
                throw Store.notFound("Location " + id.getAsLong() + " not found in the task's warehouse");
            }
            // Loading units are built and unpacked on packing (3) or kitting (7) locations.
            if (l.locationTypeId != 3 && l.locationTypeId != 7) throw Store.badRequest(l.code + " is no packing or kitting location");
            t.actionLocationId = l.id;
            return taskJson(t);
        });
        routes.add("POST", tasks + "/(\\d+)/items", r -> accept(r, openTask(r)));
        routes.add("POST", tasks + "/(\\d+)", r -> {
            Task t = task(r);
            if (!"taken".equals(t.state) || !Objects.equals(t.assignedUserId, r.user.id)) {
                throw Store.badRequest("Task " + t.sequenceNumber + " is not accepted by you");
            }
            if ("create".equals(t.action)) create(t, r.object()); else itemize(t);
            t.state = "finished";
            return taskJson(t);
        });
        routes.add("GET", "/inventory/stocks/loading_units/itemizations&preview_final_loading_unit_structure=true", r -> {
            Long id = r.qLong("loadingUnitId");
            if (id == null) throw Store.badRequest("loadingUnitId is missing");
            Unit u = unit(id);
            if (u == null || store.visibleLocation(r.user, u.locationId) == null) throw Store.notFound("Loading unit " + id + " not found");
            requireItemizable(u);
            JsonArray out = new JsonArray();
            structure(u, 0, out);
            return out;
        });
    }

    /** Open tasks of the user's warehouses, and the ones the user has taken. */
    private boolean listed(Task t, Store.User u) {
        if (!u.warehouseIds.contains(t.warehouseId)) return false;
        return "queue".equals(t.state) || ("taken".equals(t.state) && Objects.equals(t.assignedUserId, u.id));
    }

    private Task task(Request r) {
        for (Task t : data.loadingUnitTasks) if (t.id == r.id(1) && r.user.warehouseIds.contains(t.warehouseId)) return t;
        throw Store.notFound("Loading unit task " + r.id(1) + " not found");
    }

    /** A task still in the queue or taken by the user; another user's task is taken. */
    private Task openTask(Request r) {
        Task t = task(r);
        if ("finished".equals(t.state)) throw Store.badRequest("Task " + t.sequenceNumber + " is finished");
        if ("taken".equals(t.state) && !Objects.equals(t.assignedUserId, r.user.id)) {
            throw new Store.ApiError(409, "one_or_many_tasks_taken", "Task " + t.sequenceNumber + " is taken by another user");
        }
        return t;
    }

    private Unit unit(long id) {
        for (Unit u : data.loadingUnits) if (u.id == id) return u;
        return null;
    }

    private List<Unit> children(Unit u) {
        List<Unit> out = new ArrayList<>();
        for (Unit c : data.loadingUnits) if (c.active && Objects.equals(c.parentId, u.id)) out.add(c);
        return out;
    }

    private void requireItemizable(Unit u) {
        if (!u.active || u.parentId != null || (u.items.isEmpty() && children(u).isEmpty())) {
            throw Store.badRequest("Loading unit " + u.barcode + " can't be itemized");
        }
    }

    /** Accepting: a create task needs its goods in the warehouse, an itemize task an empty action location. */
    private JsonElement accept(Request r, Task t) {
        if (t.actionLocationId == null) throw Store.badRequest("Task " + t.sequenceNumber + " has no action location");
        if ("create".equals(t.action)) {
            List<Long> missing = new ArrayList<>();
            for (Map.Entry<Long, Integer> need : looseNeeds(t).entrySet()) {
                int have = 0;
                for (Store.Stock s : store.data.stocks) {
                    Store.Location l = store.location(s.locationId);
                    if (s.productId == need.getKey() && l.warehouseId == t.warehouseId && l.active) have += s.quantity;
                }
                if (have < need.getValue()) missing.add(need.getKey());
            }
            if (!missing.isEmpty()) {
                JsonObject d = new JsonObject();
                d.add("productIds", store.gson.toJsonTree(missing));
                throw new Store.ApiError(400, "there_is_not_enough_stock_to_pick_some_products",
                        "Not enough stock for task " + t.sequenceNumber).with("data", d);
            }
            // What the action location lacks is moved there first (the app sends the user to replenishment).
            if (t.replenishmentOrderIds.isEmpty()) {
                for (Map.Entry<Long, Integer> need : looseNeeds(t).entrySet()) {
                    int lacking = need.getValue();
                    for (Store.Stock s : store.data.stocks) if (s.productId == need.getKey() && s.locationId == t.actionLocationId) lacking -= s.quantity;
                    if (lacking > 0) t.replenishmentOrderIds.add(ReplenishmentApi.OF.get(store).open(t.warehouseId, need.getKey(), lacking, t.actionLocationId));
                }
            }
        } else {
            Unit u = unit(t.itemizationLoadingUnitId);
            if (u == null) throw Store.notFound("Loading unit " + t.itemizationLoadingUnitId + " not found");
            requireItemizable(u);
            for (Store.Stock s : store.data.stocks) {
                if (s.locationId == t.actionLocationId && s.quantity > 0) {
                    throw Store.badRequest("The action location " + store.location(t.actionLocationId).code + " is not empty");
                }
            }
        }
        t.state = "taken";
        t.assignedUserId = r.user.id;
        return taskJson(t);
    }

    /** The quantity of each product the loose packagings of a create task hold. */
    private Map<Long, Integer> looseNeeds(Task t) {
        Map<Long, Integer> needs = new LinkedHashMap<>();
        for (Packaging p : t.packagings) {
            if (!"loose".equals(p.packagingType)) continue;
            for (TaskItem i : t.items) if (i.lineItemNumber.equals(p.lineItemNumber)) needs.merge(i.productId, p.quantityInPackage, Integer::sum);
        }
        return needs;
    }

    /**
     * Builds the task's units on the action location. Loose goods go into the unit of their parent
     * line: untracked products are taken from the action location, lots and serials as the request's
     * items name them ({items: [{loadingUnitId (the loose packaging), batchId, quantity}]}).
     */
    private void create(Task t, JsonObject body) {
        Map<Long, Integer> fromBatches = new HashMap<>(); // batch id -> quantity
        List<long[]> takes = new ArrayList<>(); // product, batch (-1 none), quantity, loose packaging id
        JsonElement items = body.get("items");
        for (Packaging p : t.packagings) {
            if (!"loose".equals(p.packagingType)) continue;
            for (TaskItem i : t.items) {
                if (!i.lineItemNumber.equals(p.lineItemNumber)) continue;
                Store.Product product = store.product(i.productId);
                if (product.managementType.equals("none")) {
                    takes.add(new long[] {i.productId, -1, p.quantityInPackage, p.id});
                    continue;
                }
                int sum = 0;
                if (items != null && items.isJsonArray()) {
                    for (JsonElement e : items.getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        if (o.get("loadingUnitId").getAsLong() != p.id || o.get("batchId").isJsonNull()) continue;
                        Store.Batch b = store.batch(o.get("batchId").getAsLong());
                        if (b == null || b.productId != i.productId) continue;
                        int q = o.get("quantity").getAsInt();
                        sum += q;
                        takes.add(new long[] {i.productId, b.id, q, p.id});
                        fromBatches.merge(b.id, q, Integer::sum);
                    }
                }
                if (sum != p.quantityInPackage) {
                    throw Store.badRequest(product.name + ": " + sum + " chosen for " + p.barcode + ", " + p.quantityInPackage + " needed");
                }
            }
        }
        // Everything is checked before anything moves.
        Map<String, Integer> needed = new HashMap<>();
        for (long[] take : takes) needed.merge(take[0] + "/" + take[1], (int) take[2], Integer::sum);
        for (Map.Entry<String, Integer> n : needed.entrySet()) {
            String[] k = n.getKey().split("/");
            Long batchId = k[1].equals("-1") ? null : Long.valueOf(k[1]);
            int have = 0;
            for (Store.Stock s : store.data.stocks) {
                if (s.productId == Long.parseLong(k[0]) && s.locationId == t.actionLocationId && Objects.equals(s.batchId, batchId)) have += s.quantity;
            }
            if (have < n.getValue()) {
                throw new Store.ApiError(400, batchId == null ? "not_enough_stock" : "insufficient_batches_stock",
                        "Only " + have + " of " + store.product(Long.parseLong(k[0])).name + " on " + store.location(t.actionLocationId).code);
            }
        }
        for (Packaging p : t.packagings) {
            if ("loose".equals(p.packagingType)) continue;
            for (Unit u : data.loadingUnits) {
                if (u.active && u.barcode.equals(p.barcode)) throw Store.badRequest("Loading unit " + p.barcode + " exists already");
            }
        }
        Map<String, Unit> byLine = new HashMap<>();
        List<Packaging> outerFirst = new ArrayList<>(t.packagings);
        outerFirst.sort((a, b) -> Integer.compare(a.packagingLevel, b.packagingLevel));
        for (Packaging p : outerFirst) {
            if ("loose".equals(p.packagingType)) continue;
            Unit u = new Unit();
            u.id = store.nextId();
            u.barcode = p.barcode;
            u.packagingType = p.packagingType;
            u.locationId = t.actionLocationId;
            Unit parent = p.parentLineItemNumber == null ? null : byLine.get(p.parentLineItemNumber);
            u.parentId = parent == null ? null : parent.id;
            byLine.put(p.lineItemNumber, u);
            data.loadingUnits.add(u);
        }
        for (long[] take : takes) {
            Long batchId = take[1] == -1 ? null : take[1];
            store.changeStock(take[0], t.actionLocationId, batchId, (int) -take[2]);
            Packaging loose = null;
            for (Packaging p : t.packagings) if (p.id == take[3]) loose = p;
            Unit into = byLine.get(loose.parentLineItemNumber);
            if (into == null) throw Store.badRequest("Loose goods of " + loose.barcode + " have no unit to go into");
            addStock(into, take[0], batchId, (int) take[2]);
        }
    }

    private void addStock(Unit u, long productId, Long batchId, int quantity) {
        for (Store.Stock s : u.items) {
            if (s.productId == productId && Objects.equals(s.batchId, batchId)) {
                s.quantity += quantity;
                return;
            }
        }
        Store.Stock s = new Store.Stock();
        s.id = store.nextId();
        s.productId = productId;
        s.batchId = batchId;
        s.quantity = quantity;
        u.items.add(s);
    }

    /**
     * Opens the task's unit and those inside it down to the itemization level: their stock becomes
     * loose stock on the action location, the units one level further in stand there on their own.
     */
    private void itemize(Task t) {
        Unit root = unit(t.itemizationLoadingUnitId);
        requireItemizable(root);
        int deepest = t.itemizationLevel == null ? 0 : t.itemizationLevel;
        List<Unit> level = List.of(root);
        for (int depth = 0; depth <= deepest && !level.isEmpty(); depth++) {
            List<Unit> next = new ArrayList<>();
            for (Unit u : level) {
                for (Store.Stock s : u.items) store.changeStock(s.productId, t.actionLocationId, s.batchId, s.quantity);
                u.items.clear();
                u.active = false;
                next.addAll(children(u));
            }
            level = next;
        }
        for (Unit u : level) {
            u.parentId = null;
            u.locationId = t.actionLocationId;
        }
    }

    /** The unit and the active units inside it, with their level below the first one. */
    private void structure(Unit u, int level, JsonArray out) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("barcode", u.barcode);
        o.addProperty("packagingType", u.packagingType);
        o.addProperty("packagingLevel", level);
        o.addProperty("parentId", level == 0 ? null : u.parentId);
        JsonArray stocks = new JsonArray();
        for (Store.Stock s : u.items) stocks.add(store.stockJsonAt(s, u.locationId));
        o.add("stocks", stocks);
        out.add(o);
        for (Unit c : children(u)) structure(c, level + 1, out);
    }

    private JsonObject taskJson(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("sequenceNumber", t.sequenceNumber);
        o.addProperty("action", t.action);
        o.addProperty("state", t.state);
        o.addProperty("merchantId", t.merchantId);
        o.addProperty("actionLocationId", t.actionLocationId);
        o.addProperty("itemizationLevel", t.itemizationLevel);
        o.addProperty("itemizationLoadingUnitId", t.itemizationLoadingUnitId);
        Unit u = t.itemizationLoadingUnitId == null ? null : unit(t.itemizationLoadingUnitId);
        o.addProperty("itemizationLoadingUnitCode", u == null ? null : u.barcode);
        Store.Location action = t.actionLocationId == null ? null : store.location(t.actionLocationId);
        JsonArray packagings = new JsonArray();
        for (Packaging p : t.packagings) {
            JsonObject j = store.gson.toJsonTree(p).getAsJsonObject();
            j.addProperty("locationLevelBarcode", action == null ? "" : action.code);
            packagings.add(j);
        }
        o.add("packagings", packagings);
        JsonArray items = new JsonArray();
        for (TaskItem i : t.items) {
            JsonObject j = store.gson.toJsonTree(i).getAsJsonObject();
            j.add("loadingUnits", new JsonArray());
            items.add(j);
        }
        o.add("items", items);
        JsonArray orders = new JsonArray();
        for (Long id : t.replenishmentOrderIds) orders.add(ReplenishmentApi.OF.get(store).json(id));
        o.add("replenishmentOrders", orders);
        return o;
    }
}
