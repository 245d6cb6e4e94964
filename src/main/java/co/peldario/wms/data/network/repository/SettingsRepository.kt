/*
 * Reads the tenant's settings for a set of keys from the server's settings endpoint, sending the
 * session's authorization header, and parses the reply as a list.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.settings.Setting
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** The tenant's settings. */
@Singleton
class SettingsRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /**
     * All keys go in one comma-joined query parameter, so listOf("a", "b") is sent as keys=a,b; a
     * key with a comma in it would be split in two.
     */
    fun getSettings(keys: List<String>): Single<List<Setting>> =
        Rx2AndroidNetworking.get(apiEndPoint.settingsEndpoint)
            .addQueryParameter("keys", keys.joinToString(","))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectListSingle(Setting::class.java)
}
