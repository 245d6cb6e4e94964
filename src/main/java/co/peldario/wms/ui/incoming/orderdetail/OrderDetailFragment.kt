/*
 * Binds an order's receiving screen to OrderDetailFragmentViewModel, which is looked up against
 * the order detail navigation graph. Three FastAdapter lists show the order lines, the announced
 * loading units and the new loading units. The first two are refilled from view model data.
 * showNewLoadingUnits rebuilds the third from the view model's new loading unit map combined with
 * selectedNewLoadingUnits, a barcode set kept in this fragment. Taps and scans go to the view
 * model, which answers with events that this fragment turns into navigation to batch entry,
 * loading unit screens, location selection, turbo scan or printing. Back asks for confirmation
 * while the view model reports unsaved changes.
 */
package co.peldario.wms.ui.incoming.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.databinding.FragmentOrderDetailBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanFragment
import co.peldario.wms.ui.incoming.loadingunitviews.LoadingUnitsInOrderDetailItem
import co.peldario.wms.ui.incoming.loadingunitviews.NewLoadingUnitItem
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragmentCaller
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives a purchase order: its lines with expected and received quantities (tap or scan a
 * product to enter its batches), the loading units the supplier announced, new loading units to
 * put goods in, turbo scan and fast reception, and finish to save what was received.
 */
@AndroidEntryPoint
class OrderDetailFragment : BaseViewModelFragment<OrderDetailFragmentViewModel, FragmentOrderDetailBinding>() {

    /** The incoming screen the order was opened from. */
    enum class OrderDetailFragmentCaller {
        INCOMING_DAY_DETAIL,
        SEARCH_ORDER
    }

