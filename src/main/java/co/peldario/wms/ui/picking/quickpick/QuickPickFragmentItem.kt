/*
 * Binds one quick pick row into its view. It shows the names, the SKU, an optional article number,
 * the location code, the requested and still-missing quantity, a done mark, an optional product
 * image, and a selected or plain background. FastAdapter creates a ViewHolder per inflated view
 * and calls bindView each time the row is shown, so each visibility is decided again on every
 * bind.
 */
package co.peldario.wms.ui.picking.quickpick

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewQuickPickingOrderItemBinding
import com.mikepenz.fastadapter.items.AbstractItem
import com.squareup.picasso.Picasso

/**
 * A quick pick row: product, location, requested and still missing quantity. The product image
 * (when there is one) and the location area take their own taps.
 */
class QuickPickFragmentItem(
    val productId: Int,
    var locationId: Int,
    val productName: String,
    private val productSku: String,
    var locationCode: String,
    val requestedQuantity: Int,
    var pickedQuantity: Int,
    val imageUrl: String?,
    private val articleNumber: String?
) : AbstractItem<QuickPickFragmentItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.view_quick_picking_order_item

    /**
     * Using the layout as the view type lets every row of this layout share recycled holders.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val ctx = holder.itemView.context
        holder.productName.text = productName
        holder.productSku.text = ctx.getString(R.string.sku_placeholder, productSku)
        holder.productArticleNumber.visibility = if (articleNumber != null) View.VISIBLE else View.GONE
        holder.productArticleNumber.text = articleNumber?.let { ctx.getString(R.string.article_number_placeholder, it) }
        holder.location.text = locationCode
        holder.requestedQuantity.text = requestedQuantity.toString()
        // Missing is requested minus picked: requested 5 with 2 picked shows 3.
        holder.missingQuantity.text = (requestedQuantity - pickedQuantity).toString()
        // The done mark needs exact equality. A picked quantity above requested shows a negative
        // missing count and no mark.
        holder.imgIndicatorDone.visibility = if (requestedQuantity == pickedQuantity) View.VISIBLE else View.GONE
        holder.imgIndicator.visibility = if (imageUrl != null) View.VISIBLE else View.GONE
        // With no URL the image view is only hidden, so whatever a recycled holder loaded before
        // stays in the hidden view.
        if (imageUrl != null) Picasso.get().load(imageUrl).into(holder.imgIndicator)
        // isSelected comes from AbstractItem, so the background follows the adapter's selection
        // state.
        holder.itemMainLayout.setBackgroundResource(if (isSelected) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ViewQuickPickingOrderItemBinding.bind(view)
        val itemMainLayout = binding.itemMainLayout
        val imgIndicator = binding.imgIndicator
        val imgIndicatorDone = binding.imgIndicatorDone
        val locationLayout = binding.locationLayout
        val location = binding.location
        val productName = binding.productName
        val productSku = binding.productSku
        val productArticleNumber = binding.productArticleNumber
        val requestedQuantity = binding.requestedQuantity
        val missingQuantity = binding.missingQuantity
    }
}
