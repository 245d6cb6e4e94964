/*
 * Looks a loading unit up by its scanned barcode through the base session check.
 */
package co.peldario.wms.ui.audit.loadingunititemize.searchloadingunittoitemize

import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStockOverview
import co.peldario.wms.data.network.repository.LoadingUnitsRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SearchLoadingUnitToItemizeFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val loadingUnitsRepository: LoadingUnitsRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The location id argument is null here, so the barcode alone selects the unit; the result's
     * loadingUnitLocationId is what the screen passes on.
     */
    fun getLoadingUnit(barcode: String): Single<LoadingUnitStockOverview> =
        getSessionCheckSingle(loadingUnitsRepository.getLoadingUnitStockOverview(barcode, null))
}
