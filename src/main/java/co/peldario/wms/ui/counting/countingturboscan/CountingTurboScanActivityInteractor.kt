/*
 * Serves the turbo scan screen by wrapping the counting task and product repositories, each call
 * passed through getSessionCheckSingle. Loading, adding, editing and deleting all end in
 * withProducts, so every answer has the same shape: the task narrowed by withCurrentIteration,
 * paired with the products counted in it. Deletions run in sequence and only the last server
 * answer is turned into the result. Barcode lookups skip withProducts and return the matching
 * products as a plain list.
 */
package co.peldario.wms.ui.counting.countingturboscan

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.model.counting.CountingTaskItem
import co.peldario.wms.data.network.repository.CountingTaskRepository
import co.peldario.wms.data.network.repository.ProductRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.counting.countedProductIds
import co.peldario.wms.ui.counting.getCountedProducts
import co.peldario.wms.ui.counting.withCurrentIteration
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/** Every change answers with the task of the current iteration and all its counted products. */
class CountingTurboScanActivityInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val countingTaskRepository: CountingTaskRepository,
    private val productRepository: ProductRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Only reads the task; any narrowing to the current iteration happens in withProducts, as for
     * every other call here.
     */
    fun getCountingTaskWithClearedIterationsAndProducts(countingTaskId: Int): Single<Pair<CountingTask, List<Product>>> =
        getSessionCheckSingle(countingTaskRepository.getCountingTask(countingTaskId).flatMap(::withProducts))

    /**
     * The updated task the server returns from the add is what withProducts narrows and fills; the
     * item passed in is not echoed back.
     */
    fun addCountingTaskItem(countingTaskId: Int, item: CountingTaskItem): Single<Pair<CountingTask, List<Product>>> =
        getSessionCheckSingle(countingTaskRepository.addCountingTaskItem(countingTaskId, item).flatMap(::withProducts))

    fun editCountingTaskItem(countingTaskId: Int, item: CountingTaskItem): Single<Pair<CountingTask, List<Product>>> =
        getSessionCheckSingle(countingTaskRepository.editCountingTaskItem(countingTaskId, item).flatMap(::withProducts))

    /** Deletes the items one after another. */
    fun deleteCountingTaskItems(countingTask: CountingTask, countingItemIds: List<Int>): Single<Pair<CountingTask, List<Product>>> =
        getSessionCheckSingle(
            Observable.fromIterable(countingItemIds)
                .concatMapSingle { countingTaskRepository.deleteCountingTaskItem(countingTask.id, it) }
                .lastOrError()
                .flatMap(::withProducts)
        )

    /** Every product with this barcode; more than one when a barcode is shared. */
    fun getProductByBarcode(barcode: String): Single<List<Product>> =
        getSessionCheckSingle(productRepository.getProductsByBarcode(barcode).map { it.toList() })

    /**
     * Shared tail of the four task calls, run after the repository call succeeds; a failing
     * repository Single skips it and the error passes through.
     */
    private fun withProducts(countingTask: CountingTask): Single<Pair<CountingTask, List<Product>>> {
        val task = countingTask.withCurrentIteration()
        // Product ids come from the narrowed task, so items of other iterations fetch no products,
        // and the pair carries the narrowed task rather than the one passed in.
        return productRepository.getCountedProducts(task.countedProductIds()).map { task to it }
    }
}
