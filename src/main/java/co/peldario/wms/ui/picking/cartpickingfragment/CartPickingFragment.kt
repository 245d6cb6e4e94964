/*
 * Shows the cart picking route list and turns the view model's events into navigation and dialogs.
 * The view model drives the flow: it publishes the route rows, which row is selected, and one-shot
 * events. These events open the location, product, quantity, cart selector, packing location and
 * other-location screens. The fragment only forwards taps, menu choices and dialog answers back to
 * it. Finishing, cancelling and unassigning all end in leave, which reloads the home task list and
 * pops back to it.
 */
package co.peldario.wms.ui.picking.cartpickingfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentCartPickingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.picking.common.OpenPackingLocationData
import co.peldario.wms.ui.picking.common.PickingOrderItem
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragmentViewModel
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentDirections
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Cart picking: the route of a cart order, walked as route picking (location, product, quantity);
 * the picked quantities then go into cart boxes (CartSelectorFragment) and, once all is picked,
 * the cart goes to a packing location. The graph's actions carry the route picking's action ids,
 * so PickingOrderFragmentDirections serve here too.
 */
@AndroidEntryPoint
class CartPickingFragment : BaseViewModelFragment<CartPickingFragmentViewModel, FragmentCartPickingBinding>() {

    private val adapter = FastItemAdapter<PickingOrderItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentCartPickingBinding.inflate(inflater, container, false))
        // Scoped to picking_cart_nav_graph: the selectors of the graph hand their results to it.
        withViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph) {
            // The scan button starts hidden in setUp and shows only when the view model sets
            // showFabButton.
            observe(showFabButton) { viewBind.scanFab.visibility = if (it) View.VISIBLE else View.GONE }
            observe(setRouteItems) { adapter.setNewList(it) }
            // Invalidating makes the menu provider's onCreateMenu run again, so it re-reads
            // isPickingOrderInitialized and canFinishEarly.
            observeEvent(refreshOptionsMenu) { requireActivity().invalidateOptionsMenu() }
            // The event is destructured into location and product; CART_PICKING marks this flow as
            // the caller.
            observeEvent(openLocation) { (location, product) ->
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectLocationFragment(
                    location, SelectLocationFragmentViewModel.SelectLocationCaller.CART_PICKING, product))
            }
            observeEvent(openProduct) {
                // Callers are passed as ordinal ints, so the product screen gets the enum's
                // position, not its name. Reordering SelectProductFragmentCaller would change what
                // it receives. canFinishEarly is read when navigating, not when the event was
                // made.
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectProductFragment(
                    it.product, SelectProductFragment.SelectProductFragmentCaller.CART_PICKING.ordinal, it.requestedQuantity,
                    it.hasNextItemOption, it.location, canFinishEarly(), it.fulfillmentOrder, it.skipPosition))
            }
            observeEvent(openSelectProductQuantity) {
                // A null batchSuggestedList stays null through the safe call, so the quantity
                // screen then gets no suggestions.
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectProductQuantityGraph(
                    SelectProductQuantityFragment.SelectProductQuantityFragmentCaller.CART_PICKING.ordinal, it.product, it.location,
                    it.requestedQuantity, it.batchSuggestedList?.toTypedArray(), it.fulfillmentOrder, canFinishEarly(), false))
            }
            observeEvent(openCartSelector) {
                // Plain bundle keys instead of generated directions: they must match the
                // destination's argument names. The quantities travel as an array.
                findSafeNavController().navigate(R.id.action_cartPickingFragment_to_cartSelectorFragment, bundleOf(
                    "fulfillmentOrder" to it.fulfillmentOrder, "batchToQuantityList" to it.batchToQuantityList.toTypedArray(),
                    "product" to it.product, "location" to it.location, "chooseOtherLocation" to it.chooseOtherLocation,
                    "finishEarly" to it.finishEarly))
            }
            observeEvent(openPackingLocation) { openPackingLocation(it) }
            // A null fulfillment order is sent as id 0, and the product id and location id are
            // passed next to the product itself.
            observeEvent(openSelectOtherLocation) { (product, location, fulfillmentOrder) ->
                findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToInfoPositionFragment(
                    InfoPositionFragment.InfoPositionFragmentCaller.CART_PICKING, product, true, product.id, location.id,
                    fulfillmentOrder?.id ?: 0))
            }
            // Confirming finishes early with the current order and the fulfillment order for the
            // packing location, the same path as the menu's finishEarly item.
            observeEvent(openItemsNotPickedDialog) {
                MaterialDialog(requireContext()).show {
                    title(R.string.items_not_picked)
                    positiveButton(R.string.finish_early) {
                        openPackingLocation(OpenPackingLocationData(pickingOrder, true, getFulfillmentOrderForPackingLocation()))
                    }
                    negativeButton(android.R.string.cancel)
                }
            }
            // position is the route row; confirming skips it through the view model, and
            // cancelling leaves the row as it is.
            observeEvent(onQuanityZeroSelected) { position ->
                MaterialDialog(requireContext()).show {
                    title(R.string.confirm)
                    message(R.string.nothing_picked_skip_product)
                    positiveButton(R.string.skip_product) { skipItem(position) }
                    negativeButton(android.R.string.cancel)
                }
            }
            // Marks as selected only the rows that match both product and location, clears all
            // others, then redraws the whole list.
            observeEvent(selectRoute) { (productId, locationId) ->
                adapter.adapterItems.forEach { it.setItemSelected(it.productId == productId && it.locationId == locationId) }
                adapter.notifyAdapterDataSetChanged()
            }
            observeEvent(pickingErrorHelper.showRoutesProductsNotAvailableError) { onShowRoutesForProductsNotAvailableError(it) }
            // Finished and cancelled show a message before leaving, unassigned leaves silently,
            // and a finish error keeps the user on this screen.
            observeEvent(onFinished) { leave(R.string.task_finished) }
            observeEvent(onCanceled) { leave(R.string.picking_cancelled) }
            observeEvent(onUnassigned) { leave(null) }
            observeEvent(onFinishError) { showMessage(R.string.task_not_finished) }
        }
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Until the picking order is loaded the menu stays empty; a later
                // refreshOptionsMenu event rebuilds it.
                if (!viewModel.isPickingOrderInitialized()) return
                menuInflater.inflate(R.menu.menu_picking_order, menu)
                menu.findItem(R.id.finishEarly).isVisible = viewModel.canFinishEarly()
                // Deleting is never offered in cart picking, whatever the shared menu file holds.
                menu.findItem(R.id.deletePicking).isVisible = false
            }

            // Returning true marks the item as handled; any other id returns false so the menu
            // host can pass it on.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.finishEarly -> {
                    openPackingLocation(OpenPackingLocationData(viewModel.pickingOrder, true, viewModel.getFulfillmentOrderForPackingLocation()))
                    true
                }
                R.id.unassignPicking -> {
                    viewModel.unassignPicking()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        setupToolbar(viewModel.pickingErrorHelper.pickingOrderNum)
        viewBind.title.text = getString(R.string.picking_order_route_title)
        viewBind.scanFab.visibility = View.GONE
        viewBind.scanFab.setOnClickListener { viewModel.checkOrderStatusAndDo(true) }
        viewBind.recyclerView.setAdapter(adapter)
        // A tap hands the row position to the view model; a long press asks for another location
        // for that row.
        adapter.onClickListener = { _, _, _, position ->
            viewModel.onPickingItemClicked(position)
            true
        }
        adapter.onLongClickListener = { _, _, _, position ->
            viewModel.chooseOtherLocation(position)
            true
        }
    }

    /**
     * A null fulfillment order becomes id 0 with null notes, and the caller is again sent as an
     * ordinal.
     */
    private fun openPackingLocation(data: OpenPackingLocationData) {
        findSafeNavController().navigate(PickingOrderFragmentDirections.actionPickingOrderFragmentToSelectPackingLocationFragment(
            SelectPackingLocationFragment.SelectPackingLocationFragmentCaller.CART_PICKING.ordinal, data.pickingOrder.id,
            data.pickingOrder.type, data.fromFinishEarly, data.fulfillmentOrder?.id ?: 0, data.fulfillmentOrder?.notes))
    }

    /** Back to the task list, which loads again. */
    private fun leave(message: Int?) {
        message?.let { showMessage(it) }
        // getGraphViewModel may return null, in which case nothing is reloaded, but the screen
        // still pops back.
        getGraphViewModel<HomePickingFragmentViewModel>(R.id.homePickingNavGraph)?.run {
            clearPickingOrderList()
            getPickingOrders()
        }
        popUpTo(R.id.homePickingFragment, false)
    }
}
