/*
 * A FastAdapter row for one lot. bindView fills in the lot code, the free units, the unit, an
 * optional expiry date and a quantity input limited to the free units. QuantityChangedEvent hooks
 * the input of each bound row and passes every value change, with that row's batchId, to an
 * OnValueChangeListener. The item itself keeps only the quantity it was built with.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewSelectQtyBatchBinding
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.setTextColorNew
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

/** A lot with the quantity to take of it, at most what the location holds. */
class SelectQuantityBatchItem(
    val batchId: Int,
    private val selectedQuantity: Int,
    private val availableQty: Int,
    private val batchCode: String,
    private val measureUnit: String?,
    private val expirationDate: String?,
    private val titleGreen: Boolean
) : AbstractItem<SelectQuantityBatchItem.ViewHolder>() {

    interface OnValueChangeListener {
        fun onValueChange(batchId: Int, value: Int)
    }

    /**
     * The resource id that FastAdapter uses to tell this row type apart from others.
     */
    override val type: Int
        get() = R.id.selectQuantityBatchItem

    override val layoutRes: Int
        get() = R.layout.view_select_qty_batch

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val view = holder.binding
        val context = holder.itemView.context
        view.lblBatchCode.text = batchCode
        // Suggested lots get green text. Other lots take the free-units label's colors, so a
        // recycled view does not keep green from an earlier row.
        if (titleGreen) view.lblBatchCode.setTextColorNew(context, R.color.greenStrong)
        else view.lblBatchCode.setTextColor(view.lblFreeUnits.textColors)
        view.lblFreeUnits.text = availableQty.toString()
        view.lblMeasureUnit.text = measureUnit
        // For no date the label is hidden, and formatDisplayDateFromStringOnlyDate gives an empty
        // text.
        view.lblExpirationDate.isVisible = expirationDate != null
        view.lblExpirationDate.text = CommonUtils.formatDisplayDateFromStringOnlyDate(expirationDate)
        // The input ranges from 0 to the lot's free units and shows the quantity the item was
        // built with.
        view.inputQuantityEditText.setMinMax(0, availableQty)
        view.inputQuantityEditText.setValueNoListener(selectedQuantity)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewSelectQtyBatchBinding = ViewSelectQtyBatchBinding.bind(view)
    }

    /** Reports every quantity typed into a row with the row's batch id. */
    class QuantityChangedEvent(private val listener: OnValueChangeListener) : CustomEventHook<SelectQuantityBatchItem>() {

        /**
         * Only this holder type yields a view, so the hook is attached to the quantity input
         * alone.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            (viewHolder as? ViewHolder)?.binding?.inputQuantityEditText

        /**
         * If getItem finds no item for the holder, the change is dropped.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (viewHolder as ViewHolder).binding.inputQuantityEditText.setOnValueChangeListener { value ->
                getItem(viewHolder)?.let { listener.onValueChange(it.batchId, value) }
            }
        }
    }
}
