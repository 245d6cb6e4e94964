/*
 * Loads the data the add batch screen needs: a serial's batch and stocks, a location by its code,
 * a lot by its number and expiration date, and suggested storage locations. Each query goes
 * through getSessionCheckSingle of the base interactor.
 */
package co.peldario.wms.ui.incoming.addbatchactivity

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.ProductTypeEnum
import io.reactivex.Single
import javax.inject.Inject

/**
 * Wraps the batch and warehouse repositories for the add batch view model and returns each result
 * as a Single.
 */
class AddBatchFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val batchRepository: BatchRepository,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The serial's batch with its stocks; a serial not known yet comes as a new batch without stock. */
    fun getBatchAndStockForProduct(productId: Int, serial: String): Single<Pair<Batch, List<Stock>>> =
        getSessionCheckSingle(batchRepository.getBatchesByNumber(productId, serial).flatMap { batches ->
            val batch = batches.firstOrNull()
            // This covers both no batch found and a first batch that has no id: either way the
            // serial is treated as new.
            if (batch?.id == null)
                // A new serial batch has nothing in stock, so no stock request is made.
                Single.just(Batch(ProductTypeEnum.SERIAL_TYPE.managementType, productId, serial) to listOf())
            else
                batchRepository.getBatchStocks(batch.id!!).map { batch to it }
        })

    fun getLocationByCode(code: String): Single<Location> =
        getSessionCheckSingle(warehouseRepository.getLocationByCodeAndShowDeletedFilter(code))

    /**
     * The product's lot with this number (and this expiration date, when given as shown on screen);
     * a lot not known yet comes as a new batch without id.
     */
    fun getLotBatchForProductAndExpirationDate(product: Product, number: String, date: String?): Single<Batch> =
        getSessionCheckSingle(batchRepository.getBatchesByNumber(product.id, number).map { batches ->
            batches.firstOrNull { batch ->
                date == null || batch.expirationDate?.let {
                    // The stored date is parsed and formatted again into the display format, so it
                    // can be compared with the date as shown on screen. A null date takes the
                    // first batch with that number, and no match yields a new lot holding the
                    // given date.
                    CommonUtils.formatDate(CommonUtils.getCalendarFromDateString(it))
                } == date
            } ?: Batch(product.managementType, product.id, number, date)
        })

    /**
     * The given location ids are passed on so that those locations are left out of the
     * suggestions.
     */
    fun getSuggestedStorageLocation(productId: Int, ignoredLocationIds: List<Int>): Single<List<Location>> =
        getSessionCheckSingle(warehouseRepository.getSuggestedStorageLocations(productId, ignoredLocationIds))
}
