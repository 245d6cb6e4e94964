package co.peldario.wms.ui.audit.stockcorrection

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import javax.inject.Inject

/** The stock correction menu only reads the session's user. */
class StockCorrectionFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
