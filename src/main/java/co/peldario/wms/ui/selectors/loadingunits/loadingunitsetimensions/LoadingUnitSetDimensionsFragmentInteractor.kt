/*
 * Wraps loading-unit template, merchant and warehouse location lookups as RxJava Singles for the
 * set-dimensions screen. Each public method passes its chain through getSessionCheckSingle from
 * BaseInteractor. The view model calls these methods and consumes their results.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions

import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTemplate
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.repository.LoadingUnitsRepository
import co.peldario.wms.data.network.repository.MerchantRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class LoadingUnitSetDimensionsFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val loadingUnitsRepository: LoadingUnitsRepository,
    private val merchantRepository: MerchantRepository,
    private val warehouseRepository: WarehouseRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Fetches the template first, then requests merchants for the template's merchantId and pairs
     * the template with the first merchant returned. An empty merchant list makes first() throw
     * inside map, which RxJava delivers as an error of the Single.
     */
    fun getLoadingUnitsTemplateAndMerchant(loadingUnitTemplateId: Int): Single<Pair<LoadingUnitTemplate, Merchant>> = getSessionCheckSingle(
        loadingUnitsRepository
            .getLoadingUnitsTemplate(loadingUnitTemplateId)
            .flatMap { loadingUnitTemplate ->
                merchantRepository.getMerchants(listOf(loadingUnitTemplate.merchantId))
                    .map { loadingUnitTemplate to it.first() }
            }
    )

    fun getLoadingUnitsTemplates(merchantId: Int, packagingType: String): Single<List<LoadingUnitTemplate>> =
        getSessionCheckSingle(loadingUnitsRepository.getLoadingUnitsTemplates(merchantId, packagingType))

    /**
     * Runs one location lookup per code and collects them into one list; flatMap merges results as
     * they arrive, so list order need not match codes. An empty codes list yields an empty list.
     */
    fun getLocationsByCode(codes: List<String>): Single<List<Location>> = getSessionCheckSingle(
        Observable
            .fromIterable(codes)
            .flatMap { code -> warehouseRepository.getLocationByCodeAndShowDeletedFilter(code).toObservable() }
            .toList()
    )
}
