/*
 * Lets the user split one product of a returned box among the lots its sales order dispatched.
 * This screen's ViewModel is seeded with those lots from the graph-scoped
 * ReturnByBoxFragmentViewModel. Typed quantities and lot scans update it, and a summary compares
 * the selected total with the required quantity. When onDone fires, the chosen batches go back
 * through onBatchesSelected, which marks the box received, and the screen closes.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentReturnByBoxSelectLotBatchesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** Quantities per lot of a product of a returned box, typed per row or counted by scanning the lot. */
@AndroidEntryPoint
class ReturnByBoxSelectLotBatches :
    BaseViewModelFragment<ReturnByBoxSelectLotBatchesViewModel, FragmentReturnByBoxSelectLotBatchesBinding>(),
    ReturnByBoxSelectLotBatchesItem.OnValueChangeListener {

    private val adapter = FastItemAdapter<ReturnByBoxSelectLotBatchesItem>()
    /**
     * Looked up again on every access. The !! throws if the graph holds no such ViewModel.
     */
    private val returnByBox get() = getGraphViewModel<ReturnByBoxFragmentViewModel>(R.id.incoming_return_by_box_nav_graph)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentReturnByBoxSelectLotBatchesBinding.inflate(inflater, container, false))
        withViewModel<ReturnByBoxSelectLotBatchesViewModel> {
            // Every dispatched lot of this product is offered, not only those the box's split
            // assigned.
            setDispatched(returnByBox.dispatchedBatches(args.product.id))
            observe(selectedQuantity) {
                viewBind.lblSummary.text = getString(R.string.quantity_of, it.toString(), args.requiredQuantity.toString())
            }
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
        adapter.addEventHook(ReturnByBoxSelectLotBatchesItem.QuantityChangedEvent(this))
        viewBind.recyclerView.setAdapter(adapter)
        showLots()
        viewBind.barcodeScannerView.setGS1Identifier("10")
        // The rows are rebuilt only when the ViewModel reports that a scan changed something.
        // Typed values reach it through onValueChange without a rebuild.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { if (viewModel.onBatchScanned(it)) showLots() }
        viewBind.btnReady.root.setOnClickListener { viewModel.onReady() }
    }

    private fun showLots() {
        // Falls back to the generic units label when the product's sales measure unit is null or
        // blank.
        val unit = viewModel.args.product.sales_measure_units?.takeIf { it.isNotBlank() } ?: getString(R.string.units)
        adapter.setNewList(viewModel.dispatched.map {
            ReturnByBoxSelectLotBatchesItem(it.batchId, viewModel.quantity(it.batchId), it.quantity, it.batchNumber, unit, "")
        })
    }

    override fun onValueChange(batchId: Int, value: Int) {
        viewModel.setQuantity(batchId, value)
    }
}
