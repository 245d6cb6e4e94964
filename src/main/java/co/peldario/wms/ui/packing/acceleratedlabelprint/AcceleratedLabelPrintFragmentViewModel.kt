/*
 * Loads the packings, fulfillment orders, packing boxes and label files for one packing location,
 * then drives the accelerated label printing screen through LiveData events. The init block fills
 * the lists that every later method reads and builds the box rows shown to the user. A merged PDF
 * is either sent to automatic printing or offered for manual printing, depending on printer
 * preferences and a session setting. Finishing starts at onReadyClicked, which blocks repeat taps
 * with the disableFinishButton event and then either closes all packings at a preset shipping
 * location or asks the view to pick one.
 */
package co.peldario.wms.ui.packing.acceleratedlabelprint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.ShipTo
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.PackingHomeModel
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintBoxLabelData
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple

@HiltViewModel
class AcceleratedLabelPrintFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    acceleratedLabelPrintFragmentInteractor: AcceleratedLabelPrintFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AcceleratedLabelPrintFragmentInteractor>(
    schedulerProvider, compositeDisposable, acceleratedLabelPrintFragmentInteractor
) {

    /**
     * Filled only by the getData consumer in init; reading it, or the other lateinit lists, before
     * that call succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var packings: List<PackingHomeModel>
        private set
    private lateinit var fulfillmentOrders: List<FulfillmentOrder>
    private lateinit var packingBoxes: List<PackingBox>
    /**
     * The key must be present in the saved state, otherwise the !! throws NullPointerException
     * when the view model is built.
     */
    private val packingLocationCode: String = savedStateHandle["packingLocationCode"]!!

    private val _printBoxLabel = MutableLiveData<Event<PrintBoxLabelData>>()
    private val _showBoxProducts = MutableLiveData<Event<Triple<PackingBox, List<String>, ShipTo>>>()
    private val _displayBoxes = MutableLiveData<List<Pair<Int, String>>>()
    private val _autoPrintLabels = MutableLiveData<Event<File>>()
    private val _openSelectShippingLocation = MutableLiveData<Event<Boolean>>()
    private val _onDone = MutableLiveData<Event<Boolean>>()
    private val _onMergeDone = MutableLiveData<Event<Boolean>>()
    private val _disableFinishButton = MutableLiveData<Event<Boolean>>()

    val printBoxLabel: LiveData<Event<PrintBoxLabelData>>
        get() = _printBoxLabel

    val showBoxProducts: LiveData<Event<Triple<PackingBox, List<String>, ShipTo>>>
        get() = _showBoxProducts

    val displayBoxes: LiveData<List<Pair<Int, String>>>
        get() = _displayBoxes

    val autoPrintLabels: LiveData<Event<File>>
        get() = _autoPrintLabels

    val openSelectShippingLocation: LiveData<Event<Boolean>>
        get() = _openSelectShippingLocation

    val onDone: LiveData<Event<Boolean>>
        get() = _onDone

    val onMergeDone: LiveData<Event<Boolean>>
        get() = _onMergeDone

    val disableFinishButton: LiveData<Event<Boolean>>
        get() = _disableFinishButton

    /**
     * On a failed bulk finish this clears the guard set by onReadyClicked so the user can tap
     * again.
     */
    private val errorConsumer: (Throwable) -> Unit = { _ ->
        _disableFinishButton.value = Event(false)
    }

    lateinit var filesToPrint: List<File>
        private set
    var mergedPdfFile: File? = null
        private set

    init {
        callInteractor(
            interactor.getData(packingLocationCode),
            consumer = { data ->
                packings = data.first.first
                fulfillmentOrders = data.first.second
                packingBoxes = data.second
                filesToPrint = data.third
                val boxesDisplay = mutableListOf<Pair<Int, String>>()
                packingBoxes.forEach { box ->
                    val packing = packings.first { packing -> packing.id == box.packingOrderId }
                    // first throws NoSuchElementException when no match exists, which aborts
                    // building the whole list; for example, box 12 with packingOrderId 7, packing
                    // 7 with sequenceNumber 3 and order "SO-15" gives Pair(12, "3 - SO-15").
                    val fulfillmentOrder = fulfillmentOrders.first { fo -> fo.id == packing.fulfillmentOrderId }
                    boxesDisplay += Pair(
                        box.id!!,
                        "${packing.sequenceNumber} - ${fulfillmentOrder.orderNum}"
                    )
                }
                _displayBoxes.value = boxesDisplay
                if (filesToPrint.isNotEmpty()) {
                    // Skipped when the interactor returned no files.
                    setupAsync()
                }
            }
        )
    }

    fun onPdfsMergeDone(file: File) {
        mergedPdfFile = file
        // All three conditions are needed: a printer IP, a shipping label printer name and a
        // setting whose enabled flag is exactly true, so a null flag falls through to manual
        // printing.
        if (interactor.preferencesHelper.getDefaultPrinterIp().isNotEmpty() &&
            interactor.preferencesHelper.getDefaultPrinterName(
                PrinterSettingsFragmentViewModel.DefaultPrinters.SHIPPING_LABEL_PRINTER.nameValue
            ).isNotEmpty() &&
            interactor.sessionHelper.getSetting("automatic_print_labels_enabled").enabled == true) {
            _autoPrintLabels.value = Event(file)
        } else {
            // The merged file belongs to no single box, so the attachment id and box are null.
            _printBoxLabel.value = Event(
                PrintBoxLabelData(null, file.nameWithoutExtension, file.extension, null)
            )
        }
    }

    fun onPrintLabel(packingBoxId: Int) {
        // A box without a label attachment produces no event at all.
        getLabelAttachmentForBoxId(packingBoxId)?.let {
            // File is used only to split the name, so "label.pdf" becomes "label" and "pdf".
            val file = File(it.name)
            _printBoxLabel.value = Event(
                PrintBoxLabelData(
                    it.id,
                    file.nameWithoutExtension,
                    file.extension,
                    packingBoxes.first { box -> box.id == packingBoxId }
                )
            )
        }
    }

    /**
     * Returns null when the box id is unknown, the box has no attachments, or none has type
     * "label"; the first label wins if there are several.
     */
    fun getLabelAttachmentForBoxId(packingBoxId: Int): Attachment? {
        return packingBoxes.firstOrNull { box ->
            box.id == packingBoxId
        }?.attachments?.firstOrNull { attachment ->
            attachment.type == "label"
        }
    }

    fun onShowBoxProducts(packingBoxId: Int) {
        // Throws if the id is not among the loaded boxes.
        val packingBox = packingBoxes.first { box -> box.id == packingBoxId }

        val packingBoxItems = packingBox.packingBoxItems.map { boxItem ->
            boxItem.product.name
        }

        val packing = packings.first { packing -> packing.id == packingBox.packingOrderId }
        val fulfillmentOrder = fulfillmentOrders.first { fo -> fo.id == packing.fulfillmentOrderId }
        val shipTo = fulfillmentOrder.shipTo

        // Placeholder box that only carries the box number and tracking for display
        _showBoxProducts.value = Event(
            Triple(
                PackingBox(
                    -1,
                    -1,
                    packingBox.boxNumber,
                    mutableListOf(),
                    -1.0,
                    -1.0,
                    -1.0,
                    -1.0,
                    boxItems = null,
                    attachments = emptyList(),
                    shipmentTracking = packingBox.shipmentTracking,
                    null,
                    null,
                    null,
                    processedProformaInvoice = "",
                    null,
                ), packingBoxItems, shipTo
            )
        )
    }

    fun onShippingLocationSelected(locationId: Int) {
        // All loaded packings are closed together in one call at the chosen location; failures go
        // to errorConsumer instead of the default error handling.
        callInteractor(
            interactor.bulkFinishAndClosePackingOrders(
                packings.map { it.id }, locationId
            ),
            ErrorHandlerCaller.NONE,
            errorCallback = errorConsumer,
            consumer = {
                _disableFinishButton.value = Event(false)
                _onDone.value = Event(true)
            }
        )
    }

    /**
     * Lets the view clear the guard that onReadyClicked sets.
     */
    fun enableFinishButton() {
        _disableFinishButton.value = Event(false)
    }

    fun onReadyClicked() {
        // peekContent reads the flag without consuming it; while it is true, taps are ignored
        // until a success, an error or enableFinishButton resets it.
        if (_disableFinishButton.value?.peekContent() == true) {
            return
        }
        _disableFinishButton.value = Event(true)
        val skipShippingLocationSetting =
            interactor.sessionHelper.getSetting("skip_shipping_location_scan_enabled", true)
        // Both the flag and a location id are required; with enabled true but a null id the view
        // is still asked to choose a location.
        if (skipShippingLocationSetting.enabled == true && skipShippingLocationSetting.shippingLocationId != null) {
            onShippingLocationSelected(skipShippingLocationSetting.shippingLocationId!!)
        } else {
            _openSelectShippingLocation.value = Event(true)
        }
    }

    /**
     * onPdfsMergeDone runs before onMergeDone is posted, so mergedPdfFile is already set when
     * observers react to the merge event.
     */
    fun mergePdfs(mergeFile: File) {
        callInteractor(interactor.mergeFiles(mergeFile, filesToPrint),
            consumer = { file ->
                onPdfsMergeDone(file)
                _onMergeDone.value = Event(true)
            })
    }
}
