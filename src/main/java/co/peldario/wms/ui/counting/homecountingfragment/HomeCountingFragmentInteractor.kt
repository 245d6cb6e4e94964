package co.peldario.wms.ui.counting.homecountingfragment

import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class HomeCountingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun searchCountingTasks(offset: Int, limit: Int, locationId: Int?, productId: Int?): Single<List<CountingTask>> =
        getSessionCheckSingle(countingTaskRepository.getCountingTasks(offset, limit, locationId, productId))
}
