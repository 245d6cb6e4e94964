/*
 * Drives a barcode search screen: scans are handed to the view model, and the view model's four
 * events come back to matching private handlers. A caller value held by the view model picks the
 * toolbar title and where a product, location or cart box result goes. Each handler first notifies
 * the optional listener, then refocuses the scanner, then passes the result to the matching
 * navigation-graph view model, and usually navigates up. Results from a multi-match picker go
 * through the same product-or-location handler as a direct hit.
 */
package co.peldario.wms.ui.selectors.searchproductorlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.FragmentSearchProductOrLocationBinding
import co.peldario.wms.ui.audit.HomeAuditFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.counting.acceptedcountingfragment.AcceptedCountingFragmentViewModel
import co.peldario.wms.ui.printing.HomePrintFragmentViewModel
import co.peldario.wms.ui.counting.homecountingfragment.HomeCountingFragmentViewModel
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragmentViewModel
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.*
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchProductOrLocationFragmentNew : BaseViewModelFragment<SearchProductOrLocationFragmentNewViewModel, FragmentSearchProductOrLocationBinding>() {

    /**
     * Optional hook called first in onBarcodeFound, onCartBoxFound and onSearchError. When it is
     * null, only the caller-specific routing runs.
     */
    var searchProductOrLocationFragmentNewListener: SearchProductOrLocationFragmentNewListener? = null

    /**
     * Read through viewModel in setUp for the toolbar title and in each handler to choose which
     * graph view model receives the result.
     */
    enum class SearchProductOrLocationFragmentNewCaller {
        HOME_PACKING_SELECT_LOCATION,
        HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX,
        INFO_POSITION_FRAGMENT,
        HOME_AUDIT_INFO,
        HOME_AUDIT_COUNTING_TASK,
        HOME_COUNTING,
        HOME_REPLENISHMENT,
        COUNTING_ADD_PRODUCT,
        HOME_PRINT_LABEL
    }

    companion object {

        /**
         * Always stores INFO_POSITION_FRAGMENT under the argument key. That caller reaches no
         * branch in onBarcodeFound or onCartBoxFound, so its results only reach the listener, and
         * onSearchError skips the error layout for it.
         */
        fun newInstance(): SearchProductOrLocationFragmentNew {
            return SearchProductOrLocationFragmentNew().apply {
                val bundle = Bundle()
                bundle.putSerializable("searchProductOrLocationFragmentNewCaller", SearchProductOrLocationFragmentNewCaller.INFO_POSITION_FRAGMENT)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSearchProductOrLocationBinding.inflate(inflater, container, false)
        setupViewBinding(binding)
        // Each view model event is forwarded to the private handler of the same name, so all
        // reactions to a scan start here.
        withViewModel<SearchProductOrLocationFragmentNewViewModel> {
            observeEvent(onBarcodeFound) { pair ->
                onBarcodeFound(pair.first, pair.second)
            }

            observeEvent(onCartBoxFound) { cartBoxBarcode ->
                onCartBoxFound(cartBoxBarcode)
            }

            observeEvent(onSearchError) { error ->
                if (error == true) {
                    onSearchError()
                }
            }

            observeEvent(openProductsLocationsSelector) { pair ->
                openProductsLocationsSelector(pair.first, pair.second)
            }
        }

        return viewBind.root
    }

    override fun setUp() {
        // For example, HOME_PRINT_LABEL and COUNTING_ADD_PRODUCT share the search_product title,
        // and every caller not listed gets the combined title.
        when (viewModel.searchProductOrLocationFragmentNewCaller) {
            HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX -> {
                setupToolbar(getString(R.string.search_location))
            }
            HOME_AUDIT_COUNTING_TASK -> {
                setupToolbar(getString(R.string.select_location))
            }
            COUNTING_ADD_PRODUCT, HOME_PRINT_LABEL -> {
                setupToolbar(getString(R.string.search_product))
            }
            else -> {
                setupToolbar(getString(R.string.search_product_or_location))
            }
        }

        // Hidden first so that the label stays hidden whenever getDefaultLocation returns null.
        viewBind.lblDefaultLocation.visibility = View.GONE
        viewModel.getDefaultLocation()?.let {
            viewBind.lblDefaultLocation.visibility = View.VISIBLE
            viewBind.lblDefaultLocation.text = it.code
        }
        handleBackButton {
            navigateUp()
        }
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // Each scanned string goes to checkBarcode. The screen reacts only through the events
        // observed in onCreateView.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.checkBarcode(it)
        }
    }

    private fun onBarcodeFound(
        product: Product?,
        location: Location?
    ) {
        searchProductOrLocationFragmentNewListener?.onBarcodeFound(
            product,
            location
        )
        // Refocused before routing so that further scans still work when the screen stays open, as
        // in the else branch or for a location-less result in HOME_AUDIT_COUNTING_TASK.
        viewBind.barcodeScannerView.requestFocusInput()
        when (viewModel.searchProductOrLocationFragmentNewCaller) {
            HOME_PACKING_SELECT_LOCATION -> {
                getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)
                    ?.processLocationMultiplePackings(location!!)
                navigateUp()
            }
            HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX -> {
                getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)
                    ?.onFilterPackingLocationOrCartBox(location, null)
                navigateUp()
            }
            HOME_AUDIT_INFO -> {
                getGraphViewModel<HomeAuditFragmentViewModel>(R.id.homeAuditNavGraph)
                    ?.onBarcodeFoundForInfo(product, location)
                navigateUp()
            }
            HOME_AUDIT_COUNTING_TASK -> {
                // A result without a location leaves the screen open, and only the listener sees
                // it.
                location?.let {
                    getGraphViewModel<HomeAuditFragmentViewModel>(R.id.homeAuditNavGraph)
                        ?.onBarcodeFoundForCounting(location)
                    navigateUp()
                }
            }
            HOME_COUNTING -> {
                // Starts the search at page 0 with the view model's current recyclerPageOffset,
                // passing both location and product, either of which may be null. Navigation up
                // happens even if the graph view model is not found.
                getGraphViewModel<HomeCountingFragmentViewModel>(R.id.homeCountingNavGraph)?.let { homeCountingFragmentViewModel ->
                    homeCountingFragmentViewModel.searchCountingTasks(0, homeCountingFragmentViewModel.recyclerPageOffset, location, product)
                }
                navigateUp()
            }
            HOME_REPLENISHMENT -> {
                getGraphViewModel<HomeReplenishmentFragmentViewModel>(R.id.homeReplenishmentNavGraph)
                    ?.onBarcodeFoundForMovement(product, location)
                navigateUp()
            }
            // A product is needed; navigating up first, as the result opens the next screen.
            COUNTING_ADD_PRODUCT -> product?.let {
                navigateUp()
                getGraphViewModel<AcceptedCountingFragmentViewModel>(R.id.countingNavGraph)?.addProduct(it)
            }
            // Same order as COUNTING_ADD_PRODUCT: a product is required, and navigation up comes
            // before the print view model is told.
            HOME_PRINT_LABEL -> product?.let {
                navigateUp()
                getGraphViewModel<HomePrintFragmentViewModel>(R.id.homePrintNavGraph)?.onProductFound(it)
            }
            else -> {
                //nothing
            }
        }
    }

    /**
     * Only HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX acts on a cart box. It passes a null location
     * so that the packing filter works by the barcode alone.
     */
    private fun onCartBoxFound(cartBoxBarcode: String) {
        searchProductOrLocationFragmentNewListener?.onCartBoxFound(cartBoxBarcode)
        viewBind.barcodeScannerView.requestFocusInput()
        when (viewModel.searchProductOrLocationFragmentNewCaller) {
            HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX -> {
                getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)
                    ?.onFilterPackingLocationOrCartBox(null, cartBoxBarcode)
                navigateUp()
            }
            else -> {
                //nothing
            }
        }
    }

    private fun onSearchError() {
        // An INFO_POSITION_FRAGMENT caller gets no error layout, but the scanner is still
        // refocused and the listener is still told.
        if (viewModel.searchProductOrLocationFragmentNewCaller != INFO_POSITION_FRAGMENT) {
            showScanErrorLayout()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        searchProductOrLocationFragmentNewListener?.onSearchError()
    }

    private fun openProductsLocationsSelector(
        products: List<Product>,
        locations: List<Location>
    ) {
        // Used when a scan matches several products or locations. The user's choice is routed
        // through onBarcodeFound, so it gets the same caller handling and navigation as a single
        // match.
        DoubleBarcodeProductLocationSelector.openDoubleBarcodeProductsLocations(
            requireContext(), products, locations
        ) { product, location ->
            onBarcodeFound(product, location)
        }
    }
}
