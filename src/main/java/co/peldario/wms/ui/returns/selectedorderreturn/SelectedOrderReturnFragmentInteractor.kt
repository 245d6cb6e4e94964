/*
 * Loads what the selected order's return screen needs and saves the finished return. getData
 * starts three order repository requests and combines them with Single.zip into one Triple. The
 * screen therefore gets the order, its dispatch data and earlier returns together, or an error if
 * any of the three fails. createReturn hands the return data and both attachment lists to the
 * shared incoming-goods helper, which saves the return and uploads the attachments. Both calls are
 * wrapped by the base session check.
 */
package co.peldario.wms.ui.returns.selectedorderreturn

import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.data.network.model.salesorder.SalesOrderReturns
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.ImagesRepository
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.data.network.repository.OrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.incoming.createIncomingGoodWithAttachments
import io.reactivex.Single
import io.reactivex.functions.Function3
import javax.inject.Inject

/**
 * Keeps the order, images and incoming goods repositories as properties. Preferences and session
 * go to BaseInteractor.
 */
class SelectedOrderReturnFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val orderRepository: OrderRepository,
    batchRepository: BatchRepository,
    private val imagesRepository: ImagesRepository,
    private val incomingGoodsRepository: IncomingGoodsRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The sales order, what was sent of it (per product, by batch) and what already came back. */
    fun getData(salesOrderId: Int): Single<Triple<SalesOrder, List<SalesOrderDispatchedData>, List<SalesOrderReturns>>> =
        getSessionCheckSingle(
            Single.zip(
                orderRepository.getSalesOrder(salesOrderId),
                orderRepository.getSalesOrderDispatchedData(salesOrderId),
                orderRepository.getSalesOrderReturns(salesOrderId),
                Function3 { salesOrder: SalesOrder, dispatched: List<SalesOrderDispatchedData>, returns: List<SalesOrderReturns> ->
                    Triple(salesOrder, dispatched, returns)
                }
            )
        )

    /** Saves the return as an incoming good and uploads its attachments. */
    fun createReturn(
        returnData: IncomingGoodOutgoing,
        acceptedAttachments: List<AttachmentIncoming>,
        rejectedAttachments: List<AttachmentIncoming>
    ): Single<IncomingGood> = getSessionCheckSingle(
        createIncomingGoodWithAttachments(
            incomingGoodsRepository, imagesRepository, returnData, acceptedAttachments, rejectedAttachments
        )
    )
}
