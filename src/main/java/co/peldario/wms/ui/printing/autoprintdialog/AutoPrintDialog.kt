/*
 * A full-screen dialog that runs automatic printing through a QzConnection, driven by
 * AutoPrintDialogViewModel. onCreateView wires the observers. An SSL-data event builds the
 * connection. File, file-name and product events send print jobs through it. A loaded signal makes
 * it connect to the default printer's IP. Every print call goes through the nullable qzConnection,
 * so requests that arrive before the SSL data has built it do nothing. Closing waits a second,
 * navigates up and, for the packing-labels caller, tells that flow's nav-graph view model that
 * printing finished.
 */
package co.peldario.wms.ui.printing.autoprintdialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.DialogAutoPrintBinding
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentViewModel
import co.peldario.wms.ui.printing.qzprint.QzConnection
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UnknownFormatConversionException

@AndroidEntryPoint
class AutoPrintDialog : BaseViewModelDialogFragment<AutoPrintDialogViewModel, DialogAutoPrintBinding>() {

    /**
     * Null until a setSSLData event arrives while the fragment has a context; each print path and
     * the connect step check it before use.
     */
    private var qzConnection: QzConnection? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogAutoPrintBinding.inflate(
            inflater,
            container,
            false
        )
        setupViewBinding(binding)
        // ViewModelProvider(this) scopes the view model to this dialog. If it is not a
        // BaseViewModel, view creation fails with an exception, so the observers below are never
        // registered.
        val model = ViewModelProvider(this)[AutoPrintDialogViewModel::class.java]
        if (model is BaseViewModel<*>) {
            this.viewModel = model
            initBaseModelObservers()
        } else {
            throw UnknownFormatConversionException("View model not BaseViewModel")
        }
        // Each event observer unwraps its content with getContentIfNotHandled and ignores null
        // events before acting.
        viewModel.setSSLData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { sslData ->
                setSSLData(sslData.first, sslData.second)
            }
        }
        viewModel.printFile.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { file ->
                printFile(file)
            }
        }
        viewModel.printFileByName.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { fileName ->
                printLabelFile(fileName)
            }
        }
        viewModel.printProduct.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { product ->
                printProduct(product)
            }
        }
        viewModel.close.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { close ->
                if (close) closeDialog()
            }
        }
        // qzLoaded carries a plain value rather than an event; any non-null value reaches
        // onQzLoaded, which returns early on false.
        viewModel.qzLoaded.observe(viewLifecycleOwner) { qzLoaded ->
            qzLoaded?.let {
                onQzLoaded(qzLoaded)
            }
        }
        return viewBind.root
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, when the dialog window exists, to stretch it to full screen over a
        // transparent background.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }

    override fun setUp() {
        // The when is used as an expression with no else, so it must cover every DefaultPrinters
        // value. The three document printers show the documents text, the product-label printer
        // shows the product-labels text, and the turbo and shipping printers show the
        // shipping-labels text.
        val printerText = when (viewModel.defaultPrinter) {
            PrinterSettingsFragmentViewModel.DefaultPrinters.DEFAULT_PRINTER,
            PrinterSettingsFragmentViewModel.DefaultPrinters.DOCUMENTS_PRINTER,
            PrinterSettingsFragmentViewModel.DefaultPrinters.EXPORT_DOCUMENTS_PRINTER ->
                R.string.auto_print_documents
            PrinterSettingsFragmentViewModel.DefaultPrinters.PRODUCT_LABEL_PRINTER ->
                R.string.auto_print_product_labels
            PrinterSettingsFragmentViewModel.DefaultPrinters.TURBO_LABEL_PRINTER,
            PrinterSettingsFragmentViewModel.DefaultPrinters.SHIPPING_LABEL_PRINTER ->
                R.string.auto_print_shipping_labels
        }
        viewBind.dialogProgressText.text = getString(printerText)
        // Back press only navigates up; unlike closeDialog, it does not call notifyCaller.
        handleBackButton {
            navigateUp()
        }
    }

    private fun setSSLData(sslCert: String, privateSignKey: String) {
        // Nothing is built if the fragment is detached; a later SSL event replaces any earlier
        // connection.
        if (context != null) qzConnection = QzConnection(
            requireContext(),
            viewModel,
            sslCert,
            privateSignKey
        )
    }

    private fun onQzLoaded(loaded: Boolean) {
        if (!loaded) return
        // Tries to connect to the default printer after a short delay, closing when none is set
        Handler(Looper.getMainLooper()).postDelayed({
            // An empty IP becomes null, so it takes the same close path as a missing connection.
            val printerIp = viewModel.getDefaultPrinterIp().ifEmpty { null }
            if (printerIp == null || qzConnection == null) closeDialog()
            else qzConnection!!.connect(printerIp)
        }, 800)
    }

    private fun printLabelFile(file: String) {
        // Names are resolved in the activity cache directory, so "label.zpl" becomes
        // cacheDir/label.zpl and is then sent as raw ZPL.
        return printFile(File("${requireActivity().cacheDir.path}/${file}"))
    }

    private fun printFile(file: File) {
        // The extension match is case-sensitive. "a.zpl" goes to printRawZPL, while "a.ZPL" or
        // "a.pdf" go to printPdf.
        if (file.extension == "zpl") {
            qzConnection?.printRawZPL(viewModel.getDefaultPrinterName(), file, "1")
        } else qzConnection?.printPdf(viewModel.getDefaultPrinterName(), file, "1")

    }

    private fun printProduct(product: Product) {
        // barcodes.first() throws on a product with no barcodes.
        qzConnection?.printBarcodePix(
            viewModel.getDefaultPrinterName(),
            product.name,
            product.barcodes.first(),
            "1"
        )
    }

    private fun closeDialog() {
        // Waits 1000 ms, then navigates up before notifying the caller.
        Handler(Looper.getMainLooper()).postDelayed({
            navigateUp()
            notifyCaller()
        }, 1000)
    }

    private fun notifyCaller() {
        if (viewModel.autoPrintDialogCaller == AutoPrintDialogViewModel.AutoPrintDialogCaller.PRINT_PACKING_LABELS) {
            val packingPrintingLabelsVM = try {
                // The delegate resolves lazily when graphViewModel is read below, so a missing
                // packing graph entry throws inside the try and yields null, which skips the
                // callback.
                val graphViewModel by hiltNavGraphViewModels<PrintPackingLabelsFragmentViewModel>(
                    R.id.packing_print_labels_nav_graph
                )
                graphViewModel
            } catch (e: Exception) {
                null
            }
            packingPrintingLabelsVM?.onPrintingDialogFinished()
        }
    }
}
