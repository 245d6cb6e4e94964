/*
 * Shows the view model's shipping locations as a tappable list under a barcode scanner. Taps and
 * scans both go to the view model, which sets selectedLocation and republishes locations.
 * showLocations then redraws the list with the ticked row and enables Ready. Ready hands the
 * choice to the view model of the nav graph that matches the caller, then navigates up.
 */
package co.peldario.wms.ui.selectors.selectshippinglocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.databinding.ActivitySelectPackingLocationBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.packing.acceleratedlabelprint.AcceleratedLabelPrintFragmentViewModel
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Choose where a finished packing goes: scan or tap one of its shipping locations, then Ready hands
 * it to the caller's view model.
 */
@AndroidEntryPoint
class SelectShippingLocationFragment :
    BaseViewModelFragment<SelectShippingLocationFragmentViewModel, ActivitySelectPackingLocationBinding>() {

    /**
     * Tells which screen opened this one; onLocationSelected uses it to pick the nav graph view
     * model that receives the location.
     */
    enum class SelectShippingLocationFragmentCaller {
        HOME_PACKING,
        PRINT_PACKING_LABELS,
        ACCELERATED_LABEL_PRINT
    }

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivitySelectPackingLocationBinding.inflate(inflater, container, false))
        withViewModel<SelectShippingLocationFragmentViewModel> {
            // Runs on every republish of locations, including the one after each selection.
            observe(locations) { showLocations(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.location)
        handleBackButton { navigateUp() }
        viewBind.salesOrderNote.setNote(viewModel.salesOrderNote)
        // Focus goes back to the scanner input after each scan, so the next scan is read too.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        // Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.selectLocation(item.entityId)
            true
        }
        viewBind.recyclerView.adapter = adapter
        // Disabled until a location is selected; showLocations enables it.
        viewBind.btnReady.root.isEnabled = false
        // With nothing selected, the click does nothing.
        viewBind.btnReady.root.setOnClickListener { viewModel.selectedLocation?.let { onLocationSelected(it) } }
    }

    private fun showLocations(locations: List<Location>) {
        val selectedId = viewModel.selectedLocation?.id
        // The whole list is replaced each time, and the row whose id matches the selection is
        // ticked.
        adapter.setNewList(locations.map { SimpleFastAdapterItem(SimpleFastAdapterItemData(it.id, it.code, selected = it.id == selectedId)) })
        viewBind.btnReady.root.isEnabled = selectedId != null
    }

    private fun onLocationSelected(location: Location) {
        // Home packing receives the packing id and the whole location; the two label-print screens
        // receive only the location id. When the graph view model is null, the handoff is skipped.
        when (viewModel.selectShippingLocationFragmentCaller) {
            SelectShippingLocationFragmentCaller.HOME_PACKING ->
                getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)
                    ?.finishPacking(viewModel.packingOrderId, location)
            SelectShippingLocationFragmentCaller.PRINT_PACKING_LABELS ->
                getGraphViewModel<PrintPackingLabelsFragmentViewModel>(R.id.packing_print_labels_nav_graph)
                    ?.onShippingLocationSelected(location.id)
            SelectShippingLocationFragmentCaller.ACCELERATED_LABEL_PRINT ->
                getGraphViewModel<AcceleratedLabelPrintFragmentViewModel>(R.id.packing_accelerated_label_print)
                    ?.onShippingLocationSelected(location.id)
        }
        // Leaves in every caller case, whether or not a view model was found.
        navigateUp()
    }
}
