/*
 * Shows one loose product row in a FastAdapter list: the item holds the product's name, SKU,
 * quantity and checked flag, and bindView copies them into the row's view binding whenever the
 * adapter binds it. productId and checked stay public so whoever builds the list can find a row
 * and test its state.
 */
package co.peldario.wms.ui.loadingunittasks.itemize

import android.content.Context
import android.view.View
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewCreateLoadingUnitSelectItemsLooseItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** A loose product to put inside a loading unit, with its quantity and a check once its batches are chosen. */
class CreateLoadingUnitSelectItemsLooseItem(
    context: Context,
    val productId: Int,
    private val productName: String?,
    private val productSku: String?,
    private val quantity: Int,
    val checked: Boolean
) : AbstractItem<CreateLoadingUnitSelectItemsLooseItem.ViewHolder>() {

    /**
     * The layout id also serves as the view type, so FastAdapter recycles these rows only with
     * other rows of this same layout.
     */
    override val type: Int
        get() = R.layout.view_create_loading_unit_select_items_loose_item

    override val layoutRes: Int
        get() = R.layout.view_create_loading_unit_select_items_loose_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            this.productName.text = this@CreateLoadingUnitSelectItemsLooseItem.productName
            this.productSku.text = this@CreateLoadingUnitSelectItemsLooseItem.productSku
            productQuantity.text = quantity.toString()
            // Invisible rather than gone, so the check mark keeps its space and the text does not
            // shift when it appears.
            imgChecked.isInvisible = !checked
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewCreateLoadingUnitSelectItemsLooseItemBinding = ViewCreateLoadingUnitSelectItemsLooseItemBinding.bind(view)
    }
}
