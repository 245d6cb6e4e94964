/*
 * A FastAdapter row for the order preview list. bindView copies the wrapped item's product,
 * requested quantity, origin and destination codes, and loading unit code into the view binding.
 * No listeners are set, so the rows only display data.
 */
package co.peldario.wms.ui.replenishment.splitreplenishmentfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.ViewSplitReplenishmentItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** Row of an order item: product, quantity, origin and destination, the loading unit it is on. */
class SplitReplenishmentItem(val replenishmentOrderItem: ReplenishmentOrderItem) :
    AbstractItem<SplitReplenishmentItem.ViewHolder>() {

    /**
     * The layout id is also the view type, so all rows of this class share holders.
     */
    override val type: Int get() = R.layout.view_split_replenishment_item

    override val layoutRes: Int get() = R.layout.view_split_replenishment_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val item = replenishmentOrderItem
        holder.binding.run {
            productName.text = item.product.name
            productSku.text = item.product.sku
            productArticleNumber.text = item.product.articleNumber
            productArticleNumber.isVisible = item.product.articleNumber != null
            // Shows the requested quantity as a plain number, without the taken count that the
            // source location row adds.
            quantity.text = item.requestedQuantity.toString()
            location.text = item.originLocation?.code
            destination.text = item.destinationLocation?.code
            // Only the title layout is toggled. The code text is set even when it is null, which
            // leaves it empty.
            loadingUnitTitleLayout.isVisible = item.loadingUnitCode != null
            loadingUnitCode.text = item.loadingUnitCode
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewSplitReplenishmentItemBinding = ViewSplitReplenishmentItemBinding.bind(view)
    }
}
