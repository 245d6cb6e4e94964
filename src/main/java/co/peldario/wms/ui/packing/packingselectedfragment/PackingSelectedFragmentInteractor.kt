/*
 * Loads what the packing-selected screen needs and accepts a packing, wrapping each request in the
 * base class's getSessionCheckSingle. The fulfillment order is requested only after the packing
 * arrives, because its id comes from packing.fulfillmentOrderId. If the packing request fails, the
 * second request never runs.
 */
package co.peldario.wms.ui.packing.packingselectedfragment

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Single

import javax.inject.Inject

class PackingSelectedFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val fulfillmentOrderRepository: FulfillmentOrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The packing, then the fulfillment order it packs. */
    fun getPackingAndFulfillmentOrder(packingId: Int): Single<Pair<Packing, FulfillmentOrder>> =
        getSessionCheckSingle(
            packingRepository.getPacking(packingId).flatMap { packing ->
                fulfillmentOrderRepository.getFulfillmentOrder(packing.fulfillmentOrderId).map { Pair(packing, it) }
            }
        )

    /**
     * Sends the acceptance for the packing and emits the packing that the repository returns.
     */
    fun acceptPackingTasks(packingId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.acceptPacking(packingId))
}
