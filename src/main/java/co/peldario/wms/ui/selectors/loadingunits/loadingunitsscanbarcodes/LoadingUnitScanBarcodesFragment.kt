/*
 * Collects the barcodes for several new loading units that share dimensions, one scan per unit.
 * Each scan goes to the view model, and the observed list redraws the adapter and enables Ready
 * only when it is not empty. Ready starts the view model's server check. Its onDone event makes
 * onDone hand the barcodes and this screen's dimensions to the set-dimensions view model, then
 * leave.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentLoadingUnitScanBarcodesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Scan the barcodes of several loading units of the same dimensions; Ready makes one loading unit
 * per barcode in the set-dimensions step.
 */
@AndroidEntryPoint
class LoadingUnitScanBarcodesFragment :
    BaseViewModelFragment<LoadingUnitScanBarcodesFragmentViewModel, FragmentLoadingUnitScanBarcodesBinding>() {

    /**
     * Held by the fragment, not the view, so the same adapter is reattached whenever the view is
     * rebuilt.
     */
    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentLoadingUnitScanBarcodesBinding.inflate(inflater, container, false))
        withViewModel<LoadingUnitScanBarcodesFragmentViewModel> {
            observe(barcodes) { barcodes ->
                adapter.setNewList(barcodes.mapIndexed { index, it -> SimpleFastAdapterItem(SimpleFastAdapterItemData(index, it)) })
                viewBind.btnReady.root.isEnabled = barcodes.isNotEmpty()
            }
            // The checked barcodes arrive wrapped in an Event, and the local onDone forwards them.
            observeEvent(onDone) { onDone(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.loadingUnitLabel, R.string.loading_units)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.adapter = adapter
        // Focus is requested again after every scan so the next scan lands in the input without a
        // tap.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        // Gives the input focus when the screen opens, so the first scan works at once.
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnReady.root.setOnClickListener { viewModel.onReady() }
    }

    /**
     * Each dimension is passed as its own value. If the set-dimensions view model is not found,
     * nothing is added, but the screen still navigates up.
     */
    private fun onDone(barcodes: List<String>) {
        val dimensions = viewModel.dimensions
        getGraphViewModel<LoadingUnitSetDimensionsFragmentViewModel>(R.id.loading_unit_set_dimenstions_nav_graph)
            ?.onBarcodesAdd(barcodes, dimensions.width, dimensions.length, dimensions.height, dimensions.weight)
        navigateUp()
    }
}
