package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.model.stock.StockPage
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The tenant's products and their stock. */
@Singleton
class ProductRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The products one of whose barcodes is this one (several products may share it). */
    fun getProductsByBarcode(barcode: String): Single<MutableList<Product>> =
        Rx2AndroidNetworking.get(apiEndPoint.productEndpoint)
            .addQueryParameter("barcode", barcode)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Product::class.java)
            .map { it.toMutableList() }

    fun getProductsByIds(ids: List<Int>): Single<List<Product>> =
        Rx2AndroidNetworking.get(apiEndPoint.productEndpoint)
            .addQueryParameter("ids", ids.joinToString(","))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Product::class.java)

    /**
     * A page of the stock of these products (every product when none are given) on one location or
     * everywhere, maybe only in locations of some types (LocationTypeEnum ordinals): the total
     * number of stock rows, and the rows from offset on.
     */
    fun getStocks(
        productIds: List<Int>,
        locationId: Int?,
        offset: Int,
        limit: Int,
        locationTypeIds: List<Int>? = null
    ): Single<Pair<Int, List<Stock>>> =
        Rx2AndroidNetworking.get(apiEndPoint.stocksEndpoint)
            .addQueryParameter("productIds", productIds.joinToString(","))
            .apply { locationId?.let { addQueryParameter("locationId", it.toString()) } }
            .apply { locationTypeIds?.let { addQueryParameter("locationTypeIds", it.joinToString(",")) } }
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("limit", limit.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(StockPage::class.java)
            .map { it.total to it.items }
}
