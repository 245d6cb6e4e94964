/*
 * Tracks how many units of each dispatched lot a returned box holds, starting from the quantities
 * passed in the navigation arguments. The fragment hands over the dispatched lots with
 * setDispatched before any scan or redraw reads them. Each setQuantity call or accepted scan
 * updates the per-lot map and republishes the new total through selectedQuantity. onReady compares
 * that total with the required quantity and either shows an error or emits the selection once
 * through onDone.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.returnbybox.BatchToQuantity
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * How many units of each lot (or which serials) the box brought back of the product: the lots the
 * sales order sent, at most what was sent of each; Ready needs the box's quantity.
 */
@HiltViewModel
open class ReturnByBoxSelectLotBatchesViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: ReturnByBoxFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ReturnByBoxFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    val args = ReturnByBoxSelectLotBatchesArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Filled by the fragment through setDispatched; because it is lateinit, reading it earlier
     * throws, so onBatchScanned and any list drawing need that call first.
     */
    lateinit var dispatched: List<SalesOrderDispatchedDataBatch>
        private set
    /**
     * Keyed by batchId and seeded from earlier picks; if the arguments repeat a batchId, associate
     * keeps the last quantity given for it.
     */
    private val quantities = args.batchesToQuantity.associate { it.batchId to it.quantity }.toMutableMap()
    /**
     * Starts at the seeded total, so reopening with lots of 2 and 3 shows 5 straight away.
     */
    private val _selectedQuantity = MutableLiveData(quantities.values.sum())
    val selectedQuantity: LiveData<Int> get() = _selectedQuantity
    private val _onDone = MutableLiveData<Event<List<BatchToQuantity>>>()
    val onDone: LiveData<Event<List<BatchToQuantity>>> get() = _onDone

    fun setDispatched(dispatched: List<SalesOrderDispatchedDataBatch>) {
        this.dispatched = dispatched
    }

    /**
     * Lots never set read as 0.
     */
    fun quantity(batchId: Int) = quantities[batchId] ?: 0

    fun setQuantity(batchId: Int, quantity: Int) {
        // The total is summed again over every lot after each change, e.g. {1: 2, 4: 1} followed
        // by setQuantity(4, 3) publishes 5.
        quantities[batchId] = quantity
        _selectedQuantity.value = quantities.values.sum()
    }

    /** A scanned lot (or serial) number adds one of it, up to what was sent. */
    fun onBatchScanned(number: String): Boolean {
        // The first dispatched entry whose number equals the scanned text exactly.
        val batch = dispatched.firstOrNull { it.batchNumber == number }
        // Unknown numbers and lots already at their sent quantity are refused alike: with 3 sent
        // and 3 counted, a fourth scan shows the error and returns false.
        if (batch == null || quantity(batch.batchId) >= batch.quantity) {
            showScanErrorLayout()
            return false
        }
        setQuantity(batch.batchId, quantity(batch.batchId) + 1)
        return true
    }

    fun onReady() {
        // The total must match exactly: a sum of 4 against a required 5 shows the error. Entries
        // set to 0 are still in the emitted list.
        if (quantities.values.sum() != args.requiredQuantity) showError(R.string.return_by_box_quantity_error)
        else _onDone.value = Event(quantities.map { (batchId, quantity) -> BatchToQuantity(batchId, quantity, null) })
    }
}
