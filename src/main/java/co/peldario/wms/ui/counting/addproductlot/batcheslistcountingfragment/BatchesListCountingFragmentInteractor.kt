/*
 * Loads and saves the lot counts of one product at one location in a counting task. Both methods
 * work only on the task's items that carry a lot id and match the product and location, as
 * lotItems selects them. Loading fetches those lots by id and puts each item's counted quantity on
 * its lot as the accepted state. Saving compares the given list with those items and sends one
 * add, edit or delete per lot, one after another.
 */
package co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.counting.withCurrentIteration
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.IncomingBatchType
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class BatchesListCountingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository,
    private val batchRepository: BatchRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The task of the current iteration and the lots of the product counted at the location, each
     * with its counted quantity (as accepted quantity) and reasons.
     */
    fun getCountingTaskAndBatches(
        countingTaskId: Int,
        product: Product,
        location: Location
    ): Single<Pair<CountingTask, List<Pair<Batch, List<ReasonCode>?>>>> = getSessionCheckSingle(
        countingTaskRepository.getCountingTask(countingTaskId).flatMap { countingTask ->
            val task = countingTask.withCurrentIteration()
            val items = lotItems(task, product, location)
            // An empty id list skips the request and answers an empty list.
            val batches = if (items.isEmpty()) Single.just(emptyList()) else batchRepository.getBatchesByIds(items.map { it.itemBatchId!! })
            batches.map { batchList ->
                task to batchList.map { batch ->
                    val item = items.first { it.itemBatchId == batch.id }
                    // first needs an item for every returned lot; the lots are fetched by these
                    // very items' ids. Example: an item for lot 12 with quantity 5 makes lot 12's
                    // accepted quantity 5, and a null quantity becomes 0.
                    batch.accepted = BatchState(
                        item.itemQuantity ?: 0, location, CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED), null
                    )
                    batch to item.reasonCodes?.map { it.reasonCode }
                }
            }
        }
    )

    /**
     * Makes the task's lots of the product at the location what the list holds: new lots added,
     * changed ones edited, those no longer listed deleted. Answers the task after the last change.
     */
    fun saveBatches(
        countingTask: CountingTask,
        product: Product,
        location: Location,
        batches: List<Pair<Batch, List<ReasonCode>?>>,
        reasonCodesEnabled: Boolean
    ): Single<CountingTask> {
        // Items come from the task passed in, so the add-or-edit choice is only as current as that
        // task.
        val items = lotItems(countingTask, product, location)
        // Adds and edits come first, in list order, then one delete per item whose lot is no
        // longer listed. Example: with items for lots 1 and 2 and a list holding lot 2 and a new
        // lot 3, the calls are edit 2, add 3, then delete the item of lot 1.
        val changes = batches.map { (batch, reasons) ->
            val counted = items.firstOrNull { it.itemBatchId == batch.id }
            // An already counted lot keeps its item, and that item's id, with the new quantity;
            // any other lot gets a new item for the task's count iteration. A lot without accepted
            // state counts as 0.
            val item = counted?.copy(itemQuantity = batch.accepted?.quantity ?: 0)
                ?: CountingTaskItem(product.id, location.id, batch.id, batch.accepted?.quantity ?: 0, countingTask.countIteration)
            // Reasons are sent with the origin "counter". With reasons disabled the field is null;
            // with them enabled, a null list becomes an empty one.
            item.countingReasons = if (reasonCodesEnabled) reasons.orEmpty().map { CountingTaskReasonRequest("counter", it.id) } else null
            if (counted == null) countingTaskRepository.addCountingTaskItem(countingTask.id, item)
            else countingTaskRepository.editCountingTaskItem(countingTask.id, item)
        } + items.filter { item -> batches.none { it.first.id == item.itemBatchId } }
            .map { countingTaskRepository.deleteCountingTaskItem(countingTask.id, it.id!!) }
        // concatMapSingle runs the calls one at a time in that order, and an error stops the rest.
        // last answers the task from the final call, or the task passed in when there was nothing
        // to send.
        return getSessionCheckSingle(
            Observable.fromIterable(changes).concatMapSingle { it }.last(countingTask)
        )
    }

    /**
     * Items without a lot id are left out, so lot-less counts of the same product and location are
     * never edited or deleted here.
     */
    private fun lotItems(task: CountingTask, product: Product, location: Location) = task.countingItems.filter {
        it.itemProductId == product.id && it.itemLocationId == location.id && it.itemBatchId != null
    }
}
