/*
 * Drives a printing engine that runs as JavaScript in a hidden WebView loaded from a local HTML
 * asset. Kotlin calls into the page with evaluateJavascript, passing printer names, copy counts
 * and Base64-encoded PNG or file payloads. The page calls back through the @JavascriptInterface
 * methods exposed as androidInterface. Those callbacks update isConnected and forward printer
 * lists, messages and errors to QzInterface. The end of page loading is reported through
 * qzInterfaceLoaded, and the certificate and key given to the constructor are handed to page
 * script on request.
 */
package co.peldario.wms.ui.printing.qzprint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import co.peldario.wms.R
import co.peldario.wms.utils.extensions.toPx

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class QzConnection(context: Context, private val qzInterface: QzInterface, private val sslCert: String, private val privateSignKey: String) {
    private val webView: WebView
    /**
     * Changed only by onConnected, so a read reflects the last state the page reported.
     */
    var isConnected = false
        private set

    // Escapes a value so it can be placed inside a single-quoted JavaScript string
    private fun escapeJs(value: String): String {
        // Backslashes are escaped before quotes. In the other order, the backslash inserted before
        // each quote would itself be doubled, leaving the quote unescaped.
        return value.replace("\\", "\\\\").replace("'", "\\'")
    }

    fun connect(ip: String) {
        val jsonMap = "{ host: ['${escapeJs(ip)}'] }"
        webView.evaluateJavascript("javascript: startConnection($jsonMap)", null)
    }

    fun disConnect() {
        webView.evaluateJavascript("javascript: endConnection()", null)
    }

    /**
     * Reading this property returns nothing. It asks the page to search, and the result arrives
     * later through onPrintersDiscovered.
     */
    val printers: Unit
        get() {
            webView.evaluateJavascript("javascript: findPrinters()", null)
        }

    fun checkConnection() {
        webView.evaluateJavascript("javascript: checkConnection()", null)
    }

    fun printBarcodePix(printer: String, productName: String, barCode: String, copies: String) {
        if (printer.isEmpty()) {
            qzInterface.displayError(R.string.no_printer_selected)
            return
        }
        val currPrinter = makeLabelBarcodeBitmap(productName, barCode)
        // The Base64 label is inserted without escapeJs because the Base64 alphabet contains no
        // quote or backslash.
        webView.evaluateJavascript("javascript: printImage('$currPrinter', '${escapeJs(printer)}', '${escapeJs(copies)}')", null)
    }

    fun printBarcodeRaw(printer: String, productName: String, barCode: String, printerLanguage: String, copies: String) {
        if (printer.isEmpty()) {
            qzInterface.displayError(R.string.no_printer_selected)
            return
        }
        val currPrinter = makeLabelBarcodeBitmap(productName, barCode)
        // Unlike printBarcodePix, this path goes through printRaw, so an unrecognised
        // printerLanguage prints nothing.
        printRaw(currPrinter, printer, printerLanguage, copies)
    }

    private fun makeLabelBarcodeBitmap(productName: String, barCode: String): String {
        val imageWidth = 600
        val imageHeight = 600
        val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        //print BarCode number
        val mTextPaintBuyerOrder = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaintBuyerOrder.setARGB(0xff, 0x00, 0x00, 0x00)
        mTextPaintBuyerOrder.textAlign = Paint.Align.CENTER
        mTextPaintBuyerOrder.typeface = Typeface.DEFAULT_BOLD
        mTextPaintBuyerOrder.textSize = toPx(8)
        val bound = Rect()
        mTextPaintBuyerOrder.getTextBounds(barCode, 0, barCode.length, bound)
        // The code text's baseline sits one text-height above the bottom edge, so a bound height
        // of 20 draws it at y 580.
        var locationY = (imageHeight - bound.height())

        //print BarCode number
        canvas.drawText(barCode, (canvas.width / 2).toFloat(), locationY.toFloat(), mTextPaintBuyerOrder)

        //print product name
        val movementOffset = 10
        val padding = 10
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = -0x1000000
        textPaint.textSize = toPx(9)
        val textWidth = canvas.width - 2 * padding // available width for Text

        val alignment = Layout.Alignment.ALIGN_CENTER
        // The product name wraps within 580 pixels (600 minus two 10-pixel paddings), centred, in
        // up to four lines with an ellipsis on the last.
        val staticLayout = StaticLayout.Builder.obtain(productName, 0, productName.length, textPaint, textWidth)
            .setAlignment(alignment)
            .setLineSpacing(0f, 1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(4)
            .setIncludePad(false)
            .build()
        canvas.save()

        // This translation is never restored, so it also shifts the barcode bitmap drawn below by
        // 10 pixels right and down.
        canvas.translate(movementOffset.toFloat(), movementOffset.toFloat()) // position of text

        staticLayout.draw(canvas)

        //print barcode image
        val barcodeHeight = 550 - staticLayout.height - bound.height()
        val barcodeEncoder = BarcodeEncoder()
        val barcodeImage = barcodeEncoder.encodeBitmap(barCode, BarcodeFormat.CODE_128, 600, barcodeHeight)
        locationY = movementOffset + staticLayout.height // margin top 10
        canvas.drawBitmap(barcodeImage, 0f, locationY.toFloat(), null)
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        // NO_WRAP keeps the Base64 on one line, which the single-quoted JavaScript string literal
        // needs.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
    }

    fun printPdf(printer: String, pdfFile: File, copies: String) {
        if (printer.isEmpty()) {
            qzInterface.displayError(R.string.no_printer_selected)
            return
        }
        val currPrinter = fileToBase64(pdfFile)
        // A missing file gives null, and the print is skipped without any message.
        if (currPrinter != null) {
            webView.evaluateJavascript("javascript: printPdf('$currPrinter','${escapeJs(printer)}','${escapeJs(copies)}')", null)
        }
    }

    fun printPdfRaw(printer: String, cacheDir: File, pdfFile: File, printerLanguage: String, copies: String) {
        if (printer.isEmpty()) {
            qzInterface.displayError(R.string.no_printer_selected)
            return
        }
        // Only the first PDF page is converted. A null result means the conversion failed before
        // an output path was set, and nothing is printed.
        val pdfImage = pdfToImageFile(pdfFile, cacheDir)
        if (pdfImage != null) {
            val currPrinter = fileToBase64(pdfImage)
            if (currPrinter != null) {
                printRaw(currPrinter, printer, printerLanguage, copies)
            }
        }
    }

    fun printRawZPL(printer: String, rawFile: File, copies: String) {
        if (printer.isEmpty()) {
            qzInterface.displayError(R.string.no_printer_selected)
            return
        }
        val currPrinter = fileToBase64(rawFile)
        if (currPrinter != null) {
            webView.evaluateJavascript("javascript: printRawZPL('$currPrinter','${escapeJs(printer)}','${escapeJs(copies)}')", null)
        }
    }

    private fun printRaw(base64Image: String, currPrinter: String, printerLanguage: String, copies: String) {
        // Each supported language maps to its own page function. Any other value, including
        // lower-case spellings, falls through and nothing is printed or reported.
        when (printerLanguage) {
            "EPL" -> {
                webView.evaluateJavascript("javascript: printPdfRawEPL('$base64Image','${escapeJs(currPrinter)}','${escapeJs(copies)}')", null)
            }
            "ZPL" -> {
                webView.evaluateJavascript("javascript: printPdfRawZPL('$base64Image','${escapeJs(currPrinter)}','${escapeJs(copies)}')", null)
            }
            "ESCPOS" -> {
                webView.evaluateJavascript("javascript: printPdfRawESCPOS('$base64Image','${escapeJs(currPrinter)}','${escapeJs(copies)}')", null)
            }
            "EVOLIS" -> {
                webView.evaluateJavascript("javascript: printPdfRawEVOLIS('$base64Image','${escapeJs(currPrinter)}','${escapeJs(copies)}')", null)
            }
        }
    }

    private fun fileToBase64(file: File): String? {
        return if (file.exists()) {
            val pdfBytes = file.readBytes()
            Base64.encodeToString(pdfBytes, Base64.NO_WRAP)
        } else {
            null
        }
    }

    private fun pdfToImageFile(pdfFile: File, cacheDir: File): File? {
        var outputFile: File? = null
        try {
            val parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            // PdfRenderer takes ownership of the descriptor and closes it with the renderer, so
            // the descriptor is closed here only when the constructor throws.
            val bitmap = (try { PdfRenderer(parcelFileDescriptor) } catch (ex: Exception) { parcelFileDescriptor.close(); throw ex }).use { renderer ->
                renderer.openPage(0).use { page ->
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).apply {
                        page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                    }
                }
            }
            val fileName = pdfFile.nameWithoutExtension
            // The PNG is named after the PDF, so converting another file with the same name
            // overwrites the earlier image in cacheDir.
            outputFile = File("$cacheDir/$fileName.png")
            FileOutputStream(outputFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            return outputFile
        } catch (e: Exception) {
            // Exceptions without a message produce no error display. If the failure happens while
            // writing, outputFile is already set and that path is still returned.
            e.message?.let { qzInterface.displayError(it) }
        }
        return outputFile
    }

    @JavascriptInterface
    fun onConnected(bConnected: Boolean) {
        isConnected = bConnected
        qzInterface.onConnected(bConnected)
        if (isConnected) {
            qzInterface.displayMessage(R.string.connected)
        } else {
            qzInterface.displayMessage(R.string.disconnected)
        }
    }

    @JavascriptInterface
    fun onPrintersDiscovered(printers: String) {
        // The page sends names as one comma-separated string. An empty string yields a one-element
        // array holding an empty name.
        qzInterface.setPrinters(printers.split(",").toTypedArray())
    }

    @JavascriptInterface
    fun displayError(errString: String) {
        qzInterface.displayError(errString)
    }

    @JavascriptInterface
    fun displayMessage(msgString: String) {
        qzInterface.displayMessage(msgString)
    }

    @JavascriptInterface
    fun onConnectionAlive(bConnected: Boolean) {
        // Only a change of state is forwarded, so repeated liveness checks do not repeat the
        // connected message.
        if (bConnected != isConnected) {
            onConnected(bConnected)
        }
    }

    @JavascriptInterface
    fun getPrivateKey() : String {
        // Hands the constructor's privateSignKey to page script when the page asks for it.
        return privateSignKey
    }

    @JavascriptInterface
    fun getCertificate() : String {
        return sslCert
    }

    init {
        webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        // Registering this object as androidInterface is what lets the page call the annotated
        // methods. Only public methods marked @JavascriptInterface are reachable from script.
        webView.addJavascriptInterface(this, "androidInterface")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                qzInterface.qzInterfaceLoaded()
            }
        }
        // Loading is asynchronous, and onPageFinished reports its end through qzInterfaceLoaded.
        webView.loadUrl("file:///android_asset/qz_engine.html")
    }
}
