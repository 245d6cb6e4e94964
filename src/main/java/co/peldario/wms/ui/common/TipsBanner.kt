package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewTipsBannerBinding

/**
 * A hint shown above a screen. "Got it" hides it; with "Don't show again" ticked that banner stays
 * hidden on this device from then on.
 */
class TipsBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class BannerId(@StringRes val text: Int) {
        ACCEPT_PICKING(R.string.tips_accept_picking),
        ACCEPT_PACKING(R.string.tips_accept_packing),
        ACCEPT_MOVEMENT(R.string.tips_accept_movement)
    }

    private val binding = ViewTipsBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val prefs = context.getSharedPreferences("tips_banner", Context.MODE_PRIVATE)
    private var bannerId: BannerId? = null

    /** Called with the banner "Got it" hid. */
    var onDismissListener: ((BannerId) -> Unit)? = null

    init {
        binding.gotIt.setOnClickListener {
            bannerId?.let {
                if (binding.checkBox.isChecked) prefs.edit().putBoolean(it.name, true).apply()
                onDismissListener?.invoke(it)
            }
            visibility = View.GONE
        }
    }

    fun setTipsBannerText(bannerId: BannerId) {
        this.bannerId = bannerId
        binding.checkBox.isChecked = false
        binding.bannerText.setText(bannerId.text)
        if (prefs.getBoolean(bannerId.name, false)) visibility = View.GONE
    }
}
