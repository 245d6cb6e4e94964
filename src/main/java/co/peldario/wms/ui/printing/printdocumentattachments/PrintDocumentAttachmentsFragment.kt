/*
 * Lists a fulfillment order's document attachments. Tapping one opens a printing dialog for that
 * file, and each list of files the view model emits opens an auto-print dialog. The view model is
 * shared through the print_document_attachments_nav_graph scope and supplies both the item list
 * and the auto-print events. The caller value in the navigation arguments picks the print location
 * given to the dialog. It also decides whether finishing reports to the batch packing view model
 * before navigating up.
 */
package co.peldario.wms.ui.printing.printdocumentattachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentPrintDocumentAttachmentsBinding
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class PrintDocumentAttachmentsFragment : BaseViewModelFragment<PrintDocumentAttachmentsFragmentViewModel, FragmentPrintDocumentAttachmentsBinding>() {

    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPrintDocumentAttachmentsBinding.inflate(
        inflater, container, false
    ).apply {
        setupViewBinding(this)
        withViewModel<PrintDocumentAttachmentsFragmentViewModel>(R.id.print_document_attachments_nav_graph) {
            printDocumentItems.observe(viewLifecycleOwner){
                // A null list is skipped, so the adapter keeps its current items instead of being
                // emptied.
                if (it != null) {
                    adapter.setNewList(it)
                }
            }
            autoPrintDialogFileDataList.observe(viewLifecycleOwner) {
                // Only a non-null result from getContentIfNotHandled opens the dialog.
                it?.getContentIfNotHandled()?.let { autoPrintDialogFileDataList ->
                    openAutoPrintDialog(autoPrintDialogFileDataList)
                }
            }
        }
    }.root

    override fun setUp() {
        val args = PrintDocumentAttachmentsFragmentArgs.fromBundle(requireArguments())
        setupToolbar(
            getString(R.string.print_documents),
            viewModel.fulfillmentOrder?.orderNum
        )
        handleBackButton { navigateUp() }
        viewBind.recyclerView.adapter = adapter
        // The handler casts every clicked item to PrintDocumentAttachmentsFragmentItem. The stored
        // path is split by File, so "/docs/invoice.pdf" reaches the dialog as "invoice" and "pdf",
        // together with the attachment id. Returning true marks the click as consumed.
        adapter.onClickListener = { _, _, item, _ ->
            val printDocumentAttachmentsFragmentItem = item as PrintDocumentAttachmentsFragmentItem
            val documentId = printDocumentAttachmentsFragmentItem.attachmentId
            val documentPath = printDocumentAttachmentsFragmentItem.attachmentFile
            val documentFile = File(documentPath)
            val printLocation = if (args.printDocumentCaller == PrintDocumentsCaller.BATCH_PACKING) {
                PrintingDialogFragment.PrintDialogPrintLocation.PRINT_DOCUMENT_ATTACHMENT_FRAGMENT_BATCH_PACKING
            } else {
                PrintingDialogFragment.PrintDialogPrintLocation.PRINT_DOCUMENT_ATTACHMENT_FRAGMENT_PACKING_ACCEPTED
            }
            findSafeNavController().navigate(PrintDocumentAttachmentsFragmentDirections.actionPrintDocumentAttachmentsFragmentToPrintingDialogFragment(
                PrintingDialogFragment.PrintDialogType.DOCUMENTS, printLocation, documentFile.nameWithoutExtension, documentFile.extension, documentId))
            true
        }
        viewBind.btnReady.root.setOnClickListener {
            onFinish()
        }
    }

    private fun openAutoPrintDialog(
        autoPrintDialogFileDataList: List<AutoPrintDialogFileData>
    ) {
        // The directions take the files as an array, and DOCUMENTS_PRINTER is passed as the
        // printer setting to use.
        findSafeNavController().navigate(
            PrintDocumentAttachmentsFragmentDirections.actionPrintDocumentAttachmentsFragmentToAutoPrintDialog(
                PrinterSettingsFragmentViewModel.DefaultPrinters.DOCUMENTS_PRINTER,
                autoPrintDialogFileDataList.toTypedArray(),
            )
        )
    }

    private fun onFinish() {
        val args = PrintDocumentAttachmentsFragmentArgs.fromBundle(requireArguments())
        if (args.printDocumentCaller == PrintDocumentsCaller.BATCH_PACKING) {
            // On the batch packing path, the order must be non-null or the !! throws. The packing
            // id is read under the "packingId" key, and Bundle.getInt returns 0 if the key is
            // absent. The batch packing graph's view model is notified only when getGraphViewModel
            // returns one.
            val fulfillmentOrder = viewModel.fulfillmentOrder!!
            val fulfillmentPackingId = requireArguments().getInt("packingId")
            getGraphViewModel<BatchPackingFragmentViewModel>(R.id.batch_packing_nav_graph)
                ?.onPrintDocsDone(fulfillmentPackingId, fulfillmentOrder)
        }
        navigateUp()
    }

    /**
     * Only BATCH_PACKING changes behaviour: it selects the batch packing print location and the
     * report on finish.
     */
    enum class PrintDocumentsCaller {
        BATCH_PACKING, PACKING_ACCEPTED
    }

}
