/*
 * Shows a scanner and a list of an item's lots or serials, built from the view model's
 * batchToSelectedList. Serial products get plain rows, and other products get lot rows that report
 * typed quantities back to the view model. Scans, row taps and quantity edits all go to the view
 * model. On Accept, its onAcceptDone event carries the confirmed item to the
 * PackingSelectedFragmentViewModel of the packingSelectedGraph before the screen goes back.
 */
package co.peldario.wms.ui.packing.confirmlotorserialfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentConfirmLotOrSerialBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.packingselectedfragment.PackingSelectedFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Confirms the lots or serials of one packing item (scan a number, tap a row or type a lot's
 * quantity); Accept hands the confirmed item to the selected packing.
 */
@AndroidEntryPoint
class ConfirmLotOrSerialFragment :
    BaseViewModelFragment<ConfirmLotOrSerialFragmentViewModel, FragmentConfirmLotOrSerialBinding>() {

    private val adapter = FastItemAdapter<IItem<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentConfirmLotOrSerialBinding.inflate(inflater, container, false))
        withViewModel<ConfirmLotOrSerialFragmentViewModel> {
            observe(batchToSelectedList) { showBatches(it) }
            observe(buttonAcceptEnabled) { viewBind.buttonAccept.isEnabled = it }
            observeEvent(onAcceptDone) {
                // When getGraphViewModel returns null the item is not handed over, but the screen
                // still goes back.
                getGraphViewModel<PackingSelectedFragmentViewModel>(R.id.packingSelectedGraph)?.selectPackingItems(listOf(it))
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.packingItem.product.name, viewModel.packingItem.product.sku)
        handleBackButton { navigateUp() }
        viewBind.barcodeScannerTitle.text =
            getString(if (viewModel.packingItem.product.isTypeSerial) R.string.scan_serial_number else R.string.scan_lot_number)
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            // Focus returns to the scanner input after each scan so that the next code is read.
            viewBind.barcodeScannerView.requestFocusInput()
        }
        // Both row types hold the same batch data, so a tap toggles that batch by its number;
        // returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            ((item as? ConfirmLotOrSerialItem)?.data ?: (item as? ConfirmLotOrSerialLotItem)?.data)
                ?.let { viewModel.toggleItemChecked(it.batchNumber) }
            true
        }
        viewBind.recyclerView.adapter = adapter
        viewBind.buttonAccept.setOnClickListener { viewModel.onAcceptClicked() }
        viewBind.buttonReject.setOnClickListener { navigateUp() }
    }

    private fun showBatches(batches: List<Pair<PackingItemBatchData, Boolean>>) {
        // The row type is chosen for the whole list from the product's type, and the Boolean marks
        // the rows to highlight.
        adapter.setNewList(batches.map { (data, highlighted) ->
            if (viewModel.packingItem.product.isTypeSerial) ConfirmLotOrSerialItem(data, highlighted)
            else ConfirmLotOrSerialLotItem(data, highlighted, viewModel::onBatchQuantityChanged)
        })
    }
}
