/*
 * Reads the loading unit passed in navigation and resolves its merchant's name from the merchants
 * held in the session. It uses the set-dimensions interactor only to reach sessionHelper.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadigunitinfo

import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentInteractor
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** A loading unit's data as the order or the user gave it, with its merchant's name. */
@HiltViewModel
class LoadingUnitInfoFragmentViewModel @Inject constructor(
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
     * Required argument: `!!` throws during construction if it is absent.
     */
    val loadingUnitData: LoadingUnitData = savedStateHandle["loadingUnitData"]!!
    /**
     * Looks up the first session merchant whose id equals the unit's merchantId. If none matches,
     * the result is null and the fragment hides the merchant rows. It is computed once, so later
     * changes to the session are not reflected.
     */
    val merchantName: String? = interactor.sessionHelper.merchants.firstOrNull { it.id == loadingUnitData.merchantId }?.name
}
