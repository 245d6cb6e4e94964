/*
 * Base activity for screens driven by a BaseViewModel. It binds the main layout, toolbar and tips
 * banner, and turns the view model's error, message, scan-error and progress streams into dialogs,
 * toasts, a loading view and a red scan-error overlay with vibration and a tone. It also sends
 * hardware key presses to the picking and returns fragments. Subclasses must call setupViewBinding
 * before any toolbar or banner method. They must call withViewModel before observers are needed,
 * and assign navController and navHostFragment before a physical key event arrives, because all of
 * these are lateinit.
 */
package co.peldario.wms.ui.base

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import co.peldario.wms.R
import co.peldario.wms.data.localization.LocaleHelper
import co.peldario.wms.databinding.ActivityMainBinding
import co.peldario.wms.ui.common.BarcodeInputView
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.common.TipsBanner
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragment
import co.peldario.wms.ui.returns.home.HomeReturnsFragment
import co.peldario.wms.utils.extensions.onCustomLongPress

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * V is the view model type that withViewModel stores in viewModel; any BaseViewModel subtype is
 * accepted.
 */
abstract class BaseViewModelActivity<V : BaseViewModel<*>> : AppCompatActivity() {

    protected abstract fun setUp()

    protected lateinit var viewBinding: ActivityMainBinding

    protected lateinit var navHostFragment: NavHostFragment
    /**
     * Readable by fragments but assigned only from the binding in setupViewBinding.
     */
    lateinit var tipsBanner: TipsBanner
        private set
    private var internetConnectionErrorDialog: MaterialDialog? = null
    /**
     * Created lazily on the first scan error and released in onDestroy.
     */
    private var toneGenerator: ToneGenerator? = null
    private var vibrator: Vibrator? = null
    protected lateinit var navController: NavController

    /**
     * Returning null turns showLoading and hideLoading into no-ops.
     */
    protected abstract fun getProgressIndicatorView(): View?

    fun setupViewBinding(viewBinding: ActivityMainBinding) {
        // Every toolbar and banner method below reads viewBinding, so calling any of them before
        // this throws UninitializedPropertyAccessException.
        this.viewBinding = viewBinding
        setContentView(viewBinding.root)
        this.tipsBanner = viewBinding.tipsBanner
    }

    override fun attachBaseContext(newBase: Context) {
        // Resources come from the base context, so every getString in this activity resolves
        // against the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 31 and later reach the vibrator through VibratorManager; older versions use the
        // deprecated direct service.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onDestroy() {
        toneGenerator?.release()
        // Clearing the field makes a later scan error build a fresh generator rather than reuse
        // the released one.
        toneGenerator = null
        super.onDestroy()
    }

