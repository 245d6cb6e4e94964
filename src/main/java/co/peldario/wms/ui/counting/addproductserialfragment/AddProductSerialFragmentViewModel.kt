/*
 * Drives a serial-number counting screen for one product at one location. On creation it loads the
 * counting task and the batches already counted, then keeps a list of batch and reason-code pairs
 * in step with the server's copy of the task. Scanning a barcode fetches or creates a batch and
 * adds a count item for it, and removing deletes that item before dropping the batch. Each
 * interactor result replaces countingTask, and every change to the list is republished through
 * batchItems by createItems.
 */
package co.peldario.wms.ui.counting.addproductserialfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddProductSerialFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addProductSerialFragmentInteractor: AddProductSerialFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddProductSerialFragmentInteractor>(
    schedulerProvider, compositeDisposable,
    addProductSerialFragmentInteractor
), ReasonSelector {

    /**
     * Set only inside interactor callbacks, so reading it before getData's first result arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var countingTask: CountingTask
        private set

    /**
     * Becomes true after a scan yields a batch or after a batch is removed, and nothing here
     * resets it.
     */
    var isDirty = false
        private set


    /**
     * The non-null assertions mean the screen's saved state must carry both product and location,
     * or construction throws.
     */
    val product: Product = savedStateHandle.get<Product>("product")!!
    val location: Location = savedStateHandle.get<Location>("location")!!

    /**
     * List order is display order, and the reason list of a batch may be null.
     */
    private val batchToReasonCodeList = mutableListOf<Pair<Batch, List<ReasonCode>?>>()

    val reasonCodesEnabled: Boolean =
        interactor.sessionHelper.getSetting("reason_codes_enabled", false).enabled == true

    override val reasonSelectorImplementation = ReasonSelectorImplementation(mutableListOf(), mutableListOf())

    private val _batchItems = MutableLiveData<List<AddProductSerialFragmentItem>>()
    val batchItems: LiveData<List<AddProductSerialFragmentItem>>
        get() = _batchItems

    init {
        // The task id must be present in saved state as well, or the init block throws.
        getData(savedStateHandle.get<Int>("countingTaskId")!!)
    }


    fun getData(countingTaskId: Int) {
        callInteractor(
            interactor.getCountingTaskWithClearedIterationsAndBatches(
                countingTaskId,
                product,
                location
            )
        )
        {
            countingTask = it.first
            setupAsync()
            // Clearing before addAll makes a repeated getData call replace the list rather than
            // append to it.
            batchToReasonCodeList.clear()
            batchToReasonCodeList.addAll(it.second)
            createItems()
        }
    }

    fun getCountingTaskItem(batchId: Int): CountingTaskItem {
        // Uses first, so a batch id with no matching count item throws NoSuchElementException.
        return countingTask.countingItems.first { item -> item.itemBatchId == batchId }
    }

    fun getBatch(batchId: Int): Batch {
        return batchToReasonCodeList.first { item -> item.first.id == batchId }.first
    }

    fun onBarcodeScanned(barcode: String) {
        // A serial already in the list is ignored, so scanning it twice does not count it twice.
        if(barcodeExists(barcode)){
            return
        }
        callInteractor(interactor.getOrCreateBatch(product, barcode))
        {
            createCountingTaskItem(it)
            isDirty = true
        }
    }

    fun removeSerialItem(batchId: Int) {
        deleteCountingTaskItem(batchId)
    }

    private fun removeBatch(batchId: Int) {
        // Removes in place through the iterator and stops at the first match, so only one entry
        // per id is dropped.
        val iterator = batchToReasonCodeList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().first.id == batchId) {
                iterator.remove()
                isDirty = true
                break
            }
        }
        createItems()
    }

    private fun getCountingTaskReasons(): List<CountingTaskReasonRequest>?{
        return if(reasonCodesEnabled)
            // When reason codes are enabled, each accepted code becomes one request tagged
            // "counter", and a null accepted list throws here.
            acceptedReasonCodes.value!!.map { CountingTaskReasonRequest("counter", it.id) }
        else null
    }

    private fun checkMandatoryReasonsNotFilled(): Boolean {
        // Blocks only when reasons are enabled, mandatory and per item, and the accepted list is
        // non-null and empty; a null list passes.
        if (reasonCodesEnabled
            && interactor.sessionHelper.getSetting(
                "counting_tasks_reasons",
                false
            ).reasonsSettings?.mandatoryReasonsEnabled == true
            && interactor.sessionHelper.getSetting(
                "counting_tasks_reasons",
                false
            ).reasonsSettings?.reasonPerItemEnabled == true
            && acceptedReasonCodes.value?.isEmpty() == true
        ) {
            showError(R.string.mandatory_reason_error_not_set_message)
            return true
        }
        return false
    }

    private fun createCountingTaskItem(batch: Batch) {
        if(checkMandatoryReasonsNotFilled())
            return

        val countingTaskReasons = getCountingTaskReasons()

        // A serial always counts as quantity 1 in the task's current count iteration.
        val item = CountingTaskItem(
            batch.productId,
            location.id,
            batch.id,
            1,
            countingTask.countIteration
        )

        item.countingReasons = countingTaskReasons
        callInteractor(interactor.addCountingTaskItem(countingTask.id, item)) {countingTaskUpdated->
            val matchingItem = countingTaskUpdated.countingItems.first { item -> item.itemBatchId == batch.id }
            batchToReasonCodeList.add(Pair(batch, matchingItem.reasonCodes?.map { reason-> reason.reasonCode }))
            countingTask = countingTaskUpdated
            createItems()
        }
    }

    private fun deleteCountingTaskItem(batchId: Int) {
        // With no matching item, or an item without an id, nothing is sent and the batch stays
        // listed.
        val item = countingTask.countingItems.firstOrNull { item -> item.itemBatchId == batchId }

        item?.let {
            it.id?.let {itemId->
                callInteractor(interactor.deleteCountingTaskItem(countingTask.id, itemId))
                {countingTaskUpdated->
                    countingTask = countingTaskUpdated
                    // The batch leaves the list only after the server delete succeeds.
                    removeBatch(batchId)
                }
            }
        }

    }

    private fun createItems() {
        // Every batch must have an id and a number, or the non-null assertions throw.
        val items = batchToReasonCodeList.map {
            AddProductSerialFragmentItem(
                it.first.id!!,
                it.first.number!!,
                it.second,
                reasonCodesEnabled
            )
        }
        _batchItems.value = items
    }

    private fun barcodeExists(barcode: String): Boolean {
        return batchToReasonCodeList.any{ it.first.number == barcode}
    }
}
