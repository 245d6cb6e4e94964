/*
 * Renders one row of the loading unit task list with FastAdapter: bindView copies a
 * LoadingUnitTaskDisplayData into the row's view binding, formatting its strings through the given
 * Context.
 */
package co.peldario.wms.ui.loadingunittasks

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewHomeLoadingUnitTasksItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** A loading unit task row: sequence number, action, loading unit, action location and merchant. */
class HomeLoadingUnitTasksItem(
    private val context: Context,
    val data: LoadingUnitTaskDisplayData
) : AbstractItem<HomeLoadingUnitTasksItem.ViewHolder>() {

    /**
     * Using the layout id as the view type makes every row of this class share one view type, so
     * FastAdapter recycles their holders among each other.
     */
    override val type: Int
        get() = R.layout.view_home_loading_unit_tasks_item

    override val layoutRes: Int
        get() = R.layout.view_home_loading_unit_tasks_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            // A task still in the queue shows its bare sequence number; any other task has it
            // wrapped in the in-progress string, e.g. sequence "7" becomes that string's argument.
            task.text = if (data.isAvailableTask) data.sequenceNumber
                else context.getString(R.string.loading_unit_task_in_progress, data.sequenceNumber)
            // Only the exact action "itemize" gets the itemize label; every other value, an empty
            // one included, shows as create.
            action.text = context.getString(if (data.action == "itemize") R.string.loading_unit_task_itemize else R.string.loading_unit_task_create)
            loadingUnit.text = data.barcode
            location.text = data.locationCode.ifEmpty { context.getString(R.string.loading_unit_task_no_action_location) }
            merchant.text = data.merchantName
            merchant.isVisible = data.merchantName != null
            merchantTitle.isVisible = data.merchantName != null
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewHomeLoadingUnitTasksItemBinding = ViewHomeLoadingUnitTasksItemBinding.bind(view)
    }
}
