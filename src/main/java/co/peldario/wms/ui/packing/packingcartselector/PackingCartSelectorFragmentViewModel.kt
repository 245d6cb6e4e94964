package co.peldario.wms.ui.packing.packingcartselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The cart boxes of a packing's fulfillment order, each scanned to show that all its goods are at hand. */
@HiltViewModel
class PackingCartSelectorFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    packingCartSelectorFragmentInteractor: PackingCartSelectorFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PackingCartSelectorFragmentInteractor>(
    schedulerProvider, compositeDisposable, packingCartSelectorFragmentInteractor
) {

    val packingId: Int = savedStateHandle["packingId"]!!
    val packingSequenceNumber: String = savedStateHandle["packingSequenceNumber"]!!

    /** The barcodes scanned so far; the box scanned on the home list counts already. */
    private val scanned = listOfNotNull(savedStateHandle.get<String>("cartBoxBarcode")).toMutableSet()

    private val _cartBoxes = MutableLiveData<List<Pair<CartBox, Boolean>>>()
    val cartBoxes: LiveData<List<Pair<CartBox, Boolean>>> get() = _cartBoxes

    private val _fulfillmentOrder = MutableLiveData<FulfillmentOrder>()
    val fulfillmentOrder: LiveData<FulfillmentOrder> get() = _fulfillmentOrder

    init {
        callInteractor(interactor.getFulfillmentOrderAndCartBoxes(savedStateHandle["fulfillmentOrderId"]!!)) {
            _fulfillmentOrder.value = it.first
            _cartBoxes.value = it.second.map { box -> Pair(box, box.barcode in scanned) }
        }
    }

    /** Every cart box of the order is scanned. */
    fun allScanned(): Boolean = _cartBoxes.value?.all { it.second } == true

    /** A barcode that is none of the order's cart boxes is a scan error. */
    fun onBarcodeScanned(barcode: String) {
        val boxes = _cartBoxes.value.orEmpty()
        if (boxes.none { it.first.barcode == barcode }) {
            showScanErrorLayout()
        } else {
            scanned.add(barcode)
            _cartBoxes.value = boxes.map { Pair(it.first, it.first.barcode in scanned) }
        }
    }
}
