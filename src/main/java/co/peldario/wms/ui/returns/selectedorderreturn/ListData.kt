package co.peldario.wms.ui.returns.selectedorderreturn

import co.peldario.wms.data.network.model.common.Product

/** A product of the sales order: quantity sent, quantity received back, and whether a search matched it. */
class ListData(val product: Product, quantityDispatched: Int, quantityReceived: Int) {
    val quantitySent = quantityDispatched
    val receivedQuantity = quantityReceived
    var selected = false
}