    fun toolbarVisible(flag: Boolean) {
        viewBinding.toolbar.root.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * A null subtitle hides the subtitle view entirely instead of showing an empty line.
     */
    fun setupToolbar(title: String = "", subtitle: String?) {
        viewBinding.toolbar.menuTitle.text = title
        with(viewBinding.toolbar.menuSubtitle) {
            subtitle?.let {
                visibility = View.VISIBLE
                text = it
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Title and subtitle get the same callback and delay, so a long press on either triggers it.
     */
    fun setupToolbarCustomLongPress(longPressDelay: Int = 3000, customLongPressCallback: () -> Unit) {
        viewBinding.toolbar.menuTitle.onCustomLongPress(longPressDelay, customLongPressCallback)
        viewBinding.toolbar.menuSubtitle.onCustomLongPress(longPressDelay, customLongPressCallback)
    }

    fun setOnToolbarClickListener(onToolbarClickListener: (view: View) -> Unit) {
        // Both views share one listener; the view argument tells the caller which one was clicked.
        viewBinding.toolbar.menuTitle.setOnClickListener { view: View -> onToolbarClickListener(view) }
        viewBinding.toolbar.menuSubtitle.setOnClickListener { view: View -> onToolbarClickListener(view) }
    }

    lateinit var viewModel: V

    /**
     * T is reified so its class can be passed to ViewModelProvider, which scopes the instance to
     * this activity. Only BaseViewModel instances are stored in viewModel and get the base
     * observers; body runs for every type.
     */
    internal inline fun <reified T : ViewModel> withViewModel(body: T.() -> Unit): T {
        return ViewModelProvider(this)[T::class.java].also {
            if (it is BaseViewModel<*>) {
                @Suppress("UNCHECKED_CAST")
                viewModel = it as V
                initBaseModelObservers()
            }
            body(it)
        }
    }

    /**
     * Requires viewModel to be set. All five observers are bound to this activity's lifecycle, and
     * a null event or null content is ignored.
     */
    fun initBaseModelObservers() {
        viewModel.errorMessage.observe(this) {
            it?.contentIfNotHandled?.let {
                displayPeldarioError(it)
            }
        }
        viewModel.message.observe(this) {
            it?.contentIfNotHandled?.let {
                showMessage(it)
            }
        }
        viewModel.messageRes.observe(this) {
            it?.contentIfNotHandled?.let {
                showMessage(it)
            }
        }
        // Only a true value acts; the overlay is removed by the timer in showScanErrorLayout, not
        // by a false value.
        viewModel.showScanErrorLayout.observe(this) {
            it?.contentIfNotHandled?.let { shouldShow ->
                if (shouldShow) {
                    showScanErrorLayout()
                }
            }
        }
        viewModel.progressVisible.observe(this) {
            it?.contentIfNotHandled?.let { shouldShow ->
                if (shouldShow) showLoading() else hideLoading()
            }
        }
    }

    fun showLoading() {
        getProgressIndicatorView()?.run {
            visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        getProgressIndicatorView()?.run {
            visibility = View.GONE
        }
    }

    /**
     * The overlay appears at once. After 300 ms on the main thread it is dismissed, the device
     * vibrates for 500 ms and tone 44 plays for 300 ms.
     */
    fun showScanErrorLayout() {
        val errorFragment = BarcodeScanErrorRedFragment().apply {
            show(supportFragmentManager)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // Allowing state loss keeps the dismissal from failing if the activity has saved its
            // state during the delay.
            errorFragment.dismissAllowingStateLoss()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(500)
            }
            try {
                if (toneGenerator == null) {
                    // 100 is the top of ToneGenerator's volume range.
                    toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
                }
                toneGenerator?.startTone(44, 300)
            } catch (e: Exception) {
                // The error tone is optional; failures are ignored
            }
        }, 300)
    }

    fun displayPeldarioError(peldarioError: PeldarioError) {
        // A null titleId gives a dialog with no title.
        val title: String? = peldarioError.titleId?.let { getString(it) }
        // Precedence is trailingMessage formatted into the resource, then server JSON, then the
        // default error with the request id appended, e.g. "<default text> (42)".
        // peldarioError.message is used only when messageId is null.
        var message: String? = peldarioError.messageId?.let {
            when {
                peldarioError.trailingMessage != null -> {
                    // For example, a resource "Item %s missing" with trailingMessage "A1" yields
                    // "Item A1 missing".
                    String.format(getString(it), peldarioError.trailingMessage)
                }
                peldarioError.serverJsonMessage != null -> {
                    ErrorHandler.getErrorMessageFromServerJsonMessage(
                        this,
                        peldarioError.serverJsonMessage,
                        peldarioError.requestId
                    )
                }
                it == R.string.api_default_error -> {
                    "${getString(it)} (${peldarioError.requestId})"
                }
                else -> getString(it)
            }
        } ?: peldarioError.message

        // The analytics log falls back to the shown title and message when no explicit log text is
        // supplied.
        val errorLog1: String? = peldarioError.errorLog1 ?: title
        val errorLog2: String? = peldarioError.errorLog2 ?: message

        val bundle = Bundle().apply {
            putInt("PELDARIO_ERROR_USER_ID", peldarioError.userId)
            putInt("PELDARIO_ERROR_TENANT_ID", peldarioError.tenantId)
            putString("PELDARIO_ERROR_REQUEST_ID", peldarioError.requestId)
            putString("PELDARIO_ERROR_LOG1", errorLog1)
            putString("PELDARIO_ERROR_LOG2", errorLog2)
        }

        FirebaseAnalytics.getInstance(this)
            .logEvent("PELDARIO_ERROR_EVENT", bundle)

        // The dialog has one OK button and also closes on an outside touch; message may be null
        // here.
        MaterialDialog(this).show {
            title?.let { title(text = it) }
            message(text = message)
            cancelOnTouchOutside(true)
            positiveButton(android.R.string.ok)
        }
    }

    fun showMessage(message: String?) {
        // A null message still gives feedback by showing the default API error text.
        if (message != null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(this, getString(R.string.api_default_error), Toast.LENGTH_SHORT).show()
    }

    fun showMessage(resId: Int) {
        showMessage(getString(resId))
    }

    fun hideKeyboard() {
        // With no focused view there is no window token, so nothing happens.
        currentFocus?.let { view ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Key events from physical devices (e.g. barcode scanners) are routed to the scanning
    // fragments unless a text input currently has focus.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val currentFocusedView = currentFocus

        // Events with no source device go through normal dispatch.
        if (event.device == null) return super.dispatchKeyEvent(event)

        // Virtual devices, such as software keyboards, are never treated as scanner input.
        if (event.device.isVirtual) return super.dispatchKeyEvent(event)

        val currentDestination = navController.currentDestination

        return when {
            // The barcode field and the login fields keep normal typing, so scanner keys reach
            // them as text.
            currentFocusedView is BarcodeInputView -> super.dispatchKeyEvent(event)
            currentFocusedView != null && currentFocusedView.id == R.id.txtUser -> super.dispatchKeyEvent(event)
            currentFocusedView != null && currentFocusedView.id == R.id.txtPassword -> super.dispatchKeyEvent(event)
            // The fragment is found by type among the nav host's children. If none is found, the
            // event is dropped. super is skipped in this branch, so views never see the key.
            currentDestination?.id == R.id.pickingOrderFragment -> {
                (navHostFragment.childFragmentManager.fragments
                    .firstOrNull { it is PickingOrderFragment } as? BaseViewModelFragment<*, *>)
                    ?.registerBarcodeScanEvent(event)
                false
            }
            // Same handling as the picking branch, for the returns home screen.
            currentDestination?.id == R.id.homeReturnsFragment -> {
                (navHostFragment.childFragmentManager.fragments
                    .firstOrNull { it is HomeReturnsFragment } as? BaseViewModelFragment<*, *>)
                    ?.registerBarcodeScanEvent(event)
                false
            }
            else -> {
                // On every other destination, physical-device keys without a focused text input
                // are consumed without reaching any view.
                false
            }
        }
    }

    /**
     * A null id hides the banner; otherwise it is shown with that id's text.
     */
    fun showTipsBanner(bannerId: TipsBanner.BannerId?) {
        bannerId?.let {
            tipsBanner.visibility = View.VISIBLE
            tipsBanner.setTipsBannerText(it)
        } ?: run {
            tipsBanner.visibility = View.GONE
        }
    }

    /**
     * The support action bar shows the up arrow with an empty title, leaving the text to the
     * binding's own title views.
     */
    protected fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle("")
    }

    private fun showSnackBar(string: String) {
        val snack = Snackbar.make(findViewById<View>(android.R.id.content)!!, string, Snackbar.LENGTH_SHORT)
        val view = snack.view
        val tv = view.findViewById<TextView>(R.id.snackbar_text)
        tv?.setTextColor(ContextCompat.getColor(this, R.color.white))
        snack.show()
    }

}
