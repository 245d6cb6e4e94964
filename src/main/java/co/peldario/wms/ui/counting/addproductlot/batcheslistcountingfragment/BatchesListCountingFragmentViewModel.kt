package co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The lots counted for one product at one location, each with the reasons given for it; finishing
 * saves them as the task's counting items.
 */
@HiltViewModel
class BatchesListCountingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    batchesListCountingFragmentInteractor: BatchesListCountingFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<BatchesListCountingFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    batchesListCountingFragmentInteractor
) {

    val product: Product = savedStateHandle.get<Product>("product")!!
    val location: Location = savedStateHandle.get<Location>("location")!!
    lateinit var countingTask: CountingTask
        private set

    val reasonCodesEnabled = interactor.sessionHelper.getSetting("reason_codes_enabled").enabled == true

    /** A lot was added, changed or removed since the list was loaded or saved. */
    var isDirty = false
        private set

    private val batchList = arrayListOf<Pair<Batch, List<ReasonCode>?>>()

    private val _batches = MutableLiveData<List<Pair<Batch, List<ReasonCode>?>>>()
    val batches: LiveData<List<Pair<Batch, List<ReasonCode>?>>>
        get() = _batches

    private val _finish = MutableLiveData<Event<Boolean>>()
    val finish: LiveData<Event<Boolean>>
        get() = _finish

    init {
        callInteractor(interactor.getCountingTaskAndBatches(savedStateHandle.get<Int>("countingTaskId")!!, product, location)) {
            countingTask = it.first
            batchList.addAll(it.second)
            _batches.value = batchList.toList()
            setupAsync()
        }
    }

    /** A lot already listed (same id) is replaced in place; a new one is added at the end. */
    fun addUpdateBatch(batch: Batch, reasonCodes: List<ReasonCode>?) {
        val index = batchList.indexOfFirst { it.first.id == batch.id }
        if (index >= 0) batchList[index] = batch to reasonCodes else batchList.add(batch to reasonCodes)
        isDirty = true
        _batches.value = batchList.toList()
    }

    fun removeBatch(batchId: Int) {
        batchList.removeAll { it.first.id == batchId }
        isDirty = true
        _batches.value = batchList.toList()
    }

    fun getBatch(batchId: Int): Pair<Batch, List<ReasonCode>?> = batchList.first { it.first.id == batchId }

    /** Saves the listed lots as the task's counting items of the product at the location. */
    fun onFinish() {
        if (!isAsyncLoadDone) return
        callInteractor(interactor.saveBatches(countingTask, product, location, batchList.toList(), reasonCodesEnabled)) {
            countingTask = it
            isDirty = false
            showMessage(R.string.counting_lots_saved)
            _finish.value = Event(true)
        }
    }
}
