/*
 * Screen of an accepted replenishment order, backed by the view model scoped to
 * movement_source_location_nav_graph. The view model decides what a tap on an item means and emits
 * one-shot events. Each observer here turns one event into a navigation action: to the location
 * selector, loading-unit selector, product selector, quantity selector or info position. Rows get
 * showItemMenu as a callback, which tells the view model the item and opens a dialog with a
 * new-position action and a split-quantity action. All navigation passes through navigate, which
 * ignores requests once this screen is no longer current.
 */
package co.peldario.wms.ui.replenishment.sourcelocationfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.DialogReplenishmentMenuPopupBinding
import co.peldario.wms.databinding.FragmentMovementBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragmentViewModel
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModelData
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * An accepted replenishment order: tap an item to pick it (scan its origin, product and
 * quantities, or its loading unit), tap a picked one to store it (scan its destination); the
 * item menu moves it to a new position or splits its quantity between locations.
 */
@AndroidEntryPoint
class SourceLocationFragment : BaseViewModelFragment<SourceLocationFragmentViewModel, FragmentMovementBinding>() {
    /**
     * There is one adapter per fragment instance, and showOrder replaces its whole list on every
     * update.
     */
    private val adapter = FastItemAdapter<SourceLocationItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentMovementBinding.inflate(inflater, container, false))
        withViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph) {
            observe(replenishmentOrder) { showOrder(it) }
            // The event pairs a location with a flag: true asks for the origin title, false for
            // the destination title. Both use the MOVEMENT caller.
            observeEvent(openSelectLocation) { (location, isOrigin) ->
                navigate(
                    SourceLocationFragmentDirections.actionSourceLocationFragmentToSelectLocationFragment(
                        SelectLocationCaller.MOVEMENT, location,
                        getString(if (isOrigin) R.string.replenishment_scan_origin else R.string.replenishment_scan_destination)
                    )
                )
            }
            // Store-all has its own caller value, which tells this scan apart from a single item's
            // destination scan.
            observeEvent(openStoreAll) {
                navigate(
                    SourceLocationFragmentDirections.actionSourceLocationFragmentToSelectLocationFragment(
                        SelectLocationCaller.MOVEMENT_STORE_ALL, it, getString(R.string.replenishment_scan_destination)
                    )
                )
            }
            // The selector receives the item's loading unit code and the product ids of every
            // order item on that same unit, duplicates included. For example, three items with the
            // same code give three ids. !! throws if the item has no loading unit code.
            observeEvent(openSelectLoadingUnit) { item ->
                val onUnit = replenishmentOrder.value?.replenishmentItems.orEmpty().filter { it.loadingUnitCode == item.loadingUnitCode }
                navigate(
                    SourceLocationFragmentDirections.actionSourceLocationFragmentToSelectLoadingUnitFragment(
                        SelectLoadingUnitFragmentViewModelData(
                            getString(R.string.replenishment_loading_unit), item.loadingUnitCode!!, onUnit.map { it.product.id }
                        )
                    )
                )
            }
            // The quantity still to pick is requested minus taken: 10 requested with 4 taken
            // passes 6.
            observeEvent(openSelectProduct) {
                navigate(
                    SourceLocationFragmentDirections.actionSourceLocationFragmentToSelectProductFragment(
                        SelectProductFragment.SelectProductFragmentCaller.REPLENISHMENT.ordinal, it.product,
                        it.requestedQuantity - it.takenQuantity, it.originLocation
                    )
                )
            }
            // The event also carries the product's stock rows at the origin, passed as an array.
            // !! throws if the item has no origin.
            observeEvent(openSelectQuantity) { (item, stocks) ->
                navigate(
                    SourceLocationFragmentDirections.actionSourceLocationFragmentToSelectProductQuantityGraph(
                        SelectProductQuantityFragment.SelectProductQuantityFragmentCaller.REPLENISHMENT.ordinal, item.product,
                        item.originLocation!!, item.requestedQuantity - item.takenQuantity, stocks.toTypedArray()
                    )
                )
            }
            // A missing origin is passed as location id 0, and the item itself is passed along as
            // the last argument.
            observeEvent(openOtherLocation) {
                navigate(
                    SourceLocationFragmentDirections.actionSourceLocationFragmentToInfoPositionFragment(
                        InfoPositionFragment.InfoPositionFragmentCaller.MOVEMENT, it.product, true, it.originLocation?.id ?: 0, it
                    )
                )
            }
            // The home list is reloaded through its graph-scoped view model when one is returned.
            // The back stack is then popped to the home screen, which stays on the stack.
            observeEvent(done) {
                getGraphViewModel<HomeReplenishmentFragmentViewModel>(R.id.homeReplenishmentNavGraph)?.getReplenishmentOrders()
                popUpTo(R.id.homeReplenishmentFragment, false)
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.replinishment)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.adapter = adapter
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onItemClicked(item.replenishmentOrderItem)
            true
        }
        // This screen has no turbo flows. Store-all is the only bottom button in use, and
        // showOrder controls whether it is visible.
        viewBind.btnTurboCollect.isVisible = false
        viewBind.btnTurboStore.isVisible = false
        viewBind.btnStoreAll.setOnClickListener { viewModel.onStoreAllClicked() }
    }

    private fun showOrder(replenishmentOrder: ReplenishmentOrder) {
        viewBind.title.text = getString(R.string.replenishment_order_title, replenishmentOrder.sequenceNumber)
        // Each row gets showItemMenu as its menu callback.
        adapter.setNewList(replenishmentOrder.replenishmentItems.map { SourceLocationItem(it, ::showItemMenu) })
        // Everything picked and something left to store: all may go to one location.
        viewBind.btnStoreAll.isVisible = replenishmentOrder.replenishmentItems.none { it.state == SourceLocationFragmentViewModel.STATE_OPEN } &&
                replenishmentOrder.replenishmentItems.any { it.state == SourceLocationFragmentViewModel.STATE_TAKEN }
    }

    /** Entire item to a new position, or its quantity split between locations. */
    private fun showItemMenu(item: ReplenishmentOrderItem) {
        // The view model is told about the item first, even when no menu opens because the item
        // has neither location.
        viewModel.onItemMenu(item)
        // The destination wins over the origin. With neither, the method returns before any dialog
        // is built.
        val location = item.destinationLocation ?: item.originLocation ?: return
        val menu = DialogReplenishmentMenuPopupBinding.inflate(layoutInflater)
        // A new dialog is created on every call, with the inflated menu as its content.
        val dialog = MaterialDialog(requireContext()).customView(view = menu.root)
        menu.idTextItemNewUbication.setText(R.string.replenishment_new_position)
        menu.idTextSplitQuantity.setText(R.string.replenishment_split_quantity)
        val newPosition = View.OnClickListener {
            dialog.dismiss()
            navigate(SourceLocationFragmentDirections.actionSourceLocationFragmentToChooseNewPositionDialogFragment(item.product, location, false))
        }
        val split = View.OnClickListener {
            dialog.dismiss()
            // The split starts from the full requested quantity, not from the part still to pick.
            navigate(SourceLocationFragmentDirections.actionSourceLocationFragmentToSplitQuantityDialogFragmentNew(item.product, item.requestedQuantity, false))
        }
        // The text and the button of each action share one listener, so tapping either one does
        // the same thing.
        menu.idTextItemNewUbication.setOnClickListener(newPosition)
        menu.idBtnEntireItem.setOnClickListener(newPosition)
        menu.idTextSplitQuantity.setOnClickListener(split)
        menu.idBtnSplitQuantity.setOnClickListener(split)
        dialog.show()
    }

    /**
     * Navigates only while this screen is the current destination. A second event or tap after
     * leaving it is ignored, because the actions are defined from this destination.
     */
    private fun navigate(directions: androidx.navigation.NavDirections) {
        if (findSafeNavController().currentDestination?.id == R.id.sourceLocationFragment) findSafeNavController().navigate(directions)
    }
}
