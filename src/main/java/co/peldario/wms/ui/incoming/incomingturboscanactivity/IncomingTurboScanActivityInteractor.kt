/*
 * Serves the incoming turbo-scan screen by looking up products by barcode and saving batches. Each
 * repository Single is passed through the base class's getSessionCheckSingle before it is
 * returned.
 */
package co.peldario.wms.ui.incoming.incomingturboscanactivity

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class IncomingTurboScanActivityInteractor
@Inject constructor(preferencesHelper: PreferencesHelper,
                    sessionHelper: SessionHelper,
                    private val productRepository: ProductRepository,
                    private val batchRepository: BatchRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    // Emits a list, so callers must handle a barcode that matches no product or several.
    fun getProductByBarcode(barcode: String): Single<MutableList<Product>> {
        return getSessionCheckSingle(productRepository.getProductsByBarcode(barcode))
    }

    // Sends the whole list in one createBatches request and emits the list that the repository
    // returns.
    fun saveBatches(batchList: MutableList<Batch>): Single<MutableList<Batch>> {
        return getSessionCheckSingle(batchRepository.createBatches(batchList))
    }
}
