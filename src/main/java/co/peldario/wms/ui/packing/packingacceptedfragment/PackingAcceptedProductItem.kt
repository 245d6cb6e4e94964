/*
 * Shows one product row, still to be boxed, in a FastAdapter list. bindView fills the title, SKU,
 * optional article number and remaining quantity, and picks the background from the item's
 * selection state. unbindView clears the texts again. The ViewHolder looks up the row's views
 * once, including the pack, divide and recount image buttons, which this class sets no listeners
 * on.
 */
package co.peldario.wms.ui.packing.packingacceptedfragment

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.peldario.wms.R

import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.materialize.holder.StringHolder

/** A product row still to be boxed, with pack, divide and recount buttons. */
class PackingAcceptedProductItem(
    val entityId: Int,
    private val title: String,
    private val sku: String,
    val quantity: Int,
    private val productArticleNumber: String?,
    val productId: Int
) : AbstractItem<PackingAcceptedProductItem.ViewHolder>() {

    /**
     * The layout id also serves as the view type, so every row of this class shares one pool of
     * recycled holders.
     */
    override val type: Int
        get() = R.layout.view_packing_product_item

    override val layoutRes: Int
        get() = R.layout.view_packing_product_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context
        StringHolder.applyTo(StringHolder(title), holder.lblTitle)
        StringHolder.applyTo(StringHolder(context.getString(R.string.sku_placeholder, sku)), holder.lblProductSku)
        // With a null article number the text stays null, and applyToOrHide hides that label
        // instead of showing an empty placeholder.
        StringHolder.applyToOrHide(
            StringHolder(productArticleNumber?.let { context.getString(R.string.article_number_placeholder, it) }),
            holder.lblProductArticleNumber
        )
        StringHolder.applyTo(StringHolder(quantity.toString()), holder.lblQuantity)
        // The background is set on every bind, so a recycled row never keeps another row's
        // selection colour.
        holder.itemMainLayout.setBackgroundResource(
            if (isSelected) R.drawable.bg_item_list_selected else R.drawable.bg_item_list
        )
    }

    /**
     * Clears the texts so that a recycled holder shows no stale values before its next bind.
     */
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.lblTitle.text = null
        holder.lblProductSku.text = null
        holder.lblProductArticleNumber.text = null
        holder.lblQuantity.text = null
    }

    /**
     * Each view is found once per holder rather than on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemMainLayout: LinearLayout = view.findViewById(R.id.itemMainLayout)
        val lblTitle: TextView = view.findViewById(R.id.lblTitle)
        val lblProductSku: TextView = view.findViewById(R.id.lblProductSku)
        val lblProductArticleNumber: TextView = view.findViewById(R.id.lblProductArticleNumber)
        val lblQuantity: TextView = view.findViewById(R.id.lblQuantity)
        val imgPackProduct: ImageButton = view.findViewById(R.id.imgPackProduct)
        val imgDivideProduct: ImageButton = view.findViewById(R.id.imgDivideProduct)
        val imgRecountProduct: ImageButton = view.findViewById(R.id.imgRecountProduct)
    }
}
