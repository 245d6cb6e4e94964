package co.peldario.wms.ui.incoming.newincoming

import co.peldario.wms.data.network.repository.ImagesRepository
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import javax.inject.Inject

/** Receiving goods without an order; its checked-in factory fixes the repositories it is given. */
class NewIncomingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    incomingGoodsRepository: IncomingGoodsRepository,
    warehouseRepository: WarehouseRepository,
    imagesRepository: ImagesRepository
) : BaseInteractor(preferencesHelper, sessionHelper)
