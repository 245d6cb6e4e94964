/*
 * Shows one loaded shipment box as a FastAdapter binding item. createBinding inflates the row, and
 * bindView fills each of its text views from the LoadedShippingBox held in box.
 */
package co.peldario.wms.ui.audit.loadtruck.addboxes

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.shipping.LoadedShippingBox
import co.peldario.wms.databinding.ViewAddBoxesFragmentItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A shipment box loaded on the truck: its packing, sales order, tracking number and size. */
class AddBoxesFragmentItem(val box: LoadedShippingBox) : AbstractBindingItem<ViewAddBoxesFragmentItemBinding>() {

    /**
     * FastAdapter uses this value to tell row kinds apart. Every item of this class returns the
     * same id resource, so they all count as one view type.
     */
    override val type: Int = R.id.boxId

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewAddBoxesFragmentItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewAddBoxesFragmentItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = binding.root.context
        // The id is turned into text before formatting, so the box_number resource receives it as
        // a string argument.
        binding.boxId.text = context.getString(R.string.box_number, box.id.toString())
        binding.packingSequenceNum.text = box.packingSequenceNumber
        binding.salesOrderNum.text = box.salesOrderNumber
        binding.shipmentTracking.text = box.trackingNumber
        // Each of the four measures is formatted through its own string resource, which takes the
        // raw value from the box.
        binding.length.text = context.getString(R.string.truck_box_length, box.length)
        binding.width.text = context.getString(R.string.truck_box_width, box.width)
        binding.height.text = context.getString(R.string.truck_box_height, box.height)
        binding.weight.text = context.getString(R.string.truck_box_weight, box.weight)
    }
}
