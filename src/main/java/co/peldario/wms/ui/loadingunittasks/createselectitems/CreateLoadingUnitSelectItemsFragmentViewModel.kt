package co.peldario.wms.ui.loadingunittasks.createselectitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import co.peldario.wms.data.network.model.common.BatchToQuantity
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.loadingunittasks.create.ConfirmedLooseItemsBatches
import co.peldario.wms.ui.loadingunittasks.create.CreateLoadingUnitFragmentInteractor
import co.peldario.wms.ui.loadingunittasks.create.LoadingUnitToCreateProductQuantity
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.LoadingUnitType
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * What goes inside one new loading unit of a create task: its packagings of the next inner level
 * (level + 1, on a line whose parent is the unit's line), confirmed by scanning their barcodes, and the loose products of that level,
 * confirmed by choosing their batches at the task's action location.
 */
@HiltViewModel
class CreateLoadingUnitSelectItemsFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    createLoadingUnitFragmentInteractor: CreateLoadingUnitFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CreateLoadingUnitFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    createLoadingUnitFragmentInteractor
) {

    // Required arguments; a missing one throws here.
    val loadingUnitToCreateBarcode: String = savedStateHandle["loadingUnitToCreateBarcode"]!!
    private val loadingUnitTaskId: Int = savedStateHandle["loadingUnitTaskId"]!!

    private var actionLocation = Location()
    private var products: List<Product> = emptyList()
    private var loadingUnits: List<CreateLoadingUnitSelectItemsItemData> = emptyList()
    private var looseItems: List<LoadingUnitLooseProductQuantity> = emptyList()
    // Keyed by loose packaging id and product id.
    private val looseItemsBatches = LinkedHashMap<Pair<Int, Int>, List<BatchToQuantity>>()
    private var looseItemInQuantityDialog: LoadingUnitLooseProductQuantity? = null

    private val _onData = MutableLiveData<Pair<List<CreateLoadingUnitSelectItemsItemData>, List<LoadingUnitLooseProductQuantity>>>()
    val onData: LiveData<Pair<List<CreateLoadingUnitSelectItemsItemData>, List<LoadingUnitLooseProductQuantity>>> get() = _onData

    private val _openProductQuantityDialog = MutableLiveData<Event<OpenProductQuantityData>>()
    val openProductQuantityDialog: LiveData<Event<OpenProductQuantityData>> get() = _openProductQuantityDialog

    private val _onDone = MutableLiveData<Event<ConfirmedLoadingUnitsData>>()
    val onDone: LiveData<Event<ConfirmedLoadingUnitsData>> get() = _onDone

    init {
        callInteractor(interactor.getInitData(loadingUnitTaskId)) { initData ->
            val task = initData.loadingUnitTask
            actionLocation = initData.actionLocation
            products = initData.products
            val toCreate = task.packagings.first { it.barcode == loadingUnitToCreateBarcode }
            // The packagings one level further in whose parent line is this unit's line.
            val (loose, packed) = task.packagings
                .filter { it.packagingLevel == toCreate.packagingLevel + 1 && it.parentLineItemNumber == toCreate.lineItemNumber }
                .distinctBy { it.barcode }
                .partition { it.packagingType == LoadingUnitType.LOOSE.type }
            // The products of a packaging are those of the task items on its line.
            fun productsOf(lineItemNumber: String) =
                task.items.filter { it.lineItemNumber == lineItemNumber }.map { item -> products.first { it.id == item.productId } }
            loadingUnits = packed.map { loadingUnit ->
                CreateLoadingUnitSelectItemsItemData(
                    loadingUnit.id,
                    loadingUnit.barcode,
                    loadingUnit.packagingType,
                    false,
                    productsOf(loadingUnit.lineItemNumber).map {
                        LoadingUnitToCreateProductQuantity(it.name, it.sku, it.articleNumber, loadingUnit.quantityInPackage)
                    }
                )
            }
            looseItems = loose.flatMap { loadingUnit ->
                productsOf(loadingUnit.lineItemNumber).map {
                    LoadingUnitLooseProductQuantity(loadingUnit.id!!, it.id, it.name, it.sku, loadingUnit.quantityInPackage, false)
                }
            }
            setupAsync()
            publish()
        }
    }

    fun onLoadingUnitScanned(barcode: String) {
        val loadingUnit = loadingUnits.firstOrNull { it.loadingUnitCode == barcode }
        if (loadingUnit == null) {
            showScanErrorLayout()
        } else {
            loadingUnit.checked = true
            publish()
        }
    }

    /** A loose product not confirmed yet opens the quantity choice for its batches. */
    fun onProductScanned(barcode: String) {
        val looseItem = looseItems.firstOrNull { item ->
            !item.checked && products.first { it.id == item.productId }.barcodes.contains(barcode)
        }
        if (looseItem == null) {
            showScanErrorLayout()
        } else {
            looseItemInQuantityDialog = looseItem
            _openProductQuantityDialog.value = Event(
                OpenProductQuantityData(products.first { it.id == looseItem.productId }, actionLocation, looseItem.quantity)
            )
        }
    }

    /** The batches chosen in the quantity dialog confirm the loose product it was opened for. */
    fun onLooseItemBatchesSelected(batchToQuantityList: List<BatchToQuantity>) {
        looseItemInQuantityDialog?.let {
            looseItemsBatches[it.loadingUnitId to it.productId] = batchToQuantityList
            it.checked = true
            looseItemInQuantityDialog = null
            publish()
        }
    }

    /** Everything meant to go inside must be confirmed. */
    fun canFinish(): Boolean = loadingUnits.all { it.checked } && looseItems.all { it.checked }

    fun onFinish() {
        _onDone.value = Event(
            ConfirmedLoadingUnitsData(
                loadingUnitToCreateBarcode,
                loadingUnits.filter { it.checked }.mapNotNull { it.loadingUnitId },
                looseItemsBatches.entries
                    .groupBy({ it.key.first }, { it.value })
                    .map { (loadingUnitId, batches) -> ConfirmedLooseItemsBatches(loadingUnitId, batches.flatten()) }
            )
        )
    }

    private fun publish() {
        _onData.value = Pair(loadingUnits, looseItems)
    }
}
