/*
 * Fetches the reason codes of one server reason type for the reason chips, wrapping the repository
 * call in the base interactor's session check. ReasonSelectorFragmentViewModel calls it with its
 * caller's reasonType.
 */
package co.peldario.wms.ui.selectors.reasons

import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.data.network.repository.ReasonRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class ReasonSelectorFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val reasonRepository: ReasonRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The tenant's reason codes of one kind (ReasonSelectorFragmentCaller.reasonType). */
    fun getReasonCodes(reasonType: String): Single<List<ReasonCode>> =
        getSessionCheckSingle(reasonRepository.getReasonCodes(reasonType))
}
