package co.peldario.wms.ui.audit.stockcorrection.addproductnone

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import javax.inject.Inject

/** A quantity without batches needs nothing from the server. */
class AddStockNoneFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
