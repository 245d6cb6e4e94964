/*
 * Shows a screen where the user scans a warehouse location barcode and passes the accepted
 * location back to whichever flow opened it. onCreateView attaches observers to the view model's
 * location events. setUp then wires the scanner to checkLocation, fills in the expected location
 * and product, and may add a suggested-location button or an embedded InfoPositionFragment. When
 * checkLocation succeeds, onLocationSuccess picks a nav-graph-scoped view model by
 * selectLocationCaller, hands it the location and navigates up. When it fails, onLocationError
 * marks each location part with a tick or cross. The markers are drawables loaded in setUp, so
 * setUp must run before any error event arrives.
 */
package co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.databinding.FragmentSelectLocationBinding
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel
import co.peldario.wms.ui.audit.stockcorrection.removeallfromposition.RemoveAllFromPositionFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.counting.acceptedcountingfragment.AcceptedCountingFragmentViewModel
import co.peldario.wms.ui.incoming.loadingunitorderdetail.LoadingUnitOrderDetailFragmentViewModel
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel
import co.peldario.wms.ui.loadingunittasks.HomeLoadingUnitTasksFragmentViewModel
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel
import co.peldario.wms.ui.replenishment.manualmovementfragment.ManualMovementFragmentViewModel
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

/**
 * Hilt generates Hilt_SelectLocationFragment as a subclass of BaseViewModelFragment. Its type
 * arguments fix the view model and binding types that viewModel and viewBind have here.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class SelectLocationFragment :
    Hilt_SelectLocationFragment<SelectLocationFragmentViewModel, FragmentSelectLocationBinding>() {

    /**
     * Holds the child fragment created in setUp. It stays null unless the product info panel is
     * shown for the MANUAL_MOVEMENT caller.
     */
    private var infoPositionFragment: InfoPositionFragment? = null

    /**
     * Tick drawable for a location part that matched. It is lateinit and assigned in setUp, so
     * reading it before setUp throws UninitializedPropertyAccessException.
     */
    private lateinit var imgOk: Drawable
    /**
     * Cross drawable for a part that did not match, or for every part when the validation array
     * has an unexpected size.
     */
    private lateinit var imgError: Drawable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching it to the container, because the fragment
        // returns the root view itself.
        val binding = FragmentSelectLocationBinding.inflate(inflater, container, false)
        // The returned view is read from viewBind, not from the local binding, so this call has to
        // come before the return.
        setupViewBinding(binding)
        // Both branches attach the same three observers. The else branch first creates a
        // fragment-scoped view model and stores it in viewModel, so the later viewModel calls work
        // in either case.
        if (isViewModelInitialized())
            (viewModel as SelectLocationFragmentViewModel).let { model ->
                model.locationSelected.observe(viewLifecycleOwner, { event ->
                    event?.contentIfNotHandled?.let { onLocationSuccess(it) }
                })
                // A failed check delivers a BooleanArray of per-part results, which
                // onLocationError turns into tick and cross markers.
                model.locationError.observe(viewLifecycleOwner, { event ->
                    event?.contentIfNotHandled?.let { onLocationError(it) }
                })
                // Unlike the two observers above, this one passes the content even when it is
                // null. A null content reaches onSuggestedStorageLocation and triggers its
                // not-found branch.
                model.onSuggestedStorageLocation.observe(viewLifecycleOwner, { event ->
                    onSuggestedStorageLocation(event.contentIfNotHandled)
                })
            }
        else
            (ViewModelProvider(this).get(SelectLocationFragmentViewModel::class.java).let {
                // The provider result must also be a BaseViewModel before it can be stored in
                // viewModel. Otherwise creation stops with an exception.
                if (it is BaseViewModel<*>)
                    viewModel = it
                else
                    throw UnknownFormatConversionException("View model not BaseViewModel")
                // The view model is returned from the let block so the next let can attach
                // observers to it.
                it
            }).let { model ->
                model.locationSelected.observe(viewLifecycleOwner, { event ->
                    event?.contentIfNotHandled?.let { onLocationSuccess(it) }
                })
                model.locationError.observe(viewLifecycleOwner, { event ->
                    event?.contentIfNotHandled?.let { onLocationError(it) }
                })
                model.onSuggestedStorageLocation.observe(viewLifecycleOwner, { event ->
                    onSuggestedStorageLocation(event.contentIfNotHandled)
                })
            }
        // The view model's refusal message and scan error (not its progress: the screen leaves while loading).
        viewModel.messageRes.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { m -> showMessage(m) } }
        // Only a true value shows the scan error layout; a false value is ignored and does not
        // hide it.
        viewModel.showScanErrorLayout.observe(viewLifecycleOwner) { it?.contentIfNotHandled?.let { show -> if (show) showScanErrorLayout() } }
        return viewBind.root
    }

    override fun setUp() {
        // The "title" argument, if present, becomes the toolbar title; otherwise the generic
        // location string is used. requireArguments throws if the fragment was created without
        // arguments.
        requireArguments().getString("title")?.let {
            setupToolbar(it)
        } ?: setupToolbar(getString(R.string.location))
        // Back leaves the screen without reporting any location to the calling flow.
        handleBackButton { navigateUp() }
        viewBind.barcodeScannerView.requestFocusInput()
        // Every scanned code goes to checkLocation. Its result comes back through the
        // locationSelected or locationError observers set up in onCreateView.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.checkLocation(it)
        }

        // The suggested-location button is offered only for fast incoming with a known product.
        // Tapping it asks the view model for a suggested storage location, which arrives through
        // onSuggestedStorageLocation.
        if (viewModel.product != null && viewModel.selectLocationCaller == SelectLocationFragmentViewModel.SelectLocationCaller.INCOMING_ORDER_DETAL_FAST_INCOMING) {
            viewBind.barcodeScannerView.setSuggestedLocationListener {
                viewModel.checkSuggestedStorageLocation()
            }
            viewBind.barcodeScannerView.showSuggestedLocationButton(true)
        }

        // These lookups must come before any error event is handled, since onLocationError reads
        // both drawables. The !! throws if a resource cannot be loaded.
        imgOk = ContextCompat.getDrawable(requireContext(), R.drawable.ic_action_done)!!
        imgError = ContextCompat.getDrawable(requireContext(), R.drawable.ic_content_clear)!!

        // With an expected location, each part is formatted into its own label. These are the
        // labels onLocationError later marks part by part.
        viewModel.location?.let { location ->
            viewBind.lblLocationSerial.text = location.code
            viewBind.lblZone.text = getZoneCodeString(location)
            viewBind.lblHallway.text = getHallwayString(location.hallway.toString())
            viewBind.lblRow.text = getRowString(location.row.toString())
            viewBind.lblModule.text = getModuleString(location.module.toString())
            viewBind.lblLevel.text = getLevelString(location.level.toString())
            viewBind.lblLocation.text = getPositionString(location.position.toString())
        } ?: kotlin.run {
            viewBind.lblLocationSerial.setText(R.string.location)
            viewBind.lblZone.visibility = View.GONE
            viewBind.lblHallway.visibility = View.GONE
            viewBind.lblRow.visibility = View.GONE
            viewBind.lblModule.visibility = View.GONE
            viewBind.lblLevel.visibility = View.GONE
            viewBind.lblLocation.visibility = View.GONE
        }

        // The product card is hidden for MANUAL_MOVEMENT, because that caller shows the product
        // through the InfoPositionFragment panel below instead.
        viewBind.productLayout.visibility =
            if (viewModel.product != null && viewModel.selectLocationCaller != SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT) View.VISIBLE else View.GONE

       viewModel.product?.let {
           viewBind.lblProductName.text = it.name
           viewBind.productSku.text =
               requireContext().getString(R.string.sku_placeholder, it.sku)

           // The article number text is set even when it is null. The label is then hidden in that
           // case, so the formatted placeholder is never seen.
           viewBind.productArticleNumber.text = requireContext().getString(R.string.article_number_placeholder, it.articleNumber)
           viewBind.productArticleNumber.visibility =
               if (it.articleNumber == null) View.GONE else View.VISIBLE
        }

        // This is exactly the case excluded from the product card above. With a product present,
        // one of the two panels is visible.
        val showInfoPositionCondition = viewModel.product != null && viewModel.selectLocationCaller == SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT

        viewBind.infoPosition.visibility = if (showInfoPositionCondition) View.VISIBLE else View.GONE

        if (showInfoPositionCondition) {
            // The panel is built for the manual-movement store case from the current product, with
            // null as its second argument, and placed in the infoPosition container.
            infoPositionFragment =
                InfoPositionFragment.newInstance(
                    InfoPositionFragment.InfoPositionFragmentCaller.MANUAL_MOVEMENT_STORE,
                    null,
                    viewModel.product
                )
            infoPositionFragment?.let {
                replaceChildFragment(it, R.id.infoPosition)
            }
        }
    }

    /**
     * The zone text prefers zoneCode and falls back to the zone object's code only when that code
     * is not empty. If both are missing, null is passed to the format call.
     */
    private fun getZoneCodeString(location: Location): String {
        val text = location.zoneCode ?: location.zone?.takeIf { it.code.isNotEmpty() }?.code
        return String.format(getString(R.string.zone_arg), text)
    }

    /**
     * This and the helpers below each insert one already stringified location part into its own
     * string resource pattern.
     */
    private fun getHallwayString(hallway: String): String {
        return String.format(getString(R.string.hallway_arg), hallway)
    }

    private fun getRowString(row: String): String {
        return String.format(getString(R.string.row_arg), row)
    }

    private fun getModuleString(module: String): String {
        return String.format(getString(R.string.module_arg), module)
    }

    private fun getLevelString(level: String): String {
        return String.format(getString(R.string.level_arg), level)
    }

    private fun getPositionString(position: String): String {
        return String.format(getString(R.string.location_arg), position)
    }

    /**
     * A found suggestion is shown as the scanner hint, and input focus is restored so the user can
     * scan it. A null suggestion clears the hint and reports that no suggested storage location
     * was found.
     */
    private fun onSuggestedStorageLocation(location: Location?) {
        location?.let {
            viewBind.barcodeScannerView.setHint(location.code)
            viewBind.barcodeScannerView.requestFocusInput()
        } ?: run {
            viewBind.barcodeScannerView.setHint("")
            viewModel.showError(R.string.suggested_storage_location_not_found)
        }
    }

    /**
     * The location is delivered to a view model scoped to the calling flow's navigation graph.
     * getGraphViewModel may return null, in which case the safe call skips delivery. navigateUp
     * still runs, so the screen closes whether or not the location reached any flow.
     */
    private fun onLocationSuccess(location: Location) {
        when (viewModel.selectLocationCaller) {
            SelectLocationFragmentViewModel.SelectLocationCaller.PICKING ->
                getGraphViewModel<PickingOrderFragmentViewModel>(R.id.picking_nav_graph)?.onLocationScanned(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.CART_PICKING ->
                getGraphViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph)?.onLocationScanned(
                    location
                )
            // routeItem must be set for this caller; the !! throws if it is null.
            SelectLocationFragmentViewModel.SelectLocationCaller.TURBO_LABEL_PICKING ->
                getGraphViewModel<TurboLabelPickingFragmentViewModel>(R.id.turbo_label_picking_nav_graph)?.onLocationSelected(
                    location, viewModel.routeItem!!
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT ->
                getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)?.onLocationScanned(
                    location,
                    viewModel.replenishmentOrderItemIds
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT_TURBO_STORE ->
                getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)?.onTurboStoreLocationScanned(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT_TURBO_COLLECT ->
                getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)?.onTurboCollectLocationScanned(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT_STORE_ALL ->
                getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)?.onLocationScannedFromStoreAll(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.MOVEMENT ->
                getGraphViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph)?.onLocationScanned(
                    location
                )
            // This caller ignores the scanned location and only calls collectAll(false) on the
            // source-location flow.
            SelectLocationFragmentViewModel.SelectLocationCaller.MOVEMENT_KITTING_SKIP_STORE ->
                getGraphViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph)?.collectAll(false)
            SelectLocationFragmentViewModel.SelectLocationCaller.MOVEMENT_STORE_ALL ->
                getGraphViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph)?.onLocationScannedFromStoreAll(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.COUNTING ->
                getGraphViewModel<AcceptedCountingFragmentViewModel>(R.id.countingNavGraph)?.onSelectLocation(
                    location
                )
            // This caller passes the "selectedPackingId" argument instead of the location.
            // Bundle.getInt returns 0 when that key is missing.
            SelectLocationFragmentViewModel.SelectLocationCaller.HOME_PACKING ->
                getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)?.onLocationOrCartSelected(
                    requireArguments().getInt("selectedPackingId")
                )
            // This caller passes the "loadingUnitTaskId" argument together with the location; a
            // missing key likewise yields 0.
            SelectLocationFragmentViewModel.SelectLocationCaller.HOME_LOADING_UNIT_TASKS ->
                getGraphViewModel<HomeLoadingUnitTasksFragmentViewModel>(R.id.homeLoadingUnitTasksNavGraph)?.onNewActionLocation(
                    requireArguments().getInt("loadingUnitTaskId"),
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.INCOMING_ORDER_DETAL_TURBO_SCAN ->
                getGraphViewModel<OrderDetailFragmentViewModel>(R.id.incoming_order_detail_nav_graph)?.onTurboScanLocationSelected(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.INCOMING_ORDER_DETAL_FAST_INCOMING ->
                getGraphViewModel<OrderDetailFragmentViewModel>(R.id.incoming_order_detail_nav_graph)?.onFastIncomingLocationSelected(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.NEW_INCOMING ->
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)?.onSelectLocationForTurboScan(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.INCOMING_ORDER_LOADING_UNITS ->
                getGraphViewModel<LoadingUnitOrderDetailFragmentViewModel>(R.id.loading_unit_order_detail_nav_graph)?.onReceptionLocationScanned(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.ADD_REMOVE_STOCK ->
                getGraphViewModel<AddRemoveStockFragmentViewModel>(R.id.add_remove_stock_nav_graph)?.setLocation(
                    location
                )
            SelectLocationFragmentViewModel.SelectLocationCaller.REMOVE_ALL_STOCK_FROM_POSITION ->
                getGraphViewModel<RemoveAllFromPositionFragmentViewModel>(R.id.remove_all_stock_from_position)?.setLocation(
                    location
                )
            else -> {}
        }
        // This runs after every branch, including the else branch for callers not listed above.
        navigateUp()
    }

    /**
     * Each marker is set as the right-hand compound drawable of its label, next to the expected
     * value it refers to.
     */
    private fun onLocationError(validationResult: BooleanArray) {
        showScanErrorLayout()
        // A seven-element result is read at indices 1 to 6, in the order zone, hallway, row,
        // module, level, position; index 0 is not read here. For example, [x, true, true, false,
        // true, true, true] puts a cross only on the row label.
        if (validationResult.size == 7) {
            viewBind.lblZone.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (validationResult[1]) imgOk else imgError,
                null
            )
            viewBind.lblHallway.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (validationResult[2]) imgOk else imgError,
                null
            )
            viewBind.lblRow.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (validationResult[3]) imgOk else imgError,
                null
            )
            viewBind.lblModule.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (validationResult[4]) imgOk else imgError,
                null
            )
            viewBind.lblLevel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (validationResult[5]) imgOk else imgError,
                null
            )
            viewBind.lblLocation.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (validationResult[6]) imgOk else imgError,
                null
            )
        } else {
            // Any other array length cannot be matched to the parts, so every label gets a cross.
            viewBind.lblZone.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                imgError,
                null
            )
            viewBind.lblHallway.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                imgError,
                null
            )
            viewBind.lblRow.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                imgError,
                null
            )
            viewBind.lblModule.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                imgError,
                null
            )
            viewBind.lblLevel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                imgError,
                null
            )
            viewBind.lblLocation.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                imgError,
                null
            )
        }

        // The incoming turbo-scan callers also get a batch-state message on top of the markers.
        if (viewModel.selectLocationCaller == SelectLocationFragmentViewModel.SelectLocationCaller.NEW_INCOMING || viewModel.selectLocationCaller == SelectLocationFragmentViewModel.SelectLocationCaller.INCOMING_ORDER_DETAL_TURBO_SCAN)
            showMessage(R.string.batch_state_location_not_valid)

        // The manual movement caller gets its own packing location error message in the same way.
        if (viewModel.selectLocationCaller == SelectLocationFragmentViewModel.SelectLocationCaller.MANUAL_MOVEMENT)
            showMessage(R.string.location_packing_error)

        // Focus goes back to the scanner input so the next code can be scanned without touching
        // the screen.
        viewBind.barcodeScannerView.requestFocusInput()
    }
}
