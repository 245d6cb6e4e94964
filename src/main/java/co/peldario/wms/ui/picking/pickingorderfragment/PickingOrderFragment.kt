/*
 * Everything here reacts to PickingOrderFragmentViewModel, which is shared across
 * picking_nav_graph. Its LiveData set the route list and the scan button, and its events open
 * selector screens or dialogs, or close the screen. User input goes back to the view model as
 * adapter positions, so the adapter's order must match the view model's route. The options menu
 * and barcode handling do nothing until the view model reports the order initialized. Every path
 * that ends the picking goes through leave, which reloads the task list before popping back to it.
 */
package co.peldario.wms.ui.picking.pickingorderfragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.data.network.model.picking.PickingItem
import co.peldario.wms.databinding.ActivityPickingOrderBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.picking.common.OpenPackingLocationData
import co.peldario.wms.ui.picking.common.PickingOrderItem
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragmentViewModel
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.fastadapter.swipe_drag.SimpleSwipeDragCallback
import dagger.hilt.android.AndroidEntryPoint

/**
 * Route picking: the order's route rows (product, location, requested and missing quantity). The
 * scan button walks the next open row: location, product, quantity; then the packing location.
 * A tap opens a row, a long press picks it from another location, a swipe skips it, a drag reorders
 * the route; a scanned product barcode selects its row. The menu finishes early, gives the order
 * back or (super picker, nothing picked) deletes it.
 */
@AndroidEntryPoint
class PickingOrderFragment : BaseViewModelFragment<PickingOrderFragmentViewModel, ActivityPickingOrderBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback, ItemTouchCallback {

    /**
     * Rows come only from setRouteItems; a drag moves them here first and tells the view model on
     * drop.
     */
    private val adapter = FastItemAdapter<PickingOrderItem>()

