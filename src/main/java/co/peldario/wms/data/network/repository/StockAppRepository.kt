package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.model.stock.StockPage
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stock (reading and correcting it) and the printing keys. Its checked-in factory gives it only
 * the session, so it reads the server's address through the session's preferences.
 */
@Singleton
class StockAppRepository @Inject constructor(private val mSessionHelper: SessionHelper) {

    private val apiEndPoint get() = ApiEndPoint(mSessionHelper.preferencesHelper)

    /** The certificate the printing service signs with, as text. */
    fun getPrintCertificate(): Single<String> =
        Rx2AndroidNetworking.get(apiEndPoint.printSSLCertEndpoint)
            .addHeaders("Authorization", mSessionHelper.authorization)
            .build()
            .getStringSingle()

    /** The private key the printing service signs with, as text. */
    fun getPrintPrivateKey(): Single<String> =
        Rx2AndroidNetworking.get(apiEndPoint.printPrivateKeyEndpoint)
            .addHeaders("Authorization", mSessionHelper.authorization)
            .build()
            .getStringSingle()

    /**
     * Adds (or, add false, removes) the quantities of the product's batches on the location, with
     * the reasons given; the product's stock on the location after it.
     */
    fun correctStock(
        productId: Int,
        locationId: Int,
        batchToQuantityList: List<BatchToQuantity>,
        add: Boolean,
        reasonCodeIds: List<Int>?
    ): Single<List<Stock>> =
        Rx2AndroidNetworking.post(apiEndPoint.stocksCorrectEndpoint)
            .addApplicationJsonBody(
                mapOf(
                    "productId" to productId,
                    "locationId" to locationId,
                    "batches" to batchToQuantityList,
                    "add" to add,
                    "reasonCodeIds" to reasonCodeIds
                )
            )
            .addHeaders("Authorization", mSessionHelper.authorization)
            .build()
            .getObjectListSingle(Stock::class.java)

    /** What lies on the location (nothing: an empty list). */
    fun getStocksByLocation(locationId: Int): Single<List<Stock>> =
        Rx2AndroidNetworking.get(apiEndPoint.stocksEndpoint)
            .addQueryParameter("locationId", locationId.toString())
            .addHeaders("Authorization", mSessionHelper.authorization)
            .build()
            .getObjectSingle(StockPage::class.java)
            .map { it.items }

    /** Where the batches lie, and how much. */
    fun getStocksForBatches(batchIds: List<Int>): Single<List<Stock>> =
        Rx2AndroidNetworking.get(apiEndPoint.stocksEndpoint)
            .addQueryParameter("batchIds", batchIds.joinToString(","))
            .addHeaders("Authorization", mSessionHelper.authorization)
            .build()
            .getObjectSingle(StockPage::class.java)
            .map { it.items }
}
