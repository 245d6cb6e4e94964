package co.peldario.wms.data.network.model.warehouse

/** A warehouse the user may work in. */
data class Warehouse(val id: Int, val code: String?, val name: String)
