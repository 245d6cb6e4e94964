package co.peldario.wms.ui.loadingunittasks.createselectitems

/** A product of a loose packaging that goes inside the new unit; checked once its batches are chosen. */
data class LoadingUnitLooseProductQuantity(
    val loadingUnitId: Int,
    val productId: Int,
    val productName: String?,
    val productSku: String?,
    val quantity: Int,
    var checked: Boolean
)
