/*
 * Checks a scanned barcode against warehouse locations and reports each outcome as a LiveData
 * event: either an accepted Location or an array of match flags. If the navigation arguments
 * include an expected location, checkLocation compares the scan with it locally. Otherwise it
 * looks the code up through the interactor and applies an acceptance rule chosen by
 * selectLocationCaller. Suggested storage locations share the ignoredLocationIds list across
 * calls, so each request sends back the suggestions already given. Two session settings, direct
 * storing and stock-correction validation, change which location types are accepted.
 */
package co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.picking.RouteItem
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectLocationFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectLocationFragmentInteractor: SelectLocationFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectLocationFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    selectLocationFragmentInteractor
) {

    /**
     * Identifies the screen that opened the selector. checkLocationFromServer picks its acceptance
     * rule from this value, and callers without their own branch there accept any location the
     * server returns.
     */
    enum class SelectLocationCaller {
        HOME_PACKING,
        NEW_INCOMING,
        INCOMING_ORDER_DETAL_TURBO_SCAN,
        INCOMING_ORDER_DETAL_FAST_INCOMING,
        PICKING,
        COUNTING,
        TURBO_LABEL_PICKING,
        MANUAL_MOVEMENT,
        MOVEMENT,
        MOVEMENT_KITTING_SKIP_STORE,
        ADD_REMOVE_STOCK,
        REMOVE_ALL_STOCK_FROM_POSITION,
        MANUAL_MOVEMENT_TURBO_STORE,
        MANUAL_MOVEMENT_STORE_ALL,
        MANUAL_MOVEMENT_TURBO_COLLECT,
        CART_PICKING,
        MOVEMENT_STORE_ALL,

        INCOMING_ORDER_LOADING_UNITS,

        HOME_LOADING_UNIT_TASKS
    }

    //constants
    companion object {
        /**
         * Location type id whose codes are split on dashes and compared part by part; every other
         * type is compared as one whole string.
         */
        private const val LOCATION_CODE_TYPE_WITH_DASHES = 2
        private const val PICKING_SERIAL_LOCATION_DIVIDER = "-"
        /**
         * A dashed code must split into exactly this many parts. Dashed validation results hold
         * this many part flags plus one overall flag at index 0.
         */
        private const val PICKING_SERIAL_LOCATION_COMPONENTS_COUNT = 6
    }

    //live data
    private val _locationSelected = MutableLiveData<Event<Location>>()
    val locationSelected: LiveData<Event<Location>>
        get() = _locationSelected

    /**
     * Each event carries the flags from validateLocationCodes or emtpyFalseValidationResult: index
     * 0 is the overall result and later indices mark which code parts matched.
     */
    private val _locationError = MutableLiveData<Event<BooleanArray>>()
    val locationError: LiveData<Event<BooleanArray>>
        get() = _locationError

    //additional parameters
    private val allowNotAvailableLocations: Boolean =
        savedStateHandle["allowNotAvailableLocations"] ?: false

    /**
     * When present, the scan is checked against this location locally instead of on the server.
     * The caller argument uses a non-null cast, so if that argument is missing the view model
     * throws while it is being created.
     */
    val location = savedStateHandle.get<Any>("location") as Location?
    val selectLocationCaller = savedStateHandle.get<Any>("selectLocationCaller") as SelectLocationCaller

    /**
     * Without a product, checkSuggestedStorageLocation does nothing.
     */
    val product: Product? = savedStateHandle["product"]

    val routeItem =
        savedStateHandle.get<Any>("routeItem") as RouteItem?

    val replenishmentOrderItemIds =
        savedStateHandle.get<IntArray>("replenishmentOrderItemIds")?.toList()
            ?: emptyList<Int>()

    //functions
    fun checkLocation(barcode: String) {
        if (location != null) {
            // Both codes are split using the expected location's type, so the scan is judged by
            // that layout. For example, expected "A-1-2-3-4-5" against scanned "A-1-2-3-4-9" gives
            // [false, true, true, true, true, true, false].
            val res = validateLocationCodes(
                splitLocationCode(barcode, location.locationTypeId),
                splitLocationCode(location.code, location.locationTypeId),
                location.locationTypeId
            )

            // Acceptance needs an exact string match. The part flags in res are published only
            // when the match fails, so the view can show which parts differ.
            if (location.code == barcode) {
                _locationSelected.value = Event(location)
            } else {
                setLocationCheckError(res)
            }
        } else {
            // With no expected location, the server decides whether the code exists and what type
            // it has.
            checkLocationFromServer(barcode)
        }
    }

    /**
     * Live data for on suggested storage location
     */
    private val _onSuggestedStorageLocation: MutableLiveData<Event<Location>> = MutableLiveData()
    val onSuggestedStorageLocation: LiveData<Event<Location>> = _onSuggestedStorageLocation

    /**
     * Ignored location ids when trying to get suggested locations
     */
    private val ignoredLocationIds: ArrayList<Int> = ArrayList()

    /**
     * Get the storage locations that are suitable for the product
     */
    fun checkSuggestedStorageLocation() {
        // The current ignored list goes with each request, and the first location returned is the
        // one published.
        product?.let { product ->
            callInteractor(
                interactor.getSuggestedStorageLocation(
                    productId = product.id,
                    ignoredLocationIds = ignoredLocationIds
                ),
                consumer = { locations: List<Location> ->
                    _onSuggestedStorageLocation.value = when {
                        // Event(null) signals that no suitable location was returned.
                        locations.isEmpty() -> Event(null)
                        else -> {
                            val location = locations.first()
                            // Recording the id lists it as ignored on the next call, so repeated
                            // calls step through suggestions one at a time. The contains check
                            // keeps duplicates out of the list.
                            if (!ignoredLocationIds.contains(location.id)) {
                                ignoredLocationIds.add(location.id)
                            }
                            Event(location)
                        }
                    }
                })
        }
    }

    /**
     * Unavailable locations are included only when the allowNotAvailableLocations argument is set.
     * The consumer then applies the rule for selectLocationCaller to the returned location.
     */
    private fun checkLocationFromServer(barcode: String) {
        callInteractor(
            interactor.getLocation(
                locationCode = barcode,
                all = allowNotAvailableLocations
            ),
            consumer = { location: Location ->
                if (selectLocationCaller == SelectLocationCaller.NEW_INCOMING || selectLocationCaller == SelectLocationCaller.INCOMING_ORDER_DETAL_TURBO_SCAN) {
                    // New incoming and turbo scan accept reception and crossdocking locations,
                    // plus storage and shop locations when direct storing is enabled.
                    if (location.code == barcode && isLocationIncomingCorrectType(location.locationTypeId)) {
                        _locationSelected.value = Event(location)
                    } else {
                        // Errors from server-side checks always carry seven false flags, whatever
                        // the location type.
                        setLocationCheckError(emtpyFalseValidationResult())
                    }
                } else if (selectLocationCaller == SelectLocationCaller.MANUAL_MOVEMENT) {
                    // Manual movement accepts any location type except packing.
                    if(location.code == barcode && location.locationTypeId != LocationTypeEnum.PACKING_LOCATION_TYPE.ordinal) {
                        _locationSelected.value = Event(location)
                    } else {
                        setLocationCheckError(emtpyFalseValidationResult())
                    }
                } else if (selectLocationCaller == SelectLocationCaller.INCOMING_ORDER_DETAL_FAST_INCOMING
                    || selectLocationCaller == SelectLocationCaller.INCOMING_ORDER_LOADING_UNITS
                ) {
                    // Unlike the incoming rule above, crossdocking is not accepted here. Because
                    // && binds tighter than ||, the direct storing setting gates only the storage
                    // and shop types.
                    if (location.code == barcode && (location.locationTypeId == LocationTypeEnum.RECEPTION_LOCATION_TYPE.ordinal
                            || isDirectStoringEnabled && (location.locationTypeId == LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal || location.locationTypeId == LocationTypeEnum.SHOP_LOCATION_TYPE.ordinal))
                    ) {
                        _locationSelected.value = Event(location)
                    } else {
                        setLocationCheckError(emtpyFalseValidationResult())
                    }
                } else if (selectLocationCaller == SelectLocationCaller.ADD_REMOVE_STOCK || selectLocationCaller == SelectLocationCaller.REMOVE_ALL_STOCK_FROM_POSITION) {
                    if (location.code == barcode) {
                        if (isLocationStockCorrectionCorrectType(location.locationTypeId)) {
                            _locationSelected.value = Event(location)
                        } else {
                            setLocationCheckError(emtpyFalseValidationResult())
                            // A wrong type also shows the audit message, while a code mismatch
                            // only sets the error flags.
                            showMessage(R.string.audit_wrong_location_type)
                        }
                    } else {
                        setLocationCheckError(emtpyFalseValidationResult())
                    }
                } else if (selectLocationCaller == SelectLocationCaller.HOME_LOADING_UNIT_TASKS) {

                    // This branch does not compare the code with the barcode. A positive id and a
                    // packing or kitting type are enough, and failures go to showScanErrorLayout
                    // instead of locationError.
                    if (location.id > 0 && (location.locationTypeId == LocationTypeEnum.PACKING_LOCATION_TYPE.ordinal
                                || location.locationTypeId == LocationTypeEnum.KITTING_LOCATION_TYPE.ordinal)
                    ) {
                        _locationSelected.value = Event(location)
                    } else {
                        showScanErrorLayout()
                    }

                } else if (selectLocationCaller == SelectLocationCaller.MANUAL_MOVEMENT_TURBO_STORE
                    || selectLocationCaller == SelectLocationCaller.MANUAL_MOVEMENT_TURBO_COLLECT) {
                    // Turbo store and turbo collect only require the code to match; there is no
                    // type check.
                    if (location.code == barcode) {
                        _locationSelected.value = Event(location)
                    } else {
                        setLocationCheckError(emtpyFalseValidationResult())
                    }
                } else {
                    // Every other caller accepts the returned location as is, without comparing
                    // its code.
                    _locationSelected.value = Event(location)
                }
            }
        )
    }

    /**
     * Read from the session on every access, unlike isDirectStoringEnabled, which is read once
     * during construction.
     */
    private val ignoreStockCorrectionValidation: Boolean
        get() = interactor.sessionHelper.getSetting("ignore_stock_correction_validation").isEnabled()

    private fun setLocationCheckError(validationResult: BooleanArray) {
        _locationError.value = Event(validationResult)
    }

    /**
     * Evaluated once while the view model is built, so a later change to the setting does not
     * affect this instance.
     */
    private val isDirectStoringEnabled: Boolean =
        interactor.sessionHelper.getSetting("direct_storing_enabled").isEnabled()

    /**
     * Type ids are compared with LocationTypeEnum ordinals, so the enum constants must stay in the
     * same order as the ids carried by Location.
     */
    private fun isLocationIncomingCorrectType(locationTypeId: Int): Boolean {
        return (locationTypeId == LocationTypeEnum.RECEPTION_LOCATION_TYPE.ordinal
                || locationTypeId == LocationTypeEnum.CROSSDOCKING_LOCATION_TYPE.ordinal || isDirectStoringEnabled && (locationTypeId == LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal || locationTypeId == LocationTypeEnum.SHOP_LOCATION_TYPE.ordinal))
    }

    private fun isLocationStockCorrectionCorrectType(locationTypeId: Int): Boolean {
        // With the ignore setting on, reception locations drop out of the accepted set. Storage,
        // return, shop and crossdocking locations are accepted either way.
        return if (ignoreStockCorrectionValidation) {
            (locationTypeId == LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.RETURN_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.SHOP_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.CROSSDOCKING_LOCATION_TYPE.ordinal)
        } else {
            (locationTypeId == LocationTypeEnum.STORAGE_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.RETURN_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.SHOP_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.RECEPTION_LOCATION_TYPE.ordinal
                    || locationTypeId == LocationTypeEnum.CROSSDOCKING_LOCATION_TYPE.ordinal)
        }
    }

    /**
     * For the dashed type, returns six parts, or an empty array when the code has no dash or a
     * different part count. For any other type, returns a one-element array holding the whole
     * code.
     */
    private fun splitLocationCode(code: String, locationTypeId: Int): Array<String> {
        var res = emptyArray<String>()
        if (locationTypeId == LOCATION_CODE_TYPE_WITH_DASHES) {
            if (code.contains(PICKING_SERIAL_LOCATION_DIVIDER)) {
                res = code.split(PICKING_SERIAL_LOCATION_DIVIDER).toTypedArray()
                if (res.size != PICKING_SERIAL_LOCATION_COMPONENTS_COUNT) {
                    res = emptyArray()
                }
            }

        } else {
            res = arrayOf<String?>(code).requireNoNulls()
            res[0] = code
        }
        return res
    }

    private fun validateLocationCodes(
        code1: Array<String>?,
        code2: Array<String>?,
        locationTypeId: Int
    ): BooleanArray {
        val result: BooleanArray
        var overall = true

        if (locationTypeId == LOCATION_CODE_TYPE_WITH_DASHES) {
            result = BooleanArray(PICKING_SERIAL_LOCATION_COMPONENTS_COUNT + 1)
            // An empty split, for example from "A-1-2" or a code with no dash, fails this size
            // check and leaves every flag false.
            if (code1 != null && code2 != null && code1.size == PICKING_SERIAL_LOCATION_COMPONENTS_COUNT && code2.size == PICKING_SERIAL_LOCATION_COMPONENTS_COUNT) {
                for (i in 0 until PICKING_SERIAL_LOCATION_COMPONENTS_COUNT) {
                    // Flag i + 1 records whether part i matches. A single mismatch clears the
                    // overall flag while the other part flags stay accurate.
                    result[i + 1] = code1[i] == code2[i]
                    if (!result[i + 1]) overall = false
                }
            } else {
                overall = false
            }
        } else {
            result = BooleanArray(1)
            // Non-dashed codes yield a single overall flag from comparing the whole strings.
            overall = !(code1 == null || code2 == null || code1[0] != code2[0])
        }
        result[0] = overall

        return result
    }

    /**
     * Has the seven-element dashed shape even for non-dashed location types, so the array size
     * does not reveal which type was checked.
     */
    private fun emtpyFalseValidationResult(): BooleanArray {
        val result: BooleanArray = BooleanArray(PICKING_SERIAL_LOCATION_COMPONENTS_COUNT + 1)
        for (i in result.indices) {
            result[i] = false
        }
        return result
    }
}
