/*
 * Reads a counting task and saves one counting item for the screen that counts products without
 * lots; each call goes through getSessionCheckSingle.
 */
package co.peldario.wms.ui.counting.addproductnonefragment

import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.counting.withCurrentIteration
import io.reactivex.Single
import javax.inject.Inject

class AddProductNoneFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The task passes through withCurrentIteration before the view model reads its items.
     */
    fun getCountingTask(countingTaskId: Int): Single<CountingTask> =
        getSessionCheckSingle(countingTaskRepository.getCountingTask(countingTaskId).map { it.withCurrentIteration() })

    /** Adds the item, or changes it when it is counted already (it has an id). */
    fun saveCountingTaskItem(countingTaskId: Int, item: CountingTaskItem): Single<CountingTask> = getSessionCheckSingle(
        if (item.id == null) countingTaskRepository.addCountingTaskItem(countingTaskId, item)
        else countingTaskRepository.editCountingTaskItem(countingTaskId, item)
    )
}
