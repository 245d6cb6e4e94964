package co.peldario.wms.ui.base

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** Plain dialog base for dialogs that work on the view model of the nav graph they open in. */
abstract class BaseDialogFragment : DialogFragment() {

    /** The view model of the nav graph graphId, or null when that graph is not on the back stack. */
    inline fun <reified T : ViewModel> getGraphViewModel(@IdRes graphId: Int): T? = try {
        val entry = findNavController().getBackStackEntry(graphId)
        ViewModelProvider(
            entry.viewModelStore,
            HiltViewModelFactory.createInternal(requireActivity(), entry.defaultViewModelProviderFactory),
            entry.defaultViewModelCreationExtras
        )[T::class.java]
    } catch (e: IllegalArgumentException) {
        null
    }
}
