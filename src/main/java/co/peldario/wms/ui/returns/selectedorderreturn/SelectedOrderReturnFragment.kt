/*
 * Shows a sales order's products for a return and routes user actions to the view model. The view
 * model feeds the list, header fields, finish-button state, batch-entry navigation and validation
 * errors through the observers set in onCreateView. Scans, row taps, left swipes and the finish
 * button go back to it or to navigation. The view model is used in setUp and setUpAsync, and the
 * adapter is filled only by loadList. Back and the toolbar up arrow both lead to a confirm dialog
 * before leaving.
 */
package co.peldario.wms.ui.returns.selectedorderreturn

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
import co.peldario.wms.databinding.ActivitySelectedOrderReturnBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.reloadItem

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
 * Acts as its own drag and swipe callback: drags are refused, and a left swipe opens printing for
 * the row's product.
 */
@AndroidEntryPoint
class SelectedOrderReturnFragment :
    BaseViewModelFragment<SelectedOrderReturnFragmentViewModel, ActivitySelectedOrderReturnBinding>(),
    ItemTouchCallback, SimpleSwipeCallback.ItemSwipeCallback {

    /**
     * Holds only SelectedOrderReturnItem rows, built in loadList; the click and swipe handlers
     * depend on this when they cast items back.
     */
    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers are registered on the view model before the root view is returned, so updates
        // it sends later reach this screen.
        return ActivitySelectedOrderReturnBinding.inflate(inflater, container, false).let {
            setupViewBinding(it)
            withViewModel<SelectedOrderReturnFragmentViewModel>(R.id.return_selected_order_nav_graph) {
                observeEvent(getOpenAddBatches()) { data ->
                    this@SelectedOrderReturnFragment.openAddBatches(data)
                }
                // A false value is ignored; only true shows the finished dialog.
                observeEvent(getOnFinished()) { finished ->
                    if (finished) this@SelectedOrderReturnFragment.onFinished()
                }
                observeEvent(getLoadList()) { list ->
                    this@SelectedOrderReturnFragment.loadList(list)
                }
                // Uses GONE rather than INVISIBLE, so a disabled finish button also frees its
                // layout space.
                observe(getBtnFinishEnabled()) { enabled ->
                    viewBind.btnFinish.root.visibility = if (enabled) View.VISIBLE else View.GONE
                }
                observeEvent(getErrorItemsNotCorrect()) { err ->
                    this@SelectedOrderReturnFragment.errorItemsNotCorrect(err)
                }
            }
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner at RESUMED, so the provider is removed with the
        // view and handles items only while the fragment is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The toolbar up arrow goes through the same exit dialog as the back button;
                // returning false for other items leaves them to other handlers.
                return if (menuItem.itemId == android.R.id.home) {
                    checkDirtyFlag()
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUpAsync() {
        super.setUpAsync()
        // The non-null assertion throws if the order has no third party.
        viewBind.clientName.text = viewModel.salesOrder.thirdParty!!.name
        viewBind.salesOrderNumber.text = viewModel.salesOrder.orderNum
        viewBind.salesOrderDate.text =
            CommonUtils.formatDisplayDateFromStringOnlyDate(viewModel.salesOrder.deliveryDate)
    }

    override fun setUp() {
        //Setup toolbar
        setupToolbar(getString(R.string.return_title))

        //Setup dirty flag
        handleBackButton {
            // Back shows the exit confirmation every time; navigation happens only through its OK
            // button.
            checkDirtyFlag()
        }

        // GS1 application identifier used by the scanner
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // Each scanned code is passed to searchProducts, which does the lookup.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.searchProducts(it)
        }

        // White 24dp print icon drawn behind a row while it is swiped.
        val swipeButton = IconicsDrawable(requireContext()).apply {
            icon(MaterialDesignIconic.Icon.gmi_print)
            color(IconicsColor.colorInt(Color.WHITE))
            size(IconicsSize.dp(24))
        }
        // This fragment is passed as both drag and swipe callback; only LEFT swipes are enabled.
        val callback = SimpleSwipeDragCallback(
            this,
            this,
            swipeButton,
            ItemTouchHelper.LEFT,
            ContextCompat.getColor(requireContext(), R.color.lightPrimary)
        )
        // Attached to the inner RecyclerView of the custom list view, not to the wrapper.
        ItemTouchHelper(callback).attachToRecyclerView(viewBind.recyclerView.recyclerView)

        viewBind.recyclerView.setAdapter(adapter)
        // Returns true so the click counts as handled; the view model turns the product id into an
        // open-batches event.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onProductSelected((item as SelectedOrderReturnItem).productId)
            true
        }
        viewBind.btnFinish.root.setOnClickListener {
            viewModel.saveReturn()
        }
    }

    /**
     * Turns each ListData into one row, keeping its order. The first barcode is used as the row's
     * barcode, so a product with an empty barcodes list throws here. setNewList replaces the whole
     * list, so rows from earlier loads do not stay.
     */
    private fun loadList(listItemsData: List<ListData>) {
        val list =
            listItemsData.map { listData ->
                SelectedOrderReturnItem(
                    listData.product.id,
                    listData.product.name,
                    listData.product.barcodes[0],
                    CommonUtils.getProductTypeString(
                        requireContext(),
                        listData.product.managementType
                    ),
                    listData.quantitySent,
                    listData.receivedQuantity,
                    listData.selected,
                    listData.product.sku,
                    listData.product.articleNumber
                )
            }

        adapter.setNewList(list)
    }

    private fun openAddBatches(openAddBatchesData: OpenAddBatchesData) {
        val product = openAddBatchesData.product
        val addedBatches = openAddBatchesData.addedBatches
        val allowedBatchesToQuantityAndId = openAddBatchesData.allowedBatchesToQuantityAndId
        val acceptedAttachments = openAddBatchesData.acceptedAttachments
        val rejectedAttachments = openAddBatchesData.rejectedAttachments

        // Products of type none get the single-batch AddBatchFragment with flat reason-code lists.
        // Other products get the batches list with reason codes mapped to product and batch. Both
        // lookups pass null as their second argument.
        if (product.isTypeNone) {
            val acceptedReasonCodes =
                viewModel.getAcceptedReasonCodesForProduct(product, null)
            val rejectedReasonCodes =
                viewModel.getRejectedReasonCodesForProduct(product, null)
            findSafeNavController().navigate(
                SelectedOrderReturnFragmentDirections
                    .actionSelectedOrderReturnFragmentToAddBatchFragmentNavGraph(
                        AddBatchFragment.AddBatchFragmentCaller.RETURN_SELECTED_ORDER,
                        AcceptedRejectedBatchesFragmentNew.ReasonsCaller.RETURNS,
                        product,
                        addedBatches?.get(0),
                        acceptedAttachments.toTypedArray(),
                        rejectedAttachments.toTypedArray(),
                        acceptedReasonCodes.toTypedArray(),
                        rejectedReasonCodes.toTypedArray()
                    )
            )
        } else {
            val acceptedReasonCodessByProduct =
                viewModel.getAcceptedReasonCodeToProductAndBatchForProduct(
                    product,
                    null
                )
            val rejectedReasonCodesByProduct =
                viewModel.getRejectedReasonCodeToProductAndBatchForProduct(
                    product,
                    null
                )
            // Passes the full added-batch list and the allowed batches with their quantities and
            // ids, either of which may be null.
            findSafeNavController().navigate(
                SelectedOrderReturnFragmentDirections
                    .actionSelectedOrderReturnFragmentToBatchesListFragmentNavGraph(
                        BatchesListFragment.BatchesListFragmentCaller.RETURN_SELECTED_ORDER,
                        AcceptedRejectedBatchesFragmentNew.ReasonsCaller.RETURNS,
                        product,
                        addedBatches?.toTypedArray(),
                        allowedBatchesToQuantityAndId?.toTypedArray(),
                        acceptedAttachments.toTypedArray(),
                        rejectedAttachments.toTypedArray(),
                        acceptedReasonCodessByProduct.toTypedArray(),
                        rejectedReasonCodesByProduct.toTypedArray()
                    )
            )
        }
    }

    /**
     * Not cancelable, so the user can leave only with OK, which navigates up.
     */
    private fun onFinished() {
        MaterialDialog(requireContext()).apply {
            title(R.string.return_title)
            message(R.string.return_task_finished)
            cancelable(false)
            positiveButton(android.R.string.ok) {
                navigateUp()
            }
        }.show()
    }

    /**
     * OK leaves the screen; Cancel only closes the dialog and keeps the user on the screen.
     */
    private fun checkDirtyFlag() {
        MaterialDialog(requireContext()).apply {
            title(R.string.return_title)
            message(R.string.manual_movement_exit_dialog_warning)
            cancelable(false)
            positiveButton(android.R.string.ok) {
                navigateUp()
            }
            negativeButton(android.R.string.cancel)
        }.show()
    }

    /**
     * Looks up the swiped row's product by id in viewModel.products and opens the printing dialog
     * for it. first throws if no product has that id.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        val item = (adapter.getAdapterItem(position) as SelectedOrderReturnItem)
        viewModel.products.first { it.id == item.productId }.run {

            findSafeNavController().navigate(
                SelectedOrderReturnFragmentDirections.actionSelectedOrderReturnFragmentToPrintingDialogFragment(
                    PrintingDialogFragment.PrintDialogType.DEFAULT,
                    PrintingDialogFragment.PrintDialogPrintLocation.SELECTED_ORDER_RETURN_FRAGMENT,
                    this
                )
            )
        }
        // Redraws the row so it slides back into place rather than staying swiped out.
        adapter.reloadItem(position)
    }

    /**
     * Always false, so every drag-to-reorder is rejected.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int) = false


    /**
     * The key in err.first chooses the message template, and any other key uses the quantity
     * template. For example, ("incoming_item_not_found", ["A", "B"]) gives the not-found message
     * filled with "A,\nB".
     */
    private fun errorItemsNotCorrect(err: Pair<String, List<String>>) {
        val errorText = if (err.first == "incoming_item_not_found") {
            String.format(
                getString(R.string.incoming_invalid_product_error),
                err.second.joinToString(",\n")
            )
        } else {
            String.format(
                getString(R.string.incoming_invalid_product_quantity_error),
                err.second.joinToString(",\n")
            )
        }
        viewModel.showError(errorText)
    }
}
