package co.peldario.wms.ui.incoming.loadingunitviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import co.peldario.wms.databinding.ViewLoadingUnitBinding

/** A loading unit as a card: its type and label, with optional print and info buttons. */
class LoadingUnitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewLoadingUnitBinding.inflate(LayoutInflater.from(context), this, true)
    private var type = ""
    private var label = ""

    fun setData(type: String, label: String, printVisible: Boolean, infoVisible: Boolean = true) {
        this.type = type
        this.label = label
        binding.loadintUnitType.text = type
        binding.loadintUnitLabel.text = label
        binding.printButton.isVisible = printVisible
        setInfoBoxVisible(infoVisible)
    }

    fun setInfoBoxVisible(visible: Boolean) {
        binding.infoBox.isVisible = visible
    }

    /** Called with the unit's label when its print button is tapped. */
    fun setOnLoadingUnitViewPrintListener(listener: (String) -> Unit) {
        binding.printButton.setOnClickListener { listener(label) }
    }

    /** Called with the unit's type and label when its info button is tapped. */
    fun setOnLoadingUnitViewInfoListener(listener: (String, String) -> Unit) {
        binding.infoBox.setOnClickListener { listener(type, label) }
    }
}
