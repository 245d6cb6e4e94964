/*
 * Binds one row of the cart selector from values the fragment computes up front. The item holds no
 * state beyond them and is rebuilt whenever the list is replaced.
 */
package co.peldario.wms.ui.packing.productmissingcartselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.databinding.ViewMissingProductCartSelectorItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A cart box: the product's quantity packed from it and reported missing; the mark once some is missing. */
class ProductMissingCartSelectorItem(
    val cartBox: CartBox,
    private val requestedQty: Int,
    private val missingQty: Int
) : AbstractBindingItem<ViewMissingProductCartSelectorItemBinding>() {

    /**
     * Distinguishes this row's view type from the other FastAdapter items.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_53

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewMissingProductCartSelectorItemBinding =
        ViewMissingProductCartSelectorItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewMissingProductCartSelectorItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = binding.root.context
        binding.cartBoxBarcode.text = cartBox.barcode
        binding.requestedQuantity.text = context.getString(R.string.product_missing_requested, requestedQty)
        binding.missingQuantity.text = context.getString(R.string.product_missing_missing, missingQty)
        // A count of zero or less hides the mark.
        binding.imgIndicator.isVisible = missingQty > 0
    }
}
