/*
 * Shows one batch as a list row: the batch code, the free units, the measure unit and an optional
 * expiration date, plus a quantity input limited to zero through the free units. The quantity the
 * user enters is kept on the item itself in selectedQuantity. bindView writes it back into a
 * reused row, and unbindView clears the row without firing listeners. QuantityChangedEvent
 * attaches to the input of each row. On every change it finds the item the row is bound to at that
 * moment, stores the value there and reports batchId and value to the supplied listener.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.ui.common.QuantityInputEditText
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.mikepenz.materialize.holder.StringHolder

class ReturnByBoxSelectLotBatchesItem(
    val batchId: Int,
    selectedQuantity: Int,
    private val availableQty: Int,
    batchCode: String,
    measureUnit: String,
    expirationDate: String,
) : AbstractItem<ReturnByBoxSelectLotBatchesItem.ViewHolder>() {
    /**
     * The texts are built once per item; availableQty is kept both as text for display and as an
     * Int for the input's upper limit.
     */
    private val lblBatchCode = StringHolder(batchCode)
    private val lblFreeUnits = StringHolder(availableQty.toString())
    private val lblExpirationDate = StringHolder(expirationDate)
    private val lblMeasureUnit = StringHolder(measureUnit)

    /**
     * Written only by QuantityChangedEvent, this holds the user's entry while the row is recycled
     * and rebound.
     */
    internal var selectedQuantity = selectedQuantity
        private set
    val batchCode get() = lblBatchCode.toString()

    override val layoutRes = R.layout.view_return_by_box_select_lot_item

    /**
     * This id tells the adapter which view type the row uses, so rows of this kind are recycled
     * only with each other.
     */
    override val type = R.id.fastadapter_sub_item_id_36

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        StringHolder.applyTo(lblBatchCode, holder.lblBatchCode)
        StringHolder.applyTo(lblFreeUnits, holder.lblFreeUnits)
        StringHolder.applyTo(lblMeasureUnit, holder.lblMeasureUnit)

        // When there is no expiration text, the label is hidden rather than left blank.
        StringHolder.applyToOrHide(lblExpirationDate, holder.lblExpirationDate)

        // La cantidad máxima a seleccionar es la cantidad libre del lote
        holder.inputQuantityEditText.setMinMax(0, availableQty)

        // Si la unidad seleccionada es mayor a 0 entonces se seleccionó un lote que se debe mostrar
        // la cantidad seleccionada
        if (selectedQuantity > 0) {
            // Setting the value without the listener keeps binding from counting as a user change,
            // which would report it again. A quantity of 0 leaves the input as unbindView cleared
            // it.
            holder.inputQuantityEditText.setValueNoListener(selectedQuantity)
        }
    }

    override fun unbindView(holder: ViewHolder) {
        holder.lblBatchCode.text = null
        holder.lblFreeUnits.text = null
        holder.lblMeasureUnit.text = null
        holder.lblExpirationDate.text = null
        // Clearing without the listener stops recycling from reporting a change to the item being
        // unbound.
        holder.inputQuantityEditText.clearValueNoListener()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lblBatchCode: TextView = itemView.findViewById(R.id.lblBatchCode)
        val lblFreeUnits: TextView = itemView.findViewById(R.id.lblFreeUnits)
        val lblMeasureUnit: TextView = itemView.findViewById(R.id.lblMeasureUnit)
        val lblExpirationDate: TextView = itemView.findViewById(R.id.lblExpirationDate)
        val inputQuantityEditText: QuantityInputEditText =
            itemView.findViewById(R.id.inputQuantityEditText)

        init {
            inputQuantityEditText.setClearZero(false)
        }
    }

    interface OnValueChangeListener {
        fun onValueChange(batchId: Int, value: Int)
    }

    class QuantityChangedEvent(private val onValueChangeListener: OnValueChangeListener) :
        CustomEventHook<ReturnByBoxSelectLotBatchesItem>() {
        /**
         * Runs once per holder, while the lambda looks up the bound item on each change, because
         * the same holder is reused for different batches.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as QuantityInputEditText).setOnValueChangeListener { value ->
                val item =
                    FastAdapter.Companion.getHolderAdapterItem<ReturnByBoxSelectLotBatchesItem>(
                        viewHolder
                    )
                // When the holder is not bound to any item the lookup returns null, and the change
                // is neither stored nor reported.
                item?.let {
                    it.selectedQuantity = value
                    onValueChangeListener.onValueChange(it.batchId, value)
                }
            }
        }

        /**
         * Returns the quantity input as the view to attach to for this item's holders, and defers
         * to the base class for any other holder.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.inputQuantityEditText
            } else super.onBind(viewHolder)
        }
    }

}
