/*
 * Adds nothing to BaseInteractor; the cart selector view model is injected with it as its
 * interactor type.
 */
package co.peldario.wms.ui.packing.productmissingcartselector

import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import javax.inject.Inject

class ProductMissingCartSelectorFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper
) : BaseInteractor(preferencesHelper, sessionHelper)
