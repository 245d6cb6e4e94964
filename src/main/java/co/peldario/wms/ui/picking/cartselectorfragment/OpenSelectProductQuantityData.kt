package co.peldario.wms.ui.picking.cartselectorfragment

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock

/** The quantity screen for one cart box: what is still to box, per batch, and the box's barcode. */
data class OpenSelectProductQuantityData(
    val product: Product,
    val location: Location,
    val requestedQuantity: Int,
    val stocks: List<Stock>,
    val barcode: String
)
