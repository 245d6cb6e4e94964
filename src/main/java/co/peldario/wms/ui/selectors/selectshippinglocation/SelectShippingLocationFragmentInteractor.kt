/*
 * Fetches the shipping locations available to a packing order from the packing repository. The
 * request is wrapped in the base interactor's getSessionCheckSingle, and the view model subscribes
 * through callInteractor.
 */
package co.peldario.wms.ui.selectors.selectshippinglocation

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * The preferences and session helpers go only to BaseInteractor.
 */
class SelectShippingLocationFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The shipping locations the packing's goods may go to. */
    fun getShippingLocations(packingOrderId: Int): Single<List<Location>> =
        getSessionCheckSingle(packingRepository.getAvailableShippingLocations(packingOrderId))
}
