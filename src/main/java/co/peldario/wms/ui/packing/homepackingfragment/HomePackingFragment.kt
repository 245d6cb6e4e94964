/*
 * Shows the packing home list and turns the view model's events into dialogs and navigation to the
 * packing, cart box, batch packing and location-search screens. Handlers registered in
 * onCreateView react to view model events. Right swipes and dialog confirmations feed choices back
 * through viewModel calls or straight into navigation. onPackingsLoaded rebuilds the whole
 * adapter, and each row gets its product quantities and suggested batch totals summed per product
 * name. The view model fields filteredLocation and ignoreMultiplePackingsFromOneLocation act as
 * shared state: the refresh, swipe, filter-button and dialog handlers set them, and the view model
 * reads them.
 */
package co.peldario.wms.ui.packing.homepackingfragment

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.packing.PackingHomeModel
import co.peldario.wms.databinding.FragmentHomePackingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.TipsBanner
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.select.getSelectExtension
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.fastadapter.swipe_drag.SimpleSwipeDragCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements the FastAdapter touch and swipe callbacks so the SimpleSwipeDragCallback built in
 * setUp can pass gestures back here. Only the swipe path has behaviour; drag callbacks do nothing.
 */
@AndroidEntryPoint
class HomePackingFragment : BaseViewModelFragment<HomePackingFragmentViewModel, FragmentHomePackingBinding>(),
    ItemTouchCallback, SimpleSwipeCallback.ItemSwipeCallback {

    /**
     * Stays null until the menu provider inflates the menu, so showFilterPackingBtn calls made
     * before then change no visibility.
     */
    private var filterBtn: MenuItem? = null

    /**
     * Rows are replaced as a whole in onPackingsLoaded and removed one at a time when a packing is
     * swiped or picked through a cart box.
     */
    private val adapter = FastItemAdapter<IItem<*>>()

    override var bannerId = TipsBanner.BannerId.ACCEPT_PACKING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set up first because the return value below and setUp both read viewBind.
        setupViewBinding(FragmentHomePackingBinding.inflate(inflater, container, false))

        // Each view model event is passed to the private handler of the same name. Only
        // onPackingsLoaded uses observe rather than observeEvent.
        withViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph) {
            observeEvent(onPackingAccepted) { this@HomePackingFragment.onPackingAccepted(it) }
            observeEvent(showFilterPackingBtn) { this@HomePackingFragment.showFilterPackingBtn(it) }
            observeEvent(openSelectPackingLocation) {
                this@HomePackingFragment.openSelectPackingLocation(it)
            }
            observeEvent(displayProcessPackingsForLocationDialog) {
                this@HomePackingFragment.displayProcessPackingsForLocationDialog(it)
            }
            observeEvent(displayAcceptPackingsForLocationDialog) {
                this@HomePackingFragment.displayAcceptPackingsForLocationDialog(it)
            }
            observeEvent(noQueuedPackingsForPosition) {
                this@HomePackingFragment.noQueuedPackingsForPosition(it)
            }
            observe(onPackingsLoaded) { this@HomePackingFragment.onPackingsLoaded(it) }
            observeEvent(openMultiplePackingsOnSameLocation) {
                this@HomePackingFragment.openMultiplePackingsOnSameLocation(it)
            }
            // The pair carries the packing and whether cart box selection is already done.
            observeEvent(onSelectLocationOrCart) { locationAndCart ->
                this@HomePackingFragment.onPackingSelected(locationAndCart.first, locationAndCart.second)
            }
            // The triple carries the packing, the scanned cart box barcode and whether the order
            // holds a single cart box.
            observeEvent(onPackingForCartBoxFound) { packingCartBox ->
                this@HomePackingFragment.onPackingForCartBoxFound(
                    packingCartBox.first,
                    packingCartBox.second,
                    packingCartBox.third,
                )
            }
            // The pair carries the packings at one location and that location's code.
            observeEvent(openAcceleratedLabelPrint) { lstPackingCode ->
                this@HomePackingFragment.openAcceleratedLabelPrint(lstPackingCode.first, lstPackingCode.second)
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to viewLifecycleOwner with state RESUMED, so the menu is shown only
        // while the view is resumed and is removed with the view. Its search item is kept in
        // filterBtn so it can be shown or hidden later.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_home_packing, menu)
                filterBtn = menu.findItem(R.id.searchLocation)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.searchLocation -> {
                    openFilterPackingLocation()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * OK opens accelerated label printing for the location code. Cancel falls back to the batch
     * packing flow for the same packings.
     */
    private fun openAcceleratedLabelPrint(
        lstPackings: ArrayList<PackingHomeModel>,
        packingLocationCode: String
    ) {
        MaterialDialog(requireActivity()).show {
            title(R.string.packing)
            message(R.string.accelerate_label_printing_batch_packing_dialog)
            positiveButton(android.R.string.ok) {
                findSafeNavController().navigate(
                    HomePackingFragmentDirections
                        .actionHomePackingFragmentToPackingAcceleratedLabelPrint(
                            packingLocationCode
                        )
                )
            }
            negativeButton(android.R.string.cancel) {
                openMultiplePackingsOnSameLocation(lstPackings)
            }
        }
    }

    /**
     * The location code is formatted into the prompt. OK asks the view model to assign that
     * location's tasks to the user. Cancel sets the flag that tells the view model to ignore
     * multiple packings from one location.
     */
    @SuppressLint("StringFormatInvalid")
    private fun displayAcceptPackingsForLocationDialog(location: Location) {
        MaterialDialog(requireActivity()).show {
            title(R.string.packing)
            val msg = getString(R.string.accept_all_packing_for_position)
            message(text = String.format(msg, location.code))
            positiveButton(android.R.string.ok) { viewModel.assignTasksToUser(location) }
            negativeButton(android.R.string.cancel) {
                viewModel.ignoreMultiplePackingsFromOneLocation = true
            }
        }
    }

    /**
     * Same prompt pattern as the accept dialog, but OK opens the location search with this
     * location preset instead of assigning tasks.
     */
    @SuppressLint("StringFormatInvalid")
    private fun displayProcessPackingsForLocationDialog(location: Location) {
        MaterialDialog(requireActivity()).show {
            title(R.string.packing)
            val msg = getString(R.string.process_all_packing_for_position)
            message(text = String.format(msg, location.code))
            positiveButton(android.R.string.ok) { openSelectPackingLocation(location) }
            negativeButton(android.R.string.cancel) {
                viewModel.ignoreMultiplePackingsFromOneLocation = true
            }
        }
    }

    /**
     * Sets up the right-swipe gesture, the adapter and the reload triggers. The swipe shows a
     * white 24dp arrow on the light primary colour, and ItemTouchHelper.RIGHT is the only
     * direction passed in.
     */
    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.packing)
        val deleteIcon = IconicsDrawable(requireActivity()).icon(MaterialDesignIconic.Icon.gmi_arrow_right)
            .color(IconicsColor.colorInt(Color.WHITE)).size(IconicsSize.dp(24))
        val simpleSwipeDragCallback = SimpleSwipeDragCallback(
            this,
            this,
            deleteIcon,
            ItemTouchHelper.RIGHT,
            ContextCompat.getColor(requireActivity(), R.color.lightPrimary)
        )
            .withBackgroundSwipeRight(ContextCompat.getColor(requireActivity(), R.color.lightPrimary))
            .withLeaveBehindSwipeRight(deleteIcon)
        ItemTouchHelper(simpleSwipeDragCallback).attachToRecyclerView(viewBind.recyclerView.recyclerView)
        // Selection is turned off so tapping a row does not toggle selection state.
        adapter.getSelectExtension().isSelectable = false
        viewBind.recyclerView.adapter = adapter
        // Loads from the empty list view keep the current location filter and pass loadMore and
        // packingLocations through unchanged.
        viewBind.recyclerView.setPeldarioEmptyRecyclerViewListener { packingLocations, loadMore ->
            viewModel.loadTasks(
                viewModel.filteredLocation,
                loadMore,
                packingLocations
            )
        }
        // The spinner is stopped at once, the location filter is dropped and the list is reloaded
        // with loadTasks' defaults.
        viewBind.swipeRefreshLayout.setOnRefreshListener {
            viewBind.swipeRefreshLayout.isRefreshing = false
            viewModel.filteredLocation = null
            viewModel.loadTasks()
        }
    }

    /**
     * Rows that are not HomePackingItem are ignored, so swiping them triggers nothing.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        val holder = adapter.getItem(position)
        if (holder is HomePackingItem) {
            onPackingTryToAccept(holder.packingId, position)
        }
    }

    private fun onPackingTryToAccept(packingId: Int, position: Int) {
        // The packing and location pair is read before the row is removed. Its second value and
        // the first value's id become navigation arguments below.
        val packingWithLocation = viewModel.getPackingLocationPair(packingId)
        adapter.remove(position)
        adapter.notifyDataSetChanged()
        // With a location filter active, the filter is cleared and the view model handles the selection.
        if (viewModel.filteredLocation != null) {
            viewModel.filteredLocation = null
            viewModel.onLocationOrCartSelected(packingId)
        } else {
            // With no filter active, the user goes to the location selector with the packing's
            // location and the HOME_PACKING caller.
            val directions = HomePackingFragmentDirections
                .actionHomePackingFragmentToSelectLocationFragment(
                    packingWithLocation.second,
                    SelectLocationFragmentViewModel.SelectLocationCaller.HOME_PACKING,
                    packingWithLocation.first.id
                )
            findSafeNavController().navigate(directions)
        }
    }

    /**
     * A cart packing whose cart box is not yet chosen goes to the cart selector with no barcode.
     * Every other case opens the selected-packing graph. onPackingForCartBoxFound passes true when
     * the order has one cart box, which skips the selector.
     */
    private fun onPackingSelected(packingHomeModel: PackingHomeModel, cartBoxSelectionDone: Boolean = false) {
        if (viewModel.isPackingCartPacking(packingHomeModel) && !cartBoxSelectionDone) {
            findSafeNavController().navigate(
                HomePackingFragmentDirections.actionHomePackingFragmentToPackingCartSelectorFragment(
                    packingHomeModel.id,
                    packingHomeModel.sequenceNumber,
                    null,
                    packingHomeModel.fulfillmentOrderId
                )
            )
        } else {
            findSafeNavController().navigate(
                // Start the Packing Graph
                HomePackingFragmentDirections.actionHomePackingFragmentToPackingSelectedGraph(
                    packingHomeModel.id,
                )
            )
        }
    }

    /**
     * OK looks up the row by packing id, removes it, then either opens the packing directly
     * (single cart box) or opens the cart selector with the scanned barcode preset. If no row
     * matches, nothing happens. Cancel sets the ignore-multiple-packings flag.
     */
    @SuppressLint("StringFormatInvalid")
    private fun onPackingForCartBoxFound(packing: PackingHomeModel, cartBoxBarcode: String, oneCartBoxInPackingOrder: Boolean) {
        MaterialDialog(requireActivity()).show {
            title(R.string.packing)
            message(
                text = getString(R.string.packing_for_cart_box_found, packing.sequenceNumber, cartBoxBarcode)
            )
            positiveButton(android.R.string.ok) {
                val packingToRemove = adapter.adapterItems.map { it as HomePackingItem }
                    .firstOrNull { it.packingId == packing.id }
                packingToRemove?.let {
                    val pos = adapter.getPosition(packingToRemove)
                    adapter.remove(pos)
                    adapter.notifyDataSetChanged()
                    if (oneCartBoxInPackingOrder) {
                        this@HomePackingFragment.onPackingSelected(packing, true)
                    } else {
                        findSafeNavController().navigate(
                            HomePackingFragmentDirections.actionHomePackingFragmentToPackingCartSelectorFragment(
                                packing.id,
                                packing.sequenceNumber,
                                cartBoxBarcode,
                                packing.fulfillmentOrderId
                            )
                        )
                    }
                }
            }
            negativeButton(android.R.string.cancel) {
                this@HomePackingFragment.viewModel.ignoreMultiplePackingsFromOneLocation = true
            }
        }
    }

    private fun onPackingAccepted(packingHomeModel: PackingHomeModel) {
        // The caller is sent as the enum's ordinal, so the receiving screen must map it back by
        // position.
        val action = HomePackingFragmentDirections.actionHomePackingFragmentToPackingNavGraph(
            PackingAcceptedFragmentViewModel.PackingAcceptedCaller.PACKING_HOME.ordinal,
            packingHomeModel.id
        )
        findSafeNavController().navigate(action)
    }

    /**
     * Maps each packing, location and cart box triple to a row with the location code and the cart
     * box barcodes. When TPL is on, the merchant name is looked up and shows the unavailable
     * string if the lookup returns null. The fulfillment order sequence number is set only when
     * splitting orders into fulfillments is on; otherwise it is null.
     */
    private fun onPackingsLoaded(packingCartBoxesTriple: List<Triple<PackingHomeModel, Location, List<CartBox>>>) {
        val packingEnabled = viewModel.splitOrdersIntoFulfillmentsEnabled
        adapter.setNewList(packingCartBoxesTriple.map {
            HomePackingItem(
                it.first.id,
                requireContext(),
                createProductStrings(it.first),
                it.first.sequenceNumber,
                it.second.code,
                it.first.salesOrderPacking.orderNum,
                it.third.map { cartBox -> cartBox.barcode },
                viewModel.tplEnabled,
                if (viewModel.tplEnabled) viewModel.getMerchants(it.first.salesOrderPacking.merchantId)?.name ?: getString(R.string.unavailable) else null,
                if (packingEnabled) it.first.fulfillmentOrderPacking.fulfillmentOrderSequenceNum else null
            )
        })
    }

    /**
     * Tells the user the chosen location has no queued packings, with the location code put into
     * the message.
     */
    @SuppressLint("StringFormatInvalid")
    private fun noQueuedPackingsForPosition(location: Location) {
        showMessage(
            String.format(
                getString(R.string.no_queued_packings_for_position),
                location.code
            )
        )
    }

    /**
     * Opens search in location-or-cart-box mode with no preset location. The result reaches this
     * screen through view model events.
     */
    private fun openFilterPackingLocation() {
        findSafeNavController().navigate(
            HomePackingFragmentDirections.actionHomePackingFragmentToSearchProductOrLocationFragmentNew(
                SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.HOME_PACKING_SEARCH_LOCATION_OR_CARTBOX,
                true,
                null
            )
        )
    }

    /**
     * Same search screen, but in select-location mode with the given location preset.
     */
    private fun openSelectPackingLocation(defaultLocation: Location) {
        findSafeNavController().navigate(
            HomePackingFragmentDirections.actionHomePackingFragmentToSearchProductOrLocationFragmentNew(
                SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.HOME_PACKING_SELECT_LOCATION,
                true,
                defaultLocation
            )
        )
    }

    /**
     * Batch packing receives only the packing ids, as an IntArray navigation argument.
     */
    private fun openMultiplePackingsOnSameLocation(lstPackings: ArrayList<PackingHomeModel>) {
        findSafeNavController().navigate(
            HomePackingFragmentDirections.actionHomePackingFragmentToBatchPackingNavGraph(
                lstPackings.map { it.id }.toIntArray()
            )
        )
    }

    /**
     * HashMap<ProductName, Triple<ProductSku, ProductArtNo, RequestedQuantity>>
     * and the suggested batches per product name.
     */
    private fun createProductStrings(packing: PackingHomeModel)
            : Pair<HashMap<String, Triple<String, String?, Int>>, HashMap<String, BatchesPerProduct>> {
        // Products are keyed by name, so items that share a name merge into one entry.
        val productsHashMap = hashMapOf<String, Triple<String, String?, Int>>()
        val suggestedBatches = hashMapOf<String, BatchesPerProduct>()
        packing.packingItems.forEach {
            val requestedQty = it.requestedQuantity
            val batchSuggested = it.suggestedBatches
            val productName = it.product.name
            val skuID = it.product.sku
            val productArtNo = it.product.articleNumber

            // For a repeated name, the SKU and article number of the first item are kept and only
            // the quantity grows. For example, two items named "Cup" with quantities 2 and 3 give
            // one entry with quantity 5.
            if (productsHashMap.containsKey(productName)) {
                val productValueHashMap = productsHashMap[productName]!!
                productsHashMap[productName] = Triple(productValueHashMap.first, productValueHashMap.second, productValueHashMap.third + requestedQty)
            } else {
                productsHashMap[productName] = Triple(skuID, productArtNo, requestedQty)
            }

            // Batches are collected for every item, including repeated names, so their quantities
            // add up under the same product.
            addBatchesToProduct(productName, suggestedBatches, batchSuggested)
        }
        return Pair(productsHashMap, suggestedBatches)
    }

    /**
     * Sums suggested batch quantities per product and batch number. A null or empty batch list
     * adds nothing, so products without suggestions get no BatchesPerProduct entry.
     */
    private fun addBatchesToProduct(
        productName: String,
        suggestedBatches: HashMap<String, BatchesPerProduct>,
        batches: List<BatchSuggested>?
    ) {
        if (!batches.isNullOrEmpty()) {
            val batchesPerProduct = if (!suggestedBatches.containsKey(productName)) {
                val batches = BatchesPerProduct()
                suggestedBatches[productName] = batches
                batches
            } else {
                suggestedBatches[productName]!!
            }

            for (batch in batches) {
                val batchHashMap = batchesPerProduct.bathcesHash
                // Each suggested batch must have a batch entity with a number, otherwise this line
                // throws. Batches with the same number add up: quantities 4 and 6 for number "L1"
                // become 10.
                val batchNumber = batch.batchEntity!!.number!!
                if (batchHashMap.containsKey(batchNumber)) {
                    batchHashMap[batchNumber] = batchHashMap[batchNumber]!! + batch.quantity
                } else {
                    batchHashMap[batchNumber] = batch.quantity
                }
            }
        }
    }

    /**
     * Hiding the button also clears the location filter, so the next load is unfiltered.
     */
    private fun showFilterPackingBtn(bShow: Boolean) {
        if (!bShow) {
            viewModel.filteredLocation = null
        }
        filterBtn?.setVisible(bShow)
    }

    /**
     * A drop does nothing because rows cannot be reordered.
     */
    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {
    }

    /**
     * Returning false refuses every drag move, so only swipes change the list.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        return false
    }

    /**
     * Holds one product's suggested batches as batch number mapped to total quantity. It is filled
     * only by addBatchesToProduct.
     */
    class BatchesPerProduct {
        val bathcesHash: HashMap<String, Int> = hashMapOf()
    }

}
