package co.peldario.wms.ui.picking.common

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingItemBatchUpdate
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PickingOrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * The calls every picking flow shares: picking, finishing (at a packing location, at a shipping
 * location so packing is skipped, or early), giving the order back, and its fulfillment orders.
 */
open class PickingBaseInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    protected val pickingOrderRepository: PickingOrderRepository,
    protected val fulfillmentOrderRepository: FulfillmentOrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Books the picked quantities; the server answers with the updated order. */
    fun updatePickingItem(pickingOrderId: Int, pickingItemBatchUpdateList: List<PickingItemBatchUpdate>): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.updatePickingItems(pickingOrderId, pickingItemBatchUpdateList))

    fun finishPickingOrder(pickingOrderId: Int, locationId: Int): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.finishPickingOrder(pickingOrderId, locationId))

    /** Finishing at a shipping location: the goods go out without being packed. */
    fun finishPickingOrderAndSkipPacking(pickingOrderId: Int, locationId: Int): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.finishPickingOrderAndSkipPacking(pickingOrderId, locationId))

    /** Finishing with items still short. */
    fun finishPickingOrderEarly(pickingOrderId: Int, locationId: Int): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.finishPickingOrderEarly(pickingOrderId, locationId))

    /** Gives the order back, so it shows in the task list again. */
    fun unassignPicking(pickingOrderId: Int): Single<PickingOrder> =
        getSessionCheckSingle(pickingOrderRepository.unassignPicking(pickingOrderId))

    /** No ids need no call. */
    fun getFulfillmentOrders(fulfillmentOrderIds: List<Int>): Single<List<FulfillmentOrder>> =
        if (fulfillmentOrderIds.isEmpty()) Single.just(emptyList())
        else getSessionCheckSingle(fulfillmentOrderRepository.getFulfillmentOrders(fulfillmentOrderIds))

    /** The order with the fulfillment orders of its items. */
    protected fun getPickingOrderAndFulfillmentOrders(pickingOrderId: Int): Single<Pair<PickingOrder, List<FulfillmentOrder>>> =
        getSessionCheckSingle(pickingOrderRepository.getPickingOrder(pickingOrderId)).flatMap { pickingOrder ->
            getFulfillmentOrders(pickingOrder.pickingItemList.map { it.fulfillmentOrderId }.distinct())
                .map { Pair(pickingOrder, it) }
        }
}
