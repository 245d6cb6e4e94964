/*
 * Gives the add-boxes screen four server calls on one truck load. Each takes the load's id and
 * answers with the whole LoadedShippingBoxOrder as it stands after the call. Each call is the
 * ShippingRepository's Single passed through BaseInteractor's getSessionCheckSingle, and the
 * caller subscribes to that wrapped Single.
 */
package co.peldario.wms.ui.audit.loadtruck.addboxes

import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.data.network.repository.ShippingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class AddBoxesFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val shippingRepository: ShippingRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getLoadedShippingBoxOrder(id: Int): Single<LoadedShippingBoxOrder> =
        getSessionCheckSingle(shippingRepository.getLoadedShippingBoxOrder(id))

    fun addBox(id: Int, barcode: String): Single<LoadedShippingBoxOrder> =
        getSessionCheckSingle(shippingRepository.addBox(id, barcode))

    /**
     * Removal goes by the box's numeric id, while addBox goes by the scanned barcode.
     */
    fun removeBox(id: Int, boxId: Int): Single<LoadedShippingBoxOrder> =
        getSessionCheckSingle(shippingRepository.removeBox(id, boxId))

    fun finishPartiallyLoaded(id: Int): Single<LoadedShippingBoxOrder> =
        getSessionCheckSingle(shippingRepository.finishPartiallyLoaded(id))
}
