/*
 * Builds the server URLs the app calls, grouped by area: session, warehouses, picking, packing,
 * inventory, reception, sales, counting, replenishment and loading units. Every property is a
 * custom getter that joins a base read from PreferencesHelper with a fixed path. Nothing is
 * cached, so a changed base takes effect on the next read. Many paths are built on other
 * properties, forming chains. Brace tokens such as {id} are returned literally, for the caller to
 * fill in. The functions instead insert caller-supplied values straight into the path.
 */
package co.peldario.wms.data.network

import co.peldario.wms.data.prefs.PreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The instance holds no URL state of its own; the only changing input is preferencesHelper, so
 * sharing one instance never serves a stale base.
 */
@Singleton
class ApiEndPoint @Inject constructor(private val preferencesHelper: PreferencesHelper) {

    /***
     * Singleton employee session endpoints
     */
    val loginEndpoint get() = "${preferencesHelper.url}/auth"
    /**
     * The {id} token stays in the string as written; it must be replaced before the request is
     * made.
     */
    val saveResolutionEndpoint get() = "${preferencesHelper.url}/iam/users/session/{id}"
    /**
     * Built on loginEndpoint, so a base of X gives X/auth/logout, and changing the login path
     * moves logout with it.
     */
    val logoutEndpoint get() = "$loginEndpoint/logout"

    /**
     * Uses preferencesHelper.wss rather than url, so the socket base is configured separately from
     * the request base.
     */
    val socketNotificationEndpoint get() = "${preferencesHelper.wss}/notifications"

    val userEndpoint get() = "${preferencesHelper.url}/iam/users/me"

    val usersNameEndpoint get() = "${preferencesHelper.url}/iam/users/name"

    val usersTasksEndpoint get() = "${preferencesHelper.url}/iam/users/{id}/tasks"

    val settingsEndpoint get() = "${preferencesHelper.url}/setting"

    /***
     * Location and zones
     */
    val warehousesEndpoint get() = "${preferencesHelper.url}/warehouses"
    /**
     * Starts from warehousesEndpoint and carries a {ware_houses_id} token. locationSearchEndpoint
     * and suggestedStorageLocationsEndpoint extend this string and so carry the token too.
     */
    val locationEndpoint get() = this.warehousesEndpoint + "/{ware_houses_id}/locations"
    /**
     * This one sits under warehouses with no warehouse id token, unlike locationEndpoint.
     */
    val locationByIdEndpoint get() = this.warehousesEndpoint + "/locations/{origin_location_id}"
    val locationSearchEndpoint get() = locationEndpoint + "/search"
    val suggestedStorageLocationsEndpoint get() = locationEndpoint + "/suggestion"
    val emptyLocationsEndpoint get() = this.warehousesEndpoint + "/{ware_houses_id}/empty_locations"
    val zoneEndpoint get() = this.warehousesEndpoint + "/zones/{id}"


    /***
     * Picking
     */
    val pickingOrderEndpoint get() = "${preferencesHelper.url}/picking/orders"
    /**
     * Each picking path from here down appends to pickingOrderEndpoint, giving
     * X/picking/orders/{id} plus the action suffix.
     */
    val singlePickingOrderEndpoint get() = "$pickingOrderEndpoint/{id}"
    val finishPickingOrderEndpoint get() = "$pickingOrderEndpoint/{id}/finish"
    val finishPickingOrderEarlyEndpoint get() = "$pickingOrderEndpoint/{id}/finish_early"
    val acceptPickingOrderEndpoint get() = "$pickingOrderEndpoint/{id}/accept"
    val routeEndpoint get() = "$pickingOrderEndpoint/{id}/route"
    val updatePickingItemEndpoint get() = "$pickingOrderEndpoint/{id}/pick"
    val unassignPicking get() = "$pickingOrderEndpoint/{id}/unassign"

    /***
     * Product
     */
    val batchesEndpoint get() = "$productEndpoint/batches"
    /**
     * productEndpoint is declared further down. Because both are getters, the reference is
     * resolved when the value is read, not when the object is built.
     */
    val batchesSearchEndpoint get() = "$batchesEndpoint/search"
    /**
     * Uses a {product_id} token, unlike the plain {id} used elsewhere.
     */
    val createBatchEndpoint get() = "$productEndpoint/{product_id}/batches"


