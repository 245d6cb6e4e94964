/*
 * Builds the Single chains the accepted-counting screen needs, each wrapped in
 * getSessionCheckSingle. Reading a task and deleting items both end in withNewProducts, so the
 * caller gets the task cut to its current iteration plus only the products it does not list yet.
 * Deletes run in order with concatMapSingle, and the task returned by the last one is used; an
 * empty id list gives an error from lastOrError. Finishing stores any reasons first and only then
 * finishes the task.
 */
package co.peldario.wms.ui.counting.acceptedcountingfragment

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.reasons.CountingTaskReasonRequest
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.counting.countedProductIds
import co.peldario.wms.ui.counting.getCountedProducts
import co.peldario.wms.ui.counting.withCurrentIteration
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The constructor's two helpers only go to BaseInteractor; the two repositories do the work.
 */
class AcceptedCountingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The task with its current iteration only, and the counted products not yet listed
     * (productIds are the listed ones), so the caller can append them.
     */
    fun getCountingTaskWithClearedIterationsAndLocationsOrProducts(
        countingTaskId: Int,
        productIds: List<Int>
    ): Single<Pair<CountingTask, List<Product>>> = getSessionCheckSingle(
        countingTaskRepository.getCountingTask(countingTaskId).flatMap { withNewProducts(it, productIds) }
    )

    /** Deletes the items one after another, then answers as getCountingTaskWith… does. */
    fun deleteCountingTaskItems(
        countingTask: CountingTask,
        countingItemIds: List<Int>,
        productIds: List<Int>
    ): Single<Pair<CountingTask, List<Product>>> = getSessionCheckSingle(
        Observable.fromIterable(countingItemIds)
            .concatMapSingle { countingTaskRepository.deleteCountingTaskItem(countingTask.id, it) }
            .lastOrError()
            .flatMap { withNewProducts(it, productIds) }
    )

    /** Stores the reasons, if any, and then finishes the task. */
    fun finishCountingTaskAndSendResons(
        countingId: Int,
        countingTaskReasons: List<CountingTaskReasonRequest>?
    ): Single<CountingTask> = getSessionCheckSingle(
        (countingTaskReasons?.let { countingTaskRepository.addCountingTaskReasons(countingId, it).ignoreElement() }
            ?: Completable.complete())
            .andThen(countingTaskRepository.finishCountingTask(countingId))
    )

    /**
     * Works on the task it is given: withCurrentIteration removes the older items from that same
     * object.
     */
    private fun withNewProducts(countingTask: CountingTask, productIds: List<Int>): Single<Pair<CountingTask, List<Product>>> {
        val task = countingTask.withCurrentIteration()
        // Counted ids 3, 5, 5, 8 with 5 already listed request 3 and 8; when all are listed, no
        // request is made.
        return productRepository.getCountedProducts(task.countedProductIds() - productIds.toSet()).map { task to it }
    }
}
