/*
 * Holds the location accepted for a return by box and saves the incoming good the screen hands it.
 * Scanned codes are looked up on the server. Only a location with a positive id and the return
 * type is kept, and an unsuitable scan leaves the earlier one in place.
 */
package co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentInteractor
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The return location of a return by box (only a return location), then the save of the return. */
@HiltViewModel
class ReturnByBoxSelectLocationViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    interactor: ReturnByBoxFragmentInteractor
) : BaseViewModel<ReturnByBoxFragmentInteractor>(schedulerProvider, compositeDisposable, interactor) {

    private val _location = MutableLiveData<Location>()
    val location: LiveData<Location> get() = _location
    private val _onSaved = MutableLiveData<Event<Boolean>>()
    val onSaved: LiveData<Event<Boolean>> get() = _onSaved

    fun onLocationScanned(barcode: String) {
        // The type id is compared with the enum constant's ordinal, so reordering LocationTypeEnum
        // changes which type is accepted.
        callInteractor(interactor.getLocationByCode(barcode)) { location ->
            if (location.id > 0 && location.locationTypeId == LocationTypeEnum.RETURN_LOCATION_TYPE.ordinal) _location.value = location
            else showError(R.string.return_location_error)
        }
    }

    fun save(incomingGood: IncomingGoodOutgoing) {
        // Errors are reported under SAVE_INCOMING_GOODS. onSaved fires only on success, so a
        // failed save leaves the screen open.
        callInteractor(interactor.createIncomingGood(incomingGood), ErrorHandlerCaller.SAVE_INCOMING_GOODS) {
            _onSaved.value = Event(true)
        }
    }
}
