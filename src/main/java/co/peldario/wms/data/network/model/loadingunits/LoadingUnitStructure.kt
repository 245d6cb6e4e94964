package co.peldario.wms.data.network.model.loadingunits

import co.peldario.wms.data.network.model.stock.Stock

/**
 * One loading unit of an itemization preview: its level below the itemized unit (0 = that unit),
 * the unit it lies in, and the stock lying loose in it.
 */
data class LoadingUnitStructure(
    val id: Int,
    val barcode: String,
    val packagingType: String,
    val packagingLevel: Int,
    val parentId: Int?,
    val stocks: List<Stock>
)
