/*
 * Shows a picking task's route items as a list and turns the view model's state and one-shot
 * events into navigation, dialogs and menu changes. onCreateView binds the layout and subscribes
 * to the view model obtained for the turbo_label_picking_nav_graph id. Each observed value is
 * routed to one private method here, which either updates the list or the scan button, or opens a
 * location, product, quantity, printing, packing-location or order-overview screen. Input flows
 * back the other way: row taps, the scan button, menu items and dialog buttons call view model
 * methods. Finishing or unassigning reloads the home picking list when its view model can be
 * reached, then navigates up.
 */
package co.peldario.wms.ui.picking.turbolabelpicking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.databinding.FragmentTurboLabelPickingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragmentViewModel
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverviewData
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TurboLabelPickingFragment :
    BaseViewModelFragment<TurboLabelPickingFragmentViewModel, FragmentTurboLabelPickingBinding>() {

    /**
     * Holds the rows shown in the RecyclerView; adapter wraps it. Both are lateinit and assigned
     * in setUp, so setTurboRouteItems reading itemAdapter earlier would throw.
     */
    private lateinit var itemAdapter: ItemAdapter<TurboLabelPickingItem>
    private lateinit var adapter: FastAdapter<TurboLabelPickingItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(FragmentTurboLabelPickingBinding.inflate(inflater, container, false))
        // Observers are registered inside the view model's receiver scope, so bare names such as
        // refreshOptionsMenu or showFabButton resolve to view model properties, and
        // this@TurboLabelPickingFragment is needed to call the fragment's methods with the same
        // names.
        withViewModel<TurboLabelPickingFragmentViewModel>(R.id.turbo_label_picking_nav_graph) {
            observeEvent(refreshOptionsMenu) {
                // Only a true payload invalidates the menu; false events are ignored.
                if (it) this@TurboLabelPickingFragment.refreshOptionsMenu()
            }
            observe(showFabButton) { this@TurboLabelPickingFragment.showFabButton(it) }
            observe(turboRouteItems) { setTurboRouteItems(it) }
            // The payload is destructured by component order, so location, routeItem and product
            // must stay in that order in the emitted value.
            observeEvent(openLocation) { (location, routeItem, product) ->
                this@TurboLabelPickingFragment.openLocation(location, routeItem, product)
            }
            observeEvent(openProduct) { data ->
                this@TurboLabelPickingFragment.openProduct(
                    data.product,
                    data.requestedQuantity,
                    data.hasNextItemOption,
                    data.location
                )
            }
            observeEvent(openSelectProductQuantity) { data ->
                this@TurboLabelPickingFragment.openSelectProductQuantity(
                    data.product,
                    data.location,
                    data.requestedQuantity,
                    data.batchSuggestedList,
                    data.fulfillmentOrder
                )
            }
            observeEvent(openPrintLabels) { this@TurboLabelPickingFragment.openPrintLabels(it) }
            observeEvent(printBoxLabel) { data ->
                this@TurboLabelPickingFragment.printBoxLabel(
                    data.labelAttachmentId,
                    data.fileName,
                    data.fileExt,
                    data.packingBox
                )
            }
            observeEvent(showNoLabelForPrintError) {
                this@TurboLabelPickingFragment.showNoLabelForPrintError()
            }
            // Destructured by position: the first component is allowShippingLocation and the
            // second is fromfinishEarly.
            observeEvent(openSelectFinishLocation) { (allowShippingLocation, fromfinishEarly) ->
                this@TurboLabelPickingFragment.openSelectFinishLocation(allowShippingLocation, fromfinishEarly)
            }
            observeEvent(onFinished) { this@TurboLabelPickingFragment.onFinished() }
            observeEvent(onUnassigned) {
                // As with the menu refresh, a false payload does nothing.
                if (it) this@TurboLabelPickingFragment.onUnassigned()
            }
            observeEvent(openSalesOrderOverview) { this@TurboLabelPickingFragment.openSalesOrderOverview(it) }
            observeEvent(pickingErrorHelper.showRoutesProductsNotAvailableError) {
                onShowRoutesForProductsNotAvailableError(it)
            }
            observeEvent(pickingErrorHelper.showPriorityLocationsNotFoundError) {
                // The helper is handed the context together with the event payload and shows the
                // error itself.
                viewModel.pickingErrorHelper.showPriorityLocationsNotFoundError(requireContext(), it)
            }
            // The payload carries the item strings for the dialog and whether a finish-early
            // choice is offered.
            observeEvent(showNoRouteDialog) { (items, showFinishEarly) ->
                onShowNoRoutesDialog(items, showFinishEarly)
            }
        }
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // Registered with viewLifecycleOwner at RESUMED, so the items show only while the view
            // is resumed and the provider is removed when the view is destroyed. Nothing is
            // inflated until asyncLoadDone is true, which is why a later refreshOptionsMenu event
            // must invalidate the menu for it to appear.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                if (viewModel.asyncLoadDone.value == true) {
                    menuInflater.inflate(R.menu.menu_turbo_label_picking, menu)
                    // finishEarlyEnabled is read each time the menu is rebuilt, so a change takes
                    // effect only after invalidation.
                    menu.findItem(R.id.finishEarly).isVisible = viewModel.finishEarlyEnabled
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.finishEarly -> {
                        // Makes the same onFinishedPicking(false, true) call as the finish-early
                        // choice in the no-routes dialog.
                        viewModel.onFinishedPicking(false, true)
                        return true
                    }
                    R.id.printDocuments -> {
                        viewModel.openShowBoxes()
                        return true
                    }
                }
                // Returning false for other items lets the activity or other providers handle
                // them.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUpAsync() {
        super.setUpAsync()
        // pickingOrder's sequence number must be non-null by the time asynchronous setup runs.
        setupToolbar(viewModel.pickingOrder.sequenceNumber!!)
        viewBind.scanFab.setOnClickListener {
            // The button passes true, while the dialog in showNoLabelForPrintError calls the same
            // method with no argument and so gets its default.
            viewModel.checkOrderStatusAndExecutePicking(true)
        }
    }

    override fun setUp() {
        itemAdapter = ItemAdapter.items()
        adapter = FastAdapter.with(itemAdapter)
        viewBind.recyclerView.adapter = adapter
        // A tap sends the tapped row's locationId to the view model. Returning true marks the
        // click as consumed.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onPositionItemClicked(item.locationId)
            true
        }
    }

    private fun refreshOptionsMenu() {
        requireActivity().invalidateOptionsMenu()
    }

    private fun showFabButton(showFabButton: Boolean) {
        viewBind.scanFab.visibility = if (showFabButton) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            View.GONE
        }
    }

    private fun setTurboRouteItems(turboRouteItems: List<TurboLabelPickingItem>) {
        // Replaces the whole list with each emission rather than applying a diff.
        itemAdapter.setNewList(turboRouteItems)
    }

    private fun openLocation(location: Location, routeItem: RouteItem, product: Product) {
        // The caller constant tells the location selector which screen opened it.
        findSafeNavController().navigate(
            TurboLabelPickingFragmentDirections
                .actionTurboLabelPickingFragment2ToSelectLocationFragment(
                    SelectLocationFragmentViewModel.SelectLocationCaller.TURBO_LABEL_PICKING,
                    location,
                    routeItem,
                    product
                )
        )
    }

    /**
     * The caller is passed as an enum ordinal, so the receiving side can only map it back by
     * position; reordering SelectProductFragmentCaller's constants would change which caller is
     * read.
     */
    private fun openProduct(product: Product, requestedQuantity: Int, hasNextItemOption: Boolean, location: Location) {
        findSafeNavController().navigate(
            TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToSelectProductFragment(
                product = product,
                caller = SelectProductFragment.SelectProductFragmentCaller.TURBO_LABEL_PICKING.ordinal,
                requestedQuantity = requestedQuantity,
                shouldGoToLocationListOnDone = hasNextItemOption,
                location = location
            )
        )
    }

    private fun openSelectProductQuantity(
        product: Product,
        location: Location,
        requestedQuantity: Int,
        batchSuggestedList: List<BatchSuggested>?,
        fulfillmentOrder: FulfillmentOrder?
    ) {
        // Arguments are positional and must follow the action's declared order. The batch list is
        // converted to an array, or stays null when there is none.
        findSafeNavController().navigate(
            TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToSelectProductQuantityGraph(
                SelectProductQuantityFragment.SelectProductQuantityFragmentCaller.TURBO_LABEL_PICKING.ordinal,
                product,
                location,
                requestedQuantity,
                null,
                batchSuggestedList?.toTypedArray(),
                fulfillmentOrder,
                0,
                false,
                true
            )
        )
    }

    private fun openPrintLabels(data: List<Triple<FulfillmentOrder, Packing, Boolean>>) {
        // Whether to go on to the finish location comes from the first triple only; data must be
        // non-empty, since first() throws on an empty list.
        val goToFinishLocation = data.first().third
        // Each fulfillment order and packing pair becomes one print entry, and the third component
        // is ignored here. oneProductQuantityOnePacking is true only for a single packing item
        // with requestedQuantity 1: one item of quantity 2 gives false, and two items of quantity
        // 1 also give false.
        val orders = data.map { (fulfillmentOrder, packing) ->
            PrintPackingLabelsFragmentData(
                packingId = packing.id,
                packingType = packing.type,
                packingSequenceNumber = packing.sequenceNumber,
                packingSalesOrderNum = fulfillmentOrder.orderNum,
                salesOrderDeliveryDate = fulfillmentOrder.deliveryDate,
                salesOrderNote = fulfillmentOrder.notes,
                salesOrderCriteria = fulfillmentOrder.criterium,
                shipTo = fulfillmentOrder.shipTo,
                shippingMethod = fulfillmentOrder.shippingMethod,
                oneProductQuantityOnePacking = packing.packingItems.size == 1 && packing.packingItems.first().requestedQuantity == 1,
                merchantId = fulfillmentOrder.merchantId,
                merchantChannelId = fulfillmentOrder.merchantChannelId,
                fulfilmentOrderSequenceNumber = fulfillmentOrder.fulfilmentOrderSequenceNumber
            )
        }
        // The two navigations differ only in the caller constant, which tells the print screen
        // whether the finish-location step follows.
        if (goToFinishLocation) {
            findSafeNavController().navigate(
                TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
                    caller = PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION,
                    packingOrderList = orders.toTypedArray()
                )
            )
        } else {
            findSafeNavController().navigate(
                TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
                    caller = PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.TURBO_LABEL_PICKING,
                    packingOrderList = orders.toTypedArray()
                )
            )
        }
    }

    private fun printBoxLabel(labelAttachmentId: String, fileName: String, fileExt: String, packingBox: PackingBox) {
        // Forwards the label's attachment id, file name and extension to the printing dialog along
        // with the box it belongs to.
        findSafeNavController().navigate(
            TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToPrintingDialogFragment(
                printDialogType = PrintingDialogFragment.PrintDialogType.TURBO_LABEL_PICKING,
                printDialogPrintLocation = PrintingDialogFragment.PrintDialogPrintLocation.TURBO_LABEL_PICKING_FRAGMENT,
                documentName = fileName,
                documentExtension = fileExt,
                documentId = labelAttachmentId,
                packingBox = packingBox
            )
        )
    }

    private fun showNoLabelForPrintError() {
        val dialog = MaterialDialog(requireContext())
        dialog.message(R.string.no_label_for_print_error)
        // The dialog can only be closed through its button, so the user must confirm before
        // picking continues.
        dialog.cancelOnTouchOutside(false)
        dialog.positiveButton(android.R.string.ok) {
            viewModel.checkOrderStatusAndExecutePicking()
        }
        dialog.show()
    }

    private fun openSelectFinishLocation(allowShippingLocation: Boolean, fromfinishEarly: Boolean) {
        // Only the first fulfillment order's id and notes are sent, and the list must not be
        // empty.
        val fulfillmentOrder = viewModel.fulfillmentOrderList.first()
        findSafeNavController().navigate(
            TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToSelectPackingLocationFragment(
                caller = SelectPackingLocationFragment.SelectPackingLocationFragmentCaller.TURBO_LABEL_PACKING.ordinal,
                pickingId = viewModel.pickingOrder.id,
                pickingType = viewModel.pickingOrder.type,
                fromfinishEarly = fromfinishEarly,
                fulfillmentOrderId = fulfillmentOrder.id,
                fulfillmentOrderNotes = fulfillmentOrder.notes,
                allowShippingLocation = allowShippingLocation
            )
        )
    }

    private fun onFinished() {
        // Finishing differs from unassigning only by this message; both then reload and leave.
        showMessage(R.string.task_finished)
        finishAndReloadPickingTasks()
    }

    private fun onUnassigned() {
        finishAndReloadPickingTasks()
    }

    private fun finishAndReloadPickingTasks() {
        // refresh picking orders and go back to HomePickingFragment
        val homePickingViewModel = try {
            getGraphViewModel<HomePickingFragmentViewModel>(R.id.homePickingNavGraph)
        } catch (e: Exception) {
            null
        }
        homePickingViewModel?.apply {
            // The list is cleared before fetching, so the home screen does not keep showing stale
            // orders while the new ones load.
            clearPickingOrderList()
            getPickingOrders()
        }
        navigateUp()
    }

    private fun openSalesOrderOverview(turboLabelSalesOrderOverviewDataList: List<TurboLabelSalesOrderOverviewData>) {
        findSafeNavController()
            .navigate(
                TurboLabelPickingFragmentDirections.actionTurboLabelPickingFragmentToTurboLabelOrdersOverviewNavGraph(
                    id = viewModel.pickingOrder.id,
                    pickingOrderNum = viewModel.pickingOrder.sequenceNumber!!,
                    salesOrdersOverviewData = turboLabelSalesOrderOverviewDataList.toTypedArray()
                )
            )
    }

    private fun onShowNoRoutesDialog(items: List<String>, showFinishEarly: Boolean) {
        // The helper shows the dialog and reports the user's choice through the callback. A true
        // choice finishes early exactly as the menu item does.
        viewModel.pickingErrorHelper.showRoutesForProductsNotAvailableError(
            context = requireContext(),
            items = items,
            showFinishEarly = showFinishEarly
        ) { finishEarly ->
            if (finishEarly) {
                viewModel.onFinishedPicking(false, true)
            } else {
                // unassign and go back to HomePickingFragment
                viewModel.unassignPicking()
            }
        }
    }
}
