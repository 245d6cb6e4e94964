package co.peldario.wms

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import co.peldario.wms.stubserver.QzTrayStandIn
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView runs no page script: for the tests and the start (robolectric.properties)
 * the QZ page (file:///android_asset/qz_engine.html) is answered by QzTrayStandIn, the stand-in for
 * the page and QZ Tray in stubs/server: the page "loads" (onPageFinished) and each call QzConnection
 * evaluates is answered through its JavaScript interface on the main thread, later, as the page does.
 */
@Implements(WebView::class)
class PrintQzShadowWebView : ShadowWebView() {
    private var standIn: QzTrayStandIn? = null

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (url != "file:///android_asset/qz_engine.html") return
        val main = Handler(Looper.getMainLooper())
        standIn = QzTrayStandIn(getJavascriptInterface("androidInterface")) { main.post(it) }
        main.post { webViewClient?.onPageFinished(realView as WebView, url) }
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        standIn?.evaluate(script)
    }
}
