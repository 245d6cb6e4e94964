/*
 * Screen of a manual movement, backed by the view model scoped to the movement_manual_nav_graph
 * graph, which turns its one-shot events into navigation. The buttons open the location selector
 * with a caller value that marks the flow the scanned location belongs to: turbo collect, turbo
 * store or store all. Item taps go to the view model, which emits openStore only for taken items.
 * The openTurboCollect and openTurboStore events carry a location and open the matching turbo
 * screen. On done, the home list is reloaded and the back stack returns to the home screen.
 */
package co.peldario.wms.ui.replenishment.manualmovementfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.databinding.FragmentMovementBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragmentViewModel
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel.SelectLocationCaller
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * A manual movement: take products from a location (turbo collect), then store them: a tapped
 * item, all of them, or product by product (turbo store) at a scanned location.
 */
@AndroidEntryPoint
class ManualMovementFragment : BaseViewModelFragment<ManualMovementFragmentViewModel, FragmentMovementBinding>() {
    /**
     * There is one adapter per fragment instance, and its list is replaced wholesale on every
     * order update.
     */
    private val adapter = FastItemAdapter<ManualMovementItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentMovementBinding.inflate(inflater, container, false))
        withViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph) {
            // Every order update rebuilds all rows. Store-all and turbo store are shown only while
            // at least one item is in state taken, for example after a take and before everything
            // is stored.
            observe(replenishmentOrder) { order ->
                viewBind.title.text = getString(R.string.replenishment_order_title, order.sequenceNumber)
                adapter.setNewList(order.replenishmentItems.map(::ManualMovementItem))
                val toStore = order.replenishmentItems.any { it.state == "taken" }
                viewBind.btnStoreAll.isVisible = toStore
                viewBind.btnTurboStore.isVisible = toStore
            }
            // openStore carries the ids of the items to store, which are passed to the selector as
            // its item ids.
            observeEvent(openStore) { selectLocation(SelectLocationCaller.MANUAL_MOVEMENT, R.string.replenishment_scan_destination, it) }
            observeEvent(openTurboCollect) { navigate(R.id.action_manualMovementFragment_to_turboCollectManualMovementFragment, it) }
            observeEvent(openTurboStore) { navigate(R.id.action_manualMovementFragment_to_turboStoreFragment, it) }
            // The home list is reloaded through its graph-scoped view model, and the safe call
            // skips this when none is returned. The back stack is then popped to the home screen,
            // which stays on the stack.
            observeEvent(done) {
                getGraphViewModel<HomeReplenishmentFragmentViewModel>(R.id.homeReplenishmentNavGraph)?.getReplenishmentOrders()
                popUpTo(R.id.homeReplenishmentFragment, false)
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.replenishment_manual_movement)
        handleBackButton { navigateUp() }
        viewBind.title.setText(R.string.replenishment_manual_movement)
        viewBind.recyclerView.adapter = adapter
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onItemClicked(item.replenishmentOrderItem)
            true
        }
        // Hidden until an order with taken items arrives, so a new movement starts with only turbo
        // collect available.
        viewBind.btnStoreAll.isVisible = false
        viewBind.btnTurboStore.isVisible = false
        viewBind.btnTurboCollect.setOnClickListener {
            selectLocation(SelectLocationCaller.MANUAL_MOVEMENT_TURBO_COLLECT, R.string.replenishment_scan_origin)
        }
        viewBind.btnTurboStore.setOnClickListener {
            selectLocation(SelectLocationCaller.MANUAL_MOVEMENT_TURBO_STORE, R.string.replenishment_scan_destination)
        }
        viewBind.btnStoreAll.setOnClickListener {
            selectLocation(SelectLocationCaller.MANUAL_MOVEMENT_STORE_ALL, R.string.replenishment_scan_destination)
        }
    }

    /**
     * The destination check drops a tap or event that arrives after navigation has already left
     * this screen; the action is defined from this destination only. The button flows pass no item
     * ids, so the bundle holds null for them.
     */
    private fun selectLocation(caller: SelectLocationCaller, @StringRes title: Int, itemIds: List<Int>? = null) {
        if (findSafeNavController().currentDestination?.id != R.id.manualMovementFragment) return
        findSafeNavController().navigate(
            R.id.action_manualMovementFragment_to_selectLocationFragment,
            bundleOf("selectLocationCaller" to caller, "title" to getString(title), "replenishmentOrderItemIds" to itemIds?.toIntArray())
        )
    }

    /** Turbo collect or store at the location. */
    private fun navigate(actionId: Int, location: Location) {
        // Same destination guard as selectLocation, here for the turbo screens that receive the
        // scanned location.
        if (findSafeNavController().currentDestination?.id != R.id.manualMovementFragment) return
        findSafeNavController().navigate(actionId, bundleOf("location" to location))
    }
}
