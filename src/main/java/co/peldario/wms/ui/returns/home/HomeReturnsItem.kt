/*
 * Binds one found sales order into a returns home row: the order number as the title, then the
 * client name, the formatted delivery date and a return icon.
 */
package co.peldario.wms.ui.returns.home

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.salesorder.SalesOrder
import co.peldario.wms.databinding.ViewHomeReturnsFragmentItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic

/** A found sales order: its number, client and delivery date. */
class HomeReturnsItem(val salesOrder: SalesOrder) : AbstractBindingItem<ViewHomeReturnsFragmentItemBinding>() {

    override val type: Int = R.layout.view_home_returns_fragment_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewHomeReturnsFragmentItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewHomeReturnsFragmentItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblTitle.text = salesOrder.orderNum
        // The row's SKU and article number labels are reused here for the client name and the
        // delivery date.
        binding.lblSku.text = salesOrder.thirdParty?.name
        binding.lblProductArticleNumber.text = CommonUtils.formatDisplayDateFromStringOnlyDate(salesOrder.deliveryDate)
        // A new icon drawable is built on every bind.
        binding.imgIcon.setImageDrawable(
            IconicsDrawable(binding.root.context).icon(MaterialDesignIconic.Icon.gmi_assignment_return)
        )
    }
}
