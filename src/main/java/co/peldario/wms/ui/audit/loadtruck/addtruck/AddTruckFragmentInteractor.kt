/*
 * Wraps the one server call that creates a truck load from a licence plate, passing the
 * repository's Single through getSessionCheckSingle. The add-truck view model reads the id from
 * the answer.
 */
package co.peldario.wms.ui.audit.loadtruck.addtruck

import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.data.network.repository.ShippingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class AddTruckFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val shippingRepository: ShippingRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun createLoadedShippingBoxOrder(licencePlate: String): Single<LoadedShippingBoxOrder> =
        getSessionCheckSingle(shippingRepository.createLoadedShippingBoxOrder(licencePlate))
}
