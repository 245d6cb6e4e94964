package co.peldario.wms.ui.incoming.calendar.incomingdaydetailfragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.databinding.ViewIncomingDayDetailItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A purchase order: its number and supplier, marked when it is a return. */
class IncomingDayDetailItem(val order: Order) : AbstractBindingItem<ViewIncomingDayDetailItemBinding>() {

    override val type: Int = R.layout.view_incoming_day_detail_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewIncomingDayDetailItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewIncomingDayDetailItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblTitle.text = order.orderNumber
        binding.lblSupplier.text = order.thirdParty.name
        binding.returnLabel.isVisible = order.isReturnOrderType
    }
}
