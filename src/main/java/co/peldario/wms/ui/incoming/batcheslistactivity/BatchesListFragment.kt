/*
 * Lists the batches entered for one product and lets the user open a batch, add a new one, or
 * swipe one left to delete it. When the user finishes, the batches are handed back to the screen
 * that opened this list. The fragment draws what its view model publishes: list items, FAB
 * visibility, whether to clear the FAB label, and a one-shot event carrying the created batches
 * with their accepted and rejected reason codes. setUp wires swipe handling, item clicks and
 * buttons, then asks the view model to reload the list. The caller value held by the view model
 * decides which parent graph view model receives the batches, after which the fragment navigates
 * up.
 */
package co.peldario.wms.ui.incoming.batcheslistactivity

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
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.databinding.FragmentBatchesListBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel
import co.peldario.wms.ui.returns.selectedorderreturn.SelectedOrderReturnFragmentViewModel
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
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
 * The fragment acts as both the swipe callback and the item touch callback, so it can be passed
 * twice to SimpleSwipeDragCallback in setUp.
 */
@AndroidEntryPoint
class BatchesListFragment :
    BaseViewModelFragment<BatchesListFragmentViewModel, FragmentBatchesListBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback, ItemTouchCallback {

    /*** Enums ***/

    enum class BatchesListFragmentCaller {
        /**
         * In onBatchesCreated this caller routes the batches to the incoming order detail graph,
         * and is the only caller that also passes the line order id.
         */
        ORDER_DETAIL_FRAGMENT,
        /**
         * Routes the batches to NewIncomingFragmentViewModel on the home incoming graph.
         */
        NEW_INCOMING,
        /**
         * Routes the batches to SelectedOrderReturnFragmentViewModel on the return selected order
         * graph.
         */
        RETURN_SELECTED_ORDER,
    }

    /*** Existing Variables ***/

    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /*** Fragment Methods and Variables **/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set before the observers are registered, because every observer callback
        // writes through viewBind.
        setupViewBinding(FragmentBatchesListBinding.inflate(inflater, container, false))
        withViewModel<BatchesListFragmentViewModel>(R.id.batches_list_fragment_nav_graph) {
            observe(viewModel.showBatches) { showBatches(it) }
            observe(viewModel.fabVisible) { fabVisible(it) }

            // The event payload is destructured in this order: batches, accepted reason codes,
            // rejected reason codes.
            observeEvent(viewModel.onBatchesCreated) { (batchList, acceptedReasonCodes, rejectedReasonCodes) ->
                onBatchesCreated(batchList, acceptedReasonCodes, rejectedReasonCodes)
            }

            // Only a true value acts; false never restores the label, so once cleared it stays
            // cleared for this view.
            observe(viewModel.hideFabText) { shouldHide ->
                if (shouldHide) {
                    hideFabText()
                }
            }
        }

        return viewBind.root
    }

    private fun hideFabText() {
        // Passing null clears the FAB's label text.
        viewBind.addBatchFab.label.setLabelText(null)
    }

    /**
     * To override the back button in the toolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to viewLifecycleOwner at RESUMED, so it handles items only while
        // the view is resumed and is dropped with the view.
        requireActivity().addMenuProvider(
            object : MenuProvider {

                // No menu items are inflated; the provider exists only to catch the toolbar home
                // item.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // Returning true consumes the home press, so only the confirmation logic
                        // decides whether to leave.
                        android.R.id.home -> {
                            showExitConfirmation()
                            true
                        }

                        else -> false
                    }
                }

            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /*** Existing Methods ***/

    override fun setUp() {
        //Screen Content

        val subTitle: String = String.format(
            getString(R.string.incoming_goods_product_subtitle),
            CommonUtils.getProductTypeString(
                requireContext(),
                viewModel.product.managementType
            )
        )

        // The subtitle is the product's management type, formatted into the incoming goods
        // subtitle template.
        setupToolbar(
            getString(R.string.incoming_day_detail_activity_title),
            subTitle
        )

        viewBind.productName.text = viewModel.product.name
        // The system back press goes through the same confirmation as the toolbar up arrow.
        handleBackButton {
            showExitConfirmation()
        }

        //Logic
        val deleteIcon = IconicsDrawable(requireContext())
            .icon(MaterialDesignIconic.Icon.gmi_delete)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))

        // Only LEFT swipes are enabled, and the same delete icon serves both as the swipe icon and
        // as the leave-behind shown under the swiped row.
        val touchCallback = SimpleSwipeDragCallback(
            this@BatchesListFragment,
            this@BatchesListFragment,
            deleteIcon,
            ItemTouchHelper.LEFT,
            ContextCompat.getColor(requireContext(), R.color.lightPrimary)
        )
            .withBackgroundSwipeLeft(ContextCompat.getColor(requireContext(), R.color.lightPrimary))
            .withLeaveBehindSwipeLeft(deleteIcon)

        val touchHelper = ItemTouchHelper(touchCallback)
        // The helper is attached to the RecyclerView inside the recyclerView wrapper view.
        touchHelper.attachToRecyclerView(viewBind.recyclerView.recyclerView)

        // Clicks open a batch for editing only for lot-managed products; for any other type the
        // listener returns false and the click is not consumed. The clicked item's serial is used
        // to look up its Batch in the view model.
        adapter.onClickListener = { _, _, item, _ ->
            if (CommonUtils.getProductManagementTypeEnum(viewModel.product.managementType) ==
                ProductTypeEnum.LOT_TYPE
            ) {
                openAddBatchActivity(viewModel.getBatch((item as BatchesListItem).serial))
                true
            } else false
        }
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.recyclerView.setEmptyText(getString(R.string.add_products_recycler_text))

        // The reload runs after the adapter is set, so the showBatches observer has an adapter to
        // fill.
        viewModel.reloadBatchesList()

        // The FAB menu is closed and its label hidden before navigating; a null batch tells the
        // add screen to create a new batch.
        viewBind.addBatchFab.setOnClickListener {
            viewBind.addBatchFabLayout.close()
            viewModel.hideAddLoadingUnitFabText()
            openAddBatchActivity(null)
        }
        viewBind.btnFinish.root.setOnClickListener {
            viewModel.onFinish()
        }
    }

    private fun fabVisible(visible: Boolean) {
        viewBind.addBatchFab.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With no unsaved changes the screen closes at once; otherwise the dialog asks first, and
     * cancel only dismisses it.
     */
    private fun showExitConfirmation() {
        if (!viewModel.isDirty) {
            navigateUp()
            return
        }

        MaterialDialog(requireContext()).show {
            title(R.string.incoming_goods_list_title)
            message(R.string.confirm_exit_dialog_text)
            positiveButton(android.R.string.ok) {
                navigateUp()
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * The direction is ignored because only LEFT is enabled. The serial is read before
     * adapter.remove, since removing first would shift the list and read the wrong item at this
     * position.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        viewModel.removeBatch((adapter.getAdapterItem(position) as BatchesListItem).serial)
        adapter.remove(position)
    }

    /**
     * Drag reordering has no effect; nothing needs handling on drop.
     */
    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {}

    /**
     * Returning false rejects every move, so rows cannot be dragged.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        return false
    }

    private fun showBatches(batchesListItem: List<BatchesListItem>) {
        // setNewList replaces the whole list with the view model's current items.
        adapter.setNewList(batchesListItem)
    }

    /**
     * When a graph view model is null, apply is skipped and the batches are not delivered, but
     * navigateUp still runs.
     */
    private fun onBatchesCreated(
        batchList: List<Batch>,
        acceptedReasonCodes: List<ReasonCodeToProductAndBatch>,
        rejectedReasonCodes: List<ReasonCodeToProductAndBatch>
    ) {
        // The graph view model is null when it can't be obtained
        when (viewModel.batchesListFragmentCaller) {
            // The order detail overload also takes the line order id, tying the batches to one
            // order line.
            BatchesListFragmentCaller.ORDER_DETAIL_FRAGMENT -> {
                getGraphViewModel<OrderDetailFragmentViewModel>(
                    R.id.incoming_order_detail_nav_graph
                )?.apply {
                    addBatches(
                        viewModel.product,
                        viewModel.lineOrderId,
                        batchList,
                        viewModel.acceptedAttachments,
                        viewModel.rejectedAttachments,
                        acceptedReasonCodes,
                        rejectedReasonCodes
                    )
                }
            }
            BatchesListFragmentCaller.NEW_INCOMING -> {
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)?.apply {
                    addBatches(
                        viewModel.product,
                        batchList,
                        viewModel.acceptedAttachments,
                        viewModel.rejectedAttachments,
                        acceptedReasonCodes,
                        rejectedReasonCodes
                    )
                }
            }
            BatchesListFragmentCaller.RETURN_SELECTED_ORDER -> {
                getGraphViewModel<SelectedOrderReturnFragmentViewModel>(R.id.return_selected_order_nav_graph)?.apply {
                    addBatches(
                        viewModel.product,
                        batchList,
                        viewModel.acceptedAttachments,
                        viewModel.rejectedAttachments,
                        acceptedReasonCodes,
                        rejectedReasonCodes
                    )
                }
            }
        }
        // Runs after every branch, so the list closes once the batches have been passed on.
        navigateUp()
    }

    /**
     * A null batch means a new entry; the four lists below stay empty in that case.
     */
    private fun openAddBatchActivity(batch: Batch?) {
        var acceptedAttachments = listOf<AttachmentIncoming>()
        var rejectedAttachments = listOf<AttachmentIncoming>()
        var acceptedReasonCodes = listOf<ReasonCode>()
        var rejectedReasonCodes = listOf<ReasonCode>()

        // Editing needs a non-null batch number; the !! throws otherwise and lets the next call
        // use the number as non-null.
        batch?.let { currentBatch ->
            acceptedAttachments =
                viewModel.getAcceptedAttachments(currentBatch.number!!, viewModel.lineOrderId)
            rejectedAttachments =
                viewModel.getRejectedAttachments(currentBatch.number, viewModel.lineOrderId)

            acceptedReasonCodes = viewModel.getAcceptedReasonCodesForBatch(
                currentBatch,
                viewModel.lineOrderId
            )
            rejectedReasonCodes = viewModel.getRejectedReasonCodesForBatch(
                currentBatch,
                viewModel.lineOrderId
            )
        }

        // An empty list becomes null, so the navigation argument is null instead of an empty
        // array.
        val allowedBatchesToQuantityAndIdList =
            viewModel.allowedBatchesToQuantityAndId?.takeIf { it.isNotEmpty() }

        // The requested quantity is expected minus collected; for example, expected 10 and
        // collected 4 gives 6. A null expected quantity gives 0, and the result is not clamped, so
        // 12 collected against 10 gives -2.
        val mToDoQuantity =
            viewModel.mExpectedQuantity?.minus(viewModel.getCollectedQuantity(batch)) ?: 0

        // The add screen is told the list is its caller and receives the product, batch,
        // attachments, reason codes, locations and flags from the view model.
        findSafeNavController().navigate(
            BatchesListFragmentDirections.actionBatchesListFragmentToAddBatchFragmentNavGraph(
                AddBatchFragment.AddBatchFragmentCaller.BATCHES_LIST_FRAGMENT,
                reasonsCaller = viewModel.reasonsCaller,
                product = viewModel.product,
                batch = batch,
                allowedBatchesToQuantityAndId = allowedBatchesToQuantityAndIdList?.toTypedArray(),
                acceptedAttachments = acceptedAttachments.toTypedArray(),
                rejectedAttachments = rejectedAttachments.toTypedArray(),
                acceptedReasonCodes = acceptedReasonCodes.toTypedArray(),
                rejectedReasonCodes = rejectedReasonCodes.toTypedArray(),
                requestedQty = mToDoQuantity,
                acceptedLocation = viewModel.acceptedLocation,
                rejectedLocation = viewModel.rejectedLocation,
                haveLoadingUnit = viewModel.haveLoadingUnit,
                isAcceptedOnly = viewModel.isAcceptedOnly,
                isRejectedOnly = viewModel.isRejectedOnly,
                lineOrderId = viewModel.lineOrderId
            )
        )
    }

}
