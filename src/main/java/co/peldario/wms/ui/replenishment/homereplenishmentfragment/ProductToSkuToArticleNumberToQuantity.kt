package co.peldario.wms.ui.replenishment.homereplenishmentfragment

/** One product line of an order row; quantity adds up the order's items of that product. */
data class ProductToSkuToArticleNumberToQuantity(
    val productName: String?,
    val productSku: String?,
    val productArticleNumber: String?,
    var quantity: Int
)
