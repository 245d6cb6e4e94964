/*
 * Renders one replenishment order as a FastAdapter row. The adapter creates a ViewHolder, which
 * binds the generated view binding once, and bindView then fills the title, sequence number, type,
 * merchants, the optional check box and a freshly built column of product lines. isChecked is the
 * one property of the item that is reassigned after construction. It lives on the item and not on
 * the recycled view, so a box scrolled out and back shows the value the user left.
 */
package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewReplenishmentTaskItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Row of one replenishment order: sequence number, type, merchants and one line per product with
 * its quantity. The check box, shown when orders can be merged into a batch, sets isChecked.
 */
class HomeReplenishmentItem(
    private val context: Context,
    val replenishmentOrderId: Int,
    private val sequenceNumber: String?,
    private val orderType: String?,
    private val products: List<ProductToSkuToArticleNumberToQuantity>,
    private val showCheckBox: Boolean,
    private val merchantNames: String?
) : AbstractItem<HomeReplenishmentItem.ViewHolder>() {

    /**
     * Kept on the item so the value survives view recycling: bindView copies it to the box, and
     * the box's listener writes it back.
     */
    var isChecked: Boolean = false

    /**
     * type and layoutRes share the layout id, so FastAdapter treats every row of this class as one
     * view type.
     */
    override val type: Int
        get() = R.layout.view_replenishment_task_item

    override val layoutRes: Int
        get() = R.layout.view_replenishment_task_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            lblTitle.setText(R.string.replinishment)
            lblSequenceNumber.text = sequenceNumber
            lblType.text = orderType
            // Label and value are hidden together when no merchant names are given. A null text
            // then leaves the hidden view empty.
            merchantsTitle.isVisible = merchantNames != null
            merchants.isVisible = merchantNames != null
            merchants.text = merchantNames
            // The listener is cleared first so that restoring a recycled box reports nothing.
            itemCheckBox.setOnCheckedChangeListener(null)
            itemCheckBox.isChecked = isChecked
            itemCheckBox.isVisible = showCheckBox
            itemCheckBox.setOnCheckedChangeListener { _, checked -> isChecked = checked }
            // A recycled holder still holds the previous order's product lines, so they are
            // removed before the new column is added.
            productsLayout.removeAllViews()
            productsLayout.addView(createProductLines())
        }
    }

    /**
     * Builds one horizontal row per product (the default LinearLayout orientation), with the name
     * text taking all remaining width through width 0 and weight 1, followed by the quantity. An
     * empty product list yields an empty vertical layout.
     */
    private fun createProductLines() = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        products.forEach { product ->
            addView(LinearLayout(context).apply {
                addView(TextView(context).apply {
                    // SKU and name are passed to the string resource in that argument order.
                    text = context.getString(R.string.replenishment_product_line, product.productSku, product.productName)
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply {
                    text = product.quantity.toString()
                    // A fixed width keeps quantities in one column.
                    width = context.resources.getDimensionPixelSize(R.dimen.home_quantity_item_width)
                    gravity = Gravity.CENTER_HORIZONTAL
                })
            })
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewReplenishmentTaskItemBinding = ViewReplenishmentTaskItemBinding.bind(view)
    }
}
