/*
 * Supplies the printing dialog with the QZ Tray signing data and with attachment downloads, and
 * wraps each request in BaseInteractor's getSessionCheckSingle. getSSLData zips the certificate
 * request and the private key request. It emits only when both succeed and fails if either one
 * fails.
 */
package co.peldario.wms.ui.printing

import co.peldario.wms.data.network.repository.PackingRepository
import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor

import io.reactivex.Single

import java.io.File

import javax.inject.Inject

class PrintingDialogFragmentInteractor @Inject constructor(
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

    /**
     * fileName is passed on as given, and the view model hands it in already joined with its
     * extension.
     */
    fun downloadAttachment(attachmentId: String, fileName: String): Single<File> =
        getSessionCheckSingle(packingRepository.downloadAttachment(attachmentId, fileName))
}
