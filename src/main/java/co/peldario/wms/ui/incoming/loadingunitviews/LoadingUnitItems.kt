/*
 * Wraps loading units as FastAdapter binding items so lists can show them through LoadingUnitView.
 * One item kind is for units announced on an order and is shaded by whether the unit was received.
 * The other is for units created while receiving; it is shaded by whether it is selected and
 * carries a print callback. Each item inflates its binding in createBinding and fills it in
 * bindView, which runs again whenever a row is reused, so all row state is set there.
 */
package co.peldario.wms.ui.incoming.loadingunitviews

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.databinding.ViewLoadingUnitsInOrderDetailViewItemBinding
import co.peldario.wms.databinding.ViewNewLoadingUnitItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A loading unit the supplier announced for the order. */
class LoadingUnitsInOrderDetailItem(val data: LoadingUnitDisplayData) :
    AbstractBindingItem<ViewLoadingUnitsInOrderDetailViewItemBinding>() {

    /**
     * Differs from the other item's type, so the adapter never reuses one kind's row binding for
     * the other kind.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_46

    /**
     * attachToParent is false because the RecyclerView attaches the row itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewLoadingUnitsInOrderDetailViewItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewLoadingUnitsInOrderDetailViewItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Announced units show only type and barcode; print and info buttons are both hidden.
        binding.loadingUnitView.setData(data.loadingUnit.packagingType, data.loadingUnit.barcode, false, false)
        // Set on every bind, so a reused row never keeps the received state of a previous unit.
        binding.loadingUnitView.isSelected = data.collected
    }
}

/** A loading unit started while receiving; the selected one receives the products added. Its print button prints its label. */
class NewLoadingUnitItem(val data: LoadingUnitData, val selectedUnit: Boolean, private val onPrint: (String) -> Unit) :
    AbstractBindingItem<ViewNewLoadingUnitItemBinding>() {

    override val type: Int = R.id.fastadapter_sub_item_id_47

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewNewLoadingUnitItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewNewLoadingUnitItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // New units show the print button but not the info box.
        binding.loadingUnitView.setData(data.packagingType, data.barcode, true, false)
        // The view hands its current label, set just above, to onPrint, so the callback receives
        // this unit's barcode.
        binding.loadingUnitView.setOnLoadingUnitViewPrintListener(onPrint)
        // Both branches set a background, so a recycled row loses an earlier selection.
        binding.newLoadingUnitViewItem.setBackgroundResource(
            if (selectedUnit) R.drawable.bg_item_list_selected else R.drawable.bg_item_list
        )
    }
}
