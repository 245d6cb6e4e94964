/*
 * Screen for choosing the serials of one product in a returned box, using the serial subclass of
 * the lot selection view model. On creation it gives the view model the serials that the shared
 * return-by-box graph view model lists as dispatched for the product. It then redraws the summary
 * and the whole list on every selectedQuantity change. Taps toggle a serial and scans add one. The
 * onDone event passes the choice back to the graph view model before navigating up.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectserialbatches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentReturnByBoxSelectSerialBatchesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** The serials of a product of a returned box, chosen by scanning or tapping them; Ready hands them back. */
@AndroidEntryPoint
class ReturnByBoxSelectSerialBatches :
    BaseViewModelFragment<ReturnByBoxSelectSerialBatchesViewModel, FragmentReturnByBoxSelectSerialBatchesBinding>() {

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()
    /**
     * Looked up on each access in the return-by-box navigation graph scope, so it shares state
     * with the screen that opened this one; the !! requires that graph to be on the back stack.
     */
    private val returnByBox get() = getGraphViewModel<ReturnByBoxFragmentViewModel>(R.id.incoming_return_by_box_nav_graph)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentReturnByBoxSelectSerialBatchesBinding.inflate(inflater, container, false))
        withViewModel<ReturnByBoxSelectSerialBatchesViewModel> {
            // Runs before the observers are attached, since showSerials and onBatchScanned both
            // read dispatched.
            setDispatched(returnByBox.dispatchedBatches(args.product.id))
            observe(selectedQuantity) {
                // For example, 2 serials chosen out of 5 required fills quantity_of with 2 and 5.
                viewBind.lblSummary.text = getString(R.string.quantity_of, it.toString(), args.requiredQuantity.toString())
                // Rebuilding the list on each total change keeps every row's selected mark in step
                // with the quantity map after a tap or a scan.
                showSerials()
            }
            // The graph view model receives the box id, the product id and the chosen batches
            // before this screen leaves.
            observeEvent(onDone) { batches ->
                returnByBox.onBatchesSelected(args.packingBoxId, args.product.id, batches)
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        val product = viewModel.args.product
        setupToolbar(product.name)
        handleBackButton { navigateUp() }
        viewBind.lblProduct.text = product.name
        viewBind.recyclerView.setAdapter(adapter)
        // entityId holds the batchId given in showSerials, so a tap toggles that serial.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onSerialTapped(item.entityId)
            true
        }
        // Identifier 21 is the GS1 serial number field, which matches the serials listed on this
        // screen.
        viewBind.barcodeScannerView.setGS1Identifier("21")
        // A scan goes through the inherited onBatchScanned. An unknown serial, or one already at
        // its sent quantity, takes its error path instead.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.onBatchScanned(it) }
        viewBind.btnReady.root.setOnClickListener { viewModel.onReady() }
    }

    private fun showSerials() {
        // The list is rebuilt in full from dispatched, so rows follow that list's order and a row
        // counts as selected for any quantity above 0.
        adapter.setNewList(viewModel.dispatched.map {
            SimpleFastAdapterItem(SimpleFastAdapterItemData(it.batchId, it.batchNumber, selected = viewModel.quantity(it.batchId) > 0))
        })
    }
}
