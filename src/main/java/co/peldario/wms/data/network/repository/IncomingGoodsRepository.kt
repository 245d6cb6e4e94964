package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Received goods (incoming goods) and returns. */
@Singleton
class IncomingGoodsRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** Saves the incoming good; the server puts its items on their locations. */
    fun createIncomingGood(body: IncomingGoodOutgoing): Single<IncomingGood> =
        Rx2AndroidNetworking.post(apiEndPoint.incomingGoodsEndpoint)
            .addApplicationJsonBody(body)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(IncomingGood::class.java)

    /** Turbo reception: every still open line of the purchase order comes in, accepted on the location. */
    fun createIncomingGoodsTurbo(purchaseOrderId: Int, locationId: Int): Single<IncomingGood> =
        Rx2AndroidNetworking.post(apiEndPoint.incomingGoodsTurboEndpoint)
            .addApplicationJsonBody(mapOf("purchaseOrderId" to purchaseOrderId, "locationId" to locationId))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(IncomingGood::class.java)
}
