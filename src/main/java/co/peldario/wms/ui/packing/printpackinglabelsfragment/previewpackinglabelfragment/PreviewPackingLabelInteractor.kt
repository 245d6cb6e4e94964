/*
 * Has no methods of its own; the view model reaches the preferences URL and the session
 * authorization through its inherited helpers.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment.previewpackinglabelfragment

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import javax.inject.Inject

class PreviewPackingLabelInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
