/*
 * Shows one location row of the turbo label route in a FastAdapter list: the item inflates its
 * view binding and fills it with the location code, the planned quantity and the missing quantity,
 * and shows the indicator only once nothing is missing.
 */
package co.peldario.wms.ui.picking.turbolabelpicking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ViewTurboLabelPickingItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/** A location of the turbo label route: what is planned there and what is still to pick. */
class TurboLabelPickingItem(
    val locationId: Int,
    private val locationCode: String,
    private val plannedQuantity: Int,
    private val missingQuantity: Int
) : AbstractBindingItem<ViewTurboLabelPickingItemBinding>() {

    /**
     * The layout id doubles as the view type, so all rows of this kind share recycled views.
     */
    override val type: Int = R.layout.view_turbo_label_picking_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ViewTurboLabelPickingItemBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ViewTurboLabelPickingItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.location.text = locationCode
        binding.requestedQuantity.text = plannedQuantity.toString()
        binding.missingQuantity.text = missingQuantity.toString()
        // Example: planned 5 and missing 0 shows the indicator; missing 2 hides it with GONE, so
        // it takes no space in the row.
        binding.imgIndicator.visibility = if (missingQuantity == 0) View.VISIBLE else View.GONE
    }
}
