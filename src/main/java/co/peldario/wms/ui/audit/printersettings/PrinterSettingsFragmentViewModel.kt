package co.peldario.wms.ui.audit.printersettings

import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class PrinterSettingsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    printerSettingsFragmentInteractor: PrinterSettingsFragmentInteractor
) : BaseViewModel<PrinterSettingsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    printerSettingsFragmentInteractor
) {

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
