package co.peldario.wms.data.network.model.replenishment

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Product
import kotlinx.parcelize.Parcelize

/** A replenishment (stock movement) order and its items. */
@Parcelize
data class ReplenishmentOrder(
    val id: Int,
    val sequenceNumber: String,
    val type: String,
    val state: String,
    val replenishmentItems: List<ReplenishmentOrderItem>
) : Parcelable

/**
 * Move requestedQuantity of a product to a destination location (0 while none is chosen: a manual
 * movement), maybe together with the loading unit it is on.
 */
@Parcelize
data class ReplenishmentOrderItem(
    val id: Int,
    val product: Product,
    val requestedQuantity: Int,
    val destinationLocationId: Int?,
    val loadingUnitLocationId: Int?
) : Parcelable
