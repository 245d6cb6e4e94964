/*
 * Fetches the print certificate and the private key as two repository Singles and zips them into
 * one Pair, certificate first. The zipped Single succeeds only when both calls succeed, and it is
 * passed through getSessionCheckSingle before the printer settings view model hands it on to
 * QzConnection.
 */
package co.peldario.wms.ui.audit.printersettings

import co.peldario.wms.data.network.repository.StockAppRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import io.reactivex.Single
import javax.inject.Inject

class PrinterSettingsFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val stockAppRepository: StockAppRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    /** The certificate and private key QZ Tray checks the requests with. */
    fun getSSLData(): Single<Pair<String, String>> =
        getSessionCheckSingle(
            Single.zip(stockAppRepository.getPrintCertificate(), stockAppRepository.getPrintPrivateKey()) { cert, key ->
                Pair(cert, key)
            }
        )
}
