package co.peldario.wms.ui.picking.common

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder

/**
 * What the product scan screen is opened with: the product expected at the scanned location, the
 * quantity still to pick there, and skipPosition, the route row a skip removes (-1: no skip).
 */
data class OpenProductData(
    val product: Product,
    val requestedQuantity: Int,
    val hasNextItemOption: Boolean,
    val location: Location,
    val fulfillmentOrder: FulfillmentOrder?,
    val skipPosition: Int
)
