package co.peldario.wms.ui.incoming.incomingturboscanactivity

import co.peldario.wms.data.network.model.common.Product

/** A product scanned without an order: quantity so far, whether it just changed, its serials. */
data class NewIncomingItemData(
    val product: Product,
    val qtySelected: Int,
    val updated: Boolean,
    val batches: List<String>
)
