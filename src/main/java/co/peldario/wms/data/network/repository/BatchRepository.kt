/*
 * Batch endpoints. Each method builds an Rx2AndroidNetworking request, adds the session's
 * authorization header, and returns a Single that sends the request when subscribed. createBatches
 * posts one batch at a time through concatMapSingle, with the product id as a path parameter. It
 * collects the saved batches in input order, and the first failed post fails the whole Single.
 * getBatchStocks reads a StockPage but passes on only its items, dropping the total.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.model.stock.StockPage
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Lots and serials of the products. */
@Singleton
class BatchRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** Saves the batches, each under its product, one after the other; the saved ones, with ids. */
    fun createBatches(batches: MutableList<Batch>): Single<MutableList<Batch>> =
        Observable.fromIterable(batches)
            .concatMapSingle { batch ->
                Rx2AndroidNetworking.post(apiEndPoint.createBatchEndpoint)
                    .addPathParameter("product_id", batch.productId.toString())
                    .addApplicationJsonBody(batch)
                    .addHeaders("Authorization", sessionHelper.authorization)
                    .build()
                    .getObjectSingle(Batch::class.java)
            }
            .toList()

    /** The product's batches with this lot or serial number (none when it is new). */
    fun getBatchesByNumber(productId: Int, number: String): Single<List<Batch>> =
        Rx2AndroidNetworking.get(apiEndPoint.batchesSearchEndpoint)
            .addQueryParameter("productId", productId.toString())
            .addQueryParameter("number", number)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Batch::class.java)

    /** Where the batch lies, and how much. */
    fun getBatchStocks(batchId: Int): Single<List<Stock>> =
        Rx2AndroidNetworking.get(apiEndPoint.stocksEndpoint)
            .addQueryParameter("batchId", batchId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(StockPage::class.java)
            .map { it.items }

    /**
     * The ids go as one comma-joined query value: for example, [3, 8, 12] is sent as ids=3,8,12,
     * and an empty list sends an empty value. The authorization is read when the method is called,
     * not when the Single is subscribed.
     */
    fun getBatchesByIds(ids: List<Int>): Single<List<Batch>> =
        Rx2AndroidNetworking.get(apiEndPoint.batchesEndpoint)
            .addQueryParameter("ids", ids.joinToString(","))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Batch::class.java)
}
