package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The boxes on the picking carts. */
@Singleton
class CartBoxesRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The cart boxes holding the goods of the fulfillment order. */
    fun getCartBoxesForFulfillmentOrder(fulfillmentOrderId: Int): Single<List<CartBox>> =
        Rx2AndroidNetworking.get(apiEndPoint.cartBoxesEndpoint)
            .addQueryParameter("fulfillmentOrderId", fulfillmentOrderId.toString())
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(CartBox::class.java)

    /** The cart boxes with this barcode (none when it is unknown). */
    fun getCartBoxesByBarcode(barcode: String): Single<List<CartBox>> =
        Rx2AndroidNetworking.get(apiEndPoint.cartBoxesEndpoint)
            .addQueryParameter("barcode", barcode)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(CartBox::class.java)

    /** Puts the cart box (made when new) to use for the fulfillment order; it comes back occupied. */
    fun assignCartBox(barcode: String, fulfillmentOrderId: Int): Single<CartBox> =
        Rx2AndroidNetworking.post(apiEndPoint.assignCartBoxEndpoint)
            .addApplicationJsonBody(mapOf("barcode" to barcode, "fulfillmentOrderId" to fulfillmentOrderId))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(CartBox::class.java)
}
