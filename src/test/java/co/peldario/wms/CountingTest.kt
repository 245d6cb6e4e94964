/*
 * Drives counting from the drawer's Counting entry through the task list, the counting screens and
 * Finish. Each result is checked both on screen and in the task and stock the server stores.
 * openCounting logs in and opens the list, and openTask accepts a task and scans its location when
 * one is given. server() queries over HTTP with its own token, so the checks see what was saved
 * whatever the app's state. app is a var because the reason-code test swaps the default driver for
 * one whose server starts from an edited seed, and tearDown closes whichever driver is current.
 */
package co.peldario.wms

import android.os.Looper
import android.widget.TextView
import co.peldario.wms.stubserver.StubServer
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.time.Duration

/**
 * Counting from the drawer, against the stand-in server: bob (warehouse 1, merchant 1) sees tasks
 * 3001 (location A-01-01-01), 3002 (Towel Gift Set on A-01-02-01), 3003 (Trail Headlamp, lots, on
 * B-01-01-01); 3004 (GPS Tracker, merchant 2) only anna does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CountingTest {
    private var app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun openCounting(user: String = "bob", password: String = "bob123") {
        app.login(user, password)
        // Only anna is taken through the warehouse choice here; bob's login goes straight on.
        if (user == "anna") app.clickText("Central warehouse")
        // The count inside the entry's text arrives after login. The entry is then tapped by its
        // whole text, for example Counting (4).
        app.settle(until = { app.activity.findViewById<TextView>(R.id.countingTextView)!!.text.startsWith("Counting (") })
        app.openDrawer()
        app.clickText(app.activity.findViewById<TextView>(R.id.countingTextView)!!.text.toString())
        // Location is one of the task list's texts, so its presence marks the list as open.
        app.settle(until = { "Location" in app.texts() })
    }

    /** Opens (accepts) the task and, for a product task, scans its location. */
    private fun openTask(id: Int, locationCode: String? = null) {
        // Tasks are tapped by their id as the list shows it.
        app.clickText(id.toString())
        if (locationCode != null) {
            // A product task asks for its location through the barcode scanner view, so the
            // location is scanned only once that view is shown.
            app.settle(until = { isSelectLocation() })
            app.scan(locationCode)
        }
    }

    /**
     * The view is found and shown only on the location step; elsewhere findViewById gives null,
     * which counts as false.
     */
    private fun isSelectLocation() = app.activity.findViewById<android.view.View>(R.id.barcodeScannerView)?.isShown == true

    /** The server's answer, as a user logged in on its own. */
    private fun server(method: String, path: String, user: String = "bob", password: String = "bob123"): JsonElement {
        fun call(method: String, path: String, token: String?, body: String?): JsonElement {
            val c = URL(app.server.url() + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            // Error statuses are read from errorStream, so a refused call returns its JSON body
            // instead of throwing.
            return JsonParser.parseString((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText())
        }
        // A fresh token is fetched on each call, so any user's view can be checked while the app
        // stays logged in as someone else.
        val token = call("POST", "/auth", null, """{"username":"$user","password":"$password"}""").asJsonObject["token"].asString
        // This call passes no body, so every query made through server() is sent without one.
        return call(method, path, token, null)
    }

    private fun task(id: Int, user: String = "bob", password: String = "bob123") =
        server("GET", "/counting/tasks/$id", user, password).asJsonObject

    /**
     * Uses the same mapping as the stock-correction tests, batch number or null to quantity, and
     * reads only the first 100 items.
     */
    private fun stock(productId: Int, locationId: Int): Map<String?, Int> =
        server("GET", "/inventory/stocks?productIds=$productId&locationId=$locationId&offset=0&limit=100")
            .asJsonObject["items"].asJsonArray.associate { s ->
                s.asJsonObject["batch"].takeIf { it.isJsonObject }?.asJsonObject?.get("number")?.asString to s.asJsonObject["quantity"].asInt
            }

    private fun items(task: JsonObject): JsonArray = task["countingItems"].asJsonArray

    /**
     * Pulls the id of each reasonCode under reasonCodes; items and whole tasks carry the same
     * shape.
     */
    private fun reasonIds(o: JsonElement) = o.asJsonObject["reasonCodes"].asJsonArray.map { it.asJsonObject["reasonCode"].asJsonObject["id"].asInt }

    @Test
    fun taskListOffersTheWarehouseTasksOfTheMerchantsSearchesThemAndOpeningAcceptsOne() {
        openCounting()
        assertEquals("Counting (4)", app.activity.findViewById<TextView>(R.id.countingTextView)!!.text.toString())
        app.settle(until = { "3003" in app.texts() })
        assertTrue(listOf("3001", "3002", "A-01-01-01", "Towel Gift Set", "Trail Headlamp").all { it in app.texts() })
        assertFalse("3004" in app.texts()) // GPS Tracker is merchant 2's, bob filters by merchant 1
        assertFalse("3006" in app.texts()) // warehouse 2

        app.menu("Search product or location")
        app.click(R.id.btnStartReading)
        app.scan("4006381000017") // Trail Headlamp
        // Searching by the Trail Headlamp barcode narrows the list; waiting for 3001 to go
        // confirms the filter took effect before 3002 is checked.
        app.settle(until = { "3003" in app.texts() && "3001" !in app.texts() })
        assertFalse("3002" in app.texts())

        openTask(3003) // a product task with nothing counted asks for its location first
        app.settle(until = { isSelectLocation() })
        // Opening the task is enough for the server to record it as accepted.
        assertEquals("accepted", task(3003)["countingState"].asString)
        // anna no longer gets the task bob accepted
        assertFalse(server("GET", "/counting/tasks?warehouseId=1", "anna", "anna123").asJsonArray.any { it.asJsonObject["id"].asInt == 3003 })
    }

    @Test
    fun productWithoutTrackingIsCountedByTypedQuantitiesAndFinishingSetsTheStock() {
        openCounting()
        openTask(3002, "A-01-02-01")
        // Total: 0 marks the typed-quantity screen of a product without tracking.
        app.settle(until = { "Total: 0" in app.texts() })
        assertTrue("Towel Gift Set" in app.texts())
        app.click(R.id.addQuantityFab)
        app.type(R.id.quantityInputEdit, "5")
        app.clickText("OK")
        app.click(R.id.addQuantityFab)
        app.type(R.id.quantityInputEdit, "2")
        app.clickText("OK")
        // The two entries, 5 and 2, give Total: 7.
        assertTrue("Total: 7" in app.texts())
        app.click(R.id.btnReady)
        app.settle(until = { "Task 3002" in app.texts() && "7" in app.texts() })
        // Ready saves the total as the task's first item before any Finish.
        assertEquals(7, items(task(3002))[0].asJsonObject["itemQuantity"].asInt)

        app.clickText("Finish")
        // A finished task leaves the list, while 3001 is still offered.
        app.settle(until = { "3001" in app.texts() && "3002" !in app.texts() })
        assertEquals("finished", task(3002)["countingState"].asString)
        assertEquals(mapOf<String?, Int>(null to 7), stock(6, 2)) // was 4
    }

    @Test
    fun lotsAreListedTypedOrScannedAndSavedAsTheTasksItems() {
        openCounting()
        openTask(3003, "B-01-01-01")
        app.settle(until = { "Batches" in app.texts() })
        app.click(R.id.addBatchFab)
        app.click(R.id.btnStartReading)
        app.scan("(01)04006381000017(10)L-2402") // GS1: the lot is AI 10
        app.settle(until = { "30/09/2027" in app.texts() }) // the known lot's expiry
        app.type(R.id.quantityInputEdit, "6")
        app.click(R.id.btnReady)
        app.settle(until = { "L-2402" in app.texts() && "6" in app.texts() })
        assertTrue(items(task(3003)).isEmpty()) // not saved before Ready of the list

        app.click(R.id.btnReady)
        app.settle(until = { "Task 3003" in app.texts() })
        // After the list's Ready exactly one item is stored; single() fails on none or on more.
        val saved = items(task(3003)).single().asJsonObject
        // The scanned L-2402 is stored by its batch id, 2, with the typed 6.
        assertEquals(2, saved["itemBatchId"].asInt)
        assertEquals(6, saved["itemQuantity"].asInt)

        app.clickText("Finish")
        app.settle(until = { "3001" in app.texts() && "3003" !in app.texts() })
        assertEquals(mapOf<String?, Int>("L-2402" to 6), stock(1, 3)) // was 8
    }

    @Test
    fun leavingTheLotListWithUnsavedLotsAsksAndANewLotNeedsItsExpiryDate() {
        openCounting()
        openTask(3003, "B-01-01-01")
        app.settle(until = { "Batches" in app.texts() })
        app.click(R.id.addBatchFab)
        app.click(R.id.btnStartReading)
        app.scan("L-9999")
        app.settle(until = { "Lot not found" in app.texts() })
        app.clickText("OK")
        app.type(R.id.quantityInputEdit, "2")
        app.click(R.id.btnReady)
        // The new lot's missing expiry blocks Ready with an error on the date field, so the lot
        // screen stays open with unsaved input.
        assertEquals("Enter the expiration date", (app.view(R.id.batch_expiration_date_text_view) as TextView).error?.toString())

        app.activity.onBackPressedDispatcher.onBackPressed() // lot screen, changed: asks
        app.settle(until = { "Save the count and leave?" in app.texts() })
        // After No the lot list is back, as the next tap on its add button shows.
        app.clickText("No")
        app.click(R.id.addBatchFab)
        app.click(R.id.btnStartReading)
        app.scan("L-2401")
        // A known lot fills in its stored expiry, so Ready is accepted this time.
        app.settle(until = { "31/03/2027" in app.texts() })
        app.type(R.id.quantityInputEdit, "4")
        app.click(R.id.btnReady)
        app.settle(until = { "L-2401" in app.texts() })
        app.activity.onBackPressedDispatcher.onBackPressed() // lot list with an unsaved lot: asks
        app.settle(until = { "Save the count and leave?" in app.texts() })
        // No leaves for the task screen without saving, so the server's task still has no items.
        app.clickText("No")
        app.settle(until = { "Task 3003" in app.texts() })
        assertTrue(items(task(3003)).isEmpty())
    }

    @Test
    fun aNewLotScannedAfterAKnownOneIsCreatedAndGetsTheCount() {
        openCounting()
        openTask(3003, "B-01-01-01")
        app.settle(until = { "Batches" in app.texts() })
        app.click(R.id.addBatchFab)
        app.click(R.id.btnStartReading)
        app.scan("L-2402")
        app.settle(until = { "30/09/2027" in app.texts() })
        app.type(R.id.barcodeInputView, "") // the field shows L-2402: erased before the next scan
        app.scan("L-9999") // a lot that does not exist yet
        app.settle(until = { "Lot not found" in app.texts() })
        app.clickText("OK")
        app.type(R.id.quantityInputEdit, "2")
        app.click(R.id.btnReady)
        // Waits for the date field to be gone, which means the lot screen has closed; the list
        // then shows L-9999 alone.
        app.settle(until = { app.activity.findViewById<android.view.View>(R.id.batch_expiration_date_text_view)?.isShown != true })
        assertEquals(listOf("L-9999"), app.texts().filter { it.startsWith("L-") })

        // The list's Ready saves only L-9999 with 2, so Finish replaces the location's lots with
        // that single count.
        app.click(R.id.btnReady)
        app.settle(until = { "Task 3003" in app.texts() })
        app.clickText("Finish")
        app.settle(until = { "3001" in app.texts() && "3003" !in app.texts() })
        assertEquals(mapOf<String?, Int>("L-9999" to 2), stock(1, 3)) // L-2402 was 8, not counted
    }

    @Test
    fun eachScannedSerialIsCountedOnTheServerAndScanningItAgainTakesItBack() {
        openCounting("anna", "anna123")
        app.settle(until = { "3004" in app.texts() })
        openTask(3004, "B-01-01-01")
        // Ready on screen marks the serial counting screen as loaded; each scan there is sent to
        // the server at once.
        app.settle(until = { "GPS Tracker" in app.texts() && "Ready" in app.texts() })
        app.scan("SN-GPS-0002")
        app.settle(until = { "SN-GPS-0002" in app.texts() })
        app.scan("SN-GPS-0777") // a new serial number is created
        app.settle(until = { "SN-GPS-0777" in app.texts() })
        // Both scans are already stored as items without any Ready.
        assertEquals(2, items(task(3004, "anna", "anna123")).size())
        app.scan("SN-GPS-0002")
        // Scanning SN-GPS-0002 again removes it from the list and from the task's items, leaving
        // SN-GPS-0777 with quantity 1.
        app.settle(until = { "SN-GPS-0002" !in app.texts() })
        val left = items(task(3004, "anna", "anna123")).single().asJsonObject
        assertEquals(1, left["itemQuantity"].asInt)
        assertTrue("SN-GPS-0777" in app.texts())
    }

    @Test
    fun turboScanRefusesACodeOfNoProduct() {
        openCounting()
        openTask(3001)
        app.settle(until = { "Turbo scan" in app.texts() })
        // Task 3001 is opened without a location scan, and Turbo scan is offered on its screen.
        app.clickText("Turbo scan")
        app.settle(until = { "Finish" in app.texts() })
        app.scan("4006381999999")
        // The refusal is checked right after the scan, which relies on the settle inside scan; the
        // task stays without items.
        assertEquals("The scanned code is not a product", ShadowToast.getTextOfLatestToast())
        assertEquals(0, items(task(3001)).size())
    }

    @Test
    fun turboScanCountsEachScanChoosesASharedBarcodeRefusesOthersAndRowsCanBeDeleted() {
        openCounting()
        openTask(3001)
        app.settle(until = { "Turbo scan" in app.texts() })
        app.clickText("Turbo scan")
        app.settle(until = { "Finish" in app.texts() })
        app.scan("4006381000055") // Cotton Towel
        app.scan("4006381000055")
        // Two scans of one barcode add up to a single row showing 2.
        app.settle(until = { "Cotton Towel" in app.texts() && "2" in app.texts() })
        app.scan("4006381000999") // Cotton Towel and Towel Gift Set share it
        app.settle(until = { "Towel Gift Set (TW-SET)" in app.texts() })
        // A barcode shared by two products opens a choice, and picking Towel Gift Set counts one
        // of it.
        app.clickText("Towel Gift Set (TW-SET)")
        app.settle(until = { "Towel Gift Set" in app.texts() })
        app.scan("4006381000017") // a lot product is not counted here
        assertEquals("Scan error", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the red scan-error overlay goes after 300 ms
        app.settle()
        val counted = items(task(3001)).associate { it.asJsonObject["itemProductId"].asInt to it.asJsonObject["itemQuantity"].asInt }
        // Product 5, Cotton Towel, was scanned twice and product 6, Towel Gift Set, once; the
        // refused lot product added nothing.
        assertEquals(mapOf(5 to 2, 6 to 1), counted)

        // The default direction is left, and swiping the row deletes it on the server as well.
        app.swipe("Towel Gift Set")
        app.settle(until = { "Towel Gift Set" !in app.texts() })
        assertEquals(listOf(5), items(task(3001)).map { it.asJsonObject["itemProductId"].asInt })

        app.clickText("Finish")
        app.settle(until = { "Task 3001" in app.texts() && "Cotton Towel" in app.texts() })
        app.click(R.id.addBatchFab) // the + opens the turbo scan again: it goes on from the task's count
        app.clickText("Turbo scan")
        app.settle(until = { "Turbo scan" in app.texts() && "Cotton Towel" in app.texts() })
        app.scan("4006381000055")
        // Turbo scan goes on from the stored 2, so one more scan shows 3.
        app.settle(until = { "3" in app.texts() })
        app.clickText("Finish")
        app.settle(until = { "Task 3001" in app.texts() && "3" in app.texts() })
        app.clickText("Finish")
        // The task screen's Finish closes the task and applies the count to stock.
        app.settle(until = { "3002" in app.texts() && "3001" !in app.texts() })
        // a location count: what was not counted there is gone
        assertEquals(mapOf<String?, Int>(null to 3), stock(5, 1))
        // Product 1 had lots on location 1 in the seed and was not counted there, so none of them
        // remain.
        assertEquals(emptyMap<String?, Int>(), stock(1, 1))
    }

    /** Reason codes are the tenant's choice (off in the seed): on here, per counted item and per task. */
    @Test
    fun reasonsGivenForALotASerialAndTheTaskAreStoredWithThem() {
        // The default driver is closed first, so its server and activity do not outlive the swap;
        // tearDown then closes the new one.
        app.close()
        // The seed is copied into a temp file with both reason settings turned from false to true.
        // The regexes match the exact key text and spacing, and $1 keeps the matched prefix.
        app = AppDriver(StubServer.start(0, Files.createTempFile("seed", ".json").also {
            Files.writeString(it, javaClass.getResource("/seed.json")!!.readText()
                .replace(Regex("""("key": "reason_codes_enabled", "enabled": )false"""), "$1true")
                .replace(Regex("""("key": "counting_tasks_reasons", "enabled": )false"""),
                    """$1true, "reasonsSettings": {"reason_per_item_enabled": true, "reason_per_task_enabled": true}"""))
        })).launch()
        openCounting("anna", "anna123")
        app.settle(until = { "3003" in app.texts() })
        openTask(3003, "B-01-01-01")
        app.settle(until = { "Batches" in app.texts() })
        app.click(R.id.addBatchFab)
        app.click(R.id.btnStartReading)
        app.scan("L-2402")
        // With reasons switched on, the lot screen offers Wrong location as a choice.
        app.settle(until = { "30/09/2027" in app.texts() && "Wrong location" in app.texts() })
        app.type(R.id.quantityInputEdit, "6")
        app.clickText("Wrong location") // the lot's reason
        app.click(R.id.btnReady)
        app.settle(until = { "L-2402" in app.texts() && "Wrong location" in app.texts() })
        // The list's Ready stores the item together with the lot's reason, before the task's
        // reason is offered.
        app.click(R.id.btnReady)
        app.settle(until = { "Task 3003" in app.texts() && "Miscounted earlier" in app.texts() })
        assertEquals(listOf(1005), reasonIds(items(task(3003, "anna", "anna123"))[0]))
        app.clickText("Miscounted earlier") // the task's reason
        app.clickText("Finish")
        app.settle(until = { "3004" in app.texts() && "3003" !in app.texts() })
        // Finish stores the task-level reason on the task itself, apart from its items.
        assertEquals(listOf(1004), reasonIds(task(3003, "anna", "anna123")))

        openTask(3004, "B-01-01-01")
        app.settle(until = { "GPS Tracker" in app.texts() && "Ready" in app.texts() })
        app.scan("SN-GPS-0002")
        app.settle(until = { "SN-GPS-0002" in app.texts() })
        // A serial's reasons are edited through editReasons, which opens the task screen listing
        // them.
        app.click(R.id.editReasons) // the serial's reasons
        app.settle(until = { "Task 3004" in app.texts() && "Wrong location" in app.texts() })
        app.clickText("Wrong location")
        // The chosen reason is saved at once, without Ready or Finish.
        assertEquals(listOf(1005), reasonIds(items(task(3004, "anna", "anna123"))[0]))
    }
}
