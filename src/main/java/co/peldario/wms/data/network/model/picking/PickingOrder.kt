package co.peldario.wms.data.network.model.picking

import android.os.Parcelable
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import kotlinx.parcelize.Parcelize

/**
 * A picking order: what to pick (pickingItemList) and where it goes (pickingLocationDest, the cart
 * boxes of pickingBoxes). type is e.g. "turbo_label" or "missing_products".
 */
@Parcelize
data class PickingOrder(
    val id: Int,
    val sequenceNumber: String? = null,
    val type: String,
    val state: String = "",
    val notes: String? = null,
    val turboLabelStandardPick: Boolean = false,
    val pickingItemList: List<PickingItem> = emptyList(),
    val pickingLocationDest: Location?,
    val pickingBoxes: List<CartBox>,
    val writeDate: String?,
    val id_picking_template: Int
) : Parcelable

/** A line of a picking order: the product, how many are asked and picked, and suggested batches. */
@Parcelize
data class PickingItem(
    val id: Int,
    val product: Product,
    val fulfillmentOrderId: Int,
    val requestedQuantity: Int,
    val pickedQuantity: Int,
    val suggestedBatches: List<BatchSuggested>
) : Parcelable

/** A picked quantity of one picking item from a location, of a batch and into a cart box if any. */
data class PickingItemBatchUpdate(
    val batchId: Int?,
    val pickingItemId: Int,
    val locationId: Int,
    val quantity: Int,
    val cartBoxId: Int?
)
