package co.peldario.wms.data.network.repository

import android.content.Context
import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.PackingHomeModel
import co.peldario.wms.data.network.model.packing.PackingProductMissing
import co.peldario.wms.data.network.model.packing.ShipmentBox
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/** Packing orders (packings), their boxes and the boxes' documents. */
@Singleton
class PackingRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper,
    @ApplicationContext private val context: Context
) {
    private fun get(url: String) = Rx2AndroidNetworking.get(url).addHeaders("Authorization", sessionHelper.authorization)

    private fun post(url: String) = Rx2AndroidNetworking.post(url).addHeaders("Authorization", sessionHelper.authorization)

    /** Where finished pickings may go: the packing locations, and shipping locations to skip packing. */
    fun getPackingLocations(): Single<List<Location>> =
        get(apiEndPoint.packingLocationsEndpoint).build().getObjectListSingle(Location::class.java)

    /** The user's open packing tasks, a page of them. */
    fun getPackingTasks(limit: Int, offset: Int): Single<List<PackingHomeModel>> =
        get(apiEndPoint.packingOrderEndpoint)
            .addQueryParameter("limit", limit.toString())
            .addQueryParameter("offset", offset.toString())
            .build().getObjectListSingle(PackingHomeModel::class.java)

    /** The open packing tasks at the packing location with this code. */
    fun getPackingTasksByLocationCode(locationCode: String): Single<List<PackingHomeModel>> =
        get(apiEndPoint.packingOrderEndpoint).addQueryParameter("locationCode", locationCode)
            .build().getObjectListSingle(PackingHomeModel::class.java)

    /** The open packing tasks whose goods are in the cart box with this barcode. */
    fun getPackingTasksByCartBoxBarcode(barcode: String): Single<List<PackingHomeModel>> =
        get(apiEndPoint.packingOrderEndpoint).addQueryParameter("cartBoxBarcode", barcode)
            .build().getObjectListSingle(PackingHomeModel::class.java)

    /** The packing orders of these fulfillment orders. */
    fun getPackingOrdersByFulfillmentOrders(fulfillmentOrderIds: List<Int>): Single<List<Packing>> =
        get(apiEndPoint.packingOrderEndpoint).addQueryParameter("fulfillmentOrderIds", fulfillmentOrderIds.joinToString(","))
            .build().getObjectListSingle(Packing::class.java)

    fun getPackingTask(packingId: Int): Single<PackingHomeModel> =
        get(apiEndPoint.packingOrderByIdEndpoint).addPathParameter("id", packingId.toString())
            .build().getObjectSingle(PackingHomeModel::class.java)

    fun getPacking(packingId: Int): Single<Packing> =
        get(apiEndPoint.packingOrderByIdEndpoint).addPathParameter("id", packingId.toString())
            .build().getObjectSingle(Packing::class.java)

    /** Gives the packing task to the user. */
    fun assignPacking(packingId: Int): Single<PackingHomeModel> =
        post(apiEndPoint.assignPackingOrderEndpoint).addPathParameter("id", packingId.toString())
            .build().getObjectSingle(PackingHomeModel::class.java)

    /** The user starts packing (state "taken"). */
    fun acceptPacking(packingId: Int): Single<Packing> =
        post(apiEndPoint.acceptPackingOrderEndpoint).addPathParameter("id", packingId.toString())
            .build().getObjectSingle(Packing::class.java)

    /** Pauses the packing (state "locked"). */
    fun lockPacking(packingId: Int): Single<Packing> =
        post(apiEndPoint.lockPackingOrderEndpoint).addPathParameter("id", packingId.toString())
            .build().getObjectSingle(Packing::class.java)

    /** All is packed (state "ended"), the boxes maybe put on a destination location. */
    fun finishPacking(packingId: Int, destinationLocationId: Int?): Single<Packing> =
        post(apiEndPoint.finishPackingOrderEndpoint).addPathParameter("id", packingId.toString())
            .addApplicationJsonBody(mapOf("destinationLocationId" to destinationLocationId))
            .build().getObjectSingle(Packing::class.java)

    /** The boxes are on the shipping location (state "closed"). */
    fun closePacking(packingId: Int, shippingLocationId: Int): Single<Packing> =
        post(apiEndPoint.closePackingOrderEndpoint).addPathParameter("id", packingId.toString())
            .addApplicationJsonBody(mapOf("shippingLocationId" to shippingLocationId))
            .build().getObjectSingle(Packing::class.java)

    /** Finishes and closes these packings at once on the shipping location. */
    fun bulkFinishAndClosePackings(packingIds: List<Int>, shippingLocationId: Int): Single<List<Packing>> =
        post(apiEndPoint.bulkFinishAndClosePackingOrderEndpoint)
            .addApplicationJsonBody(mapOf("packingIds" to packingIds, "shippingLocationId" to shippingLocationId))
            .build().getObjectListSingle(Packing::class.java)

    /** The packing's boxes with their items and documents (a page of them when offset and limit are given). */
    fun getPackingBoxes(packingId: Int, offset: Int? = null, limit: Int? = null): Single<List<PackingBox>> =
        get(apiEndPoint.acceptPackingBoxEndpoint).addPathParameter("id", packingId.toString())
            .apply { offset?.let { addQueryParameter("offset", it.toString()) } }
            .apply { limit?.let { addQueryParameter("limit", it.toString()) } }
            .build().getObjectListSingle(PackingBox::class.java)

    /** Saves a closed box of the packing; the saved box, with its id. */
    fun createPackingBox(packingId: Int, packingBox: PackingBox): Single<PackingBox> =
        post(apiEndPoint.acceptPackingBoxNewEndpoint).addPathParameter("id", packingId.toString())
            .addApplicationJsonBody(packingBox)
            .build().getObjectSingle(PackingBox::class.java)

    /** Changes the size or template of a saved box. */
    fun updatePackingBox(packingId: Int, packingBox: PackingBox): Single<PackingBox> =
        Rx2AndroidNetworking.put(apiEndPoint.packingBoxDataEndpoint)
            .addHeaders("Authorization", sessionHelper.authorization)
            .addPathParameter("id", packingId.toString())
            .addPathParameter("box_id", packingBox.id.toString())
            .addApplicationJsonBody(packingBox)
            .build().getObjectSingle(PackingBox::class.java)

    /** The box sizes the packer may choose. */
    fun getShipmentBoxes(): Single<List<ShipmentBox>> =
        get(apiEndPoint.shipmentBoxesEndpoint).build().getObjectListSingle(ShipmentBox::class.java)

    /** Reports missing quantities of the packing; the server makes a picking for them. */
    fun createPackingProductMissing(packingId: Int, items: List<PackingProductMissing>): Single<Packing> =
        post(apiEndPoint.createPackingProductMissingEndpoint).addPathParameter("id", packingId.toString())
            .addApplicationJsonBody(items)
            .build().getObjectSingle(Packing::class.java)

    /** Asks the server to make the box's label again. */
    fun retryShipmentTracking(packingId: Int, packingBoxId: Int, trackingId: Int): Single<PackingBox> =
        post(apiEndPoint.shipmentBoxShipmentTrackingEndpoint)
            .addPathParameter("id", packingId.toString())
            .addPathParameter("box_id", packingBoxId.toString())
            .addPathParameter("tracking_id", trackingId.toString())
            .build().getObjectSingle(PackingBox::class.java)

    /** Downloads the attachment into the app's cache folder under fileName. */
    fun downloadAttachment(attachmentId: String, fileName: String): Single<File> =
        Rx2AndroidNetworking.download(apiEndPoint.downloadAttachmentEndpoint(attachmentId), context.cacheDir.path, fileName)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getDownloadObservable()
            .map { File(context.cacheDir.path, fileName) }
            .singleOrError()

    /** The shipping locations the packing's boxes may go to. */
    fun getAvailableShippingLocations(packingId: Int): Single<List<Location>> =
        get(apiEndPoint.availableShippingLocationsEndpoint).addPathParameter("id", packingId.toString())
            .build().getObjectListSingle(Location::class.java)

    /** The boxes a sales order was shipped in, with their items. */
    fun getSalesOrderPackingBoxes(salesOrderId: Int): Single<List<PackingBox>> =
        get(apiEndPoint.searchShipmentBoxesEndpoint).addQueryParameter("salesOrderId", salesOrderId.toString())
            .build().getObjectListSingle(PackingBox::class.java)
}
