/*
 * Runs the server search for third parties by query, type and optional merchant id, passing the
 * repository's Single through the base interactor's session check.
 * SearchThirdPartyFragmentViewModel calls it first with an empty query and then with each
 * submitted text.
 */
package co.peldario.wms.ui.selectors.searchthirdparties

import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.data.network.repository.ThirdPartyRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class SearchThirdPartyFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val thirdPartyRepository: ThirdPartyRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Third parties of the type (of the merchant, when given) whose name contains the query. */
    fun searchThirdParties(query: String, type: String, merchantId: Int?): Single<List<ThirdParty>> =
        getSessionCheckSingle(thirdPartyRepository.searchThirdParties(query, type, merchantId))
}
