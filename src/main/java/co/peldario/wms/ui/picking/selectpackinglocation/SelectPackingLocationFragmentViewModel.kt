/*
 * Drives the select packing location screen in three steps. On creation it loads all locations
 * once, keeps those the caller may use, and publishes them as list rows. Each scan looks its code
 * up in that kept list and publishes the matched id. finish then emits the scanned location. A
 * scan that arrives before the load has finished finds nothing, because locations starts empty.
 */
package co.peldario.wms.ui.picking.selectpackinglocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment.SelectPackingLocationFragmentCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Lists the locations a finished picking may go to, for the caller: the sales order overview asks
 * for packing or for shipping locations only; turbo label picking offers shipping locations only
 * when allowShippingLocation. A scanned code selects its row; Ready hands the location back.
 */
@HiltViewModel
class SelectPackingLocationFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectPackingLocationFragmentInteractor: SelectPackingLocationFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectPackingLocationFragmentInteractor>(schedulerProvider, compositeDisposable, selectPackingLocationFragmentInteractor) {

    /**
     * The caller arrives as an ordinal Int and is turned back into the enum. A missing key fails
     * the !!, and an ordinal out of range throws.
     */
    val packingLocationCaller: SelectPackingLocationFragmentCaller =
        SelectPackingLocationFragmentCaller.values()[savedStateHandle.get<Int>("selectPackingLocationFragmentCaller")!!]
    val fromFinishEarly: Boolean = savedStateHandle.get<Boolean>("fromFinishEarly") ?: false
    val fulfillmentOrderNotes: String? = savedStateHandle.get<String>("fulfillmentOrderNotes")
    /**
     * Read only when the caller is TURBO_LABEL_PACKING.
     */
    private val allowShippingLocation: Boolean = savedStateHandle.get<Boolean>("allowShippingLocation") ?: false

    private var locations = listOf<Location>()
    /**
     * Set by each scan. A code that matches nothing clears it, so finish then emits nothing.
     */
    private var selectedLocation: Location? = null

    private val _onLocationsResult = MutableLiveData<List<SimpleFastAdapterItem>>()
    val onLocationsResult: LiveData<List<SimpleFastAdapterItem>> get() = _onLocationsResult
    // the selected location's id, null when the scanned code is none of the list
    private val _selectLocation = MutableLiveData<Int?>()
    val selectLocation: LiveData<Int?> get() = _selectLocation
    // the chosen location, and whether the picking finishes early
    private val _finish = MutableLiveData<Event<Pair<Location, Boolean>>>()
    val finish: LiveData<Event<Pair<Location, Boolean>>> get() = _finish

    init {
        callInteractor(interactor.getPackingLocations()) { all ->
            locations = all.filter { location ->
                val shipping = location.locationTypeId == LocationTypeEnum.SHIPPING_LOCATION_TYPE.ordinal
                when (packingLocationCaller) {
                    SelectPackingLocationFragmentCaller.TURBO_LABEL_BATCH_PACKING_SHIPPING_LOCATIONS -> shipping
                    SelectPackingLocationFragmentCaller.TURBO_LABEL_BATCH_PACKING -> !shipping
                    // Example: for TURBO_LABEL_PACKING a shipping location is dropped when
                    // allowShippingLocation is false and kept when it is true. Non-shipping
                    // locations are kept either way.
                    SelectPackingLocationFragmentCaller.TURBO_LABEL_PACKING -> !shipping || allowShippingLocation
                    else -> true
                }
            }
            // Each row carries the location's id and code, the same id selectLocation later
            // publishes for a match.
            _onLocationsResult.value = locations.map { SimpleFastAdapterItem(SimpleFastAdapterItemData(it.id, it.code)) }
        }
    }

    fun searchLocation(barcode: String) {
        // The match ignores case and the first match wins: scanning pack-a selects PACK-A.
        selectedLocation = locations.firstOrNull { it.code.equals(barcode, ignoreCase = true) }
        _selectLocation.value = selectedLocation?.id
    }

    fun finish() {
        selectedLocation?.let { _finish.value = Event(Pair(it, fromFinishEarly)) }
    }
}
