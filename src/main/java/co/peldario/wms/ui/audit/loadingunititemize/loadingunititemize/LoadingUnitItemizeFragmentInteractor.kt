/*
 * Fetches and itemizes a loading unit by its location id, both through the base session check.
 */
package co.peldario.wms.ui.audit.loadingunititemize.loadingunititemize

import co.peldario.wms.data.network.model.loadingunits.LoadingUnitStockOverview
import co.peldario.wms.data.network.repository.LoadingUnitsRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class LoadingUnitItemizeFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val loadingUnitsRepository: LoadingUnitsRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Looks the unit up by location id alone; the barcode argument is null, the reverse of the
     * search screen's lookup.
     */
    fun getLoadingUnit(loadingUnitLocationId: Int): Single<LoadingUnitStockOverview> =
        getSessionCheckSingle(loadingUnitsRepository.getLoadingUnitStockOverview(null, loadingUnitLocationId))

    /**
     * The result is the unit's overview as the server returns it after itemizing.
     */
    fun itemize(loadingUnitLocationId: Int): Single<LoadingUnitStockOverview> =
        getSessionCheckSingle(loadingUnitsRepository.itemizeLoadingUnit(loadingUnitLocationId))
}
