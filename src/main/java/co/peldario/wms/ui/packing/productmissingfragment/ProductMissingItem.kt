/*
 * One row of the product-missing list. Only missingQty can change, so setMissingQuantity updates
 * the row in place and rebinds it without rebuilding the list.
 */
package co.peldario.wms.ui.packing.productmissingfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewProductMissingItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A packing product: requested, reported missing and available elsewhere. */
class ProductMissingItem(
    val productId: Int,
    private val productName: String,
    private val requestedQty: Int,
    var missingQty: Int,
    private val availableQty: Int
) : AbstractBindingItem<ViewProductMissingItemBinding>() {

    /**
     * Separates this row's view type from other FastAdapter items, including the cart selector
     * row.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_52

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewProductMissingItemBinding =
        ViewProductMissingItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewProductMissingItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblProductName.text = productName
        // The format takes three numbers in this order: requested, missing, available.
        binding.lblSummary.text = binding.root.context.getString(
            R.string.product_missing_summary, requestedQty, missingQty, availableQty
        )
    }
}
