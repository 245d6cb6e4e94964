package co.peldario.wms.ui.loadingunittasks.createselectitems

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product

/** Asks for the batches of requestedQuantity of the product, taken from the location. */
data class OpenProductQuantityData(
    val product: Product,
    val location: Location,
    val requestedQuantity: Int
)
