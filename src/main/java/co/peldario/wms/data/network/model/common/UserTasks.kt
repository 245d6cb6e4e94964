package co.peldario.wms.data.network.model.common

/** Open tasks of the user in the current warehouse, counted per area by the server. */
data class UserTasks(
    val incoming: Int,
    val picking: Int,
    val packing: Int,
    val counting: Int,
    val replenishment: Int,
    val returns: Int,
    val loadingUnits: Int
)
