package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Suppliers and clients of the tenant. */
@Singleton
class ThirdPartyRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** The third parties of a type ("supplier" or "client") whose name contains the query, maybe of one merchant. */
    fun searchThirdParties(query: String, type: String, merchantId: Int?): Single<List<ThirdParty>> =
        Rx2AndroidNetworking.get(apiEndPoint.thirdPartyEndpoint)
            .addQueryParameter("query", query)
            .addQueryParameter("type", type)
            .apply { merchantId?.let { addQueryParameter("merchantId", it.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(ThirdParty::class.java)
}
