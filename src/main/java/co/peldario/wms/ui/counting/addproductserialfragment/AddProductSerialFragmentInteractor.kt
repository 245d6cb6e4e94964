/*
 * Calls the counting task and lot repositories for the serial counting screen. Each call is
 * wrapped by getSessionCheckSingle, and every task returned has gone through withCurrentIteration,
 * so loaded and changed tasks come back in the same form. Loading keeps the task's items that have
 * a lot for the product and location, then fetches those lots by id. getOrCreateBatch answers the
 * first lot found with the number; when none exists it creates one with a null expiry and answers
 * the first lot of the reply. Items are added whole and deleted by item id.
 */
package co.peldario.wms.ui.counting.addproductserialfragment

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.counting.withCurrentIteration
import io.reactivex.Single
import javax.inject.Inject

class AddProductSerialFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository,
    private val batchRepository: BatchRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The task of the current iteration and the serials already counted for this product at this
     * location, each with the reasons of its counting item.
     */
    fun getCountingTaskWithClearedIterationsAndBatches(
        countingTaskId: Int,
        product: Product,
        location: Location
    ): Single<Pair<CountingTask, List<Pair<Batch, List<ReasonCode>?>>>> = getSessionCheckSingle(
        countingTaskRepository.getCountingTask(countingTaskId).flatMap { countingTask ->
            val task = countingTask.withCurrentIteration()
            val items = task.countingItems.filter {
                it.itemProductId == product.id && it.itemLocationId == location.id && it.itemBatchId != null
            }
            // An empty id list answers an empty list without a request.
            val batches = if (items.isEmpty()) Single.just(emptyList<Batch>()) else batchRepository.getBatchesByIds(items.map { it.itemBatchId!! })
            // first needs an item for each returned lot; since the lots were fetched by these
            // items' ids, each one has an item. A null reason list stays null.
            batches.map { batchList ->
                task to batchList.map { batch ->
                    batch to items.first { it.itemBatchId == batch.id }.reasonCodes?.map { it.reasonCode }
                }
            }
        }
    )

    /** The product's serial with this number, created when it does not exist yet. */
    fun getOrCreateBatch(product: Product, barcode: String): Single<Batch> = getSessionCheckSingle(
        batchRepository.getBatchesByNumber(product.id, barcode).flatMap { batches ->
            batches.firstOrNull()?.let { Single.just(it) }
                ?: batchRepository.createBatches(mutableListOf(Batch(product.managementType, product.id, barcode, null)))
                    .map { it.first() }
        }
    )

    /**
     * Answers the task as changed by the server, not the task the caller held before.
     */
    fun addCountingTaskItem(countingTaskId: Int, item: CountingTaskItem): Single<CountingTask> =
        getSessionCheckSingle(countingTaskRepository.addCountingTaskItem(countingTaskId, item).map { it.withCurrentIteration() })

    fun deleteCountingTaskItem(countingTaskId: Int, itemId: Int): Single<CountingTask> =
        getSessionCheckSingle(countingTaskRepository.deleteCountingTaskItem(countingTaskId, itemId).map { it.withCurrentIteration() })
}
