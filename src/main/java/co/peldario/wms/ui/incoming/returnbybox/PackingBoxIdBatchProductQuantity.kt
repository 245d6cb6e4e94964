package co.peldario.wms.ui.incoming.returnbybox

/** How many units of a product (and batch) came back in one box of a return. */
data class PackingBoxIdBatchProductQuantity(
    val boxId: Int,
    val productId: Int,
    val batchId: Int?,
    val quantity: Int
)
