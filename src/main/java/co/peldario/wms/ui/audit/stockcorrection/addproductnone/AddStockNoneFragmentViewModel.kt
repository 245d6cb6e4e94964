/*
 * Holds the product and location passed in as arguments, plus a running quantity total.
 * addQuantity adds each entry to the total. onFinish turns the total into a single batch-less
 * entry for the stock correction and publishes it as a one-shot event.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductnone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The quantity of a product without lots or serials to add on a location, summed from each entry. */
@HiltViewModel
class AddStockNoneFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addStockNoneFragmentInteractor: AddStockNoneFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddStockNoneFragmentInteractor>(schedulerProvider, compositeDisposable, addStockNoneFragmentInteractor) {

    /**
     * Both arguments are required: a missing one throws when the view model is created.
     */
    val product: Product = savedStateHandle["product"]!!
    val location: Location = savedStateHandle["location"]!!

    private val _totalQuantity = MutableLiveData(0)
    val totalQuantity: LiveData<Int> get() = _totalQuantity

    private val _finish = MutableLiveData<Event<List<BatchToQuantity>>>()
    val finish: LiveData<Event<List<BatchToQuantity>>> get() = _finish

    fun addQuantity(quantity: Int) {
        // Entries are not checked, so a negative entry lowers the total; e.g. 5 then -2 gives 3.
        _totalQuantity.value = (_totalQuantity.value ?: 0) + quantity
    }

    /** Nothing entered is refused; else the total, without batch. */
    fun onFinish() {
        val total = _totalQuantity.value ?: 0
        // A total of 0 or below, e.g. after entries of 3 then -3, gets a message and no finish
        // event.
        if (total <= 0) showMessage(R.string.batch_state_quantity_empty_error)
        else _finish.value = Event(listOf(BatchToQuantity(null, total, null)))
    }
}
