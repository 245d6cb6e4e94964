/*
 * Renders one row in the list of an accepted replenishment order using FastAdapter. bindView reads
 * the wrapped ReplenishmentOrderItem into the view binding and picks the title and location code
 * by whether the item is open. Whoever builds the row supplies onMenu, which receives the bound
 * item when the menu button is tapped.
 */
package co.peldario.wms.ui.replenishment.sourcelocationfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.ViewSourceLocationItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Row of an item of the accepted order: an open item shows where it is picked from, a picked one
 * where it goes; picked / requested quantity; a stored one is ticked. The menu button calls onMenu.
 */
class SourceLocationItem(
    val replenishmentOrderItem: ReplenishmentOrderItem,
    private val onMenu: (ReplenishmentOrderItem) -> Unit
) : AbstractItem<SourceLocationItem.ViewHolder>() {

    /**
     * The layout id also serves as the view type, so all rows of this class share one view type
     * and reuse each other's holders.
     */
    override val type: Int get() = R.layout.view_source_location_item

    override val layoutRes: Int get() = R.layout.view_source_location_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val item = replenishmentOrderItem
        // Only "open" counts as open. Any other state, including taken and stored, shows the
        // destination under the "to" title.
        val open = item.state == SourceLocationFragmentViewModel.STATE_OPEN
        holder.binding.run {
            val context = root.context
            productName.text = item.product.name
            productSku.text = item.product.sku
            productArticleNumber.text = item.product.articleNumber
            productArticleNumber.isVisible = item.product.articleNumber != null
            quantity.text = context.getString(R.string.replenishment_taken_of_requested, item.takenQuantity, item.requestedQuantity)
            locationTitle.setText(if (open) R.string.replenishment_from else R.string.replenishment_to)
            // With no origin or destination, the code is null and the location text stays empty.
            location.text = (if (open) item.originLocation else item.destinationLocation)?.code
            // The loading unit title, icon and code are shown together, and only when the item has
            // a loading unit code.
            loadingUnitTitleLayout.isVisible = item.loadingUnitCode != null
            loadingUnitIcon.isVisible = item.loadingUnitCode != null
            loadingUnitCode.isVisible = item.loadingUnitCode != null
            loadingUnitCode.text = item.loadingUnitCode
            // A stored row shows the tick and hides the menu. Every other state shows the menu and
            // hides the tick.
            imgIndicator.isVisible = item.state == "stored"
            imgIndicator.setImageResource(R.drawable.ic_action_done)
            imgMenu.isVisible = item.state != "stored"
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows, not the one it showed before.
            imgMenu.setOnClickListener { onMenu(item) }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewSourceLocationItemBinding = ViewSourceLocationItemBinding.bind(view)
    }
}
