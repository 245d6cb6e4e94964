package co.peldario.wms.ui.packing.confirmlotorserialfragment

/** One lot or serial row of a packing item: requested and confirmed quantity. */
data class PackingItemBatchData(
    val batchNumber: String,
    val quantity: Int,
    var quantityChecked: Int,
    val quantityType: String?,
    val expirationDate: String
)
