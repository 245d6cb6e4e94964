/*
 * Fetches merchants by id from the merchant endpoint, adding the session's authorization header to
 * the request.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Merchants (3PL clients) of the tenant. */
@Singleton
class MerchantRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /**
     * The ids are joined with commas: [2, 7] becomes ids=2,7. An empty list sends an empty value.
     */
    fun getMerchants(ids: List<Int>): Single<List<Merchant>> =
        Rx2AndroidNetworking.get(apiEndPoint.merchantEndpoint)
            .addQueryParameter("ids", ids.joinToString(","))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Merchant::class.java)
}
