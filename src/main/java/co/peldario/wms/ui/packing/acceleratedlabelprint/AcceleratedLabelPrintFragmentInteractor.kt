/*
 * Supplies the accelerated label print screen with data and actions, each wrapped in
 * getSessionCheckSingle. getData chains its requests: first the packings at a packing location,
 * then their fulfillment orders and boxes, then the download of every label attachment. mergeFiles
 * combines the downloaded PDFs into one file by drawing each page as a bitmap. The bulk call
 * finishes and closes the packings on one shipping location.
 */
package co.peldario.wms.ui.packing.acceleratedlabelprint

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingBox
import co.peldario.wms.data.network.model.packing.PackingHomeModel
import co.peldario.wms.data.network.repository.FulfillmentOrderRepository
import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

class AcceleratedLabelPrintFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val fulfillmentOrderRepository: FulfillmentOrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /**
     * The packings at the packing location with their fulfillment orders, their boxes, and the
     * boxes' label files downloaded to the cache.
     */
    fun getData(
        packingLocationCode: String
    ): Single<Triple<Pair<List<PackingHomeModel>, List<FulfillmentOrder>>, List<PackingBox>, List<File>>> =
        getSessionCheckSingle(
            packingRepository.getPackingTasksByLocationCode(packingLocationCode).flatMap { packings ->
                val fulfillmentOrders = Observable.fromIterable(packings.map { it.fulfillmentOrderId }.distinct())
                    .concatMapSingle { fulfillmentOrderRepository.getFulfillmentOrder(it) }
                    .toList()
                // Boxes are requested one packing at a time, in packing order, and flattened into
                // one list: packings with 2 and 3 boxes give 5 boxes.
                val boxes = Observable.fromIterable(packings)
                    .concatMapSingle { packingRepository.getPackingBoxes(it.id) }
                    .toList()
                    .map { it.flatten() }
                // Orders and boxes are both awaited before any download starts. Only attachments
                // of type label are downloaded, one after another, so the files follow box order,
                // and any failed request fails the whole Single.
                Single.zip(fulfillmentOrders, boxes) { orders, packingBoxes -> Pair(orders, packingBoxes) }
                    .flatMap { (orders, packingBoxes) ->
                        Observable.fromIterable(packingBoxes.flatMap { box -> box.attachments.orEmpty().filter { it.type == "label" } })
                            .concatMapSingle { packingRepository.downloadAttachment(it.id, it.name) }
                            .toList()
                            .map { files -> Triple(Pair(packings, orders), packingBoxes, files) }
                    }
            }
        )

    /**
     * All packing ids go in one request together with the target shipping location.
     */
    fun bulkFinishAndClosePackingOrders(packingIds: List<Int>, shippingLocationId: Int): Single<List<Packing>> =
        getSessionCheckSingle(packingRepository.bulkFinishAndClosePackings(packingIds, shippingLocationId))

    /** Writes every page of the PDF files, in order, into mergeFile. */
    fun mergeFiles(mergeFile: File, files: List<File>): Single<File> = Single.fromCallable {
        // Pages are copied by rendering them to bitmaps, so the merged PDF holds page images
        // rather than the source text or vector content.
        val merged = PdfDocument()
        try {
            // Files without a pdf extension, in any letter case, are skipped.
            files.filter { it.extension.equals("pdf", true) }.forEach { file ->
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor -> PdfRenderer(descriptor).use { renderer ->
                    for (index in 0 until renderer.pageCount) {
                        renderer.openPage(index).use { page ->
                            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                            // A new bitmap starts transparent and the renderer draws only the page
                            // content, so the bitmap is filled white first to give each page a
                            // white background.
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                            // Page numbers count across all files: after 3 pages from the first
                            // file, the next page is number 4. Each page keeps its source size.
                            val pageInfo = PdfDocument.PageInfo.Builder(page.width, page.height, merged.pages.size + 1).create()
                            val mergedPage = merged.startPage(pageInfo)
                            mergedPage.canvas.drawBitmap(bitmap, 0f, 0f, null)
                            merged.finishPage(mergedPage)
                            // Each page's bitmap is freed right after it is drawn, so only one
                            // page bitmap is held at a time.
                            bitmap.recycle()
                        }
                    }
                } }
            }
            // The document is written only after every page is added. The close in finally runs
            // even when reading a file or writing fails.
            FileOutputStream(mergeFile).use { merged.writeTo(it) }
        } finally {
            merged.close()
        }
        mergeFile
    }
}
