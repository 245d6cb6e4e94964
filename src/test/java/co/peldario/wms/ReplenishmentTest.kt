/*
 * Drives the app's replenishment screens under Robolectric and checks each outcome twice: on the
 * screen, through texts found in the view tree, and on the server, through HTTP calls that log in
 * as the same user. Each test starts with openReplenishment, then accepts, picks, stores, searches
 * or edits orders with taps, swipes and scans. Before each assertion it waits with settle until
 * the expected text appears. row and rowTexts tie an assertion to one list item, while api, stock,
 * order, itemStates and itemsOf read the server's JSON; api fetches a bearer token on first use
 * and keeps it.
 */
package co.peldario.wms

import android.view.View
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.ui.common.BarcodeInputView
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.common.QuantityInputEditText
import co.peldario.wms.ui.loadingunittasks.HomeLoadingUnitTasksFragment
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Replenishment: orders accepted, picked and stored; manual movements; what the server then holds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ReplenishmentTest {
    /**
     * JUnit builds a new instance of the class for every test, so each test launches its own
     * driver, and tearDown closes it after the test whatever its outcome.
     */
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /**
     * The drawer tap must match the whole label, so it finds the entry only while the drawer shows
     * exactly three open movements; returning once R-4001 is listed gives every test a loaded list
     * to start from.
     */
    private fun openReplenishment() {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Replenishment (3)") // the drawer counts the open movements
        app.settle(until = { "R-4001" in app.texts() })
    }

    /** Swipes the order right and accepts it on its screen. */
    private fun accept(sequenceNumber: String) {
        // The wait needs both the order's title and its Accept button, so it can't pass while only
        // the list is shown.
        app.swipe(sequenceNumber, ItemTouchHelper.RIGHT)
        app.settle(until = { "Movement $sequenceNumber" in app.texts() && "Accept" in app.texts() })
        app.clickText("Accept")
    }

    private fun scan(barcode: String) {
        // The reader is started before each barcode is fed in; scans inside dialogs go through
        // scanInDialog instead.
        app.click(R.id.btnStartReading)
        app.scan(barcode)
    }

    /** The shown row (the item view under the list) that holds text. */
    private fun row(text: String): View {
        // Depth-first search for a shown TextView whose whole text equals the argument; when
        // several rows hold the same text, the first one met in child order wins.
        fun find(v: View): View? = if (v.isShown && (v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws if nothing shown matches; a match outside any mainLayout view fails with a
        // ClassCastException once the climb reaches a parent that isn't a View.
        var v = find(app.activity.window.decorView)!!
        while (v.id != R.id.mainLayout) v = v.parent as View
        return v
    }

    /**
     * Limits the texts to that one row, so "From" and "0 / 10" are checked on the Cotton Towel
     * item, not anywhere on the screen.
     */
    private fun rowTexts(text: String): List<String> = app.texts(row(text))

    // ---- the server, asked as the app asks it ----
    private val token by lazy {
        // Runs once per test instance, on the first authenticated api call; this login call passes
        // auth = false, so building the token never asks for the token again.
        api("POST", "/auth", """{"username":"bob","password":"bob123"}""", auth = false).asJsonObject["token"].asString
    }

    private fun api(method: String, path: String, body: String? = null, auth: Boolean = true): JsonElement {
        val c = URL(app.server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (auth) c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws from inputStream on a 4xx or 5xx status, so those answers are
        // read from errorStream; this is how tests read refusals such as "Movement 4002 not
        // found".
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText())
    }

    /** location code (and lot) → quantity of the product. */
    private fun stock(productId: Int): Map<String, Int> =
        (api("GET", "/inventory/stocks?productIds=$productId&offset=0&limit=100").asJsonObject["items"] as JsonArray)
            .map { it.asJsonObject }
            .associate {
                // The key is the location code, plus a space and the lot number when batch isn't
                // JSON null, e.g. "A-01-01-01 L-2401"; only the first 100 entries are read, and a
                // repeated key keeps the last quantity.
                val lot = it["batch"].takeIf { b -> !b.isJsonNull }?.asJsonObject?.get("number")?.asString
                (it["location"].asJsonObject["code"].asString + (lot?.let { l -> " $l" } ?: "")) to it["quantity"].asInt
            }

    private fun order(id: Long): JsonObject = api("GET", "/replenishment/orders/$id").asJsonObject

    /**
     * States come in the server's item order, so list comparisons are position by position.
     */
    private fun itemStates(id: Long): List<String> =
        order(id)["replenishmentItems"].asJsonArray.map { it.asJsonObject["state"].asString }

    @Test
    fun acceptedOrderIsPickedFromItsOriginAndStoredAtItsDestination() {
        openReplenishment()
        assertTrue(app.texts().containsAll(listOf("R-4001", "R-4002", "R-4003")))
        accept("R-4001")
        app.settle(until = { "Cotton Towel" in app.texts() && "Trail Headlamp" in app.texts() })
        assertEquals("taken", order(4001)["state"].asString)
        // Before picking, the item shows its origin and 0 of the 10 requested.
        assertTrue(rowTexts("Cotton Towel").containsAll(listOf("From", "A-01-01-01", "0 / 10")))

        app.clickText("Cotton Towel")
        app.settle(until = { "Scan the source location" in app.texts() })
        // The wait after this scan passes only once HL-100 has left the screen and TW-50 is shown,
        // which this test takes as the product step having opened.
        scan("A-01-01-01")
        app.settle(until = { "HL-100" !in app.texts() && "TW-50" in app.texts() })
        scan("4006381000055")
        app.settle(until = { app.activity.findViewById<View>(R.id.quantityEditText)?.isShown == true })
        // Ready is pressed without typing, and the list then reads 10 / 10, so the field held the
        // full requested quantity.
        app.click(R.id.btnReady)
        app.settle(until = { "Trail Headlamp" in app.texts() && "10 / 10" in app.texts() })
        assertTrue(rowTexts("Cotton Towel").containsAll(listOf("To", "B-01-01-01")))
        // The untouched origin holds 30 (asserted in the wrong-scan test), so 20 means the 10
        // picked left it; the destination gets nothing until the store step.
        assertEquals(20, stock(5)["A-01-01-01"])
        assertEquals(null, stock(5)["B-01-01-01"])

        app.clickText("Cotton Towel")
        app.settle(until = { "Scan the destination location" in app.texts() })
        scan("B-01-01-01")
        app.settle(until = { "Trail Headlamp" in app.texts() })
        assertEquals(listOf(20, 10), stock(5).let { listOf(it["A-01-01-01"], it["B-01-01-01"]) })
        // Only the first item is stored; the second stays open, so the order as a whole is still
        // taken.
        assertEquals(listOf("stored", "open"), itemStates(4001))
        assertEquals("taken", order(4001)["state"].asString)
    }

    @Test
    fun loadingUnitIsTakenWholeAndTheOrderEndsOnceStored() {
        openReplenishment()
        accept("R-4003")
        app.settle(until = { "LU-4003" in app.texts() })
        app.clickText("Towel Gift Set")
        // Opening the item leaves the order screen, hence the wait for its title to disappear
        // before the scan.
        app.settle(until = { "Movement R-4003" !in app.texts() })
        // One scan of the loading unit picks it whole: the item reads 4 / 4 at once and product 6
        // leaves A-01-02-01 entirely.
        scan("LU-4003")
        app.settle(until = { "Movement R-4003" in app.texts() && "4 / 4" in app.texts() })
        assertEquals(null, stock(6)["A-01-02-01"])

        app.clickText("Towel Gift Set")
        app.settle(until = { "Scan the destination location" in app.texts() })
        scan("B-01-01-01")
        // Storing the last item ends the order: the app returns to a list without R-4003, and the
        // server reports ended.
        app.settle(until = { "R-4002" in app.texts() && "Movement R-4003" !in app.texts() })
        assertFalse("R-4003" in app.texts())
        assertEquals(4, stock(6)["B-01-01-01"])
        assertEquals("ended", order(4003)["state"].asString)
    }

    @Test
    fun manualMovementTakesScannedProductsAndStoresThemProductByProductOrAll() {
        openReplenishment()
        app.click(R.id.addMovementFab)
        app.settle(until = { "Take from a location" in app.texts() })
        app.clickText("Take from a location")
        app.settle(until = { "Scan the source location" in app.texts() })
        scan("A-01-01-01")
        app.settle(until = { "Take from A-01-01-01: scan products" in app.texts() })
        // The same barcode twice adds up on one row, later shown as 2, and the third barcode adds
        // a second product.
        scan("4006381000055")
        scan("4006381000055")
        scan("4006381000017")
        app.settle(until = { "Trail Headlamp" in app.texts() })
        assertTrue(rowTexts("Cotton Towel").contains("2"))
        app.clickText("Done")
        app.settle(until = { "Store all" in app.texts() })
        // Taken goods leave the origin at once: 30 less the two scans gives 28.
        assertEquals(28, stock(5)["A-01-01-01"])
        assertEquals(11, stock(1)["A-01-01-01 L-2401"])

        // Product by product asks for a destination, then stores one unit per scan; one scan puts
        // 1 of lot L-2401 on B-01-01-01.
        app.clickText("Store product by product")
        app.settle(until = { "Scan the destination location" in app.texts() })
        scan("B-01-01-01")
        app.settle(until = { "Store at B-01-01-01: scan products" in app.texts() })
        scan("4006381000017")
        app.settle(until = { "Trail Headlamp" in app.texts() })
        assertEquals(1, stock(1)["B-01-01-01 L-2401"])
        app.clickText("Done")

        app.settle(until = { "Store all" in app.texts() })
        // Store all puts every remaining taken unit, here the two towels, on the scanned location,
        // so the origin keeps 28 and A-01-02-01 gets 2.
        app.clickText("Store all")
        app.settle(until = { "Scan the destination location" in app.texts() })
        scan("A-01-02-01")
        app.settle(until = { "R-4001" in app.texts() })
        assertEquals(listOf(28, 2), stock(5).let { listOf(it["A-01-01-01"], it["A-01-02-01"]) })
    }

    @Test
    fun listIsSearchedFilteredByPriorityAndSelectedOrdersBecomeOneAcceptedBatch() {
        openReplenishment()
        app.click(R.id.searchButton)
        app.settle(until = { "R-4001" !in app.texts() })
        scan("4006381000024") // Mineral Water: only R-4002 moves it
        app.settle(until = { "R-4002" in app.texts() })
        assertFalse("R-4001" in app.texts() || "R-4003" in app.texts())

        // Entry 2 is chosen by index; R-4003 shows and R-4001 stays hidden, and the items shown
        // after joining (Mineral Water 1L, Towel Gift Set) prove R-4002 and R-4003 were both
        // checked.
        app.activity.findViewById<Spinner>(R.id.spinner)!!.setSelection(2)
        app.settle(until = { "R-4003" in app.texts() })
        assertFalse("R-4001" in app.texts())
        // Collects every shown CheckBox depth-first; clicking them all checks each order still
        // listed.
        fun boxes(v: View): List<CheckBox> = if (v is CheckBox && v.isShown) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { boxes(g.getChildAt(it)) } }.orEmpty()
        boxes(app.activity.window.decorView).forEach { it.performClick() }
        // With orders checked, the FAB joins them; both dialogs are confirmed by their button
        // texts.
        app.click(R.id.addMovementFab)
        app.clickText("Yes, and accept the task")
        app.clickText("OK")
        app.settle(until = { "Mineral Water 1L" in app.texts() && "Towel Gift Set" in app.texts() })
        assertTrue(app.texts().any { it.startsWith("Movement B-") })
        // single() fails unless exactly one order is taken, so the joined orders must not stay
        // taken on their own.
        val batch = api("GET", "/replenishment/orders?state=taken").asJsonArray.single().asJsonObject
        assertEquals(listOf(4201, 4301), batch["replenishmentItems"].asJsonArray.map { it.asJsonObject["id"].asInt })
        // Order 4002 no longer exists by itself; its refusal is read through api's errorStream
        // branch.
        assertEquals("Movement 4002 not found", api("GET", "/replenishment/orders/4002").asJsonObject["message"].asString)
    }

    @Test
    fun fabOptionJumpsToTheLoadingUnitTasks() {
        openReplenishment()
        app.click(R.id.loadingUnitsFabOption)
        // Looks through the child fragments of the primary navigation fragment for the
        // loading-unit task home.
        app.settle(until = {
            app.activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.any { it is HomeLoadingUnitTasksFragment } == true
        })
        assertFalse("R-4001" in app.texts())
    }

    /** The dialog's n-th scan field gets the barcode and the scanner's Enter. */
    private fun scanInDialog(barcode: String, n: Int = 0, root: View = ShadowDialog.getLatestDialog().window!!.decorView) {
        // root defaults to the newest dialog's decor view, evaluated anew on each call; the n-th
        // shown BarcodeInputView in depth-first order gets the text, and a missing one throws
        // IndexOutOfBoundsException.
        fun inputs(v: View): List<BarcodeInputView> = if (v is BarcodeInputView && v.isShown) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inputs(g.getChildAt(it)) } }.orEmpty()
        val input = inputs(root)[n]
        input.setText(barcode)
        // Only a key-down Enter is sent, with no key-up after it.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        app.settle()
    }

    /**
     * Each item becomes "name requestedQuantity" paired with its destination code, or null when
     * destinationLocation is JSON null.
     */
    private fun itemsOf(id: Long): List<Pair<String, String?>> = order(id)["replenishmentItems"].asJsonArray.map {
        val o = it.asJsonObject
        "${o["product"].asJsonObject["name"].asString} ${o["requestedQuantity"].asInt}" to
            o["destinationLocation"].takeIf { d -> !d.isJsonNull }?.asJsonObject?.get("code")?.asString
    }

    @Test
    fun itemMenuMovesAnItemToANewPositionOrSplitsItsQuantityBetweenLocations() {
        openReplenishment()
        accept("R-4001")
        app.settle(until = { "Cotton Towel" in app.texts() })
        // The menu icon is looked up inside the item's row, so that item's menu opens.
        row("Cotton Towel").findViewById<View>(R.id.imgMenu)!!.performClick()
        app.settle()
        app.clickText("Entire item to a new position")
        fun suggested() = app.texts().any { it.startsWith("Empty positions: A-02-01-01, A-02-02-01") }
        app.settle(until = ::suggested)
        scanInDialog("B-RCV-99") // no such location
        // An unknown location leaves the dialog and its suggestions in place.
        assertTrue(suggested())
        scanInDialog("A-02-01-01")
        app.settle(until = { "A-02-01-01" in app.texts() })
        app.clickText("OK")
        app.settle(until = { ShadowDialog.getLatestDialog()?.isShowing != true })
        // Only the moved item changes: Cotton Towel keeps 10 with destination A-02-01-01, and
        // Trail Headlamp stays 6 at A-01-02-01.
        assertEquals(listOf("Cotton Towel 10" to "A-02-01-01", "Trail Headlamp 6" to "A-01-02-01"), itemsOf(4001))

        row("Trail Headlamp").findViewById<View>(R.id.imgMenu)!!.performClick()
        app.settle()
        app.clickText("Split quantity")
        app.settle(until = { "Required quantity: 6" in app.texts() })
        fun quantities(v: View): List<QuantityInputEditText> = if (v is QuantityInputEditText && v.isShown) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { quantities(g.getChildAt(it)) } }.orEmpty()
        val split = ShadowDialog.getLatestDialog().window!!.decorView
        quantities(split).let { it[0].value = 4; it[1].value = 3 }
        // Both scans pass the split dialog's view explicitly rather than the newest-dialog
        // default, reaching its first and second scan fields.
        scanInDialog("A-01-02-01", 0, split)
        scanInDialog("A-02-02-01", 1, split)
        app.clickText("OK") // 4 + 3 is not 6
        assertTrue("The quantities must add up to the required quantity" in app.texts())
        // This OK closes the message; the server still holds the unsplit item.
        app.clickText("OK")
        assertEquals(listOf("Cotton Towel 10" to "A-02-01-01", "Trail Headlamp 6" to "A-01-02-01"), itemsOf(4001))
        // With 4 + 2 = 6, OK is pressed through the split dialog's own btnOk rather than by text.
        quantities(split)[1].value = 2
        split.findViewById<View>(R.id.btnOk)!!.performClick()
        app.settle(until = { "Movement R-4001" in app.texts() })
        // The server now holds two Trail Headlamp items, 4 keeping A-01-02-01 and 2 going to
        // A-02-02-01, which sum to the original 6.
        assertEquals(
            listOf("Cotton Towel 10" to "A-02-01-01", "Trail Headlamp 4" to "A-01-02-01", "Trail Headlamp 2" to "A-02-02-01"),
            itemsOf(4001)
        )
    }

    @Test
    fun wrongScansAndASecondOrderAreRefused() {
        openReplenishment()
        accept("R-4001")
        app.settle(until = { "Cotton Towel" in app.texts() })
        app.clickText("Cotton Towel")
        app.settle(until = { "Scan the source location" in app.texts() })
        scan("B-01-01-01") // not the item's origin: the red flash, and the location screen stays
        // The red flash is a DialogFragment found by its tag, and the location prompt stays on the
        // activity's view beneath it.
        val flash = app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) as DialogFragment
        assertTrue(flash.dialog!!.isShowing)
        assertTrue("Scan the source location" in app.texts(app.activity.window.decorView))
        // Dismissed so that the lookup after the next wrong scan can't return this same fragment.
        flash.dismiss()
        app.settle()
        scan("A-01-01-01")
        app.settle(until = { "TW-50" in app.texts() })
        scan("4006381000017") // another product
        val error = app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) as DialogFragment
        assertTrue(error.dialog!!.isShowing)
        // Neither refused scan picked anything: the origin still holds 30.
        assertEquals(30, stock(5)["A-01-01-01"])

        // one movement at a time, and never more than requested
        val refused = api("POST", "/replenishment/orders/4002/accept").asJsonObject
        assertEquals("Finish movement R-4001 first", refused["message"].asString)
        // Item 4101 has 10 requested and none picked, so 11 exceeds it by one.
        val over = api("PUT", "/replenishment/orders/4001/items", """{"replenishmentOrderItemId":4101,"batches":[{"batchId":null,"quantity":11}]}""")
        assertEquals("Only 10 more of Cotton Towel are requested", over.asJsonObject["message"].asString)
        assertEquals("open", order(4002)["state"].asString)
    }
}
