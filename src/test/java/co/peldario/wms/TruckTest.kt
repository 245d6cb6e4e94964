/*
 * Drives the Audit screens under Robolectric: loading a truck with scanned shipment boxes,
 * continuing an open truck, refusing bad boxes, and itemizing a loading unit. Each step is then
 * checked on the server through the class's own HTTP calls. openAudit logs in and opens one audit
 * action, and boxRows reads the tracking numbers of the shown box rows. server returns each
 * answer's status code with its JSON body, so refusals and 404s can be asserted.
 */
package co.peldario.wms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Audit: load a truck with shipment boxes, and itemize a loading unit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TruckTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /** A second client of the server: what it now holds. */
    private fun server(method: String, path: String, body: String? = null): Pair<Int, JsonElement> {
        // Reads 4xx and 5xx bodies from errorStream, since inputStream throws for them, so a 404
        // comes back as a pair rather than an exception.
        fun call(m: String, p: String, b: String?, token: String?): Pair<Int, JsonElement> {
            val c = URL(app.server.url() + p).openConnection() as HttpURLConnection
            c.requestMethod = m
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            if (b != null) {
                c.doOutput = true
                c.outputStream.use { it.write(b.toByteArray()) }
            }
            val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
            return c.responseCode to JsonParser.parseString(stream.bufferedReader().readText())
        }
        // Every server call logs in first and so carries a fresh token.
        val token = call("POST", "/auth", """{"username":"bob","password":"bob123"}""", null).second.asJsonObject["token"].asString
        return call(method, path, body, token)
    }

    private fun openAudit(button: Int) {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Audit")
        // Fails with its message when the chosen audit button isn't shown.
        assertTrue("the audit button is shown (its setting is on)", app.view(button).isShown)
        app.click(button)
    }

    private fun dismissDialog() {
        app.clickText("OK")
    }

    private fun boxRows(): List<String> {
        // Stops at each mainLayout view, one per box row, and reads the tracking numbers of the
        // shown rows in list order.
        fun rows(v: View): List<View> = if (v.id == R.id.mainLayout) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::rows)?.toList().orEmpty()
        return rows(app.view(R.id.recyclerView)).filter { it.isShown }.map { it.findViewById<TextView>(R.id.shipmentTracking)!!.text.toString() }
    }

    @Test
    fun newTruckIsCreatedLoadedWithScannedBoxesAndFinished() {
        openAudit(R.id.loadTruck)
        app.click(R.id.loadTruck)
        app.type(R.id.truckInfoEditText, "BE-1234")
        app.click(R.id.btnReady)
        // A new truck's title carries its plate and a box count that starts at 0.
        app.settle(until = { "BE-1234 (0 boxes)" in app.texts() })

        app.scan("TRK2201")
        app.scan("TRK2202")
        // Two scans make 2 boxes, listed in scan order, with SO-2001 and PK-2101 shown for them.
        app.settle(until = { "BE-1234 (2 boxes)" in app.texts() })
        assertEquals(listOf("TRK2201", "TRK2202"), boxRows())
        assertTrue(app.texts().containsAll(listOf("SO-2001", "PK-2101")))

        // swiping a row takes the box off the truck again
        app.swipe("TRK2202")
        app.settle(until = { "BE-1234 (1 boxes)" in app.texts() })
        // first throws unless an open truck with plate BE-1234 exists; its boxes hold only the one
        // left after the swipe.
        val truck = server("GET", "/shipping/loaded_shipping_boxes?state=open").second.asJsonArray
            .first { it.asJsonObject["licencePlate"].asString == "BE-1234" }.asJsonObject
        assertEquals(listOf("TRK2201"), truck["boxes"].asJsonArray.map { it.asJsonObject["trackingNumber"].asString })

        app.click(R.id.btnReady)
        app.clickText("Finish")
        // Ready then Finish closes the truck; the continue button shows again and the server drops
        // it from the open list.
        app.settle(until = { app.activity.findViewById<View>(R.id.continueLoadingTruck)?.isShown == true })
        val (_, finished) = server("GET", "/shipping/loaded_shipping_boxes/${truck["id"].asInt}")
        assertEquals("finished", finished.asJsonObject["state"].asString)
        assertFalse(server("GET", "/shipping/loaded_shipping_boxes?state=open").second.toString().contains("BE-1234"))
    }

    @Test
    fun continuingAnOpenTruckListsItsBoxes() {
        openAudit(R.id.loadTruck)
        // The continue button is clicked only once it is enabled.
        app.settle(until = { app.view(R.id.continueLoadingTruck).isEnabled })
        app.click(R.id.continueLoadingTruck)
        app.clickText("ZH-4711 (1 boxes)")
        app.settle(until = { "ZH-4711 (1 boxes)" in app.texts() })
        assertEquals(listOf("TRK2203"), boxRows())
        assertTrue(app.texts().containsAll(listOf("SO-2002", "PK-2102")))
    }

    @Test
    fun boxesScannedTwiceUnknownOrOfAnOpenPackingAreRefusedWithTheServersMessage() {
        openAudit(R.id.loadTruck)
        app.settle(until = { app.view(R.id.continueLoadingTruck).isEnabled })
        app.click(R.id.continueLoadingTruck)
        app.clickText("ZH-4711 (1 boxes)")
        app.settle(until = { "ZH-4711 (1 boxes)" in app.texts() })

        // Each refused scan must show the server's message, and the dialog is closed before the
        // next scan.
        for ((barcode, message) in listOf(
            "TRK2203" to "Box TRK2203 is already loaded on truck ZH-4711",
            "TRK9999" to "No shipment box with barcode TRK9999",
            "TRK2204" to "Box TRK2204 can't be loaded: packing PK-2103 is not closed"
        )) {
            app.scan(barcode)
            app.settle(until = { message in app.texts() })
            dismissDialog()
        }
        // None of the three was added, neither on screen nor on truck 2301.
        assertEquals(listOf("TRK2203"), boxRows())
        val boxes = server("GET", "/shipping/loaded_shipping_boxes/2301").second.asJsonObject["boxes"].asJsonArray
        assertEquals(1, boxes.size())
    }

    @Test
    fun itemizedLoadingUnitLeavesItsStockLooseOnItsLocation() {
        openAudit(R.id.itemizeLoadingUnit)
        app.scan("LU-2401")
        app.settle(until = { "Loading unit LU-2401 on A-01-02-01" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("Trail Headlamp (L-2401)", "6", "Cotton Towel", "20")))

        app.click(R.id.btnFinish)
        app.settle(until = { "Show info" in app.texts() })
        // After finishing, the unit no longer exists: its overview answers 404.
        assertEquals(404, server("GET", "/inventory/stocks/loading_units/overview?barcode=LU-2401").first)

        app.click(R.id.showInfo)
        app.settle(until = { "Search product or location" in app.texts() })
        app.click(R.id.btnStartReading)
        app.scan("A-01-02-01")
        // Scanning the unit's former location lists both products loose there.
        app.settle(until = { "Trail Headlamp" in app.texts() && "Cotton Towel" in app.texts() })
    }

    @Test
    fun unknownLoadingUnitIsRefusedAndTheSearchStays() {
        openAudit(R.id.itemizeLoadingUnit)
        app.scan("LU-9999")
        app.settle(until = { "Loading unit LU-9999 not found" in app.texts() })
        dismissDialog()
        // After the refusal the search screen stays shown.
        assertTrue(app.view(R.id.searchLoadingUnitToItemizeFragment).isShown)
    }
}
