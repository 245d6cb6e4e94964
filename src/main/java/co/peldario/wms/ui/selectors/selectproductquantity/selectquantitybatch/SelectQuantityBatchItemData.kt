package co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch

/** One lot at the location: how much is chosen of what is there; titleGreen marks a suggested lot. */
data class SelectQuantityBatchItemData(
    val batchId: Int,
    var selectedQuantity: Int,
    val availableQty: Int,
    val batchCode: String,
    val measureUnit: String?,
    val expirationDate: String?,
    val titleGreen: Boolean
)
