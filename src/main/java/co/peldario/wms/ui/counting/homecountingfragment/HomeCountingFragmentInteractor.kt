/*
 * Gives HomeCountingFragmentViewModel its two server calls, a paged task search and accepting a
 * task, each wrapped by getSessionCheckSingle.
 */
package co.peldario.wms.ui.counting.homecountingfragment

import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.settings.isEnabled
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * The warehouse, the merchants and the setting are read from sessionHelper each time a search is
 * built, not at injection; when the setting is off, takeIf yields null and no merchant filter is
 * sent.
 */
class HomeCountingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The tasks of the session's warehouse; with 3PL only those of the merchants the user filters by. */
    fun searchCountingTasks(offset: Int, limit: Int, locationId: Int?, productId: Int?): Single<List<CountingTask>> =
        getSessionCheckSingle(
            countingTaskRepository.getCountingTasks(
                offset, limit, locationId, productId, sessionHelper.warehouse.id,
                sessionHelper.merchants.map { it.id }.takeIf { sessionHelper.getSetting("3pl_enabled").isEnabled() }
            )
        )

    /**
     * Yields the task as the server returns it after accepting; the view model only uses its id.
     */
    fun acceptCountingTask(countingTaskId: Int): Single<CountingTask> =
        getSessionCheckSingle(countingTaskRepository.acceptCountingTask(countingTaskId))
}
