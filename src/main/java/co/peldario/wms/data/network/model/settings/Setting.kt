package co.peldario.wms.data.network.model.settings

/** One of the tenant's settings, read by key through SessionHelper.getSetting. */
data class Setting(
    val key: String,
    val enabled: Boolean?,
    val strategy: String?,
    val shippingLocationId: Int?,
    val reasonsSettings: ReasonsSettings?,
    val automaticPrintDocumentSettings: AutomaticPrintDocumentSettings?
)

/** Which documents are printed without asking. */
data class AutomaticPrintDocumentSettings(val salesOrderAttachments: Boolean?)

/** A setting is on only when the server has it and says enabled. */
fun Setting?.isEnabled(): Boolean = this?.enabled == true

/** The same check read as a property (setting.isEnabled). */
val Setting?.isEnabled: Boolean
    @JvmName("isEnabledProperty") get() = isEnabled()

/** The same check called with the setting (isEnabled(setting)). */
@JvmName("isEnabledOf")
fun isEnabled(setting: Setting?): Boolean = setting.isEnabled()
