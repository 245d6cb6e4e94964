package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field a barcode is scanned or typed into. While it has focus, the activity lets the
 * hardware scanner's keys reach it instead of routing them to the screen.
 */
class BarcodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
