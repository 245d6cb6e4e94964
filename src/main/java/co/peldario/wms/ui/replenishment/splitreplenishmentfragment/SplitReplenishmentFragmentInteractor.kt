/*
 * Provides the two server calls of the order preview: loading an order by id and accepting it.
 * Both wrap the repository's Single in getSessionCheckSingle and emit the order the server
 * returns.
 */
package co.peldario.wms.ui.replenishment.splitreplenishmentfragment

import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.repository.ReplenishmentRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SplitReplenishmentFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val replenishmentRepository: ReplenishmentRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.getReplenishmentOrder(replenishmentOrderId))

    /**
     * Emits the order as the server returns it after acceptance; the preview screen passes it on
     * to the home replenishment view model.
     */
    fun acceptReplenishmentOrder(replenishmentOrderId: Int): Single<ReplenishmentOrder> =
        getSessionCheckSingle(replenishmentRepository.acceptReplenishmentOrder(replenishmentOrderId))
}
