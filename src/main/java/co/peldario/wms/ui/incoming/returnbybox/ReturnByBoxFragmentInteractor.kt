/*
 * Network calls of the return-by-box flow, each returned as a Single passed through
 * getSessionCheckSingle. One call loads a sales order's packing boxes together with what it
 * dispatched, one looks a location up by code, and one saves the incoming good. getBoxes joins its
 * two requests with Single.zip, so the pair arrives only when both succeed. The class keeps no
 * state, and it serves both the box list ViewModel and the return location ViewModel.
 */
package co.peldario.wms.ui.incoming.returnbybox

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.data.network.repository.OrderRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ReturnByBoxFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val orderRepository: OrderRepository,
    private val warehouseRepository: WarehouseRepository,
    private val incomingGoodsRepository: IncomingGoodsRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The boxes the sales order was shipped in, and the batches it dispatched. */
    fun getBoxes(salesOrderId: Int): Single<Pair<List<PackingBox>, List<SalesOrderDispatchedData>>> =
        getSessionCheckSingle(
            Single.zip(
                packingRepository.getSalesOrderPackingBoxes(salesOrderId),
                orderRepository.getSalesOrderDispatchedData(salesOrderId),
                BiFunction { boxes: List<PackingBox>, dispatched: List<SalesOrderDispatchedData> -> boxes to dispatched }
            )
        )

    /**
     * Returns whatever location the code finds. The return-location check is made afterwards by
     * ReturnByBoxSelectLocationViewModel.
     */
    fun getLocationByCode(code: String): Single<Location> =
        getSessionCheckSingle(warehouseRepository.getLocationByCodeAndShowDeletedFilter(code))

    /**
     * Sends the incoming good as given; in this flow it is built by
     * ReturnByBoxFragmentViewModel.incomingGoodFor.
     */
    fun createIncomingGood(incomingGood: IncomingGoodOutgoing): Single<IncomingGood> =
        getSessionCheckSingle(incomingGoodsRepository.createIncomingGood(incomingGood))
}
