/*
 * Scanner screen that looks up a loading unit by barcode. When the unit is found, the screen hands
 * its location id to the audit home's graph-scoped view model and goes back, leaving that view
 * model to open the unit.
 */
package co.peldario.wms.ui.audit.loadingunititemize.searchloadingunittoitemize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentSearchLoadingUnitToItemizeBinding
import co.peldario.wms.ui.audit.HomeAuditFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Scan the loading unit to itemize; the audit home then opens it. */
@AndroidEntryPoint
class SearchLoadingUnitToItemizeFragment :
    BaseViewModelFragment<SearchLoadingUnitToItemizeFragmentViewModel, FragmentSearchLoadingUnitToItemizeBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSearchLoadingUnitToItemizeBinding.inflate(inflater, container, false))
        withViewModel<SearchLoadingUnitToItemizeFragmentViewModel> {
            observeEvent(onLoadingUnitFound) { loadingUnitLocationId ->
                getGraphViewModel<HomeAuditFragmentViewModel>(R.id.homeAuditNavGraph)
                    ?.onBarcodeFoundForLoadingUnit(loadingUnitLocationId)
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_itemize_loading_unit)
        handleBackButton { navigateUp() }
        viewBind.barcodeScannerView.setHint(getString(R.string.itemize_scan_loading_unit))
        // Tied to the view lifecycle, so scans stop once the view is gone; focusing the input lets
        // the first scan land in it.
        viewBind.barcodeScannerView.setBarcodeScannedListener(viewLifecycleOwner) { viewModel.onBarcodeScanned(it) }
        viewBind.barcodeScannerView.requestFocusInput()
    }
}
