/*
 * Runs the packing screen for one accepted packing task: a barcode scanner, a list of products
 * still to pack, a spinner of boxes, and a list of what the selected box holds. onCreateView wires
 * view-model LiveData to handler methods. setUp builds the adapters and switches, and setUpAsync
 * wires the controls that read viewModel.packing. Taps, scans and spinner changes go to the view
 * model, and its answers come back through the observers to rebuild lists, spinner entries and
 * button states. Finishing, pausing or going back notifies the parent graph's view model chosen by
 * packingAcceptedCaller, then leaves this screen.
 */
package co.peldario.wms.ui.packing.packingacceptedfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.databinding.ActivityPackingAcceptedBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel
import co.peldario.wms.ui.packing.divideproductfragmentdialog.DivideProductFragmentDialog
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel.PackingAcceptedCaller
import co.peldario.wms.ui.packing.packingboxsizeselector.PackingBoxSizeSelectorFragmentDialog
import co.peldario.wms.ui.packing.packingcommon.PackingCommon
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.packing.recountproductfragmentdialog.RecountProductFragmentDialog
import co.peldario.wms.ui.packing.salesorderinfodialog.SalesOrderInfoDialog
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragment
import co.peldario.wms.ui.selectors.attachment.AttachmentFragment
import co.peldario.wms.utils.CommonUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Implements OnItemSelectedListener itself so the box spinner reports here; spinner positions are
 * zero-based while box numbers given to the view model are one-based.
 */
@AndroidEntryPoint
class PackingAcceptedFragment : BaseViewModelFragment<PackingAcceptedFragmentViewModel, ActivityPackingAcceptedBinding>(), AdapterView.OnItemSelectedListener {

