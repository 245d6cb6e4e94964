package co.peldario.wms.ui.printing.qzprint

import androidx.annotation.StringRes

/** What QzConnection reports back from the QZ Tray page: messages, errors, connection and printers. */
interface QzInterface {
    fun displayError(@StringRes messageId: Int)

    fun displayError(message: String)

    fun displayMessage(@StringRes messageId: Int)

    fun displayMessage(message: String)

    fun onConnected(connected: Boolean)

    fun setPrinters(printers: Array<String>)

    /** The page has loaded, so connect and print calls may start. */
    fun qzInterfaceLoaded()
}
