/*
 * Runs a quick-picking task screen: a list of product and location rows, a barcode scanner and a
 * finish button, all driven by QuickPickFragmentViewModel, which is fetched with the quick picking
 * nav graph id. The view model pushes state and one-shot events, and the fragment turns them into
 * list updates, dialogs and navigation. Taps on a row go back to the view model or open the
 * quantity dialog, the image preview or the other-location prompt. setDisplayItems and
 * itemSelectAndMoveToLast use the lateinit adapters that setUp creates, so setUp must run before
 * those events arrive. Finishing or unassigning refreshes the home picking list and then navigates
 * up.
 */
package co.peldario.wms.ui.picking.quickpick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.databinding.FragmentQuickPickBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragmentViewModel
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.observeWithNull
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickPickFragment :
    BaseViewModelFragment<QuickPickFragmentViewModel, FragmentQuickPickBinding>() {

    /**
     * Wraps itemAdapter. The list content lives in itemAdapter, while selection and the click
     * hooks are set on this wrapper.
     */
    private lateinit var adapter: FastAdapter<QuickPickFragmentItem>
    private lateinit var itemAdapter: ItemAdapter<QuickPickFragmentItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(FragmentQuickPickBinding.inflate(inflater, container, false))

        // Observers are registered each time the view is created. Every event handler below reads
        // from this view model.
        withViewModel<QuickPickFragmentViewModel>(R.id.quick_picking_nav_graph) {
            // Uses observeWithNull because null is a meaningful state here: it disables the finish
            // button.
            observeWithNull(canFinish) { canFinish(it) }
            observe(displayItems) { setDisplayItems(it) }
            observeEvent(openPackingLocation) { if (it) openPackingLocation() }
            observeEvent(onFinished) { if (it) onFinished() }
            observeEvent(onUnassigned) { if (it) onUnassigned() }
            observeEvent(onFinishError) { if (it) onFinishError() }
            // The event carries an index into the list currently shown in itemAdapter, so it is
            // only valid against the latest list set by setDisplayItems.
            observeEvent(itemSelectAndMoveToLast) {
                itemSelectAndMoveToLast(it.location, it.selectedIndex, it.pickedQuantity, it.moveToLast)
            }
            observeEvent(pickingErrorHelper.showRoutesProductsNotAvailableError) {
                onShowRoutesForProductsNotAvailableError(it)
            }
            observeEvent(pickingErrorHelper.showPriorityLocationsNotFoundError) {
                viewModel.pickingErrorHelper.showPriorityLocationsNotFoundError(requireContext(), it)
            }
            // The pair is the list of product SKUs with no route, followed by whether the
            // finish-early option is offered.
            observeEvent(showNoRouteDialog) { onShowNoRoutesDialog(it.first, it.second) }
            observeEvent(openSelectOtherLocation) {
                showChooseLocationDialog(it.first, it.second)
            }
            observeEvent(onFulfillmentOrdersLoaded) { onFulfillmentOrdersLoaded(it) }
        }
        return viewBind.root
    }

    /**
     * Builds one text entry per order. The sales order number always appears. The fulfillment
     * sequence is appended on a new line only when splitting is enabled, and the criterium only
     * when it is non-null. For example, order SO1 with sequence 2, splitting on and no criterium
     * gives two lines: sales order info SO1, then fulfillment order 2.
     */
    private fun onFulfillmentOrdersLoaded(fulfillmentOrders: List<FulfillmentOrder>) {
        val items = fulfillmentOrders.map {
            getString(R.string.sales_order_info) + " " + it.orderNum +
                    (if(viewModel.splitOrdersIntoFulfillmentsEnabled) "\n" + getString(R.string.fulfillment_order) + " " + it.fulfilmentOrderSequenceNumber else "") +
                    (it.criterium?.let { criterium -> "\n" + getString(R.string.criterium_info) + " " + criterium } ?: "")
        }
        MaterialDialog(requireActivity()).show {
            title(R.string.sales_order_info_title)
            listItems(items = items)
            positiveButton(android.R.string.ok)
        }
    }

    override fun setUpAsync() {
        super.setUpAsync()
        // Throws if the picking order has no sequence number.
        setupToolbar(viewModel.pickingOrder.sequenceNumber!!)
        viewBind.barcodeLayout.visibility = View.VISIBLE
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // After each scan the input is refocused, so the next scan is captured without a tap.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            viewModel.onBarcodeScanned(barcode)
            viewBind.barcodeScannerView.requestFocusInput()
        }

        // A toolbar tap requests the order's fulfillment orders. The answer comes back as
        // onFulfillmentOrdersLoaded, which shows them in a list dialog.
        setOnToolbarClickListener {
            viewModel.getPickingFulfillmentOrders()
        }

        viewBind.btnFinish.root.setOnClickListener {
            viewModel.onFinish()
        }
    }

    override fun setUp() {
        // The barcode area stays hidden until setUpAsync makes it visible.
        viewBind.barcodeLayout.visibility = View.GONE
        itemAdapter = ItemAdapter.items()
        adapter = FastAdapter.with(itemAdapter)
        // Opens the quantity dialog only while the row still needs items and the skip-scan session
        // setting is enabled. For example, with 5 requested and 5 picked, nothing happens. The
        // click is reported as handled in every case.
        adapter.onClickListener = { _, _, item, _ ->
            if (item.requestedQuantity > item
                    .pickedQuantity && viewModel.interactor.sessionHelper.getSetting(
                    "quick_picking_skip_scan_enabled"
                )?.enabled == true
            ) {
                findSafeNavController().navigate(
                    QuickPickFragmentDirections.actionQuickPickFragmentToQuickPickQuantityDialog(
                        item.productId,
                        item.locationId,
                        item.productName,
                        item.locationCode,
                        item.requestedQuantity,
                        item.pickedQuantity,
                        item.imageUrl
                    )
                )
            }
            true
        }
        adapter.addEventHook(object : ClickEventHook<QuickPickFragmentItem>() {
            // Only the indicator image and the location area of a row view holder get the click
            // hook below. Other holders fall back to the default binding.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return if (viewHolder is QuickPickFragmentItem.ViewHolder) {
                        listOf(viewHolder.imgIndicator, viewHolder.locationLayout)
                } else {
                    super.onBindMany(viewHolder)
                }
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<QuickPickFragmentItem>,
                item: QuickPickFragmentItem
            ) {
                when (v.id) {
                    R.id.imgIndicator -> {
                        val imageUrl = item.imageUrl
                        if (imageUrl != null) {
                            // The overlay is inflated without a parent so it can be handed to the
                            // viewer. Both its close icon and its own background close the viewer.
                            val view = View.inflate(
                                requireContext(),
                                R.layout.view_image_preview_overlay,
                                null
                            )
                            // Shows the single product image, loaded by Picasso. The transition
                            // starts from the tapped indicator view.
                            val imageViewer = StfalconImageViewer.Builder<String>(
                                context,
                                listOf(imageUrl)
                            ) { view, image ->
                                Picasso.get().load(image).into(view)
                            }
                                .withTransitionFrom(v as ImageView)
                                .withBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                )
                                .allowZooming(false)
                                .withHiddenStatusBar(true)
                                .withOverlayView(view)
                                .show()

                            val ivCloseImageView = view.findViewById<ImageView>(R.id.ivCloseImageView)

                            ivCloseImageView.setOnClickListener {
                                imageViewer.close()
                            }

                            view.setOnClickListener {
                                imageViewer.close()
                            }
                        }

                    }
                    R.id.locationLayout -> {
                        // Passes the row's current product and location ids to the view model.
                        viewModel.chooseOtherLocation(item.productId, item.locationId)

                    }
                }
            }
        })


        viewBind.recyclerView.run {
            adapter = this@QuickPickFragment.adapter
        }
    }

    /**
     * Asks for confirmation before leaving the screen. Cancel just closes the dialog.
     */
    private fun showChooseLocationDialog(product: Product, location: Location) {
        MaterialDialog(requireContext())
            .title(R.string.confirm)
            .message(R.string.pick_from_other_position)
            .positiveButton(android.R.string.ok) {
                openSelectOtherLocation(product, location)
            }
            .negativeButton(android.R.string.cancel)
            .show()
    }

    private fun openSelectOtherLocation(product: Product, originLocation: Location) {
        // Opens the position selector as the quick-picking caller, passing both the product object
        // and its id, along with the origin location id.
        findSafeNavController().navigate(
            QuickPickFragmentDirections.actionQuickPickFragmentToInfoPositionFragment(
                InfoPositionFragment.InfoPositionFragmentCaller.QUICK_PICKING,
                product,
                true,
                product.id,
                originLocation.id
            )
        )
    }

    /**
     * Works as a tri-state. Null disables the button. True enables it with the finish label, and
     * false enables it with the finish-early label.
     */
    private fun canFinish(canFinish: Boolean?) {
        viewBind.btnFinish.root.isEnabled = canFinish != null

        if (canFinish != null) {
            viewBind.btnFinish.root.text =
                getString(if (canFinish) R.string.finish else R.string.finish_early)
        }
    }

    /**
     * Replaces the whole list. The selection is cleared afterwards because any index selected in
     * the old list no longer points at the same row.
     */
    private fun setDisplayItems(displayItems: List<QuickPickRouteDisplayItem>) {
        itemAdapter.run {
            setNewList(displayItems.map {
                QuickPickFragmentItem(
                    it.productId,
                    it.locationId,
                    it.product.name,
                    it.product.sku,
                    it.location.code,
                    it.requestedQuantity,
                    it.pickedQuantity,
                    it.imageUrl,
                    it.product.articleNumber
                )
            })
        }
        adapter.getSelectExtension().deselect()
    }


    /**
     * Updates the row in place, then either moves it to the end or keeps it where it is, selected
     * and scrolled into view.
     */
    private fun itemSelectAndMoveToLast(
        location: Location,
        selectedIndex: Int,
        pickedQuantity: Int,
        moveToLast: Boolean,
    ) {
        adapter.getSelectExtension().deselect()

        // getItem returns null for an index outside the list, in which case no fields are updated.
        adapter.getItem(selectedIndex)?.run {
            this.pickedQuantity = pickedQuantity
            this.locationId = location.id
            this.locationCode = location.code
        }

        if (moveToLast) {
            // Because the same instance is moved, the quantity and location just written go with
            // it.
            val itemToMove = itemAdapter.getAdapterItem(selectedIndex)
            // Re-adds the same item instance at the end of the list
            itemAdapter.remove(selectedIndex)
            itemAdapter.add(listOf(itemToMove))

            // Scrolling to the top shows the row that now comes first. For example, with rows A, B
            // and C, moving index 0 gives B, C, A, and B is shown.
            viewBind.recyclerView.recyclerView.scrollToPosition(0)
        } else {
            // The second argument false selects the row without firing the selection event.
            adapter.getSelectExtension().select(selectedIndex, false)
            viewBind.recyclerView.recyclerView.scrollToPosition(selectedIndex)
        }
    }

    private fun openPackingLocation() {
        findSafeNavController().navigate(
            QuickPickFragmentDirections.actionQuickPickFragment2ToSelectPackingLocationFragment(
                SelectPackingLocationFragment.SelectPackingLocationFragmentCaller.QUICK_PICK.ordinal,
                viewModel.pickingOrder.id,
                viewModel.pickingOrder.type,
                false
            )
        )
    }

    private fun onFinished() {
        showMessage(R.string.task_finished)
        finishAndReloadPickingTasks()
    }

    private fun onUnassigned() {
        finishAndReloadPickingTasks()
    }

    private fun finishAndReloadPickingTasks() {
        // This local value shadows the fragment's own viewModel. When it is null, the list refresh
        // is skipped and only navigateUp runs.
        val viewModel = getGraphViewModel<HomePickingFragmentViewModel>(R.id.homePickingNavGraph)
        viewModel?.clearPickingOrderList()
        viewModel?.getPickingOrders()
        navigateUp()
    }

    private fun onFinishError() {
        showMessage(R.string.task_not_finished)
    }

    /**
     * The dialog's callback reports the user's choice: finishing early calls onFinish, and any
     * other choice unassigns the picking task.
     */
    private fun onShowNoRoutesDialog(productsSku: List<String>, showFinishEarlyOption: Boolean) {
        viewModel.pickingErrorHelper.showRoutesForProductsNotAvailableError(requireContext(), productsSku, showFinishEarlyOption){finishEarly->
            if(finishEarly) {
                viewModel.onFinish()
            } else{
                viewModel.unassignPicking()
            }
        }
    }

}
