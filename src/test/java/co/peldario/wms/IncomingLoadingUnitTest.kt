/*
 * Drives the app's incoming screens under Robolectric to check that goods received on pallets and
 * boxes become loading units. It checks each result on screen and through the test server's REST
 * API. Each test logs in and opens an order through openOrder, steers the screens with the
 * AppDriver, then reads the outcome back through stock and get, which log in again over HTTP for
 * every request. The print test points the wms.qz.dir system property at a temporary folder, and
 * tearDown clears it after every test. JUnit 4 builds a new instance for each test method, so no
 * two tests share a launched app.
 */
package co.peldario.wms

import android.widget.Spinner
import android.widget.TextView
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.ui.common.BarcodeScannerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class IncomingLoadingUnitTest {
    /**
     * Launched as the instance is built, so each test method starts on its own freshly launched
     * app, which tearDown closes again.
     */
    private val app = AppDriver().launch()

    @After
    fun tearDown() {
        app.close()
        // The print test sets this property, and clearing it keeps a later test from sending its
        // print jobs into a folder made by an earlier one.
        System.clearProperty("wms.qz.dir")
    }

    /** Incoming from the drawer, then an order number scanned into the search tab. */
    private fun openOrder(number: String) {
        app.login("bob", "bob123")
        app.openDrawer()
        // The drawer entry carries a count of open orders that the test does not fix, so it is
        // found by prefix; first throws if no such entry is shown, failing the test at this step.
        app.clickText(app.texts().first { it.startsWith("Incoming (") })
        app.settle(until = { "Search order" in app.texts() })
        // The search tab is opened and its order-number scanner takes the focus, so the following
        // scan is aimed at that field.
        app.clickText("Search order")
        (app.view(R.id.orderNumberBarcodeScannerView) as BarcodeScannerView).requestFocusInput()
        app.scan(number)
    }

    private fun get(path: String): JsonElement {
        // Each call logs in afresh: the test user's credentials are POSTed to /auth, and the token
        // field of the JSON answer becomes the bearer token. requestMethod and doOutput must be
        // set before outputStream is touched, because that opens the connection.
        val token = (URL(app.server.url() + "/auth").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.write("""{"username":"bob","password":"bob123"}""".toByteArray())
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject["token"].asString
        }
        // The second request stays a GET, the default method. The header must be set before
        // inputStream sends it, and an error status makes inputStream throw, which fails the test.
        return (URL(app.server.url() + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            JsonParser.parseString(inputStream.reader().readText())
        }
    }

    /** The product's stock: "location batch" to quantity. */
    private fun stock(productId: Int): Map<String, Int> =
        get("/inventory/stocks?productIds=$productId").asJsonObject["items"].asJsonArray.associate {
            // The key joins the location code and the batch number, and trimming leaves the code
            // alone when there is no batch: "B-RCV-01 L-2402" with a lot, "B-RCV-01" without one.
            // Rows with the same key collapse, and the last one wins.
            val s = it as JsonObject
            "${s["location"].asJsonObject["code"].asString} ${if (s["batch"].isJsonNull) "" else s["batch"].asJsonObject["number"].asString}".trim() to s["quantity"].asInt
        }

    /** The announced pallet, opened from its order, finished on the reception location. */
    private fun receivePallet(order: String, pallet: String, vararg products: String) {
        openOrder(order)
        // Waits for the pallet on the order and opens it, then waits until every listed product
        // name shows, so callers continue on the pallet's contents.
        app.settle(until = { pallet in app.texts() })
        app.clickText(pallet)
        app.settle(until = { app.texts().containsAll(products.toList()) })
    }

    private fun finishOnReception(pallet: String) {
        // After Finish, the pallet is picked from the list and confirmed with Select, and only
        // then is B-RCV-01 scanned.
        app.click(R.id.btnFinish)
        app.clickText(pallet)
        app.clickText("Select")
        app.scan("B-RCV-01")
    }

    @Test
    fun anAnnouncedPalletIsReceivedWholeIntoLoadingUnitsOnTheReception() {
        receivePallet("PO-5500", "PAL-5500-1", "Towel Gift Set", "Cotton Towel")
        // The pallet screen shows the box inside it and the order's details, but not the product
        // that test two receives on PAL-5500-2.
        assertTrue(app.texts().containsAll(listOf("Lumen Supply", "PO-5500", "Two pallets", "BOX-5500-1")))
        assertTrue("Trail Headlamp" !in app.texts())

        finishOnReception("PAL-5500-1")
        app.settle(until = { "Search order" in app.texts() })
        // the pallet and the box inside it are loading units now, holding what came in them
        assertEquals(2, stock(6)["PAL-5500-1"])
        assertEquals(4, stock(5)["BOX-5500-1"])
        // Product 5 has nothing counted on B-RCV-01 itself: its 4 are keyed by the box's code.
        assertEquals(null, stock(5)["B-RCV-01"])
        val unit = get("/warehouses/1/locations?code=PAL-5500-1").asJsonArray[0].asJsonObject
        // The pallet's code is now a location of its own in warehouse 1, of the type the assertion
        // expects.
        assertEquals(9, unit["location_type_id"].asInt)
        val order = get("/reception/purchase_orders?orderNumber=PO-5500").asJsonArray[0].asJsonObject
        // These are the checked quantities per order line, in the server's line order: 2 and 4
        // taken in with this pallet, and one line still at 0.
        assertEquals(listOf(2, 4, 0), order["orderItems"].asJsonArray.map { (it as JsonObject)["checkedQantity"].asInt })
    }

    @Test
    fun aLotProductOfAPalletNeedsItsLotsBeforeTheReceipt() {
        receivePallet("PO-5500", "PAL-5500-2", "Trail Headlamp")
        finishOnReception("PAL-5500-2")
        // Finishing a pallet whose lot-tracked product has no lots entered is refused with this
        // message, and OK leaves the pallet open.
        app.settle(until = { "Enter the lots or serials of every tracked product first" in app.texts() })
        app.clickText("OK")

        app.clickText("Trail Headlamp")
        // The product's screen shows its 3 before any lot is added.
        app.settle(until = { "3" in app.texts() })
        app.click(R.id.addBatchFab)
        (app.view(R.id.barcodeScannerView) as BarcodeScannerView).requestFocusInput()
        // Lot L-2402 takes all 3 pieces; once the lot shows in the list, Finish returns to the
        // pallet.
        app.scan("L-2402")
        app.type(R.id.quantityInputEdit, "3")
        app.clickText("OK")
        app.settle(until = { "L-2402" in app.texts() })
        app.click(R.id.btnFinish)
        app.settle(until = { "PAL-5500-2" in app.texts() })

        // This time the finish goes through, and the 3 pieces sit in the pallet under their lot,
        // keyed "PAL-5500-2 L-2402".
        finishOnReception("PAL-5500-2")
        app.settle(until = { "Search order" in app.texts() })
        assertEquals(3, stock(1)["PAL-5500-2 L-2402"])
    }

    @Test
    fun aReturnedBoxGoesBackOnTheReturnLocationWithItsLots() {
        openOrder("RO-5510")
        app.settle(until = { "Return by box" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("Hansen Outdoor", "Cotton Towel", "Trail Headlamp", "L-2402")))
        (app.view(R.id.barcodeScannerView) as BarcodeScannerView).requestFocusInput()
        app.scan("5603")

        // the lot row: what the box holds of it must be what is chosen
        app.clickText("Trail Headlamp")
        app.settle(until = { "1 of 1" in app.texts() })
        // 0 of the 1 the box holds is refused on Ready, and only 1 is accepted, after which the
        // box's list shows Cotton Towel again.
        app.type(R.id.quantityInputEdit, "0")
        app.click(R.id.btnReady)
        app.settle(until = { "The chosen quantities must be what the box holds" in app.texts() })
        app.clickText("OK")
        app.type(R.id.quantityInputEdit, "1")
        app.click(R.id.btnReady)
        app.settle(until = { "Cotton Towel" in app.texts() })

        app.click(R.id.btnFinish)
        (app.view(R.id.locationBarcodeScanner) as BarcodeScannerView).requestFocusInput()
        // The reception location is refused as the target of a return, and only B-RET-01 is taken.
        app.scan("B-RCV-01")
        app.settle(until = { "This is not a return location" in app.texts() })
        app.clickText("OK")
        (app.view(R.id.locationBarcodeScanner) as BarcodeScannerView).requestFocusInput()
        app.scan("B-RET-01")
        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        // Both lines land on the return location: 2 of product 5 without a batch, and 1 of product
        // 1 kept under lot L-2402.
        assertEquals(2, stock(5)["B-RET-01"])
        assertEquals(1, stock(1)["B-RET-01 L-2402"])
    }

    @Test
    fun aNewPalletOfATemplateReceivesTheGoodsOfAnOrder() {
        openOrder("PO-5101")
        app.settle(until = { "Cotton Towel" in app.texts() })
        app.click(R.id.addLoadingUnitButton)
        app.clickText("Pallet")
        app.click(R.id.btnReady)
        app.settle(until = { "EUR pallet" in app.texts() })
        // The template list for a pallet offers no template and the pallet templates, but not the
        // carton one.
        assertTrue(app.texts().containsAll(listOf("No template", "Half pallet")) && "Carton 40" !in app.texts())
        app.clickText("EUR pallet")
        app.settle(until = { "120" in app.texts() })
        app.click(R.id.btnReady)
        app.click(R.id.btnOk)
        app.settle(until = { app.texts().any { it.startsWith("PAL") } })
        // The new pallet's code is generated by the app, so it is read back as the first shown
        // text starting with PAL.
        val pallet = app.texts().first { it.startsWith("PAL") }

        // its label prints through QZ Tray (the stand-in writes each job into wms.qz.dir)
        val jobs = Files.createTempDirectory("qz-prints").toFile().also { System.setProperty("wms.qz.dir", it.path) }
        // A default printer address is stored before Print is tapped, and the print screen counts
        // as ready once its printer spinner holds two entries.
        PreferencesHelper(app.activity).defaultPrinterIp = "127.0.0.1"
        app.click(R.id.printButton)
        app.settle(until = { (app.view(R.id.spin_printers) as Spinner).count == 2 })
        assertEquals(pallet, (app.view(R.id.printTitle) as TextView).text.toString())
        app.click(R.id.btnPrint)
        // The test waits until a job file appears. single then requires exactly one, and listFiles
        // returns non-null because the folder exists.
        app.settle(until = { jobs.list().orEmpty().isNotEmpty() })
        assertTrue("function: printImage" in jobs.listFiles()!!.single().readText())

        app.clickText(pallet)
        app.clickText("Cotton Towel")
        app.settle(until = { "Rejected" in app.texts() })
        (app.view(R.id.locationBarcodeScannerFragmentContainer) as BarcodeScannerView).requestFocusInput()
        app.scan("B-RCV-01")
        app.type(R.id.quantityInputEdit, "10")
        app.click(R.id.btnFinish)
        // Either the line reaches 10/10 or the order's list is back. The second Finish closes the
        // pallet, and all 10 end up keyed by its code.
        app.settle(until = { "10/10" in app.texts() || "Trail Headlamp" in app.texts() })
        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        // Only keys starting with PAL are compared, so stock of product 5 elsewhere does not
        // affect the result.
        assertEquals(mapOf(pallet to 10), stock(5).filterKeys { it.startsWith("PAL") })
    }

    @Test
    fun aNewPalletTakesABatchWithARejectedPartBesideALotWithNone() {
        openOrder("PO-5101")
        app.settle(until = { "Cotton Towel" in app.texts() })
        app.click(R.id.addLoadingUnitButton)
        app.clickText("Pallet")
        app.click(R.id.btnReady)
        app.settle(until = { "EUR pallet" in app.texts() })
        app.clickText("EUR pallet")
        app.settle(until = { "120" in app.texts() })
        app.click(R.id.btnReady)
        app.click(R.id.btnOk)
        app.settle(until = { app.texts().any { it.startsWith("PAL") } })
        val pallet = app.texts().first { it.startsWith("PAL") }
        app.clickText(pallet)

        // one batch: 9 accepted on the reception, 1 rejected on the return location
        app.acceptedAndRejected("Cotton Towel", 9, 1)
        app.settle(until = { "Trail Headlamp" in app.texts() })
        // a lot, all accepted on the reception: no rejected location of its own
        app.lotOnTheReception("Trail Headlamp", "L-2402", 6)
        app.settle(until = { "Cotton Towel" in app.texts() && "L-2402" !in app.texts() })

        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        // The 9 accepted went into the pallet while the 1 rejected stayed loose on B-RET-01. The
        // lot's 6 sit in the pallet under L-2402, with no rejected location of their own.
        assertEquals(mapOf(pallet to 9, "B-RET-01" to 1), stock(5).filterKeys { it.startsWith("PAL") || it == "B-RET-01" })
        assertEquals(mapOf("$pallet L-2402" to 6), stock(1).filterKeys { it.startsWith("PAL") })
    }
}
