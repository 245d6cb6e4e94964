/*
 * Shows the shipping attachments (labels, packing slips, export documents) of one or more packed
 * boxes, and turns each tap into a print dialog, a preview or a call on the flow that opened the
 * screen. onCreateView binds the layout and subscribes to the view model's LiveData streams, and
 * setUp then builds the toolbar, the ship-to summary and the list's click hook. The
 * PrintPackingLabelsFragmentCaller value held by the view model decides which menu appears, which
 * print dialog type and location are used, and what back, ready, location-done and pause do. For
 * those last steps the fragment fetches the caller's graph-scoped view model, notifies it, and
 * then navigates up or pops this screen.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.ShipTo
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.databinding.ActivityPrintPackingLabelsBinding
import co.peldario.wms.databinding.ViewPrintPackingLabelItemBinding
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel
import co.peldario.wms.ui.packing.packingboxinfodialog.PackingBoxInfoDialog
import co.peldario.wms.ui.packing.packingcommon.PackingCommon
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.BATCH_PACKING
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.PACKING
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.TURBO_LABEL_PICKING
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.TURBO_LABEL_SALES_OVERVIEW
import co.peldario.wms.ui.packing.salesorderinfodialog.SalesOrderInfoDialog
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverviewViewModel
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_BATCH_PACKING
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_PACKING
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_SALES_OVERVIEW
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogViewModel
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.setDebouncedClickListener
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class PrintPackingLabelsFragment
    : BaseViewModelFragment<PrintPackingLabelsFragmentViewModel, ActivityPrintPackingLabelsBinding>() {
    // A single adapter lives as long as the fragment instance. It is typed to IItem<*>, while the
    // click hook added in setUp narrows its callbacks to PrintPackingLabelsFragmentItem.
    private val adapter = FastItemAdapter<IItem<*>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToParent false, since the fragment manager attaches the returned
        // root itself. setupViewBinding stores the binding, which is why the return line reads
        // viewBind.root.
        val viewBinding = ActivityPrintPackingLabelsBinding.inflate(inflater, container, false)
        setupViewBinding(viewBinding)

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again on every onCreateView.
        withViewModel<PrintPackingLabelsFragmentViewModel>(R.id.packing_print_labels_nav_graph) {
            // The box list is not read through contentIfNotHandled, so the latest list is applied
            // again whenever the view is recreated. The streams below are read through it, which
            // keeps an already handled navigation from being repeated.
            viewModel.displayBoxes.observe(viewLifecycleOwner) { event ->
                event?.let { displayBoxes(it) }
            }
            viewModel.showBoxProducts.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    // The Triple holds the box, its product names and its ship-to, in that order.
                    showBoxProducts(it.first, it.second, it.third)
                }
            }
            viewModel.printBoxLabel.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    // The attachment id and the box are required here; if the view model posts
                    // either as null, the !! throws a NullPointerException.
                    printBoxLabel(it.labelAttachmentId!!, it.fileName, it.fileExt, it.packingBox!!)
                }
            }
            viewModel.printPackingSlip.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    printPackingSlip(it.labelAttachmentId!!, it.fileName, it.fileExt, it.packingBox!!)
                }
            }
            viewModel.printExportDoc.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    printExportDoc(it.labelAttachmentId!!, it.fileName, it.fileExt, it.packingBox!!)
                }
            }
            viewModel.onPackingLocationDone.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    onPackingLocationDone(it)
                }
            }
            viewModel.autoPrintAttachmentData.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    // The Pair carries the attachment type first and the attachment list second,
                    // and the arguments are swapped to match autoPrintAttachments.
                    autoPrintAttachments(it.second, it.first)
                }
            }
            viewModel.openSelectShippingLocation.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    // Only true navigates; a false event is still consumed but does nothing.
                    if (it) {
                        openSelectShippingLocation()
                    }
                }
            }
            viewModel.onPackingPaused.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    // Pausing can arrive either from this event or from the menu dialog, and both
                    // paths end in onPackingPausedDone.
                    if (it) {
                        onPackingPausedDone()
                    }
                }
            }

            // The progress bar state is a plain value rather than a one-shot event; null is
            // ignored.
            viewModel.horizontalProgressBarVisible.observe(viewLifecycleOwner) { visible ->
                visible?.let { horizontalProgressBarVisible(it) }
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This casts the host activity to MenuHost and throws ClassCastException if it is not one.
        // Passing Lifecycle.State.RESUMED means the menu is present only while this view is
        // resumed.
        val menuHost = requireActivity() as MenuHost
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Only the packing and batch packing callers get the pause menu. The turbo callers
                // inflate nothing, but the home item below is still handled for them.
                if (viewModel.printPackingLabelsFragmentCaller == PACKING ||
                    viewModel.printPackingLabelsFragmentCaller == BATCH_PACKING
                ) {
                    menuInflater.inflate(R.menu.menu_print_packing_labels_fragment, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.pausePacking -> {
                        pausePacking()
                        true
                    }
                    // The toolbar up arrow goes through onGoBack, like the system back handler in
                    // setUp, so the caller is notified on either path.
                    android.R.id.home -> {
                        onGoBack()
                        true
                    }
                    else ->
                        false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    // Before leaving, two turbo callers are told to move on: picking before the finish location
    // reports its labels as done, and the sales overview reloads its boxes. The other callers just
    // navigate up. getGraphViewModel returns a nullable value, and when it is null nothing is
    // notified.
    private fun onGoBack() {
        if (viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION) {
            val turboLabelPickingFragmentViewModel: TurboLabelPickingFragmentViewModel? =
                getGraphViewModel(R.id.turbo_label_picking_nav_graph)
            turboLabelPickingFragmentViewModel?.checkLabelsDone(true)
        } else if (viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_SALES_OVERVIEW) {
            val turboLabelSalesOrderOverviewViewModel: TurboLabelSalesOrderOverviewViewModel? =
                getGraphViewModel(R.id.turbo_label_orders_overview_nav_graph)
            turboLabelSalesOrderOverviewViewModel?.getPackingBoxes()
        }
        navigateUp()
    }

    override fun setUp() {
        // With exactly one packing, its details go in the toolbar. An empty list or several
        // packings fall to the generic title at the end of this branch.
        if (viewModel.printPackingLabelsFragmentDataList.size == 1) {
            if (viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_SALES_OVERVIEW) {
                setupToolbar(viewModel.printPackingLabelsFragmentDataList[0].packingSalesOrderNum)
            } else {
                val printPackingLabelsFragmentData = viewModel.printPackingLabelsFragmentDataList[0]
                // The subtitle is the sequence number, a slash and the order number; sequence 3 of
                // order 1001 shows "3/1001".
                setupToolbar(getString(R.string.shipping_box_labels), "${printPackingLabelsFragmentData.packingSequenceNumber}/${printPackingLabelsFragmentData.packingSalesOrderNum}")
                this.setOnToolbarClickListener {
                    // Tapping the toolbar opens the order info dialog. The fulfilment sequence
                    // number is passed only when splitting orders into fulfillments is enabled.
                    SalesOrderInfoDialog.openDialog(
                        requireContext(),
                        printPackingLabelsFragmentData.packingSalesOrderNum,
                        CommonUtils.formatDisplayDateFromString(printPackingLabelsFragmentData.salesOrderDeliveryDate),
                        printPackingLabelsFragmentData.salesOrderCriteria,
                        printPackingLabelsFragmentData.shippingMethod?.name,
                        printPackingLabelsFragmentData.shipTo?.name,
                        printPackingLabelsFragmentData.shipTo?.address?.street,
                        printPackingLabelsFragmentData.shipTo?.address?.houseNumber,
                        printPackingLabelsFragmentData.shipTo?.address?.zip,
                        printPackingLabelsFragmentData.shipTo?.address?.city,
                        printPackingLabelsFragmentData.shipTo?.address?.country,
                        if (viewModel.splitOrdersIntoFulfillmentsEnabled) printPackingLabelsFragmentData.fulfilmentOrderSequenceNumber else null
                    )
                }
            }
        } else {
            setupToolbar(getString(R.string.shipping_box_labels))
        }

        handleBackButton {
            onGoBack()
        }

        // The sales overview caller reads the first item without checking the size, so an empty
        // list throws IndexOutOfBoundsException here.
        if (viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_SALES_OVERVIEW) {
            val first = viewModel.printPackingLabelsFragmentDataList[0]
            val shipTo = first.shipTo

            if (shipTo == null) {
                viewBind.shipToLayout.visibility = View.GONE
            } else {
                viewBind.shipToLayout.visibility = View.VISIBLE
                viewBind.shipTo.text = PackingBoxInfoDialog.getShipTo(shipTo)
            }

            val shippingMethod = first.shippingMethod

            if (shippingMethod == null) {
                viewBind.shippingMethodLayout.visibility = View.GONE
            } else {
                viewBind.shippingMethodLayout.visibility = View.VISIBLE

                // Carrier and service are each appended with a comma only when present; name "A",
                // carrier "B" and service null give "A, B".
                viewBind.shippingMethod.text =
                    "${shippingMethod.name}${shippingMethod.carrier?.let { ", $it" } ?: ""}${shippingMethod.service?.let { ", $it" } ?: ""}"
            }
        } else {
            viewBind.shipToLayout.visibility = View.GONE
            viewBind.shippingMethodLayout.visibility = View.GONE
        }

        // onBindMany attaches the click listener to five views of each item binding, and any other
        // holder type falls back to the default views. onClick then branches on the view id that
        // was tapped.
        adapter.addEventHook(object : ClickEventHook<PrintPackingLabelsFragmentItem>() {
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return if (viewHolder is BindingViewHolder<*>) {
                    when (val binding = viewHolder.binding) {
                        is ViewPrintPackingLabelItemBinding -> {
                            listOf(
                                binding.buttonPrintLabel,
                                binding.infoBox,
                                binding.documentImage,
                                binding.errorImage,
                                binding.refreshImage
                            )
                        }
                        else -> super.onBindMany(viewHolder)
                    }
                } else {
                    super.onBindMany(viewHolder)
                }
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<PrintPackingLabelsFragmentItem>,
                item: PrintPackingLabelsFragmentItem
            ) {
                if (v.id == R.id.buttonPrintLabel) {
                    // The attachment type string picks the print request. A type other than these
                    // three does nothing.
                    when (item.attachmentType) {
                        "export_docs" -> {
                            viewModel.onPrintExportDoc(item.packingBoxId)
                        }
                        "label" -> {
                            viewModel.onPrintLabel(item.packingBoxId)
                        }
                        "document" -> {
                            viewModel.onPrintPackingSlip(item.packingBoxId)
                        }
                    }
                } else if (v.id == R.id.errorImage) {
                    // The error and refresh icons act only on labels. Refresh needs the item's
                    // transmissionId, and a null value throws.
                    if (item.attachmentType == "label") {
                        showGetLabelError()
                    }
                } else if (v.id == R.id.refreshImage) {
                    if (item.attachmentType == "label") {
                        viewModel.triggerLabelGeneration(item.packingBoxId, item.transmissionId!!)
                    }
                } else if (v.id == R.id.infoBox) {
                    viewModel.onShowBoxProducts(item.packingBoxId)
                } else if (v.id == R.id.documentImage) { // preview attachment
                    // The preview URL comes from the view model's attachment for that box. An
                    // unknown type or a missing attachment leaves url null, and then no preview
                    // opens.
                    var url: String? = null
                    when (item.attachmentType) {
                        "export_docs" -> {
                            url = viewModel.getExportDocumentAttachmentForBoxId(item.packingBoxId)?.url
                        }
                        "label" -> {
                            url = viewModel.getLabelAttachmentForBoxId(item.packingBoxId)?.url
                        }
                        "document" -> {
                            url = viewModel.getDocumentAttachmentForBoxId(item.packingBoxId)?.url
                        }
                    }

                    // Null parts become empty strings but the spaces stay; order "1001", box
                    // number "2" and no product give "1001 <box> 2 " with a trailing space.
                    val screenTitle = "${
                        item.salesOrderNum ?: ""
                    } ${getString(R.string.box)} ${
                        item.strBoxNumber
                    } ${
                        item.productName ?: ""
                    }"

                    url?.let {
                        previewPackingLabel(it, screenTitle)
                    }
                }
            }
        })

        viewBind.recyclerView.adapter = adapter

        viewBind.btnReady.root.setDebouncedClickListener {
            // The turbo callers just leave the screen. The packing and batch packing callers hand
            // the ready action to the view model.
            if (viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_PICKING || viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION || viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_SALES_OVERVIEW) {
                onGoBack()
            } else {
                viewModel.onReadyClicked()
            }
        }
    }

    private fun horizontalProgressBarVisible(isVisible: Boolean) {
        // isVisible toggles between VISIBLE and GONE, so the hidden bar takes no layout space.
        viewBind.horizontalProgressBar.isVisible = isVisible
    }

    private fun previewPackingLabel(url: String, screenTitle: String) {
        // The URL and title are passed as navigation arguments to the preview destination.
        findSafeNavController().navigate(
            PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToPreviewPackingLabelFragment(
                url,
                screenTitle
            )
        )
    }

    private fun openSelectShippingLocation() {
        // Only the first packing's id and sales order note are passed, so with several packings
        // the chosen location is tied to the first one.
        val packingBoxItem = viewModel.printPackingLabelsFragmentDataList[0]

        findSafeNavController().navigate(
            PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToSelectShippingLocationFragment(
                SelectShippingLocationFragment.SelectShippingLocationFragmentCaller.PRINT_PACKING_LABELS,
                packingBoxItem.packingId,
                packingBoxItem.salesOrderNote
            )
        )
    }

    private fun displayBoxes(packingBoxes: List<PrintPackingLabelsFragmentItem>) {
        // setNewList replaces the whole list rather than merging it with the items already shown.
        adapter.setNewList(packingBoxes)
    }

    private fun showBoxProducts(
        packingBox: PackingBox,
        productNames: List<String>,
        shipTo: ShipTo
    ) {
        // Shows the box contents and its ship-to in a dialog; no result comes back to this
        // fragment.
        PackingBoxInfoDialog.show(requireContext(), packingBox, productNames, shipTo)
    }

    private fun showGetLabelError() {
        // An informational dialog whose only button is OK, with no retry action.
        MaterialDialog(requireContext()).apply {
            message(R.string.shipping_box_label_generation_failed)
            positiveButton(android.R.string.ok)
        }.show()
    }

    private fun printPackingSlip(
        attachmentId: String,
        fileName: String,
        fileExt: String,
        packingBox: PackingBox
    ) {
        // Packing slips always use the documents dialog type and the packing-slip location,
        // whatever the caller is.
        findSafeNavController().navigate(
            PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToPrintingDialogFragment(
                PrintingDialogFragment.PrintDialogType.DOCUMENTS,
                PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_SLIPS_FRAGMENT_PACKING,
                fileName,
                fileExt,
                attachmentId,
                packingBox
            )
        )
    }

    private fun printExportDoc(
        attachmentId: String,
        fileName: String,
        fileExt: String,
        packingBox: PackingBox
    ) {
        // Export documents likewise use a fixed documents type and location, independent of the
        // caller.
        findSafeNavController().navigate(
            PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToPrintingDialogFragment(
                PrintingDialogFragment.PrintDialogType.DOCUMENTS,
                PrintingDialogFragment.PrintDialogPrintLocation.PRINT_EXPORT_DOCS_FRAGMENT_PACKING,
                fileName,
                fileExt,
                attachmentId,
                packingBox
            )
        )
    }

    private fun printBoxLabel(
        labelAttachmentId: String,
        fileName: String,
        fileExt: String,
        packingBox: PackingBox
    ) {
        // The three turbo callers share a dedicated dialog type, and packing and batch packing use
        // the default one.
        val dialogType =
            if (viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_PICKING || viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION || viewModel.printPackingLabelsFragmentCaller == TURBO_LABEL_SALES_OVERVIEW) {
                PrintingDialogFragment.PrintDialogType.TURBO_LABEL_PICKING_PRINT_PACKING_LABELS
            } else {
                PrintingDialogFragment.PrintDialogType.DEFAULT
            }
        // This when is used as a value over the enum without an else, so adding a caller will not
        // compile until it is given a print location here.
        val printLocation = when (viewModel.printPackingLabelsFragmentCaller) {
            PACKING -> PRINT_PACKING_LABELS_FRAGMENT_PACKING
            BATCH_PACKING -> PRINT_PACKING_LABELS_FRAGMENT_BATCH_PACKING
            TURBO_LABEL_PICKING -> PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING
            TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION -> PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION
            TURBO_LABEL_SALES_OVERVIEW -> PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_SALES_OVERVIEW
        }
        findSafeNavController().navigate(
            PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToPrintingDialogFragment(
                dialogType,
                printLocation,
                fileName,
                fileExt,
                labelAttachmentId,
                packingBox
            )
        )
    }

    // A chosen shipping location is reported to the caller. Packing passes the location id, batch
    // packing closes the first packing at that location, and the turbo callers report nothing.
    // popUpTo with true then removes this fragment from the back stack as well.
    private fun onPackingLocationDone(locationId: Int) {
        if (viewModel.printPackingLabelsFragmentCaller == PACKING) {
            val packingAcceptedFragmentViewModel: PackingAcceptedFragmentViewModel? =
                getGraphViewModel(R.id.packing_nav_graph)
            packingAcceptedFragmentViewModel?.onPackingLocationAdded(locationId)
        } else if (viewModel.printPackingLabelsFragmentCaller == BATCH_PACKING) {
            val batchPackingFragmentViewModel: BatchPackingFragmentViewModel? =
                getGraphViewModel(R.id.batch_packing_nav_graph)
            batchPackingFragmentViewModel?.closePacking(
                viewModel.printPackingLabelsFragmentDataList[0].packingId,
                locationId
            )
        }
        popUpTo(R.id.printPackingLabelsFragment, true)
    }

    private fun autoPrintAttachments(attachments: List<Attachment>, attachmentType: String) {
        if (attachments.isEmpty()) {
            return
        }

        val items = mutableListOf<AutoPrintDialogFileData>()
        // Each attachment name is split with File; "box1.pdf" gives "box1" and "pdf", and a name
        // without a dot gives an empty extension.
        attachments.mapTo(items) { attachment ->
            val file = File(attachment.name)
            AutoPrintDialogFileData(attachment.id, file.nameWithoutExtension, file.extension)
        }

        // The attachment type picks the default printer group, and any unknown type falls back to
        // the shipping label printer.
        val printers = when (attachmentType) {
            "export_docs" -> PrinterSettingsFragmentViewModel.DefaultPrinters.EXPORT_DOCUMENTS_PRINTER
            "label" -> PrinterSettingsFragmentViewModel.DefaultPrinters.SHIPPING_LABEL_PRINTER
            "document" -> PrinterSettingsFragmentViewModel.DefaultPrinters.DOCUMENTS_PRINTER
            else -> PrinterSettingsFragmentViewModel.DefaultPrinters.SHIPPING_LABEL_PRINTER
        }

        if (items.isNotEmpty()) {
            val findNavController = findNavController()
            // Navigation happens only while this fragment is the current destination, so
            // auto-print is skipped if another destination, such as a print dialog, is already on
            // top.
            if (findNavController.currentDestination?.id == R.id.printPackingLabelsFragment) {
                findSafeNavController().navigate(
                    PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToAutoPrintDialog(
                        AutoPrintDialogViewModel.AutoPrintDialogCaller.PRINT_PACKING_LABELS,
                        printers,
                        items.toTypedArray()
                    )
                )
            }
        }
    }

    private fun pausePacking() {
        // The confirmation dialog runs the callback only when the user confirms the pause.
        PackingCommon.showPausePackingDialog(requireActivity()) {
            onPackingPausedDone()
        }
    }

    private fun onPackingPausedDone() {
        // Packing pauses through the accepted-packing view model, and batch packing pauses the
        // first packing by id. In every case the fragment then navigates up.
        if (viewModel.printPackingLabelsFragmentCaller == PACKING) {
            val packingAcceptedFragmentViewModel: PackingAcceptedFragmentViewModel? =
                getGraphViewModel(R.id.packing_nav_graph)
            packingAcceptedFragmentViewModel?.pausePacking()
        } else if (viewModel.printPackingLabelsFragmentCaller == BATCH_PACKING) {
            val batchPackingFragmentViewModel: BatchPackingFragmentViewModel? =
                getGraphViewModel(R.id.batch_packing_nav_graph)
            batchPackingFragmentViewModel?.pausePacking(viewModel.printPackingLabelsFragmentDataList[0].packingId)
        }
        navigateUp()
    }

    // Identifies the flow that opened this screen. The fragment compares against it throughout to
    // choose the menu, the print dialog type and location, and the back, ready, done and pause
    // behaviour.
    enum class PrintPackingLabelsFragmentCaller {
        PACKING,
        BATCH_PACKING,
        TURBO_LABEL_PICKING,
        TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION,
        TURBO_LABEL_SALES_OVERVIEW
    }
}
