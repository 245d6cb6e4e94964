package co.peldario.wms.ui.packing.packingacceptedfragment

/** A packing item still to be boxed: entityId is the packing item id, quantity what is left. */
data class PackingAcceptedProductItemData(
    val entityId: Int,
    val title: String,
    val sku: String,
    val quantity: Int,
    val productArticleNumber: String?,
    val productId: Int
)
