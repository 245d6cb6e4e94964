/*
 * One row of the accelerated label list, keyed by packing box id and showing its title. The print,
 * info and preview buttons in its layout are wired by the fragment's click hook, not here.
 */
package co.peldario.wms.ui.packing.acceleratedlabelprint

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewAcceleratedLabelPrintItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** One box: its packing and sales order, with print, preview and info buttons. */
class AcceleratedLabelPrintItem(val packingBoxId: Int, val title: String) :
    AbstractBindingItem<ViewAcceleratedLabelPrintItemBinding>() {

    /**
     * This id is the FastAdapter view type that tells these rows apart from other item types.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_51

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewAcceleratedLabelPrintItemBinding =
        ViewAcceleratedLabelPrintItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewAcceleratedLabelPrintItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.packingAndSalesOrderNum.text = title
    }
}
