package co.peldario.wms.ui.loadingunittasks.create

import co.peldario.wms.data.network.model.common.BatchToQuantity

/** The batches and quantities chosen for a loose packaging. */
data class ConfirmedLooseItemsBatches(
    val loadingUnitId: Int,
    val batches: List<BatchToQuantity>
)