    private val adapter = FastItemAdapter<OrderDetailItem>()
    private val loadingUnitsAdapter = FastItemAdapter<LoadingUnitsInOrderDetailItem>()
    private val newLoadingUnitsAdapter = FastItemAdapter<NewLoadingUnitItem>()
    /**
     * Barcodes of the selected new loading units, kept only in this fragment and lost with it.
     * They decide each new unit row's background; entries are added by tap or by the
     * selectNewLoadingUnit event and removed by tap or removal.
     */
    private val selectedNewLoadingUnits = mutableSetOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentOrderDetailBinding.inflate(inflater, container, false))
        withViewModel<OrderDetailFragmentViewModel>(R.id.incoming_order_detail_nav_graph) {
            // Toggled by tapping the order number.
            observe(supplierInfoVisible) { viewBind.supplierInfoLayout.isVisible = it }
            // Each delivered event replaces the whole line list.
            observeEvent(setOrderItems) { items -> adapter.setNewList(items.map { OrderDetailItem(it) }) }
            // Carries the product, the batches the order allows for that line (possibly null) and
            // its line order id.
            observeEvent(openAddBatches) { (product, allowedBatches, lineOrderId) -> openAddBatches(product, allowedBatches, lineOrderId) }
            // Leaves the screen only when the finish result is true.
            observeEvent(onFinished) { if (it) navigateUp() }
            observeEvent(onSelectTurboLocation) { openTurboScan(it) }
            // The value is inverted: true disables the finish button.
            observeEvent(disableFinishButton) { viewBind.btnFinish.root.isEnabled = !it }
            observe(canCreateTurboReception) { viewBind.fastIncomingButton.isVisible = it }
            // Only the code incoming_item_not_found gets the product-not-found text; any other
            // code uses the quantity error. Items are joined with a comma and a line break.
            observeEvent(errorItemsNotCorrect) { (code, items) ->
                val message = if (code == "incoming_item_not_found") R.string.incoming_invalid_product_error
                else R.string.incoming_invalid_product_quantity_error
                showError(getString(message, items.joinToString(",\n")))
            }
            // The message names this order's number.
            observeEvent(errorCanNotFinishPartiallyFinishedOrder) {
                showError(getString(R.string.can_not_create_incoming_good_with_partially_finished_purchase_order, order.orderNumber))
            }
            // The announced list is hidden when empty.
            observe(loadingUnits) { units ->
                viewBind.loadingUnitsRecyclerView.isVisible = units.isNotEmpty()
                loadingUnitsAdapter.setNewList(units.map { LoadingUnitsInOrderDetailItem(it) })
            }
            // Opens the loading unit detail graph with the order and the event's value.
            observeEvent(onLoadingUnitSelected) {
                findSafeNavController().navigate(
                    OrderDetailFragmentDirections.actionOrderDetailFragmentToLoadingUnitOrderDetailNavGraph(order, it)
                )
            }
            // Passes the event's barcode to the type selector, whereas the add button passes null.
            observeEvent(onLoadingUnitBarcode) { openLoadingUnitType(it) }
            observeEvent(loadingUnitEnabledError) { showError(getString(R.string.loading_unit_in_use_error)) }
            // A unit reported by the view model is marked selected here and the list is redrawn.
            observeEvent(selectNewLoadingUnit) { barcode ->
                selectedNewLoadingUnits.add(barcode)
                showNewLoadingUnits()
            }
            // Any change to the new loading unit map redraws the list and keeps the local
            // selection.
            observe(getNewLoadingUnitsData()) { showNewLoadingUnits() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.incoming_goods_product_title), R.string.order_detail_subtitle)
        // Back goes through checkDirtyFlag instead of leaving at once.
        handleBackButton { checkDirtyFlag() }
        val order = viewModel.order
        viewBind.orderNumberTextView.text = order.orderNumber
        viewBind.orderNumberTextView.setOnClickListener { viewModel.toggleThirdPartyInfoVisibility() }
        viewBind.supplierIdTextView.text = order.thirdParty.identifierNumber
        viewBind.supplierNameTextView.text = order.thirdParty.name
        viewBind.notesTextView.text = order.notes
        viewBind.deliveryDateTextView.text = CommonUtils.formatDisplayDateFromString(order.deliveryDate)
        viewBind.stateTextView.text = order.state

        viewBind.recyclerView.setAdapter(adapter)
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onProductSelected(item.data.product.id, item.data.lineOrderId)
            true
        }
        // Application identifier 01 is the GTIN in the GS1 standard.
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // A scan first matches a listed line by product barcode; the first matching line wins even
        // when the product is on several lines. With no match the barcode is handled as a loading
        // unit.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            adapter.adapterItems.firstOrNull { barcode in it.data.product.barcodes }
                ?.let { viewModel.onProductSelected(it.data.product.id, it.data.lineOrderId) }
                ?: viewModel.onLoadingUnitScanned(barcode)
        }

        viewBind.loadingUnitsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBind.loadingUnitsRecyclerView.adapter = loadingUnitsAdapter
        // Sends the unit's barcode together with its line item number.
        loadingUnitsAdapter.onClickListener = { _, _, item, _ ->
            viewModel.onLoadingUnitSelected(item.data.loadingUnit.barcode, item.data.loadingUnit.lineItemNumber)
            true
        }

        // The new loading unit section and its add button exist only when the view model enables
        // loading units.
        viewBind.newLoadingUnit.root.isVisible = viewModel.isLoadingUnitsEnabled
        viewBind.addLoadingUnitButton.isVisible = viewModel.isLoadingUnitsEnabled
        // canOpenAddLoadingUnits gates both this button and scanning below; null opens the type
        // selector without a barcode.
        viewBind.addLoadingUnitButton.setOnClickListener {
            if (viewModel.canOpenAddLoadingUnits()) openLoadingUnitType(null)
        }
        viewBind.newLoadingUnit.newLoadingUnitBarcodeScannerView.setBarcodeScannedListener(this) {
            if (viewModel.canOpenAddLoadingUnits()) viewModel.onNewLoadingUnitScanned(it)
        }
        viewBind.newLoadingUnit.newLoadingUnitViewRecycler.layoutManager = LinearLayoutManager(requireContext())
        viewBind.newLoadingUnit.newLoadingUnitViewRecycler.adapter = newLoadingUnitsAdapter
        // Toggles the unit: tapping an unselected unit adds its barcode and sends true, and
        // tapping it again removes it and sends false. The list is then redrawn from the updated
        // set.
        newLoadingUnitsAdapter.onClickListener = { _, _, item, _ ->
            val selected = item.data.barcode !in selectedNewLoadingUnits
            if (selected) selectedNewLoadingUnits.add(item.data.barcode) else selectedNewLoadingUnits.remove(item.data.barcode)
            viewModel.selectNewLoadingUnit(item.data.packagingType, item.data.barcode, selected)
            showNewLoadingUnits()
            true
        }
        // Long press asks for confirmation; OK removes the barcode from the local set, then asks
        // the view model to remove the unit.
        newLoadingUnitsAdapter.onLongClickListener = { _, _, item, _ ->
            MaterialDialog(requireContext()).show {
                title(text = item.data.barcode)
                message(R.string.remove_loading_unit_question)
                positiveButton(android.R.string.ok) {
                    selectedNewLoadingUnits.remove(item.data.barcode)
                    viewModel.removeNewLoadingUnit(item.data.packagingType, item.data.barcode)
                }
                negativeButton(android.R.string.cancel)
            }
            true
        }

        // Turbo scan picks a location with no product.
        viewBind.turboScanButton.setOnClickListener { selectLocation(SelectLocationCaller.INCOMING_ORDER_DETAL_TURBO_SCAN, null) }
        // Fast reception hands getProductForDirectStoringEnabled's product to the location
        // selector.
        viewBind.fastIncomingButton.setOnClickListener {
            selectLocation(SelectLocationCaller.INCOMING_ORDER_DETAL_FAST_INCOMING, viewModel.getProductForDirectStoringEnabled())
        }
        // Finished orders show no finish button.
        viewBind.btnFinish.root.isVisible = !viewModel.isOrderFinished()
        viewBind.btnFinish.root.setOnClickListener { viewModel.saveIncomingGoods() }
    }

    private fun showNewLoadingUnits() {
        // value!! needs the map LiveData to hold a value. Null keys are dropped, and each row is
        // marked selected when its barcode is in the local set. Print opens the printing dialog
        // for that single barcode.
        newLoadingUnitsAdapter.setNewList(viewModel.getNewLoadingUnitsData().value!!.keys.filterNotNull().map {
            NewLoadingUnitItem(it, it.barcode in selectedNewLoadingUnits) { barcode ->
                findSafeNavController().navigate(OrderDetailFragmentDirections.actionOrderDetailFragmentToPrintingDialogFragment2(
                    PrintingDialogFragment.PrintDialogType.DEFAULT, PrintingDialogFragment.PrintDialogPrintLocation.ORDER_DETAIL_FRAGMENT, arrayOf(barcode)
                ))
            }
        })
    }

    private fun showError(message: String) = viewModel.showError(message)

    private fun selectLocation(caller: SelectLocationCaller, product: Product?) {
        findSafeNavController().navigate(OrderDetailFragmentDirections.actionOrderDetailFragmentToSelectLocationFragment(caller, product))
    }

    /**
     * Merchant is the order's own, else the session's default merchant; first throws when no
     * merchant is marked default. Barcodes of the units already created are passed along as well.
     */
    private fun openLoadingUnitType(barcode: String?) {
        val order = viewModel.order
        findSafeNavController().navigate(
            OrderDetailFragmentDirections.actionOrderDetailFragmentToLoadingUnitTypeNavGraph(
                LoadingUnitTypeSelectFragmentCaller.ORDER_DETAIL,
                barcode,
                order.merchantId ?: viewModel.interactor.sessionHelper.merchants.first { it.isDefault }.id,
                viewModel.getNewLoadingUnitsData().value!!.keys.filterNotNull().map(LoadingUnitData::barcode).toTypedArray()
            )
        )
    }

    /** Lot and serial products open their batches list, others a single batch. */
    private fun openAddBatches(product: Product, allowedBatches: List<SalesOrderDispatchedDataBatch>?, lineOrderId: String?) {
        // Return orders use their own reasons caller.
        val reasonsCaller = if (viewModel.order.isReturnOrderType) AcceptedRejectedBatchesFragmentNew.ReasonsCaller.ORDER_DETAIL_FRAGMENT_RETURN
        else AcceptedRejectedBatchesFragmentNew.ReasonsCaller.ORDER_DETAIL_FRAGMENT
        // Still to receive on this line, e.g. 10 requested and 4 checked gives 6; no floor is
        // applied, so receiving more than requested gives a negative value.
        val toReceive = viewModel.getRequestedQuantity(product, lineOrderId) - viewModel.getCheckedQuantity(product, lineOrderId)
        // Null when nothing was entered; untracked products get only the first batch.
        val batches = viewModel.getBatchesForProduct(product.id, lineOrderId)
        val acceptedAttachments = viewModel.getAcceptedAttachmentsForProduct(product, lineOrderId).toTypedArray()
        val rejectedAttachments = viewModel.getRejectedAttachmentsForProduct(product, lineOrderId).toTypedArray()
        // Both graphs get the line order id and isLoadingUnitIncoming; the batches list also gets
        // the supplier id and the batches the order allows.
        findSafeNavController().navigate(
            if (product.isTypeNone) OrderDetailFragmentDirections.actionOrderDetailFragmentToAddBatchFragmentNavGraph(
                AddBatchFragment.AddBatchFragmentCaller.ORDER_DETAIL_FRAGMENT, reasonsCaller, product, toReceive,
                batches?.firstOrNull(), acceptedAttachments, rejectedAttachments,
                viewModel.getAcceptedReasonCodesForProduct(product, lineOrderId).toTypedArray(),
                viewModel.getRejectedReasonCodesForProduct(product, lineOrderId).toTypedArray(),
                null, null, viewModel.isLoadingUnitIncoming(), false, false, lineOrderId
            ) else OrderDetailFragmentDirections.actionOrderDetailFragmentToBatchesListFragmentNavGraph(
                BatchesListFragment.BatchesListFragmentCaller.ORDER_DETAIL_FRAGMENT, reasonsCaller, product, toReceive,
                acceptedAttachments, rejectedAttachments, viewModel.order.thirdParty.id, batches?.toTypedArray(),
                allowedBatches?.toTypedArray(),
                viewModel.getAcceptedReasonCodeToProductAndBatchForProduct(product, lineOrderId).toTypedArray(),
                viewModel.getRejectedReasonCodeToProductAndBatchForProduct(product, lineOrderId).toTypedArray(),
                null, null, viewModel.isLoadingUnitIncoming(), false, false, lineOrderId
            )
        )
    }

    /** Scans the order's products, starting from what was entered for those without batches. */
    private fun openTurboScan(location: Location) {
        // distinct collapses a product that appears on several lines into one entry, while reason
        // codes are passed for every product, not only untracked ones.
        findSafeNavController().navigate(
            OrderDetailFragmentDirections.actionOrderDetailFragmentToIncomingTurboScanNavGraph(
                IncomingTurboScanFragment.IncomingTurboScanFragmentCaller.ORDER_DETAIL_FRAGMENT,
                location,
                viewModel.order,
                viewModel.order.thirdParty,
                viewModel.getProductToLineOrderId().map { it.product }.distinct().toTypedArray(),
                viewModel.getBatchesForNoneProducts().toTypedArray(),
                viewModel.getAttachmentsForNoneProducts(true).toTypedArray(),
                viewModel.getAttachmentsForNoneProducts(false).toTypedArray(),
                viewModel.acceptedReasonCodesToProductAndBatch.toTypedArray(),
                viewModel.rejectedReasonCodesToProductAndBatch.toTypedArray()
            )
        )
    }

    /**
     * Without unsaved changes the screen closes at once; otherwise a dialog asks, and only OK
     * leaves.
     */
    private fun checkDirtyFlag() {
        if (!viewModel.isDirty()) {
            navigateUp()
            return
        }
        MaterialDialog(requireContext()).show {
            title(R.string.incoming_goods_list_title)
            message(R.string.confirm_exit_dialog_text)
            positiveButton(android.R.string.ok) { navigateUp() }
            negativeButton(android.R.string.cancel)
        }
    }
}
