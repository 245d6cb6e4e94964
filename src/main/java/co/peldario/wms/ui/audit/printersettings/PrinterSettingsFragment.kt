/*
 * Lets the user set the QZ Tray host's IP and pick a printer for each printing role, then stores
 * the choices. Control passes through the view model's LiveData. Once the certificate and key
 * arrive, a QzConnection is built. When its page loads, it connects to the stored IP. Once
 * connected, the printer list is requested, and each new list refills every spinner. Every spinner
 * holds a "no printer" entry at position 0 followed by the printer names, so a spinner position is
 * one more than the index in the printer list.
 */
package co.peldario.wms.ui.audit.printersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentPrinterSettingsBinding
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel.DefaultPrinters
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.printing.qzprint.QzConnection
import dagger.hilt.android.AndroidEntryPoint

/**
 * The QZ Tray host's IP and the printer of each kind of print: Connect lists the host's printers
 * in every choice (the stored one, none if none was stored, else the first, selected), Ready stores them.
 */
@AndroidEntryPoint
class PrinterSettingsFragment : BaseViewModelFragment<PrinterSettingsFragmentViewModel, FragmentPrinterSettingsBinding>() {

    /**
     * Exists only between the arrival of the SSL data for the current view and onDestroyView,
     * where it is disconnected and cleared. Until then, Connect does nothing.
     */
    private var qzConnection: QzConnection? = null

    /**
     * A getter, so each read builds a new map from viewBind. It must only be read while a view
     * exists.
     */
    private val spinners: Map<DefaultPrinters, Spinner>
        get() = mapOf(
            DefaultPrinters.DEFAULT_PRINTER to viewBind.defaultPrinterSpinner,
            DefaultPrinters.DOCUMENTS_PRINTER to viewBind.documentsLabelSpinner,
            DefaultPrinters.EXPORT_DOCUMENTS_PRINTER to viewBind.exportDocumentsLabelSpinner,
            DefaultPrinters.PRODUCT_LABEL_PRINTER to viewBind.productLabelSpinner,
            DefaultPrinters.SHIPPING_LABEL_PRINTER to viewBind.shippingLabelSpinner,
            DefaultPrinters.TURBO_LABEL_PRINTER to viewBind.turboLabelSpinner
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentPrinterSettingsBinding.inflate(inflater, container, false))
        withViewModel<PrinterSettingsFragmentViewModel> {
            // Read on every new view: the connection is cleared with the old one in onDestroyView.
            setSSLData.observe(viewLifecycleOwner) { event ->
                event?.peekContent()?.let {
                    // When the fragment is detached at delivery, the context check skips building
                    // the connection.
                    if (context != null) qzConnection = QzConnection(requireContext(), this, it.first, it.second)
                }
            }
            // Connecting starts by itself only when an IP was stored earlier; otherwise the user
            // has to press Connect.
            qzLoaded.observe(viewLifecycleOwner) { loaded ->
                if (loaded == true && getDefaultPrinterIp().isNotEmpty()) qzConnection?.connect(getDefaultPrinterIp())
            }
            // The value read here is discarded. The list this screen uses arrives through the view
            // model's printers LiveData.
            connected.observe(viewLifecycleOwner) { connected -> if (connected == true) qzConnection?.printers }
            printers.observe(viewLifecycleOwner) { printers -> printers?.let { setPrinters(it) } }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_print_settings)
        handleBackButton { navigateUp() }
        viewBind.productTitle.text = getString(R.string.printer_settings_hint)
        viewBind.ipInput.setIpAddress(viewModel.getDefaultPrinterIp())
        // Until the host answers, each choice shows the printer stored for it.
        spinners.forEach { (printer, spinner) -> fill(spinner, listOf(viewModel.getDefaultPrinterName(printer)).filter { it.isNotEmpty() }, 1) }
        viewBind.btnConnect.setOnClickListener {
            val ip = viewBind.ipInput.getIpAddress()
            // An empty IP only shows a message.
            if (ip.isEmpty()) showMessage(R.string.printer_ip_invalid) else qzConnection?.connect(ip)
        }
        viewBind.btnReady.root.setOnClickListener {
            // Position 0, the "no printer" entry, is stored as an empty name; any other position
            // stores the name shown.
            viewModel.save(viewBind.ipInput.getIpAddress(), spinners.mapValues { (_, spinner) ->
                if (spinner.selectedItemPosition > 0) spinner.selectedItem as String else ""
            })
            navigateUp()
        }
    }

    override fun onDestroyView() {
        // The connection is closed before super runs, and nulled so a later view builds its own.
        qzConnection?.disConnect()
        qzConnection = null
        super.onDestroyView()
    }

    private fun setPrinters(printers: List<String>) {
        spinners.forEach { (printer, spinner) ->
            val stored = printers.indexOf(viewModel.getDefaultPrinterName(printer))
            // Example with printers [A, B]: a stored B has index 1 and selects position 2. A
            // stored name missing from the list selects 0 when "none" was saved, and otherwise 1,
            // the first printer.
            fill(spinner, printers, if (stored >= 0) stored + 1 else if (viewModel.isStoredAsNone(printer)) 0 else 1)
        }
    }

    /** The choices: none, then the printers; position is the one selected. */
    private fun fill(spinner: Spinner, printers: List<String>, position: Int) {
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf(getString(R.string.no_printer)) + printers)
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        // coerceAtMost keeps the selection inside the adapter. With an empty list, the requested
        // position 1 becomes 0, the "no printer" entry.
        spinner.setSelection(position.coerceAtMost(printers.size))
    }
}
