package co.peldario.wms.data.network.model.fulfillmentorder

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.ShipTo
import kotlinx.parcelize.Parcelize

/**
 * The part of a sales order that one picking and packing fulfil. criterium is what split the order
 * into fulfillments; isCart is set when it is picked into cart boxes; attachments are its documents.
 */
@Parcelize
data class FulfillmentOrder(
    val id: Int,
    val orderNum: String,
    val fulfilmentOrderSequenceNumber: String,
    val state: String,
    val deliveryDate: String,
    val notes: String?,
    val criterium: String?,
    val shipTo: ShipTo,
    val shippingMethod: ShippingMethod?,
    val merchantId: Int?,
    val merchantChannelId: Int?,
    val isCart: Boolean,
    val attachments: List<Attachment>?
) : Parcelable

/** How a fulfillment order is shipped: the method's name, carrier and service. */
@Parcelize
data class ShippingMethod(val name: String, val carrier: String?, val service: String?) : Parcelable
