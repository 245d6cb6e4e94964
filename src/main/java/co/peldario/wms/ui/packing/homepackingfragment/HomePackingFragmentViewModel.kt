/*
 * Backs the packing home screen by loading packing tasks through the interactor in one of three
 * modes (cart box barcode, packing location or paged list). It caches the results as (packing,
 * location, cart boxes) triples and publishes results and navigation requests as one-shot Event
 * LiveData. loadTasks picks the mode from the two filter fields, and every load path ends in
 * processPackingTasks, which updates the cache, toggles the filter button and may redirect to a
 * location dialog. Finishing, selecting and accepting all end in loadTasks, so lookups by packing
 * id depend on the cache holding that packing from an earlier load.
 */
package co.peldario.wms.ui.packing.homepackingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.peldario.wms.R
import co.peldario.wms.data.network.model.cartbox.CartBox
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.PackingHomeModel
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LocationTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomePackingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    homePackingFragmentInteractor: HomePackingFragmentInteractor
) :
    BaseViewModel<HomePackingFragmentInteractor>(
        schedulerProvider, compositeDisposable, homePackingFragmentInteractor
    ) {

    var filteredLocation: Location? = null
    /**
     * Takes precedence over filteredLocation in loadTasks and is reset to null once its load
     * completes, so it applies to a single load.
     */
    var filteredCartBox: String? = null

    /**
     * Emitted instead of a list when the first page holds exactly one task whose state is taken or
     * ended, ignoring case.
     */
    private val _onPackingAccepted = MutableLiveData<Event<PackingHomeModel>>()
    val onPackingAccepted: LiveData<Event<PackingHomeModel>> get() = _onPackingAccepted

    private val _showFilterPackingBtn = MutableLiveData<Event<Boolean>>()
    val showFilterPackingBtn: LiveData<Event<Boolean>> get() = _showFilterPackingBtn

    private val _openSelectPackingLocation = MutableLiveData<Event<Location>>()
    val openSelectPackingLocation: LiveData<Event<Location>> get() = _openSelectPackingLocation

    private val _displayProcessPackingsForLocationDialog = MutableLiveData<Event<Location>>()
    val displayProcessPackingsForLocationDialog: LiveData<Event<Location>> get() = _displayProcessPackingsForLocationDialog

    private val _displayAcceptPackingsForLocationDialog = MutableLiveData<Event<Location>>()
    val displayAcceptPackingsForLocationDialog: LiveData<Event<Location>> get() = _displayAcceptPackingsForLocationDialog

    private val _noQueuedPackingsForPosition = MutableLiveData<Event<Location>>()
    val noQueuedPackingsForPosition: LiveData<Event<Location>> get() = _noQueuedPackingsForPosition

    /**
     * Not wrapped in Event, so a new observer receives the last list again; it is assigned the
     * cache instance itself, so later cache changes show through it.
     */
    private val _onPackingsLoaded =
        MutableLiveData<List<Triple<PackingHomeModel, Location, List<CartBox>>>>()
    val onPackingsLoaded: LiveData<List<Triple<PackingHomeModel, Location, List<CartBox>>>> get() = _onPackingsLoaded

    private val _openMultiplePackingsOnSameLocation = MutableLiveData<Event<ArrayList<PackingHomeModel>>>()
    val openMultiplePackingsOnSameLocation: LiveData<Event<ArrayList<PackingHomeModel>>> get() = _openMultiplePackingsOnSameLocation

    private val _onSelectLocationOrCart = MutableLiveData<Event<Pair<PackingHomeModel, Boolean>>>()
    val onSelectLocationOrCart: LiveData<Event<Pair<PackingHomeModel, Boolean>>> get() = _onSelectLocationOrCart

    private val _onPackingForCartBoxFound = MutableLiveData<Event<Triple<PackingHomeModel, String, Boolean>>>()
    val onPackingForCartBoxFound: LiveData<Event<Triple<PackingHomeModel, String, Boolean>>> get() = _onPackingForCartBoxFound

    private val _openAcceleratedLabelPrint = MutableLiveData<Event<Pair<ArrayList<PackingHomeModel>, String>>>()
    val openAcceleratedLabelPrint: LiveData<Event<Pair<ArrayList<PackingHomeModel>, String>>> get() = _openAcceleratedLabelPrint

    /**
     * Cleared on a first page and on every filtered load, and appended to on later pages, so
     * paging accumulates all pages loaded so far.
     */
    private val mPackingLoactionPairs: ArrayList<Triple<PackingHomeModel, Location, List<CartBox>>>

    var ignoreMultiplePackingsFromOneLocation: Boolean

    /**
     * The first unfiltered page is requested as soon as the view model is created.
     */
    init {
        mPackingLoactionPairs = ArrayList()
        ignoreMultiplePackingsFromOneLocation = false
        loadTasks()
    }

    val tplEnabled: Boolean
        get() = interactor.sessionHelper.getSetting("3pl_enabled").isEnabled()

    val splitOrdersIntoFulfillmentsEnabled: Boolean
        get() = interactor.sessionHelper.getSetting(
            "split_orders_into_fulfillments_criteria_enabled"
        ).isEnabled()

    /**
     * Returns null both for a null id and when no session merchant has that id.
     */
    fun getMerchants(merchantId: Int?): Merchant? {
        val merchants = interactor.sessionHelper.merchants
        return if (merchantId == null)
            null
        else
            merchants.firstOrNull {
                it.id == merchantId
            }
    }

    /**
     * A non-null barcode wins even when a location is also given; a location that fails the type
     * check only shows a message and triggers no reload.
     */
    fun onFilterPackingLocationOrCartBox(location: Location?, cartBoxBarcode: String?) {
        when {
            cartBoxBarcode != null -> {
                filteredCartBox = cartBoxBarcode
                loadTasks()
            }

            // Compares against the enum constant's position in declaration order, so that order
            // must match the location type ids.
            location?.locationTypeId == LocationTypeEnum.PACKING_LOCATION_TYPE.ordinal -> {
                filteredLocation = location
                loadTasks()
            }

            else -> showMessage(R.string.location_not_packing)
        }
    }

    /**
     * Throws NoSuchElementException when the id is not in the cache.
     */
    fun getPackingLocationPair(packingId: Int): Triple<PackingHomeModel, Location, List<CartBox>> {
        return mPackingLoactionPairs.first { it.first.id == packingId }
    }

    /**
     * A packing is a cart packing when its cached triple has at least one cart box; a packing
     * missing from the cache gives false.
     */
    fun isPackingCartPacking(packing: PackingHomeModel): Boolean {
        return mPackingLoactionPairs.firstOrNull { it.first.id == packing.id }?.third?.isNotEmpty() == true
    }

    /**
     * Only the published list is emptied; the cache keeps its entries.
     */
    fun clearTaskList() {
        _onPackingsLoaded.value = emptyList()
    }

    /**
     * acceptedLocation, limit and offset only reach the unfiltered path; the filtered loads ignore
     * them.
     */
    fun loadTasks(acceptedLocation: Location? = null, limit: Int = 15, offset: Int = 0) {
        if (filteredCartBox != null) {
            loadTasksByCartBoxBarcode()
        } else if (filteredLocation != null) {
            loadTasksByLocationCode()
        } else {
            loadPackingTasks(acceptedLocation, limit, offset)
        }
    }

    private fun loadPackingTasks(acceptedLocation: Location? = null, limit: Int, offset: Int) {
        callInteractor(
            interactor.getPackingTasks(limit, offset),
            consumer = { packingLocationPairs ->
                if (offset == 0 && packingLocationPairs.size == 1 && (packingLocationPairs.first().first.state.equals("taken", true) || packingLocationPairs.first().first.state.equals("ended", true))) {
                    // On the first page, a single task already taken or ended is opened directly, and the cached list
                    // and loaded list are left untouched.
                    _onPackingAccepted.value = Event(packingLocationPairs.first().first)
                } else {
                    // Example: offset 15 appends the second page of 15 to the first instead of
                    // replacing it.
                    if (offset == 0) {
                        mPackingLoactionPairs.clear()
                    }
                    // Passing true keeps the same-location dialog from ever opening for the paged
                    // list.
                    processPackingTasks(packingLocationPairs, acceptedLocation, true)
                }
            }
        )
    }

    private fun isFilterButtonVisible(packingLocationPairs: List<Triple<PackingHomeModel, Location, List<CartBox>>>): Boolean {
        return packingLocationPairs.isNotEmpty()
    }

    /**
     * The non-null assertion relies on loadTasks only calling this when filteredLocation is set.
     */
    private fun loadTasksByLocationCode() {
        callInteractor(
            interactor.getPackingTasksByPackingLocationCode(filteredLocation!!.code),
            consumer = { packingsByPackingLocation ->
                processTaskByLocationCode(null, packingsByPackingLocation)
            }
        )
    }

    /**
     * The cache is replaced by the result; a non-null acceptedLocation sends processPackingTasks
     * on to fetch that location's packings with boxes.
     */
    private fun processTaskByLocationCode(
        acceptedLocation: Location?,
        packingsByPackingLocation: List<Triple<PackingHomeModel, Location, List<CartBox>>>
    ) {
        mPackingLoactionPairs.clear()
        processPackingTasks(packingsByPackingLocation, acceptedLocation)
    }

    /**
     * After replacing the cache, the response is searched for the triple whose cart boxes include
     * the barcode, and the filter is then cleared so the next loadTasks falls back to location or
     * paged mode.
     */
    private fun loadTasksByCartBoxBarcode() {
        callInteractor(
            interactor.getPackingTasksByCartBoxBarcode(filteredCartBox!!),
            consumer = { packingLocationPairs ->
                mPackingLoactionPairs.clear()
                processPackingTasks(packingLocationPairs)
                packingLocationPairs.firstOrNull { it.third.map { cartBox -> cartBox.barcode }.contains(filteredCartBox) }
                    ?.let {
                        // The last value is true when the packing has exactly one cart box; if no
                        // triple holds the barcode, no event is sent but the list is still
                        // published.
                        _onPackingForCartBoxFound.value =
                            Event(Triple(it.first, filteredCartBox!!, it.third.size == 1))
                    }
                filteredCartBox = null
            }
        )
    }

    /**
     * Order matters: append to the cache, update the filter button, then either hand off for an
     * accepted location or check the same-location case before publishing the list.
     */
    private fun processPackingTasks(
        packingLocationPairs: List<Triple<PackingHomeModel, Location, List<CartBox>>>,
        acceptedLocation: Location? = null,
        fromloadPackingTasks: Boolean = false
    ) {
        mPackingLoactionPairs.addAll(packingLocationPairs)

        _showFilterPackingBtn.value =
            Event(isFilterButtonVisible(mPackingLoactionPairs))

        // Returning here leaves onPackingsLoaded unchanged; the result arrives through the
        // multiple-packings or label-print event instead.
        if (acceptedLocation != null) {
            processLocationMultiplePackings(acceptedLocation)
            return
        }

        // Example: a location filter returning two non-cart tasks that share one location id opens
        // a dialog; one task, any cart box, or a paged load does not.
        if (!containsCartPicking(mPackingLoactionPairs) && areAllPackingsFromSameLocation(
                mPackingLoactionPairs
            ) && !fromloadPackingTasks
        ) {
            processPackingsFromSameLocation()
        }

        _onPackingsLoaded.value = mPackingLoactionPairs
    }

    /**
     * isPackingCartPacking looks up each id in the cache, so this is true when any cached triple
     * has cart boxes.
     */
    private fun containsCartPicking(packingLocationPairs: List<Triple<PackingHomeModel, Location, List<CartBox>>>): Boolean {
        return packingLocationPairs.map { it.first }.any { isPackingCartPacking(it) }
    }

    private fun processPackingsFromSameLocation() {
        // An unowned task has a null owner id, which never equals the user id, so it also leads to
        // the accept dialog; both dialogs carry the first triple's location.
        if (mPackingLoactionPairs.any { it.first.owner?.id != interactor.sessionHelper.user.id }) {
            _displayAcceptPackingsForLocationDialog.value =
                Event(mPackingLoactionPairs.first().second)
        } else {
            _displayProcessPackingsForLocationDialog.value =
                Event(mPackingLoactionPairs.first().second)
        }
    }

    /**
     * At least two tasks are required, so a single task never counts as same-location.
     */
    private fun areAllPackingsFromSameLocation(packingLocationPairs: List<Triple<PackingHomeModel, Location, List<CartBox>>>): Boolean {
        return packingLocationPairs.distinctBy { it.second.id }.size == 1 && packingLocationPairs.size > 1
    }

    /**
     * After assignment the cache is replaced and, because the location is passed as accepted, the
     * flow continues into processLocationMultiplePackings.
     */
    fun assignTasksToUser(packingLocation: Location) {
        callInteractor(
            interactor.assignPackingsToUserByLocationCode(packingLocation.code),
            consumer = { processTaskByLocationCode(packingLocation, it) }
        )
    }

    /**
     * first throws when the id is not cached; the state check here is case-sensitive and the list
     * reloads whether or not the packing ended.
     */
    fun finishPacking(packingId: Int, shippingLocation: Location) {
        val triple = mPackingLoactionPairs.first { pair -> pair.first.id == packingId }
        callInteractor(
            interactor.finishPacking(triple.first.id, shippingLocation),
            consumer = { packing ->
                if (packing.state != "ended") {
                    showError(R.string.api_default_error)
                }
                loadTasks()
            }
        )
    }

    /**
     * The event list keeps only triples at this location id, while the accelerated check looks at
     * the whole response; the size check on packingItems runs before first(), so the && chain
     * never calls first() on an empty list. Example: three packings, each with one unit of the
     * same product, and boxes from three distinct orders that each have a label open the label
     * print.
     */
    fun processLocationMultiplePackings(packingLocation: Location) {
        callInteractor(
            interactor.getPackingTasksByPackingLocationCodeWithPackingBoxes(packingLocation.code),
            consumer = { response: Pair<List<Triple<PackingHomeModel, Location, List<CartBox>>>, List<PackingBox>> ->
                val packingsByLocation = response.first.filter { triple ->
                    triple.second.id == packingLocation.id
                }.map { triple ->
                    triple.first
                }.toCollection(ArrayList())
                val shouldPrintAccelerated = interactor.sessionHelper.getSetting("batch_packing_printing_enabled").enabled == true &&
                        response.first.all { triple -> triple.first.packingItems.size == 1 } &&
                        response.first.distinctBy { triple -> triple.first.packingItems.first().product.id }.size == 1 &&
                        response.first.all { triple -> triple.first.packingItems.first().requestedQuantity == 1 } &&
                        response.second.distinctBy { packingBoxModel -> packingBoxModel.packingOrderId }.size == response.first.size &&
                        response.second.all { packingBoxModel -> packingBoxModel.attachments?.any { it.type == "label" } == true }
                if (shouldPrintAccelerated) {
                    _openAcceleratedLabelPrint.value =
                        Event(packingsByLocation to packingLocation.code)
                } else {
                    _openMultiplePackingsOnSameLocation.value = Event(packingsByLocation)
                }
            }
        )
    }

    /**
     * With cart selection done, a packing missing from the cache, for instance after a filtered
     * load replaced it, is fetched by id and added before processing.
     */
    fun onLocationOrCartSelected(packingId: Int, cartSelectionDone: Boolean = false) {
        if (cartSelectionDone && mPackingLoactionPairs.none { it.first.id == packingId }) {
            callInteractor(
                interactor.getPackingTaskById(packingId),
                consumer = {
                    mPackingLoactionPairs.add(it)
                    onLocationCartSelectedProcess(packingId, true)
                }
            )
        } else {
            onLocationCartSelectedProcess(packingId, cartSelectionDone)
        }
    }

    private fun onLocationCartSelectedProcess(packingId: Int, cartSelectionDone: Boolean) {
        val skipProductValidationSettingEnabled =
            interactor.sessionHelper.getSetting("skip_products_validation_in_packing")
                .enabled == true

        mPackingLoactionPairs.firstOrNull { it.first.id == packingId }?.let {
            val isPackingCart = isPackingCartPacking(it.first)

            // Example: with the skip setting on, a non-cart packing before cart selection, or a
            // cart packing after it, is accepted directly; any other case emits the selection
            // event and reloads.
            if (skipProductValidationSettingEnabled && ((isPackingCart && cartSelectionDone) || (!isPackingCart && !cartSelectionDone))) {
                acceptPackingTask(packingId)
            } else {
                _onSelectLocationOrCart.value =
                    Event(it.first to cartSelectionDone)
                loadTasks()
            }
        } ?: showError(R.string.api_default_error, "PELDARIO_ERROR_PACKING_NOT_IN_ARRAY", packingId.toString())
    }

    /**
     * The list is reloaded after acceptance so the cache reflects the new task state.
     */
    private fun acceptPackingTask(packingId: Int) {
        callInteractor(interactor.acceptPackingTasks(packingId), consumer = {
            loadTasks()
        })
    }
}
