/*
 * Gives the product-missing screen its server calls: the packing, the fulfillment order's cart
 * boxes, a location, product stocks and the final missing report. Each call is a repository Single
 * wrapped by the base class's getSessionCheckSingle, and none of them calls another here.
 * getStocksForProduct passes null as the location, so stocks come from every location. It drops
 * the page's total count and groups the stock list by product, so stocks (p1, a), (p2, b), (p1, c)
 * give {p1: [a, c], p2: [b]}. Only the requested page is included, and products without stock in
 * it are absent from the map.
 */
package co.peldario.wms.ui.packing.productmissingfragment

import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingProductMissing
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.CartBoxesRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Single

import javax.inject.Inject

class ProductMissingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val cartBoxesRepository: CartBoxesRepository,
    private val warehouseRepository: WarehouseRepository,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getPacking(packingId: Int): Single<Packing> = getSessionCheckSingle(packingRepository.getPacking(packingId))

    fun getCartBoxesForFulfillmentOrder(fulfillmentOrderId: Int): Single<List<CartBox>> =
        getSessionCheckSingle(cartBoxesRepository.getCartBoxesForFulfillmentOrder(fulfillmentOrderId))

    fun getLocationById(locationId: Int): Single<Location> =
        getSessionCheckSingle(warehouseRepository.getLocationById(locationId))

    /** Stocks of the products in every location, by product id. */
    fun getStocksForProduct(productIds: List<Int>, offset: Int, limit: Int): Single<Map<Int, List<Stock>>> =
        getSessionCheckSingle(
            productRepository.getStocks(productIds, null, offset, limit).map { page -> page.second.groupBy { it.productId } }
        )

    /** The total count and the page of the product's stocks in the location. */
    fun getStocksForProductAndLocation(productId: Int, locationId: Int, offset: Int, limit: Int): Single<Pair<Int, List<Stock>>> =
        getSessionCheckSingle(productRepository.getStocks(listOf(productId), locationId, offset, limit))

    /** Reports the missing quantities; the server creates a picking task for them. */
    fun createPickingFromProductMissing(packingId: Int, items: List<PackingProductMissing>): Single<Packing> =
        getSessionCheckSingle(packingRepository.createPackingProductMissing(packingId, items))
}
