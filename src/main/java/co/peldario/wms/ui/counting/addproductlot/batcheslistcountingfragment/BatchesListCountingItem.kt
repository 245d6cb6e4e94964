/*
 * Binds one counted lot to a row of the counting lots list. The fragment makes a new item for
 * every pair each time the list is posted, so an item never changes once built.
 */
package co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.databinding.ViewBatchesListCountingItemBinding
import co.peldario.wms.utils.CommonUtils
import com.mikepenz.fastadapter.items.AbstractItem

/** A counted lot: number, expiry date, counted quantity and, when reasons are enabled, its reasons. */
class BatchesListCountingItem(
    val batch: Batch,
    private val reasonCodes: List<ReasonCode>?,
    private val reasonCodesEnabled: Boolean
) : AbstractItem<BatchesListCountingItem.ViewHolder>() {

    /**
     * The layout id doubles as the view type, so every row of this kind shares one type.
     */
    override val type: Int
        get() = R.layout.view_batches_list_counting_item

    override val layoutRes: Int
        get() = R.layout.view_batches_list_counting_item

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.binding.run {
            title.text = batch.number
            // The layout's serial field is always hidden for lots.
            serial.isVisible = false
            expirationDate.text = CommonUtils.formatDisplayDateFromStringOnlyDate(batch.expirationDate)
            // A lot without accepted state shows 0. Reasons are joined with ", ", and an empty or
            // null list shows nothing.
            quantity.text = (batch.accepted?.quantity ?: 0).toString()
            reasons.text = reasonCodes.orEmpty().joinToString(", ") { it.name }
            reasonsLayout.isVisible = reasonCodesEnabled
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewBatchesListCountingItemBinding = ViewBatchesListCountingItemBinding.bind(view)
    }
}
