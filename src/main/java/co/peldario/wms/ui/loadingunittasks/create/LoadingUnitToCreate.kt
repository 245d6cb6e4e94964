package co.peldario.wms.ui.loadingunittasks.create

/** A packaging of the task still to be built, with the products it holds. */
data class LoadingUnitToCreate(
    val barcode: String,
    val packagingType: String,
    val packagingLevel: Int,
    var printed: Boolean,
    var created: Boolean,
    val productQuantities: List<LoadingUnitToCreateProductQuantity>
)
