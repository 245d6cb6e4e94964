/*
 * Edits the server connection, language and experimental switch in an AlertDialog. onCreateDialog
 * inflates the binding, creates the view model and calls setUp, which fills the fields from
 * preferences; only the OK button calls save, which writes them back through the view model.
 * Spinner positions are mapped to values through two string arrays, so the code relies on each
 * spinner listing its array's entries in the same order.
 */
package co.peldario.wms.ui.login.serverconfig

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.databinding.DialogServerConfigBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/** The server address, language and experimental switch, opened from the login screen. */
@AndroidEntryPoint
class ServerConfigDialog : BaseViewModelDialogFragment<ServerConfigDialogViewModel, DialogServerConfigBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setupViewBinding(DialogServerConfigBinding.inflate(layoutInflater))
        // setUp reads the view model, so the view model is created first.
        viewModel = ViewModelProvider(this)[ServerConfigDialogViewModel::class.java]
        setUp()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.server_config_title)
            .setView(viewBind.root)
            .setPositiveButton(R.string.ok) { _, _ -> save() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun setUp() = with(viewBind) {
        val protocols = resources.getStringArray(R.array.server_protocols)
        // A stored value that is not in the array gives index -1, which is clamped to 0 so the
        // first entry is selected.
        spinnerProtocol.setSelection(protocols.indexOf(viewModel.protocol).coerceAtLeast(0))
        txtHost.setText(viewModel.host)
        txtPort.setText(viewModel.port)
        val languages = resources.getStringArray(R.array.language_codes)
        spinnerLanguage.setSelection(languages.indexOf(viewModel.language).coerceAtLeast(0))
        experimentalFeatureSwitch.isChecked = viewModel.experimentalFeature
    }

    /** A changed language shows the screen again in it. */
    private fun save() = with(viewBind) {
        val languages = resources.getStringArray(R.array.language_codes)
        val language = languages[spinnerLanguage.selectedItemPosition]
        // A null stored language counts as the first code in the array, so choosing the first
        // entry when nothing was stored is not a change and does not recreate the activity.
        val languageChanged = language != (viewModel.language ?: languages[0])
        viewModel.save(
            resources.getStringArray(R.array.server_protocols)[spinnerProtocol.selectedItemPosition],
            txtHost.text.toString(),
            txtPort.text.toString(),
            language,
            experimentalFeatureSwitch.isChecked
        )
        if (languageChanged) requireActivity().recreate()
    }
}
