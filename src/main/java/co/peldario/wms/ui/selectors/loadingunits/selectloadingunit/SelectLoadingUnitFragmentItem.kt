/*
 * Renders one product row of a FastAdapter list. The adapter inflates layoutRes, wraps each view
 * in a ViewHolder that binds the row's views once, and bindView fills in the name and the
 * formatted SKU every time the row is shown.
 */
package co.peldario.wms.ui.selectors.loadingunits.selectloadingunit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewSelectLoadingUnitItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** One product of the loading unit to scan: its name and SKU. */
class SelectLoadingUnitFragmentItem(private val productName: String, private val productSku: String) :
    AbstractItem<SelectLoadingUnitFragmentItem.ViewHolder>() {

    /**
     * FastAdapter tells item kinds apart by this id, so it must differ from the ids of other item
     * types in the same adapter.
     */
    override val type: Int
        get() = R.id.selectLoadingUnitFragmentItem

    override val layoutRes: Int
        get() = R.layout.view_select_loading_unit_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.productName.text = productName
        // The SKU is inserted into a string resource placeholder, so the label around it comes
        // from resources.
        holder.binding.productSku.text = holder.itemView.context.getString(R.string.sku_placeholder, productSku)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewSelectLoadingUnitItemBinding = ViewSelectLoadingUnitItemBinding.bind(view)
    }
}
