/*
 * Lets the user scan a product, or choose one when a barcode matches several, and hands the result
 * to the view model of the flow that opened the screen, picked by the caller enum, before
 * navigating up. The fragment only reacts: each scan goes to the view model's checkBarcode, and
 * the answers come back as one-shot events observed in onCreateView (one match, an error, several
 * products, product and serial pairs, or a batch packing match with its serial). Picking callers
 * can also report the expected product missing, and a manual movement can take all stock of the
 * location shown in the embedded InfoPositionFragment, which reports back through
 * onAllStocksLoaded.
 */
package co.peldario.wms.ui.selectors.selectproductfragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.FragmentSelectProductBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel
import co.peldario.wms.ui.replenishment.manualmovementfragment.ManualMovementFragmentViewModel
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragmentListener
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityCommon
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint

/**
 * Scan (or choose) a product, optionally the one expected or one at a given location. The product
 * goes to the view model of the caller's nav graph, then the screen closes.
 */
@AndroidEntryPoint
class SelectProductFragment :
    BaseViewModelFragment<SelectProductFragmentViewModel, FragmentSelectProductBinding>(),
    InfoPositionFragmentListener {

    /** Passed by ordinal under "selectProductFragmentCaller". */
    enum class SelectProductFragmentCaller {
        /**
         * Because callers pass the ordinal, the order of these entries is part of the argument
         * contract: reordering them or inserting one would change which flow gets the result, so
         * new entries belong at the end.
         */
        PICKING,
        CART_PICKING,
        TURBO_LABEL_PICKING,
        BATCH_PACKING,
        REPLENISHMENT,
        MANUAL_MOVEMENT,
        INCOMING_MANUAL,
        ADD_REMOVE_STOCK
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSelectProductBinding.inflate(inflater, container, false))
        withViewModel<SelectProductFragmentViewModel> {
            // A single match arrives without a serial; only the batch packing event below pairs
            // the product with one.
            observeEvent(checkSuccess) { onProductSelected(it, null) }
            // Only a true payload shows the error layout; a false one is ignored.
            observeEvent(checkError) { if (it) onCheckError() }
            observeEvent(addProducts) { showProducts(it) }
            // The pair chosen in this dialog goes straight to onProductSelected, without another
            // check by the view model.
            observeEvent(checkProductsSerialsDialog) { showProductsSerialsDialog(it) }
            observeEvent(batchPackingProductWithSerialSelected) { onProductSelected(it.first, it.second) }
        }
        return viewBind.root
    }

    /**
     * Runs with the view model already in place, since it reads the expected product, the location
     * and the caller from it.
     */
    override fun setUp() {
        setupToolbar(R.string.select_product)
        handleBackButton { navigateUp() }
        setupProduct(viewModel.product)
        // The double barcode list stays hidden until showProducts fills it.
        viewBind.doubleBarcodesList.isVisible = false
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // Every scanned string goes to the view model, and its answer comes back through the
        // events observed in onCreateView.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { viewModel.checkBarcode(it) }
        viewBind.barcodeScannerView.requestFocusInput()

        val product = viewModel.product
        val location = viewModel.location
        val caller = viewModel.selectProductFragmentCaller
        // The missing-product button shows only for picking and cart picking, and only when both
        // the expected product and the location are known. The listener below is set in every
        // case, so this visibility is what keeps its !! from running on a null value.
        viewBind.buttonProductMissing.isVisible = product != null && location != null &&
                (caller == SelectProductFragmentCaller.PICKING || caller == SelectProductFragmentCaller.CART_PICKING)
        // Product and location are the values captured when setUp ran, not read again at click
        // time.
        viewBind.buttonProductMissing.setOnClickListener { onProductMissing(product!!, location!!) }

        // Take all stays hidden until the embedded position fragment reports its stocks through
        // onAllStocksLoaded.
        viewBind.takeAllButton.isVisible = false
        viewBind.infoPosition.isVisible = viewModel.showLocationInfo
        if (viewModel.showLocationInfo) {
            val infoPositionFragment = InfoPositionFragment.newInstance(
                InfoPositionFragment.InfoPositionFragmentCaller.MANUAL_MOVEMENT_PICKING, location, null
            )
            // The listener is set before the child is attached, so its callbacks, including
            // onAllStocksLoaded, reach this fragment.
            infoPositionFragment.infoPositionFragmentListener = this
            replaceChildFragment(infoPositionFragment, R.id.infoPosition)
        }
    }

    /**
     * With no expected product, every product view stays hidden and the method returns before any
     * text is filled.
     */
    private fun setupProduct(product: Product?) {
        viewBind.productSkuBarcodeLayout.isVisible = product != null
        viewBind.lblProductName.isVisible = product != null
        // The detail line needs a positive requested quantity: with 0 or the negative value
        // meaning none, it stays hidden even when a product is known.
        viewBind.lblProductDetail.isVisible = product != null && viewModel.requestedQuantity > 0
        // The image starts hidden and is shown only when the product carries an image URL.
        viewBind.imageView.isVisible = false
        product ?: return
        viewBind.lblProductName.text = product.name
        viewBind.sku.text = product.sku
        viewBind.barcodes.text = product.barcodes.joinToString(", ")
        viewBind.articleNumber.text = product.articleNumber
        viewBind.articleNumber.isVisible = product.articleNumber != null
        viewBind.articleNumberTitle.isVisible = product.articleNumber != null
        // The detail text puts the requested quantity together with the unit text that CommonUtils
        // derives from that quantity and the product's units per sales package and sales measure
        // units.
        viewBind.lblProductDetail.text = String.format(
            getString(R.string.select_product_detail),
            viewModel.requestedQuantity,
            CommonUtils.getQuantityStringForManagementType(
                requireContext(), viewModel.requestedQuantity, product.units_per_sales_package, product.sales_measure_units
            )
        )
        (product.attributesMap["image_url"] as String?)?.let {
            // Only a String under "image_url" shows the image; without one, the view keeps the
            // hidden state set above.
            viewBind.imageView.isVisible = true
            Picasso.get().load(Uri.parse(it)).into(viewBind.imageView)
        }
    }

    private fun onCheckError() {
        showScanErrorLayout()
        // Focus goes back to the scanner input, so the next scan is read there without the user
        // tapping the field.
        viewBind.barcodeScannerView.requestFocusInput()
    }

    /** A barcode shared by several products: the user picks one, which is checked like a scan. */
    private fun showProducts(products: List<Product>) {
        // The list hides itself as soon as a product is tapped, and the view model's answer comes
        // back through the same events as a scan.
        viewBind.doubleBarcodesList.isVisible = true
        viewBind.doubleBarcodesList.setProducts(products) {
            viewBind.doubleBarcodesList.isVisible = false
            viewModel.checkProductFromDoubleBarcodeProducts(it)
        }
    }

    private fun showProductsSerialsDialog(productsSerials: List<Pair<Product, String?>>) {
        MaterialDialog(requireContext()).show {
            title(R.string.select_product)
            // Each entry is the product name, with the serial in parentheses when there is one,
            // for example "Shirt (123)". The tapped index selects the pair at that same position,
            // so the labels must keep the order of the list.
            listItems(items = productsSerials.map { (product, serial) -> product.name + (serial?.let { " ($it)" } ?: "") }) { _, index, _ ->
                onProductSelected(productsSerials[index].first, productsSerials[index].second)
            }
        }
    }

    private fun onProductMissing(product: Product, location: Location) {
        // A skip position is offered only when the view model reports a next item. Otherwise it is
        // null, and the dialog then offers sending less quantity instead of skipping.
        val skipPosition = viewModel.skipPosition?.takeIf { viewModel.hasNextItemOption }
        SelectProductQuantityCommon.showLessQuantityDialogFromPicking(
            requireContext(), viewModel.canFinishEarly, viewModel.isSuperPicker, skipPosition
        ) { chooseOtherLocation, finishEarly, deletePicking, removePosition ->
            if (viewModel.selectProductFragmentCaller == SelectProductFragmentCaller.PICKING)
                // Only picking and cart picking can show the button that leads here, so the else
                // branch stands for cart picking.
                getGraphViewModel<PickingOrderFragmentViewModel>(R.id.picking_nav_graph)?.onNoProductOnLocation(
                    product, location, viewModel.fulfillmentOrder, chooseOtherLocation, finishEarly, deletePicking, removePosition
                )
            else
                getGraphViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph)?.onNoProductOnLocation(
                    product, location, viewModel.fulfillmentOrder, chooseOtherLocation, finishEarly, deletePicking, removePosition
                )
            // The screen closes only after a choice. Cancel in the dialog leaves it open.
            navigateUp()
        }
    }

    /** The serial is only known when batch packing matched a scanned serial number. */
    private fun onProductSelected(product: Product, serial: String?) {
        // Each caller receives the result on the view model of its own nav graph. When
        // getGraphViewModel returns null, the ?. skips the call, but the screen still closes
        // below.
        when (viewModel.selectProductFragmentCaller) {
            // Picking callers are only told that a scan succeeded and get neither the product nor
            // a serial. Batch packing gets both, and the other callers get the product.
            SelectProductFragmentCaller.PICKING ->
                getGraphViewModel<PickingOrderFragmentViewModel>(R.id.picking_nav_graph)?.onProductScanned()
            SelectProductFragmentCaller.CART_PICKING ->
                getGraphViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph)?.onProductScanned()
            SelectProductFragmentCaller.TURBO_LABEL_PICKING ->
                getGraphViewModel<TurboLabelPickingFragmentViewModel>(R.id.turbo_label_picking_nav_graph)?.onProductScanned()
            SelectProductFragmentCaller.BATCH_PACKING ->
                getGraphViewModel<BatchPackingFragmentViewModel>(R.id.batch_packing_nav_graph)?.searchProductAfterScan(product, serial)
            SelectProductFragmentCaller.REPLENISHMENT ->
                getGraphViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph)?.onProductScanned(product)
            SelectProductFragmentCaller.MANUAL_MOVEMENT ->
                getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)?.onProductScanned(product)
            // Incoming also passes along whether the selection comes from a rejected loading unit.
            SelectProductFragmentCaller.INCOMING_MANUAL ->
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)
                    ?.onProductSelected(product, viewModel.isFromRejectedLoadingUnit)
            SelectProductFragmentCaller.ADD_REMOVE_STOCK ->
                getGraphViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph)?.setProduct(product)
        }
        // Navigates up after every caller, including when the view model lookup above gave null.
        navigateUp()
    }

    /** Once every product of the shown location is loaded, a manual movement may take them all. */
    override fun onAllStocksLoaded(selectedLocation: Location, itemCount: Int, totalElements: Int) {
        // The location and item count are stored in the view model, so the click below reads the
        // latest report.
        viewModel.allStocksLoadedLocation = Pair(selectedLocation, itemCount)
        // Only a manual movement with at least one item sees the button: an itemCount of 0 hides
        // it even for that caller.
        viewBind.takeAllButton.isVisible =
            viewModel.selectProductFragmentCaller == SelectProductFragmentCaller.MANUAL_MOVEMENT && itemCount > 0
        viewBind.takeAllButton.setOnClickListener {
            viewModel.allStocksLoadedLocation?.let {
                // Only the location reaches takeAll. The stored item count is used just for the
                // button's visibility.
                getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)?.takeAll(it.first)
            }
            // Navigates up on every click, even when no location was stored.
            navigateUp()
        }
    }
}
