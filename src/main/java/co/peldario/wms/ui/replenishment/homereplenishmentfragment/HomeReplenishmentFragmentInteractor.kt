/*
 * Wraps the replenishment order requests for the replenishment list in getSessionCheckSingle.
 * Every list query goes through getReplenishmentOrders with a single named filter (priority,
 * state, product or origin location), and the other filters keep the repository's defaults.
 */
package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.repository.ReplenishmentRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class HomeReplenishmentFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val replenishmentRepository: ReplenishmentRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The orders of this priority (1 to 3), or of every priority for null. */
    fun replenishmentOrders(priority: Int?): Single<List<ReplenishmentOrder>> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrders(priority = priority))

    /** The orders this user has taken and not finished. */
    fun getTakenReplenishmentOrders(): Single<List<ReplenishmentOrder>> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrders(state = "taken"))

    /**
     * Filters only by product; priority and state are not passed.
     */
    fun getReplenishmentOrdersForProduct(productId: Int): Single<List<ReplenishmentOrder>> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrders(productId = productId))

    /**
     * Filters only by origin location id.
     */
    fun getReplenishmentOrdersForOriginLocation(locationId: Int): Single<List<ReplenishmentOrder>> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrders(originLocationId = locationId))

    /** Merges the orders into one new order. */
    fun createBatchReplenishment(replenishmentOrderIds: List<Int>): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.createBatchReplenishment(replenishmentOrderIds))

    /**
     * Emits the order the repository returns for the accepted id.
     */
    fun acceptReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.acceptReplenishmentOrder(replenishmentOrderId))
}
