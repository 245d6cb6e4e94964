package co.peldario.wms.ui.loadingunittasks

/** One row of the loading unit task list; isAvailableTask marks a task still in the queue. */
data class LoadingUnitTaskDisplayData(
    val id: Int,
    val sequenceNumber: String,
    val merchantName: String?,
    val locationCode: String,
    val action: String,
    val barcode: String,
    val isAvailableTask: Boolean
)
