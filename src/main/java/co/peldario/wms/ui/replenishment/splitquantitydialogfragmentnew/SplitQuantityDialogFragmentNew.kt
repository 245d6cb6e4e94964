/*
 * A dialog that splits a movement item's quantity over several scanned locations.
 * SplitQuantityDialogFragmentNewViewModel owns the rows, and each emission of rows rebuilds the
 * list with one Item per row. Each Item writes its scans and quantity edits back to its row. On
 * done, the split goes to the SourceLocationFragmentViewModel of the
 * movement_source_location_nav_graph back stack entry, whose onQuantitySplit applies it to that
 * view model's current item, and then the dialog closes.
 */
package co.peldario.wms.ui.replenishment.splitquantitydialogfragmentnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.DialogSplitQuantityBinding
import co.peldario.wms.databinding.ViewSplitQuantityItemBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import dagger.hilt.android.AndroidEntryPoint

/** Split a movement item's quantity between scanned locations; OK hands the split to the source location screen. */
@AndroidEntryPoint
class SplitQuantityDialogFragmentNew :
    BaseViewModelDialogFragment<SplitQuantityDialogFragmentNewViewModel, DialogSplitQuantityBinding>() {
    private val adapter = FastItemAdapter<Item>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogSplitQuantityBinding.inflate(inflater, container, false))
        withViewModel<SplitQuantityDialogFragmentNewViewModel> {
            // The list is rebuilt whole on every emission, including the re-emission after a
            // location is accepted, so a newly scanned code shows up at once.
            observe(rows) { rows -> adapter.setNewList(rows.map { Item(it, viewLifecycleOwner, this) }) }
            observeEvent(done) {
                // getBackStackEntry throws if that graph is not on the back stack, so this dialog
                // must be opened inside it. The view model obtained is the instance shared with
                // the source location screen.
                ViewModelProvider(findNavController().getBackStackEntry(R.id.movement_source_location_nav_graph))[
                    SourceLocationFragmentViewModel::class.java].onQuantitySplit(it)
                // The dialog closes only after the split has been handed over; the split request
                // itself runs in the other view model.
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        viewBind.productName.text = viewModel.product.name
        viewBind.requiredQuantity.text = getString(R.string.replenishment_required_quantity, viewModel.requiredQuantity)
        viewBind.recyclerView.adapter = adapter
        viewBind.addLocationFab.setOnClickListener { viewModel.addRow() }
        viewBind.btnCancel.setOnClickListener { navigateUp() }
        // OK only asks the view model to validate the rows; the dialog closes later, on done.
        viewBind.btnOk.setOnClickListener { viewModel.onOk() }
    }

    /** One location row: its scanner, the scanned location and the quantity for it. */
    class Item(
        private val row: SplitQuantityDialogFragmentNewViewModel.Row,
        private val owner: LifecycleOwner,
        private val viewModel: SplitQuantityDialogFragmentNewViewModel
    ) : AbstractItem<Item.ViewHolder>() {
        override val type: Int get() = R.layout.view_split_quantity_item
        override val layoutRes: Int get() = R.layout.view_split_quantity_item
        override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

        override fun bindView(holder: ViewHolder, payloads: List<Any>) {
            super.bindView(holder, payloads)
            holder.binding.run {
                // A row with no location yet shows the scan prompt in place of a code.
                lblLocation.text = row.location?.code ?: root.context.getString(R.string.replenishment_scan_destination)
                lblQuantity.setText(R.string.label_quantity)
                // A scan only starts a lookup; the row's location changes only once the view model
                // accepts the result.
                barcodeScanLocation.setBarcodeScannedListener(owner) { viewModel.checkLocation(row, it) }
                // The previous row's listener is cleared before the value is set, then replaced by
                // one for this row, so edits reach only the row now shown.
                inputQuantityEditText.setOnValueChangeListener(null)
                inputQuantityEditText.setValueNoListener(row.quantity)
                inputQuantityEditText.setOnValueChangeListener { row.quantity = it }
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = ViewSplitQuantityItemBinding.bind(view)
        }
    }
}
