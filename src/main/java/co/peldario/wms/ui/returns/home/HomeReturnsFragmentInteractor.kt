/*
 * Searches sales orders for the returns screens. It sends the filter's query parameter name and
 * the search text to the order repository, behind the base session check.
 */
package co.peldario.wms.ui.returns.home

import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.data.network.repository.OrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class HomeReturnsFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val orderRepository: OrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Example: a CUSTOMER search sends the parameter name customer along with the typed text.
     */
    fun searchSalesOrders(filter: HomeReturnsFragmentViewModel.SearchFilter, search: String): Single<List<SalesOrder>> =
        getSessionCheckSingle(orderRepository.searchSalesOrders(filter.param, search))
}
