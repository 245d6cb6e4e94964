package co.peldario.wms.data.network.model.loadingunits

import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder

/**
 * A task to create (action "create") or itemize (action "itemize") loading units at an action
 * location. packagings is the packaging tree to build; items the goods of its order lines.
 */
data class LoadingUnitTask(
    val id: Int,
    val sequenceNumber: String,
    val action: String,
    val state: String,
    val merchantId: Int?,
    val actionLocationId: Int?,
    val itemizationLevel: Int?,
    val itemizationLoadingUnitId: Int?,
    val itemizationLoadingUnitCode: String?,
    val packagings: List<LoadingUnit>,
    val items: List<LoadingUnitTaskItem>,
    val replenishmentOrders: List<ReplenishmentOrder>
)

/** An order line of a loading unit task: a product and the loading units already holding it. */
data class LoadingUnitTaskItem(
    val productId: Int,
    val lineItemNumber: String,
    val loadingUnits: List<LoadingUnit>
)

/** The batches and quantities put into a loose loading unit. */
data class LoadingUnitBatchToQuantity(val loadingUnitId: Int, val batchId: Int?, val quantity: Int)

/** Body of performing a create task's action: what went into its loose loading units. */
data class LoadingUnitPerformActionAndStoreRequest(val items: List<LoadingUnitBatchToQuantity>)
