/*
 * Reads the dialog's arguments from SavedStateHandle, picks which kind of default printer applies
 * and exposes the LiveData the fragment uses to drive QZ Tray. The SSL pair is requested when the
 * view model is built. The fragment's QZ connection then reports back through the QzInterface
 * callbacks, which only post the connection state, the printer names and the load state.
 * onPrintClicked turns the arguments into either one file to print, downloaded once and then
 * reused, or a list of label pairs.
 */
package co.peldario.wms.ui.printing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel.DefaultPrinters
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogPrintLocation
import co.peldario.wms.ui.printing.PrintingDialogFragment.PrintDialogType
import co.peldario.wms.ui.printing.qzprint.QzInterface
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

/**
 * What the printing dialog prints: an attachment (downloaded when printed), a product label or
 * loading unit labels, and the QZ Tray connection state for it.
 */
@HiltViewModel
class PrintingDialogFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    printingDialogFragmentInteractor: PrintingDialogFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PrintingDialogFragmentInteractor>(schedulerProvider, compositeDisposable, printingDialogFragmentInteractor),
    QzInterface {

    /**
     * Both are required, so a missing key makes the !! throw when the view model is created.
     */
    val printDialogType: PrintDialogType = savedStateHandle["printDialogType"]!!
    val printDialogPrintLocation: PrintDialogPrintLocation = savedStateHandle["printDialogPrintLocation"]!!
    /**
     * fileName and fileExt are used together, both for the title and for the download name.
     */
    private val fileName: String? = savedStateHandle["fileName"]
    private val fileExt: String? = savedStateHandle["fileExt"]
    /**
     * A non-null id sends onPrintClicked down the download path.
     */
    private val attachmentId: String? = savedStateHandle["labelAttachmentId"]
    val packingBox: PackingBox? = savedStateHandle["packingBox"]
    private val product: Product? = savedStateHandle["product"]
    private val loadingUnitBarcodes: Array<String>? = savedStateHandle["loadingUnitBarcodes"]

    /** The file once downloaded, so printing again does not download it again. */
    private var file: File? = null

    /**
     * The order of the branches decides the printer: the type is checked before attachmentId, and
     * attachmentId before product. A DEFAULT dialog with both an attachment id and a product gets
     * SHIPPING_LABEL_PRINTER. A DOCUMENTS dialog opened from any location except the export docs
     * screen gets DOCUMENTS_PRINTER.
     */
    private val defaultPrinter: DefaultPrinters = when {
        printDialogType == PrintDialogType.DOCUMENTS ->
            if (printDialogPrintLocation == PrintDialogPrintLocation.PRINT_EXPORT_DOCS_FRAGMENT_PACKING) {
                DefaultPrinters.EXPORT_DOCUMENTS_PRINTER
            } else {
                DefaultPrinters.DOCUMENTS_PRINTER
            }
        printDialogType != PrintDialogType.DEFAULT -> DefaultPrinters.TURBO_LABEL_PRINTER
        attachmentId != null -> DefaultPrinters.SHIPPING_LABEL_PRINTER
        product != null -> DefaultPrinters.PRODUCT_LABEL_PRINTER
        else -> DefaultPrinters.DEFAULT_PRINTER
    }

    /** "name.ext" of the file, or the product name, or the loading unit barcodes. */
    val printTitle: String =
        fileName?.let { "$it.$fileExt" } ?: product?.name ?: loadingUnitBarcodes.orEmpty().joinToString(", ")

    /** The attachment type the print marks as printed on the print labels screen, if any. */
    val printedAttachmentType: String? = when (printDialogPrintLocation) {
        // Five label locations share one value, and any location not listed gives null.
        PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_PACKING,
        PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_BATCH_PACKING,
        PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING,
        PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_PICKING_BEFORE_FINISH_LOCATION,
        PrintDialogPrintLocation.PRINT_PACKING_LABELS_FRAGMENT_TURBO_LABEL_SALES_OVERVIEW -> "label"
        PrintDialogPrintLocation.PRINT_PACKING_SLIPS_FRAGMENT_PACKING -> "document"
        PrintDialogPrintLocation.PRINT_EXPORT_DOCS_FRAGMENT_PACKING -> "export_docs"
        else -> null
    }

    private val _setSSLData = MutableLiveData<Event<Pair<String, String>>>()
    val setSSLData: LiveData<Event<Pair<String, String>>> = _setSSLData
    private val _qzLoaded = MutableLiveData<Boolean>()
    val qzLoaded: LiveData<Boolean> = _qzLoaded
    /**
     * It starts false, so observers see a disconnected state until QZ Tray reports.
     */
    private val _connected = MutableLiveData(false)
    val connected: LiveData<Boolean> = _connected
    private val _printers = MutableLiveData<List<String>>()
    val printers: LiveData<List<String>> = _printers
    private val _printFile = MutableLiveData<Event<File>>()
    val printFile: LiveData<Event<File>> = _printFile

    /** Label name and barcode of each label to print. */
    private val _printLabels = MutableLiveData<Event<List<Pair<String, String>>>>()
    val printLabels: LiveData<Event<List<Pair<String, String>>>> = _printLabels

    init {
        callInteractor(interactor.getSSLData()) { _setSSLData.value = Event(it) }
    }

    fun getDefaultPrinterIp(): String = interactor.preferencesHelper.getDefaultPrinterIp()

    /**
     * The stored printer name is looked up per printer kind through defaultPrinter.nameValue,
     * while the IP above has no such key.
     */
    fun getDefaultPrinterName(): String = interactor.preferencesHelper.getDefaultPrinterName(defaultPrinter.nameValue)

    /**
     * The checks run in order: a cached file, then an attachment to download, then a product, and
     * otherwise the loading unit barcodes.
     */
    fun onPrintClicked() {
        val cached = file
        // Each loading unit barcode becomes a pair with the barcode as both name and code. For
        // example, "LU1" gives ("LU1", "LU1"), and with no barcodes the event carries an empty
        // list.
        when {
            cached != null -> _printFile.value = Event(cached)
            // The download is stored before it is emitted, so the next click takes the cached
            // branch.
            attachmentId != null -> callInteractor(interactor.downloadAttachment(attachmentId, "$fileName.$fileExt")) {
                file = it
                _printFile.value = Event(it)
            }
            // Only the product's first barcode is printed, and an empty barcode list makes first()
            // throw NoSuchElementException.
            product != null -> _printLabels.value = Event(listOf(Pair(product.name, product.barcodes.first())))
            else -> _printLabels.value = Event(loadingUnitBarcodes.orEmpty().map { Pair(it, it) })
        }
    }

    // QzInterface: QzConnection calls these from the WebView's thread.

    override fun displayError(messageId: Int) = showMessage(messageId)

    override fun displayError(message: String) = showMessage(message)

    override fun displayMessage(messageId: Int) = showMessage(messageId)

    override fun displayMessage(message: String) = showMessage(message)

    override fun onConnected(connected: Boolean) {
        // postValue is used instead of value because the caller is not on the main thread; the
        // last posted value wins.
        _connected.postValue(connected)
    }

    override fun setPrinters(printers: Array<String>) {
        // Blank names are dropped, e.g. ["A", "", "B"] gives ["A", "B"].
        _printers.postValue(printers.filter { it.isNotEmpty() })
    }

    override fun qzInterfaceLoaded() {
        _qzLoaded.postValue(true)
    }
}
