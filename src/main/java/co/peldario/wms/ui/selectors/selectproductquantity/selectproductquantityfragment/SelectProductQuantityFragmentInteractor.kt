/*
 * Fetches the stock rows of one product at one location for the quantity screens, wrapped in
 * getSessionCheckSingle like the other interactors. The repository's getStocks takes a list of
 * product ids and returns a pair. Here the list holds just this product, and only the pair's
 * second part, the stock rows, is kept.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment

import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SelectProductQuantityFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** All stock rows (one per batch) of the product at the location. */
    fun getStocks(productId: Int, locationId: Int): Single<List<Stock>> =
        getSessionCheckSingle(productRepository.getStocks(listOf(productId), locationId, 0, Int.MAX_VALUE).map { it.second })
}
