package co.peldario.wms.ui.selectors.infoposition

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.ViewInfoPositionItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

/**
 * A stock row: a product (location search) or a location (product search) with its quantity, its
 * batches as sub-rows. A row given a product is the trailer that shows that product's details.
 */
class InfoItem<T>(
    val entity: T,
    private val lblText: String,
    private val totalQuantity: Int,
    private val expirationDate: String? = null,
    private val isBatchNumber: Boolean = false,
    private val product: Product? = null
) : AbstractExpandableItem<InfoItem.ViewHolder>() {

    var itemSelected = false

    /** Rows added here get this item as their parent, as the selection needs it. */
    override var subItems: MutableList<ISubItem<*>> = object : ArrayList<ISubItem<*>>() {
        override fun addAll(elements: Collection<ISubItem<*>>): Boolean {
            elements.forEach { it.parent = this@InfoItem }
            return super.addAll(elements)
        }
    }

    override val type: Int
        get() = R.id.mainLayout

    override val layoutRes: Int
        get() = R.layout.view_info_position_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val view = holder.binding
        // The trailer row shows only the product's details; the root (mainLayout) stays visible.
        view.productLayout.isVisible = product != null
        view.productInfoView.isVisible = product != null
        listOf(view.lblTitle, view.title, view.quantity, view.lblQuantity, view.date, view.lblProductSku,
            view.lblProductArticleNumber, view.expandableLayout, view.expandedLayout, view.imgArrow)
            .forEach { it.isVisible = product == null }
        if (product != null) {
            view.productInfoView.setProduct(product)
            return
        }
        val isBatch = isBatchNumber || parent != null
        val context = holder.itemView.context
        // A batch row of a location's product knows the product's type; of a product's location,
        // a lot is told by its expiry (serial numbers carry none).
        val batchType = (entity as? Product)?.managementType ?: if (expirationDate != null) "lot" else "serial"
        view.lblTitle.text = when {
            isBatch -> context.getString(R.string.lot_number_label, CommonUtils.getProductTypeString(context, batchType))
            entity is Product -> context.getString(R.string.product)
            else -> context.getString(R.string.location)
        }
        view.title.text = lblText
        view.quantity.text = totalQuantity.toString()
        view.date.isVisible = expirationDate != null
        view.date.text = CommonUtils.formatDisplayDateFromStringOnlyDate(expirationDate)
        val productEntity = (entity as? Product)?.takeUnless { isBatch }
        view.lblProductSku.isVisible = productEntity != null
        view.lblProductArticleNumber.isVisible = productEntity?.articleNumber != null
        productEntity?.let {
            view.lblProductSku.text = context.getString(R.string.sku_placeholder, it.sku)
            view.lblProductArticleNumber.text = context.getString(R.string.article_number_placeholder, it.articleNumber)
        }
        view.expandableLayout.isVisible = subItems.isNotEmpty()
        view.imgArrow.rotation = if (isExpanded) 180f else 0f
        view.mainLayout.setBackgroundResource(if (itemSelected) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewInfoPositionItemBinding = ViewInfoPositionItemBinding.bind(view)
        val imgArrow = binding.imgArrow
        val mainLayout = binding.mainLayout
    }
}
