package co.peldario.wms

import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.widget.Spinner
import androidx.navigation.fragment.NavHostFragment
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.stubserver.StubServer
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogFileData
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragment.PrintDocumentsCaller
import co.peldario.wms.ui.printing.qzprint.QzConnection
import co.peldario.wms.ui.printing.qzprint.QzInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Printing through QZ Tray: its stand-in (QzTrayStandIn) answers the QZ page and writes each job. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PrintTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own empty directory. The
     * property is set during field initialisation, which is before launch and before any print can
     * read it.
     */
    private val jobsDir = Files.createTempDirectory("qz-prints").toFile().also { System.setProperty("wms.qz.dir", it.path) }
    /**
     * This is a var so the auto-print test can swap in a driver whose server has a modified seed.
     */
    private var app = AppDriver()

    /**
     * This runs after every test, including failed ones, so neither the driver nor the two
     * properties leak into the next test.
     */
    @After
    fun tearDown() {
        app.close()
        System.clearProperty("wms.qz.dir")
        // Only one test sets wms.qz.hosts, but clearing it unconditionally has no effect when it
        // is absent.
        System.clearProperty("wms.qz.hosts")
    }

    /** The printer host and printers as the printer settings store them. */
    private fun printers(ip: String = "127.0.0.1", vararg names: Pair<String, String>) =
        PreferencesHelper(RuntimeEnvironment.getApplication()).apply {
            defaultPrinterIp = ip
            // Each pair is a printer role key (for example "documents_printer") and the printer
            // name to store for it. With no pairs, only the host is written.
            names.forEach { (role, name) -> setDefaultPrinterName(role, name) }
        }

    /** The print jobs QZ Tray received, each as its fields (function, printer, copies, host, data). */
    private fun jobs(): List<Map<String, String>> = jobsDir.listFiles().orEmpty().sortedBy(File::getName).map { f ->
        f.readLines().filter { ": " in it }.associate { it.substringBefore(": ") to it.substringAfter(": ") }
    }

    /**
     * zip stops at the shorter list. For example, three parts ("127", "0", "0") type into input1
     * to input3 and leave input4 as it was, which is how the incomplete-IP case is produced.
     */
    private fun typeIp(vararg parts: String) =
        listOf(R.id.input1, R.id.input2, R.id.input3, R.id.input4).zip(parts).forEach { (id, part) -> app.type(id, part) }

    /**
     * Logs in as bob and opens the Print screen from the drawer. Most tests start from here.
     */
    private fun openPrint() {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Print")
    }

    /** Lets the dialogs' delays (connect after 800 ms, close after 1 s) pass. */
    private fun later(ms: Long) {
        // idleFor advances the main looper's clock by ms and runs every task that falls due. For
        // example, later(800) reaches a connect delayed by 800 ms, and the following later(1000)
        // reaches the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        app.settle()
    }

    /**
     * In the settings spinners, position 0 is "None" and the host's two printers follow it. A
     * count of 3 therefore means the printer list has arrived.
     */
    @Test
    fun printerSettingsConnectAndStoreThePrinterOfEachKind() {
        app.launch()
        openPrint()
        app.clickText("Print settings")
        typeIp("127", "0", "0", "1")
        app.click(R.id.btnConnect)
        val documents = app.view(R.id.documentsLabelSpinner) as Spinner
        app.settle(until = { documents.count == 3 })
        assertEquals("Connected", ShadowToast.getTextOfLatestToast())
        // Position 2 is the second printer, which the assertions below expect to be stored as "HP
        // LaserJet M404".
        documents.setSelection(2)
        (app.view(R.id.turboLabelSpinner) as Spinner).setSelection(0)
        app.click(R.id.btnReady)

        val prefs = PreferencesHelper(app.activity)
        assertEquals("127.0.0.1", prefs.defaultPrinterIp)
        assertEquals("HP LaserJet M404", prefs.getDefaultPrinterName("documents_printer"))
        assertEquals("Zebra ZD420", prefs.getDefaultPrinterName("product_label_printer"))
        // Choosing "None" stores an empty string for the role, not a missing value.
        assertEquals("", prefs.getDefaultPrinterName("turbo_label_printer"))
        // "Print label" being visible shows that btnReady left the settings and returned to the
        // Print screen.
        assertTrue("Print label" in app.texts())

        // opened again: the kind stored as none stays none, the others show their stored printer
        app.clickText("Print settings")
        app.click(R.id.btnConnect)
        val turbo = app.view(R.id.turboLabelSpinner) as Spinner
        // The spinner is checked only after the list reloads, because the stored selection can be
        // restored only once its printer is in the list.
        app.settle(until = { turbo.count == 3 })
        assertEquals(0, turbo.selectedItemPosition)
        assertEquals(2, (app.view(R.id.documentsLabelSpinner) as Spinner).selectedItemPosition)
        app.click(R.id.btnReady)
        assertEquals("", prefs.getDefaultPrinterName("turbo_label_printer"))
        assertEquals("HP LaserJet M404", prefs.getDefaultPrinterName("documents_printer"))
    }

    @Test
    fun printerSettingsAndThePrintDialogConnectAgainWhenTheirScreenIsRecreated() {
        app.launch()
        openPrint()
        app.clickText("Print settings")
        // Recreating the activity before connecting checks that the settings screen reloads its QZ
        // connection.
        app.controller.recreate() // e.g. the device turned
        app.settle()
        typeIp("127", "0", "0", "1")
        app.click(R.id.btnConnect)
        val documents = app.view(R.id.documentsLabelSpinner) as Spinner
        app.settle(until = { documents.count == 3 })
        app.click(R.id.btnReady)

        app.clickText("Print label")
        app.click(R.id.btnStartReading)
        app.scan("4006381000017")
        // The print dialog's spinner lists only the two printers, with no "None" entry. A count of
        // 2 means the dialog has connected.
        app.settle(until = { (app.view(R.id.spin_printers) as Spinner).count == 2 })
        // This recreate happens after the dialog connected, so the print below succeeds only if
        // the recreated dialog connects again.
        app.controller.recreate()
        app.settle()
        app.click(R.id.btnPrint)
        app.settle(until = { jobs().isNotEmpty() })
        // No printer was chosen for product labels here, yet the job is expected on Zebra ZD420,
        // the selection the settings screen kept for that role.
        assertEquals(listOf("printImage", "Zebra ZD420"), listOf(jobs().single()["function"], jobs().single()["printer"]))
    }

    @Test
    fun printerSettingsRefuseAHostWithoutQzTrayAndAnIncompleteIp() {
        System.setProperty("wms.qz.hosts", "127.0.0.1")
        app.launch()
        openPrint()
        app.clickText("Print settings")
        // With input4 empty, the screen refuses with a toast before trying any connection.
        typeIp("127", "0", "0")
        app.click(R.id.btnConnect)
        assertEquals("Type the IP address of the QZ Tray computer", ShadowToast.getTextOfLatestToast())
        // All four parts are typed again, which overwrites each field, including the first three.
        typeIp("127", "0", "0", "2")
        app.click(R.id.btnConnect)
        app.settle(until = { ShadowToast.getTextOfLatestToast() == "Unable to establish connection with QZ Tray" })
        // Only "None" remains because the failed connection loaded no printers.
        assertEquals(1, (app.view(R.id.defaultPrinterSpinner) as Spinner).count) // "None" alone
    }

    @Test
    fun printLabelPrintsTheScannedProductsLabelOnTheProductLabelPrinter() {
        // Only the product label printer is named. The host comes from the printers() default.
        printers(names = arrayOf("product_label_printer" to "HP LaserJet M404"))
        app.launch()
        openPrint()
        app.clickText("Print label")
        app.click(R.id.btnStartReading)
        app.scan("4006381000017")
        // Both conditions are needed: the scanned product's name must show, and the dialog must
        // have loaded its printers before the stored one can be selected.
        app.settle(until = { "Trail Headlamp" in app.texts() && (app.view(R.id.spin_printers) as Spinner).count == 2 })
        assertEquals("HP LaserJet M404", (app.view(R.id.spin_printers) as Spinner).selectedItem)
        app.type(R.id.copies, "2")
        app.click(R.id.btnPrint)

        app.settle(until = { jobs().isNotEmpty() })
        val job = jobs().single()
        assertEquals(listOf("printImage", "HP LaserJet M404", "2", "127.0.0.1"), listOf(job["function"], job["printer"], job["copies"], job["host"]))
        // Label jobs carry image data as Base64. Here it is only checked to decode to some bytes.
        assertTrue(Base64.decode(job["data"], Base64.DEFAULT).isNotEmpty())
        // Seeing "Print settings" again means the dialog closed after the print and the Print
        // screen is back.
        assertTrue("Print settings" in app.texts()) // the dialog closed
    }

    /** The document attachments of a fulfillment order, opened with the arguments packing passes. */
    private fun openDocuments() {
        // The attachments graph is added to the live graph at runtime before navigating to it by
        // id. Without this step, navigate would not find that destination.
        val nav = (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        nav.graph.addDestination(nav.navInflater.inflate(R.xml.print_document_attachments_nav_graph))
        val attachments = arrayOf(
            Attachment("9001", "invoice-SO-9001.pdf", "document", null),
            Attachment("9002", "delivery-note-SO-9001.pdf", "document", null),
            Attachment("9003", "label-SO-9001.zpl", "label", null)
        )
        // The arguments imitate those packing passes: three attachments, the PACKING_ACCEPTED
        // caller and packing id 0.
        nav.navigate(R.id.print_document_attachments_nav_graph, Bundle().apply {
            putParcelableArray("attachments", attachments)
            putSerializable("printDocumentCaller", PrintDocumentsCaller.PACKING_ACCEPTED)
            putInt("packingId", 0)
        })
        app.settle()
    }

    /**
     * Gives the job's decoded data as text, so tests can find PDF string literals such as
     * "(Invoice SO-8401)".
     */
    private fun pdfText(job: Map<String, String>) = String(Base64.decode(job["data"], Base64.DEFAULT))

    @Test
    fun documentAttachmentPrintsTheDownloadedDocumentOnTheDocumentsPrinter() {
        printers(names = arrayOf("documents_printer" to "HP LaserJet M404"))
        app.launch()
        app.acceptPO8101()
        app.menu("Print documents")
        assertTrue("delivery-note-SO-8401.pdf" in app.texts())
        app.clickText("invoice-SO-8401.pdf")
        app.settle(until = { (app.view(R.id.spin_printers) as Spinner).count == 2 })
        assertEquals("HP LaserJet M404", (app.view(R.id.spin_printers) as Spinner).selectedItem)
        app.click(R.id.btnPrint)

        app.settle(until = { jobs().isNotEmpty() })
        val job = jobs().single()
        assertEquals(listOf("printPdf", "HP LaserJet M404", "1"), listOf(job["function"], job["printer"], job["copies"]))
        assertTrue(pdfText(job).startsWith("%PDF") && "(Invoice SO-8401)" in pdfText(job))
        // btnReady leaves the documents screen. Because the caller is packing, the app is expected
        // to return to PackingAcceptedFragment.
        app.click(R.id.btnReady)
        app.waitFor<PackingAcceptedFragment>()
    }

    /** The auto print dialog, opened as the documents screen opens it when automatic printing is on. */
    private fun autoPrintDocuments() {
        // navigate with an action id resolves that action from the current destination. It
        // therefore relies on the documents screen being open, as it is after openDocuments.
        val nav = (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        nav.navigate(R.id.action_printDocumentAttachmentsFragment_to_autoPrintDialog, Bundle().apply {
            putSerializable("defaultPrinter", PrinterSettingsFragmentViewModel.DefaultPrinters.DOCUMENTS_PRINTER)
            putParcelableArray("autoPrintDialogFileDataList", arrayOf(
                AutoPrintDialogFileData("9001", "invoice-SO-9001", "pdf"),
                AutoPrintDialogFileData("9002", "delivery-note-SO-9001", "pdf")
            ))
        })
        app.settle()
    }

    /** The server's seed with automatic printing of sales-order documents on for the tenant. */
    private fun serverWithAutoPrint(): StubServer {
        // [^}]* matches up to the first closing brace, so this works only while that seed entry
        // holds no nested object. If nothing matches, the seed stays unchanged and no documents
        // would auto-print.
        val seed = javaClass.getResource("/seed.json")!!.readText().replace(
            Regex("""\{"key": "automatic_print_documents_enabled"[^}]*\}"""),
            """{"key": "automatic_print_documents_enabled", "enabled": true, "automaticPrintDocumentSettings": {"salesOrderAttachments": true}}"""
        )
        return StubServer.start(0, Files.createTempFile("seed", ".json").also { Files.writeString(it, seed) })
    }

    @Test
    fun autoPrintPrintsEveryDocumentOnTheDefaultDocumentsPrinterAndCloses() {
        // The field's driver already holds a server. It is stopped before the replacement driver
        // with the auto-print seed takes its place.
        app.server.stop()
        app = AppDriver(serverWithAutoPrint())
        printers(names = arrayOf("documents_printer" to "Zebra ZD420"))
        app.launch()
        // automatic printing is on: the accepted packing opens its order's documents, which print at once
        app.acceptPO8101()
        // This first lets the dialog's delayed connect run. The two jobs are only expected after
        // it.
        later(800)
        app.settle(until = { jobs().size == 2 })
        // Auto print uses the stored documents printer for every file. Jobs are ordered by file
        // name, and the invoice is expected first.
        assertEquals(listOf("Zebra ZD420", "Zebra ZD420"), jobs().map { it["printer"] })
        assertTrue("(Invoice SO-8401)" in pdfText(jobs()[0]) && "(Delivery note SO-8401)" in pdfText(jobs()[1]))
        // After the close delay, the documents list shows again.
        later(1000)
        assertTrue("invoice-SO-8401.pdf" in app.texts()) // closed, back on the documents
    }

    @Test
    fun autoPrintPrintsTheBoxLabelsOfAFinishedPackingOnTheShippingLabelPrinter() {
        // Label auto-printing is switched on at the server, which needs no seed change.
        app.server.setting("automatic_print_labels_enabled", true)
        printers(names = arrayOf("shipping_label_printer" to "Zebra ZD420"))
        app.launch()
        app.acceptPO8101()
        app.packAllIntoOneBox()
        app.click(R.id.btnReady)
        // The dialog's text shows before any job exists, so the connect delay is only advanced
        // after it appears.
        app.settle(until = { "Printing shipping labels automatically" in app.texts() })
        later(800)
        app.settle(until = { jobs().isNotEmpty() })
        val job = jobs().single()
        assertEquals(listOf("printPdf", "Zebra ZD420"), listOf(job["function"], job["printer"]))
        assertTrue("(Shipping label PO-8101-1" in pdfText(job))
        later(1000)
        app.waitFor<PrintPackingLabelsFragment>()
    }

    @Test
    fun autoPrintClosesWithoutPrinterHostAndShowsQzTraysErrorForAPrinterTheHostLacks() {
        // No printers() call is made here, so the first auto-print dialog runs with no host
        // stored.
        app.launch()
        openPrint()
        openDocuments()
        autoPrintDocuments() // no printer host set
        later(800)
        // Without a host, no job and no error are checked. Only the close after both delays is
        // verified.
        later(1000)
        assertTrue("invoice-SO-9001.pdf" in app.texts())

        // The default host is now stored, but the host has no printer named "Old Printer", so QZ
        // Tray's own message is expected as a toast.
        printers(names = arrayOf("documents_printer" to "Old Printer"))
        autoPrintDocuments()
        later(800)
        app.settle(until = { ShadowToast.getTextOfLatestToast() == "Specified printer could not be found." })
        later(1000)
        // A failed print leaves no job file, and the dialog still closes afterwards.
        assertTrue(jobs().isEmpty())
        assertTrue("invoice-SO-9001.pdf" in app.texts())
    }

    @Test
    fun qzConnectionRefusesAPrintWithoutPrinterAndForwardsThePagesAnswers() {
        app.launch()
        val calls = mutableListOf<String>()
        // The recording interface turns every callback into one string, so the whole sequence can
        // be compared in a single assertion.
        val qz = QzConnection(app.activity, object : QzInterface {
            override fun displayError(messageId: Int) { calls += "error " + app.activity.getString(messageId) }
            override fun displayError(message: String) { calls += "error $message" }
            override fun displayMessage(messageId: Int) { calls += app.activity.getString(messageId) }
            override fun displayMessage(message: String) { calls += message }
            override fun onConnected(connected: Boolean) { calls += "connected $connected" }
            override fun setPrinters(printers: Array<String>) { calls += printers.joinToString() }
            override fun qzInterfaceLoaded() { calls += "loaded" }
        }, "no certificate", "no key")
        // Settling lets the page load, which produces the "loaded" entry.
        app.settle()
        // An empty printer name is refused before any connection is used, which gives the "No
        // printer selected" error.
        qz.printPdf("", File("missing.pdf"), "1")
        qz.connect("127.0.0.1") // the key does not sign for the certificate
        qz.checkConnection()
        app.settle()
        // The list has exactly three entries, so this flow is not expected to call onConnected or
        // setPrinters at all.
        assertEquals(listOf("loaded", "error No printer selected",
            "error Invalid signature: the request was not signed with the certificate's key"), calls)
        assertFalse(qz.isConnected)
    }
}
