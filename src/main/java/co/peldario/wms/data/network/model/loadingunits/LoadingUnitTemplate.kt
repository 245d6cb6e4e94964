package co.peldario.wms.data.network.model.loadingunits

/** Preset dimensions of a kind of loading unit of a merchant; id 0 is none chosen. */
data class LoadingUnitTemplate(
    val id: Int = 0,
    val name: String = "",
    val width: Double = 0.0,
    val length: Double = 0.0,
    val height: Double = 0.0,
    val merchantId: Int = 0
)
