/*
 * Turns a username and password into a started session: the login response's token and user go to
 * SessionHelper, and the Single emits the user's full name for the view model.
 */
package co.peldario.wms.ui.login

import co.peldario.wms.data.network.repository.UserRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class LoginFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val userRepository: UserRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Logs in on the server and starts the session with its token and user. */
    fun login(username: String, password: String): Single<String> =
        userRepository.login(username, password).map {
            // This runs inside map, so the session starts only after a successful response.
            sessionHelper.startSession(it.token, it.user)
            it.user.fullName
        }
}
