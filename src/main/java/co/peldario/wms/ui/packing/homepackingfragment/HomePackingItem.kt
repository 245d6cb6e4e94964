/*
 * Builds one swipeable row for a packing task in a FastAdapter list. At construction, the product
 * data is turned into a finished vertical LinearLayout once, and the label strings are wrapped in
 * StringHolders. After that, binding only applies text and visibility to the cached holder views.
 * bindView moves the item's own product layout into whichever holder is showing the item, and
 * unbindView clears the texts and detaches that layout again, so a product view tree sits in at
 * most one holder at a time.
 */
package co.peldario.wms.ui.packing.homepackingfragment

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.peldario.wms.R

import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.swipe.ISwipeable
import com.mikepenz.materialize.holder.StringHolder

class HomePackingItem(
        val packingId: Int,
        context: Context,
        productData: Pair<HashMap<String, Triple<String, String?, Int>>, HashMap<String, HomePackingFragment.BatchesPerProduct>>,
        packingSequenceNum: String,
        location: String,
        salesOrderLabel: String,
        private val cartBoxList: List<String>,
        private val showMerchant: Boolean,
        merchant: String?,
        private val fulfillmentOrderSequenceNum: String?
) : AbstractItem<HomePackingItem.ViewHolder>(), ISwipeable {

    /**
     * Built once per item from the constructor parameters, so scrolling does not rebuild product
     * views. The layout keeps a reference to the Context passed in through its child views.
     */
    private val productsLayout: LinearLayout = createProductStrings(context, productData)

    private val lblTitle: StringHolder = StringHolder(R.string.task_title)
    private val lblLocation = StringHolder(location)
    private val lblSalesOrder = StringHolder(salesOrderLabel)
    private val lblSequenceNumber = StringHolder(packingSequenceNum)

    /**
     * For example, ["B1", "B2"] becomes "B1, B2". An empty list gives an empty string, but
     * bindView hides the boxes row in that case.
     */
    private val lblBoxesHolder: StringHolder = StringHolder(cartBoxList.joinToString(", "))

    private val lblMerchant = StringHolder(merchant)

    private val fulfillmentOrderSequenceNumString = StringHolder(fulfillmentOrderSequenceNum)

    override val layoutRes: Int = R.layout.view_packing_task_item

    /**
     * Items that share this type id share recycled holders, which is why bindView and unbindView
     * must reset every view they touch.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_1

    override val isSwipeable: Boolean = true

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        StringHolder.applyTo(lblTitle, holder.lblTitle)
        StringHolder.applyTo(lblLocation, holder.lblLocation)
        StringHolder.applyTo(lblSalesOrder, holder.lblOrder)
        StringHolder.applyTo(lblSequenceNumber, holder.lblSequenceNumber)
        // Unlike the labels above, this hides the view when the holder has no text instead of
        // showing it empty.
        StringHolder.applyToOrHide(fulfillmentOrderSequenceNumString, holder.fulfillmentOrderSequenceNum)

        // The boxes title and value are shown or hidden together. The text is applied only when
        // there are boxes, and a hidden row may keep a previous item's text, since unbindView does
        // not clear lblBoxes.
        holder.boxesTitle.visibility = if (cartBoxList.isEmpty()) View.GONE else View.VISIBLE
        holder.lblBoxes.visibility = if (cartBoxList.isEmpty()) View.GONE else View.VISIBLE
        if (cartBoxList.isNotEmpty()) {
            StringHolder.applyTo(lblBoxesHolder, holder.lblBoxes)
        }

        // A View can have only one parent, so the cached layout is added only while it is
        // detached. unbindView detaches it again. If it is still attached to another holder, it is
        // first taken from that holder.
        if (productsLayout.parent != holder.productsLayout) {
            (productsLayout.parent as? ViewGroup)?.removeView(productsLayout)
            holder.productsLayout.addView(productsLayout)
        }

        // The merchant rows follow the showMerchant flag, not whether merchant is null. The
        // fulfillment title follows the nullness of the same value that applyToOrHide uses for the
        // number itself, so title and number appear together.
        holder.merchantTitle.visibility = if (showMerchant) View.VISIBLE else View.GONE
        holder.merchant.visibility = if (showMerchant) View.VISIBLE else View.GONE
        holder.fulfillmentOrderTitle.visibility = if (fulfillmentOrderSequenceNum != null) View.VISIBLE else View.GONE
        StringHolder.applyTo(lblMerchant, holder.merchant)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)

        // Clearing the texts keeps a recycled holder from briefly showing this item's values
        // before its next bind.
        holder.lblTitle.text = null
        holder.lblLocation.text = null
        holder.lblOrder.text = null
        holder.lblSequenceNumber.text = null
        holder.fulfillmentOrderSequenceNum.text = null
        holder.merchant.text = null
        // removeAllViewsInLayout clears the parent of the cached product layout, so a recycled
        // holder holds no other item's products.
        if (holder.productsLayout.childCount > 0) {
            holder.productsLayout.removeAllViewsInLayout()
        }
    }

    /**
     * Each product entry yields, in order: a horizontal row with the code and quantity, a name
     * line, a GTIN line only when the second Triple value is non-null, and one line per batch. The
     * Triple is (name, gtin, quantity). Products follow HashMap iteration order, which need not
     * match the order entries were added. For example, "A" to ("Widget", null, 3) with no batches
     * gives two views: the row "A | 3" and the name line.
     */
    private fun createProductStrings(context: Context, productData: Pair<HashMap<String, Triple<String, String?, Int>>, HashMap<String, HomePackingFragment.BatchesPerProduct>>): LinearLayout {
        val products = productData.first
        val productsAndBatches = productData.second
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val productListContainer = LinearLayout(context).apply {
            this.layoutParams = layoutParams
            orientation = LinearLayout.VERTICAL
        }

        for (entry in products.entries) {
            val productCode = entry.key
            val (productName, gtinCode, quantity) = entry.value

            val productLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val productLayout = LinearLayout(context).apply {
                this.layoutParams = productLayoutParams
                orientation = LinearLayout.HORIZONTAL
            }

            val skuLabelLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Weight 1 lets the code label take all width left after the fixed-width quantity
                // column.
                weight = 1f
            }

            val skuLabel = TextView(context).apply {
                this.layoutParams = skuLabelLayoutParams
                text = productCode
            }

            val productQuantityLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val productQuantity = TextView(context).apply {
                text = quantity.toString()
                this.layoutParams = productQuantityLayoutParams
                // A fixed width in pixels from a dimension resource keeps the quantity column
                // aligned across every product row.
                width = context.resources.getDimensionPixelSize(R.dimen.home_quantity_item_width)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // The row is added to the container before the name, GTIN and batch labels, which
            // fixes their vertical order under it.
            productLayout.apply {
                addView(skuLabel)
                addView(productQuantity)
                productListContainer.addView(this)
            }

            val productNameSpacingParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = context.resources.getDimensionPixelSize(R.dimen.margin_spacing_small)
            }

            val productNameLabel = TextView(context).apply {
                // A marquee scrolls only while its view is selected. Clicking selects the label so
                // a truncated name scrolls, and marqueeRepeatLimit of 1 makes it run once.
                setOnClickListener { view -> view.isSelected = true }
                this.layoutParams = productNameSpacingParams
                text = context.getString(R.string.sku_placeholder, productName)
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = 1
            }

            productListContainer.addView(productNameLabel)

            if (gtinCode != null) {
                val gtinCodeSpacingParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = context.resources.getDimensionPixelSize(R.dimen.margin_spacing_small)
                }

                val gtinCodeLabel = TextView(context).apply {
                    // Same click-to-select marquee behaviour as the name label, applied to the
                    // GTIN line.
                    setOnClickListener { view -> view.isSelected = true }
                    this.layoutParams = gtinCodeSpacingParams
                    text = context.getString(R.string.article_number_placeholder, gtinCode)
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    marqueeRepeatLimit = 1
                }

                productListContainer.addView(gtinCodeLabel)
            }

            // Products with no entry in the second map get no batch lines. The !! follows a
            // containsKey check on a map whose value type is non-null.
            if (productsAndBatches.containsKey(productCode)) {
                val batches = productsAndBatches[productCode]!!
                // Only the first destructured component of each element is shown, one label per
                // element, each with a small top margin that separates the batch lines.
                for ((batchLabel) in batches.bathcesHash) {
                    val batchLabelSpacingParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_spacing_small)
                        marginStart = context.resources.getDimensionPixelSize(R.dimen.margin_spacing_small)
                    }

                    val batchCodeLabel = TextView(context).apply {
                        this.layoutParams = batchLabelSpacingParams
                        text = batchLabel
                    }

                    productListContainer.addView(batchCodeLabel)
                }
            }
        }
        return productListContainer
    }

    /**
     * Looks up each child view once per inflated row. Every id must exist in
     * view_packing_task_item, or findViewById fails when the non-null property is set.
     * productsLayout is the FrameLayout that hosts an item's cached product layout.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val lblTitle: TextView = view.findViewById(R.id.lblTitle)
        val lblLocation: TextView = view.findViewById(R.id.lblLocation)
        val lblOrder: TextView = view.findViewById(R.id.lblOrder)
        val lblSequenceNumber: TextView = view.findViewById(R.id.lblSequenceNumber)
        val boxesTitle: TextView = view.findViewById(R.id.boxesTitle)
        val lblBoxes: TextView = view.findViewById(R.id.lblBoxes)
        val productsLayout: FrameLayout = view.findViewById(R.id.productsLayout)
        val merchantTitle: TextView = view.findViewById(R.id.merchantTitle)
        val merchant: TextView = view.findViewById(R.id.merchant)
        val fulfillmentOrderTitle: TextView = view.findViewById(R.id.fulfillmentOrderTitle)
        val fulfillmentOrderSequenceNum: TextView = view.findViewById(R.id.fulfillmentOrderSequenceNum)
    }

}
