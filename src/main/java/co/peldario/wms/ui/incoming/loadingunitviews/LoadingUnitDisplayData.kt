package co.peldario.wms.ui.incoming.loadingunitviews

import co.peldario.wms.data.network.model.loadingunits.LoadingUnit

/** An announced loading unit as listed, and whether it was already received. */
data class LoadingUnitDisplayData(val loadingUnit: LoadingUnit, val collected: Boolean)
