/*
 * Checks a licence plate and asks the server to create a truck load for it. It then hands the new
 * load's id to the fragment as an Event.
 */
package co.peldario.wms.ui.audit.loadtruck.addtruck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.R
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class AddTruckFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    addTruckFragmentInteractor: AddTruckFragmentInteractor
) : BaseViewModel<AddTruckFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    addTruckFragmentInteractor
) {

    private val _onTruckCreated = MutableLiveData<Event<Int>>()
    /** The id of the truck load the server created. */
    val onTruckCreated: LiveData<Event<Int>> get() = _onTruckCreated

    fun createTruck(licencePlate: String) {
        // A blank plate such as "   " never reaches the server; a message is shown instead.
        if (licencePlate.isBlank()) {
            showMessage(R.string.truck_licence_plate_missing)
            return
        }
        // Only the trimmed plate is sent, so " AB12 " goes out as "AB12".
        callInteractor(interactor.createLoadedShippingBoxOrder(licencePlate.trim())) {
            // Only the id of the answer is kept, wrapped in an Event for the fragment's
            // navigation.
            _onTruckCreated.value = Event(it.id)
        }
    }
}
