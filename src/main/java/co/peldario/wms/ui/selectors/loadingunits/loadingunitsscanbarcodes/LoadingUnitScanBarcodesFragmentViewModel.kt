/*
 * Keeps the list of barcodes scanned for new loading units and refuses duplicates locally. onReady
 * asks the server about every barcode at once. onDone fires only when none of them belongs to a
 * location in use. Errors are shown through showError, and the list stays as it was.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The barcodes of the new loading units with the dimensions entered before, one scan each. */
@HiltViewModel
class LoadingUnitScanBarcodesFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor: LoadingUnitSetDimensionsFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitSetDimensionsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor
) {

    /**
     * Optional argument: when it is absent the list is empty, and only repeats within this screen
     * count as duplicates.
     */
    private val existingLoadingUnitBarcodes: List<String> =
        savedStateHandle.get<Array<String>>("existingLoadingUnitBarcodes")?.toList().orEmpty()
    /**
     * Both arguments are required, and `!!` throws during construction if either is missing.
     */
    val dimensions: LoadingUnitsDimensions = savedStateHandle["dimensions"]!!
    val loadingUnitLabel: String = savedStateHandle["loadingUnitLabel"]!!

    private val _barcodes = MutableLiveData<List<String>>(emptyList())
    val barcodes: LiveData<List<String>> get() = _barcodes

    private val _onDone = MutableLiveData<Event<List<String>>>()
    val onDone: LiveData<Event<List<String>>> get() = _onDone

    /** A barcode scanned already, or one of the order's other loading units, is a duplicate. */
    fun onBarcodeScanned(barcode: String) {
        val scanned = _barcodes.value.orEmpty()
        // For example, with scanned ["A"] and existing ["B"], scanning "A" or "B" shows the error,
        // while "C" makes the list ["A","C"].
        if (barcode in scanned || barcode in existingLoadingUnitBarcodes) showError(R.string.duplicate_loading_units)
        else _barcodes.value = scanned + barcode
    }

    /** Done only when every barcode is free: no location has it, or only an inactive loading unit. */
    fun onReady() {
        val barcodes = _barcodes.value.orEmpty()
        // One request checks all the barcodes. Ready is disabled while the list is empty, so it is
        // normally called with at least one barcode.
        callInteractor(interactor.getLocationsByCode(barcodes)) { locations ->
            if (locations.all { it.id == 0 || (!it.active && it.locationTypeId == LocationTypeEnum.LOADING_UNIT.ordinal) })
                _onDone.value = Event(barcodes)
            else showError(R.string.loading_unit_active_error_on_create_mutiple)
        }
    }
}
