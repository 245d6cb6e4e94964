/*
 * Renders one packaging that goes inside the new loading unit: bindView writes its code and type
 * label, shows the check mark only when isChecked is set, and lists one text line per product
 * quantity in a vertical layout.
 */
package co.peldario.wms.ui.loadingunittasks.createselectitems

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewCreateLoadingUnitSelectItemsItemBinding
import co.peldario.wms.ui.loadingunittasks.create.LoadingUnitToCreateProductQuantity
import com.mikepenz.fastadapter.items.AbstractItem

/** A loading unit to put inside the new one: its code and type, its products, and a check once scanned. */
class CreateLoadingUnitSelectItemsItem(
    private val context: Context,
    val loadingUnitId: String,
    private val loadingUnitTypeLabel: String,
    val isChecked: Boolean,
    private val loadingUnitProductQuantityList: List<LoadingUnitToCreateProductQuantity>
) : AbstractItem<CreateLoadingUnitSelectItemsItem.ViewHolder>() {

    /**
     * Using the layout id as the view type makes all rows of this class share one view type, so
     * their holders are recycled among each other.
     */
    override val type: Int
        get() = R.layout.view_create_loading_unit_select_items_item

    override val layoutRes: Int
        get() = R.layout.view_create_loading_unit_select_items_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            // loadingUnitId fills the code slot of the same format string the create screen's row
            // uses for its barcode; the type label is shown as passed in.
            loadingUnitLabel.text = context.getString(R.string.loading_unit_code_type, loadingUnitId, loadingUnitTypeLabel)
            // Invisible keeps the icon's space, so rows line up whether or not they are scanned.
            imgChecked.isInvisible = !isChecked
            // Cleared first because a recycled holder still holds the product lines of the row it
            // showed before.
            productsLayout.removeAllViews()
            productsLayout.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                loadingUnitProductQuantityList.forEach {
                    addView(TextView(context).apply {
                        text = context.getString(R.string.product_quantity_line, it.productSku, it.productName, it.quantity)
                    })
                }
            })
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewCreateLoadingUnitSelectItemsItemBinding = ViewCreateLoadingUnitSelectItemsItemBinding.bind(view)
    }
}
