/*
 * Wraps each replenishment repository call of a manual movement in getSessionCheckSingle from
 * BaseInteractor, giving the view model a Single for loading, taking or storing. Every call yields
 * the whole updated ReplenishmentOrder, which the view model then shows and whose id it keeps for
 * the next call.
 */
package co.peldario.wms.ui.replenishment.manualmovementfragment

import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.repository.ReplenishmentRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class ManualMovementFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val replenishmentRepository: ReplenishmentRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Called by the view model only when it opens an existing movement, that is with an id other
     * than 0.
     */
    fun getReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrder(replenishmentOrderId))

    /** With replenishmentOrderId 0 the server starts a new movement. */
    fun takeAll(replenishmentOrderId: Int, locationId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.takeAllFromLocation(replenishmentOrderId, locationId))

    /** quantity of the product is taken from the location (with replenishmentOrderId 0 into a new movement). */
    fun takeProduct(replenishmentOrderId: Int, locationId: Int, productId: Int, quantity: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.takeProductFromLocation(replenishmentOrderId, locationId, productId, quantity))

    /**
     * Stores the listed items at the location. The view model never calls this with an empty list.
     */
    fun storeItems(replenishmentOrderId: Int, replenishmentOrderItemIds: List<Int>, locationId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(
            replenishmentRepository.storeReplenishmentOrderItems(replenishmentOrderId, replenishmentOrderItemIds, locationId)
        )
}
