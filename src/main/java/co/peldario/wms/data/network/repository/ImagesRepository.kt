package co.peldario.wms.data.network.repository

import co.peldario.wms.data.network.ApiEndPoint
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.AttachmentIncoming
import co.peldario.wms.data.session.SessionHelper
import com.rx2androidnetworking.Rx2AndroidNetworking
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/** Photos and documents: those taken while receiving goods, and those of packing boxes. */
@Singleton
class ImagesRepository @Inject constructor(
    private val apiEndPoint: ApiEndPoint,
    private val sessionHelper: SessionHelper
) {
    /** Uploads the photo's file to the saved incoming good's item. */
    fun uploadIncomingGoodAttachment(incomingGoodId: Int, incomingGoodItemId: Int, attachment: AttachmentIncoming): Completable =
        Rx2AndroidNetworking.upload(apiEndPoint.uploadIncomingGoodEndpoint(incomingGoodId.toString(), incomingGoodItemId.toString()))
            .addMultipartFile("file", File(attachment.path))
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getStringSingle()
            .ignoreElement()

    /** Uploads a photo or document to the packing box; the new attachment. */
    fun uploadPackingBoxAttachment(packingId: Int, packingBoxId: Int, file: File): Single<Attachment> =
        Rx2AndroidNetworking.upload(apiEndPoint.uploadPackingBoxEndpoint(packingId.toString(), packingBoxId.toString()))
            .addMultipartFile("file", file)
            .addHeaders("Authorization", sessionHelper.authorization)
            .build()
            .getObjectSingle(Attachment::class.java)
}
