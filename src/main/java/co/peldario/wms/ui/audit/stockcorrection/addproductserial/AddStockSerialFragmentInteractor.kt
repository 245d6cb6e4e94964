/*
 * Calls the batch and product repositories for serial-managed products, each call wrapped in
 * getSessionCheckSingle. One call tells whether a serial number is already in stock. The other
 * maps serial numbers to batch records, creating a batch for each number that has none, one serial
 * after another so the results keep the input order.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductserial

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class AddStockSerialFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val batchRepository: BatchRepository,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Whether the product's serial number lies somewhere in stock already. */
    fun isSerialInStock(product: Product, serial: String): Single<Boolean> = getSessionCheckSingle(
        batchRepository.getBatchesByNumber(product.id, serial).flatMap { batches ->
            val batch = batches.firstOrNull() ?: return@flatMap Single.just(false)
            // Only the first batch with that number is checked, and a serial with no batch counts
            // as not in stock. Otherwise the product's stock rows are fetched, and the serial is
            // in stock when a row of that batch has a quantity above 0.
            productRepository.getStocks(listOf(product.id), null, 0, Int.MAX_VALUE)
                .map { (_, stocks) -> stocks.any { it.batchId == batch.id && it.quantity > 0 } }
        }
    )

    /** The product's batches of these serial numbers, the new ones saved first. */
    fun getOrCreateSerials(product: Product, serials: List<String>): Single<List<Batch>> = getSessionCheckSingle(
        Observable.fromIterable(serials).concatMapSingle { serial ->
            batchRepository.getBatchesByNumber(product.id, serial).flatMap { found ->
                found.firstOrNull()?.let { Single.just(it) }
                    ?: batchRepository.createBatches(mutableListOf(Batch(product.managementType, product.id, serial))).map { it.first() }
            }
        }.toList()
    )
}
