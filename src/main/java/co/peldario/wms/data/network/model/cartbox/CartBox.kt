package co.peldario.wms.data.network.model.cartbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A box on a picking cart, known by its barcode. While it holds the goods of a fulfillment order
 * it is occupied and carries that order's id.
 */
@Parcelize
data class CartBox(
    val id: Int,
    val barcode: String,
    val occupied: Boolean,
    val fulfillmentOrderId: Int?,
    val warehouseId: Int
) : Parcelable
