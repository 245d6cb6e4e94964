/*
 * Lists the lots and serials of one product that are still open across a set of packings, and
 * turns a chosen row back into its packing, batch and quantity. The init block loads the packings
 * named by the packingIdList argument and keeps them in packings. It then publishes one item per
 * open batch. onReady looks the chosen ids up in that kept list, so it finds them only after the
 * load has delivered. Before that, packings is empty and first throws.
 */
package co.peldario.wms.ui.packing.selectlotserialbatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.rx.SchedulerProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/** The lots and serials of one product still open in the packings of a batch packing. */
@HiltViewModel
class SelectLotSerialBatchFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    selectLotSerialBatchFragmentInteractor: SelectLotSerialBatchFragmentInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectLotSerialBatchFragmentInteractor>(
    schedulerProvider, compositeDisposable, selectLotSerialBatchFragmentInteractor
) {

    /**
     * Required argument: a missing product throws when the view model is built.
     */
    private val product: Product = savedStateHandle["product"]!!
    private var packings: List<Packing> = emptyList()

    private val _selectLotSerialBatchFragmentItem = MutableLiveData<Event<List<SelectLotSerialBatchFragmentItem>>>()
    val selectLotSerialBatchFragmentItem: LiveData<Event<List<SelectLotSerialBatchFragmentItem>>> =
        _selectLotSerialBatchFragmentItem
    private val _onReady = MutableLiveData<Event<Triple<Packing, PackingItemBatch, Int>>>()
    val onReady: LiveData<Event<Triple<Packing, PackingItemBatch, Int>>> = _onReady

    init {
        callInteractor(interactor.getPackings(savedStateHandle.get<IntArray>("packingIdList")!!.toList())) { loaded ->
            packings = loaded
            // Example: a batch with quantity 5 and quantityChecked 3 gives a row with 2 open; a
            // batch with 3 of 3 checked is dropped. A batch without a batch number shows an empty
            // code.
            _selectLotSerialBatchFragmentItem.value = Event(loaded.flatMap { packing ->
                packing.packingItems.filter { it.product.id == product.id }
                    .flatMap { it.batches.orEmpty() }
                    .filter { it.quantity > it.quantityChecked }
                    .map {
                        SelectLotSerialBatchFragmentItem(
                            packing.id, it.id, it.batch?.number ?: "", packing.sequenceNumber, it.quantity - it.quantityChecked
                        )
                    }
            })
        }
    }

    fun getProduct(): Product = product

    fun onReady(packingId: Int, batchId: Int, selectedQuantity: Int) {
        // first throws NoSuchElementException when the id is not among the loaded packings, and
        // the same holds for batchId below.
        val packing = packings.first { it.id == packingId }
        val batch = packing.packingItems.flatMap { it.batches.orEmpty() }.first { it.id == batchId }
        _onReady.value = Event(Triple(packing, batch, selectedQuantity))
    }
}
