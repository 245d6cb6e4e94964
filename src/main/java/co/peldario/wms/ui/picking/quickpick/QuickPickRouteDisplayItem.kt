package co.peldario.wms.ui.picking.quickpick

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product

/**
 * One row of the quick pick list: a product at a location, with the picking items it serves and
 * their summed quantities.
 */
class QuickPickRouteDisplayItem(
    var locationId: Int,
    var location: Location,
    val productId: Int,
    val product: Product,
    val imageUrl: String?
) {
    val pickingItemIds = ArrayList<Int>()
    var requestedQuantity = 0
    var pickedQuantity = 0
}

/** A row whose picked quantity changed: its old position, and whether it moves to the end. */
data class QuickPickRouteDisplayItemUpdate(
    val location: Location,
    val selectedIndex: Int,
    val pickedQuantity: Int,
    val moveToLast: Boolean
)
