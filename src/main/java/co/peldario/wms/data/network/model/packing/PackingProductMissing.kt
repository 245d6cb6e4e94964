package co.peldario.wms.data.network.model.packing

/** A quantity of a packing item (and batch, cart box) found missing, for a new picking. */
data class PackingProductMissing(
    val productId: Int,
    val packingItemId: Int,
    val batchId: Int?,
    val quantity: Int,
    val cartBoxId: Int?
)