    /** The hardware scanner's keys, until Enter ends the barcode. */
    private val scannedKeys = StringBuilder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is set up before the observers, which touch viewBind.
        setupViewBinding(ActivityPickingOrderBinding.inflate(inflater, container, false))
        // Scoped to picking_nav_graph: the selectors of the graph hand their results to it.
        withViewModel<PickingOrderFragmentViewModel>(R.id.picking_nav_graph) {
            observe(showFabButton) { viewBind.scanFab.visibility = if (it) View.VISIBLE else View.GONE }
            // setNewList replaces the whole list, so a local drag order gives way to whatever the
            // view model sends next.
            observe(setRouteItems) { adapter.setNewList(it) }
            // Invalidating the menu reruns onCreateMenu below with the current view model state.
            observeEvent(refreshOptionsMenu) { requireActivity().invalidateOptionsMenu() }
            observeEvent(openLocation) { (location, product) ->
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectLocationFragment(
                    location, SelectLocationFragmentViewModel.SelectLocationCaller.PICKING, product))
            }
            // canFinishEarly here is the view model's, read at navigation time.
            observeEvent(openProduct) {
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectProductFragment(
                    it.product, SelectProductFragment.SelectProductFragmentCaller.PICKING.ordinal, it.requestedQuantity,
                    it.hasNextItemOption, it.location, canFinishEarly(), it.fulfillmentOrder, it.skipPosition))
            }
            // A null batchSuggestedList passes null; otherwise the list goes as an array.
            observeEvent(openSelectProductQuantity) {
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectProductQuantityGraph(
                    SelectProductQuantityFragment.SelectProductQuantityFragmentCaller.PICKING.ordinal, it.product, it.location,
                    it.requestedQuantity, it.batchSuggestedList?.toTypedArray(), it.fulfillmentOrder, canFinishEarly(), false))
            }
            observeEvent(openPackingLocation) { openPackingLocation(it) }
            // Without a fulfillment order the argument is 0.
            observeEvent(openSelectOtherLocation) { (product, location, fulfillmentOrder) ->
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToInfoPositionFragment(
                    InfoPositionFragment.InfoPositionFragmentCaller.PICKING, product, true, product.id, location.id,
                    fulfillmentOrder?.id ?: 0))
            }
            // Only the items are used; the pair's second value is ignored.
            observeEvent(openItemsNotPickedDialog) { (items, _) -> showItemsNotPickedDialog(items) }
            observeEvent(onQuanityZeroSelected) { showQuantityZeroDialog(it) }
            observeEvent(confirmDeletePicking) { showDeletePickingDialog() }
            observeEvent(selectRoute) { (productId, locationId) -> selectRoute(productId, locationId) }
            // Finishing early opens the packing location with fromFinishEarly true. The other
            // choice gives the order back, whose answer arrives as onUnassigned and leaves the
            // screen.
            observeEvent(showNoRouteDialog) { (products, canFinishEarly) ->
                pickingErrorHelper.showRoutesForProductsNotAvailableError(requireContext(), products, canFinishEarly) { finishEarly ->
                    if (finishEarly) openPackingLocation(OpenPackingLocationData(pickingOrder, true, getFulfillmentOrderForPackingLocation()))
                    else unassignPicking()
                }
            }
            observeEvent(pickingErrorHelper.showRoutesProductsNotAvailableError) { onShowRoutesForProductsNotAvailableError(it) }
            // Priority location errors only inform.
            observeEvent(pickingErrorHelper.showPriorityLocationsNotFoundError) {
                pickingErrorHelper.showPriorityLocationsNotFoundError(requireContext(), it)
            }
            // Each end of the picking leaves with its own message. Unassigning leaves silently,
            // and a failed finish only shows a message and stays.
            observeEvent(onFinished) { leave(R.string.task_finished) }
            observeEvent(onCanceled) { leave(R.string.picking_cancelled) }
            observeEvent(onUnassigned) { leave(null) }
            observeEvent(onPickingDeleted) { leave(R.string.picking_deleted) }
            observeEvent(onFinishError) { showMessage(R.string.task_not_finished) }
        }
        return viewBind.root
    }

    /**
     * The menu provider lives with the view's lifecycle and applies only while resumed, so it is
     * removed when the view goes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Built again on refreshOptionsMenu, once the order is loaded and after each pick.
                if (!viewModel.isPickingOrderInitialized()) return
                menuInflater.inflate(R.menu.menu_picking_order, menu)
                // Finish early shows only when the view model allows it; delete needs both a super
                // picker and canDeletePicking.
                menu.findItem(R.id.finishEarly).isVisible = viewModel.canFinishEarly()
                menu.findItem(R.id.deletePicking).isVisible = viewModel.isSuperPicker() && viewModel.canDeletePicking()
            }

            // Handled ids return true; any other item returns false so other providers can take
            // it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.finishEarly -> {
                    openPackingLocation(OpenPackingLocationData(viewModel.pickingOrder, true, viewModel.getFulfillmentOrderForPackingLocation()))
                    true
                }
                R.id.deletePicking -> {
                    showDeletePickingDialog()
                    true
                }
                R.id.unassignPicking -> {
                    // Giving the order back asks for no confirmation; leaving follows on
                    // onUnassigned.
                    viewModel.unassignPicking()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        // The toolbar shows the order number held by the error helper.
        setupToolbar(viewModel.pickingErrorHelper.pickingOrderNum)
        viewBind.title.text = getString(R.string.picking_order_route_title)
        // The scan button stays hidden until showFabButton says otherwise.
        viewBind.scanFab.visibility = View.GONE
        viewBind.scanFab.setOnClickListener { viewModel.checkOrderStatusAndDo(true) }
        viewBind.recyclerView.setAdapter(adapter)
        // Taps and long presses pass only the position and return true to consume the event.
        adapter.onClickListener = { _, _, _, position ->
            viewModel.onPickingItemClicked(position)
            true
        }
        adapter.onLongClickListener = { _, _, _, position ->
            viewModel.chooseOtherLocation(position)
            true
        }
        // Unfinished rows may be dragged to reorder the route or swiped to skip them.
        val touchCallback = SimpleSwipeDragCallback(this, this, null, ItemTouchHelper.LEFT)
        // The helper works on the inner RecyclerView of the custom list view. The callback sends
        // drags and left swipes to this fragment, with no swipe drawable.
        ItemTouchHelper(touchCallback).attachToRecyclerView(viewBind.recyclerView.getRecyclerView())
    }

    /**
     * A hardware scanner types the barcode as key presses, and each key-down with a character is
     * buffered. For example, 4, 0, 1 then Enter sends "401". Keys without a character, such as
     * Shift, add nothing.
     */
    override fun registerBarcodeScanEvent(event: KeyEvent) {
        if (event.action != KeyEvent.ACTION_DOWN) return
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val barcode = scannedKeys.toString().trim()
            scannedKeys.clear()
            // The buffer is cleared even when the barcode is dropped, whether because it is blank
            // or because the order has not loaded.
            if (barcode.isNotEmpty() && viewModel.isPickingOrderInitialized()) viewModel.onSearchBarcode(barcode)
        } else if (event.unicodeChar != 0) {
            scannedKeys.append(event.unicodeChar.toChar())
        }
    }

    /**
     * The direction is not checked; only left swipes are enabled.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        viewModel.skipItem(position)
        // A refused skip leaves the list as it was: the swiped row comes back.
        adapter.notifyItemChanged(position)
    }

    /**
     * Each step moves the row in the adapter at once; the view model hears only the final drop.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        adapter.move(oldPosition, newPosition)
        return true
    }

    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {
        // A row dropped where it started makes no call.
        if (oldPosition != newPosition) viewModel.onPickingItemDropped(oldPosition, newPosition)
    }

    /**
     * Every row matching both ids is selected and the rest are cleared; with several matches the
     * list scrolls to the last. The full refresh redraws the selection state of every row.
     */
    private fun selectRoute(productId: Int, locationId: Int) {
        adapter.adapterItems.forEachIndexed { index, item ->
            val selected = item.productId == productId && item.locationId == locationId
            item.setItemSelected(selected)
            if (selected) viewBind.recyclerView.getRecyclerView().scrollToPosition(index)
        }
        adapter.notifyAdapterDataSetChanged()
    }

    private fun openPackingLocation(data: OpenPackingLocationData) {
        // A missing fulfillment order passes id 0 and no notes.
        findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectPackingLocationFragment(
            SelectPackingLocationFragment.SelectPackingLocationFragmentCaller.PICKING.ordinal, data.pickingOrder.id,
            data.pickingOrder.type, data.fromFinishEarly, data.fulfillmentOrder?.id ?: 0, data.fulfillmentOrder?.notes))
    }

    /** Some items are still short: finish early at a packing location, or go on picking. */
    private fun showItemsNotPickedDialog(items: List<PickingItem>) {
        MaterialDialog(requireContext()).show {
            title(R.string.items_not_picked)
            // Each line shows SKU, name and what is still missing: requested 5 and picked 2 gives
            // 3.
            listItems(items = items.map { "${it.product.sku} ${it.product.name}: ${it.requestedQuantity - it.pickedQuantity}" })
            positiveButton(R.string.finish_early) {
                // Same as the menu's finish early.
                openPackingLocation(OpenPackingLocationData(viewModel.pickingOrder, true, viewModel.getFulfillmentOrderForPackingLocation()))
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /** Nothing was picked of the row: skip it, or stay on it. */
    private fun showQuantityZeroDialog(position: Int) {
        MaterialDialog(requireContext()).show {
            title(R.string.confirm)
            message(R.string.nothing_picked_skip_product)
            // Skipping goes through the view model by the row's position.
            positiveButton(R.string.skip_product) { viewModel.skipItem(position) }
            negativeButton(android.R.string.cancel)
        }
    }

    private fun showDeletePickingDialog() {
        MaterialDialog(requireContext()).show {
            title(R.string.delete_picking)
            message(R.string.delete_picking_question)
            // The answer arrives as onPickingDeleted, which leaves the screen.
            positiveButton(android.R.string.ok) { viewModel.deletePicking() }
            negativeButton(android.R.string.cancel)
        }
    }

    /** Back to the task list, which loads again. */
    private fun leave(message: Int?) {
        message?.let { showMessage(it) }
        // When no task list view model is found, nothing reloads, but the screen still pops back.
        getGraphViewModel<HomePickingFragmentViewModel>(R.id.homePickingNavGraph)?.run {
            clearPickingOrderList()
            getPickingOrders()
        }
        // Pops back to the task list but keeps it, since inclusive is false.
        popUpTo(R.id.homePickingFragment, false)
    }
}
