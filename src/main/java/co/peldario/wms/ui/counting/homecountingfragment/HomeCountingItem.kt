/*
 * A FastAdapter row for one counting task that keeps the task itself, so a click listener can read
 * it back from the item.
 */
package co.peldario.wms.ui.counting.homecountingfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.databinding.ViewCountingHomeItemBinding
import com.mikepenz.fastadapter.items.AbstractItem

/** A counting task of the list: its number, location and, for a product task, the product. */
class HomeCountingItem(val countingTask: CountingTask) : AbstractItem<HomeCountingItem.ViewHolder>() {

    override val type: Int
        get() = R.layout.view_counting_home_item

    override val layoutRes: Int
        get() = R.layout.view_counting_home_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            // The task id is the title.
            lblTitle.text = countingTask.id.toString()
            // A task with no location shows empty text.
            location.text = countingTask.location?.code
            productTitle.setText(R.string.product)
            product.text = countingTask.product?.name
            // Label and value are hidden together when the task has no product, and set on every
            // bind because holders are recycled between tasks with and without one.
            productTitle.isVisible = countingTask.product != null
            product.isVisible = countingTask.product != null
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewCountingHomeItemBinding = ViewCountingHomeItemBinding.bind(view)
    }
}
