/*
 * Shows stock for one location or product as an expandable list and can hand one chosen location
 * back to the screen that opened it. The view model pushes events that onCreateView routes to UI
 * methods, and it also holds the current search, the caller type and the selection. setUp wires
 * row clicks, paging, pull-to-refresh and an embedded search fragment. Each loaded page of triples
 * becomes top-level rows with optional batch sub-rows, appended or swapped in. The ready button
 * then passes the selected location to the view model scoped to the caller's navigation graph,
 * chosen by the caller enum, and navigates up.
 */
package co.peldario.wms.ui.selectors.infoposition

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.ActivityInfoPositionBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.ui.picking.quickpick.QuickPickFragmentViewModel
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNewListener
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.expandable.getExpandableExtension
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as the search fragment's listener, so barcodes scanned in the embedded search come back
 * here and restart the stock load.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class InfoPositionFragment :
    Hilt_InfoPositionFragment<InfoPositionFragmentViewModel, ActivityInfoPositionBinding>(),
    SearchProductOrLocationFragmentNewListener {

    /**
     * Nullable, so the all-stock-loaded notification is dropped when no listener is set.
     */
    var infoPositionFragmentListener: InfoPositionFragmentListener? = null

    /**
     * Holds top-level rows and, once expanded, their batch sub-rows, so notify calls convert
     * adapter positions to global positions.
     */
    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before observers fire, since every handler below reads viewBind.
        setupViewBinding(ActivityInfoPositionBinding.inflate(inflater, container, false))
        withViewModel<InfoPositionFragmentViewModel> {
            observeEvent(enableReadyButton) { this@InfoPositionFragment.enableReadyButton(it) }
            // The boolean events act only on true, so a false emission changes nothing.
            observeEvent(setupLabels) { if (it) this@InfoPositionFragment.setupLabels() }
            observeEvent(onProductsLoaded) { this@InfoPositionFragment.onProductsLoaded(it.first, it.second) }
            observeEvent(onLocationsLoaded) { this@InfoPositionFragment.onLocationsLoaded(it.first, it.second) }
            observeEvent(locationAllStockLoaded) {
                this@InfoPositionFragment.onLocationAllStockLoaded(it.first, it.second, it.third)
            }
            observeEvent(removeLoadMoreListener) { if (it) this@InfoPositionFragment.onRemoveLoadMoreListener() }
            observeEvent(setLoadMoreListener) { if (it) this@InfoPositionFragment.setLoadMoreListener() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupLabels()

        handleBackButton { navigateUp() }

        // One flag drives both the ready button's visibility and whether row taps select anything.
        val canBeSelected = viewModel.canBeSelected

        viewBind.btnReady.root.isVisible = canBeSelected
        // Starts disabled; only the view model's enableReadyButton event turns it on, typically
        // once something is selected.
        viewBind.btnReady.root.isEnabled = false
        viewBind.btnReady.root.setOnClickListener {
            onReady()
        }

        adapter.addEventHook(
            object : ClickEventHook<InfoItem<*>>() {

                // Binding both the arrow and the main layout routes taps on either to onClick
                // below; other holders keep the default binding.
                override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                    return if (viewHolder is InfoItem.ViewHolder) {
                        listOf(viewHolder.imgArrow, viewHolder.mainLayout)
                    } else {
                        super.onBindMany(viewHolder)
                    }
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<InfoItem<*>>,
                    item: InfoItem<*>
                ) {
                    // The arrow only toggles expansion and never changes selection, even when
                    // selection is allowed.
                    if (v.id == R.id.imgArrow) { // Arrow icon clicked
                        if (item.isExpanded)
                            adapter.getExpandableExtension().collapse(position, true)
                        else
                            adapter.getExpandableExtension().expand(position, true)
                    } else if (canBeSelected) {
                        // Tapping the already selected row toggles it off and clears the view
                        // model's selection, then stops.
                        if (item.itemSelected) {
                            item.itemSelected = false
                            adapter.fastAdapter?.notifyItemChanged(position)
                            viewModel.selectedItem = null
                            return
                        }

                        // Select item and deselect other
                        adapter.adapterItems.find { (it as InfoItem<*>).itemSelected }?.let {
                            (it as InfoItem<*>).itemSelected = false
                            // Because this handler only ever sets one row selected, find returns
                            // at most the previous one, which is cleared before the new pick.
                            viewModel.selectedItem = null
                            adapter.fastAdapter?.notifyItemChanged(adapter.getGlobalPosition(adapter.getAdapterPosition(it)))
                        }

                        // A batch sub-row highlights its parent instead, but the selection is the
                        // sub-row's entity, which is built from the same location as its parent,
                        // so either tap yields the same selected location.
                        if (item.parent == null) { // Can be selected
                            item.itemSelected = true
                            adapter.fastAdapter?.notifyItemChanged(adapter.getGlobalPosition(adapter.getAdapterPosition(item)))
                            viewModel.selectedItem = item.entity
                        } else {
                            val parent = item.parent as InfoItem<*>
                            parent.itemSelected = true
                            adapter.fastAdapter?.notifyItemChanged(adapter.getGlobalPosition(adapter.getAdapterPosition(parent)))
                            viewModel.selectedItem = item.entity
                        }
                    }
                }
            }
        )

        viewBind.recyclerView.adapter = adapter

        // Paging is armed from the start; the view model can later remove it through
        // removeLoadMoreListener.
        setLoadMoreListener()

        // The refresh spinner is hidden at once and the list's own loading state is shown instead.
        // getStocks(true) reloads from the start, and the load-more listener is re-armed because
        // it may have been removed after the last page.
        viewBind.swipeRefreshLayout.setOnRefreshListener {
            viewBind.swipeRefreshLayout.isRefreshing = false
            viewBind.recyclerView.setLoading(true)
            viewModel.getStocks(true)
            setLoadMoreListener()
        }

        viewBind.recyclerView.setLoading(true)

        // newInstance writes no showSearch key, so fragments built by it get false here and the
        // search layout stays hidden.
        val showSearch = arguments?.getBoolean("showSearch") ?: false
        viewBind.searchLayout.isVisible = showSearch
        // The search child fragment is added for every caller except the two manual-movement ones,
        // even when its layout is hidden.
        if (viewModel.infoPositionFragmentCaller != InfoPositionFragmentCaller.MANUAL_MOVEMENT_PICKING && viewModel.infoPositionFragmentCaller != InfoPositionFragmentCaller.MANUAL_MOVEMENT_STORE) {
            val searchProductOrLocationFragmentNew = SearchProductOrLocationFragmentNew.newInstance()
            searchProductOrLocationFragmentNew.searchProductOrLocationFragmentNewListener = this
            replaceChildFragment(searchProductOrLocationFragmentNew, R.id.searchProductOrLocationFragment)
        }
    }

    // PELDARIO RECYCLERVIEW
    private fun setLoadMoreListener() {
        // When the list asks for more rows, getStocks(false) fetches the next page instead of
        // restarting.
        viewBind.recyclerView.setPeldarioEmptyRecyclerViewListener { _, _ ->
            viewBind.recyclerView.setLoading(true)
            viewModel.getStocks(false)
        }
    }

    private fun onRemoveLoadMoreListener() {
        // The explicit cast picks the listener overload when clearing it with null.
        viewBind.recyclerView.setPeldarioEmptyRecyclerViewListener(null as PeldarioEmptyRecyclerView.PeldarioEmptyRecyclerViewListener?)
    }

    /**
     * A totalResults of zero appends the page at the end; any other value replaces the whole list.
     * For example, a first page with 30 replaces and a later page with 0 appends.
     */
    private fun onProductsLoaded(totalResults: Int, responseTripleList: List<Triple<Product, Int, List<Pair<Int, Batch?>>>>) {
        if (totalResults == 0)
            adapter.add(adapter.adapterItemCount, createLocationPositionItems(responseTripleList))
        else
            adapter.setNewList(createLocationPositionItems(responseTripleList))
        viewBind.recyclerView.setLoading(false)
    }

    private fun onLocationsLoaded(totalResults: Int, responseTripleList: List<Triple<Location, Int, List<Pair<Int, Batch?>>>>) {
        // With a product set, the last row is the placeholder appended by
        // createProductPositionItems. It is removed first so it stays last after the new page:
        // with 11 rows, index 10 goes before appending.
        if (adapter.adapterItemCount > 0 && viewModel.product != null) {
            val lastIndex = adapter.adapterItemCount
            adapter.remove(lastIndex - 1)
        }

        if (totalResults == 0)
            adapter.add(adapter.adapterItemCount, createProductPositionItems(responseTripleList))
        else
            adapter.setNewList(createProductPositionItems(responseTripleList))
        viewBind.recyclerView.setLoading(false)
    }

    /**
     * One top-level row per product, with identifier set from the product id so the adapter can
     * tell rows apart.
     */
    private fun createLocationPositionItems(responseTripleList: List<Triple<Product, Int, List<Pair<Int, Batch?>>>>): List<InfoItem<Product>> {
        val items = mutableListOf<InfoItem<Product>>()
        responseTripleList.forEach {
            val product = it.first
            val totalQuantity = it.second
            val batches = it.third
            val item = InfoItem(
                entity = product,
                lblText = product.name,
                totalQuantity = totalQuantity
            )
            item.identifier = product.id.toLong()
            // Only the first batch pair is checked. When it carries a batch, every pair becomes a
            // sub-row labelled with its batch number, showing its own quantity and expiry and
            // flagged as a batch number.
            if (batches.first().second != null)
                item.subItems.addAll(batches.map {
                    InfoItem(
                        entity = product,
                        lblText = it.second!!.number!!,
                        totalQuantity = it.first,
                        expirationDate = it.second!!.expirationDate,
                        isBatchNumber = true
                    )
                })
            items.add(item)
        }
        return items
    }

    /**
     * Mirrors createLocationPositionItems for locations, labelled by location code; batch sub-rows
     * here are not flagged as batch numbers.
     */
    private fun createProductPositionItems(responseTripleList: List<Triple<Location, Int, List<Pair<Int, Batch?>>>>): List<InfoItem<Location>> {
        val items = mutableListOf<InfoItem<Location>>()
        responseTripleList.forEach {
            val location = it.first
            val totalQuantity = it.second
            val batches = it.third
            val item = InfoItem(
                entity = location,
                lblText = location.code,
                totalQuantity = totalQuantity
            )
            item.identifier = location.id.toLong()
            if (batches.first().second != null)
                item.subItems.addAll(batches.map {
                    InfoItem(
                        entity = location,
                        lblText = it.second!!.number!!,
                        totalQuantity = it.first,
                        expirationDate = it.second!!.expirationDate
                    )
                })
            items.add(item)
        }

        // When searching by product, one extra row with an empty Location and that product is
        // appended after the real rows; onLocationsLoaded strips it before adding the next page.
        viewModel.product?.let {
            items.add(
                InfoItem(
                    entity = Location(),
                    lblText = "",
                    totalQuantity = 0,
                    expirationDate = null,
                    product = it
                )
            )
        }

        return items
    }

    private fun enableReadyButton(isEnabled: Boolean) {
        viewBind.btnReady.root.isEnabled = isEnabled
    }

    /**
     * The toolbar title is set only for callers other than the two manual movements. The label
     * requires location to be non-null for a location search and product to be non-null otherwise.
     */
    private fun setupLabels() {
        if (viewModel.infoPositionFragmentCaller != InfoPositionFragmentCaller.MANUAL_MOVEMENT_PICKING && viewModel.infoPositionFragmentCaller != InfoPositionFragmentCaller.MANUAL_MOVEMENT_STORE) {
            val title = if (viewModel.isLocationSearch)
                getString(R.string.position_info)
            else
                getString(R.string.product_info)

            setupToolbar(title)
        }
        viewBind.lblTitle.text = if (viewModel.isLocationSearch)
            viewModel.location!!.code
        else
            viewModel.product!!.name
    }

    /**
     * Each caller branch fetches the view model scoped to its nav graph. If that lookup throws,
     * the result is null and the hand-off is skipped, yet navigateUp still runs. The selected
     * entity is cast to Location, so the selection must be a location row.
     */
    private fun onReady() {
        when (viewModel.infoPositionFragmentCaller) {
            InfoPositionFragmentCaller.PICKING -> {
                // getInt returns 0 for a missing key, so a fulfillmentOrderId of 0 or absent
                // becomes null and, say, 57 is passed through as the batch selection id.
                val batchSelectionId = if (requireArguments().getInt("fulfillmentOrderId") > 0)
                    requireArguments().getInt("fulfillmentOrderId") else null
                val pickingOrderFragmentViewModel =
                    try {
                        getGraphViewModel<PickingOrderFragmentViewModel>(R.id.picking_nav_graph) as PickingOrderFragmentViewModel
                    } catch (e: Exception) {
                        null
                    }
                pickingOrderFragmentViewModel?.onOtherLocationSelected(
                    viewModel.selectedItem as Location,
                    requireArguments().getInt("originProductId"),
                    requireArguments().getInt("originLocationId"),
                    batchSelectionId
                )
            }
            InfoPositionFragmentCaller.QUICK_PICKING -> {
                val quickPickFragmentViewModel =
                    try {
                        getGraphViewModel<QuickPickFragmentViewModel>(R.id.quick_picking_nav_graph) as QuickPickFragmentViewModel
                    } catch (e: Exception) {
                        null
                    }
                // Quick picking takes the product and origin location from the view model instead
                // of from the arguments.
                quickPickFragmentViewModel?.onOtherLocationSelected(
                    viewModel.selectedItem as Location,
                    viewModel.product!!.id,
                    viewModel.pickingOriginLocationId!!
                )
            }
            InfoPositionFragmentCaller.CART_PICKING -> {
                val batchSelectionId = if (requireArguments().getInt("fulfillmentOrderId") > 0)
                    requireArguments().getInt("fulfillmentOrderId") else null
                val cartPickingFragmentViewModel =
                    try {
                        getGraphViewModel<CartPickingFragmentViewModel>(R.id.picking_cart_nav_graph) as CartPickingFragmentViewModel
                    } catch (e: Exception) {
                        null
                    }
                cartPickingFragmentViewModel?.onOtherLocationSelected(
                    viewModel.selectedItem as Location,
                    requireArguments().getInt("originProductId"),
                    requireArguments().getInt("originLocationId"),
                    batchSelectionId
                )
            }
            InfoPositionFragmentCaller.MOVEMENT -> {
                val sourceLocationFragmentViewModel =
                    try {
                        getGraphViewModel<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph) as SourceLocationFragmentViewModel
                    } catch (e: Exception) {
                        null
                    }
                // The replenishment item is read with the typed getParcelable on API 33 and later
                // and with the untyped one before; a missing item fails on the non-null assertion.
                sourceLocationFragmentViewModel?.onOtherLocationSelected(
                    viewModel.selectedItem as Location,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        requireArguments().getParcelable("replenishmentOrderItem", ReplenishmentOrderItem::class.java)
                    else
                        requireArguments().getParcelable<Parcelable>("replenishmentOrderItem") as? ReplenishmentOrderItem)!!
                )
            }
            else -> {}
        }

        // Runs for every caller, including AUDIT and the manual movements, which do nothing in the
        // when.
        navigateUp()
    }

    private fun onLocationAllStockLoaded(selectedLocation: Location, itemCount: Int, totalElements: Int) {
        // Forwards the location and both counts unchanged to whatever listener is attached.
        infoPositionFragmentListener?.onAllStocksLoaded(selectedLocation, itemCount, totalElements)
    }

    enum class InfoPositionFragmentCaller { PICKING, CART_PICKING, AUDIT, MOVEMENT, MANUAL_MOVEMENT_PICKING, MANUAL_MOVEMENT_STORE, QUICK_PICKING }

    override fun onCartBoxFound(cartBoxBarcode: String) {
    }

    /**
     * Clears the old rows first, so results for the new scan never mix with the previous search.
     */
    override fun onBarcodeFound(product: Product?, location: Location?) {
        adapter.clear()
        viewModel.onBarcodeScanned(product, location)
    }

    /**
     * On a failed search, shows the error layout and resets the title to the generic one. It also
     * blanks the heading and empties the list.
     */
    override fun onSearchError() {
        showScanErrorLayout()
        val title = getString(R.string.show_info)
        setupToolbar(title)
        viewBind.lblTitle.text = ""
        adapter.clear()
    }

    companion object {
        /**
         * Argument keys; originLocationId is only written when a picking origin is given, and
         * canBeSelected defaults to false, which hides the ready button.
         */
        const val infoPositionFragmentCaller = "infoPositionFragmentCaller"
        const val location = "location"
        const val product = "product"
        const val originLocationId = "originLocationId"
        const val canBeSelected = "canBeSelected"

        fun newInstance(
            infoPositionFragmentCaller: InfoPositionFragmentCaller,
            location: Location?,
            product: Product?,
            pickingOriginLocationId: Int? = null,
            canBeSelected: Boolean = false
        ) = InfoPositionFragment().apply {
            arguments = Bundle().apply {
                putSerializable(InfoPositionFragment.infoPositionFragmentCaller, infoPositionFragmentCaller)
                putParcelable(InfoPositionFragment.location, location)
                putParcelable(InfoPositionFragment.product, product)
                pickingOriginLocationId?.let {
                    putInt(originLocationId, pickingOriginLocationId)
                }
                putBoolean(InfoPositionFragment.canBeSelected, canBeSelected)
            }
        }
    }
}
