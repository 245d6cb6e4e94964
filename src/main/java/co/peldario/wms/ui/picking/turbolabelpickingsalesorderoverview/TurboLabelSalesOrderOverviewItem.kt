/*
 * Draws one sales order row of the overview list with FastAdapter. The item holds the order's ids,
 * counts and flags, and its ViewHolder binds the row's views once, so bindView only copies values
 * into them. checked is a var that bindView only reads and sets no listener for, so taps on the
 * box are handled outside this class.
 */
package co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewTurboLabelSalesOrderOverviewItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A sales order of the overview: its number, the location its goods went to, a status icon
 * (imageRes) and a check box, enabled while the order can still be packed or shipped.
 */
class TurboLabelSalesOrderOverviewItem(
    val packingId: Int,
    val fulfillmentOrderId: Int,
    private val orderNumber: String,
    private val locationCode: String?,
    val imageRes: Int,
    val allBoxesPrinted: Boolean,
    val pickingItemsCount: Int,
    val pickingItemsPickedCount: Int,
    val canBeSelected: Boolean,
    var checked: Boolean
) : AbstractItem<TurboLabelSalesOrderOverviewItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.view_turbo_label_sales_order_overview_item

    /**
     * The layout resource doubles as the view type, so rows of this layout share recycled holders.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.salesOrderNum.text = orderNumber
        holder.location.text = locationCode
        // A null location hides both the value and its title; an empty string would still show
        // them.
        holder.location.visibility = if (locationCode == null) View.GONE else View.VISIBLE
        holder.locationTitle.visibility = holder.location.visibility
        holder.imgBoxesStatus.setImageResource(imageRes)
        holder.selectedCheck.isChecked = checked
        // A row that cannot be selected still shows its checked state, but its box ignores taps.
        holder.selectedCheck.isEnabled = canBeSelected
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is made once per holder, so a recycled row is rebound without looking its
         * views up again.
         */
        private val binding = ViewTurboLabelSalesOrderOverviewItemBinding.bind(view)
        val salesOrderNum = binding.salesOrderNum
        val location = binding.location
        val locationTitle = binding.locationTitle
        val imgBoxesStatus = binding.imgBoxesStatus
        val selectedCheck = binding.selectedCheck
    }
}
