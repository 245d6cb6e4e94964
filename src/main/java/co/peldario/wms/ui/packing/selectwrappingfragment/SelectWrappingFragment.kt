/*
 * Screen where the user scans the wrapping position for units of one packing and confirms it. Each
 * scan goes to the view model, which either accepts it into wrapping or shows an error. The
 * observer shows the accepted barcode, or the expected position while none is accepted, and
 * enables Ready only once one is accepted. Ready hands the wrapping, packing id, batch and
 * quantity to the batch packing view model of batch_packing_nav_graph and goes back.
 */
package co.peldario.wms.ui.packing.selectwrappingfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentSelectWrappingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import dagger.hilt.android.AndroidEntryPoint

/** Scan the wrapping the batch packing's units go to; Ready puts them there. */
@AndroidEntryPoint
class SelectWrappingFragment : BaseViewModelFragment<SelectWrappingFragmentViewModel, FragmentSelectWrappingBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSelectWrappingBinding.inflate(inflater, container, false))
        withViewModel<SelectWrappingFragmentViewModel> {
            observe(wrapping) {
                viewBind.lblWrappingPosition.text = it ?: expectedWrapping
                viewBind.btnReady.root.isEnabled = it != null
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.scan_wrapping))
        handleBackButton { navigateUp() }
        viewBind.lblPacking.text = viewModel.packingSequenceNumber
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onWrappingScanned(it)
            // Focus is requested again after each scan, so the next scan lands in the scanner
            // input.
            viewBind.barcodeScannerView.requestFocusInput()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnReady.root.setOnClickListener {
            // With no accepted wrapping the click does nothing; the button is disabled in that
            // case too.
            viewModel.wrapping.value?.let {
                getGraphViewModel<BatchPackingFragmentViewModel>(R.id.batch_packing_nav_graph)
                    ?.onWrappingScanned(it, viewModel.packingId, viewModel.packingItemBatch, viewModel.quantityToAdd)
                navigateUp()
            }
        }
    }
}
