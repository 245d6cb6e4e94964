package co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.loadingunits.LoadingUnitsCommon
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentInteractor
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * First step of a new loading unit: its type. Holds what the caller passed for the later steps
 * (template, dimensions), which read it from this graph's view model.
 */
@HiltViewModel
class LoadingUnitTypeSelectFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor: LoadingUnitSetDimensionsFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitSetDimensionsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor
) {

    val caller: LoadingUnitTypeSelectFragmentCaller = savedStateHandle["loadingUnitTypeSelectFragmentCaller"]!!
    private val loadingUnitBarcode: String? = savedStateHandle["loadingUnitBarcode"]
    val merchantId: Int = savedStateHandle["merchantId"]!!
    val existingLoadingUnitBarcodes: Array<String> = savedStateHandle["existingLoadingUnitBarcodes"]!!
    var selectedLoadingUnitType = -1
        private set
    lateinit var loadingUnitLabel: String
        private set

    /** The unit keeps the scanned barcode, else gets a new one for its type. */
    fun onLoadingUnitTypeSelected(loadingUnitType: Int) {
        selectedLoadingUnitType = loadingUnitType
        loadingUnitLabel = loadingUnitBarcode ?: LoadingUnitsCommon.generateLoadingUnitBarcode(null, loadingUnitType)
    }
}
