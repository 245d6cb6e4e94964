/*
 * Keeps the list of serial numbers scanned for one product at one location. A scan that is already
 * listed is refused; otherwise the stock check runs and, if it passes, the serial is appended.
 * onFinish needs a non-empty list. It gets or creates a batch per serial through the interactor
 * and publishes one quantity-1 entry per batch as a one-shot event.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductserial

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

/**
 * Serial numbers of a product to add on a location, one unit each: a number scanned twice or one
 * in stock already is refused; new numbers are saved on Ready.
 */
@HiltViewModel
class AddStockSerialFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addStockSerialFragmentInteractor: AddStockSerialFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddStockSerialFragmentInteractor>(schedulerProvider, compositeDisposable, addStockSerialFragmentInteractor) {

    val product: Product = savedStateHandle["product"]!!
    val location: Location = savedStateHandle["location"]!!

    private val _serials = MutableLiveData<List<String>>(emptyList())
    val serials: LiveData<List<String>> get() = _serials

    private val _finish = MutableLiveData<Event<List<BatchToQuantity>>>()
    val finish: LiveData<Event<List<BatchToQuantity>>> get() = _finish

    fun onBarcodeScanned(serial: String) {
        if (serial in _serials.value.orEmpty()) {
            showScanErrorLayout()
            return
        }
        // The list is checked again inside the callback because the same serial can be scanned a
        // second time while the first check is still running; without this check it would be added
        // twice.
        callInteractor(interactor.isSerialInStock(product, serial)) { inStock ->
            if (inStock) showMessage(R.string.serial_product_has_stock_error)
            else if (serial in _serials.value.orEmpty()) showScanErrorLayout()
            else _serials.value = _serials.value.orEmpty() + serial
        }
    }

    fun removeSerial(serial: String) {
        // List minus removes the first equal entry; since the list holds no duplicates, that is
        // the only one.
        _serials.value = _serials.value.orEmpty() - serial
    }

    fun onFinish() {
        val serials = _serials.value.orEmpty()
        if (serials.isEmpty()) {
            showMessage(R.string.serials_empty_error)
            return
        }
        callInteractor(interactor.getOrCreateSerials(product, serials)) { batches ->
            _finish.value = Event(batches.map { BatchToQuantity(it.id, 1, null) })
        }
    }
}
