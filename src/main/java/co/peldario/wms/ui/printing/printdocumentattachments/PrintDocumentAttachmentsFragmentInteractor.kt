package co.peldario.wms.ui.printing.printdocumentattachments

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import javax.inject.Inject

/** The documents come with the navigation; only the printer preferences and settings are read. */
class PrintDocumentAttachmentsFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
