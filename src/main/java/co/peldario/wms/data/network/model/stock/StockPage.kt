package co.peldario.wms.data.network.model.stock

/** A page of stock rows and how many rows there are in all. */
data class StockPage(val total: Int, val items: List<Stock>)
