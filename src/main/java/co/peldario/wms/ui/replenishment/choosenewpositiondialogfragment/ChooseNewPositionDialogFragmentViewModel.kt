/*
 * Loads the empty locations once at creation and checks each scanned code through the interactor.
 * A valid scan replaces selectedLocation. An invalid one only emits locationError, so an earlier
 * selection stays.
 */
package co.peldario.wms.ui.replenishment.choosenewpositiondialogfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A new position for a movement item: the empty storage locations are suggested, the scanned one
 * is chosen (not the current one; an inactive one only when allowNotAvailableLocations).
 */
@HiltViewModel
class ChooseNewPositionDialogFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    chooseNewPositionDialogFragmentInteractor: ChooseNewPositionDialogFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ChooseNewPositionDialogFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    chooseNewPositionDialogFragmentInteractor
) {
    /**
     * product and location are required, and a missing one throws on creation.
     */
    val product: Product = savedStateHandle["product"]!!
    private val location: Location = savedStateHandle["location"]!!
    /**
     * When the argument is absent, inactive locations are refused.
     */
    private val allowNotAvailableLocations: Boolean = savedStateHandle["allowNotAvailableLocations"] ?: false

    private val _emptyLocations = MutableLiveData<List<Location>>()
    val emptyLocations: LiveData<List<Location>> get() = _emptyLocations

    private val _selectedLocation = MutableLiveData<Location>()
    val selectedLocation: LiveData<Location> get() = _selectedLocation

    private val _locationError = MutableLiveData<Event<String>>()
    val locationError: LiveData<Event<String>> get() = _locationError

    init {
        callInteractor(interactor.getEmptyLocations()) { _emptyLocations.value = it }
    }

    fun checkLocation(barcode: String) {
        callInteractor(interactor.getLocation(barcode)) {
            // Three cases are rejected: id 0 (no such location), the item's current location, and
            // an inactive one unless it is allowed. For example, with a current location id of 12,
            // a scan resolving to id 12 emits the barcode as an error, while an active id 15 is
            // selected.
            if (it.id == 0 || it.id == location.id || (!it.active && !allowNotAvailableLocations)) {
                _locationError.value = Event(barcode)
            } else {
                _selectedLocation.value = it
            }
        }
    }
}
