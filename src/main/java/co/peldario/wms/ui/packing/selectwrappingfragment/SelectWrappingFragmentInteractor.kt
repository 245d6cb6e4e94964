package co.peldario.wms.ui.packing.selectwrappingfragment

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import javax.inject.Inject

/** Choosing the wrapping is done on the device; the batch packing keeps it. */
class SelectWrappingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
