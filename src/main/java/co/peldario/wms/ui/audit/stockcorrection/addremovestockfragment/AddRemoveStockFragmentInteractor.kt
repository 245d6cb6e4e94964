/*
 * Sends a stock correction for one product at one location through StockAppRepository, wrapped in
 * getSessionCheckSingle, and returns the Stock rows that the repository gives back.
 */
package co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment

import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class AddRemoveStockFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val stockAppRepository: StockAppRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Adds (add true) or removes each batch's quantity of the product at the location. */
    fun modifyStock(
        product: Product,
        location: Location,
        batchToQuantityList: List<BatchToQuantity>,
        add: Boolean,
        reasonCodes: List<ReasonCode>?
    ): Single<List<Stock>> = getSessionCheckSingle(
        stockAppRepository.correctStock(product.id, location.id, batchToQuantityList, add, reasonCodes?.map { it.id })
    )
}
