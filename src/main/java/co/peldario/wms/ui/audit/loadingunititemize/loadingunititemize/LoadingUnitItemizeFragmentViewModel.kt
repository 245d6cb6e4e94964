/*
 * Holds one loading unit, identified by the location id passed in the navigation arguments. It
 * loads the unit once at creation and itemizes it on request. The load is published as state and
 * the itemize result as a one-time event.
 */
package co.peldario.wms.ui.audit.loadingunititemize.loadingunititemize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStockOverview
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.ErrorHandler
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import com.androidnetworking.error.ANError
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class LoadingUnitItemizeFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    loadingUnitItemizeFragmentInteractor: LoadingUnitItemizeFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LoadingUnitItemizeFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    loadingUnitItemizeFragmentInteractor
) {

    /**
     * The id must be in the arguments; a missing id throws when the view model is built.
     */
    private val loadingUnitLocationId: Int = savedStateHandle["loadingUnitLocationId"]!!

    private val _loadingUnit = MutableLiveData<LoadingUnitStockOverview>()
    /** The loading unit, where it stands and what it holds. */
    val loadingUnit: LiveData<LoadingUnitStockOverview> get() = _loadingUnit

    private val _onItemized = MutableLiveData<Event<LoadingUnitStockOverview>>()
    val onItemized: LiveData<Event<LoadingUnitStockOverview>> get() = _onItemized

    /**
     * Runs once per view model, so a recreated view observes the unit already loaded instead of
     * asking again.
     */
    init {
        callInteractor(interactor.getLoadingUnit(loadingUnitLocationId)) { _loadingUnit.value = it }
    }

    fun itemize() {
        // A server error body is parsed for its message, which is then shown. An unreadable body
        // or an error that is not an ANError shows nothing from this callback.
        callInteractor(interactor.itemize(loadingUnitLocationId), errorCallback = { error ->
            (error as? ANError)?.errorBody
                ?.let { runCatching { ErrorHandler.buildError(it).message }.getOrNull() }
                ?.let { showError(it) }
        }) { _onItemized.value = Event(it) }
    }
}
