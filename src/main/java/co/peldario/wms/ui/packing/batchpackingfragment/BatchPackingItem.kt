/*
 * One product row of a packing in the batch packing list. It shows packed over requested quantity,
 * a check mark when the product is fully packed, and a selected background taken from the
 * FastAdapter selection state.
 */
package co.peldario.wms.ui.packing.batchpackingfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.peldario.wms.R
import co.peldario.wms.databinding.ViewMultiplePackingItemBinding

import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A product of the current packing with its packed and requested quantity. */
class BatchPackingItem(
    val productId: Int,
    private val productText: String,
    private val requestedQuantity: Int,
    private val packedQuantity: Int
) : AbstractBindingItem<ViewMultiplePackingItemBinding>() {

    /**
     * The layout id serves as the view type.
     */
    override val type: Int = R.layout.view_multiple_packing_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewMultiplePackingItemBinding =
        ViewMultiplePackingItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewMultiplePackingItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblProductName.text = productText
        // For example, 2 units packed of 5 requested shows 2/5.
        binding.lblSummary.text = "$packedQuantity/$requestedQuantity"
        // The check mark shows once every requested unit is packed.
        binding.imgIndicator.visibility = if (packedQuantity >= requestedQuantity) View.VISIBLE else View.GONE
        // isSelected comes from FastAdapter's selection, so the background follows whichever row
        // the adapter marks as selected.
        binding.rowLayout.setBackgroundResource(if (isSelected) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }
}
