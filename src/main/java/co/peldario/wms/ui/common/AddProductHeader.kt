package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.peldario.wms.databinding.ViewAddProductHeaderBinding

/** The header of the add-quantity screens: which product is counted at which location. */
class AddProductHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewAddProductHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProduct(name: String?) {
        binding.product.text = name
    }

    fun setLocation(code: String?) {
        binding.location.text = code
    }
}
