package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The tenant's reason codes. */
@Singleton
class ReasonRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /**
     * The reason codes of one type: "counting_tasks", "stock_corrections", "incoming_goods",
     * "return_incoming_goods" or "return_purchase_orders".
     */
    fun getReasonCodes(reasonType: String): Single<List<ReasonCode>> =
        Rx2AndroidNetworking.get(apiEndPoint.reasonsEndpoint)
            .addQueryParameter("type", reasonType)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(ReasonCode::class.java)
}
