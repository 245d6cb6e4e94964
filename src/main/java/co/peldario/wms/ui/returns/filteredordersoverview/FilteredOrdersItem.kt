/*
 * Binds one matched sales order into a list row: the order number, the client name, the formatted
 * delivery date and two newline-separated blocks of product names. One block holds the searched
 * products and the other the rest.
 */
package co.peldario.wms.ui.returns.filteredordersoverview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.databinding.ViewFilteredOrdersFragmentItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A matched sales order: number, client, date, the searched products and the others. */
class FilteredOrdersItem(
    val salesOrder: SalesOrder,
    private val filteredProducts: List<String>,
    private val otherProducts: List<String>
) : AbstractBindingItem<ViewFilteredOrdersFragmentItemBinding>() {

    /**
     * The layout id doubles as this item's view type in the adapter.
     */
    override val type: Int = R.layout.view_filtered_orders_fragment_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewFilteredOrdersFragmentItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewFilteredOrdersFragmentItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.orderNumber.text = salesOrder.orderNum
        // An order with no client sets null text, so the label shows nothing.
        binding.clientName.text = salesOrder.thirdParty?.name
        binding.date.text = CommonUtils.formatDisplayDateFromStringOnlyDate(salesOrder.deliveryDate)
        binding.filteredProducts.text = filteredProducts.joinToString("\n")
        // Each product block is hidden when its list is empty. Example: an order or customer
        // search matches no products, so only the block of other products shows.
        binding.filteredProducts.isVisible = filteredProducts.isNotEmpty()
        binding.otherProducts.text = otherProducts.joinToString("\n")
        binding.otherProducts.isVisible = otherProducts.isNotEmpty()
    }
}
