/*
 * Binds one order line row in a FastAdapter list from an OrderDetailItemData. The row shows the
 * product's name, type, first barcode, SKU and optional article number, the expected and selected
 * counts, and an optional list of loading-unit quantities. Its background encodes the line's state
 * and is chosen again on every bind.
 */
package co.peldario.wms.ui.incoming.orderdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewOrderDetailActivityItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * An order line: expected and selected quantities, the quantity put in each new loading unit; green
 * once complete, highlighted when it just changed.
 */
class OrderDetailItem(val data: OrderDetailItemData) : AbstractBindingItem<ViewOrderDetailActivityItemBinding>() {

    /**
     * This view type id keeps these rows apart from other item types in an adapter.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_44

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewOrderDetailActivityItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewOrderDetailActivityItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val product = data.product
        binding.productName.text = product.name
        binding.type.text = CommonUtils.getProductTypeString(binding.root.context, product.managementType)
        binding.barcode.text = product.barcodes.firstOrNull()
        binding.productSku.text = product.sku
        binding.productArticleNumber.text = product.articleNumber
        binding.productArticleNumber.isVisible = !product.articleNumber.isNullOrEmpty()
        binding.productArticleNumberTitle.isVisible = !product.articleNumber.isNullOrEmpty()
        binding.quantityExpected.text = data.qtyExpected.toString()
        binding.quantitySelected.text = data.qtySelected.toString()
        // Each entry becomes a "barcode: quantity" line, in HashMap iteration order, which is not
        // fixed. A null map hides the block, while an empty map leaves it visible with no text.
        val loadingUnits = data.loadingUnitsQuantities?.map { (barcode, quantity) -> "$barcode: $quantity" }
        binding.loadingUnits.text = loadingUnits?.joinToString("\n")
        binding.loadingUnits.isVisible = loadingUnits != null
        binding.loadingUnitsTitle.isVisible = loadingUnits != null
        binding.rootLayout.setBackgroundResource(
            when {
                // Completion wins over the updated flag. Expected 5 and selected 5 is green even
                // when just changed, and selecting more than expected also counts. Expected 5 and
                // selected 3 is highlighted only if updated.
                data.qtySelected >= data.qtyExpected -> R.drawable.bg_green
                data.updated -> R.drawable.bg_item_list_selected
                else -> R.drawable.bg_item_list
            }
        )
    }
}
