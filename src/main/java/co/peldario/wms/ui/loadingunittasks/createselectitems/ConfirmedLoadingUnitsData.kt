package co.peldario.wms.ui.loadingunittasks.createselectitems

import co.peldario.wms.ui.loadingunittasks.create.ConfirmedLooseItemsBatches

/** What was put inside the new loading unit: ids of the loading units and the loose batches. */
data class ConfirmedLoadingUnitsData(
    val loadingUnitToCreateBarcode: String,
    val confirmedLoadingUnits: List<Int>,
    val confirmedLooseItems: List<ConfirmedLooseItemsBatches>
)
