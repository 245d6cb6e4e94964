/*
 * Holds the lots or serials entered for one product and returns the list once new ones are saved.
 * The list starts from the batches passed in with the screen's arguments. The add dialogs push new
 * entries through onBatchesCreated, which merges them into the list by number. onFinish sends only
 * the entries that have no id yet to the server, writes the ids it gets back into the list and
 * emits the whole list through onDone.
 */
package co.peldario.wms.ui.incoming.loadingunitbatcheslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragmentInteractor
import co.peldario.wms.ui.incoming.loadingunitorderdetail.OpenAddBatchesData
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The lots or serials of one product of a loading unit, as the add dialogs enter them. */
@HiltViewModel
class LoadingUnitBatchesListFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: BatchesListFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<BatchesListFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /**
     * The !! makes construction fail if the screen was opened without OpenAddBatchesData under
     * this key.
     */
    private val openAddBatchesData = savedStateHandle.get<OpenAddBatchesData>("openAddBatchesData")!!
    val product = openAddBatchesData.product
    private val _batches = MutableLiveData(openAddBatchesData.addedBatches.orEmpty())
    val batches: LiveData<List<Batch>> get() = _batches
    private val _onDone = MutableLiveData<Event<List<Batch>>>()
    val onDone: LiveData<Event<List<Batch>>> get() = _onDone

    /** A lot entered again adds to its quantity; a serial entered again is refused. */
    fun onBatchesCreated(created: List<Batch>) {
        // Works on a copy and publishes it once at the end, so observers see one update per call.
        // Example for a lot product: list [A:3] and created [A:2, B:1] give [A:5, B:1].
        val batches = _batches.value!!.toMutableList()
        created.forEach { batch ->
            val index = batches.indexOfFirst { it.number == batch.number }
            when {
                index < 0 -> batches.add(batch)
                // For a serial product the repeated number is skipped and the remaining created
                // entries are still processed.
                product.isTypeSerial -> showError(R.string.serial_already_added)
                else -> batches[index] = batches[index].copy(accepted = batches[index].accepted!!.copy(
                    quantity = batches[index].accepted!!.quantity + batch.accepted!!.quantity))
            }
        }
        _batches.value = batches
    }

    /** New lots and serials are created on the server first, so the receipt names them by id. */
    fun onFinish() {
        val batches = _batches.value!!
        // Each saved batch is matched back by number among the entries that still have no id. The
        // id is set on the list's own objects, so the emitted list carries the server ids.
        callInteractor(interactor.saveBatches(batches.filter { it.id == null })) { saved ->
            saved.forEach { batch -> batches.first { it.id == null && it.number == batch.number }.id = batch.id }
            _onDone.value = Event(batches)
        }
    }
}
