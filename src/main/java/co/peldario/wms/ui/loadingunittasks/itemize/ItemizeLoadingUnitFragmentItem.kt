/*
 * Renders one UnitRow of the itemize screen: a label built from the unit's barcode and type name,
 * a check mark, and one line per product with the quantity summed over everything the unit holds,
 * including nested units. The item keeps no state of its own, since the fragment builds new items
 * from the view model's rows on each publication.
 */
package co.peldario.wms.ui.loadingunittasks.itemize

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewItemizeLoadingUnitFragmentItemBinding
import co.peldario.wms.utils.LoadingUnitType
import com.mikepenz.fastadapter.items.AbstractItem

/** A loading unit to take out: its code and type, what it holds, and a check once scanned. */
class ItemizeLoadingUnitFragmentItem(
    private val context: Context,
    private val row: ItemizeLoadingUnitFragmentViewModel.UnitRow
) : AbstractItem<ItemizeLoadingUnitFragmentItem.ViewHolder>() {

    override val type: Int
        get() = R.layout.view_itemize_loading_unit_fragment_item

    override val layoutRes: Int
        get() = R.layout.view_itemize_loading_unit_fragment_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            // The packaging type is matched against the LoadingUnitType values to show a
            // translated name; an unknown type falls back to the raw packagingType text.
            val typeName = LoadingUnitType.values().firstOrNull { it.type == row.unit.packagingType }
                ?.let { context.getString(it.nameRes) } ?: row.unit.packagingType
            loadingUnitLabel.text = context.getString(R.string.loading_unit_code_type, row.unit.barcode, typeName)
            imgChecked.isInvisible = !row.checked
            // A recycled view keeps its old children, so the product lines are cleared before they
            // are rebuilt.
            productsLayout.removeAllViews()
            productsLayout.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Stocks are grouped by productId and summed. For example, two stocks of one
                // product with quantities 3 and 5 give a single line with quantity 8, named from
                // the first stock's product.
                row.contents.groupBy { it.productId }.values.forEach { stocks ->
                    addView(TextView(context).apply {
                        text = context.getString(R.string.product_quantity_line, stocks.first().product.sku,
                            stocks.first().product.name, stocks.sumOf { it.quantity })
                    })
                }
            })
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewItemizeLoadingUnitFragmentItemBinding = ViewItemizeLoadingUnitFragmentItemBinding.bind(view)
    }
}
