package co.peldario.wms.ui.loadingunittasks.create

/** An existing or loose packaging the task uses; confirmed once it is put inside a new unit. */
data class LoadingUnitsToConfirm(
    val id: Int,
    val packagingType: String,
    val barcode: String,
    val packagingLevel: Int,
    val locationLevelBarcode: String,
    var confirmed: Boolean
)
