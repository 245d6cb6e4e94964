package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Trucks loaded with shipment boxes (loaded shipping box orders). */
@Singleton
class ShippingRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The trucks of the session's warehouse still being loaded. */
    fun getOpenLoadedShippingBoxOrders(): Single<List<LoadedShippingBoxOrder>> =
        Rx2AndroidNetworking.get(apiEndPoint.loadedShippingBoxOrder)
            .addQueryParameter("warehouseId", sessionHelper.warehouse.id.toString())
            .addQueryParameter("state", "open")
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(LoadedShippingBoxOrder::class.java)

    /** Starts loading the truck with this licence plate in the session's warehouse. */
    fun createLoadedShippingBoxOrder(licencePlate: String): Single<LoadedShippingBoxOrder> =
        Rx2AndroidNetworking.post(apiEndPoint.loadedShippingBoxOrder)
            .addApplicationJsonBody(mapOf("licencePlate" to licencePlate, "warehouseId" to sessionHelper.warehouse.id))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadedShippingBoxOrder::class.java)

    fun getLoadedShippingBoxOrder(id: Int): Single<LoadedShippingBoxOrder> =
        Rx2AndroidNetworking.get(apiEndPoint.loadedShippingBoxOrderByIdEndpoint)
            .addPathParameter("id", id.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadedShippingBoxOrder::class.java)

    /** Loads the shipment box with this barcode onto the truck; the truck with its boxes. */
    fun addBox(id: Int, barcode: String): Single<LoadedShippingBoxOrder> =
        Rx2AndroidNetworking.post(apiEndPoint.loadedShippingBoxOrderAddItemEndpoint)
            .addPathParameter("id", id.toString())
            .addApplicationJsonBody(mapOf("barcode" to barcode))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadedShippingBoxOrder::class.java)

    /** Takes the box off the truck; the truck with its boxes. */
    fun removeBox(id: Int, boxId: Int): Single<LoadedShippingBoxOrder> =
        Rx2AndroidNetworking.delete(apiEndPoint.loadedShippingBoxOrderDeleteItemEndpoint)
            .addPathParameter("id", id.toString())
            .addPathParameter("box_id", boxId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadedShippingBoxOrder::class.java)

    /** Ends the loading with the boxes loaded so far. */
    fun finishPartiallyLoaded(id: Int): Single<LoadedShippingBoxOrder> =
        Rx2AndroidNetworking.post(apiEndPoint.finishPartialyLoadedShippingBoxOrder)
            .addPathParameter("id", id.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(LoadedShippingBoxOrder::class.java)
}
