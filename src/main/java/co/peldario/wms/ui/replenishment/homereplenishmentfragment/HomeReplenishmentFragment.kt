/*
 * Shows replenishment orders as swipeable list rows and turns user actions on them into
 * manual-movement, order-acceptance, split, batch-creation and loading-unit navigation. The
 * fragment observes events from a view model obtained for the homeReplenishmentNavGraph id and
 * sends FAB taps, swipes, filter changes, pull-to-refresh and dialog choices back to it. Order
 * data arrives as a list plus a checkbox flag and is rebuilt into HomeReplenishmentItem rows, with
 * requested quantities summed per product name. Each navigation call first checks that this
 * fragment is still the current destination. Batch creation reads the checked rows straight from
 * the adapter, so it depends on the list last set.
 */
package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrder
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.FragmentHomeReplenishmentBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.TipsBanner
import co.peldario.wms.ui.main.MainActivity
import co.peldario.wms.ui.main.MainActivityViewModel
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.reloadItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.fastadapter.swipe_drag.SimpleSwipeDragCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeReplenishmentFragment :
    BaseViewModelFragment<HomeReplenishmentFragmentViewModel, FragmentHomeReplenishmentBinding>(),
    ItemTouchCallback,
    SimpleSwipeCallback.ItemSwipeCallback,
    HomeReplenishmentFragmentMenu.HomeReplenishmentFragmentMenuListener {
    /**
     * Holds the list rows. The same instance is set on the recycler view in setUp and read back in
     * itemSwiped and getReplenishmentOrderIds, which cast every item to HomeReplenishmentItem, so
     * only that item type should be added.
     */
    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override var bannerId: TipsBanner.BannerId = TipsBanner.BannerId.ACCEPT_MOVEMENT


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(FragmentHomeReplenishmentBinding.inflate(inflater, container, false))

        // Navigation and UI events coming from the view model
        withViewModel<HomeReplenishmentFragmentViewModel>(R.id.homeReplenishmentNavGraph) {
            observeEvent(openManualMovement) { this@HomeReplenishmentFragment.openManualMovement(it) }
            // A new manual movement passes null, which openManualMovement turns into order id 0.
            observeEvent(openNewManualMovement) { if (it) this@HomeReplenishmentFragment.openManualMovement(null) }
            observeEvent(replenishmentOrderAccepted) { this@HomeReplenishmentFragment.replenishmentOrderAccepted(it) }
            // Unlike the one-shot events around it, the item list and the FAB text flag are
            // observed as plain values; the pair's first element is the order data and the second
            // decides whether rows show a checkbox.
            observe(setupReplenishmentItems) {
                this@HomeReplenishmentFragment.setupReplenishmentItems(it.first, it.second)
            }
            observeEvent(getReplenishmentOrderIds) { if (it) this@HomeReplenishmentFragment.getReplenishmentOrderIds() }
            observeEvent(invalidateMenu) { if (it) this@HomeReplenishmentFragment.invalidateMenu() }
            observeEvent(openSplitReplenishmentActivity) {
                this@HomeReplenishmentFragment.openSplitReplenishmentActivity(it)
            }
            observeEvent(cantOpenMixedMovements) { cantOpenMixedMovementsDialog() }
            observe(hideFabText) { if (it) this@HomeReplenishmentFragment.hideFabText() }
            observeEvent(goToLoadingUnits) { if (it) onGoToLoadingUnits() }
        }

        return viewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun hideFabText() {
        // Passing null removes the FAB label; this runs only when hideFabText emits true.
        viewBind.addMovementFab.label.setLabelText(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to viewLifecycleOwner with the RESUMED state, so the menu is added
        // while the view is resumed and removed again when it leaves that state.
        val search = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.menu_home_replenishment, menu)

                // The selector item's action view is the custom menu. It is given the view model's
                // current spinner selection, so a rebuilt menu (for example after invalidateMenu)
                // shows the active filter, and it reports spinner and search actions back to this
                // fragment.
                val menuView = menu.findItem(R.id.selector).actionView as HomeReplenishmentFragmentMenu
                menuView.spinnerSelection = viewModel.spinnerSelection
                menuView.homeReplenishmentFragmentMenuListener = this@HomeReplenishmentFragment
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves item selection unhandled here; the custom action view
                // reports its actions through the listener instead.
                return false
            }
        }
        requireActivity().addMenuProvider(search, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.replinishment)


        viewBind.recyclerView.adapter = adapter
        // The in-layout search bar stays hidden; search is reached through the menu's search
        // button, which navigates to the search screen.
        viewBind.searchLayout.visibility = View.GONE

        viewBind.addMovementFab.setOnClickListener {
            // The expanded FAB menu is closed before the view model is told about the tap, so its
            // options don't stay open behind the next screen.
            viewBind.addMovementFabLayout.close()
            viewModel.hideAddLoadingUnitFabText()
            viewModel.onAddButtonClicked()
        }
        viewBind.addMovementFabLayout.findViewById<View>(R.id.loadingUnitsFabOption).setOnClickListener { viewModel.goToLoadingUnits() }

        val swipeDrawable = IconicsDrawable(requireActivity())
            .icon(MaterialDesignIconic.Icon.gmi_arrow_right)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))
        // The fragment serves as both the drag and the swipe callback, and only right swipes are
        // enabled. Drags never reorder rows because itemTouchOnMove always returns false.
        val itemTouchCallback: ItemTouchHelper.Callback = SimpleSwipeDragCallback(
            this, this,
            swipeDrawable, ItemTouchHelper.RIGHT,
            ContextCompat.getColor(requireActivity(), R.color.lightPrimary)
        )
            .withBackgroundSwipeRight(ContextCompat.getColor(requireActivity(), R.color.lightPrimary))
            .withLeaveBehindSwipeRight(swipeDrawable)

        val touchHelper = ItemTouchHelper(itemTouchCallback)
        // The touch helper is attached to the inner RecyclerView of the layout's recyclerView
        // view, not to the outer view.
        touchHelper.attachToRecyclerView(viewBind.recyclerView.recyclerView)
        viewBind.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is cleared at once rather than when the reload finishes.
            viewBind.swipeRefreshLayout.isRefreshing = false
            viewModel.getReplenishmentOrders()
        }
    }

    /**
     * Refusing every move keeps the list in the order the view model supplied.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        return false
    }

    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {
    }

    override fun onSpinnerSelection(spinerSelection: HomeReplenishmentFragmentMenu.SpinnerSelection) {
        viewModel.setSpinnerSelection(spinerSelection)
    }

    override fun onSearchButtonClicked() {
        // The search action is only navigated while this fragment is the current destination,
        // matching the guard used by the other navigation methods.
        if (findNavController().currentDestination?.id == R.id.homeReplenishmentFragment) {
            findSafeNavController()
                .navigate(
                    HomeReplenishmentFragmentDirections.actionHomeReplenishmentFragmentToSearchProductOrLocationFragmentNew(
                        SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.HOME_REPLENISHMENT
                    )
                )
        }
    }

    /**
     * A swipe does not remove the row. The order is looked up by the row's id and, if found, the
     * view model checks whether it may be opened; if the lookup returns null nothing is requested.
     * reloadItem is then called for the same position on the inner recycler view.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        val replenishmentOrder =
            viewModel.getReplenishmentOrder((adapter.getAdapterItem(position) as HomeReplenishmentItem).replenishmentOrderId)
        replenishmentOrder?.let { viewModel.checkCanOpenReplenishment(it) }
        adapter.reloadItem(position, viewBind.recyclerView.recyclerView)
    }

    private fun setupReplenishmentItems(
        replenishmentOrderDataList: List<ReplenishmentOrderData>,
        showCheckBox: Boolean
    ) {
        val replenishmentItems: MutableList<IItem<out RecyclerView.ViewHolder>> = arrayListOf()
        replenishmentOrderDataList.forEach { replenishmentOrderDataItem ->
            val merchantsString: String? = replenishmentOrderDataItem.merchants?.distinctBy {
                it?.id
            }?.joinToString(", ") { it?.name ?: getString(R.string.unavailable) }
            // A fresh list is built for each order, so quantities are only summed within one
            // order.
            val receiptProducts = arrayListOf<ProductToSkuToArticleNumberToQuantity>()
            replenishmentOrderDataItem.replenishmentOrder.replenishmentItems.forEach { replenishmentItem: ReplenishmentOrderItem ->
                val requestedQuantity = replenishmentItem.requestedQuantity
                val productName = replenishmentItem.product.name
                val productSku = replenishmentItem.product.sku
                val productArticleNumber = replenishmentItem.product.articleNumber
                // Items are grouped by product name alone: items A×3, B×2 and A×5 give two
                // entries, A with 8 and B with 2, and A keeps the SKU and article number of its
                // first item.
                var existingProduct =
                    receiptProducts.find { existingProduct -> existingProduct.productName == productName }
                if (existingProduct != null) {
                    existingProduct.quantity += requestedQuantity
                } else {
                    existingProduct = ProductToSkuToArticleNumberToQuantity(
                        productName,
                        productSku,
                        productArticleNumber,
                        requestedQuantity
                    )
                    receiptProducts.add(existingProduct)
                }
            }
            replenishmentItems.add(
                HomeReplenishmentItem(
                    requireActivity(),
                    replenishmentOrderDataItem.replenishmentOrder.id,
                    replenishmentOrderDataItem.replenishmentOrder.sequenceNumber,
                    replenishmentOrderDataItem.replenishmentOrder.type,
                    receiptProducts,
                    showCheckBox,
                    merchantsString
                )
            )
        }
        // The whole row list is replaced on every emission.
        adapter.setNewList(replenishmentItems)
    }

    private fun replenishmentOrderAccepted(replenishmentOrder: ReplenishmentOrder) {
        if (findNavController().currentDestination?.id == R.id.homeReplenishmentFragment) {
            findSafeNavController().navigate(
                HomeReplenishmentFragmentDirections.actionHomeReplenishmentFragmentToMovementSourceLocationNavGraph(
                    replenishmentOrder.id
                )
            )
        }
    }

    private fun openManualMovement(replenishmentOrder: ReplenishmentOrder?) {
        // A null order gives id 0 in the navigation argument.
        val orderId = replenishmentOrder?.id ?: 0
        if (findNavController().currentDestination?.id == R.id.homeReplenishmentFragment) {
            findSafeNavController().navigate(
                HomeReplenishmentFragmentDirections.actionHomeReplenishmentFragmentToMovementManualNavGraph(
                    replenishmentOrderId = orderId
                )
            )
        }
    }

    private fun getReplenishmentOrderIds() {
        // Every adapter item is cast to HomeReplenishmentItem; only rows with isChecked set
        // contribute their order ids.
        val items = adapter.adapterItems.filter { (it as HomeReplenishmentItem).isChecked }
        val replenishmentOrderIds =
            items.map { (it as HomeReplenishmentItem).replenishmentOrderId }
        when {
            // A batch needs at least two orders: with zero or one checked row the no-selection
            // dialog is shown instead.
            replenishmentOrderIds.size < 2 -> showNoOrderSelectedDialog()
            else -> showCreateBatchReplenishmentDialog(replenishmentOrderIds)
        }
    }

    private fun invalidateMenu() {
        // Rebuilding the options menu runs onCreateMenu again, which reapplies the view model's
        // spinner selection.
        requireActivity().invalidateOptionsMenu()
    }

    private fun openSplitReplenishmentActivity(replenishmentOrder: ReplenishmentOrder) {
        if (findNavController().currentDestination?.id == R.id.homeReplenishmentFragment) {
            findSafeNavController().navigate(
                HomeReplenishmentFragmentDirections.actionHomeReplenishmentFragmentToSplitReplenishmentFragment(
                    replenishmentOrder.id
                )
            )
        }
    }

    private fun showNoOrderSelectedDialog() {
        MaterialDialog(requireActivity()).apply {
            title(R.string.replinishment)
            message(text = getString(R.string.batch_task_no_items_selected_message))
            // The dialog's only button, labelled cancel, also resets the filter to ALL.
            positiveButton(android.R.string.cancel) {
                setFilterToAll()
            }
        }.show()
    }

    private fun cantOpenMixedMovementsDialog() {
        MaterialDialog(requireActivity()).apply {
            title(R.string.replinishment)
            message(R.string.show_mixed_movements_dialog)
            positiveButton(android.R.string.ok)
        }.show()
    }

    /**
     * The choices map by index: 0 creates the batch, 1 creates it and also accepts the task (the
     * second argument is true only there), and 2 resets the filter to ALL without creating
     * anything.
     */
    private fun showCreateBatchReplenishmentDialog(replenishmentOrderIds: List<Int>) {
        val items = listOf(
            getString(R.string.yes),
            getString(R.string.yes_and_accept_task),
            getString(R.string.batch_task_no_items_selected_cancel_selection)
        )
        MaterialDialog(requireActivity()).apply {
            title(R.string.replinishment)
            message(text = getString(R.string.create_batch_task_message))
            listItemsSingleChoice(items = items) { _, index, _ ->
                if (index < 2)
                    viewModel.createReplenishmentOrder(
                        replenishmentOrderIds,
                        index == 1
                    )
                else {
                    setFilterToAll()
                }
            }
            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }.show()
    }

    private fun setFilterToAll() {
        // The menu is invalidated after the view model update so the spinner shows ALL.
        viewModel.setSpinnerSelection(HomeReplenishmentFragmentMenu.SpinnerSelection.ALL)
        invalidateMenu()
    }

    private fun onGoToLoadingUnits() {
        // The activity-scoped MainActivityViewModel switches the home screen; it receives the
        // drawer item's ordinal, so the value follows the declaration order of
        // MainActivity.DrawerItem.
        ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java)
            .switchHomeScreen(MainActivity.DrawerItem.HOME_LOADING_UNIT_TASKS.ordinal)
    }
}
