/*
 * Binds one product row of the returned order: name, barcode, type, sent and received quantities,
 * SKU and article number. The background is highlighted when selected is true.
 */
package co.peldario.wms.ui.returns.selectedorderreturn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewSelectedOrderReturnItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A product of the returned order: quantity sent and received back; highlighted when a search matched it. */
class SelectedOrderReturnItem(
    val productId: Int,
    private val name: String,
    private val barcode: String,
    private val productType: String,
    private val quantitySent: Int,
    private val quantityReceived: Int,
    private val selected: Boolean,
    private val sku: String?,
    private val articleNumber: String?
) : AbstractBindingItem<ViewSelectedOrderReturnItemBinding>() {

    /**
     * Uses a fixed id resource as the view type instead of the layout id, so every row of this
     * class shares that view type.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_42

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewSelectedOrderReturnItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewSelectedOrderReturnItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.itemTitle.text = name
        binding.barcodeTextView.text = barcode
        binding.typeTextView.text = productType
        // Quantities show as plain integers. Example: 5 sent and 2 received display as "5" and
        // "2".
        binding.quantitySentTextView.text = quantitySent.toString()
        binding.quantityReceivedTextView.text = quantityReceived.toString()
        binding.productSku.text = sku
        binding.productArticleNumber.text = articleNumber
        // A null or empty article number hides both the value and its title label.
        binding.productArticleNumber.isVisible = !articleNumber.isNullOrEmpty()
        binding.productArticleNumberTitle.isVisible = !articleNumber.isNullOrEmpty()
        // The background is set on every bind, for either state, so a recycled row never keeps the
        // other highlight.
        binding.mainLayout.setBackgroundResource(if (selected) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }
}
