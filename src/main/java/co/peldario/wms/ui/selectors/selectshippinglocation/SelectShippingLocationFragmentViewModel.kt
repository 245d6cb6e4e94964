/*
 * Reads the caller and the packing order id from saved state, loads the packing's locations once
 * at creation, and keeps one selected location. Taps and scans both end in selectLocation, which
 * republishes the same list so the fragment redraws the tick and the Ready button.
 */
package co.peldario.wms.ui.selectors.selectshippinglocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment.SelectShippingLocationFragmentCaller
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The packing's shipping locations, one of which is chosen by scanning it or tapping it. */
@HiltViewModel
class SelectShippingLocationFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectShippingLocationFragmentInteractor: SelectShippingLocationFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectShippingLocationFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    selectShippingLocationFragmentInteractor
) {

    /**
     * Both are required: !! throws when the arguments lack them. The note may be absent.
     */
    val selectShippingLocationFragmentCaller: SelectShippingLocationFragmentCaller =
        savedStateHandle["selectShippingLocationFragmentCaller"]!!
    val packingOrderId: Int = savedStateHandle["packingOrderId"]!!
    val salesOrderNote: String? = savedStateHandle["salesOrderNote"]

    var selectedLocation: Location? = null
        private set

    private val _locations = MutableLiveData<List<Location>>()
    val locations: LiveData<List<Location>> get() = _locations

    init {
        // Until the list arrives it is null, so selectLocation finds nothing and every scan is an
        // error.
        callInteractor(interactor.getShippingLocations(packingOrderId)) { _locations.value = it }
    }

    fun selectLocation(locationId: Int) {
        // An id not in the list sets the selection to null, which clears it.
        selectedLocation = _locations.value.orEmpty().find { it.id == locationId }
        // Setting the same list again makes LiveData notify its observers, so the fragment
        // redraws.
        _locations.value = _locations.value
    }

    /** A code that is none of the shipping locations is a scan error. */
    fun onBarcodeScanned(barcode: String) {
        // The first location whose code equals the barcode is chosen.
        val location = _locations.value.orEmpty().find { it.code == barcode }
        if (location == null) showScanErrorLayout() else selectLocation(location.id)
    }
}
