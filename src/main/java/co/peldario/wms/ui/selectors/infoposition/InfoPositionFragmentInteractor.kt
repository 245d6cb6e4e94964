/*
 * Builds stock queries on ProductRepository.getStocks and wraps each in getSessionCheckSingle.
 * Every method emits the total count together with one page selected by offset and limit. Queries
 * filter by location or by product; the product query can also be limited to certain location
 * types.
 */
package co.peldario.wms.ui.selectors.infoposition

import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/** Pages of stock rows (total count first) for a location or for a product. */
class InfoPositionFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Passes no product ids and the location id. Offset and limit go through unchanged.
     */
    fun getStocksForLocation(locationId: Int, offset: Int, limit: Int): Single<Pair<Int, List<Stock>>> =
        getSessionCheckSingle(productRepository.getStocks(emptyList(), locationId, offset, limit))

    /**
     * Passes the single product id in a list and null as the location, the reverse of the location
     * query.
     */
    fun getStocksForProduct(productId: Int, offset: Int, limit: Int): Single<Pair<Int, List<Stock>>> =
        getSessionCheckSingle(productRepository.getStocks(listOf(productId), null, offset, limit))

    /** Only stock in locations of the given type ids (LocationTypeEnum ordinals). */
    fun getStocksForProductByLocationTypeId(
        productId: Int,
        offset: Int,
        limit: Int,
        locationTypeIds: List<Int>
    ): Single<Pair<Int, List<Stock>>> =
        getSessionCheckSingle(productRepository.getStocks(listOf(productId), null, offset, limit, locationTypeIds))
}
