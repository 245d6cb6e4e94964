/*
 * Turns barcode results from the audit home screen into one-shot signals for the screen to
 * observe, and exposes one setting read from the session. Each public function posts one Event on
 * its own LiveData stream, so info, counting and loading-unit results reach separate observers.
 * Posting goes through LiveData.value, so these functions must be called on the main thread. The
 * loading-units flag is computed once, when the view model is built.
 */
package co.peldario.wms.ui.audit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeAuditFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homeAuditFragmentInteractor: HomeAuditFragmentInteractor
) : BaseViewModel<HomeAuditFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    homeAuditFragmentInteractor
) {

    private val _onBarcodeFoundForInfo = MutableLiveData<Event<Pair<Product?, Location?>>>()
    /**
     * Only a read-only view is exposed, so posting is possible only through the functions of this
     * class.
     */
    val onBarcodeFoundForInfo: LiveData<Event<Pair<Product?, Location?>>> = _onBarcodeFoundForInfo

    private val _onBarcodeFoundForCounting = MutableLiveData<Event<Pair<Product?, Location?>>>()
    val onBarcodeFoundForCounting: LiveData<Event<Pair<Product?, Location?>>> = _onBarcodeFoundForCounting

    private val _onBarcodeFoundForLoadingUnit = MutableLiveData<Event<Int>>()
    val onBarcodeFoundForLoadingUnit: LiveData<Event<Int>> = _onBarcodeFoundForLoadingUnit

    /**
     * The setting is read and evaluated once at construction, so a change to it later is not seen
     * until a new view model is created.
     */
    private val loadingUnitsEnabled = homeAuditFragmentInteractor.sessionHelper.getSetting("loading_units_enabled").isEnabled()

    fun onBarcodeFoundForInfo(product: Product?, location: Location?) {
        _onBarcodeFoundForInfo.value = Event(Pair(product, location))
    }

    fun onBarcodeFoundForCounting(location: Location) {
        // A counting result always carries a null product, so observers of this stream get only a
        // location.
        _onBarcodeFoundForCounting.value = Event(Pair(null, location))
    }

    fun onBarcodeFoundForLoadingUnit(loadingUnitId: Int) {
        // The raw id is wrapped in an Event, so each scan posts a new object even when the same id
        // is scanned twice.
        _onBarcodeFoundForLoadingUnit.value = Event(loadingUnitId)
    }

    fun isLoadingUnitsEnabled(): Boolean = loadingUnitsEnabled
}
