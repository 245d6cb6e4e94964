/*
 * Shows the user's warehouses as a titled dialog, with a radio on the session's current one.
 * Tapping a row hands it to the view model, which stores it in the session. The selected event
 * then tells the activity's MainActivityViewModel, reached through the activity's
 * ViewModelProvider, that the warehouse changed, and closes the dialog.
 */
package co.peldario.wms.ui.main.warehouses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.data.network.model.warehouse.Warehouse
import co.peldario.wms.databinding.DialogWarehouseSelectBinding
import co.peldario.wms.databinding.DialogWarehouseSelectItemBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.main.MainActivityViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Lists the user's warehouses; a tap makes one the warehouse of the session. */
@AndroidEntryPoint
class WarehouseSelectDialog : BaseViewModelDialogFragment<WarehouseSelectDialogViewModel, DialogWarehouseSelectBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_TitledDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogWarehouseSelectBinding.inflate(inflater, container, false))
        dialog?.setTitle(R.string.select_warehouse)
        return viewBind.root
    }

    override fun setUp() {
        withViewModel<WarehouseSelectDialogViewModel> {
            observe(warehouses) { list ->
                viewBind.warehouseList.adapter = WarehouseAdapter(list, currentWarehouseId)
                // The click listener captures the same list the adapter shows, so a position maps
                // to the warehouse in that row.
                viewBind.warehouseList.setOnItemClickListener { _, _, position, _ -> select(list[position]) }
            }
            observeEvent(selected) {
                // Because the provider is the activity's, this is the main screen's own view model
                // instance, so its sessionReady event fires there.
                ViewModelProvider(requireActivity())[MainActivityViewModel::class.java].onWarehouseChanged()
                dismiss()
            }
            loadWarehouses()
        }
    }

    private inner class WarehouseAdapter(items: List<Warehouse>, private val currentId: Int?) :
        ArrayAdapter<Warehouse>(requireContext(), 0, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound with bind instead of being inflated again. The 0 resource
            // given to ArrayAdapter is not used, because getView builds every row itself.
            val row = convertView?.let(DialogWarehouseSelectItemBinding::bind)
                ?: DialogWarehouseSelectItemBinding.inflate(layoutInflater, parent, false)
            val warehouse = getItem(position)!!
            row.name.text = warehouse.name
            row.radio.isChecked = warehouse.id == currentId
            return row.root
        }
    }
}
