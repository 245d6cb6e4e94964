/*
 * Checks the login form before calling the server, then publishes the field errors and the login
 * outcome as LiveData for LoginFragment to observe.
 */
package co.peldario.wms.ui.login

import androidx.lifecycle.MutableLiveData
import co.peldario.wms.R
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class LoginFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: LoginFragmentInteractor
) : BaseViewModel<LoginFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    /** A field left empty: the message for it, or null once it is filled. */
    val userError = MutableLiveData<Int?>()
    val passwordError = MutableLiveData<Int?>()

    /** Fired with the user's name once the session has started. */
    val loggedIn = MutableLiveData<Event<String>>()

    fun login(username: String, password: String) {
        // Both errors are set on every attempt, so a field that is now filled loses its old
        // message. The user is tested with isBlank and the password with isEmpty: a user of only
        // spaces is rejected, but a password of spaces is sent as typed. Only the user is trimmed.
        userError.value = if (username.isBlank()) R.string.login_empty_user else null
        passwordError.value = if (password.isEmpty()) R.string.login_empty_password else null
        if (username.isBlank() || password.isEmpty()) return
        callInteractor(interactor.login(username.trim(), password), ErrorHandlerCaller.LOGIN) { name ->
            loggedIn.value = Event(name ?: "")
        }
    }
}
