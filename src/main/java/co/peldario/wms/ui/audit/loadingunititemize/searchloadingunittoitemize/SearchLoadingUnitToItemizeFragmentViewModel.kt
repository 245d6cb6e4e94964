/*
 * Turns each scanned barcode into a lookup. On success it emits the unit's location id as a
 * one-time event, so the screen passes the id on once even if the event is observed again.
 */
package co.peldario.wms.ui.audit.loadingunititemize.searchloadingunittoitemize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class SearchLoadingUnitToItemizeFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    searchLoadingUnitToItemizeFragmentInteractor: SearchLoadingUnitToItemizeFragmentInteractor
) : BaseViewModel<SearchLoadingUnitToItemizeFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    searchLoadingUnitToItemizeFragmentInteractor
) {

    /**
     * Each scan that finds a unit posts a new Event; two scans of the same barcode post two.
     */
    private val _onLoadingUnitFound = MutableLiveData<Event<Int>>()
    /** The location id of the scanned loading unit. */
    val onLoadingUnitFound: LiveData<Event<Int>> get() = _onLoadingUnitFound

    /**
     * Called for each scan from the screen's scanner listener.
     */
    fun onBarcodeScanned(barcode: String) {
        callInteractor(interactor.getLoadingUnit(barcode), errorCallback = { error ->
            // The server's refusal (e.g. an unknown barcode) is shown instead of the default error.
            (error as? ANError)?.errorBody
                ?.let { runCatching { ErrorHandler.buildError(it).message }.getOrNull() }
                ?.let { showError(it) }
        }) { _onLoadingUnitFound.value = Event(it.loadingUnitLocationId) }
    }
}
