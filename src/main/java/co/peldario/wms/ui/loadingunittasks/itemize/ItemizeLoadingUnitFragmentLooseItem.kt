/*
 * Renders one LooseRow of the itemize screen: the product's name and SKU taken from the row's
 * first stock, the total quantity over all its stocks, a check mark, and one line for each stock
 * that has a batch.
 */
package co.peldario.wms.ui.loadingunittasks.itemize

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewItemizeLoadingUnitFragmentLooseItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** A product lying loose in the opened units: quantity, its lots or serials, a check once scanned. */
class ItemizeLoadingUnitFragmentLooseItem(
    private val context: Context,
    private val row: ItemizeLoadingUnitFragmentViewModel.LooseRow
) : AbstractItem<ItemizeLoadingUnitFragmentLooseItem.ViewHolder>() {

    override val type: Int
        get() = R.layout.view_itemize_loading_unit_fragment_loose_item

    override val layoutRes: Int
        get() = R.layout.view_itemize_loading_unit_fragment_loose_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // All stocks in a row share one productId, because the view model groups them by it, so
        // the first stock's product stands for the whole row.
        val product = row.stocks.first().product
        holder.binding.run {
            productName.text = product.name
            productSku.text = product.sku
            productQuantity.text = row.stocks.sumOf { it.quantity }.toString()
            imgChecked.isInvisible = !row.checked
            // The lines are cleared first so a recycled view does not keep batch lines from
            // another row. Stocks without a batch still count in the total but get no line of
            // their own.
            batchesLayout.removeAllViews()
            row.stocks.filter { it.batch != null }.forEach {
                batchesLayout.addView(TextView(context).apply {
                    text = context.getString(R.string.loading_unit_batch_quantity, it.batch.number, it.quantity)
                })
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewItemizeLoadingUnitFragmentLooseItemBinding = ViewItemizeLoadingUnitFragmentLooseItemBinding.bind(view)
    }
}
