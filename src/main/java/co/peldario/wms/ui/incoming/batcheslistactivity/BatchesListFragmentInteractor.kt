package co.peldario.wms.ui.incoming.batcheslistactivity

import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.repository.BatchRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class BatchesListFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val batchRepository: BatchRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Creates the batches; they come back with their ids. */
    fun saveBatches(batches: List<Batch>): Single<MutableList<Batch>> =
        getSessionCheckSingle(batchRepository.createBatches(batches.toMutableList()))
}
