/*
 * Shows one item of a manual movement in a FastAdapter row, with the origin or the destination
 * chosen by whether the item's state is stored. The row keeps the ReplenishmentOrderItem so the
 * fragment's click listener can hand it to the view model.
 */
package co.peldario.wms.ui.replenishment.manualmovementfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.ViewManualMovementItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** Row of a manual movement's item: product and quantity, where it was taken from or, once stored, where it went. */
class ManualMovementItem(val replenishmentOrderItem: ReplenishmentOrderItem) : AbstractItem<ManualMovementItem.ViewHolder>() {

    override val type: Int get() = R.layout.view_manual_movement_item

    override val layoutRes: Int get() = R.layout.view_manual_movement_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val item = replenishmentOrderItem
        // Any state other than stored, such as taken, shows the origin under the from title.
        val stored = item.state == "stored"
        holder.binding.run {
            productName.text = item.product.name
            productSku.text = item.product.sku
            productArticleNumber.text = item.product.articleNumber
            productArticleNumber.isVisible = item.product.articleNumber != null
            quantity.text = item.takenQuantity.toString()
            locationTitle.setText(if (stored) R.string.replenishment_to else R.string.replenishment_from)
            // The safe call gives an empty text when the chosen location is null.
            location.text = (if (stored) item.destinationLocation else item.originLocation)?.code
            imgIndicator.isVisible = stored
            // The icon is set on every bind, but only stored items show it.
            imgIndicator.setImageResource(R.drawable.ic_action_done)
            // The shared layout's suggested-location button is never shown on this screen.
            btnSuggestedLocation.isVisible = false
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewManualMovementItemBinding = ViewManualMovementItemBinding.bind(view)
    }
}
