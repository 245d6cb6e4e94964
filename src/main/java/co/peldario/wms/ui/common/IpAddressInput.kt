package co.peldario.wms.ui.common

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import co.peldario.wms.databinding.ViewIpAddressInputBinding

/** An IPv4 address typed in four fields of up to three digits; a full field moves on to the next. */
class IpAddressInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewIpAddressInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val fields = listOf(binding.input1, binding.input2, binding.input3, binding.input4)

    init {
        fields.forEachIndexed { index, field ->
            field.inputType = InputType.TYPE_CLASS_NUMBER
            field.filters = arrayOf(InputFilter.LengthFilter(3))
            field.doAfterTextChanged { text ->
                if (text?.length == 3 && field.hasFocus()) fields.getOrNull(index + 1)?.requestFocus()
            }
        }
    }

    /** The four fields joined with dots; empty while a field is empty or above 255. */
    fun getIpAddress(): String {
        val parts = fields.map { it.text.toString().toIntOrNull() }
        return if (parts.all { it != null && it <= 255 }) parts.joinToString(".") else ""
    }

    fun setIpAddress(ip: String) {
        val parts = ip.split('.')
        fields.forEachIndexed { index, field -> field.setText(parts.getOrNull(index).orEmpty()) }
    }
}
