package co.peldario.wms.data.network.model.replenishment

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Location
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
 * Move requestedQuantity of a product from originLocation to a destination location (0 while none
 * is chosen: a manual movement), maybe together with the loading unit (loadingUnitCode) it is on.
 * takenQuantity of it is picked so far; state: open (to pick), taken (to store), stored.
 */
@Parcelize
data class ReplenishmentOrderItem(
    val id: Int,
    val product: Product,
    val requestedQuantity: Int,
    val destinationLocationId: Int?,
    val loadingUnitLocationId: Int?,
    val originLocation: Location?,
    val destinationLocation: Location?,
    val loadingUnitCode: String?,
    val takenQuantity: Int,
    val state: String
) : Parcelable
