/*
 * Holds the product and cart boxes passed to the cart selector, and turns a scanned barcode into
 * either a cart box selection or a scan error.
 */
package co.peldario.wms.ui.packing.productmissingcartselector

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class ProductMissingCartSelectorFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    productMissingCartSelectorFragmentInteractor: ProductMissingCartSelectorFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ProductMissingCartSelectorFragmentInteractor>(
    schedulerProvider, compositeDisposable, productMissingCartSelectorFragmentInteractor
) {
    /**
     * Both arguments are required: the !! throws when the view model is created without them.
     */
    val product: Product = savedStateHandle["product"]!!
    /**
     * The boxes arrive as an array of Parcelable and are cast back one by one; an element that is
     * not a CartBox throws.
     */
    val cartBoxes: List<CartBox> = savedStateHandle.get<Array<Parcelable>>("cartBoxes")!!.map { it as CartBox }

    private val _cartBoxSelected = MutableLiveData<Event<CartBox>>()
    /**
     * Only a read-only view is exposed; the fragment observes it and forwards the box.
     */
    val cartBoxSelected: LiveData<Event<CartBox>> = _cartBoxSelected

    /** A barcode that is none of the product's cart boxes is a scan error. */
    fun onBarcodeScanned(barcode: String) {
        // Exact match only; when barcodes are duplicated, the first box in the list wins.
        val cartBox = cartBoxes.find { it.barcode == barcode }
        if (cartBox == null) showScanErrorLayout() else _cartBoxSelected.value = Event(cartBox)
    }
}
