package co.peldario.wms.ui.common

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.peldario.wms.databinding.MergeViewBarcodeScannerViewBinding

/**
 * The field a barcode is scanned (the hardware scanner types it and presses Enter) or typed into.
 * On Enter the code goes to the listener and the field is emptied. With a GS1 identifier set, a
 * GS1 element string yields only that element, e.g. for "01" the GTIN of
 * "(01)04012345678901(10)LOT7" is "4012345678901".
 */
class BarcodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = MergeViewBarcodeScannerViewBinding.inflate(LayoutInflater.from(context), this)
    private var owner: LifecycleOwner? = null
    private var barcodeScannedListener: ((String) -> Unit)? = null
    private var clearSearchListener: (() -> Unit)? = null
    private var suggestedLocationListener: (() -> Unit)? = null
    private var gs1Identifier: String? = null

    init {
        orientation = HORIZONTAL
        binding.barcodeInputView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        binding.barcodeInputView.inputType = InputType.TYPE_CLASS_TEXT
        binding.barcodeInputView.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.barcodeInputView.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_ENTER) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_DOWN) submit()
            true
        }
        binding.barcodeInputView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) submit()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        binding.btnStartReading.setOnClickListener { requestFocusInput() }
        binding.btnClearSearch.setOnClickListener {
            binding.barcodeInputView.setText("")
            clearSearchListener?.invoke()
        }
        binding.btnSuggestedLocation.setOnClickListener { suggestedLocationListener?.invoke() }
        binding.btnClearSearch.visibility = View.GONE
        binding.btnLoadingUnitScanner.visibility = View.GONE
        binding.btnSuggestedCode.visibility = View.GONE
        binding.btnSuggestedLocation.visibility = View.GONE
    }

    private fun submit() {
        val text = binding.barcodeInputView.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        binding.barcodeInputView.setText("")
        binding.barcodeInputView.error = null
        // Scans are dropped while the screen that listens is not shown.
        if (owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == false) return
        barcodeScannedListener?.invoke(gs1Identifier?.let { GS1.element(text, it) } ?: text)
    }

    /** listener gets each scanned or typed code while owner is started. */
    fun setBarcodeScannedListener(owner: LifecycleOwner, listener: (String) -> Unit) {
        this.owner = owner
        barcodeScannedListener = listener
    }

    /** The GS1 application identifier whose element a GS1 barcode is reduced to ("01", "10", "21"). */
    fun setGS1Identifier(identifier: String) {
        gs1Identifier = identifier
    }

    fun requestFocusInput() {
        binding.barcodeInputView.requestFocus()
    }

    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.barcodeInputView.windowToken, 0)
    }

    /** Shows code in the field, e.g. the lot already chosen. */
    fun setBarcode(code: String) {
        binding.barcodeInputView.setText(code)
        binding.barcodeInputView.setSelection(code.length)
    }

    fun setHint(hint: String?) {
        binding.barcodeInputView.hint = hint
    }

    fun setNumericKeyboard() {
        binding.barcodeInputView.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setError(error: String?) {
        binding.barcodeInputView.error = error
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.barcodeInputView.isEnabled = enabled
        binding.btnStartReading.isEnabled = enabled
        binding.btnClearSearch.isEnabled = enabled
        binding.btnSuggestedLocation.isEnabled = enabled
    }

    /** The clear button empties the field, then calls listener. */
    fun setClearSearchListener(listener: () -> Unit) {
        clearSearchListener = listener
    }

    fun showClearSearchButton(show: Boolean) {
        binding.btnClearSearch.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSuggestedLocationListener(listener: () -> Unit) {
        suggestedLocationListener = listener
    }

    fun showSuggestedLocationButton(show: Boolean) {
        binding.btnSuggestedLocation.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Marks the field as one for loading-unit barcodes. */
    fun showBtnLoadingUnitScanner(show: Boolean) {
        binding.btnLoadingUnitScanner.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Reading GS1 element strings: "(01)…(10)…" as printed, or raw with FNC1 as the GS character. */
    internal object GS1 {
        private const val GS = '\u001D'

        // Application identifiers of fixed length (identifier + data); all others end at GS or at the end.
        private val FIXED = mapOf(
            "00" to 20, "01" to 16, "02" to 16, "11" to 8, "12" to 8, "13" to 8, "15" to 8, "16" to 8, "17" to 8, "20" to 4,
            // measures: four-digit identifiers 31nn to 36nn with six digits
            "31" to 10, "32" to 10, "33" to 10, "34" to 10, "35" to 10, "36" to 10
        )

        /** The element of identifier in code, or null when code is no GS1 string holding it. */
        fun element(code: String, identifier: String): String? {
            val elements = (if (code.startsWith("(")) printed(code) else raw(code)) ?: return null
            val value = elements[identifier] ?: return null
            // A GTIN-14 padded with a zero is the EAN-13 that product barcodes hold.
            return if ((identifier == "01" || identifier == "02") && value.length == 14 && value[0] == '0') value.substring(1) else value
        }

        private fun printed(code: String): Map<String, String>? =
            Regex("""\((\d{2,4})\)([^(]*)""").findAll(code).associate { it.groupValues[1] to it.groupValues[2] }.takeIf { it.isNotEmpty() }

        private fun raw(code: String): Map<String, String>? {
            var rest = code.removePrefix("]C1").removePrefix("]d2").removePrefix("]Q3").trimStart(GS)
            val marked = rest.length != code.length || code.contains(GS)
            // Unmarked, only a string opening with an SSCC or GTIN counts as GS1, so that a plain
            // code starting with "10" or an EAN-13 stays whole.
            if (!marked && rest.take(2) !in listOf("00", "01", "02")) return null
            val elements = mutableMapOf<String, String>()
            while (rest.isNotEmpty()) {
                val ai = rest.take(2)
                val length = FIXED[ai]
                if (length != null) {
                    if (rest.length < length || !rest.take(length).all { it.isDigit() }) return null
                    val aiLength = if (length == 10) 4 else 2
                    elements[rest.take(aiLength)] = rest.substring(aiLength, length)
                    rest = rest.substring(length).trimStart(GS)
                } else {
                    if (rest.length < 3 || !ai.all { it.isDigit() }) return null
                    val end = rest.indexOf(GS).let { if (it < 0) rest.length else it }
                    elements[ai] = rest.substring(2, end)
                    rest = rest.substring(end).trimStart(GS)
                }
            }
            return elements
        }
    }
}
