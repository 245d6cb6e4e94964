package co.peldario.wms.ui.common

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal

/** A field for a decimal number such as a dimension; a comma counts as the decimal point. */
class DecimalEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /** The number typed, 0.0 for an empty field or one that holds no number. */
    val double: Double
        get() = text?.toString()?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0

    /** Shows value without trailing zeros: 12.0 as "12", 0.5 as "0.5". */
    fun setDouble(value: Double) {
        setText(BigDecimal(value.toString()).stripTrailingZeros().toPlainString())
    }
}
