package co.peldario.wms.ui.printing.autoprintdialog

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.printing.qzprint.QzInterface
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

/**
 * Prints a list of files on the default printer of one kind without asking: loads the QZ Tray
 * signing data, waits for the printer connection, prints every file (and the product label, when a
 * product is passed) and closes. An entry without an attachment id is a file already in the cache,
 * printed by its name.
 */
@HiltViewModel
class AutoPrintDialogViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    autoPrintDialogInteractor: AutoPrintDialogInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AutoPrintDialogInteractor>(schedulerProvider, compositeDisposable, autoPrintDialogInteractor),
    QzInterface {

    val defaultPrinter: PrinterSettingsFragmentViewModel.DefaultPrinters = savedStateHandle["defaultPrinter"]!!

    /** Only the print labels screen says who opened the dialog (an argument of its action). */
    val autoPrintDialogCaller: AutoPrintDialogCaller? = savedStateHandle["autoPrintDialogCaller"]

    private val files: List<AutoPrintDialogFileData> =
        savedStateHandle.get<Array<Parcelable>>("autoPrintDialogFileDataList")!!.map { it as AutoPrintDialogFileData }

    /** A product whose label is printed, for the product label printer. */
    private val product: Product? = savedStateHandle["product"]

    private var printingStarted = false

    /** Set by the first reason to close: the dialog closes (navigates up) once. */
    private val closing = AtomicBoolean(false)

    private val _setSSLData = MutableLiveData<Event<Pair<String, String>>>()
    val setSSLData: LiveData<Event<Pair<String, String>>> = _setSSLData
    private val _printFile = MutableLiveData<Event<File>>()
    val printFile: LiveData<Event<File>> = _printFile
    private val _printFileByName = MutableLiveData<Event<String>>()
    val printFileByName: LiveData<Event<String>> = _printFileByName
    private val _printProduct = MutableLiveData<Event<Product>>()
    val printProduct: LiveData<Event<Product>> = _printProduct
    private val _close = MutableLiveData<Event<Boolean>>()
    val close: LiveData<Event<Boolean>> = _close
    private val _qzLoaded = MutableLiveData<Boolean>()
    val qzLoaded: LiveData<Boolean> = _qzLoaded

    init {
        callInteractor(interactor.getSSLData(), errorCallback = { close() }) {
            _setSSLData.value = Event(it)
        }
    }

    fun getDefaultPrinterIp(): String = interactor.preferencesHelper.getDefaultPrinterIp()

    fun getDefaultPrinterName(): String = interactor.preferencesHelper.getDefaultPrinterName(defaultPrinter.nameValue)

    /** Runs once the printer is connected: cached files first, then the downloaded ones. */
    private fun startPrinting() {
        if (printingStarted) return
        printingStarted = true
        product?.let { _printProduct.value = Event(it) }
        val (cached, attachments) = files.partition { it.id.isEmpty() }
        cached.forEach { _printFileByName.value = Event("${it.fileName}.${it.fileExtension}") }
        callInteractor(interactor.downloadFiles(attachments), errorCallback = { close() }) {
            it.forEach { file -> _printFile.value = Event(file) }
            close()
        }
    }

    private fun close() {
        if (closing.compareAndSet(false, true)) _close.postValue(Event(true))
    }

    // QzInterface: QzConnection calls these from the WebView's thread.

    override fun displayError(messageId: Int) {
        showMessage(messageId)
        close()
    }

    override fun displayError(message: String) {
        showMessage(message)
        close()
    }

    override fun displayMessage(messageId: Int) {
        showMessage(messageId)
    }

    override fun displayMessage(message: String) {
        showMessage(message)
    }

    override fun onConnected(connected: Boolean) {
        mSchedulerProvider.ui().scheduleDirect {
            if (connected) startPrinting() else close()
        }
    }

    /** The default printer must be one the QZ Tray host offers. */
    override fun setPrinters(printers: Array<String>) {
        if (getDefaultPrinterName() !in printers) displayError(R.string.no_printer_selected)
    }

    override fun qzInterfaceLoaded() {
        _qzLoaded.postValue(true)
    }

    enum class AutoPrintDialogCaller {
        PRINT_PACKING_LABELS
    }
}