    /***
     * Packing
     */
    private val packingEndpoint get() = "${preferencesHelper.url}/packing"
    /**
     * packingEndpoint is private and only feeds the public packing paths; this one and the box
     * paths below hang off it directly, not off the orders path.
     */
    val packingLocationsEndpoint get() = "$packingEndpoint/locations"
    val packingOrderEndpoint get() = "$packingEndpoint/orders"
    val packingOrderByIdEndpoint get() = "$packingOrderEndpoint/{id}"
    val acceptPackingOrderEndpoint get() = "$packingOrderEndpoint/{id}/accept"
    val lockPackingOrderEndpoint get() = "$packingOrderEndpoint/{id}/lock"
    val assignPackingOrderEndpoint get() = "$packingOrderEndpoint/{id}/assign"
    val finishPackingOrderEndpoint get() = "$packingOrderEndpoint/{id}/finish"
    val closePackingOrderEndpoint get() = "$packingOrderEndpoint/{id}/close"
    val acceptPackingBoxEndpoint get() = "$packingOrderEndpoint/{id}/boxes"
    val packingBoxesAttachmentsEndpoint get() = "$packingEndpoint/boxes/attachments"
    val acceptPackingBoxNewEndpoint get() = "$packingOrderEndpoint/{id}/box"
    val availableShippingLocationsEndpoint get() = "$packingOrderEndpoint/{id}/shipping_locations"
    /**
     * Carries two tokens, {id} and {box_id}. shipmentBoxShipmentTrackingEndpoint extends it, so
     * that path needs three replacements including {tracking_id}.
     */
    val packingBoxDataEndpoint get() = "$packingOrderEndpoint/{id}/boxes/{box_id}"
    val createPackingProductMissingEndpoint get() = "$packingOrderEndpoint/{id}/missing"
    /**
     * Has no {id} token; it targets the orders collection for a bulk call.
     */
    val bulkFinishAndClosePackingOrderEndpoint get() = "$packingOrderEndpoint/bulk"
    val packingBoxLabelsEndpoint get() = "$packingOrderEndpoint/{id}/labels"
    val shipmentBoxesEndpoint get() = "$packingEndpoint/boxes"
    val searchShipmentBoxesEndpoint get() = "$packingEndpoint/orders/boxes/search"
    val shipmentBoxShipmentTrackingEndpoint get() = "$packingBoxDataEndpoint/shipment_tracking/{tracking_id}"
    /**
     * Hangs off the base URL directly, outside the packing prefix.
     */
    val labelRegenerationWebhook get() = "${preferencesHelper.url}/webhook/resend"

    /**
     * Both ids are inserted verbatim, with no escaping: ids "7" and "3" give
     * X/packing/orders/7/boxes/3/attach.
     */
    fun uploadPackingBoxEndpoint(packingOrderId: String, boxId: String) =
        "$packingOrderEndpoint/$packingOrderId/boxes/$boxId/attach"


    /**
     * The attachment value becomes the last path segment as given.
     */
    fun downloadAttachmentEndpoint(attachment: String) =
        "${preferencesHelper.url}/attachment/$attachment"

    /***
     * Third parties
     */
    val thirdPartyEndpoint get() = "${preferencesHelper.url}/iam/third_parties"

    /***
     * Merchant
     */
    val merchantEndpoint get() ="${preferencesHelper.url}/merchants"

    /***
     * Product
     */
    val productEndpoint get() = "${preferencesHelper.url}/inventory/products"

    /**
     * Spells the products path out again instead of reusing productEndpoint, so editing one does
     * not change the other.
     */
    val searchProductEndpoint get() = "${preferencesHelper.url}/inventory/products/open"

    /***
     * Stock
     */
    val stocksEndpoint get() = "${preferencesHelper.url}/inventory/stocks"

    /**
     * Like the thresholds path below, this repeats the stocks prefix literally rather than
     * building on stocksEndpoint.
     */
    val stocksCorrectEndpoint get() = "${preferencesHelper.url}/inventory/stocks/correct"

    val tresholdsEndpoint get() = "${preferencesHelper.url}/inventory/stocks/thresholds"

    /**
     * Gives X/inventory/stocks/loading_units/overview. This shares its prefix with the private
     * loadingUnitsEndpoint but is built separately from it.
     */
    val loadingUnitStockEndpoint get() = this.stocksEndpoint +"/loading_units/overview"
    /***
     * Incoming Goods
     */

    val incomingGoodsEndpoint get() = "${preferencesHelper.url}/reception/incoming_goods"

    /**
     * Same verbatim insertion as the packing upload: ids "5" and "9" give
     * X/reception/incoming_goods/5/items/9/attach.
     */
    fun uploadIncomingGoodEndpoint(incomingGoodId: String, incomingGoodItemId: String) =
        "$incomingGoodsEndpoint/$incomingGoodId/items/$incomingGoodItemId/attach"

    /**
     * Repeats the incoming goods prefix literally rather than building on incomingGoodsEndpoint.
     */
    val incomingGoodsTurboEndpoint get() = "${preferencesHelper.url}/reception/incoming_goods/turbo_reception"

    /***
     * Purchase Order
     */

    val orderEndpoint get() = "${preferencesHelper.url}/reception/purchase_orders"

    /***
     * Sales order
     */
    val fulfillmentOrderSearchEndpoint get() = "${preferencesHelper.url}/sales/orders/fulfillments"
    val salesOrderSearchEndpoint get() = "${preferencesHelper.url}/sales/orders/search"
    val salesOrderEndpoint get() = "${preferencesHelper.url}/sales/orders"
    /**
     * This path and the returns path extend salesOrderEndpoint, not the search path above.
     */
    val salesOrderDispatchedDataEndpoint get() = this.salesOrderEndpoint + "/{id}/dispatched"
    val salesOrderReturnsEndpoint get() = this.salesOrderEndpoint + "/{id}/returns"

