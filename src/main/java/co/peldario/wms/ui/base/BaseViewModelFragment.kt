package co.peldario.wms.ui.base

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import co.peldario.wms.ui.common.TipsBanner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Base of the screens: the view binding, the view model (scoped to the fragment or to a nav
 * graph) with its messages, errors and progress shown through the activity, the toolbar and back
 * handling.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel<*>, B : ViewBinding> : Fragment() {

    lateinit var viewModel: VM

    private var binding: B? = null
    val viewBind: B get() = binding!!

    abstract fun setUp()

    /** The tips banner the screen shows while resumed, unless dismissed for its view model. */
    open val bannerId: TipsBanner.BannerId? = null

    /** Runs once the view model reports its asynchronous load done. */
    open fun setUpAsync() {}

    /** Hardware-scanner keys the activity routes to this screen. */
    open fun registerBarcodeScanEvent(event: KeyEvent) {}

    fun setupViewBinding(viewBinding: B) {
        binding = viewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        if (isViewModelInitialized()) {
            viewModel.asyncLoadDone.observe(viewLifecycleOwner) { if (it == true) setUpAsync() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screens inside a screen leave the banner to it.
        if (parentFragment !is NavHostFragment) return
        val banner = bannerId?.takeIf { !isViewModelInitialized() || it.ordinal !in viewModel.bannerDismissed }
        baseActivity?.showTipsBanner(banner)
        if (banner != null && isViewModelInitialized()) {
            baseActivity?.tipsBanner?.onDismissListener = { viewModel.bannerDismissed.add(it.ordinal) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun isViewModelInitialized(): Boolean = this::viewModel.isInitialized

    /** The fragment's own view model. */
    inline fun <reified T : BaseViewModel<*>> withViewModel(body: T.() -> Unit): T =
        ViewModelProvider(this)[T::class.java].also {
            bindViewModel(it)
            body(it)
        }

    /** The view model shared by the screens of the nav graph navGraphId. */
    inline fun <reified T : BaseViewModel<*>> withViewModel(@IdRes navGraphId: Int, body: T.() -> Unit): T =
        graphViewModelProvider(navGraphId)[T::class.java].also {
            bindViewModel(it)
            body(it)
        }

    /** The view model of the nav graph graphId, or null when that graph is not on the back stack. */
    inline fun <reified T : ViewModel> getGraphViewModel(@IdRes graphId: Int): T? =
        try {
            graphViewModelProvider(graphId)[T::class.java]
        } catch (e: IllegalArgumentException) {
            null
        }

    fun graphViewModelProvider(@IdRes graphId: Int): ViewModelProvider {
        val entry = findNavController().getBackStackEntry(graphId)
        return ViewModelProvider(
            entry.viewModelStore,
            HiltViewModelFactory.createInternal(requireActivity(), entry.defaultViewModelProviderFactory),
            entry.defaultViewModelCreationExtras
        )
    }

    fun bindViewModel(model: BaseViewModel<*>) {
        @Suppress("UNCHECKED_CAST")
        viewModel = model as VM
        initBaseModelObservers()
    }

    private val baseActivity: BaseViewModelActivity<*>? get() = activity as? BaseViewModelActivity<*>

    fun initBaseModelObservers() {
        viewModel.errorMessage.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { e -> baseActivity?.displayPeldarioError(e) } }
        viewModel.message.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { m -> showMessage(m) } }
        viewModel.messageRes.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { m -> showMessage(m) } }
        viewModel.showScanErrorLayout.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { show -> if (show) showScanErrorLayout() } }
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { show -> if (show) baseActivity?.showLoading() else baseActivity?.hideLoading() }
        }
    }

    fun setupToolbar(title: String) = setupToolbar(title, null)

    fun setupToolbar(title: String?, subtitle: String?) {
        baseActivity?.setupToolbar(title ?: "", subtitle)
    }

    fun setupToolbar(title: String, @StringRes subtitle: Int) = setupToolbar(title, getString(subtitle))

    fun setupToolbar(@StringRes title: Int) = setupToolbar(getString(title), null)

    fun setOnToolbarClickListener(listener: (View) -> Unit) {
        baseActivity?.setOnToolbarClickListener(listener)
    }

    /** Back (key or toolbar arrow) runs callback instead of leaving the screen. */
    fun handleBackButton(callback: () -> Unit) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { callback() }
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    /** Leaves the screens above destinationId, and it too when inclusive. */
    fun popUpTo(@IdRes destinationId: Int, inclusive: Boolean) {
        findNavController().popBackStack(destinationId, inclusive)
    }

    /** On a home screen, back leaves the app rather than going back to login. */
    fun addOnBackFromMainFragmentCallback() {
        handleBackButton { requireActivity().finish() }
    }

    fun showMessage(message: String) {
        baseActivity?.showMessage(message)
    }

    fun showMessage(@StringRes message: Int) {
        baseActivity?.showMessage(message)
    }

    fun showScanErrorLayout() {
        baseActivity?.showScanErrorLayout()
    }

    fun hideKeyboard() {
        val view = activity?.currentFocus ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun replaceChildFragment(fragment: Fragment, @IdRes containerId: Int) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
