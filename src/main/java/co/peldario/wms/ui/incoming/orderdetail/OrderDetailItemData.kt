package co.peldario.wms.ui.incoming.orderdetail

import co.peldario.wms.data.network.model.common.Product

/**
 * One order line as listed: expected and selected (checked + newly entered) quantities, whether
 * anything is still to receive, whether it just changed, and the quantity put in each new loading
 * unit (by barcode).
 */
data class OrderDetailItemData(
    val product: Product,
    var qtyExpected: Int,
    var qtySelected: Int,
    val hasMoreQuantity: Boolean,
    val updated: Boolean,
    val loadingUnitsQuantities: HashMap<String, Int>? = null,
    val lineOrderId: String? = null
)
