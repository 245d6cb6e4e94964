package co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.utils.rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The lots counted for one product at one location, each with the reasons given for it. */
@HiltViewModel
class BatchesListCountingFragmentViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    batchesListCountingFragmentInteractor: BatchesListCountingFragmentInteractor
) : BaseViewModel<BatchesListCountingFragmentInteractor>(
    schedulerProvider,
    compositeDisposable,
    batchesListCountingFragmentInteractor
) {

    private val batchList = arrayListOf<Pair<Batch, List<ReasonCode>?>>()

    private val _batches = MutableLiveData<List<Pair<Batch, List<ReasonCode>?>>>()
    val batches: LiveData<List<Pair<Batch, List<ReasonCode>?>>>
        get() = _batches

    /** A lot already listed (same id) is replaced in place; a new one is added at the end. */
    fun addUpdateBatch(batch: Batch, reasonCodes: List<ReasonCode>?) {
        val index = batchList.indexOfFirst { it.first.id == batch.id }
        if (index >= 0) batchList[index] = batch to reasonCodes else batchList.add(batch to reasonCodes)
        _batches.value = batchList.toList()
    }
}
