/*
 * Shows the picking orders loaded by the view model as swipeable cards, and starts a picking flow
 * when the user swipes a card right. Each order becomes a HomePickingItem whose per-SKU
 * quantities, names, article numbers and batch totals come from createProductStrings and
 * addBatchesToProduct. A swipe removes the card and asks the view model whether the order can be
 * accepted. The view model answers through observed events: either a choice dialog, whose options
 * lead to acceptPickingOrders, a new acceptance check or a reload, or an accepted event that
 * navigates to the cart, standard, quick or turbo-label graph. The adapter and
 * searchBarcodeVisible are shared by the list, the swipe and click handlers, the scanner and the
 * menu.
 */
package co.peldario.wms.ui.picking.homepickingfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.data.network.model.picking.RouteIgnore
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.databinding.FragmentHomePickingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.TipsBanner
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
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

/**
 * The fragment is itself the swipe callback and the item-touch callback, so it is passed twice to
 * SimpleSwipeDragCallback; drag moves are refused in itemTouchOnMove and ignored in
 * itemTouchDropped.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class HomePickingFragment :
    Hilt_HomePickingFragment<HomePickingFragmentViewModel, FragmentHomePickingBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback, ItemTouchCallback {

    /**
     * Holds one SKU's suggested quantity per batch number. addBatchesToProduct changes the map in
     * place, so the instance already stored in the outer map is the one that grows.
     */
    data class BatchesPerProduct(
        var batchcesHash: HashMap<String, Int> = hashMapOf() // batch number - qty
    )

    /**
     * Four maps keyed by SKU, built together by createProductStrings. Name and article number come
     * from the first picking item seen for a SKU, and suggestedBatches only has keys for SKUs that
     * had at least one suggested batch.
     */
    data class HomePickingItemProducts(
        val productSkuToQty: HashMap<String, Int>,
        val productSkuToName: HashMap<String, String>,
        val productSkuToArticleNumber: HashMap<String, String>,
        val suggestedBatches: HashMap<String, BatchesPerProduct>
    )

    /**
     * The only adapter. Positions handed to itemSwiped by ItemTouchHelper index into it, and every
     * item it holds is a HomePickingItem, which the casts below rely on.
     */
    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Mirrors whether searchLayout is visible; the menu item flips it and setUp resets it.
     */
    private var searchBarcodeVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is registered through setupViewBinding before the observers are added,
        // because the handlers and the return below reach the views through viewBind.
        val mBinding = FragmentHomePickingBinding.inflate(inflater, container, false)
        setupViewBinding(mBinding)

        // Each stream is observed with viewLifecycleOwner, so handlers stop once the view is
        // destroyed; the destructured tuples carry exactly the arguments each handler takes.
        withViewModel<HomePickingFragmentViewModel>(R.id.homePickingNavGraph) {
            pickingOrderAccepted.observeEvent(viewLifecycleOwner) { (pickingOrder, ignoredRoutesBackend, isCart) ->
                pickingOrderAccepted(pickingOrder, ignoredRoutesBackend, isCart)
            }

            quickPickingOrderAccepted.observeEvent(viewLifecycleOwner) { (pickingOrder, ignoredRoutesBackend) ->
                quickPickingOrderAccepted(pickingOrder, ignoredRoutesBackend)
            }

            turboPickingOrderAccepted.observeEvent(viewLifecycleOwner) { (pickingOrder, ignoredRoutesBackend) ->
                turboPickingOrderAccepted(pickingOrder, ignoredRoutesBackend)
            }

            // The order list is observed as plain state rather than as an event, and a null value
            // leaves the current cards untouched.
            setupPickingOrderItems.observe(viewLifecycleOwner) {
                it?.let { setupPickingOrderItems(it) }
            }

            showProductAndRoutesRecalcuateDialog.observeEvent(viewLifecycleOwner) { (pickingOrderId, nonAcceptableRoutes, isCart) ->
                showProductAndRoutesRecalcuateDialog(
                    pickingOrderId,
                    nonAcceptableRoutes,
                    isCart
                )
            }

            showRoutesRecalcuateDialog.observeEvent(viewLifecycleOwner) { (pickingOrderId, nonAcceptableRoutes, isCart) ->
                showRoutesRecalcuateDialog(pickingOrderId, nonAcceptableRoutes, isCart)
            }

            showProductMissingTagsDialog.observeEvent(viewLifecycleOwner) { (pickingOrderId, isCart) ->
                showProductMissingTagsDialog(pickingOrderId, isCart)
            }

            onFulfillmentOrdersLoaded.observeEvent(viewLifecycleOwner) {
                onFulfillmentOrdersLoaded(it)
            }
            // The two error streams are handed straight to pickingErrorHelper, which builds its
            // own dialogs with the fragment's context.
            pickingErrorHelper.showRoutesProductsNotAvailableError.observeEvent(viewLifecycleOwner) {
                viewModel.pickingErrorHelper.showRoutesForProductsNotAvailableError(
                    requireContext(),
                    it,
                    false,
                    null
                )
            }
            pickingErrorHelper.showPriorityLocationsNotFoundError.observeEvent(viewLifecycleOwner) {
                viewModel.pickingErrorHelper.showPriorityLocationsNotFoundError(
                    requireContext(),
                    it
                )
            }
            showSuggestedBatchMissingDialog.observeEvent(viewLifecycleOwner) { (pickingOrderId, routes, isCart) ->
                onShowSuggestedBatchMissingDialog(pickingOrderId, routes, isCart)
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is tied to viewLifecycleOwner at RESUMED, so the search action is added
        // while the view is resumed and removed with the view.
        val menuHost: MenuHost = requireActivity()

        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_home_picking, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.searchPickings) {
                    // Toggles the search bar. Hiding it reloads the full list, so results from
                    // searchPickingOrders do not stay on screen; returning true consumes the
                    // click, and false leaves other items to other providers.
                    searchBarcodeVisible = !searchBarcodeVisible
                    viewBind.searchLayout.setVisibility(
                        if (searchBarcodeVisible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    )
                    if (!searchBarcodeVisible) {
                        viewModel.getPickingOrders()
                    }
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.picking)

        // Pagination is driven by the list view's empty/paging listener, which hands page and page
        // size to the view model.
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.recyclerView.setPeldarioEmptyRecyclerViewListener { page, pageSize ->
            viewModel.getPickingOrders(pageSize, page)
        }

        // One white arrow icon serves both as the swipe drawable and as the leave-behind shown
        // under a card dragged right.
        val arrowIcon: IconicsDrawable = IconicsDrawable(
            requireActivity()
        ).icon(MaterialDesignIconic.Icon.gmi_arrow_right)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))

        // Implement swipe callback
        val swipeTouchCallback =
            SimpleSwipeDragCallback(
                this,
                this,
                arrowIcon,
                ItemTouchHelper.RIGHT,
                ContextCompat.getColor(requireActivity(), R.color.lightPrimary)
            )
                .withBackgroundSwipeRight(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.lightPrimary
                    )
                )
                .withLeaveBehindSwipeRight(arrowIcon)
        // Attach the ItemTouchHelper to the RecyclerView
        ItemTouchHelper(swipeTouchCallback).attachToRecyclerView(viewBind.recyclerView.getRecyclerView())

        // The spinner is stopped at once because loading progress is not tied to it; the reload
        // result arrives through setupPickingOrderItems.
        viewBind.swipeRefreshLayout.setOnRefreshListener {
            viewBind.swipeRefreshLayout.isRefreshing = false
            viewModel.getPickingOrders()
        }

        // Tapping a card loads the fulfillment orders behind it; the result comes back through
        // onFulfillmentOrdersLoaded as an info dialog. Returning true consumes the click.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.getPickingFulfillmentOrders((item as HomePickingItem).fulfillmentOrderIds)
            true
        }

        // barcode scanner behaviour
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // Codes shorter than three characters only show the scan error, for example "12" is
        // rejected and "123" is searched. Focus is put back on the input after a search so the
        // next scan lands there.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { baseScannerCodes ->

            // check barcode length
            if (baseScannerCodes.length < 3) {
                showScanErrorLayout()
                return@setBarcodeScannedListener
            }

            viewModel.searchPickingOrders(baseScannerCodes)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        // Hidden each time the list is shown, so the flag starts false with it.
        searchBarcodeVisible = false
        viewBind.searchLayout.setVisibility(View.GONE)
    }

    /**
     * The item is read before it is removed, because removal shifts positions. The card disappears
     * whatever the view model decides; the dialogs' cancel and other-task options call
     * getPickingOrders, which brings it back.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        val item: HomePickingItem = adapter.getAdapterItem(position) as HomePickingItem
        viewModel.checkCanAcceptPicking(item.pickingOrderId)
        adapter.remove(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Returning false keeps cards from being reordered by dragging.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        return false
    }

    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {

    }

    /**
     * Replaces the whole list on each emission. Merchants are deduplicated by id and a missing
     * name shows the unavailable text; a null merchant list gives a null string. Fulfillment ids
     * keep first-seen order, so items for 7, 7, 9 give [7, 9].
     */
    private fun setupPickingOrderItems(pickingOrderDataList: List<PickingOrderData>) {
        val items: MutableList<HomePickingItem> = ArrayList()

        pickingOrderDataList.forEach {
            val merchants = it.merchants?.distinctBy { merchant -> merchant?.id }?.joinToString(", ") { merchant ->
                merchant?.name ?: getString(R.string.unavailable)
            }
            val item = HomePickingItem(
                requireActivity(),
                it.pickingOrder.id,
                it.pickingOrder.pickingItemList.distinctBy { item -> item.fulfillmentOrderId }
                    .map { item -> item.fulfillmentOrderId },
                it.pickingOrder.sequenceNumber,
                it.pickingOrder.type,
                it.pickingOrder.turboLabelStandardPick,
                createProductStrings(it.pickingOrder),
                it.pickingOrder.notes,
                merchants
            )
            items.add(
                item
            )
        }
        adapter.setNewList(items)
    }

    private fun pickingOrderAccepted(
        pickingOrder: PickingOrder,
        ignoredRoutesBackend: ArrayList<RouteIgnore>,
        isCart: Boolean
    ) {
        // Navigates only while this fragment is the current destination, so an accepted event
        // arriving after the user has already left does not trigger the action from another
        // screen. The sequence number must be non-null or `!!` throws.
        if (findNavController().currentDestination?.id == R.id.homePickingFragment) {
            // isCart chooses between the cart picking graph and the standard picking graph; both
            // get the same id, ignored routes and sequence number.
            if(isCart) {
                findSafeNavController().navigate(
                    HomePickingFragmentDirections.actionHomePickingFragmentToPickingCartNavGraph(
                        pickingOrder.id, ignoredRoutesBackend.toTypedArray(), pickingOrder.sequenceNumber!!
                    )
                )
            } else {
                findSafeNavController().navigate(
                    HomePickingFragmentDirections.actionHomePickingFragmentToPickingNavGraph(
                        pickingOrder.id, ignoredRoutesBackend.toTypedArray(), pickingOrder.sequenceNumber!!
                    )
                )
            }
        }
    }

    private fun quickPickingOrderAccepted(
        pickingOrder: PickingOrder,
        ignoredRoutesBackend: ArrayList<RouteIgnore>
    ) {
        // Same destination guard as above, for the quick-picking graph.
        if (findNavController().currentDestination?.id == R.id.homePickingFragment) {
            findSafeNavController().navigate(
                HomePickingFragmentDirections.actionHomePickingFragmentToQuickPickingNavGraph(
                    pickingOrder.id, ignoredRoutesBackend.toTypedArray(), pickingOrder.sequenceNumber!!
                )
            )
        }
    }

    private fun turboPickingOrderAccepted(
        pickingOrder: PickingOrder,
        ignoredRoutesBackend: ArrayList<RouteIgnore>
    ) {
        // Same destination guard as above, for the turbo-label graph.
        if (findNavController().currentDestination?.id == R.id.homePickingFragment) {
            findSafeNavController().navigate(
                HomePickingFragmentDirections.actionHomePickingFragmentToTurboLabelPickingNavGraph(
                    pickingOrder.id, ignoredRoutesBackend.toTypedArray(), pickingOrder.sequenceNumber!!
                )
            )
        }
    }

    /**
     * Asked when some routes cannot be accepted as planned. Option 0 reruns the acceptance check
     * with those routes, and option 1 accepts the order on its current route; with the positive
     * button present, the choice is delivered when OK is pressed.
     */
    private fun showRoutesRecalcuateDialog(
        pickingOrderId: Int,
        nonAcceptableRoutes: java.util.ArrayList<Pair<Location, Product>>,
        isCart: Boolean
    ) {
        val options = listOf(
            getString(R.string.recalculate_route),
            getString(R.string.take_current_route)
        )

        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.confirm)
        dialog.message(R.string.recalculate_route_dialog_msg)
        dialog.listItemsSingleChoice(items = options) { dialog, index, text ->
            when (index) {
                0 -> {
                    viewModel.checkCanAcceptPicking(
                        pickingOrderId,
                        nonAcceptableRoutes
                    )
                }

                1 -> {
                    viewModel.acceptPickingOrders(pickingOrderId, isCart)
                }
            }
        }
        dialog.positiveButton(android.R.string.ok)
        // Cancel reloads the list, which restores the card removed by the swipe.
        dialog.negativeButton(android.R.string.cancel) {
            viewModel.getPickingOrders()
        }
        dialog.show()
    }

    /**
     * Offered on a product and location tag mismatch. Option 0 rechecks with the unacceptable
     * routes, option 1 accepts as is, and option 2 reloads so another order can be chosen.
     */
    private fun showProductAndRoutesRecalcuateDialog(
        pickingOrderId: Int,
        nonAcceptableRoutes: java.util.ArrayList<Pair<Location, Product>>,
        isCart: Boolean
    ) {
        val options = listOf(
            getString(R.string.product_and_location_tags_mismatch_option_1),
            getString(R.string.product_and_location_tags_mismatch_option_2),
            getString(R.string.choose_another_task),
        )

        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.confirm)
        dialog.message(R.string.product_and_location_tags_mismatch_title)
        dialog.listItemsSingleChoice(items = options) { dialog, index, text ->
            when (index) {
                0 -> {
                    viewModel.checkCanAcceptPicking(
                        pickingOrderId, nonAcceptableRoutes
                    )
                }

                1 -> {
                    viewModel.acceptPickingOrders(pickingOrderId, isCart)
                }

                2 -> {
                    viewModel.getPickingOrders()
                }
            }
        }
        dialog.positiveButton(android.R.string.ok)
        dialog.negativeButton(android.R.string.cancel) {
            viewModel.getPickingOrders()
        }
        dialog.show()
    }

    /**
     * Offered on a product tag mismatch only. Option 0 accepts the order as it is, and option 1
     * reloads the list to pick another task.
     */
    private fun showProductMissingTagsDialog(pickingOrderId: Int, isCart: Boolean) {
        val options = listOf(
            getString(R.string.product_tags_mismatch_option_1),
            getString(R.string.choose_another_task),
        )

        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.confirm)
        dialog.message(R.string.product_tags_mismatch_title)
        dialog.listItemsSingleChoice(items = options) { dialog, index, text ->
            when (index) {
                0 -> {
                    viewModel.acceptPickingOrders(pickingOrderId, isCart)
                }

                1 -> {
                    viewModel.getPickingOrders()
                }
            }
        }
        dialog.positiveButton(android.R.string.ok)
        dialog.negativeButton(android.R.string.cancel) {
            viewModel.getPickingOrders()
        }
        dialog.show()
    }

    /**
     * Offered when suggested batches are missing. Option 0 is preselected, so OK without a change
     * leaves the task and reloads. Option 1 continues through checkPickingAndRoutesForAccept with
     * the given routes; there is no cancel button.
     */
    private fun onShowSuggestedBatchMissingDialog(pickingOrderId: Int, routes: List<RouteItem>, isCart: Boolean) {
        val items = listOf(
            getString(R.string.suggested_batches_missing_leave_task),
            getString(R.string.suggested_batches_missing_start_task)
        )
        MaterialDialog(requireActivity()).show {
            title(R.string.confirm)
            message(R.string.suggested_batches_missing_message)
            listItemsSingleChoice(items = items, initialSelection = 0) { _, index, _ ->
                when (index) {
                    0 -> {
                        viewModel.getPickingOrders()
                    }

                    1 -> {
                        viewModel.checkPickingAndRoutesForAccept(
                            pickingOrderId,
                            routes, isCart
                        )
                    }
                }
            }
            positiveButton(android.R.string.ok)
        }
    }

    /**
     * One line per fulfillment order. For example, order 55 with sequence 2 and criterium X gives
     * the sales order line, then a fulfillment line only when splitting is enabled, then a
     * criterium line only when criterium is non-null.
     */
    private fun onFulfillmentOrdersLoaded(fulfillmentOrders: List<FulfillmentOrder>) {
        val items = fulfillmentOrders.map {
            getString(R.string.sales_order_info) + " ${it.orderNum}${
                if (viewModel.splitOrdersIntoFulfillmentsEnabled) {
                    "\n${getString(R.string.fulfillment_order)}" + " ${it.fulfilmentOrderSequenceNumber}"
                } else ""
            }${
                if (it.criterium != null) {
                    "\n${getString(R.string.criterium_info)} ${it.criterium}"
                } else ""
            }"
        }

        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.sales_order_info_title)
        dialog.listItems(items = items)
        dialog.positiveButton(android.R.string.ok)
        dialog.show()
    }

    // sku -> sum of qties
    // sku -> product name
    // sku -> article number
    // sku -> suggested batches
    private fun createProductStrings(
        pickingOrder: PickingOrder
    ): HomePickingItemProducts {
        // Quantities are summed per SKU across the order's picking items, for example SKU A
        // requested 2 and then 3 gives 5.
        val productSkuToQty = hashMapOf<String, Int>()
        val productSkuToName = hashMapOf<String, String>()
        val productSkuToArticleNumber = hashMapOf<String, String>()
        val suggestedBatches = hashMapOf<String, BatchesPerProduct>()

        // collect products per picking order
        pickingOrder.pickingItemList.forEach {
            val product = it.product
            val qty = it.requestedQuantity
            val productSku = product.sku
            if (productSkuToQty.containsKey(productSku)) {
                // The `!!` cannot fail here because containsKey was checked just before.
                val sumTotal = productSkuToQty[productSku]!! + qty
                productSkuToQty[productSku] = sumTotal
            } else {
                productSkuToName[productSku] = product.name
                productSkuToArticleNumber[productSku] = product.articleNumber
                productSkuToQty[productSku] = qty
            }
            // Batches are merged for every picking item, including repeats of a SKU, so batch
            // totals also add up across items.
            addBatchesToProduct(productSku, suggestedBatches, it.suggestedBatches)
        }

        return HomePickingItemProducts(
            productSkuToQty, productSkuToName, productSkuToArticleNumber, suggestedBatches
        )
    }

    private fun addBatchesToProduct(
        productSku: String,
        suggestedBatches: java.util.HashMap<String, BatchesPerProduct>,
        batchSuggestedList: List<BatchSuggested>
    ) {
        // An empty list returns before any entry is created, so the SKU keeps no key in
        // suggestedBatches.
        if (batchSuggestedList.isEmpty()) return

        val batchPerProduct: BatchesPerProduct
        // Fetches the SKU's existing accumulator or creates and stores a new one, so later items
        // for the same SKU add to the same map.
        if (!suggestedBatches.containsKey(productSku)) {
            batchPerProduct = BatchesPerProduct()
            suggestedBatches[productSku] = batchPerProduct
        } else {
            batchPerProduct = suggestedBatches.get(productSku)!!
        }

        batchSuggestedList.forEach {
            // Each batch must have a batchEntity with a non-null number or `!!` throws. Quantities
            // add up per number, for example B1 with 4 and then B1 with 6 gives 10.
            if (batchPerProduct.batchcesHash.containsKey(it.batchEntity!!.number!!)) {
                val sumTotal = batchPerProduct.batchcesHash[it.batchEntity!!.number!!]!! + it.quantity
                batchPerProduct.batchcesHash[it.batchEntity!!.number!!] = sumTotal
            } else {
                batchPerProduct.batchcesHash[it.batchEntity!!.number!!] = it.quantity
            }
        }

    }
    /**
     * Chooses the accept-picking tips banner for this screen.
     */
    override var bannerId: TipsBanner.BannerId = TipsBanner.BannerId.ACCEPT_PICKING
}
