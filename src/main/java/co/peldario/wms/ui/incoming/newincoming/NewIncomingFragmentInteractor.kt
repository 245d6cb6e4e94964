/*
 * Creates an incoming good for the free incoming screen and uploads its attachments by wrapping
 * the shared createIncomingGoodWithAttachments helper in BaseInteractor's session check.
 */
package co.peldario.wms.ui.incoming.newincoming

import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.network.model.incominggoods.IncomingGood
import co.peldario.wms.data.network.model.incominggoods.IncomingGoodOutgoing
import co.peldario.wms.data.network.repository.ImagesRepository
import co.peldario.wms.data.network.repository.IncomingGoodsRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.ui.incoming.createIncomingGoodWithAttachments
import io.reactivex.Single
import javax.inject.Inject

/** Receiving goods without an order; its checked-in factory fixes the repositories it is given. */
class NewIncomingFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val incomingGoodsRepository: IncomingGoodsRepository,
    warehouseRepository: WarehouseRepository,
    private val imagesRepository: ImagesRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * Returns the helper's Single for the payload and both attachment lists, wrapped by
     * getSessionCheckSingle; the view model runs it through callInteractor, whose callback then
     * clears the entered state.
     */
    fun createIncomingGoodAndUploadAttachments(
        incomingGood: IncomingGoodOutgoing,
        acceptedAttachments: List<AttachmentIncoming>,
        rejectedAttachments: List<AttachmentIncoming>
    ): Single<IncomingGood> = getSessionCheckSingle(
        createIncomingGoodWithAttachments(
            incomingGoodsRepository, imagesRepository, incomingGood, acceptedAttachments, rejectedAttachments
        )
    )
}
