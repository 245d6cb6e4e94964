/*
 * Shows the login form and reacts to LoginFragmentViewModel. Field errors arrive as nullable
 * string resource ids. The logged-in event is passed to the activity-scoped MainActivityViewModel,
 * which decides what comes next. The login button sends the typed user and password for checking,
 * and the logo opens the server configuration dialog.
 */
package co.peldario.wms.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.peldario.wms.BuildConfig
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityLoginBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.main.MainActivityViewModel

import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.observeWithNull
import dagger.hilt.android.AndroidEntryPoint

/** User and password against the server; the logo opens the server dialog. */
@AndroidEntryPoint
class LoginFragment : BaseViewModelFragment<LoginFragmentViewModel, ActivityLoginBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityLoginBinding.inflate(inflater, container, false))
        return viewBind.root
    }

    override fun setUp() {
        withViewModel<LoginFragmentViewModel> {
            // A null id clears the field's error; a non-null id is turned into text with
            // getString.
            observeWithNull(userError) { viewBind.userInputLayout.error = it?.let(::getString) }
            observeWithNull(passwordError) { viewBind.passwordInputLayout.error = it?.let(::getString) }
            observeEvent(loggedIn) {
                // The activity's shared view model is told about the login, not this fragment's,
                // because the activity owns the switch from login to the main screen.
                ViewModelProvider(requireActivity())[MainActivityViewModel::class.java].onLoggedIn()
            }
        }
        viewBind.versionName.text = getString(R.string.login_version, BuildConfig.VERSION_NAME)
        viewBind.btnLogin.setOnClickListener {
            hideKeyboard()
            viewModel.login(viewBind.txtUser.text.toString(), viewBind.txtPassword.text.toString())
        }
        viewBind.logo.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_serverConfigDialog)
        }
    }
}
