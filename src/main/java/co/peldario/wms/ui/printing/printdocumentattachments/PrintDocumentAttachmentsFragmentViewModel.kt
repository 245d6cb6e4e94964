/*
 * Builds the list of document attachments offered for printing and, when automatic document
 * printing is configured, also requests an auto-print dialog for them. The init block reads the
 * navigation arguments from SavedStateHandle and then calls createRecyclerItems once. That call
 * fills printDocumentItems and may post a single Event to autoPrintDialogFileDataList. The view
 * observes both LiveData fields, and the Event wrapper lets the dialog request be consumed once.
 */
package co.peldario.wms.ui.printing.printdocumentattachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrintDocumentAttachmentsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    printDocumentAttachmentsFragmentInteractor: PrintDocumentAttachmentsFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PrintDocumentAttachmentsFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    printDocumentAttachmentsFragmentInteractor
) {
    /**
     * Set once in init; null when the "fulfillmentOrder" key is absent from the saved state.
     */
    val fulfillmentOrder: FulfillmentOrder?

    private val attachments: List<Attachment>

    private val printDocumentItemsPrivate = MutableLiveData<List<PrintDocumentAttachmentsFragmentItem>>()
    val printDocumentItems: LiveData<List<PrintDocumentAttachmentsFragmentItem>> get() = printDocumentItemsPrivate

    private val _autoPrintDialogFileDataList = MutableLiveData<Event<List<AutoPrintDialogFileData>>>()
    val autoPrintDialogFileDataList: LiveData<Event<List<AutoPrintDialogFileData>>> get() = _autoPrintDialogFileDataList

    init {
        // The "attachments" argument is required, and the !! throws if it is missing.
        this.attachments = savedStateHandle.get<Array<Attachment>>("attachments")!!.toList()

        fulfillmentOrder = if (savedStateHandle.contains("fulfillmentOrder")) {
            savedStateHandle.get<FulfillmentOrder>("fulfillmentOrder")
        }else{
            null
        }

        createRecyclerItems(attachments)
    }

    private fun createRecyclerItems(attachments: List<Attachment>) {
        // Only attachments whose type is exactly "document" become rows. Any others are dropped,
        // so an empty list, or one holding only other types, yields an empty list.
        this.printDocumentItemsPrivate.value = attachments.filter { it.type == "document"}.map { it ->
            PrintDocumentAttachmentsFragmentItem(it.id, it.name)
        }

        // Auto-print is offered only if all of these hold: a default printer IP is set, a
        // documents-printer name is set, the session setting is enabled and its
        // salesOrderAttachments flag is true. If any check fails, the dialog event is left unset.
        if (interactor.preferencesHelper.defaultPrinterIp.isNotEmpty()
            && interactor.preferencesHelper.getDefaultPrinterName(PrinterSettingsFragmentViewModel.DefaultPrinters.DOCUMENTS_PRINTER.nameValue).isNotEmpty()
            && interactor.sessionHelper.getSetting("automatic_print_documents_enabled").enabled == true
            && interactor.sessionHelper.getSetting("automatic_print_documents_enabled").automaticPrintDocumentSettings?.salesOrderAttachments == true
        ){
            _autoPrintDialogFileDataList.value = Event(attachments.filter { it.type == "document"}.map { it ->
                val file = File(it.name)
                AutoPrintDialogFileData(it.id, fileName = file.nameWithoutExtension, fileExtension = file.extension)
            })
        }
    }
}
