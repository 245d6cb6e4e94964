/*
 * Wraps the network calls of the order detail receiving screen, each returned as a Single passed
 * through getSessionCheckSingle from BaseInteractor. getData runs the product lookup and the sales
 * order's dispatched data through Single.zip, so the pair arrives only when both succeed and
 * either failure fails it. With no sales order id, no request is made and an empty dispatched list
 * stands in. The other methods create an incoming good, either from an order and location or from
 * a built IncomingGoodOutgoing with its attachments, and look a location up by code. The class
 * keeps no state of its own, so the calls can be made in any order.
 */
package co.peldario.wms.ui.incoming.orderdetail

import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedData
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.network.repository.ImagesRepository
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.data.network.repository.OrderRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.incoming.createIncomingGoodWithAttachments
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

/** Receiving a purchase order: its products, what its sales order sent, saving what was received. */
class OrderDetailFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val incomingGoodsRepository: IncomingGoodsRepository,
    private val productRepository: ProductRepository,
    private val imagesRepository: ImagesRepository,
    batchRepository: BatchRepository,
    private val warehouseRepository: WarehouseRepository,
    private val orderRepository: OrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The products, and the dispatched batches of the sales order (none without one). */
    fun getData(salesOrderId: Int?, productIds: List<Int>): Single<Pair<List<Product>, List<SalesOrderDispatchedData>>> =
        getSessionCheckSingle(
            Single.zip(
                productRepository.getProductsByIds(productIds),
                salesOrderId?.let { orderRepository.getSalesOrderDispatchedData(it) }
                    ?: Single.just(listOf()),
                BiFunction { products: List<Product>, dispatched: List<SalesOrderDispatchedData> -> products to dispatched }
            )
        )

    /**
     * Only the order id and the chosen location id are sent; the result is the IncomingGood the
     * repository returns.
     */
    fun createIncomingGoodsTurbo(orderId: Int, locationId: Int): Single<IncomingGood> =
        getSessionCheckSingle(incomingGoodsRepository.createIncomingGoodsTurbo(orderId, locationId))

    /**
     * The incoming good and both attachment lists go to the shared
     * createIncomingGoodWithAttachments helper, together with the incoming-goods and images
     * repositories. The whole chain is session-checked as one Single, so a failure at any step
     * reaches the caller as that Single's error.
     */
    fun createIncomingGoodAndUploadAttachments(
        incomingGood: IncomingGoodOutgoing,
        acceptedAttachments: List<AttachmentIncoming>,
        rejectedAttachments: List<AttachmentIncoming>
    ): Single<IncomingGood> = getSessionCheckSingle(
        createIncomingGoodWithAttachments(
            incomingGoodsRepository, imagesRepository, incomingGood, acceptedAttachments, rejectedAttachments
        )
    )

    /**
     * Only the repository's show-deleted-filter variant is used. Whether the found location suits
     * the step is left to the caller.
     */
    fun getLocationByCode(code: String): Single<Location> =
        getSessionCheckSingle(warehouseRepository.getLocationByCodeAndShowDeletedFilter(code))
}
