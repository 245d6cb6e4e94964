package co.peldario.wms.ui.common

/** One row of a simple choice list: the id of what it stands for, its text, an optional quantity. */
data class SimpleFastAdapterItemData(
    val entityId: Int,
    val title: String,
    val quantity: String? = null,
    val selected: Boolean = false
)
