/*
 * Renders one NewIncomingItemData as a list row showing the product's name, type, first barcode,
 * SKU, optional article number, quantity so far and the joined serials, highlighting the row when
 * it has just changed.
 */
package co.peldario.wms.ui.incoming.incomingturboscanactivity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewNewIncomingFragmentItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A product received without an order: quantity so far and its serial numbers. */
class NewIncomingItem(val data: NewIncomingItemData) : AbstractBindingItem<ViewNewIncomingFragmentItemBinding>() {

    /**
     * FastAdapter uses this id as the row's view type when it recycles views.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_45

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewNewIncomingFragmentItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewNewIncomingFragmentItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val product = data.product
        binding.itemTitle.text = product.name
        binding.typeTextView.text = CommonUtils.getProductTypeString(binding.root.context, product.managementType)
        // A product with no barcodes shows an empty barcode.
        binding.barcodeTextView.text = product.barcodes.firstOrNull()
        binding.productSku.text = product.sku
        binding.productArticleNumber.text = product.articleNumber
        // The article number and its title are hidden together when the article number is null or
        // empty.
        binding.productArticleNumber.isVisible = !product.articleNumber.isNullOrEmpty()
        binding.productArticleNumberTitle.isVisible = !product.articleNumber.isNullOrEmpty()
        binding.quantityTextView.text = data.qtySelected.toString()
        // Serials are joined with commas, so ["S1", "S2"] shows as "S1, S2". The serials and their
        // title are hidden when the list is empty.
        binding.barcodeNumbers.text = data.batches.joinToString(", ")
        binding.barcodeNumbers.isVisible = data.batches.isNotEmpty()
        binding.barcodeNumbersTitle.isVisible = data.batches.isNotEmpty()
        // Every bind sets one of the two backgrounds, so a recycled view does not keep the
        // highlight of a row it showed before.
        binding.mainLayout.setBackgroundResource(if (data.updated) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }
}
