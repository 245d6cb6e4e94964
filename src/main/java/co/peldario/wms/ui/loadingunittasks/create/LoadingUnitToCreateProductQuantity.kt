package co.peldario.wms.ui.loadingunittasks.create

/** How much of one product a loading unit holds. */
data class LoadingUnitToCreateProductQuantity(
    val productName: String?,
    val productSku: String?,
    val productArticleNumber: String?,
    val quantity: Int
)