    /***
     * Counting Task
     */
    val countingTaskEndpoint get() = "${preferencesHelper.url}/counting/tasks"
    val acceptCountingTaskEndpoint get() = this.countingTaskEndpoint + "/{id}/"
    /**
     * This path and the two below insert their suffix after the {id} token. The edit and delete
     * path also needs {item_id}.
     */
    val countingTaskItemAddEndpoint get() = this.countingTaskEndpoint + "/{id}/items"
    val countingTaskItemEditDeleteEndpoint get() = this.countingTaskEndpoint + "/{id}/items/{item_id}"
    val countingTaskReasonEndpoint get() = this.countingTaskEndpoint + "/{id}/reasons"

    /***
     * Replenishment
     */
    private val replenishmentEndpoint get() = "${preferencesHelper.url}/replenishment"
    /**
     * replenishmentEndpoint is private. Every public path from here through the split path builds
     * on replenishmentOrderEndpoint, so each one needs {id}.
     */
    val replenishmentOrdersEndpoint get() = "$replenishmentEndpoint/orders"
    val replenishmentOrderEndpoint get() = "$replenishmentEndpoint/orders/{id}"
    val manualReplenishmentPickItemEndpoint get() = "$replenishmentOrderEndpoint/pick_item"
    val acceptReplenishmentOrderEndpoint get() = "$replenishmentOrderEndpoint/accept"
    val replenishmentRoutesEndpoint get() = "$replenishmentOrderEndpoint/route"
    val updateReplenishmentOrderItemEndpoint get() = "$replenishmentOrderEndpoint/items"
    /**
     * Adds a second token, {replenishment_item_id}, after the order's {id}.
     */
    val splitReplenishmentOrderItemEndpoint get() = "$replenishmentOrderEndpoint/split_item/{replenishment_item_id}"
    val finishReplenishmentOrderEndpoint get() = "$replenishmentOrderEndpoint/finish"
    val splitReplenishmentOrderEndpoint get() = "$replenishmentOrderEndpoint/split"
    /**
     * Built on the orders collection, so unlike its neighbours it has no {id} token.
     */
    val createBatchReplenishmentEndpoint get() = this.replenishmentOrdersEndpoint + "/merge"
    /***
     * Printer
     */
    val printSSLCertEndpoint get() = "${preferencesHelper.url}/print/cert" //todo - Verify if in use

    val printPrivateKeyEndpoint get() = "${preferencesHelper.url}/print/key" //todo - Verify if in use

    /***
     * Cart Boxes
     */
    val cartBoxesEndpoint get() = "${preferencesHelper.url}/picking/cartboxes" //todo - Verify if in use
    val assignCartBoxEndpoint get() = "$cartBoxesEndpoint/assign" //todo - Verify if in use

    /***
     * Shipping Box
     */
    val loadedShippingBoxOrder get() = "${preferencesHelper.url}/shipping/loaded_shipping_boxes" //todo - Verify if in use
    val finishPartialyLoadedShippingBoxOrder get() = "${preferencesHelper.url}/shipping/loaded_shipping_boxes/{id}/finish_partial" //todo - Verify if in use
    val loadedShippingBoxOrderByIdEndpoint get() = "${preferencesHelper.url}/shipping/loaded_shipping_boxes/{id}" //todo - Verify if in use
    val loadedShippingBoxOrderAddItemEndpoint get() = "${preferencesHelper.url}/shipping/loaded_shipping_boxes/{id}/load" //todo - Verify if in use
    val loadedShippingBoxOrderDeleteItemEndpoint get() = "${preferencesHelper.url}/shipping/loaded_shipping_boxes/{id}/boxes/{box_id}" //todo - Verify if in use


    /***
     * Reason
     */
    val reasonsEndpoint get() = "${preferencesHelper.url}/reasons" //todo - Verify if in use

    /***
     * Loading Unit Template
     */
    val loadingUnitTemplatesEndpoint get() = "${preferencesHelper.url}/inventory/loading_unit_templates"

    /**
     * Private root for the itemization and task paths below.
     */
    private val loadingUnitsEndpoint get() = "${preferencesHelper.url}/inventory/stocks/loading_units"

    val loadingUnitItemizationEndpoint get() = "$loadingUnitsEndpoint/itemizations"

    val loadingUnitTasksEndpoint get() = "$loadingUnitsEndpoint/tasks"

    /**
     * Adds {id} to the tasks path. acceptLoadingUnitTasksEndpoint builds on it, giving
     * X/inventory/stocks/loading_units/tasks/{id}/items.
     */
    val loadingUnitTaskEndpoint get() = "$loadingUnitTasksEndpoint/{id}"

    val acceptLoadingUnitTasksEndpoint get() = "$loadingUnitTaskEndpoint/items"

    // Extra query parameter appended with '&'
    val previewLoadingUnitStructure get() = "$loadingUnitItemizationEndpoint&preview_final_loading_unit_structure=true"

}
