/*
 * Fetches the locations for the select packing location screen from PackingRepository, routing the
 * request through the base interactor's getSessionCheckSingle.
 */
package co.peldario.wms.ui.picking.selectpackinglocation

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * Holds only the repository itself; the preferences and session helpers go to BaseInteractor.
 */
class SelectPackingLocationFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Where finished pickings may go: packing locations, and shipping locations to skip packing. */
    fun getPackingLocations(): Single<List<Location>> =
        getSessionCheckSingle(packingRepository.getPackingLocations())
}
