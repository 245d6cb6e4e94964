/*
 * Two FastAdapter binding rows render PackingItemBatchData for lot and serial confirmation. The
 * serial row only displays the confirmed count. The lot row has an editable quantity field that
 * reports each change through onQuantityChanged, together with the row's batch number; the list's
 * owner must update the data and rebuild the items. Both rows show the tick when quantityChecked
 * equals quantity, and they switch background on the highlighted flag given at construction.
 */
package co.peldario.wms.ui.packing.confirmlotorserialfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewConfirmLotOrSerialItemBinding
import co.peldario.wms.databinding.ViewConfirmLotOrSerialLotItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A serial of the packing item: its number and "checked/quantity", ticked when confirmed. */
class ConfirmLotOrSerialItem(val data: PackingItemBatchData, private val highlighted: Boolean) :
    AbstractBindingItem<ViewConfirmLotOrSerialItemBinding>() {

    /**
     * View type id for FastAdapter. It differs from the lot row's id, so both kinds of row can
     * share one adapter.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_49

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewConfirmLotOrSerialItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewConfirmLotOrSerialItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblTitle.text = data.batchNumber
        // Shows, for example, "2/5" when 2 of 5 units are confirmed.
        binding.lblQuantity.text = "${data.quantityChecked}/${data.quantity}"
        // The tick needs an exact match: 5/5 shows it, while 4/5 and 6/5 do not.
        binding.imgIndicator.isVisible = data.quantity == data.quantityChecked
        binding.itemMainLayout.setBackgroundResource(if (highlighted) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }
}

/** A lot of the packing item: number, expiry and the confirmed quantity, typed in its field. */
class ConfirmLotOrSerialLotItem(
    val data: PackingItemBatchData,
    private val highlighted: Boolean,
    private val onQuantityChanged: (String, Int) -> Unit
) : AbstractBindingItem<ViewConfirmLotOrSerialLotItemBinding>() {

    /**
     * Lot rows get their own view type, separate from the serial row's.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_50

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewConfirmLotOrSerialLotItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewConfirmLotOrSerialLotItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.lblBatchCode.text = data.batchNumber
        binding.lblExpirationDate.text = data.expirationDate
        binding.lblFreeUnits.text = data.quantity.toString()
        binding.lblMeasureUnit.text = data.quantityType
        // A recycled view still holds the previous row's listener. Clearing it before loading this
        // row's value keeps that old callback from receiving another batch's number, and the new
        // callback is attached only afterwards.
        binding.inputQuantityEditText.setOnValueChangeListener(null)
        binding.inputQuantityEditText.setValueNoListener(data.quantityChecked)
        binding.inputQuantityEditText.setOnValueChangeListener { onQuantityChanged(data.batchNumber, it) }
        binding.imgIndicator.isVisible = data.quantity == data.quantityChecked
        binding.itemMainLayout.setBackgroundResource(if (highlighted) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
    }
}
