package co.peldario.wms.data.network.model.settings

/** One of the tenant's settings, read by key through SessionHelper.getSetting. */
data class Setting(
    val key: String,
    val enabled: Boolean?,
    val strategy: String?,
    val shippingLocationId: Int?,
    val reasonsSettings: ReasonsSettings?
)

/** A setting is on only when the server has it and says enabled. */
fun Setting?.isEnabled(): Boolean = this?.enabled == true
