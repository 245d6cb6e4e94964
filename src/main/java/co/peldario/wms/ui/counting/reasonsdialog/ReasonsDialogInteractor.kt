/*
 * Saves a new reason list for one counting item by reading the whole task, changing that item in
 * place and sending it back as an edit; the Single yields the task the edit returns.
 */
package co.peldario.wms.ui.counting.reasonsdialog

import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class ReasonsDialogInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The counting item with these reasons instead of its earlier ones. */
    fun updateCountingTaskItemReasons(
        countingTaskId: Int,
        countingItemId: Int,
        reasons: List<CountingTaskReasonRequest>
    ): Single<CountingTask> = getSessionCheckSingle(
        countingTaskRepository.getCountingTask(countingTaskId).flatMap { task ->
            val item = task.countingItems.first { it.id == countingItemId }
            // The fetched item is changed and sent back whole, so its other fields go out as the
            // server just gave them; if no item has the id, first throws and the Single ends with
            // that error.
            item.countingReasons = reasons
            countingTaskRepository.editCountingTaskItem(countingTaskId, item)
        }
    )
}
