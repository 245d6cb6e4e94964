/*
 * Turns a scanned barcode into a one-shot product event for the turbo-store screen, for the
 * location the screen was opened with. checkBarcode asks the interactor through the base class's
 * callInteractor. An empty answer shows the scan error layout; otherwise productScanned publishes
 * the first product.
 */
package co.peldario.wms.ui.replenishment.turbostore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Scanned barcodes become products (the first one of a shared barcode); an unknown one is a scan error. */
@HiltViewModel
class TurboStoreFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: TurboStoreFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<TurboStoreFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /**
     * Read from the saved navigation arguments. The !! makes creating the view model throw if no
     * location was passed.
     */
    val location: Location = savedStateHandle["location"]!!

    private val _productScanned = MutableLiveData<Event<Product>>()
    val productScanned: LiveData<Event<Product>> get() = _productScanned

    fun checkBarcode(barcode: String) {
        callInteractor(interactor.getProductsByBarcode(barcode)) {
            // isEmpty is checked first, so first() is never reached on an empty list and cannot
            // throw. Example: two products share a barcode, so a list of two comes back and only
            // the first one is published.
            if (it.isEmpty()) showScanErrorLayout() else _productScanned.value = Event(it.first())
        }
    }
}
