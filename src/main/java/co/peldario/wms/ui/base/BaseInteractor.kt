package co.peldario.wms.ui.base

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import com.androidnetworking.error.ANError
import io.reactivex.Single

/** Base of the interactors: the session and device settings, and the session check for calls. */
open class BaseInteractor(val preferencesHelper: PreferencesHelper, val sessionHelper: SessionHelper) {

    /**
     * Runs single only within a session. Without one it fails as the server would; a call the
     * server refuses with 401 ends the session here too.
     */
    fun <T> getSessionCheckSingle(single: Single<T>): Single<T> =
        Single.defer {
            if (sessionHelper.isLoggedIn) single
            else Single.error(ANError(401, UNAUTHORIZED_BODY, "responseFromServerError", null))
        }.doOnError { if (it is ANError && it.errorCode == 401) sessionHelper.clearSession() }

    private companion object {
        const val UNAUTHORIZED_BODY = """{"errorString":"unauthorized","message":"Session expired, please log in again"}"""
    }
}
