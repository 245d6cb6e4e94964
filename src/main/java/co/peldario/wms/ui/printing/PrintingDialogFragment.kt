/*
 * Runs the print dialog by reacting to the view model's state: SSL data, load and connection
 * state, the printer list and the thing to print. The SSL data creates a QzConnection. A loaded QZ
 * connects to the default host if one is set, and a connection enables printing. A file or label
 * list from the view model is sent to the selected printer in the chosen mode. After any print the
 * dialog closes; when it has a box and an attachment type, it first tells the print labels view
 * model that the document was printed.
 */
package co.peldario.wms.ui.printing

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.core.graphics.drawable.toDrawable
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import co.peldario.wms.R
import co.peldario.wms.databinding.DialogPrintBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentViewModel
import co.peldario.wms.ui.printing.qzprint.QzConnection
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Prints one document, a product label or loading unit labels through QZ Tray: connect to the
 * printer host, pick a printer, pixel or raw language and copies, print.
 */
@AndroidEntryPoint
class PrintingDialogFragment : BaseViewModelDialogFragment<PrintingDialogFragmentViewModel, DialogPrintBinding>() {

    /**
     * Owned by the current view: made from the SSL data and dropped in onDestroyView, so it is
     * null before the SSL data arrives and every use goes through a safe call.
     */
    private var qzConnection: QzConnection? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogPrintBinding.inflate(inflater, container, false))
        withViewModel<PrintingDialogFragmentViewModel> {
            // Read on every new view: the connection is cleared with the old one in onDestroyView.
            setSSLData.observe(viewLifecycleOwner) { event ->
                event?.peekContent()?.let {
                    // A detached fragment has no context, so no connection is made then.
                    if (context != null) qzConnection = QzConnection(requireContext(), this, it.first, it.second)
                }
            }
            qzLoaded.observe(viewLifecycleOwner) { loaded ->
                // The default printer host is connected right away.
                if (loaded == true && getDefaultPrinterIp().isNotEmpty()) qzConnection?.connect(getDefaultPrinterIp())
            }
            connected.observe(viewLifecycleOwner) { connected ->
                viewBind.btnPrint.isEnabled = connected == true
                // The value read here is not used; setPrinters is fed only by the printers
                // observer below.
                if (connected == true) qzConnection?.printers
            }
            printers.observe(viewLifecycleOwner) { printers -> printers?.let { setPrinters(it) } }
            // Taking the content consumes the event, so a file or label list is printed once even
            // if a new view observes the same event.
            printFile.observe(viewLifecycleOwner) { event -> event?.getContentIfNotHandled()?.let { printFile(it) } }
            printLabels.observe(viewLifecycleOwner) { event -> event?.getContentIfNotHandled()?.let { printLabels(it) } }
        }
        return viewBind.root
    }

    override fun onResume() {
        super.onResume()
        // Size and background are set in onResume, when the dialog's window exists, so the dialog
        // fills the screen width and wraps its content height.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }

    override fun onDestroyView() {
        // Disconnecting here, before super, ends the connection with the view that made it; the
        // next view builds a new one from the SSL data.
        qzConnection?.disConnect()
        qzConnection = null
        super.onDestroyView()
    }

    override fun setUp() {
        viewBind.dialogTitle.text = getString(R.string.print)
        viewBind.printTitle.text = viewModel.printTitle
        viewBind.printSubtitleTitle.text = viewModel.packingBox?.let {
            String.format(getString(R.string.box_number), it.boxNumber)
        }
        viewBind.printSubtitleTitle.visibility = if (viewModel.packingBox != null) View.VISIBLE else View.GONE
        // The field starts with the same default host that is connected on load, so Connect is
        // only needed for another host.
        viewBind.ipInput.setIpAddress(viewModel.getDefaultPrinterIp())
        viewBind.copies.setText("1")
        viewBind.radioPixel.isChecked = true
        viewBind.rawLanguageGroup.visibility = View.GONE
        viewBind.radioRaw.setOnCheckedChangeListener { _, isChecked ->
            viewBind.rawLanguageGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        viewBind.radioZpl.isChecked = true
        // Printing stays off until the connected observer reports a connection.
        viewBind.btnPrint.isEnabled = false
        viewBind.btnConnect.setOnClickListener {
            val ip = viewBind.ipInput.getIpAddress()
            // An empty field is ignored; the address is not checked further here.
            if (ip.isNotEmpty()) qzConnection?.connect(ip)
        }
        viewBind.btnPrint.setOnClickListener { viewModel.onPrintClicked() }
        viewBind.btnCancel.setOnClickListener { navigateUp() }
        handleBackButton { navigateUp() }
    }

    private fun setPrinters(printers: List<String>) {
        viewBind.spinPrinters.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, printers
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        // The saved default printer is preselected only when the host lists it; otherwise the
        // spinner keeps its first entry.
        printers.indexOf(viewModel.getDefaultPrinterName()).takeIf { it >= 0 }?.let {
            viewBind.spinPrinters.setSelection(it)
        }
    }

    /**
     * With no printers listed the name is empty, and it is still passed to the print calls.
     */
    private val selectedPrinter: String get() = viewBind.spinPrinters.selectedItem as? String ?: ""

    /**
     * An empty copies field means one copy; any other text is passed on as typed.
     */
    private val copies: String get() = viewBind.copies.text.toString().ifEmpty { "1" }

    /** The raw printer language, or null for printing as an image. */
    private val rawLanguage: String?
        get() = if (!viewBind.radioRaw.isChecked) null else when (viewBind.rawLanguageGroup.checkedRadioButtonId) {
            // Any other checked id, including none, falls through to ZPL.
            R.id.radioEpl -> "EPL"
            R.id.radioEscPos -> "ESCPOS"
            R.id.radioEvolis -> "EVOLIS"
            else -> "ZPL"
        }

    private fun printFile(file: File) {
        val language = rawLanguage
        when {
            // A .zpl file is sent raw whatever mode is chosen; the extension match is
            // case-sensitive, so .ZPL does not match. Other files go raw in the chosen language or
            // as an image. Example: label.pdf with Raw and EPL checked goes to printPdfRaw with
            // the cache dir and EPL.
            file.extension == "zpl" -> qzConnection?.printRawZPL(selectedPrinter, file, copies)
            language != null -> qzConnection?.printPdfRaw(selectedPrinter, requireActivity().cacheDir, file, language, copies)
            else -> qzConnection?.printPdf(selectedPrinter, file, copies)
        }
        // onPrinted runs as soon as the print calls return and closes the dialog.
        onPrinted()
    }

    private fun printLabels(labels: List<Pair<String, String>>) {
        val language = rawLanguage
        // Each pair is a name and a barcode, and each is printed as its own job with the same copy
        // count.
        labels.forEach { (name, barcode) ->
            if (language != null) qzConnection?.printBarcodeRaw(selectedPrinter, name, barcode, language, copies)
            else qzConnection?.printBarcodePix(selectedPrinter, name, barcode, copies)
        }
        onPrinted()
    }

    /** A box document printed from the print labels screen is marked printed there. */
    private fun onPrinted() {
        val type = viewModel.printedAttachmentType
        val packingBoxId = viewModel.packingBox?.id
        if (type != null && packingBoxId != null) {
            // Opened outside the print labels graph, there is nothing to mark.
            val printLabelsViewModel = try {
                val graphViewModel by hiltNavGraphViewModels<PrintPackingLabelsFragmentViewModel>(
                    R.id.packing_print_labels_nav_graph
                )
                graphViewModel
            } catch (e: Exception) {
                null
            }
            printLabelsViewModel?.onAttachmentPrinted(packingBoxId, type)
        }
        navigateUp()
    }

    /** The kind of thing printed; it picks the default printer. */
    enum class PrintDialogType {
        DEFAULT,
        DOCUMENTS,
        TURBO_LABEL_PICKING,
        TURBO_LABEL_PICKING_PRINT_PACKING_LABELS
    }

    /** The screen the dialog was opened from. */
    enum class PrintDialogPrintLocation {
        CREATE_LOADING_UNIT_FRAGMENT,
        HOME_PRINT_FRAGMENT,
        ORDER_DETAIL_FRAGMENT,
        PACKING_ACCEPTED_FRAGMENT,
        PRINT_DOCUMENT_ATTACHMENT_FRAGMENT_BATCH_PACKING,
        PRINT_DOCUMENT_ATTACHMENT_FRAGMENT_PACKING_ACCEPTED,
        PRINT_EXPORT_DOCS_FRAGMENT_PACKING,
        PRINT_PACKING_LABELS_FRAGMENT_BATCH_PACKING,
        PRINT_PACKING_LABELS_FRAGMENT_PACKING,
        PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING,
        PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION,
        PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_SALES_OVERVIEW,
        PRINT_PACKING_SLIPS_FRAGMENT_PACKING,
        SELECTED_ORDER_RETURN_FRAGMENT,
        TURBO_LABEL_PICKING_FRAGMENT
    }
}
