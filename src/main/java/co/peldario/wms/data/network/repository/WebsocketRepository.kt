package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.session.SessionHelper
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import javax.inject.Inject
import javax.inject.Singleton

/** The server's notifications over a web socket (e.g. that a box's label is ready). */
@Singleton
class WebsocketRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    private val client = OkHttpClient()

    /** Each text message of the notification socket, for as long as it is observed. */
    fun getNotifications(): Observable<String> = Observable.create { emitter ->
        val request = Request.Builder()
            .url(apiEndPoint.socketNotificationEndpoint)
            .header("Authorization", sessionHelper.authorization)
            .build()
        val socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) = emitter.onNext(text)

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = emitter.onComplete()

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                emitter.tryOnError(t)
            }
        })
        emitter.setCancellable { socket.close(1000, null) }
    }
}
