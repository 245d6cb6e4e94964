/*
 * Shows one scanned serial number as a row of the serial list on an accepted or rejected tab.
 */
package co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewAcceptedRejectedBatchesFragmentItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A scanned serial number on the accepted or rejected side. */
class AcceptedRejectedBatchesFragmentItem(val barcode: String) :
    AbstractBindingItem<ViewAcceptedRejectedBatchesFragmentItemBinding>() {

    /**
     * The view type id by which FastAdapter tells this row kind from others.
     */
    override val type: Int = R.id.fastadapter_sub_item_id_43

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewAcceptedRejectedBatchesFragmentItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewAcceptedRejectedBatchesFragmentItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // The barcode is the row's only text, and the swipe and camera handlers read it back from
        // the item.
        binding.lblTitle.text = barcode
    }
}
