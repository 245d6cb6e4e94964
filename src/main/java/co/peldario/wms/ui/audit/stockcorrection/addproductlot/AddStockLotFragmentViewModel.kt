package co.peldario.wms.ui.audit.stockcorrection.addproductlot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

/**
 * A quantity of one lot of a product to add on a location: a known lot brings its expiry, a new
 * one needs an expiry entered and is saved on Ready.
 */
@HiltViewModel
class AddStockLotFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addStockLotFragmentInteractor: AddStockLotFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddStockLotFragmentInteractor>(schedulerProvider, compositeDisposable, addStockLotFragmentInteractor) {

    val product: Product = savedStateHandle["product"]!!
    val location: Location = savedStateHandle["location"]!!

    var quantity: Int = 0
    private var batch: Batch? = null
    private var number: String? = null
    private var expirationDate: Calendar? = null

    /** A new lot: the expiry may be entered. */
    private val _lotNotFound = MutableLiveData<Event<Boolean>>()
    val lotNotFound: LiveData<Event<Boolean>> get() = _lotNotFound

    /** A known lot: its expiry as shown. */
    private val _setDate = MutableLiveData<Event<String>>()
    val setDate: LiveData<Event<String>> get() = _setDate

    /** Which of lot number, expiry and quantity are missing. */
    private val _missing = MutableLiveData<Event<Triple<Boolean, Boolean, Boolean>>>()
    val missing: LiveData<Event<Triple<Boolean, Boolean, Boolean>>> get() = _missing

    private val _finish = MutableLiveData<Event<List<BatchToQuantity>>>()
    val finish: LiveData<Event<List<BatchToQuantity>>> get() = _finish

    fun onBarcodeScanned(barcode: String) {
        number = barcode
        batch = null
        expirationDate = null
        callInteractor(interactor.getBatch(product, barcode)) {
            if (it.id == null) {
                _lotNotFound.value = Event(true)
            } else {
                batch = it
                expirationDate = CommonUtils.getCalendarFromDateString(it.expirationDate!!)
                _setDate.value = Event(CommonUtils.formatDate(expirationDate!!))
            }
        }
    }

    /** Month from 0, as the date picker gives it. */
    fun setDate(year: Int, month: Int, day: Int) {
        expirationDate = Calendar.getInstance().apply { clear(); set(year, month, day) }
    }

    /** Every missing field is flagged at once; a new lot is saved before the quantity goes back. */
    fun onFinish() {
        if (number == null || expirationDate == null || quantity <= 0) {
            _missing.value = Event(Triple(number == null, expirationDate == null, quantity <= 0))
            return
        }
        batch?.let { finish(it) } ?: callInteractor(interactor.createBatch(product, number!!, expirationDate!!)) {
            batch = it
            finish(it)
        }
    }

    private fun finish(batch: Batch) {
        _finish.value = Event(listOf(BatchToQuantity(batch.id, quantity, null)))
    }
}
