/*
 * Loads a location's stock rows and removes them through StockAppRepository, each call wrapped in
 * getSessionCheckSingle. Removal groups the rows by productId because each correctStock call takes
 * one product. E.g. rows (A, batch 1), (A, batch 2) and (B, no batch) give one call for A with two
 * entries and one call for B. These calls run one after another, and their returned lists are
 * joined in that order. An empty row list gives an empty result without calling the repository.
 */
package co.peldario.wms.ui.audit.stockcorrection.removeallfromposition

import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class RemoveAllFromPositionFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val stockAppRepository: StockAppRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getLocationStocks(locationId: Int): Single<List<Stock>> =
        getSessionCheckSingle(stockAppRepository.getStocksByLocation(locationId))

    /** Removes each product's stock rows from the location, one product after the other. */
    fun removeStocks(locationId: Int, stocks: List<Stock>, reasonCodeIds: List<Int>?): Single<List<Stock>> =
        getSessionCheckSingle(
            Observable.fromIterable(stocks.groupBy { it.productId }.entries).concatMapSingle { (productId, rows) ->
                stockAppRepository.correctStock(
                    productId, locationId, rows.map { BatchToQuantity(it.batchId, it.quantity, null) }, false, reasonCodeIds
                )
            }.toList().map { it.flatten() }
        )
}
