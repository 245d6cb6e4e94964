/*
 * Looks up and creates a product's lots on the server. getBatch asks for batches by product id and
 * number and keeps the first. When none is found, it returns a Batch built locally from the
 * product and number with a null last argument, and the view model treats a batch whose id is null
 * as a new lot. createBatch sends a one-element list with the expiry formatted as UTC text and
 * returns the first batch of the answer.
 */
package co.peldario.wms.ui.audit.stockcorrection.addproductlot

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.utils.CommonUtils
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject

class AddStockLotFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val batchRepository: BatchRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The product's lot with this number; an unknown lot comes back as a batch without id. */
    fun getBatch(product: Product, number: String): Single<Batch> = getSessionCheckSingle(
        batchRepository.getBatchesByNumber(product.id, number)
            .map { it.firstOrNull() ?: Batch(product.managementType, product.id, number, null) }
    )

    /**
     * first() throws inside map when the server answers with an empty list, so the Single ends in
     * an error.
     */
    fun createBatch(product: Product, number: String, expirationDate: Calendar): Single<Batch> = getSessionCheckSingle(
        batchRepository.createBatches(
            mutableListOf(Batch(product.managementType, product.id, number, CommonUtils.formatDateTimeToUtc(expirationDate)))
        ).map { it.first() }
    )
}
