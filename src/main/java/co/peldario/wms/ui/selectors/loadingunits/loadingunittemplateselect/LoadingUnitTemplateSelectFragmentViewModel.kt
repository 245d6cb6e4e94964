/*
 * Holds the template list for the template step and the event that carries finished loading units
 * back to it. Templates are fetched once per view model. Because the view model is scoped to the
 * template graph, that means once per visit to the graph. onLoadingUnitDataDone wraps the units in
 * an Event that the template fragment observes.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunittemplateselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTemplate
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentInteractor
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** View model of the template step; the loading units made in the later steps come back here. */
@HiltViewModel
class LoadingUnitTemplateSelectFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor: LoadingUnitSetDimensionsFragmentInteractor
) : BaseViewModel<LoadingUnitSetDimensionsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    loadingUnitSetDimensionsFragmentInteractor
) {

    private val _loadingUnitDataDone = MutableLiveData<Event<List<LoadingUnitData>>>()
    val loadingUnitDataDone: LiveData<Event<List<LoadingUnitData>>> get() = _loadingUnitDataDone
    private val _templates = MutableLiveData<List<LoadingUnitTemplate>>()
    val templates: LiveData<List<LoadingUnitTemplate>> get() = _templates

    /** Loads the merchant's templates of the type once. */
    fun loadTemplates(merchantId: Int, packagingType: String) {
        // The null check means a later call, for example when setUp runs again after returning,
        // does not fetch again. An empty list also counts as loaded.
        if (_templates.value == null) callInteractor(interactor.getLoadingUnitsTemplates(merchantId, packagingType)) {
            _templates.value = it
        }
    }

    /**
     * Wraps the units in an Event. The template fragment's observer forwards them and closes the
     * flow.
     */
    fun onLoadingUnitDataDone(loadingUnitsData: List<LoadingUnitData>) {
        _loadingUnitDataDone.value = Event(loadingUnitsData)
    }
}
