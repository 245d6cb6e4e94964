package co.peldario.wms.ui.packing.confirmlotorserialfragment

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import javax.inject.Inject

/** Confirming lots and serials is done on the device; only the session settings are read. */
class ConfirmLotOrSerialFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
