/*
 * Runs an order search on the repository with one filter built from the given parameter name and
 * value, inside the base interactor's session check. The view model chooses the parameter name,
 * and the matches come back as a single list.
 */
package co.peldario.wms.ui.incoming.searchorder

import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.repository.OrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SearchOrderFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val orderRepository: OrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The purchase orders whose number contains the text, or holding a product with the barcode. */
    fun searchOrders(parameter: String, search: String): Single<List<Order>> =
        getSessionCheckSingle(orderRepository.getOrders(mapOf(parameter to search)))
}
