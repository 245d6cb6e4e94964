package co.peldario.wms.ui.packing.selectlotserialbatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.peldario.wms.R
import co.peldario.wms.databinding.ViewSelectBatchBinding
import co.peldario.wms.ui.common.QuantityInputEditText

import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * A lot or serial of the product in one packing, with the quantity to pack (1 to what is still
 * open in that packing).
 */
class SelectLotSerialBatchFragmentItem(
    val packingId: Int,
    val batchId: Int,
    val batchCode: String,
    private val packingSequenceNumber: String,
    private val openQuantity: Int
) : AbstractBindingItem<ViewSelectBatchBinding>(), QuantityInputEditText.OnValueChangeListener {

    var selectedQuantity: Int = openQuantity
        private set

    override val type: Int = R.layout.view_select_batch

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewSelectBatchBinding =
        ViewSelectBatchBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewSelectBatchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblBatchCode.text = "$batchCode ($packingSequenceNumber)"
        binding.inputQuantityEditText.setMinMax(1, openQuantity)
        binding.inputQuantityEditText.setValueNoListener(selectedQuantity)
        binding.inputQuantityEditText.setOnValueChangeListener(this)
        // A serial is always one unit, so there is nothing to choose.
        binding.inputQuantityEditText.visibility = if (openQuantity > 1) View.VISIBLE else View.GONE
        binding.selectLotBatchItem.setBackgroundResource(if (isSelected) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }

    override fun onValueChanged(value: Int) {
        selectedQuantity = value
    }
}
