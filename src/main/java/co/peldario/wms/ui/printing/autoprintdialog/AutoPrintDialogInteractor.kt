/*
 * Loads the QZ Tray signing data and downloads a batch of attachments for the automatic print
 * dialog, with each request wrapped in getSessionCheckSingle. downloadFiles uses concatMapSingle,
 * so the downloads run one after another in list order, and toList gathers the files in that same
 * order. An empty list yields an empty list. One failed download fails the whole Single, so no
 * file is delivered.
 */
package co.peldario.wms.ui.printing.autoprintdialog

import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

class AutoPrintDialogInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val packingRepository: PackingRepository,
    private val stockAppRepository: StockAppRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The certificate and private key QZ Tray checks the print requests with. */
    fun getSSLData(): Single<Pair<String, String>> =
        getSessionCheckSingle(
            Single.zip(stockAppRepository.getPrintCertificate(), stockAppRepository.getPrintPrivateKey()) { cert, key ->
                Pair(cert, key)
            }
        )

    /** Downloads the attachments, in order, to the cache. */
    fun downloadFiles(files: List<AutoPrintDialogFileData>): Single<List<File>> =
        getSessionCheckSingle(
            Observable.fromIterable(files)
                .concatMapSingle { packingRepository.downloadAttachment(it.id, "${it.fileName}.${it.fileExtension}") }
                .toList()
        )
}
