/*
 * Drives Stock correction from login to the stock the server stores. openStockCorrection logs in
 * as anna, picks a warehouse and one of the menu's buttons. chooseLocationAndProduct then scans a
 * location and a product and waits for the screen that the product's tracking type opens. Screens
 * are recognised by the navigation controller's current destination rather than by text, and
 * results are checked by querying the server directly over HTTP with a token of its own. Each test
 * gets its own driver and server, so stock changes never leak into the next test.
 */
package co.peldario.wms

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Audit, Stock correction (anna: admin profile; the tenant's stock_correction_enabled setting),
 * against the stand-in server: add and remove stock of each tracking type, remove all from a
 * location. The seed's WH1 stock: A-01-01-01 (id 1) Trail Headlamp L-2401 12 + L-2402 5, GPS
 * Tracker SN-GPS-0001, Cotton Towel 30; B-01-01-01 (id 3) Headlamp L-2402 8, SN-GPS-0002, Old
 * Lantern 2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AuditStockCorrectionTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /**
     * Reads the current destination of the activity's NavHostFragment; it is null while the graph
     * has none, and the cast expects the fragment to be present.
     */
    private fun destination(): Int? =
        (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    private fun waitFor(destinationId: Int) = app.settle(until = { destination() == destinationId })

    /** Drawer, Audit, Stock correction, then one of its buttons, as anna in Central warehouse. */
    private fun openStockCorrection(button: String, warehouse: String = "Central warehouse") {
        app.login("anna", "anna123")
        // The warehouse choice is awaited first, because clickText fails at once when its text is
        // not on screen.
        app.settle(until = { warehouse in app.texts() })
        app.clickText(warehouse)
        app.openDrawer()
        app.clickText("Audit")
        app.clickText("Stock correction")
        app.clickText(button)
        // All three buttons used by these tests lead to location selection first. waitFor fails
        // with the driver's timeout if that screen never comes.
        waitFor(R.id.selectLocationFragment)
    }

    private fun scan(barcode: String) {
        // Each scan presses the read button and then sends the code and Enter through
        // AppDriver.scan.
        app.click(R.id.btnStartReading)
        app.scan(barcode)
    }

    /** Location, then product: the add or remove screen of the product's type opens. */
    private fun chooseLocationAndProduct(location: String, productBarcode: String, next: Int) {
        scan(location)
        waitFor(R.id.selectProductFragment)
        scan(productBarcode)
        waitFor(next)
    }

    /** Back on the stock correction screen: its button adds or removes what was chosen. */
    private fun confirmOnStockCorrectionScreen(quantity: String) {
        // Add and remove flows both come back to addRemoveStockFragment, whose quantity field
        // shows the chosen total. actionButton then sends it, and the flow ends on
        // stockCorrectionFragment2.
        waitFor(R.id.addRemoveStockFragment)
        assertEquals(quantity, (app.view(R.id.quantity) as TextView).text.toString())
        app.click(R.id.actionButton)
        waitFor(R.id.stockCorrectionFragment2)
    }

    /** The server's stock of the product on the location: batch number (null: none) to quantity. */
    private fun stock(productId: Int, locationId: Int): Map<String?, Int> {
        // Reading inputStream on an error status throws, so a refused query fails the test instead
        // of returning a body.
        fun call(method: String, path: String, token: String?, body: String?): JsonElement {
            val c = URL(app.server.url() + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            body?.let { b -> c.doOutput = true; c.outputStream.use { it.write(b.toByteArray()) } }
            return JsonParser.parseString(c.inputStream.bufferedReader().readText())
        }
        // Logs in separately as anna to get a bearer token, so the check does not go through the
        // app's session.
        val token = call("POST", "/auth", null, """{"username":"anna","password":"anna123"}""").asJsonObject["token"].asString
        // Each stock item becomes batch number to quantity, and a batch that is not a JSON object
        // maps to the null key. For example, Cotton Towel on A-01-01-01 gives {null=30} before any
        // change. Two items with the same key keep the last quantity.
        return call("GET", "/inventory/stocks?productIds=$productId&locationId=$locationId", token, null)
            .asJsonObject["items"].asJsonArray.associate { s ->
                s.asJsonObject["batch"].takeIf { it.isJsonObject }?.asJsonObject?.get("number")?.asString to s.asJsonObject["quantity"].asInt
            }
    }

    /** The red scan-error overlay goes after 300 ms. */
    private fun dismissScanError() {
        // idleFor moves the main looper's clock on by 400 ms, so the overlay's 300 ms timer fires
        // without a real wait. settle then runs whatever that released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        app.settle()
    }

    /**
     * True only while the dialog of the fragment tagged BarcodeScanErrorRedFragment.TAG is
     * showing. An absent fragment, or one that is not a DialogFragment, gives false.
     */
    private fun scanErrorShown() =
        (app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) as? androidx.fragment.app.DialogFragment)
            ?.dialog?.isShowing == true

    @Test
    fun addingAProductWithoutBatchesRaisesItsStock() {
        openStockCorrection("Add stock")
        chooseLocationAndProduct("A-01-01-01", "4006381000055", R.id.addStockNoneFragment)
        // Two entries go through the add dialog: typed is 0 and then 1, so 3 and then 2 are
        // entered and the total reads 5.
        repeat(2) { typed ->
            app.click(R.id.addQuantityFab)
            app.type(R.id.quantityInputEdit, if (typed == 0) "3" else "2")
            app.clickText("OK")
        }
        assertEquals("Total: 5", (app.view(R.id.totalCount) as TextView).text.toString())
        app.click(R.id.btnReady)
        confirmOnStockCorrectionScreen("5")
        // Product 5 on location 1 is Cotton Towel on A-01-01-01. It was 30 in the seed, and 30 + 5
        // = 35 under the null batch key.
        assertEquals(mapOf(null to 35), stock(5, 1))
    }

    @Test
    fun addingANewLotNeedsItsExpiryAndSavesTheLot() {
        openStockCorrection("Add stock")
        chooseLocationAndProduct("B-01-01-01", "4006381000017", R.id.addStockLotFragment)
        // L-2499 is not a seeded lot, hence the Lot not found notice. After OK the number is kept
        // as a new lot, which the final stock shows.
        scan("L-2499")
        app.settle(until = { "Lot not found" in app.texts() })
        app.clickText("OK")
        app.type(R.id.quantityInputEdit, "4")
        // Ready without the new lot's expiry is refused on the date field
        app.click(R.id.btnReady)
        assertEquals("Enter the expiration date", (app.view(R.id.batch_expiration_date_text_view) as TextView).error?.toString())
        app.click(R.id.batch_expiration_date_text_view)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2028, 0, 31)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.settle()
        app.click(R.id.btnReady)
        confirmOnStockCorrectionScreen("4")
        // Trail Headlamp on B-01-01-01 keeps the seed's L-2402 with 8, and the new lot adds an
        // entry of 4.
        assertEquals(mapOf("L-2402" to 8, "L-2499" to 4), stock(1, 3))
    }

    @Test
    fun addingSerialsRefusesOnesInStockAndTwiceScanned() {
        openStockCorrection("Add stock")
        chooseLocationAndProduct("A-01-02-01", "4006381000031", R.id.addStockSerialFragment)
        scan("SN-GPS-0001") // lies on A-01-01-01
        app.settle(until = { ShadowToast.getTextOfLatestToast() != null }) // the server's answer comes on its own thread
        assertEquals("This serial number is in stock already", ShadowToast.getTextOfLatestToast())
        scan("SN-GPS-0100")
        app.settle(until = { "SN-GPS-0100" in app.texts() })
        // Scanning SN-GPS-0100 a second time is refused with the red scan-error dialog rather than
        // a toast.
        scan("SN-GPS-0100")
        app.settle(until = ::scanErrorShown)
        // The overlay has to be gone before the next scan, or its dialog would take the key
        // strokes as the window in front.
        dismissScanError()
        scan("SN-GPS-0101")
        assertTrue(app.texts().containsAll(listOf("SN-GPS-0100", "SN-GPS-0101")))
        app.click(R.id.btnReady)
        confirmOnStockCorrectionScreen("2")
        // Each new serial number becomes its own stock entry with quantity 1 on location 2.
        assertEquals(mapOf("SN-GPS-0100" to 1, "SN-GPS-0101" to 1), stock(3, 2))
    }

    @Test
    fun removingIsCappedAtWhatTheLocationHolds() {
        openStockCorrection("Remove stock")
        chooseLocationAndProduct("A-01-01-01", "4006381000055", R.id.selectProductQuantityFragment)
        // The quantity field appears only after the location's stock has loaded, so typing waits
        // for it.
        app.settle(until = { app.activity.findViewById<EditText>(R.id.quantityInputEdit)?.isShown == true })
        app.type(R.id.quantityInputEdit, "99")
        // Typing 99 is cut down to the 30 the location holds, and the field shows that right away.
        assertEquals("30", (app.view(R.id.quantityInputEdit) as EditText).text.toString())
        app.type(R.id.quantityInputEdit, "7")
        app.click(R.id.btnReady)
        confirmOnStockCorrectionScreen("7")
        // 30 - 7 leaves 23 under the null batch key.
        assertEquals(mapOf(null to 23), stock(5, 1))
    }

    @Test
    fun aShippingLocationAndAProductNotOnTheLocationAreRefused() {
        openStockCorrection("Remove stock", warehouse = "North warehouse")
        scan("N-SHP-01")
        app.settle(until = { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("This location type can't be used here", ShadowToast.getTextOfLatestToast())
        // The overlay is let go before the next scan, so the key strokes reach the location screen
        // and not a dialog.
        dismissScanError()
        scan("N-01-01-01") // holds Cotton Towel only
        waitFor(R.id.selectProductFragment)
        scan("4006381000017")
        app.settle(until = ::scanErrorShown)
        // The refused product keeps the flow on product selection, with no move to the quantity
        // screen.
        assertEquals(R.id.selectProductFragment, destination())
    }

    @Test
    fun removingALotTakesTheScannedLotNumbers() {
        openStockCorrection("Remove stock")
        chooseLocationAndProduct("A-01-01-01", "4006381000017", R.id.selectProductQuantityFragment)
        app.settle(until = { "L-2401" in app.texts() })
        // Each scan of a lot number takes one unit of that lot: two scans give 2, and L-2401 drops
        // from 12 to 10 while L-2402 keeps 5.
        scan("L-2401")
        scan("L-2401")
        app.click(R.id.btnReady)
        confirmOnStockCorrectionScreen("2")
        assertEquals(mapOf("L-2401" to 10, "L-2402" to 5), stock(1, 1))
    }

    @Test
    fun removeAllEmptiesTheLocationAfterConfirming() {
        openStockCorrection("Remove complete stock")
        scan("B-01-01-01")
        waitFor(R.id.removeAllFromPositionFragment)
        app.settle(until = { "Old Lantern" in app.texts() })
        // The removal screen lists each product on the location, with its lot or serial in
        // brackets and its quantity.
        assertTrue(app.texts().containsAll(listOf("B-01-01-01", "Trail Headlamp (L-2402)", "8", "GPS Tracker (SN-GPS-0002)")))
        app.click(R.id.actionButton)
        // OK answers the confirmation that actionButton asks for before anything is removed.
        app.clickText("OK")
        waitFor(R.id.stockCorrectionFragment2)
        assertEquals("The location is empty now", ShadowToast.getTextOfLatestToast())
        // The three maps from location 3 are merged with +, so any entry left for any of the three
        // products fails the check.
        assertEquals(emptyMap<String?, Int>(), stock(1, 3) + stock(3, 3) + stock(7, 3))
        assertNotNull(stock(1, 1)["L-2401"]) // other locations keep theirs
    }
}
