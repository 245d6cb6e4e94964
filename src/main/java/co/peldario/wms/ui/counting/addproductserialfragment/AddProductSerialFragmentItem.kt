/*
 * A FastAdapter row that binds one counted serial number and the names of its reason codes into
 * the view_add_product_serial_item layout. The batch id and reason list stay public, unlike the
 * serial number and the flag.
 */
package co.peldario.wms.ui.counting.addproductserialfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.databinding.ViewAddProductSerialItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * One counted serial number with the reasons given for it. Reasons and their edit button show
 * only when reason codes are enabled.
 */
class AddProductSerialFragmentItem(
    val batchId: Int,
    private val serialNumber: String,
    val reasonCodes: List<ReasonCode>?,
    private val reasonCodesEnabled: Boolean
) : AbstractItem<AddProductSerialFragmentItem.ViewHolder>() {

    /**
     * The layout id doubles as the view type, so every row of this class shares one view type and
     * one pool of recycled holders.
     */
    override val type: Int
        get() = R.layout.view_add_product_serial_item

    override val layoutRes: Int
        get() = R.layout.view_add_product_serial_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            lblTitle.text = serialNumber
            // A null or empty reason list gives empty text; reasons named A and B give "A, B".
            reasons.text = reasonCodes.orEmpty().joinToString(", ") { it.name }
            // Set on every bind, both ways, because a recycled holder keeps the visibility left by
            // the row it showed before.
            reasonsLayout.isVisible = reasonCodesEnabled
            editReasons.isVisible = reasonCodesEnabled
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewAddProductSerialItemBinding = ViewAddProductSerialItemBinding.bind(view)
    }
}
