package co.peldario.wms.data.network.model.loadingunits

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.stock.Stock

/**
 * A loading unit (itself a location of type LOADING_UNIT) with the location it stands on and the
 * stock it holds.
 */
data class LoadingUnitStockOverview(
    val loadingUnitLocationId: Int,
    val barcode: String,
    val location: Location,
    val items: List<Stock>
)
