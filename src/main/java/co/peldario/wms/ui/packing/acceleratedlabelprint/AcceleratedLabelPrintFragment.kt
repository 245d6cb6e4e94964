/*
 * Lists one row per packing box from the view model's displayBoxes and turns the view model's
 * events into navigation. These events open the printing dialog for one label, the auto-print
 * dialog for the merged label file, the box info dialog and the shipping location selector, or go
 * back. The view model is scoped to the packing_accelerated_label_print navigation graph, so it
 * outlives the screens this fragment navigates to. Row buttons reach the view model through one
 * click event hook keyed by view id; Ready is debounced, and the view model can disable it.
 */
package co.peldario.wms.ui.packing.acceleratedlabelprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentAcceleratedLabelPrintBinding
import co.peldario.wms.databinding.ViewAcceleratedLabelPrintItemBinding
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.packingboxinfodialog.PackingBoxInfoDialog
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintBoxLabelData
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.setDebouncedClickListener
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The boxes of all packings on one packing location (one unit each, labelled before packing): their
 * labels merged into one file are printed at once; Ready closes every packing on a shipping location.
 */
@AndroidEntryPoint
class AcceleratedLabelPrintFragment :
    BaseViewModelFragment<AcceleratedLabelPrintFragmentViewModel, FragmentAcceleratedLabelPrintBinding>() {

    /**
     * One FastItemAdapter lives as long as the fragment, and each displayBoxes update replaces its
     * whole list.
     */
    private val adapter = FastItemAdapter<AcceleratedLabelPrintItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentAcceleratedLabelPrintBinding.inflate(inflater, container, false))
        withViewModel<AcceleratedLabelPrintFragmentViewModel>(R.id.packing_accelerated_label_print) {
            // Each pair is a box id and its title; the title also heads the label preview screen.
            observe(displayBoxes) { boxes -> adapter.setNewList(boxes.map { AcceleratedLabelPrintItem(it.first, it.second) }) }
            observeEvent(printBoxLabel) { printLabel(it) }
            observeEvent(autoPrintLabels) { autoPrintLabels(it) }
            observeEvent(showBoxProducts) { PackingBoxInfoDialog.show(requireContext(), it.first, it.second, it.third) }
            observeEvent(openSelectShippingLocation) { openSelectShippingLocation() }
            // The event carries whether to disable, so true greys out Ready and false enables it.
            observeEvent(disableFinishButton) { viewBind.btnReady.root.isEnabled = !it }
            observeEvent(onDone) { navigateUp() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.shipping_box_labels)
        handleBackButton { navigateUp() }
        adapter.addEventHook(object : ClickEventHook<AcceleratedLabelPrintItem>() {
            // Returns the three row views that take clicks; a holder with any other binding gets
            // none.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? =
                ((viewHolder as? BindingViewHolder<*>)?.binding as? ViewAcceleratedLabelPrintItemBinding)
                    ?.let { listOf(it.buttonPrintLabel, it.infoBox, it.documentImage) }

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AcceleratedLabelPrintItem>, item: AcceleratedLabelPrintItem) {
                when (v.id) {
                    R.id.buttonPrintLabel -> viewModel.onPrintLabel(item.packingBoxId)
                    R.id.infoBox -> viewModel.onShowBoxProducts(item.packingBoxId)
                    // The preview opens only when the box has a label attachment with a url;
                    // otherwise the tap does nothing.
                    R.id.documentImage -> viewModel.getLabelAttachmentForBoxId(item.packingBoxId)?.url?.let {
                        findSafeNavController().navigate(
                            R.id.action_acceleratedLabelPrintFragment_to_previewPackingLabelFragment,
                            bundleOf("pdfUrl" to it, "screenTitle" to item.title)
                        )
                    }
                }
            }
        })
        viewBind.recyclerView.adapter = adapter
        viewBind.btnReady.root.setDebouncedClickListener { viewModel.onReadyClicked() }
    }

    /** The labels are loaded: merged into one file, which is printed once. */
    override fun setUpAsync() {
        // The merge runs only while the view model has no merged file, so the labels are merged
        // and printed once per view model, not each time the screen is set up again.
        if (viewModel.mergedPdfFile == null) {
            // The merged file sits in the app's cache directory under a fixed name, so each merge
            // writes over the previous file.
            viewModel.mergePdfs(File(requireContext().cacheDir, MERGED_LABELS_FILE))
        }
    }

    private fun printLabel(data: PrintBoxLabelData) {
        findSafeNavController().navigate(
            R.id.action_acceleratedLabelPrintFragment_to_printingDialogFragment,
            bundleOf(
                "printDialogType" to PrintingDialogFragment.PrintDialogType.DEFAULT,
                "printDialogPrintLocation" to PrintingDialogFragment.PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_BATCH_PACKING,
                "fileName" to data.fileName,
                "fileExt" to data.fileExt,
                "labelAttachmentId" to data.labelAttachmentId,
                "packingBox" to data.packingBox
            )
        )
    }

    private fun autoPrintLabels(file: File) {
        // The auto-print dialog gets one file entry built from the merged file's name and
        // extension, here accelerated-labels and pdf, for the shipping label printer.
        findSafeNavController().navigate(
            R.id.action_acceleratedLabelPrintFragment_to_autoPrintDialog,
            bundleOf(
                "defaultPrinter" to PrinterSettingsFragmentViewModel.DefaultPrinters.SHIPPING_LABEL_PRINTER,
                "autoPrintDialogFileDataList" to arrayOf(AutoPrintDialogFileData("", file.nameWithoutExtension, file.extension))
            )
        )
    }

    private fun openSelectShippingLocation() {
        // The selector gets the first packing's id as the packing order, and the caller type tells
        // it to return to this flow.
        findSafeNavController().navigate(
            R.id.action_acceleratedLabelPrintFragment_to_selectShippingLocationFragment,
            bundleOf(
                "selectShippingLocationFragmentCaller" to SelectShippingLocationFragment.SelectShippingLocationFragmentCaller.ACCELERATED_LABEL_PRINT,
                "packingOrderId" to viewModel.packings.first().id,
                "salesOrderNote" to null
            )
        )
    }

    private companion object {
        const val MERGED_LABELS_FILE = "accelerated-labels.pdf"
    }
}
