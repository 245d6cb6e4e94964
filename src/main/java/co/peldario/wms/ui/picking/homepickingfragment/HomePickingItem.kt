/*
 * A FastAdapter binding item for one task row. The constructor walks products.productSkuToQty and,
 * keyed by the same SKU, looks up the name, article number and suggested batches, stacking
 * everything in one vertical LinearLayout that the item holds. Each bindView, which FastAdapter
 * calls whenever a row shows this item, fills the header labels and their visibility and then
 * hands that layout to the row's productsLayout container.
 */
package co.peldario.wms.ui.picking.homepickingfragment

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewPickingTaskItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * A picking task row: number, type, how many sales orders it serves, note, merchants, and per
 * product SKU the summed quantity, name, article number and suggested batches. The product views
 * are built once, with the item, and moved into whichever row shows it.
 */
class HomePickingItem(
    context: Context,
    val pickingOrderId: Int,
    val fulfillmentOrderIds: List<Int>,
    private val sequenceNumber: String?,
    private val pickingType: String,
    private val turboLabelStandardPick: Boolean,
    products: HomePickingFragment.HomePickingItemProducts,
    private val notes: String?,
    private val merchants: String?
) : AbstractBindingItem<ViewPickingTaskItemBinding>() {

    /**
     * The layout id serves as the view type, so every task row shares one pool of recycled views.
     */
    override val type: Int = R.layout.view_picking_task_item

    /**
     * Each SKU adds a SKU/quantity row, a name line, an article line if there is one, and one line
     * per batch. For example, SKU A with quantity 3, two batches and no article number gives four
     * children.
     */
    private val productsLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        products.productSkuToQty.forEach { (sku, quantity) ->
            addView(LinearLayout(context).apply {
                addView(TextView(context).apply {
                    text = sku
                    // Width 0 with weight 1 gives the SKU all the space the fixed-width quantity
                    // column leaves.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                })
                addView(TextView(context).apply {
                    text = quantity.toString()
                    width = context.resources.getDimensionPixelSize(R.dimen.home_quantity_item_width)
                    gravity = Gravity.CENTER_HORIZONTAL
                })
            })
            // A SKU missing from productSkuToName still gets a blank line.
            addLine(context, products.productSkuToName[sku].orEmpty())
            products.productSkuToArticleNumber[sku]?.takeIf { it.isNotEmpty() }?.let {
                addLine(context, context.getString(R.string.article_number_placeholder, it))
            }
            // batch number: summed suggested quantity
            products.suggestedBatches[sku]?.batchcesHash?.forEach { (batch, batchQuantity) ->
                addLine(context, "$batch: $batchQuantity")
            }
        }
    }

    /**
     * Extra lines are indented at the start edge, which follows the layout direction.
     */
    private fun LinearLayout.addLine(context: Context, line: String) {
        addView(TextView(context).apply {
            text = line
            setPaddingRelative(context.resources.getDimensionPixelSize(R.dimen.margin_spacing_small), 0, 0, 0)
        })
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewPickingTaskItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewPickingTaskItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = binding.root.context
        binding.lblSequenceNumber.text = sequenceNumber
        // With the flag set, pickingType is followed by the standard_pick text in parentheses.
        binding.lblType.text = if (turboLabelStandardPick) "$pickingType (${context.getString(R.string.standard_pick)})" else pickingType
        binding.lblSalesOrderCount.text = fulfillmentOrderIds.size.toString()
        binding.lblNote.text = notes
        binding.lblNote.visibility = if (notes.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.pickingNoteTitle.visibility = binding.lblNote.visibility
        binding.merchants.text = merchants
        // Merchants are hidden only on null, so an empty string keeps its title with an empty
        // value.
        binding.merchants.visibility = if (merchants == null) View.GONE else View.VISIBLE
        binding.merchantsTitle.visibility = binding.merchants.visibility
        // a recycled row may still hold another item's products, and these may sit in another row
        binding.productsLayout.removeAllViews()
        (productsLayout.parent as? ViewGroup)?.removeView(productsLayout)
        // ViewGroup.addView throws when the child still has a parent, so the detach above must run
        // first.
        binding.productsLayout.addView(productsLayout)
    }
}
