package co.peldario.wms.ui.packing.confirmquantites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Counts the units of each packing item by scanning them; the items counted in full are confirmed. */
@HiltViewModel
class ConfirmProductsQuantitiesViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    confirmProductsQuantitiesInteractor: ConfirmProductsQuantitiesInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ConfirmProductsQuantitiesInteractor>(
    schedulerProvider, compositeDisposable, confirmProductsQuantitiesInteractor
) {

    /** Each packing item with the units counted of it. */
    private val _itemsCounted = MutableLiveData<List<Pair<PackingItem, Int>>>()
    val itemsCounted: LiveData<List<Pair<PackingItem, Int>>> get() = _itemsCounted

    init {
        callInteractor(interactor.getPacking(savedStateHandle["packingId"]!!)) { packing ->
            _itemsCounted.value = packing.packingItems.map { Pair(it, 0) }
        }
    }

    /** One unit of the first item of that product still short; else a scan error. */
    fun onProductScanned(barcode: String) {
        val items = _itemsCounted.value.orEmpty()
        val found = items.firstOrNull { (item, counted) -> barcode in item.product.barcodes && counted < item.requestedQuantity }
        if (found == null) {
            showScanErrorLayout()
        } else {
            _itemsCounted.value = items.map { if (it === found) Pair(it.first, it.second + 1) else it }
        }
    }

    /** The items counted in full. */
    fun confirmedItems(): List<PackingItem> =
        _itemsCounted.value.orEmpty().filter { it.second == it.first.requestedQuantity }.map { it.first }
}
