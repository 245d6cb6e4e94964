package co.peldario.wms.ui.counting.acceptedcountingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.selectors.reasons.ReasonSelector
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorImplementation
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AcceptedCountingFragmentViewModel
@Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    acceptedCountingFragmentInteractor: AcceptedCountingFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AcceptedCountingFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    acceptedCountingFragmentInteractor
), ReasonSelector {

    // Assigned only in setupCountingTask, so it must not be read before the first interactor
    // result arrives; its isInitialized state is how setupCountingTask tells the first setup from
    // later reloads.
    lateinit var countingTask: CountingTask
        private set
    lateinit var countingTaskType: String
        private set
    // In "location" tasks these products become the list rows, and their ids are sent with every
    // reload and delete so the interactor knows which products the screen already holds.
    private val mProductList: MutableList<Product> = mutableListOf()
    private val mLocationList: MutableList<Location> = mutableListOf()
    // Read once at construction; together with a task that has no counting items, it decides
    // whether openOnFirstTimeIn fires.
    private val openFirstTimeIn: Boolean = savedStateHandle.get<Boolean>("openFirstTimeIn")!!

    private val _setupToolbar = MutableLiveData<Boolean>()
    val setupToolbar: LiveData<Boolean>
        get() = _setupToolbar

    private val _openOnFirstTimeIn = MutableLiveData<Event<Boolean>>()
    val openOnFirstTimeIn: LiveData<Event<Boolean>>
        get() = _openOnFirstTimeIn

    private val _selectItem = MutableLiveData<Event<Int>>()
    val selectItem: LiveData<Event<Int>>
        get() = _selectItem

    private val _openAddProductActivity =
        MutableLiveData<Event<Pair<ProductTypeEnum, Pair<Product, Location>>>>()
    val openAddProductActivity: LiveData<Event<Pair<ProductTypeEnum, Pair<Product, Location>>>>
        get() = _openAddProductActivity

    private val _listItems = MutableLiveData<Event<List<AcceptedCountingItem>>>()
    val listItems: LiveData<Event<List<AcceptedCountingItem>>>
        get() = _listItems

    private val _taskFinished = MutableLiveData<Event<Boolean>>()
    val taskFinished: LiveData<Event<Boolean>> get() = _taskFinished

    // Evaluated once when the view model is created, so a later change to the setting is not seen
    // by finish.
    val reasonCodesEnabled = interactor.sessionHelper.getSetting("reason_codes_enabled").enabled == true

    // Starts as false and is only ever switched to true by hideAddLoadingUnitFabText; nothing here
    // sets it back.
    private val _hideFabText = MutableLiveData<Boolean>().apply{
        value = false
    }
    val hideFabText : LiveData<Boolean>
        get() = _hideFabText

    fun hideAddLoadingUnitFabText(){
        _hideFabText.value = true
    }

    // Both lists start empty; setupCountingTask fills the selection from the task's saved reason
    // codes, and finish reads acceptedReasonCodes to build the request.
    override val reasonSelectorImplementation = ReasonSelectorImplementation(
        acceptedReasonCodes = ArrayList(),
        rejectedReasonCodes = ArrayList(),
    )

    init {
        // At construction mProductList is still empty, so this first load sends an empty
        // productIds list.
        getCountingTask(savedStateHandle.get<Int>("countingTaskId")!!)
    }

    private fun getProductIds() = mProductList.map { it.id }

    // The interactor returns a pair of the task and a product list, which setupCountingTask
    // applies; later calls send the product ids already on screen.
    fun getCountingTask(countingTaskId: Int) {
        callInteractor(
            interactor.getCountingTaskWithClearedIterationsAndLocationsOrProducts(
                countingTaskId,
                productIds = getProductIds()
            ),
            consumer = { result ->
                setupCountingTask(result.first, result.second)
            }
        )
    }

    private fun setupCountingTask(countingTask: CountingTask, products: List<Product>) {
        // True only before countingTask has ever been assigned, so setupAsync runs once even
        // though every reload and delete passes through here again.
        val isFirst = (!::countingTask.isInitialized)
        this.countingTask = countingTask
        this.countingTaskType = countingTask.countingType

        //load the reason code:
        countingTask.reasonCodes?.forEach {
            // Runs on every setup, not just the first, so the task's saved reason codes are marked
            // again with true after each reload.
            reasonSelectorImplementation.selectReason(it.reasonCode, true)
        }

        // setupAsync only runs the first time a task is set up
        if (isFirst){
            setupAsync()
        }

        // Products are appended rather than replacing the list, so the interactor's products add
        // to whatever mProductList already holds.
        mProductList.addAll(products)
        createRecyclerItems()
        _setupToolbar.value = true

        // Only fires when the task has no counting items and the screen was opened with
        // openFirstTimeIn set.
        if((countingTask.countingItems.isEmpty()) && (openFirstTimeIn)){
            _openOnFirstTimeIn.value = Event(true)
        }
    }

    fun getProduct() = countingTask.product

    fun getLocation() = countingTask.location

    // In "product_location" tasks the chosen location is ignored and the quantity screen opens for
    // the task's own product; every other type treats it as a location to add to the list.
    fun onSelectLocation(location: Location) {
        if (countingTask.countingType == "product_location") {
            onItemSelected(countingTask.product!!.id)
        } else
            addLocation(location)

    }

    // A known product only triggers a selectItem event, while a new one is added and the rows are
    // rebuilt; in both cases openAddQuantityAfterProductSelect runs afterwards.
    fun addProduct(product: Product) {
        if (getProduct(product.id) != null) {
            _selectItem.value = Event(product.id)
        } else {
            mProductList.add(product)
            createRecyclerItems()
        }
        openAddQuantityAfterProductSelect(product)
    }

    private fun openAddQuantityAfterProductSelect(product: Product) {
        // Only "location" tasks open the quantity screen straight away, pairing the product with
        // the task's location, which must be non-null here.
        if (countingTaskType == "location")
            _openAddProductActivity.value = Event(
                Pair(
                    CommonUtils.getProductManagementTypeEnum(product.managementType),
                    Pair(product, getLocation()!!)
                )
            )
    }

    private fun addLocation(location: Location) {
        if (getLocation(location.id) != null) {
            _selectItem.value = Event(location.id)
        } else {
            mLocationList.add(location)
            createRecyclerItems()
        }
    }

    // For "location" tasks entityId is a product id looked up in mProductList; for other types it
    // is ignored and the task's own product and location are used.
    fun onItemSelected(entityId: Int) {
        val (product, location) = getItemProductLocation(entityId)
        _openAddProductActivity.value = Event(
            Pair(
                CommonUtils.getProductManagementTypeEnum(product!!.managementType),
                Pair(product, location!!)
            )
        )
    }

    fun deleteCountingItem(entityId: Int) {
        val (product, location) = getItemProductLocation(entityId)
        if (product != null && location != null) {
            // Collects the ids of every counting item saved for this product at this location. For
            // example, items (p5, l2), (p5, l3) and (p5, l2) with product 5 at location 2 give the
            // first and third ids.
            val countingItemsToDelete = countingTask.countingItems
                .filter { it.itemProductId == product.id && it.itemLocationId == location.id }.map { it.id!! }

            if (countingItemsToDelete.isNotEmpty()) {
                // The product leaves the local list before the call, so getProductIds no longer
                // includes it in the request.
                mProductList.removeAt(mProductList.indexOfFirst { it.id == product.id })

                callInteractor(
                    interactor.deleteCountingTaskItems(
                        countingTask,
                        countingItemIds = countingItemsToDelete,
                        productIds = getProductIds()
                    ),
                    consumer = { result ->
                        setupCountingTask(result.first, result.second)
                    }
                )
            } else {
                // With nothing saved on the server for this pair, the product is only dropped
                // locally and the rows are rebuilt, with no interactor call.
                mProductList.removeAll { it.id == product.id }
                createRecyclerItems()
            }
        }
    }

    fun finish() {
        //sending the selected reason codes:
        val reasonCodeRequestIds = if(reasonCodesEnabled){

            val mandatoryReasonSettings = interactor.sessionHelper
                .getSetting("counting_tasks_reasons")
                .reasonsSettings
            // With both the mandatory and per-task reason settings on, finishing without any
            // accepted reason code shows an error and returns before any call is made.
            if(mandatoryReasonSettings?.mandatoryReasonsEnabled == true
                && interactor.sessionHelper.getSetting("counting_tasks_reasons").reasonsSettings?.reasonPerTaskEnabled == true
                && acceptedReasonCodes.value!!.isEmpty()
            ){
                showError(R.string.mandatory_reason_error_not_set_message)
                return
            }

            // Each accepted code becomes a "counter" request; takeIf turns an empty list into
            // null, so no selected codes sends null.
            acceptedReasonCodes.value!!
                .map{ CountingTaskReasonRequest(
                    purpose = "counter",
                    reasonCodesId = it.id)
                }.takeIf { it.isNotEmpty() }

        } else{
            null
        }


        callInteractor(
            interactor.finishCountingTaskAndSendResons(
                countingId = countingTask.id,
                countingTaskReasons = reasonCodeRequestIds,
            ),
            consumer = { result ->
                when (result.countingState) {
                    "finished" -> _taskFinished.value = Event(true)
                    else -> showMessage(R.string.task_not_finished)
                }
            }
        )
    }

    // For "location" tasks the product can be null when entityId is not in mProductList; callers
    // either check for this or rely on it being non-null.
    private fun getItemProductLocation(entityId: Int): Pair<Product?, Location?> =
        if (countingTaskType == "location") {
            Pair(getProduct(entityId), countingTask.location)
        } else {
            Pair(countingTask.product, countingTask.location)
        }

    private fun getProduct(productId: Int): Product? {
        return mProductList.firstOrNull { it.id == productId }
    }

    private fun getLocation(locationId: Int): Location? {
        return mLocationList.firstOrNull { it.id == locationId }
    }

    // "location" tasks get one row per product at the task's location; other types get a single
    // row for the task's product and location, with the location code placed in expiryDate.
    private fun createRecyclerItems() {
        val list = if (countingTaskType == "location") {
            mProductList.map { product ->
                AcceptedCountingItem(
                    entryId1 = product.id,
                    entryId2 = null,
                    description = product.name,
                    sku = product.sku,
                    ean = product.articleNumber,
                    expiryDate = null,
                    acceptedQuantity = getQuantity(product, countingTask.location!!),
                    locationType = true
                )
            }
        } else {
            val product = countingTask.product!!
            val location = countingTask.location!!
            listOf(
                AcceptedCountingItem(
                    entryId1 = product.id,
                    entryId2 = location.id,
                    description = product.name,
                    sku = product.sku,
                    ean = product.articleNumber,
                    expiryDate = location.code,
                    acceptedQuantity = getQuantity(product, location),
                    locationType = false
                )
            )
        }
        // Every rebuild publishes a fresh Event holding the whole list, not a change set.
        _listItems.value = Event(list)
    }

    // Sums the quantities of all counting items that match both ids, counting null as 0. For
    // example, matching items with 3, null and 5 give 8, and no matches give 0.
    private fun getQuantity(product: Product, location: Location): Int {
        return countingTask.countingItems
            .filter { it.itemProductId == product.id && it.itemLocationId == location.id }
            .fold(0) { total, item -> total + (item.itemQuantity ?: 0) }
    }

}
