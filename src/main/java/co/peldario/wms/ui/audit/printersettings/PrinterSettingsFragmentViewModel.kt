package co.peldario.wms.ui.audit.printersettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.printing.qzprint.QzInterface
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The QZ Tray host and, for each kind of print, the printer it goes to: connect to the host typed,
 * the printers it offers fill the choices, Ready stores them where the print code reads them.
 */
@HiltViewModel
class PrinterSettingsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    printerSettingsFragmentInteractor: PrinterSettingsFragmentInteractor
) : BaseViewModel<PrinterSettingsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    printerSettingsFragmentInteractor
), QzInterface {

    private val _setSSLData = MutableLiveData<Event<Pair<String, String>>>()
    val setSSLData: LiveData<Event<Pair<String, String>>> = _setSSLData
    private val _connected = MutableLiveData(false)
    val connected: LiveData<Boolean> = _connected
    private val _printers = MutableLiveData<List<String>>()
    val printers: LiveData<List<String>> = _printers
    private val _qzLoaded = MutableLiveData<Boolean>()
    val qzLoaded: LiveData<Boolean> = _qzLoaded

    init {
        callInteractor(interactor.getSSLData()) { _setSSLData.value = Event(it) }
    }

    fun getDefaultPrinterIp(): String = interactor.preferencesHelper.getDefaultPrinterIp()

    fun getDefaultPrinterName(printer: DefaultPrinters): String =
        interactor.preferencesHelper.getDefaultPrinterName(printer.nameValue)

    /** True when Ready stored "none" for this kind (a kind never stored has no entry). */
    fun isStoredAsNone(printer: DefaultPrinters): Boolean =
        interactor.preferencesHelper.hasDefaultPrinterName(printer.nameValue) && getDefaultPrinterName(printer).isEmpty()

    /** Stores the host and the printer of each kind (empty for none). */
    fun save(ip: String, printerNames: Map<DefaultPrinters, String>) {
        interactor.preferencesHelper.setDefaultPrinterIp(ip)
        printerNames.forEach { (printer, name) -> interactor.preferencesHelper.setDefaultPrinterName(printer.nameValue, name) }
    }

    // QzInterface: QzConnection calls these from the WebView's thread.

    override fun displayError(messageId: Int) = showMessage(messageId)

    override fun displayError(message: String) = showMessage(message)

    override fun displayMessage(messageId: Int) = showMessage(messageId)

    override fun displayMessage(message: String) = showMessage(message)

    override fun onConnected(connected: Boolean) {
        _connected.postValue(connected)
    }

    override fun setPrinters(printers: Array<String>) {
        _printers.postValue(printers.filter { it.isNotEmpty() })
    }

    override fun qzInterfaceLoaded() {
        _qzLoaded.postValue(true)
    }

    /**
     * The printer roles that can each have their own printer. nameValue is the key under which
     * the chosen printer's name is kept in the device settings.
     */
    enum class DefaultPrinters(val nameValue: String) {
        DEFAULT_PRINTER("default_printer"),
        DOCUMENTS_PRINTER("documents_printer"),
        EXPORT_DOCUMENTS_PRINTER("export_documents_printer"),
        PRODUCT_LABEL_PRINTER("product_label_printer"),
        SHIPPING_LABEL_PRINTER("shipping_label_printer"),
        TURBO_LABEL_PRINTER("turbo_label_printer")
    }
}
