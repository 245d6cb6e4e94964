/*
 * Drives the loading-unit task screens end to end under Robolectric and then checks what the
 * server holds over plain HTTP. Each test logs in, opens the loading-unit list from the drawer and
 * swipes a task to the right to accept it. It then scans and taps through the create or itemize
 * flow and finally reads task state and location stock back through `api` and `stockAt`. Those two
 * helpers share one lazily fetched bearer token per test instance. The app driver is launched when
 * the instance is built and closed after each test.
 */
package co.peldario.wms

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragment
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // room for every row and button
class LoadingUnitTasksTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets a freshly launched app,
     * and `tearDown` closes it again.
     */
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun openLoadingUnits() {
        app.login("bob", "bob123")
        app.openDrawer()
        // The drawer label includes the count, so this text must match the number of open tasks in
        // the server's data.
        app.clickText("Loading units (6)") // the drawer counts the open tasks
        // Waits until the first task's code is listed before any test reads or swipes rows.
        app.settle(until = { "LUT-10100" in app.texts() })
    }

    /** Scans into the screen's product scanner (the first), or into the one holding scannerId. */
    private fun scan(barcode: String, scannerId: Int? = null) {
        // Screens with two scanners reuse the same read-button id. Looking the button up inside
        // the container given by `scannerId` picks that scanner's button instead of the first one
        // on screen.
        val button = scannerId?.let { app.view(it).findViewById<View>(R.id.btnStartReading) } ?: app.view(R.id.btnStartReading)
        button.performClick()
        app.scan(barcode)
    }

    @Test
    fun listShowsTheTasksAndAScannedLocationBecomesTheTasksActionLocation() {
        openLoadingUnits()
        val texts = app.texts()
        // `it in texts` is list membership, so each entry must be a whole shown text. The message
        // prints the full list when one is missing.
        listOf("LUT-10100", "LUT-10110", "LUT-10120", "PAL-10101", "PAL-10200", "KIT-01", "KIT-02", "Acme Retail")
            .forEach { assertTrue("$it in $texts", it in texts) }

        app.clickText("LUT-10140")
        scan("KIT-05") // a kitting location: only packing or kitting locations take loading units
        app.settle(until = { "LUT-10140" in app.texts() && "KIT-05" in app.texts() })
        // The server now holds the scanned location's id as the task's `actionLocationId`.
        assertEquals(10005, api("GET", "/inventory/stocks/loading_units/tasks/10140").asJsonObject["actionLocationId"].asInt)
    }

    @Test
    fun createTaskBuildsTheUnitsLevelByLevelFromTheActionLocationsStock() {
        openLoadingUnits()
        // A right swipe accepts the task. The first screen offers the boxes to fill, and the
        // pallet that holds them comes later.
        app.swipe("LUT-10100", ItemTouchHelper.RIGHT)
        app.settle(until = { "BOX-10102 (Box)" in app.texts() && "BOX-10103 (Box)" in app.texts() })
        assertFalse("PAL-10101 (Pallet)" in app.texts())

        // The box of lamps: 12 of lot L-2401 from KIT-01.
        app.clickText("BOX-10102 (Box)")
        app.settle(until = { "Trail Headlamp" in app.texts() })
        // Scanning the product barcode brings up its lot, and the flow waits for that lot before
        // the quantity is typed.
        scan("4006381000017")
        app.settle(until = { "L-2401" in app.texts() })
        app.type(R.id.quantityInputEdit, "12")
        app.click(R.id.btnReady)
        app.settle(until = { "Finish" in app.texts() })
        app.click(R.id.btnFinish)

        // The box of towels: 6 untracked.
        app.settle(until = { "BOX-10103 (Box)" in app.texts() })
        app.clickText("BOX-10103 (Box)")
        app.settle(until = { "Cotton Towel" in app.texts() })
        // This product has no lot, so no lot is waited for and no quantity is typed. The flow only
        // waits for the Ready button to show.
        scan("4006381000055")
        app.settle(until = { app.view(R.id.btnReady).isShown })
        app.click(R.id.btnReady)
        app.settle(until = { "Finish" in app.texts() })
        app.click(R.id.btnFinish)

        // Level 0: both boxes go onto the pallet.
        app.settle(until = { "Next" in app.texts() })
        app.click(R.id.btnNext)
        app.settle(until = { "PAL-10101 (Pallet)" in app.texts() })
        app.clickText("PAL-10101 (Pallet)")
        app.settle(until = { "BOX-10102 (box)" in app.texts() }) // the fill screen names the packaging type as the task does
        // Both boxes go through the loading-unit scanner rather than the product scanner on the
        // same screen.
        scan("BOX-10102", R.id.selectLoadingUnitBarcodeScannerView)
        scan("BOX-10103", R.id.selectLoadingUnitBarcodeScannerView)
        // The first Finish closes the pallet's fill screen, and the second finishes the task once
        // the pallet is listed again.
        app.click(R.id.btnFinish)
        app.settle(until = { "Finish" in app.texts() && "PAL-10101 (Pallet)" in app.texts() })
        app.click(R.id.btnFinish)

        // A finished task leaves the list, so the next task's code showing without this one marks
        // the end.
        app.settle(until = { "LUT-10110" in app.texts() && "LUT-10100" !in app.texts() })
        // The goods left the action location KIT-01: 20 - 12 lamps, 10 - 6 towels.
        assertEquals(mapOf("HL-100 L-2401" to 8, "TW-50" to 4), stockAt(10001))
        assertEquals("finished", api("GET", "/inventory/stocks/loading_units/tasks/10100").asJsonObject["state"].asString)
    }

    @Test
    fun itemizeTaskEmptiesThePalletAndItsBoxesOntoTheActionLocation() {
        openLoadingUnits()
        // Itemizing opens at Level 0, which shows the pallet's boxes and its loose goods together.
        app.swipe("LUT-10120", ItemTouchHelper.RIGHT)
        app.settle(until = { "BOX-10201 (Box)" in app.texts() && "Cotton Towel" in app.texts() })
        assertTrue("Level 0" in app.texts())

        // Level 0 is cleared by scanning both boxes into the unit scanner and the loose towels
        // into the product scanner. Only then does Next lead to the boxes' contents at Level 1.
        scan("BOX-10201", R.id.selectLoadingUnitBarcodeScannerView)
        scan("BOX-10202", R.id.selectLoadingUnitBarcodeScannerView)
        scan("4006381000055", R.id.barcodeScannerView)
        app.click(R.id.btnNext)
        app.settle(until = { "Level 1" in app.texts() && "Trail Headlamp" in app.texts() })
        // Level 1 rows show lot and quantity as "lot: quantity".
        assertTrue("L-2402: 6" in app.texts())
        scan("4006381000017", R.id.barcodeScannerView)
        scan("4006381000024", R.id.barcodeScannerView)
        app.click(R.id.btnFinish)

        app.settle(until = { "LUT-10100" in app.texts() && "LUT-10120" !in app.texts() })
        // After Finish, every item from the pallet and its boxes sits on the action location.
        assertEquals(mapOf("TW-50" to 4, "HL-100 L-2402" to 6, "MW-1L W-0816" to 12), stockAt(10002))
    }

    @Test
    fun acceptRefusesMissingStockAnOccupiedActionLocationAndAnEmptyUnit() {
        openLoadingUnits()
        app.swipe("LUT-10110", ItemTouchHelper.RIGHT)
        // Each refused accept shows a dialog that must be closed before the next row can be
        // swiped.
        app.settle(until = { "Not enough stock for task LUT-10110: TW-SET" in app.texts() })
        app.clickText("OK")

        app.swipe("LUT-10130", ItemTouchHelper.RIGHT)
        app.settle(until = { "The action location holds stock: the loading unit can't be itemized there" in app.texts() })
        app.clickText("Cancel")

        app.swipe("LUT-10140", ItemTouchHelper.RIGHT)
        app.settle(until = { "The loading unit of task LUT-10140 can't be itemized" in app.texts() })
        app.clickText("OK")

        // Nothing was taken.
        listOf(10110, 10130, 10140).forEach {
            assertEquals("queue", api("GET", "/inventory/stocks/loading_units/tasks/$it").asJsonObject["state"].asString)
        }
    }

    @Test
    fun acceptingATaskWhoseGoodsLackOnTheActionLocationSendsTheUserToTheirMovement() {
        openLoadingUnits()
        app.swipe("LUT-10150", ItemTouchHelper.RIGHT) // 5 towels to pack on KIT-05, which holds none
        // The replenishment screen sits inside the primary navigation fragment, so the wait looks
        // through that fragment's child fragments and also needs the movement's code to be shown.
        app.settle(until = {
            app.activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.any { it is HomeReplenishmentFragment } == true && "R-4001" in app.texts()
        })
        val task = api("GET", "/inventory/stocks/loading_units/tasks/10150").asJsonObject
        assertEquals("taken", task["state"].asString)
        // `single()` also asserts that exactly one movement was created, with exactly one item.
        val movement = task["replenishmentOrders"].asJsonArray.single().asJsonObject
        assertTrue(movement["sequenceNumber"].asString in app.texts())
        val item = movement["replenishmentItems"].asJsonArray.single().asJsonObject
        // Code and quantity are joined into one string so that a single assert reports both.
        assertEquals("KIT-05 5", item["destinationLocation"].asJsonObject["code"].asString + " " + item["requestedQuantity"].asInt)
    }

    @Test
    fun itemizeRefusesABarcodeNotInTheOpenedUnit() {
        openLoadingUnits()
        app.swipe("LUT-10120", ItemTouchHelper.RIGHT)
        app.settle(until = { "BOX-10201 (Box)" in app.texts() })
        // PAL-10203 is not in the opened unit, so the scan is refused with the red error fragment,
        // found by its tag, and Next stays hidden.
        scan("PAL-10203", R.id.selectLoadingUnitBarcodeScannerView)
        assertTrue(app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) != null)
        assertFalse(app.view(R.id.btnNext).isShown)
    }

    // ---- the server, asked as the app asks it ----
    private val token by lazy {
        // Logs in with `auth = false`, because this call fetches the very token the other calls
        // send. Being lazy, it runs once, on the first authenticated call.
        api("POST", "/auth", """{"username":"bob","password":"bob123"}""", auth = false).asJsonObject["token"].asString
    }

    /**
     * Sends an optional JSON body and parses the reply as JSON. Codes of 400 and above are read
     * from `errorStream`, because `inputStream` throws for them.
     */
    private fun api(method: String, path: String, body: String? = null, auth: Boolean = true): JsonElement {
        val c = URL(app.server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (auth) c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText())
    }

    /** "SKU lot" → quantity on the location. */
    private fun stockAt(locationId: Int): Map<String, Int> =
        api("GET", "/inventory/stocks?locationId=$locationId").asJsonObject["items"].asJsonArray.map { it.asJsonObject }.associate {
            // A null `batch` gives no lot. For example, a row of SKU HL-100, batch L-2401 and
            // quantity 8 becomes "HL-100 L-2401" to 8, and an untracked TW-50 row becomes "TW-50".
            val lot = it["batch"].takeIf { b -> !b.isJsonNull }?.asJsonObject?.get("number")?.asString
            (it["product"].asJsonObject["sku"].asString + (lot?.let { l -> " $l" } ?: "")) to it["quantity"].asInt
        }
}
