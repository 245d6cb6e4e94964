package co.peldario.wms.ui.counting

import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.counting.CountingTask
import co.peldario.wms.data.network.repository.ProductRepository
import io.reactivex.Single

/**
 * Drops the items of earlier count iterations, so a recount starts from what is counted in the
 * current one. Returns the same task.
 */
fun CountingTask.withCurrentIteration(): CountingTask = apply {
    countingItems.removeAll { it.countIteration != countIteration }
}

/** Ids of the products counted in this task, each once. */
fun CountingTask.countedProductIds(): List<Int> = countingItems.map { it.itemProductId }.distinct()

/** The products with these ids; no request for an empty list. */
fun ProductRepository.getCountedProducts(productIds: List<Int>): Single<List<Product>> =
    if (productIds.isEmpty()) Single.just(emptyList()) else getProductsByIds(productIds)
