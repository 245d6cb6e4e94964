package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.picking.PickingItemBatchUpdate
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Picking orders and their routes; every change answers with the order after it. */
@Singleton
class PickingOrderRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The chosen warehouse's orders, of the merchants the main screen's filter holds. */
    private fun Rx2AndroidNetworking.Builder.forSession() = apply {
        sessionHelper.warehouse?.let { addQueryParameter("warehouseId", it.id.toString()) }
        sessionHelper.merchants.takeIf { it.isNotEmpty() }?.let { addQueryParameter("merchantIds", it.joinToString(",") { m -> m.id.toString() }) }
    }

    private fun post(url: String, id: Int) = Rx2AndroidNetworking.post(url)
        .addPathParameter("id", id.toString())
        .addHeaders("Authorization", sessionHelper.authorization)

    /**
     * A page of the user's picking tasks (taken and open ones); with matchCategories only those
     * whose products and locations fit the user's product categories.
     */
    fun getPickingOrders(matchCategories: Boolean, limit: Int, offset: Int): Single<List<PickingOrder>> =
        Rx2AndroidNetworking.get(apiEndPoint.pickingOrderEndpoint)
            .addQueryParameter("matchCategories", matchCategories.toString())
            .addQueryParameter("limit", limit.toString())
            .addQueryParameter("offset", offset.toString())
            .forSession()
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(PickingOrder::class.java)

    /** The picking orders of an order number (or sales order, fulfillment number when split). */
    fun searchPickingOrders(searchString: String, splitOrdersIntoFulfillments: Boolean): Single<List<PickingOrder>> =
        Rx2AndroidNetworking.get(apiEndPoint.pickingOrderEndpoint)
            .addQueryParameter("search", searchString)
            .addQueryParameter("splitOrdersIntoFulfillments", splitOrdersIntoFulfillments.toString())
            .forSession()
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(PickingOrder::class.java)

    fun getPickingOrder(id: Int): Single<PickingOrder> =
        Rx2AndroidNetworking.get(apiEndPoint.singlePickingOrderEndpoint)
            .addPathParameter("id", id.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(PickingOrder::class.java)

    /** The user takes the picking order. */
    fun acceptPickingOrder(id: Int): Single<PickingOrder> =
        post(apiEndPoint.acceptPickingOrderEndpoint, id).build().getObjectSingle(PickingOrder::class.java)

    /** The route through the open picking items, leaving out the ignored location and product pairs. */
    fun getRoute(id: Int, ignoredRoutes: List<RouteIgnore>): Single<List<RouteItem>> =
        post(apiEndPoint.routeEndpoint, id)
            .addApplicationJsonBody(ignoredRoutes)
            .build()
            .getObjectListSingle(RouteItem::class.java)

    /** The quantities picked, per item, batch, location and cart box. */
    fun updatePickingItems(id: Int, updates: List<PickingItemBatchUpdate>): Single<PickingOrder> =
        post(apiEndPoint.updatePickingItemEndpoint, id)
            .addApplicationJsonBody(updates)
            .build()
            .getObjectSingle(PickingOrder::class.java)

    /** The goods go to the packing location; the order ends. */
    fun finishPickingOrder(id: Int, locationId: Int): Single<PickingOrder> =
        finish(id, mapOf("locationId" to locationId))

    /** The goods go straight to the shipping location, without packing. */
    fun finishPickingOrderAndSkipPacking(id: Int, locationId: Int): Single<PickingOrder> =
        finish(id, mapOf("locationId" to locationId, "skipPacking" to true))

    /** Finishes only these fulfillment orders; their packings get the location as destination. */
    fun finishFulfillmentOrders(id: Int, locationId: Int, fulfillmentOrderIds: List<Int>, skipPacking: Boolean): Single<PickingOrder> =
        finish(id, mapOf("locationId" to locationId, "fulfillmentOrderIds" to fulfillmentOrderIds, "skipPacking" to skipPacking))

    private fun finish(id: Int, body: Map<String, Any>): Single<PickingOrder> =
        post(apiEndPoint.finishPickingOrderEndpoint, id)
            .addApplicationJsonBody(body)
            .build()
            .getObjectSingle(PickingOrder::class.java)

    /** Finishes the order with what is picked; the missing quantities are left out. */
    fun finishPickingOrderEarly(id: Int, locationId: Int): Single<PickingOrder> =
        post(apiEndPoint.finishPickingOrderEarlyEndpoint, id)
            .addApplicationJsonBody(mapOf("locationId" to locationId))
            .build()
            .getObjectSingle(PickingOrder::class.java)

    /** Gives the order back: open again, with no owner. */
    fun unassignPicking(id: Int): Single<PickingOrder> =
        post(apiEndPoint.unassignPicking, id).build().getObjectSingle(PickingOrder::class.java)

    /** Deletes the order (a super picker's); the picking orders removed. */
    fun deletePickingOrder(id: Int): Single<List<PickingOrder>> =
        Rx2AndroidNetworking.delete(apiEndPoint.singlePickingOrderEndpoint)
            .addPathParameter("id", id.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(PickingOrder::class.java)
}