    /**
     * Created in setUp with an empty list; onBoxAddedRemoved returns early while it is
     * uninitialized, so a box update delivered before setUp has run is dropped.
     */
    private lateinit var mSpinnerAdapter: ArrayAdapter<String>
    /**
     * Holds only PackingAcceptedProductItem rows; findProductItem and the addAllToBox action cast
     * every row to that type.
     */
    private val mAdapterProduct = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * Rows for the currently selected box, replaced wholesale by addBoxItems each time the view
     * model sends them.
     */
    private val mAdapterBox = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before any observer fires, because every handler below touches
        // viewBind.
        setupViewBinding(ActivityPackingAcceptedBinding.inflate(inflater, container, false))
        // The view model is looked up with the packing_nav_graph id, and each observer is bound to
        // viewLifecycleOwner so it stops when the view is destroyed.
        withViewModel<PackingAcceptedFragmentViewModel>(R.id.packing_nav_graph) {
            // Event-style LiveData are read through getContentIfNotHandled, and a null result
            // (already handled) is skipped, so a re-attached observer does not repeat the action.
            viewModel.selectItems.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { selectItems(it) }
            }
            viewModel.showFindError.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { if (it) showFindError() }
            }

            // A plain Pair of (box count, box number to select), not an event, so every new
            // observation rebuilds the spinner from the latest value.
            viewModel.onBoxAddedRemoved.observe(viewLifecycleOwner,
                {
                    it?.let { onBoxAddedRemoved(it.first, it.second) }
                }
            )

            viewModel.enableDisableCloseBoxButton.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { enableDisableCloseBoxButton() }
            }

            viewModel.disableButtonsOnCloseInProgress.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { disableButtonsOnCloseInProgress(it) }
            }

            // Also a plain value: the box list is redrawn from it whenever the view is observed
            // again.
            viewModel.addBoxItems.observe(viewLifecycleOwner,
                { packingAcceptedBoxItems ->
                    packingAcceptedBoxItems?.let { addBoxItems(it) }
                }
            )

            // The pair is (box number, close-box flag); box number 0 makes onBoxSizeClicked use
            // the selected box.
            viewModel.onBoxSizeClicked.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { onBoxSizeClicked(it.first, it.second) }
            }

            // These Boolean events act only when the content is true; a false value is consumed
            // and ignored.
            viewModel.onFinished.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { if (it) onFinished() }
            }

            viewModel.onPaused.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { if (it) onPausedDone() }
            }

            viewModel.onFinishError.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { if (it) onFinishError() }
            }

            // Carries the fulfillment order used for the toolbar info dialog, the note view and
            // the printDocuments menu item.
            viewModel.setupNote.observe(viewLifecycleOwner,
                {
                    it?.let { order -> setupNote(order) }
                }
            )

            viewModel.enableReadyButton.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { enableReadyButton(it) }
            }

            viewModel.onPackingBoxingDone.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { onPackingBoxingDone(it.first, it.second) }
            }

            viewModel.openPrintDocumentAttachments.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { if (it) openPrintDocumentAttachments() }
            }
            // Plain list value; the product list is fully replaced each time it arrives.
            viewModel.addProductItems.observe(viewLifecycleOwner) {
                it?.let { addProductItems(it) }
            }
            // Strings shown as a list in the missing-stock dialog.
            viewModel.showProductsNotAvailableError.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { showProductsNotAvailableError(it) }
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner and RESUMED, so the menu exists only while this view
        // is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Nothing is inflated until the async load is done; setupNote and addProductItems
                // call invalidateOptionsMenu so the menu is rebuilt once data is present.
                if (viewModel.asyncLoadDone.value == true) {
                    menuInflater.inflate(R.menu.menu_packing_accepted, menu)
                    // Shown only when the fulfillment order has an attachment of type "document";
                    // a null order or null attachment list hides it.
                    menu.findItem(R.id.printDocuments).isVisible =
                        viewModel.fulfillmentOrder?.attachments?.any { it.type == "document" } == true

                    // Visible when some packing item still has requested above packed, with a null
                    // packed count read as 0: requested 3 and packed null gives 3 > 0, shown;
                    // requested 2 and packed 2 hides it.
                    menu.findItem(R.id.addAllToBox).isVisible =
                        if (viewModel.isPackingInitialized()) {
                            viewModel.packing.packingItems.any {
                                it.requestedQuantity > (it.packedQuantity ?: 0)
                            }
                        } else {
                            false
                        }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.printDocuments -> {
                        openPrintDocumentAttachments()
                        true
                    }

                    R.id.pausePacking -> {
                        pausePacking()
                        true
                    }

                    android.R.id.home -> {
                        onBack()
                        true
                    }

                    // Sends every product row's (entityId, quantity) pair in a single
                    // addItemsToBox call; an empty list skips the call.
                    R.id.addAllToBox -> {
                        mAdapterProduct.adapterItems.map {
                            it as PackingAcceptedProductItem
                            Pair(it.entityId, it.quantity)
                        }.takeIf { it.isNotEmpty() }?.let {
                            viewModel.addItemsToBox(it)
                        }
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * The view model is asked to pause only from the dialog's confirm callback.
     */
    private fun pausePacking() {
        PackingCommon.showPausePackingDialog(requireActivity()) { viewModel.pausePacking() }
    }

    /**
     * Reads viewModel.packing directly for the toolbar and later buttons.
     */
    override fun setUpAsync() {
        super.setUpAsync()

        setupToolbar(viewModel.packing.sequenceNumber, viewModel.packing.salesOrderPacking.orderNum)
        // The system back button and the toolbar home item both go through onBack, so batch
        // callers are always notified.
        handleBackButton {
            onBack()
        }

        viewBind.barcodeScannerView.apply {
            setNumericKeyboard()
            setGS1Identifier("01")
            // After each scan the input regains focus so the next barcode can be scanned without a
            // tap.
            setBarcodeScannedListener(this@PackingAcceptedFragment) {
                viewModel.onProductScanned(it)
                viewBind.barcodeScannerView.requestFocusInput()
            }
        }

        // Its enabled state is managed by enableDisableCloseBoxButton and
        // disableButtonsOnCloseInProgress.
        viewBind.buttonCloseBox.setOnClickListener {
            viewModel.closeBox(0, true)
        }

        // No box number is passed, so the default 0 makes onBoxSizeClicked use the selected box;
        // the flag tells the dialog whether that box is already closed.
        viewBind.buttonBoxSize.setOnClickListener {
            onBoxSizeClicked(closeBox = this@PackingAcceptedFragment.viewModel.isBoxClosed())
        }

        // The label attachment's name is split into base name and extension for the printing
        // dialog, and its id is passed along; e.g. "label.pdf" gives "label" and "pdf".
        viewBind.buttonPrintLabel.setOnClickListener {
            viewModel.selectedBox?.attachments?.first { it.type == "label" }?.let {
                val file = File(it.name)
                findSafeNavController().navigate(
                    PackingAcceptedFragmentDirections.actionPackingAcceptedFragmentToPrintingDialogFragment(
                        PrintingDialogFragment.PrintDialogType.DEFAULT,
                        PrintingDialogFragment.PrintDialogPrintLocation.PACKING_ACCEPTED_FRAGMENT,
                        file.nameWithoutExtension,
                        file.extension,
                        it.id
                    )
                )
            }
        }

        // Sets initial close-button, camera, spinner and box-size visibility from the view model
        // before any update arrives.
        enableDisableCloseBoxButton()
        showHideSpinner()

        viewBind.btnReady.root.setOnClickListener {
            viewModel.onReadyButton()
        }

        // Navigates only when a box is selected and it has an id; the button itself is visible
        // only for closed boxes.
        viewBind.buttonCamera.setOnClickListener {
            viewModel.selectedBox?.let { box ->
                box.id?.let {
                    findSafeNavController().navigate(
                        PackingAcceptedFragmentDirections.actionPackingAcceptedFragmentToAttachmentFragment(
                            AttachmentFragment.AttachmentFragmentCaller.PACKING,
                            viewModel.packing.id,
                            it
                        )
                    )
                }
            }
        }

        // Ready starts disabled and is enabled here only if boxing is already done; later
        // enableReadyButton events change it.
        viewBind.btnReady.root.isEnabled = false
        if (viewModel.isPackingDoneBoxing()) {
            viewBind.btnReady.root.isEnabled = true
        }
    }

    /**
     * The spinner starts empty; entries are filled by onBoxAddedRemoved.
     */
    override fun setUp() {
        viewBind.btnReady.root.isEnabled = false
        mSpinnerAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            ArrayList<String>()
        )
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        viewBind.boxesSpinner.adapter = mSpinnerAdapter
        viewBind.boxesSpinner.onItemSelectedListener = this

        // Multi-select is on so selectItems can highlight the row matching a scan.
        mAdapterProduct.getSelectExtension().apply {
            isSelectable = true
            multiSelect = true
        }
        mAdapterProduct.addEventHook(object :
            ClickEventHook<PackingAcceptedProductItem>() {
            // Four views per product row receive clicks, and onClick tells them apart by view id.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return when (viewHolder) {
                    is PackingAcceptedProductItem.ViewHolder -> listOf(
                        viewHolder.imgPackProduct,
                        viewHolder.imgDivideProduct,
                        viewHolder.imgRecountProduct,
                        viewHolder.lblProductSku
                    )
                    else -> super.onBindMany(viewHolder)
                }
            }

            override fun onClick(
                view: View,
                position: Int,
                fastAdapter: FastAdapter<PackingAcceptedProductItem>,
                item: PackingAcceptedProductItem
            ) {
                when (view.id) {
                    R.id.imgPackProduct -> {
                        // Adds the row's whole displayed quantity to the box in one call.
                        viewModel.addToBox(item.entityId, item.quantity)
                    }
                    R.id.imgDivideProduct -> {
                        // The row quantity is passed as the in-box quantity; the dialog opens only
                        // if canDivideProduct allows, otherwise a message asks to close the box
                        // first.
                        openDivideProductDialog(
                            viewModel.getPackingItem(item.entityId),
                            item.quantity
                        )
                    }
                    R.id.imgRecountProduct -> {
                        openRecountProductDialog(viewModel.getPackingItem(item.entityId), item.quantity)
                        hideKeyboard()
                    }
                    R.id.lblProductSku -> {
                        (view as TextView).isSelected = true
                    }
                }
            }
        })

        viewBind.productRecyclerView.adapter = mAdapterProduct
        // In box rows only the unpack icon is clickable; it removes the row's product from the
        // selected box through the view model.
        mAdapterBox.addEventHook(object :
            ClickEventHook<PackingAcceptedBoxItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return when (viewHolder) {
                    is PackingAcceptedBoxItem.ViewHolder -> viewHolder.imgUnpackProduct
                    else -> super.onBind(viewHolder)
                }
            }

            override fun onClick(
                view: View,
                position: Int,
                fastAdapter: FastAdapter<PackingAcceptedBoxItem>,
                item: PackingAcceptedBoxItem
            ) {
                when (view.id) {
                    R.id.imgUnpackProduct -> {
                        viewModel.removeFromBox(item.productId!!)
                    }
                }
            }
        })
        setupBarcodeScannerHint()
        viewBind.boxRecyclerView.adapter = mAdapterBox

        // The switch mirrors the view model's scan mode; toggling it stores the new mode and
        // refreshes the scanner hint.
        viewBind.searchSwitch.isChecked = viewModel.isScanAddToBox()
        setupBarcodeScannerHint()
        viewBind.searchSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setScanAddToBox(isChecked)
            setupBarcodeScannerHint()
        }
    }

    /**
     * The hint tells the user whether a scan adds to the box or only searches the list.
     */
    private fun setupBarcodeScannerHint() {
        viewBind.barcodeScannerView.setHint(
            if (viewModel.isScanAddToBox()) {
                getString(R.string.add_product)
            } else {
                getString(R.string.search_product_barcode)
            }
        )
    }

    /**
     * Rebuilds spinner labels as the box string plus a one-based number with no separator; a count
     * of 3 yields entries for 1, 2 and 3, and boxNumberToSelect 2 selects position 1. The listener
     * is detached while entries are replaced and reattached afterwards.
     */
    private fun onBoxAddedRemoved(boxesCount: Int, boxNumberToSelect: Int) {
        viewBind.boxesSpinner.onItemSelectedListener = null
        if (!::mSpinnerAdapter.isInitialized) {
            return
        }
        mSpinnerAdapter.clear()
        for (i in 0 until boxesCount) {
            mSpinnerAdapter.add("${getString(R.string.box)}${i + 1}")
        }
        viewBind.boxesSpinner.setSelection(boxNumberToSelect - 1)
        viewBind.boxesSpinner.onItemSelectedListener = this
        showHideSpinner()
        enableDisableCloseBoxButton()
    }

    /**
     * Position 0 selects box 1; the box list is cleared and the view model rebuilds it, sending
     * new rows back through addBoxItems.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (!viewModel.isPackingInitialized()) {
            return
        }
        viewModel.setSelectedBox(position + 1)
        mAdapterBox.clear()
        viewModel.createBoxItems()
        enableDisableCloseBoxButton()
    }

    /**
     * Left empty: with no selection the previous box stays selected in the view model.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    /**
     * Replaces all product rows, then refreshes the close button and menu, since both depend on
     * the current rows.
     */
    private fun addProductItems(packingAcceptedProductItemsData: List<PackingAcceptedProductItemData>) {
        mAdapterProduct.clear()
        mAdapterProduct.add(packingAcceptedProductItemsData.map {
            PackingAcceptedProductItem(
                it.entityId,
                it.title,
                it.sku,
                it.quantity,
                it.productArticleNumber,
                it.productId
            )
        })
        enableDisableCloseBoxButton()
        requireActivity().invalidateOptionsMenu() // to determine addAllToBox action visibility
    }

    /**
     * Clears every selection first; if no row has that id, the list is left with nothing selected.
     */
    private fun selectItems(packingItemId: Int) {
        mAdapterProduct.getSelectExtension().deselect()
        val item = findProductItem(packingItemId)
        if (item != null) {
            mAdapterProduct.getSelectExtension().select(mAdapterProduct.getPosition(item))
        }
    }

    /**
     * A failed search also clears the current highlight before the error layout shows.
     */
    private fun showFindError() {
        mAdapterProduct.getSelectExtension().deselect()
        showScanErrorLayout()
    }

    /**
     * Returns the first row with that entityId, or null when none matches.
     */
    private fun findProductItem(packingItemId: Int): PackingAcceptedProductItem? {
        return mAdapterProduct.adapterItems.firstOrNull {
            (it as PackingAcceptedProductItem).entityId == packingItemId
        } as PackingAcceptedProductItem?
    }

    /**
     * The print-label button is shown only when the selected box has an attachment of type
     * "label".
     */
    private fun addBoxItems(packingAcceptedBoxItems: List<PackingAcceptedBoxItem>) {
        mAdapterBox.clear()
        mAdapterBox.add(packingAcceptedBoxItems)
        viewBind.buttonPrintLabel.visibility =
            if (viewModel.selectedBox?.attachments?.any { it.type == "label" } == true) View.VISIBLE else View.GONE
    }

    private fun openDivideProductDialog(packingItem: PackingItem, itemInBoxQuantity: Int) {
        if (viewModel.canDivideProduct()) {
            DivideProductFragmentDialog.newInstance(packingItem, itemInBoxQuantity)
                .show(childFragmentManager)
        } else {
            showMessage(R.string.close_box_before_divide)
        }
    }

    private fun openRecountProductDialog(packingItem: PackingItem, itemInBoxQuantity: Int) {
        RecountProductFragmentDialog.newInstance(packingItem, itemInBoxQuantity)
            .show(childFragmentManager)
    }

    /**
     * fittWithIfPossible is true only for exactly one packing item with requested quantity 1: one
     * item requesting 1 gives true, while two items, or one item requesting 2, give false.
     */
    private fun onPackingBoxingDone(packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        val fittWithIfPossible =
            packing.packingItems.size == 1 && packing.packingItems.first().requestedQuantity == 1

        val templateData = listOf(
            PrintPackingLabelsFragmentData(
                packing.id,
                packing.type,
                packing.sequenceNumber,
                fulfillmentOrder.orderNum,
                fulfillmentOrder.deliveryDate,
                fulfillmentOrder.notes,
                fulfillmentOrder.criterium,
                fulfillmentOrder.shipTo,
                fulfillmentOrder.shippingMethod,
                fittWithIfPossible,
                fulfillmentOrder.merchantId,
                fulfillmentOrder.merchantChannelId,
                fulfillmentOrder.fulfilmentOrderSequenceNumber
            )
        )
        // Passes a one-element array built from the packing and its fulfillment order to the
        // print-labels graph.
        findSafeNavController().navigate(
            PackingAcceptedFragmentDirections.actionPackingAcceptedFragmentToPackingPrintLabelsNavGraph(
                PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.PACKING,
                templateData.toTypedArray()
            )
        )
    }

    private fun openPrintDocumentAttachments() {
        // Navigates only while this fragment is the current destination, so this fragment's action
        // is not used when another destination is showing.
        if (findNavController().currentDestination?.id == R.id.packingAcceptedFragment) {
            findSafeNavController().navigate(
                PackingAcceptedFragmentDirections.actionPackingAcceptedFragmentToPrintDocumentAttachmentsNavGraph(
                    viewModel.fulfillmentOrder!!.attachments!!.toTypedArray(),
                    PrintDocumentAttachmentsFragment.PrintDocumentsCaller.PACKING_ACCEPTED,
                    viewModel.packing.id,
                    viewModel.fulfillmentOrder!!
                )
            )
        }
    }

    private fun onFinished() {
        showMessage(R.string.task_finished)
        reloadParentFragment()
    }

    private fun onPausedDone() {
        showMessage(R.string.task_paused)
        reloadParentFragment()
    }

    /**
     * A home caller has its task list cleared and reloaded; a batch caller receives the finished
     * packing. Either way this fragment is popped inclusively, and any other caller leaves
     * navigation unchanged.
     */
    private fun reloadParentFragment() {
        if (viewModel.packingAcceptedCaller == PackingAcceptedCaller.PACKING_HOME) {
            val viewModelParent = getGraphViewModel<HomePackingFragmentViewModel>(R.id.homePackingNavGraph)
            viewModelParent?.clearTaskList()
            viewModelParent?.loadTasks()
            popUpTo(R.id.packingAcceptedFragment, true)
        } else if (viewModel.packingAcceptedCaller == PackingAcceptedCaller.BATCH_PACKING) {
            val viewModelParent = getGraphViewModel<BatchPackingFragmentViewModel>(R.id.batch_packing_nav_graph)
            viewModelParent?.processFinishedPacking(viewModel.packing)
            popUpTo(R.id.packingAcceptedFragment, true)
        }
    }

    private fun onFinishError() {
        showMessage(R.string.task_not_finished)
    }

    /**
     * Close is enabled only for an open box that holds products; the camera button is shown only
     * for a closed box.
     */
    private fun enableDisableCloseBoxButton() {
        viewBind.buttonCloseBox.isEnabled =
            !viewModel.isBoxClosed() && viewModel.currentBoxHasProducts()
        viewBind.buttonCamera.visibility =
            if (viewModel.isBoxClosed()) View.VISIBLE else View.GONE
    }

    /**
     * Only the close button is affected; other controls keep their state while a close is in
     * progress.
     */
    private fun disableButtonsOnCloseInProgress(disableButtons: Boolean) {
        viewBind.buttonCloseBox.isEnabled = !disableButtons
    }

    private fun enableReadyButton(enable: Boolean) {
        viewBind.btnReady.root.isEnabled = enable
    }

    /**
     * boxNumber 0 means the selected box; any other value is looked up by number, and a null box
     * opens no dialog.
     */
    private fun onBoxSizeClicked(boxNumber: Int = 0, closeBox: Boolean) {
        val box = if (boxNumber == 0) viewModel.selectedBox else viewModel.getBoxForNumber(boxNumber)

        box?.let {
            PackingBoxSizeSelectorFragmentDialog.newInstance(
                it,
                viewModel.shipmentBoxes,
                viewModel.shippmentBoxTemplateId,
                closeBox
            ).show(childFragmentManager)
        }
    }

    /**
     * The fulfillment sequence number reaches the info dialog only when splitting orders into
     * fulfillments is enabled; otherwise null is passed.
     */
    private fun setupNote(fulfillmentOrder: FulfillmentOrder) {
        val sequenceNumber = if (viewModel.splitOrdersIntoFulfillmentsEnabled) {
            fulfillmentOrder.fulfilmentOrderSequenceNumber
        } else {
            null
        }
        // Tapping the toolbar opens the sales order info dialog with delivery date, shipping and
        // address fields taken from this order.
        setOnToolbarClickListener {
            SalesOrderInfoDialog.openDialog(
                requireContext(),
                fulfillmentOrder.orderNum,
                CommonUtils.formatDisplayDateFromString(fulfillmentOrder.deliveryDate),
                fulfillmentOrder.criterium,
                fulfillmentOrder.shippingMethod?.name,
                fulfillmentOrder.shipTo?.name,
                fulfillmentOrder.shipTo?.address?.street,
                fulfillmentOrder.shipTo?.address?.houseNumber,
                fulfillmentOrder.shipTo?.address?.zip,
                fulfillmentOrder.shipTo?.address?.city,
                fulfillmentOrder.shipTo?.address?.country,
                sequenceNumber
            )
        }
        viewBind.salesOrderNote.setNote(fulfillmentOrder.notes)
        requireActivity().invalidateOptionsMenu() // to show/hide the printDocuments menu item
    }

    /**
     * The box-size button depends on spinner visibility, so it is always recalculated right after
     * the spinner.
     */
    private fun showHideSpinner() {
        viewBind.boxesSpinner.visibility = if (viewModel.isSpinnerVisible()) View.VISIBLE else View.GONE
        showHideBoxSizes()
    }

    /**
     * Shown only when the spinner is visible and at least one shipment box size exists.
     */
    private fun showHideBoxSizes() {
        viewBind.buttonBoxSize.visibility =
            if (viewBind.boxesSpinner.visibility == View.VISIBLE && viewModel.shipmentBoxes.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * A batch caller is told the packing is unfinished before navigating up; a home caller just
     * navigates up.
     */
    private fun onBack() {
        if (viewModel.packingAcceptedCaller == PackingAcceptedCaller.BATCH_PACKING) {
            val viewModelParent = getGraphViewModel<BatchPackingFragmentViewModel>(R.id.batch_packing_nav_graph)
            viewModelParent?.processNotFinishedPacking(viewModel.packing)
        }
        navigateUp()
    }

    /**
     * Each string is one list row in the dialog, which is dismissed with OK.
     */
    private fun showProductsNotAvailableError(items: List<String>) {
        requireActivity().let { activity ->
            MaterialDialog(activity).show {
                message(R.string.missing_stock_in_packing_location)
                listItems(items = items)
                positiveButton(android.R.string.ok)
            }
        }
    }

}
