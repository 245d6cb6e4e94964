/*
 * Builds the two user requests with Rx2AndroidNetworking and returns their parsed answers as
 * Singles. login sends only the credentials as a JSON body, with no Authorization header.
 * getUserTasks reads the user id, the optional warehouse and the bearer token from SessionHelper
 * when it is called. Without a logged-in user, reading the user throws IllegalStateException
 * before any request exists.
 */
package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.UserTasks
import co.peldario.wms.data.network.model.login.LoginRequest
import co.peldario.wms.data.network.model.login.LoginResponse
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Login and the logged-in user's data on the server. */
@Singleton
class UserRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /**
     * Nothing from the answer is stored here; turning the LoginResponse into a session is left to
     * the caller.
     */
    fun login(username: String, password: String): Single<LoginResponse> =
        Rx2AndroidNetworking.post(apiEndPoint.loginEndpoint)
            .addApplicationJsonBody(LoginRequest(username, password))
            .build()
            .getObjectSingle(LoginResponse::class.java)

    /** Open tasks of the user, in the session's warehouse when one is chosen. */
    fun getUserTasks(): Single<UserTasks> =
        Rx2AndroidNetworking.get(apiEndPoint.usersTasksEndpoint)
            .addPathParameter("id", sessionHelper.user.id.toString())
            .apply { sessionHelper.warehouse?.let { addQueryParameter("warehouseId", it.id.toString()) } }
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(UserTasks::class.java)
}
