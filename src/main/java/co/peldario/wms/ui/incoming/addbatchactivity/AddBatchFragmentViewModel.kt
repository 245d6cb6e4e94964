/*
 * Holds the state of one incoming-goods batch entry and turns it into batches to save, split into
 * an accepted side and a rejected side that each have their own location, quantity or serial list,
 * note, attachments and reason codes. Start-up values come from the SavedStateHandle and, when a
 * `batch` is passed, from that batch. Lookups go through the interactor, and results and
 * validation failures reach the screen as one-shot Event values on LiveData. The screen is
 * expected to call `isReady` for each side (and `isQuantityOk`) before `saveBatches`, which builds
 * `Batch` objects and reason-code links from the current state and emits them through
 * `onBatchesCreated`.
 */
package co.peldario.wms.ui.incoming.addbatchactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.batch.BatchState
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.model.reasons.ReasonCodeToProductAndBatch
import co.peldario.wms.data.network.model.salesorder.SalesOrderDispatchedDataBatch
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentItem
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew.ReasonsCaller
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.IncomingBatchType
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Besides its own state, the view model acts as a ReasonSelector by exposing
 * `reasonSelectorImplementation`, which holds the accepted and rejected reason-code lists seeded
 * from the saved state.
 */
@HiltViewModel
class AddBatchFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addBatchFragmentInteractor: AddBatchFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddBatchFragmentInteractor>(
    schedulerProvider, compositeDisposable, addBatchFragmentInteractor
),
    ReasonSelector {

    // Input data
    val addBatchFragmentCaller: AddBatchFragment.AddBatchFragmentCaller =
        savedStateHandle.get<AddBatchFragment.AddBatchFragmentCaller>("addBatchFragmentCaller")!!
    /**
     * When no caller is stored, NONE is used. None of the three mandatory-reason checks lower down
     * match NONE, so in that case reason codes are never enforced.
     */
    val reasonsCaller: ReasonsCaller = if (savedStateHandle.contains("reasonsCaller")) {
        savedStateHandle.get<ReasonsCaller>("reasonsCaller")!!
    } else {
        ReasonsCaller.NONE
    }
    /**
     * `product` is required: the `!!` throws if the saved state has no product. Its management
     * type decides whether the lot, serial or plain path is taken below.
     */
    val product: Product = savedStateHandle.get<Product>("product")!!
    /**
     * It is copied unchanged into every ReasonCodeToProductAndBatch built in `saveBatches` and may
     * be null.
     */
    val lineOrderId: String? = savedStateHandle.get<String>("lineOrderId")
    val batch: Batch? = savedStateHandle.get<Batch>("batch")
    /**
     * Attachments arrive as an array. If the array is missing the list starts empty, and if
     * reading it throws for any reason the list also starts empty rather than failing
     * construction.
     */
    val acceptedAttachments: ArrayList<AttachmentIncoming> =
        try {
            ArrayList(
                savedStateHandle.get<Array<AttachmentIncoming>>("acceptedAttachments")
                    .orEmpty().toList()
            )
        } catch (e: Exception) {
            ArrayList()
        }
    val rejectedAttachments: ArrayList<AttachmentIncoming> =
        try {
            ArrayList(
                savedStateHandle.get<Array<AttachmentIncoming>>("rejectedAttachments")
                    .orEmpty().toList()
            )
        } catch (e: Exception) {
            ArrayList()
        }
    /**
     * A stored value of zero or below becomes null, and `isQuantityOk` accepts any total when the
     * value is null. For example, 0 means no limit and 10 caps the total at 10.
     */
    private val requestedQty: Int? = if (savedStateHandle.contains("requestedQty")) {
        savedStateHandle.get<Int>("requestedQty")!!.run {
            if (this > 0) this else null
        }
    } else {
        null
    }
    /**
     * These three flags default to false when their keys are absent. They are mutable and are not
     * read anywhere else in this class.
     */
    var haveLoadingUnit: Boolean =
        if (savedStateHandle.contains("haveLoadingUnit")) savedStateHandle.get<Boolean>("haveLoadingUnit")!! else false
    var isAcceptedOnly: Boolean =
        if (savedStateHandle.contains("isAcceptedOnly")) savedStateHandle.get<Boolean>("isAcceptedOnly")!! else false
    var isRejectedOnly: Boolean =
        if (savedStateHandle.contains("isRejectedOnly")) savedStateHandle.get<Boolean>("isRejectedOnly")!! else false
    /**
     * Both reason lists are read with the same fall-back as the attachments: a missing array gives
     * an empty list, and so does an array that throws on reading.
     */
    override val reasonSelectorImplementation: ReasonSelectorImplementation = ReasonSelectorImplementation(
        ArrayList(
            try {
                savedStateHandle.get<Array<ReasonCode>>("acceptedReasonCodes")
                    .orEmpty().toList()
            } catch (e: Exception) {
                emptyList()
            }
        ),
        ArrayList(
            try {
                savedStateHandle.get<Array<ReasonCode>>("rejectedReasonCodes")
                    .orEmpty().toList()
            } catch (e: Exception) {
                emptyList()
            }
        )
    )
    /**
     * Each element is cast to SalesOrderDispatchedDataBatch, so an element of another type throws
     * here. A null list means no restriction on which batch numbers may be scanned.
     */
    val allowedBatchesToQuantityAndId: List<SalesOrderDispatchedDataBatch>? =
        savedStateHandle.get<Array<*>>("allowedBatchesToQuantityAndId")
            ?.map { it as SalesOrderDispatchedDataBatch }
    /**
     * These settings are read once, at construction. A setting whose `enabled` value is null
     * counts as off.
     */
    private val isSetExpirationDateAsLotNumberEnabled: Boolean = (interactor.sessionHelper.getSetting(
        "set_expiration_date_as_lot_number_enabled"
    ).enabled == true)
    val isDirectStoringEnabled: Boolean = (interactor.sessionHelper.getSetting(
        "direct_storing_enabled"
    ).enabled == true)
    /**
     * This master switch is ANDed into each of the three mandatory-reason checks.
     */
    val reasonCodesEnabled: Boolean = interactor.sessionHelper.getSetting(
        "reason_codes_enabled"
    ).isEnabled
    /**
     * -1 marks "not chosen yet". While the field is negative, the getter returns 1 if the
     * suggest-return-position setting is on and 0 otherwise. Once a value of 0 or more is
     * assigned, that value is returned unchanged.
     */
    var currentTabPosition: Int = -1
        get() {
            return if (field < 0) {
                if (interactor.sessionHelper.getSetting(
                        "suggest_return_position_for_incoming_goods"
                    ).enabled == true
                ) 1 else 0
            } else field
        }

    /**
     * This event carries everything `saveBatches` produced, so the screen can hand it on in one
     * step.
     */
    private val _onBatchesCreated: MutableLiveData<Event<OnBatchesCreatedData>> = MutableLiveData()
    val onBatchesCreated: LiveData<Event<OnBatchesCreatedData>>
        get() = _onBatchesCreated

    /**
     * Holds the ids of storage locations already suggested. Each call to
     * `checkSuggestedStorageLocation` sends this list to the lookup and adds the new suggestion to
     * it, so repeated calls move on to the next location.
     */
    private val ignoredLocationIds: ArrayList<Int> = ArrayList()

    /**
     * The batch number and the expiration date are kept as strings. `saveBatches` reads both, and
     * `setLotBarcode` may read the date.
     */
    private val _batchNumber: MutableLiveData<String> = MutableLiveData()
    val batchNumber: LiveData<String>
        get() = _batchNumber
    private val _batchDate: MutableLiveData<String> = MutableLiveData()
    val batchDate: LiveData<String>
        get() = _batchDate
    /**
     * The count of scanned serials across both sides. `countSerialQuantity` keeps it equal to the
     * combined size of the two barcode maps.
     */
    private val _serialQuantity: MutableLiveData<Int> = MutableLiveData()
    val serialQuantity: LiveData<Int>
        get() = _serialQuantity

    // Accepted batch
    var acceptedLocation: Location? = savedStateHandle.get("acceptedLocation")
    /**
     * Maps each accepted serial barcode to the id of an existing batch, or to null when the lookup
     * found none. Its keys are the accepted serials that `saveBatches` turns into batches.
     */
    private val acceptedBarcodes: HashMap<String, Int?> = HashMap()
    /**
     * Each outcome gets its own event stream, so the screen can show the error or value on the
     * matching side's field.
     */
    private val _onAcceptedLocationChecked: MutableLiveData<Event<String>> = MutableLiveData()
    val onAcceptedLocationChecked: LiveData<Event<String>>
        get() = _onAcceptedLocationChecked
    private val _onAcceptedLocationErrorFromScan: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onAcceptedLocationErrorFromScan: LiveData<Event<Boolean>>
        get() = _onAcceptedLocationErrorFromScan
    private val _onAcceptedLocationErrorFromCheck: MutableLiveData<Event<Boolean>> =
        MutableLiveData()
    val onAcceptedLocationErrorFromCheck: LiveData<Event<Boolean>>
        get() = _onAcceptedLocationErrorFromCheck

    /**
     * These errors are raised only by `isReady`, one per side and per kind of missing input.
     */
    private val _onAcceptedSerialsListEmptyError: MutableLiveData<Event<Boolean>> =
        MutableLiveData()
    val onAcceptedSerialsListEmptyError: LiveData<Event<Boolean>>
        get() = _onAcceptedSerialsListEmptyError
    private val _onAcceptedQuantityEmptyError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onAcceptedQuantityEmptyError: LiveData<Event<Boolean>>
        get() = _onAcceptedQuantityEmptyError
    private val _onAcceptedSerialExistError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onAcceptedSerialExistError: LiveData<Event<Boolean>>
        get() = _onAcceptedSerialExistError
    /**
     * Emits the barcode of a newly accepted serial so the screen can add it as a list item.
     */
    private val _onAcceptedSerialChecked: MutableLiveData<Event<AcceptedRejectedBatchesFragmentItem>> =
        MutableLiveData()
    val onAcceptedSerialChecked: LiveData<Event<AcceptedRejectedBatchesFragmentItem>>
        get() = _onAcceptedSerialChecked


    /**
     * Raised by `isReady` when reasons are mandatory for the current caller, the side has goods
     * and a location, and no reason code is selected.
     */
    private val _onAcceptedReasonsEmptyError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onAcceptedReasonsEmptyError: LiveData<Event<Boolean>>
        get() = _onAcceptedReasonsEmptyError
    private val _onRejectedReasonsEmptyError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onRejectedReasonsEmptyError: LiveData<Event<Boolean>>
        get() = _onRejectedReasonsEmptyError

    /**
     * Emits the suggested location code. An empty string means no suggestion was found.
     */
    private val _onSuggestedStorageLocationSetHint: MutableLiveData<Event<String>> = MutableLiveData()
    val onSuggestedStorageLocationSetHint: LiveData<Event<String>>
        get() = _onSuggestedStorageLocationSetHint

    // Rejected batch
    var rejectedLocation: Location? = savedStateHandle.get("rejectedLocation")
    /**
     * Same role as `acceptedBarcodes`, for the rejected side.
     */
    private val rejectedBarcodes: HashMap<String, Int?> = HashMap()
    private val _onRejectedLocationChecked: MutableLiveData<Event<String>> = MutableLiveData()
    val onRejectedLocationChecked: LiveData<Event<String>>
        get() = _onRejectedLocationChecked
    private val _onRejectedLocationErrorFromScan: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onRejectedLocationErrorFromScan: LiveData<Event<Boolean>>
        get() = _onRejectedLocationErrorFromScan
    private val _onRejectedLocationErrorFromCheck: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onRejectedLocationErrorFromCheck: LiveData<Event<Boolean>>
        get() = _onRejectedLocationErrorFromCheck

    private val _onRejectedSerialsListEmptyError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onRejectedSerialsListEmptyError: LiveData<Event<Boolean>>
        get() = _onRejectedSerialsListEmptyError
    private val _onRejectedQuantityEmptyError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onRejectedQuantityEmptyError: LiveData<Event<Boolean>>
        get() = _onRejectedQuantityEmptyError
    private val _onRejectedSerialExistError: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val onRejectedSerialExistError: LiveData<Event<Boolean>>
        get() = _onRejectedSerialExistError
    private val _onRejectedSerialChecked: MutableLiveData<Event<AcceptedRejectedBatchesFragmentItem>> =
        MutableLiveData()
    val onRejectedSerialChecked: LiveData<Event<AcceptedRejectedBatchesFragmentItem>>
        get() = _onRejectedSerialChecked

    /**
     * The id of an existing lot batch, found either from the passed `batch` or from the lookup in
     * `setLotBarcode`. The lot path of `saveBatches` uses it when the number is not in the allowed
     * list.
     */
    private var foundBatchId: Int? = null

    /**
     * Returns null when there is no allowed list, so callers that test `== false` only block a
     * barcode when a list exists and lacks it. For example, with an allowed list of "A1" and "B2",
     * scanning "C3" gives false and is rejected. With no list, the result is null and the scan
     * goes through.
     */
    private fun allowedBatchesToQuantityAndIdContainsBatch(barcode: String): Boolean? {
        return allowedBatchesToQuantityAndId?.map { it.batchNumber }?.contains(barcode)
    }

    /**
     * This init runs after the location properties are initialised from the saved state. When a
     * batch is passed, its accepted and rejected locations therefore replace the saved-state ones,
     * and a missing side becomes null.
     */
    init {
        _serialQuantity.value = 0

        batch?.run {
            foundBatchId = id
            number?.let { _batchNumber.value = it }
            expirationDate?.let { _batchDate.value = it }
            acceptedLocation = accepted?.location
            rejectedLocation = rejected?.location
        }
    }

    /**
     * A barcode outside the allowed list shows the scan error and leaves the current number
     * unchanged. Otherwise the number is stored at once. For lot products, an existing batch is
     * then looked up so that its id and expiration date can be reused.
     */
    fun setLotBarcode(barcode: String) {
        if (allowedBatchesToQuantityAndIdContainsBatch(barcode) == false) {
            showScanErrorLayout()
            return
        }
        _batchNumber.value = barcode
        if (product.isTypeLot()) {
            // When the lot number is derived from the expiration date, the current date goes into
            // the lookup as well. Otherwise the lookup matches on product and number only.
            val date: String? =
                if (isSetExpirationDateAsLotNumberEnabled) batchDate.value else null
            callInteractor(
                interactor.getLotBatchForProductAndExpirationDate(
                    product,
                    barcode,
                    date
                )
            ) {
                // The found id replaces `foundBatchId` even when it is null, so a new number with
                // no match clears the id of a batch found earlier.
                foundBatchId = it.id
                if (it.id != null && it.expirationDate != null) {
                    _batchDate.value =
                        CommonUtils.formatDate(CommonUtils.getCalendarFromDateString(it.expirationDate))
                }
            }
        }
    }

    /**
     * The date is stored before any lot handling. If `setLotBarcode` then rejects the derived
     * number, the date stays set but the batch number does not change.
     */
    fun setBatchDate(date: String) {
        _batchDate.value = date
        if (isSetExpirationDateAsLotNumberEnabled) {
            setLotBarcode(getExpirationDateAsLotNumber(date))
        }
    }

    /**
     * Removes every hyphen, so a date written as YYYY-MM-DD becomes the lot number YYYYMMDD.
     */
    private fun getExpirationDateAsLotNumber(expirationDate: String): String {
        return expirationDate.replace("-", "")
    }

    /**
     * These fields are declared after the first init block, so this second init runs after their
     * `= 0` and `null` initialisers. Moving it earlier would let those initialisers overwrite the
     * values taken from the batch.
     */
    var acceptedQuantity: Int = 0
    var rejectedQuantity: Int = 0
    var acceptedNote: String? = null
    var rejectedNote: String? = null

    init {
        batch?.run {
            acceptedQuantity = accepted?.quantity ?: 0
            rejectedQuantity = rejected?.quantity ?: 0
            acceptedNote = accepted?.note
            rejectedNote = rejected?.note
        }
    }

    /**
     * Stores the typed quantity for one side. It is not checked against the limit here: `isReady`
     * and `isQuantityOk` do that later.
     */
    fun setQuantity(accepted: Boolean, quantity: Int) {
        if (accepted) {
            acceptedQuantity = quantity
        } else {
            rejectedQuantity = quantity
        }
    }

    /**
     * With a null barcode the side's own list is returned, not a copy, so changes to it change
     * this view model's attachments. With a barcode, a new list holds only the attachments whose
     * barcode matches, ignoring case.
     */
    fun getAttachments(accepted: Boolean, barcode: String?): ArrayList<AttachmentIncoming> {
        return if (barcode == null) {
            if (accepted) acceptedAttachments else rejectedAttachments
        } else {
            ArrayList<AttachmentIncoming>().also { attachments ->
                (if (accepted) acceptedAttachments else rejectedAttachments)
                    .forEach {
                        if (it.barcode?.equals(barcode, true) == true) {
                            attachments.add(it)
                        }
                    }
            }
        }
    }

    /**
     * For serial products, only the attachments belonging to the first attachment's barcode are
     * replaced, so other serials keep theirs. An empty list changes nothing. For other product
     * types, the side's whole attachment list is replaced.
     */
    fun setAttachments(accepted: Boolean, attachments: ArrayList<AttachmentIncoming>) {
        if (CommonUtils.getProductManagementTypeEnum(product.managementType) == ProductTypeEnum.SERIAL_TYPE) {
            if (attachments.isEmpty()) {
                return
            }
            // The first element's barcode is taken to stand for the whole list. If it is null,
            // nothing is removed and the new attachments are simply added.
            val barcode = attachments[0].barcode
            if (barcode != null) {
                removeAttachmentsForBarcode(accepted, barcode)
            }
        } else {
            if (accepted) {
                acceptedAttachments.clear()
            } else {
                rejectedAttachments.clear()
            }
        }
        if (accepted) {
            acceptedAttachments.addAll(attachments)
        } else {
            rejectedAttachments.addAll(attachments)
        }
    }

    /**
     * The scanned code is looked up, and the result is accepted only if its location type suits
     * the side. A wrong type clears that side's location, so an earlier valid location does not
     * stay set.
     */
    fun checkLocation(accepted: Boolean, code: String) {
        callInteractor(interactor.getLocationByCode(code)) {
            val checkedCode = it.code
            if (isLocationCorrectType(accepted, it.locationTypeId)) {
                if (accepted) {
                    acceptedLocation = it
                    _onAcceptedLocationChecked.value = Event(checkedCode)
                } else {
                    rejectedLocation = it
                    _onRejectedLocationChecked.value = Event(checkedCode)
                }
            } else {
                if (accepted) {
                    acceptedLocation = null
                    _onAcceptedLocationErrorFromScan.value = Event(true)
                } else {
                    rejectedLocation = null
                    _onRejectedLocationErrorFromScan.value = Event(true)
                }
            }
        }
    }

    /**
     * Emitting an empty code tells the screen to clear the location field. `isReady` then treats
     * the side as having no location.
     */
    fun clearLocation(accepted: Boolean) {
        if (accepted) {
            acceptedLocation = null
            _onAcceptedLocationChecked.value = Event("")
        } else {
            rejectedLocation = null
            _onRejectedLocationChecked.value = Event("")
        }
    }

    /**
     * The type id is compared with enum ordinals. The accepted side allows reception or
     * cross-docking locations, plus storage or shop locations when direct storing is on. The
     * rejected side allows only return locations.
     */
    private fun isLocationCorrectType(accepted: Boolean, locationTypeId: Int): Boolean {
        return (accepted && (locationTypeId == LocationTypeEnum.RECEPTION_LOCATION_TYPE.ordinal || locationTypeId == LocationTypeEnum.CROSSDOCKING_LOCATION_TYPE.ordinal))
                || (accepted && isDirectStoringEnabled && (locationTypeId == LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal || locationTypeId == LocationTypeEnum.SHOP_LOCATION_TYPE.ordinal))
                || (!accepted && locationTypeId == LocationTypeEnum.RETURN_LOCATION_TYPE.ordinal)
    }

    /**
     * Serials are checked one scan at a time: against the allowed list first, then against stock,
     * then for duplicates within the chosen side.
     */
    fun checkSerialBarcode(accepted: Boolean, barcode: String) {
        if (allowedBatchesToQuantityAndIdContainsBatch(barcode) == false) {
            showScanErrorLayout()
            return
        }
        // The lookup gives a pair: the batch found for this product and serial, and its stock
        // records.
        callInteractor(interactor.getBatchAndStockForProduct(product.id, barcode)) {
            // A serial that already exists with any stock record above zero cannot be received
            // again. The scan error and a message are shown, and the early return stops the
            // barcode from being recorded.
            if (it.first.id != null && it.second.isNotEmpty()) {
                it.second.forEach { stock ->
                    if (stock.quantity > 0) {
                        showScanErrorLayout()
                        showError(R.string.serial_product_has_stock_error)
                        return@callInteractor
                    }
                }
            }
            if (accepted) {
                // Duplicates are checked only within the chosen side's map. A repeat scan emits
                // the exist error, and the map and count stay unchanged.
                if (acceptedBarcodes.containsKey(barcode)) {
                    _onAcceptedSerialExistError.value = Event(true)
                } else {
                    // The stored value is the existing batch id, or null. `saveBatches` uses it as
                    // the batch id when the barcode is not in the allowed list.
                    acceptedBarcodes[barcode] = it.first.id
                    _onAcceptedSerialChecked.value =
                        Event(AcceptedRejectedBatchesFragmentItem(barcode))
                    countSerialQuantity()
                }
            } else {
                if (rejectedBarcodes.containsKey(barcode)) {
                    _onRejectedSerialExistError.value = Event(true)
                } else {
                    rejectedBarcodes[barcode] = it.first.id
                    _onRejectedSerialChecked.value =
                        Event(AcceptedRejectedBatchesFragmentItem(barcode))
                    countSerialQuantity()
                }
            }
        }
    }

    /**
     * Removing a serial also drops its attachments on that side, matched without regard to case,
     * and recounts the serials. A barcode that is not in the map still clears matching
     * attachments.
     */
    fun removeItem(accepted: Boolean, barcode: String) {
        if (accepted) {
            acceptedBarcodes.remove(barcode)
        } else {
            rejectedBarcodes.remove(barcode)
        }
        removeAttachmentsForBarcode(accepted, barcode)
        countSerialQuantity()
    }

    /**
     * Counts both sides together. For example, 3 accepted and 2 rejected serials give 5.
     */
    private fun countSerialQuantity() {
        _serialQuantity.value = acceptedBarcodes.size + rejectedBarcodes.size
    }

    /**
     * Checks one side. A side with no location and no goods passes as unused. Goods without a
     * location, or a location without goods, fail with the matching error. Then, if reasons are
     * mandatory, a used side must have at least one reason code. Only the first failure is
     * reported.
     */
    fun isReady(accepted: Boolean): Boolean {
        val isLocationSet = if (accepted) {
            acceptedLocation != null
        } else {
            rejectedLocation != null
        }
        val productType = CommonUtils.getProductManagementTypeEnum(product.managementType)

        // For serial products, "goods" means scanned barcodes. In the other branch it means the
        // typed quantity. For example, an accepted side with a location and an empty serial list
        // raises the serials-empty error.
        if (productType == ProductTypeEnum.SERIAL_TYPE) {
            if (!isLocationSet) {
                if (accepted && acceptedBarcodes.size > 0) {
                    _onAcceptedLocationErrorFromCheck.value = Event(true)
                    return false
                } else if (!accepted && rejectedBarcodes.size > 0) {
                    _onRejectedLocationErrorFromCheck.value = Event(true)
                    return false
                }
            } else {
                if (accepted && acceptedBarcodes.size == 0) {
                    _onAcceptedSerialsListEmptyError.value = Event(true)
                    return false
                } else if (!accepted && rejectedBarcodes.size == 0) {
                    _onRejectedSerialsListEmptyError.value = Event(true)
                    return false
                }
            }
        } else {
            // Example: 5 accepted with no location raises the location error. A location set with
            // quantity 0 raises the quantity-empty error. No location and quantity 0 falls
            // through.
            if (!isLocationSet) {
                if (accepted && acceptedQuantity > 0) {
                    _onAcceptedLocationErrorFromCheck.value = Event(true)
                    return false
                } else if (!accepted && rejectedQuantity > 0) {
                    _onRejectedLocationErrorFromCheck.value = Event(true)
                    return false
                }
            } else {
                if (accepted && acceptedQuantity == 0) {
                    _onAcceptedQuantityEmptyError.value = Event(true)
                    return false
                } else if (!accepted && rejectedQuantity == 0) {
                    _onRejectedQuantityEmptyError.value = Event(true)
                    return false
                }
            }
        }

        // At most one of these can be true at a time, because each requires a different
        // `reasonsCaller` value. Which setting applies therefore depends on the screen that opened
        // this fragment.
        if (incomingReasonsMandatory() || returnReasonsMandatory() || purchaseOrderReturnTypeReasonsMandatory()) {
            if (productType == ProductTypeEnum.SERIAL_TYPE) {
                if (accepted && acceptedBarcodes.size > 0 && isLocationSet) {
                    // The test is `isEmpty() == true`, so a null reason list is not treated as
                    // empty and passes.
                    if (reasonSelectorImplementation.acceptedReasonCodes.value?.isEmpty() == true) {
                        _onAcceptedReasonsEmptyError.value = Event(true)
                        showError(R.string.mandatory_reason_error_not_set_message)
                        return false
                    }
                }
                if (!accepted && rejectedBarcodes.size > 0 && isLocationSet) {
                    if (reasonSelectorImplementation.rejectedReasonCodes.value?.isEmpty() == true) {
                        _onRejectedReasonsEmptyError.value = Event(true)
                        showError(R.string.mandatory_reason_error_not_set_message)
                        return false
                    }
                }
            } else {
                if (accepted && acceptedQuantity > 0 && isLocationSet) {
                    if (reasonSelectorImplementation.acceptedReasonCodes.value?.isEmpty() == true) {
                        _onAcceptedReasonsEmptyError.value = Event(true)
                        showError(R.string.mandatory_reason_error_not_set_message)
                        return false
                    }
                }
                if (!accepted && rejectedQuantity > 0 && isLocationSet) {
                    if (reasonSelectorImplementation.rejectedReasonCodes.value?.isEmpty() == true) {
                        _onRejectedReasonsEmptyError.value = Event(true)
                        showError(R.string.mandatory_reason_error_not_set_message)
                        return false
                    }
                }
            }
        }

        // Reached when the side is unused, or has a location and goods plus any required reason
        // codes.
        return true
    }

    /**
     * Compares the total over both sides with the requested quantity. Example: a limit of 10 with
     * 6 accepted and 5 rejected gives 11 and fails, while 6 and 4 passes. Serial products count
     * scanned barcodes instead of the typed quantities.
     */
    fun isQuantityOk(): Boolean {
        // A null limit (no key, or a stored value of zero or below) always passes.
        return requestedQty?.let {
            if (product.isTypeSerial()) {
                acceptedBarcodes.size + rejectedBarcodes.size <= it
            } else {
                acceptedQuantity + rejectedQuantity <= it
            }
        } ?: true
    }

    /**
     * Mandatory only when the setting has reason settings with mandatory reasons on, reason codes
     * are enabled, and the caller is a new incoming entry or the order-detail screen.
     */
    private fun incomingReasonsMandatory(): Boolean {
        return interactor.sessionHelper.getSetting(
            "incoming_goods_reasons"
        ).reasonsSettings.let {
            (it != null && it.mandatoryReasonsEnabled) && reasonCodesEnabled &&
                    (reasonsCaller == ReasonsCaller.NEW_INCOMING || reasonsCaller == ReasonsCaller.ORDER_DETAIL_FRAGMENT)
        }
    }

    /**
     * Same rule, but for returns: it uses the return setting and applies only to the RETURNS
     * caller.
     */
    private fun returnReasonsMandatory(): Boolean {
        return interactor.sessionHelper.getSetting(
            "return_incoming_goods_reasons"
        ).reasonsSettings.let {
            (it != null && it.mandatoryReasonsEnabled) && reasonCodesEnabled && reasonsCaller == ReasonsCaller.RETURNS
        }
    }

    /**
     * Same rule for purchase-order returns, using its own setting and the
     * ORDER_DETAIL_FRAGMENT_RETURN caller.
     */
    private fun purchaseOrderReturnTypeReasonsMandatory(): Boolean {
        return interactor.sessionHelper.getSetting(
            "return_purchase_orders_reasons"
        ).reasonsSettings.let {
            (it != null && it.mandatoryReasonsEnabled) && reasonCodesEnabled && reasonsCaller == ReasonsCaller.ORDER_DETAIL_FRAGMENT_RETURN
        }
    }

    /**
     * Builds the output for the product's type. For lot and plain products, one batch holds both
     * sides. For serial products, each barcode becomes its own batch. In every case, each selected
     * reason code is linked to the batch it belongs to.
     */
    fun saveBatches() {
        // All attachments on both sides are given the current batch number as their barcode. This
        // rewrites any serial barcodes the attachments had.
        batchNumber.value?.let { barcode ->
            acceptedAttachments.forEach { it.barcode = barcode }
            rejectedAttachments.forEach { it.barcode = barcode }
        }

        // With no date set, the expiration defaults to twenty years from now, formatted the same
        // way as dates that were picked.
        val date = _batchDate.value ?: Calendar.getInstance().also {
            it.add(Calendar.YEAR, 20)
        }.let {
            CommonUtils.formatDate(it)
        }

        val accepted = ArrayList<ReasonCodeToProductAndBatch>()
        val rejected = ArrayList<ReasonCodeToProductAndBatch>()
        val batches = ArrayList<Batch>()

        // The lot path needs a batch number. The `!!` throws if none has been set, so the number
        // must be entered or scanned before saving.
        if (product.isTypeLot()) {
            val number = _batchNumber.value!!
            val batch = Batch(product.managementType, product.id, number, date).apply {
                // An id from the allowed list takes priority. Otherwise the id found by lookup or
                // taken from the passed batch is used, and it may be null for a new lot.
                id = if (allowedBatchesToQuantityAndIdContainsBatch(number) == true) {
                    allowedBatchesToQuantityAndId?.find { it.batchNumber == number }?.batchId
                } else {
                    foundBatchId
                }

                // A side gets a state only when its location is set, so a side with no location is
                // left out of the batch even if a quantity was typed.
                if (acceptedLocation != null) {
                    this.accepted = BatchState(
                        acceptedQuantity,
                        acceptedLocation,
                        CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED),
                        acceptedNote
                    )
                }
                if (rejectedLocation != null) {
                    this.rejected = BatchState(
                        rejectedQuantity,
                        rejectedLocation,
                        CommonUtils.getBatchStateString(IncomingBatchType.REJECTED),
                        rejectedNote
                    )
                }
            }
            // A batch with neither side set is not saved. Reason codes are still mapped below
            // using its id and number.
            if (batch.accepted != null || batch.rejected != null) {
                batches.add(batch)
            }
            // Each selected accepted reason code becomes one link row carrying the product, this
            // batch's id and number, and the order line.
            accepted.addAll(
                acceptedReasonCodes.value.orEmpty().map {
                    ReasonCodeToProductAndBatch(
                        it.id,
                        it.name,
                        it.code,
                        it.internalReason,
                        product.id,
                        batch.id,
                        batch.number,
                        lineOrderId
                    )
                }
            )
            rejected.addAll(
                rejectedReasonCodes.value.orEmpty().map {
                    ReasonCodeToProductAndBatch(
                        it.id,
                        it.name,
                        it.code,
                        it.internalReason,
                        product.id,
                        batch.id,
                        batch.number,
                        lineOrderId
                    )
                }
            )
        } else if (product.isTypeSerial()) {
            // Each accepted serial becomes its own batch with a quantity of 1 and no expiration
            // date. For example, three accepted serials give three batches and three sets of
            // reason links.
            acceptedBarcodes.forEach { (barcode, id) ->
                val batch = Batch(product.managementType, product.id, barcode).apply {
                    // As on the lot path, an allowed-list id wins. Otherwise the id recorded at
                    // scan time is used.
                    this.id = if (allowedBatchesToQuantityAndIdContainsBatch(barcode) == true) {
                        allowedBatchesToQuantityAndId?.find { it.batchNumber == barcode }?.batchId
                    } else {
                        id
                    }

                    if (acceptedLocation != null) {
                        this.accepted = BatchState(
                            1,
                            acceptedLocation,
                            CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED),
                            acceptedNote
                        )
                    }
                }
                // Without an accepted location, no batch is built and no reason links are added
                // for this serial.
                if (batch.accepted != null) {
                    batches.add(batch)
                    accepted.addAll(
                        acceptedReasonCodes.value.orEmpty().map {
                            ReasonCodeToProductAndBatch(
                                it.id,
                                it.name,
                                it.code,
                                it.internalReason,
                                product.id,
                                batch.id,
                                batch.number,
                                lineOrderId
                            )
                        }
                    )
                }
            }
            // Rejected serials take their id from the allowed list, or else from the id recorded
            // when the serial was scanned.
            rejectedBarcodes.forEach { (barcode, id) ->
                val batch = Batch(product.managementType, product.id, barcode).apply {
                    this.id = if (allowedBatchesToQuantityAndIdContainsBatch(barcode) == true) {
                        allowedBatchesToQuantityAndId?.find { it.batchNumber == barcode }?.batchId
                    } else {
                        id
                    }

                    if (rejectedLocation != null) {
                        this.rejected = BatchState(
                            1,
                            rejectedLocation,
                            CommonUtils.getBatchStateString(IncomingBatchType.REJECTED),
                            rejectedNote
                        )
                    }
                }
                if (batch.rejected != null) {
                    batches.add(batch)
                    rejected.addAll(
                        rejectedReasonCodes.value.orEmpty().map {
                            ReasonCodeToProductAndBatch(
                                it.id,
                                it.name,
                                it.code,
                                it.internalReason,
                                product.id,
                                batch.id,
                                batch.number,
                                lineOrderId
                            )
                        }
                    )
                }
            }
        } else {
            // Plain products get one batch with no number and no id assignment on this path.
            val batch = Batch(product.managementType, product.id, null, date).apply {
                if (acceptedLocation != null) {
                    this.accepted = BatchState(
                        acceptedQuantity,
                        acceptedLocation,
                        CommonUtils.getBatchStateString(IncomingBatchType.ACCEPTED),
                        acceptedNote
                    )
                }
                if (rejectedLocation != null) {
                    this.rejected = BatchState(
                        rejectedQuantity,
                        rejectedLocation,
                        CommonUtils.getBatchStateString(IncomingBatchType.REJECTED),
                        rejectedNote
                    )
                }
            }
            // The check matches the lot path: a batch is kept only if at least one side has a
            // location, while its reason links are built either way.
            if (batch.accepted != null || batch.rejected != null) {
                batches.add(batch)
            }
            accepted.addAll(
                acceptedReasonCodes.value.orEmpty().map {
                    ReasonCodeToProductAndBatch(
                        it.id,
                        it.name,
                        it.code,
                        it.internalReason,
                        product.id,
                        batch.id,
                        batch.number,
                        lineOrderId
                    )
                }
            )
            rejected.addAll(
                rejectedReasonCodes.value.orEmpty().map {
                    ReasonCodeToProductAndBatch(
                        it.id,
                        it.name,
                        it.code,
                        it.internalReason,
                        product.id,
                        batch.id,
                        batch.number,
                        lineOrderId
                    )
                }
            )
        }

        // The attachment lists are sent as the live lists held here, after their barcodes were
        // rewritten above.
        _onBatchesCreated.value = Event(
            OnBatchesCreatedData(
                batches,
                acceptedAttachments,
                rejectedAttachments,
                accepted,
                rejected
            )
        )
    }

    /**
     * Each call asks for a suggestion that skips every location suggested before, and keeps only
     * the first result.
     */
    fun checkSuggestedStorageLocation() {
        callInteractor(interactor.getSuggestedStorageLocation(product.id, ignoredLocationIds)) {
            // An empty result emits an empty hint, which also shows the not-found message.
            if (it.isEmpty()) {
                processSuggestedStorageLocation("")
            } else {
                val location = it[0]
                // Guards against adding the same id twice to the ignore list.
                if (!ignoredLocationIds.contains(location.id)) {
                    ignoredLocationIds.add(location.id)
                }
                processSuggestedStorageLocation(location.code)
            }
        }
    }

    /**
     * Also callable from outside, with `showError` set to false to set or clear the hint silently.
     */
    fun processSuggestedStorageLocation(locationCode: String, showError: Boolean = true) {
        _onSuggestedStorageLocationSetHint.value = Event(locationCode)
        // The message is shown only for an empty code, and only when `showError` is true.
        if (locationCode.isEmpty() && showError) {
            showError(R.string.suggested_storage_location_not_found)
        }
    }

    /**
     * Removes matches from the list itself, comparing barcodes without regard to case. Attachments
     * with a null barcode are never removed.
     */
    private fun removeAttachmentsForBarcode(accepted: Boolean, barcode: String) {
        (if (accepted) acceptedAttachments else rejectedAttachments).apply {
            // The explicit iterator is needed because calling `remove` on the list inside a
            // for-each would throw ConcurrentModificationException.
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val attachment = iterator.next()
                if (attachment.barcode?.equals(barcode, true) == true) {
                    iterator.remove()
                }
            }
        }
    }

}
