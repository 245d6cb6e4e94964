/*
 * Carries one packing's identifiers, sales-order details, ship-to address, shipping method,
 * merchant ids and a one-product-per-packing flag as a single Parcelable value that can be stored
 * in a Bundle.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment

import android.os.Parcelable

import co.peldario.wms.data.network.model.common.ShipTo
import co.peldario.wms.data.network.model.fulfillmentorder.ShippingMethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class PrintPackingLabelsFragmentData(
    val packingId: Int,
    val packingType: String,
    val packingSequenceNumber: String,
    val packingSalesOrderNum: String,
    val salesOrderDeliveryDate: String,
    val salesOrderNote: String?,
    val salesOrderCriteria: String?,
    val shipTo: ShipTo?,
    val shippingMethod: ShippingMethod?,
    val oneProductQuantityOnePacking: Boolean,
    val merchantId: Int?,
    val merchantChannelId: Int?,
    val fulfilmentOrderSequenceNumber: String
) : Parcelable
