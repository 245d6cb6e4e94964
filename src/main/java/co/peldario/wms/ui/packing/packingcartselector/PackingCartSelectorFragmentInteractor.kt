/*
 * Loads a fulfillment order and then, in sequence, the cart boxes for the same order id, pairing
 * the two into one Single. flatMap starts the cart box request only after the order arrives, so a
 * failed order load fails the whole Single. The result is passed through getSessionCheckSingle.
 */
package co.peldario.wms.ui.packing.packingcartselector

import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.repository.CartBoxesRepository
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Single

import javax.inject.Inject

/**
 * preferencesHelper and sessionHelper go to BaseInteractor; the two repositories are used only by
 * getFulfillmentOrderAndCartBoxes.
 */
class PackingCartSelectorFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val cartBoxesRepository: CartBoxesRepository,
    private val fulfillmentOrderRepository: FulfillmentOrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The fulfillment order and the cart boxes holding its goods. */
    fun getFulfillmentOrderAndCartBoxes(fulfillmentOrderId: Int): Single<Pair<FulfillmentOrder, List<CartBox>>> =
        getSessionCheckSingle(
            fulfillmentOrderRepository.getFulfillmentOrder(fulfillmentOrderId).flatMap { order ->
                cartBoxesRepository.getCartBoxesForFulfillmentOrder(fulfillmentOrderId).map { Pair(order, it) }
            }
        )
}
