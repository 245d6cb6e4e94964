/*
 * Uploads a photo file as an attachment of one box in a packing. The upload goes through the
 * images repository, behind the base session check.
 */
package co.peldario.wms.ui.selectors.attachment

import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.repository.ImagesRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * Keeps only the images repository. Preferences and session go to BaseInteractor.
 */
class AttachmentFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val imagesRepository: ImagesRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** Attaches the photo to the packing's box. */
    fun uploadPackingBoxPhoto(packingId: Int, packingBoxId: Int, photo: File): Single<Attachment> =
        getSessionCheckSingle(imagesRepository.uploadPackingBoxAttachment(packingId, packingBoxId, photo))
}
