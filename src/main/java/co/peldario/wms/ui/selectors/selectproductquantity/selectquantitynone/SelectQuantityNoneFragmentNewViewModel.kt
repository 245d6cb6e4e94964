package co.peldario.wms.ui.selectors.selectproductquantity.selectquantitynone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityBaseViewModel
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment.SelectProductQuantityFragmentCaller
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The quantity of a product without lots or serials: typed in (starting at what is requested, at
 * most what is there), or, for turbo label picking, confirmed by scanning every unit.
 */
@HiltViewModel
class SelectQuantityNoneFragmentNewViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectProductQuantityFragmentInteractor: SelectProductQuantityFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : SelectProductQuantityBaseViewModel(
    schedulerProvider,
    compositeDisposable,
    selectProductQuantityFragmentInteractor,
    savedStateHandle
) {

    val isConfirmQuantityByScanLayout: Boolean = caller == SelectProductQuantityFragmentCaller.TURBO_LABEL_PICKING

    private val availableQuantity = stocks.sumOf { it.quantity }
    private var quantity = 0

    /** The units scanned so far. */
    private val _setupConfirmQuantityByScanLayout = MutableLiveData<Int>()
    val setupConfirmQuantityByScanLayout: LiveData<Int> get() = _setupConfirmQuantityByScanLayout

    /** The most that may be typed in, which is also the starting value. */
    private val _setupQuantityEdit = MutableLiveData<Event<Int>>()
    val setupQuantityEdit: LiveData<Event<Int>> get() = _setupQuantityEdit

    init {
        if (isConfirmQuantityByScanLayout) {
            _setupConfirmQuantityByScanLayout.value = quantity
        } else {
            quantity = if (requestedQuantity >= 0) minOf(requestedQuantity, availableQuantity) else availableQuantity
            _setupQuantityEdit.value = Event(quantity)
        }
    }

    override fun getBatchToQuantityList(): List<BatchToQuantity> =
        listOf(BatchToQuantity(stocks.firstOrNull()?.batch?.id, quantity, null))

    fun setSelectedQuantity(selectedQuantity: Int) {
        quantity = selectedQuantity
    }

    /** Another barcode is a scan error; the product's counts one more unit, or confirms a typed quantity. */
    fun onBarcodeScanned(barcode: String) {
        when {
            barcode !in product.barcodes || (isConfirmQuantityByScanLayout && quantity >= availableQuantity) -> showScanErrorLayout()
            isConfirmQuantityByScanLayout -> _setupConfirmQuantityByScanLayout.value = ++quantity
            else -> onReadyActionCheck()
        }
    }

    fun onReadyButtonClicked() = onReadyActionCheck()
}
