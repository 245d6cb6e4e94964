package co.peldario.wms.data.network.model.picking

import android.os.Parcelable
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import kotlinx.parcelize.Parcelize

/** A stop of a picking route: take requestedQuantity of a picking item's product at a location. */
@Parcelize
data class RouteItem(
    val pickingItemId: Int,
    val productId: Int,
    val locationId: Int,
    val location: Location,
    val requestedQuantity: Int,
    var pickedQuantity: Int
) : Parcelable

/** A location and product the route must leave out (e.g. a location the user may not enter). */
@Parcelize
data class RouteIgnore(val locationId: Int, val productId: Int) : Parcelable

/**
 * A row of the picking screen: the route stops of one product at one location (of one sales and
 * fulfillment order), with their picking items and summed quantities.
 */
class RouteDisplayItem(
    var locationId: Int,
    var location: Location,
    val salesOrderId: Int?,
    val fulfillmentOrder: FulfillmentOrder?,
    val productId: Int,
    val product: Product
) {
    val pickingItemIds = mutableListOf<Int>()
    var requestedQuantity = 0
    var pickedQuantity = 0
}
