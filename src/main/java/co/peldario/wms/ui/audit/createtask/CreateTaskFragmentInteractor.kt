/*
 * Sends the create-counting-task request for a location, an optional product and an optional user,
 * wrapped in the base session check.
 */
package co.peldario.wms.ui.audit.createtask

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * When assigned, the session user's id is sent as the task's user; otherwise null is sent, which
 * leaves the task open. A missing product likewise sends a null product id.
 */
class CreateTaskFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** A counting task of the location (of the product on it when given), assigned to the user or open. */
    fun createCountingTask(location: Location, product: Product?, assigned: Boolean): Single<CountingTask> =
        getSessionCheckSingle(
            countingTaskRepository.createCountingTask(location.id, product?.id, if (assigned) sessionHelper.user.id else null)
        )
}
