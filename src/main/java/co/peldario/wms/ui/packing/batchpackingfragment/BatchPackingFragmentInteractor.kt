/*
 * Wraps the packing and fulfillment order requests of batch packing, each passed through
 * getSessionCheckSingle. The methods do not depend on each other, and the order of calls is left
 * to the caller.
 */
package co.peldario.wms.ui.packing.batchpackingfragment

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class BatchPackingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val fulfillmentOrderRepository: FulfillmentOrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The packings in the order of the ids. */
    fun getPackings(packingIds: List<Int>): Single<List<Packing>> =
        getSessionCheckSingle(
            Observable.fromIterable(packingIds).concatMapSingle { packingRepository.getPacking(it) }.toList()
        )

    fun getFulfillmentOrder(fulfillmentOrderId: Int): Single<FulfillmentOrder> =
        getSessionCheckSingle(fulfillmentOrderRepository.getFulfillmentOrder(fulfillmentOrderId))

    fun acceptPackingTasks(packingId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.acceptPacking(packingId))

    fun getPackingBoxes(packingId: Int): Single<List<PackingBox>> =
        getSessionCheckSingle(packingRepository.getPackingBoxes(packingId))

    fun finishPacking(packingId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.finishPacking(packingId, null))

    /**
     * Only the packing's id is sent; no other field of the packing is read.
     */
    fun closePacking(packing: Packing, shippingLocationId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.closePacking(packing.id, shippingLocationId))

    /**
     * Pausing is done with the repository's lockPacking request.
     */
    fun pausePackingTask(packingId: Int): Single<Packing> =
        getSessionCheckSingle(packingRepository.lockPacking(packingId))
}
