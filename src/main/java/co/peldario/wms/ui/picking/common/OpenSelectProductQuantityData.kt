package co.peldario.wms.ui.picking.common

import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder

/** What the quantity screen is opened with once the product was scanned. */
data class OpenSelectProductQuantityData(
    val product: Product,
    val location: Location,
    val requestedQuantity: Int,
    val batchSuggestedList: List<BatchSuggested>?,
    val fulfillmentOrder: FulfillmentOrder?
)
