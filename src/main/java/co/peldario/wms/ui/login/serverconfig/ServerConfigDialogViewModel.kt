/*
 * Connects the server configuration dialog to PreferencesHelper. The interactor has no methods of
 * its own; it is there only so the view model can reach the preferences it carries. The getters
 * read the current values on every access, and save writes all five values back.
 */
package co.peldario.wms.ui.login.serverconfig

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ServerConfigDialogInteractor @Inject constructor(preferencesHelper: PreferencesHelper, sessionHelper: SessionHelper) :
    BaseInteractor(preferencesHelper, sessionHelper)

/** Where the app reaches the server (protocol, host, port), the language and experimental features. */
@HiltViewModel
class ServerConfigDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: ServerConfigDialogInteractor
) : BaseViewModel<ServerConfigDialogInteractor>(schedulerProvider, compositeDisposable, interactor) {

    private val prefs get() = interactor.preferencesHelper

    val protocol: String get() = prefs.protocol
    val host: String get() = prefs.host
    val port: String get() = prefs.port
    val language: String? get() = prefs.language
    val experimentalFeature: Boolean get() = prefs.experimentalFeature

    fun save(protocol: String, host: String, port: String, language: String, experimentalFeature: Boolean) {
        prefs.protocol = protocol
        // Host and port are trimmed before they are stored; protocol and language come from the
        // dialog's string arrays and are stored as given.
        prefs.host = host.trim()
        prefs.port = port.trim()
        prefs.language = language
        prefs.experimentalFeature = experimentalFeature
    }
}
