/*
 * Holds the chosen location, its stock rows and the reason selection for emptying that location.
 * It raises the location-selector event at creation. setLocation stores the location and loads its
 * stock. removeAll sends every loaded row for removal and raises done when that call succeeds.
 */
package co.peldario.wms.ui.audit.stockcorrection.removeallfromposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Empties one location: the scanned location's stock is listed before it is removed. */
@HiltViewModel
class RemoveAllFromPositionFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    removeAllFromPositionFragmentInteractor: RemoveAllFromPositionFragmentInteractor
) : BaseViewModel<RemoveAllFromPositionFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    removeAllFromPositionFragmentInteractor
), ReasonSelector {

    var location: Location? = null
        private set

    private val _stocks = MutableLiveData<List<Stock>>()
    val stocks: LiveData<List<Stock>> get() = _stocks

    /**
     * Read once at construction; a setting whose enabled value is null counts as disabled.
     */
    val reasonCodesEnabled: Boolean = interactor.sessionHelper.getSetting("reason_codes_enabled").enabled == true

    override val reasonSelectorImplementation = ReasonSelectorImplementation(ArrayList(), ArrayList())

    private val _showSelectLocation = MutableLiveData<Event<Boolean>>()
    val showSelectLocation: LiveData<Event<Boolean>> get() = _showSelectLocation

    private val _done = MutableLiveData<Event<Boolean>>()
    val done: LiveData<Event<Boolean>> get() = _done

    init {
        // The flow starts with choosing the location.
        _showSelectLocation.value = Event(true)
    }

    /** Keeps the location and loads the stock held there. */
    fun setLocation(location: Location) {
        // The location is stored before its stock arrives, so the list still shows the previous
        // rows until the load finishes.
        this.location = location
        callInteractor(interactor.getLocationStocks(location.id)) {
            _stocks.value = it
        }
    }

    /** Removes everything listed from the location, with the reasons chosen. */
    fun removeAll() {
        // location!! throws if this runs before a location is set; the fragment offers removal
        // only once a location exists. A list that is not loaded is sent as empty, and with reason
        // codes disabled null is sent instead of an id list.
        callInteractor(
            interactor.removeStocks(
                location!!.id,
                _stocks.value.orEmpty(),
                if (reasonCodesEnabled) acceptedReasonCodes.value?.map { it.id } else null
            )
        ) {
            _done.value = Event(true)
        }
    }
}
