/*
 * Supplies the merchant search with the session helper's merchant list, read synchronously, with
 * no request and no session-check wrapper.
 */
package co.peldario.wms.ui.selectors.searchmerchants

import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import javax.inject.Inject

class SearchMerchantsFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The merchants the user works for, loaded with the session. */
    fun getMerchants(): List<Merchant> = sessionHelper.merchants
}
