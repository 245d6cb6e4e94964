/*
 * Gives dialogs the same view-model wiring as the screens: a subclass hands in its binding through
 * setupViewBinding, and onViewCreated then calls its setUp. From there it calls withViewModel,
 * which gets a view model scoped to this fragment, keeps it in viewModel and forwards its errors,
 * messages and progress to the host activity. withViewModel must run once the view exists, because
 * the observers are tied to viewLifecycleOwner.
 */
package co.peldario.wms.ui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/** Dialog twin of BaseViewModelFragment: binding, view model and its messages through the activity. */
abstract class BaseViewModelDialogFragment<VM : BaseViewModel<*>, B : ViewBinding> : DialogFragment() {

    lateinit var viewModel: VM

    private var binding: B? = null
    /**
     * Throws NullPointerException if read before setupViewBinding or after onDestroyView.
     */
    val viewBind: B get() = binding!!

    abstract fun setUp()

    fun setupViewBinding(viewBinding: B) {
        binding = viewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped along with the views it
        // holds.
        binding = null
    }

    inline fun <reified T : BaseViewModel<*>> withViewModel(body: T.() -> Unit): T =
        ViewModelProvider(this)[T::class.java].also {
            // The cast is unchecked, so nothing here checks that T matches VM.
            @Suppress("UNCHECKED_CAST")
            viewModel = it as VM
            // Must follow the assignment, since initBaseModelObservers reads viewModel.
            initBaseModelObservers()
            body(it)
        }

    private val baseActivity: BaseViewModelActivity<*>? get() = activity as? BaseViewModelActivity<*>

    fun initBaseModelObservers() {
        // When the host is not a BaseViewModelActivity, every message is dropped.
        viewModel.errorMessage.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { e -> baseActivity?.displayPeldarioError(e) } }
        viewModel.message.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { m -> baseActivity?.showMessage(m) } }
        viewModel.messageRes.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { m -> baseActivity?.showMessage(m) } }
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { show -> if (show) baseActivity?.showLoading() else baseActivity?.hideLoading() }
        }
    }

    /**
     * A dialog window takes the back key before the activity dispatcher sees it, so the dispatcher
     * is used only when there is no dialog.
     */
    fun handleBackButton(callback: () -> Unit) {
        val shownDialog = dialog
        if (shownDialog == null) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { callback() }
            return
        }
        shownDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) callback()
            true
        }
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }
}
