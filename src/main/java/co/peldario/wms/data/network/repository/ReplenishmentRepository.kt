package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Replenishment (stock movement) orders; every change answers with the order after it. */
@Singleton
class ReplenishmentRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    private fun post(url: String, replenishmentOrderId: Int) = Rx2AndroidNetworking.post(url)
        .addPathParameter("id", replenishmentOrderId.toString())
        .addHeaders("Authorization", sessionHelper.authorization)

    /** The orders, filtered by what is given (state "taken": the user's taken orders). */
    fun getReplenishmentOrders(
        priority: Int? = null,
        state: String? = null,
        productId: Int? = null,
        originLocationId: Int? = null
    ): Single<List<ReplenishmentOrder>> =
        Rx2AndroidNetworking.get(apiEndPoint.replenishmentOrdersEndpoint)
            .apply { priority?.let { addQueryParameter("priority", it.toString()) } }
            .apply { state?.let { addQueryParameter("state", it) } }
            .apply { productId?.let { addQueryParameter("productId", it.toString()) } }
            .apply { originLocationId?.let { addQueryParameter("originLocationId", it.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(ReplenishmentOrder::class.java)

    fun getReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        Rx2AndroidNetworking.get(apiEndPoint.replenishmentOrderEndpoint)
            .addPathParameter("id", replenishmentOrderId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    fun acceptReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        post(apiEndPoint.acceptReplenishmentOrderEndpoint, replenishmentOrderId)
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** Merges the orders into one, which the user takes. */
    fun createBatchReplenishment(replenishmentOrderIds: List<Int>): Single<ReplenishmentOrder> =
        Rx2AndroidNetworking.post(apiEndPoint.createBatchReplenishmentEndpoint)
            .addApplicationJsonBody(mapOf("replenishmentOrderIds" to replenishmentOrderIds))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** The items are picked from their origin locations. */
    fun takeReplenishmentOrderItems(replenishmentOrderId: Int, replenishmentOrderItemIds: List<Int>): Single<ReplenishmentOrder> =
        post(apiEndPoint.manualReplenishmentPickItemEndpoint, replenishmentOrderId)
            .addApplicationJsonBody(mapOf("replenishmentOrderItemIds" to replenishmentOrderItemIds))
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** The items of the loading unit are picked together with it. */
    fun takeReplenishmentOrderLoadingUnit(replenishmentOrderId: Int, loadingUnitBarcode: String): Single<ReplenishmentOrder> =
        post(apiEndPoint.manualReplenishmentPickItemEndpoint, replenishmentOrderId)
            .addApplicationJsonBody(mapOf("loadingUnitBarcode" to loadingUnitBarcode))
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** These batches and quantities of the item are taken from its origin location. */
    fun takeReplenishmentOrderItemBatches(
        replenishmentOrderId: Int,
        replenishmentOrderItemId: Int,
        batchToQuantityList: List<BatchToQuantity>
    ): Single<ReplenishmentOrder> =
        Rx2AndroidNetworking.put(apiEndPoint.updateReplenishmentOrderItemEndpoint)
            .addPathParameter("id", replenishmentOrderId.toString())
            .addApplicationJsonBody(mapOf("replenishmentOrderItemId" to replenishmentOrderItemId, "batches" to batchToQuantityList))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /**
     * Every stock of the location is taken into the manual movement; with id 0 the server starts a
     * new manual movement.
     */
    fun takeAllFromLocation(replenishmentOrderId: Int, locationId: Int): Single<ReplenishmentOrder> =
        post(apiEndPoint.manualReplenishmentPickItemEndpoint, replenishmentOrderId)
            .addApplicationJsonBody(mapOf("locationId" to locationId))
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** quantity of the product is taken from the location into the manual movement (0: a new one). */
    fun takeProductFromLocation(replenishmentOrderId: Int, locationId: Int, productId: Int, quantity: Int): Single<ReplenishmentOrder> =
        post(apiEndPoint.manualReplenishmentPickItemEndpoint, replenishmentOrderId)
            .addApplicationJsonBody(mapOf("locationId" to locationId, "productId" to productId, "quantity" to quantity))
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** The items are stored on the destination location; the order ends once all are. */
    fun storeReplenishmentOrderItems(
        replenishmentOrderId: Int,
        replenishmentOrderItemIds: List<Int>,
        destinationLocationId: Int
    ): Single<ReplenishmentOrder> =
        post(apiEndPoint.finishReplenishmentOrderEndpoint, replenishmentOrderId)
            .addApplicationJsonBody(
                mapOf("replenishmentOrderItemIds" to replenishmentOrderItemIds, "destinationLocationId" to destinationLocationId)
            )
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** The item is taken from another origin location. */
    fun changeReplenishmentOrderItemOrigin(
        replenishmentOrderId: Int,
        replenishmentOrderItemId: Int,
        originLocationId: Int
    ): Single<ReplenishmentOrder> =
        post(apiEndPoint.splitReplenishmentOrderItemEndpoint, replenishmentOrderId)
            .addPathParameter("replenishment_item_id", replenishmentOrderItemId.toString())
            .addApplicationJsonBody(mapOf("originLocationId" to originLocationId))
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** The item is stored on these locations (location id to quantity), its quantity split between them. */
    fun splitReplenishmentOrderItem(
        replenishmentOrderId: Int,
        replenishmentOrderItemId: Int,
        destinations: List<Pair<Int, Int>>
    ): Single<ReplenishmentOrder> =
        post(apiEndPoint.splitReplenishmentOrderItemEndpoint, replenishmentOrderId)
            .addPathParameter("replenishment_item_id", replenishmentOrderItemId.toString())
            .addApplicationJsonBody(mapOf("destinations" to destinations.map { mapOf("locationId" to it.first, "quantity" to it.second) }))
            .build()
            .getObjectSingle(ReplenishmentOrder::class.java)

    /** The storage locations of the session's warehouse that hold nothing. */
    fun getEmptyLocations(): Single<List<Location>> =
        Rx2AndroidNetworking.get(apiEndPoint.emptyLocationsEndpoint)
            .addPathParameter("ware_houses_id", sessionHelper.warehouse.id.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Location::class.java)
}
