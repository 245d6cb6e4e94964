package co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.ShipTo
import co.peldario.wms.data.network.model.fulfillmentorder.ShippingMethod
import kotlinx.parcelize.Parcelize

/**
 * One packing order (one fulfillment order) of a consolidated turbo label picking, as the sales
 * order overview shows it. turboQuantity: a single item of quantity 1, ready to ship as labelled.
 */
@Parcelize
data class TurboLabelSalesOrderOverviewData(
    val id: Int,
    val type: String,
    val sequenceNumber: String,
    val packingOrderLocationId: Int?,
    val orderLocation: Location?,
    val fulfillmentOrderId: Int,
    val orderNumber: String,
    val deliveryDate: String,
    val criterium: String?,
    val itemsDone: Int,
    val itemsToGo: Int,
    val statusId: String,
    val notes: String?,
    val shipTo: ShipTo?,
    val shippingMethod: ShippingMethod?,
    val turboQuantity: Boolean,
    val merchantId: Int?,
    val merchantChannelId: Int?,
    val fulfilmentOrderSequenceNumber: String
) : Parcelable {
    // The overview hands these to the print labels screen under the packing's names.
    val packingId get() = id
    val packingType get() = type
    val packingSequenceNumber get() = sequenceNumber
    val fulfillmentOrderNum get() = orderNumber
    val fulfillmentOrderDeliveryDate get() = deliveryDate
    val fulfillmentOrderNote get() = notes
    val fulfillmentOrderCriteria get() = criterium
    val oneProductQuantityOnePacking get() = turboQuantity
}
