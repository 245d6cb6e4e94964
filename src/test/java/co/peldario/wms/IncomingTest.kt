/*
 * Checks receiving against purchase orders end to end: the app is driven under Robolectric through
 * AppDriver, and the test server's REST API is read back for stock, order lines and stored
 * attachments. The three top-level AppDriver extensions are the shared steps for one product row,
 * used here and by the loading-unit tests in the same package; acceptedAndRejected and
 * lotOnTheReception both build on locationAndQuantity. Inside the class, call logs in over HTTP
 * for every request and backs get and post. orderRows, stock, order and attachments turn the
 * screen or the JSON answers into maps that the assertions compare whole.
 */
package co.peldario.wms

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import co.peldario.wms.ui.common.BarcodeScannerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** On the add-batch screen: a location scanned into the shown tab and a quantity typed. */
fun AppDriver.locationAndQuantity(location: String, quantity: Int) {
    (view(R.id.locationBarcodeScannerFragmentContainer) as BarcodeScannerView).requestFocusInput()
    // The location scanner takes the focus first, so the scan is aimed at the location field of
    // the tab shown. The quantity is typed afterwards, and settle lets the screen catch up.
    scan(location)
    type(R.id.quantityInputEdit, quantity.toString())
    settle()
}

/** An untracked product's row: accepted on the reception, rejected on the return location, Finish. */
fun AppDriver.acceptedAndRejected(product: String, accepted: Int, rejected: Int) {
    clickText(product)
    // The first tab takes the accepted part before Rejected is opened for the rest, so a line of
    // 10 is split by passing 9 and 1.
    settle(until = { "Rejected" in texts() })
    locationAndQuantity("B-RCV-01", accepted)
    clickText("Rejected")
    locationAndQuantity("B-RET-01", rejected)
    // Finish closes the row with both parts, and the caller waits for the order list itself.
    click(R.id.btnFinish)
}

/** A lot product's row: its batches list, a lot scanned onto the reception, both screens finished. */
fun AppDriver.lotOnTheReception(product: String, lot: String, quantity: Int) {
    clickText(product)
    click(R.id.addBatchFab)
    // Reading is started before the lot is scanned, and the location and quantity follow on the
    // same screen.
    click(R.id.btnStartReading)
    scan(lot)
    locationAndQuantity("B-RCV-01", quantity)
    // The first Finish saves the lot and the batches list then shows it; the second Finish leaves
    // that list for the order.
    click(R.id.btnFinish)
    settle(until = { lot in texts() })
    click(R.id.btnFinish)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class IncomingTest {
    /**
     * Each test method gets its own instance and so its own launched app.
     */
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /** Incoming from the drawer, with the count of the warehouse's orders still open. */
    private fun openIncoming() {
        app.login("bob", "bob123")
        app.openDrawer()
        // The drawer label must carry the count of orders whose state is not closed, worked out
        // from the server: four orders with one closed give "Incoming (3)", and a different label
        // fails clickText.
        val open = get("/reception/purchase_orders").asJsonArray.count { (it as JsonObject)["state"].asString != "closed" }
        app.clickText("Incoming ($open)")
        app.settle(until = { "Search order" in app.texts() })
    }

    /** The search tab: an order number scanned into its field. */
    private fun searchOrder(number: String) {
        // The tab is opened and its order-number scanner focused, so the scan lands in that field.
        app.clickText("Search order")
        (app.view(R.id.orderNumberBarcodeScannerView) as BarcodeScannerView).requestFocusInput()
        app.scan(number)
    }

    /**
     * Turbo scan's product scanner takes the focus before each scan, so the barcode lands there.
     */
    private fun turboScan(barcode: String) {
        (app.view(R.id.barcodeScannerView) as BarcodeScannerView).requestFocusInput()
        app.scan(barcode)
    }

    /** The order lines: product name to "expected/checked". */
    private fun orderRows(): Map<String, String> {
        // Rows are the views with id rootLayout, found depth-first without looking inside a row;
        // views that are not groups add nothing.
        fun rows(v: View): List<View> = if (v.id == R.id.rootLayout) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::rows)?.toList().orEmpty()
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        // Only shown rows count, so views the list keeps but hides are left out. A repeated
        // product name overrides the earlier row, and a row missing either id throws on !!. A row
        // with 10 expected and none checked maps to "10/0".
        return rows(app.view(R.id.recyclerView)).filter { it.isShown }.associate {
            it.text(R.id.productName) to "${it.text(R.id.quantityExpected)}/${it.text(R.id.quantitySelected)}"
        }
    }

    /** The device camera answers the photo asked for with a small picture. */
    private fun photo() {
        val activity = shadowOf(app.activity)
        // The activity the app started for a result is taken from Robolectric's record. It is
        // answered with RESULT_OK and a 4×4 bitmap in the data extra, where a camera app returns
        // its thumbnail, and settle lets the app handle it.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        app.settle()
    }

    /** The items of the order's incoming good kept by the server, each by key to its number of attachments. */
    private fun attachments(orderId: Int, key: (JsonObject) -> String): Map<String, Int> =
        get("/reception/incoming_goods?purchaseOrderId=$orderId").asJsonArray.single().asJsonObject["incomingGoodItemEntities"]
            .asJsonArray.associate { key(it as JsonObject) to it["attachments"].asJsonArray.size() }

    private fun call(path: String, body: String? = null): JsonElement {
        // Every request logs in first with the test user and uses the token from the answer.
        val token = (URL(app.server.url() + "/auth").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.write("""{"username":"bob","password":"bob123"}""".toByteArray())
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject["token"].asString
        }
        // The header and method are set before inputStream opens the connection. With a body the
        // request becomes a JSON POST, and without one it stays a GET.
        return (URL(app.server.url() + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.write(body.toByteArray())
            }
            // An error status makes inputStream throw, so a refused request fails the test rather
            // than returning JSON.
            JsonParser.parseString(inputStream.reader().readText())
        }
    }

    private fun get(path: String) = call(path)

    private fun post(path: String, body: String) = call(path, body)

    /**
     * The answer is read either as a bare array or as an object holding items, and both shapes
     * give the same map. The keys look like "B-RCV-01 L-2401", or just the code when there is no
     * batch.
     */
    private fun stock(productId: Int, locationId: Int): Map<String, Int> =
        get("/inventory/stocks?productIds=$productId&locationId=$locationId").let { if (it.isJsonArray) it.asJsonArray else it.asJsonObject["items"].asJsonArray }
            .associate {
                val s = it as JsonObject
                "${s["location"].asJsonObject["code"].asString} ${if (s["batch"].isJsonNull) "" else s["batch"].asJsonObject["number"].asString}".trim() to s["quantity"].asInt
            }

    /** Per line of the purchase order: product id to checked quantity, and the order's state. */
    private fun order(number: String): Pair<Map<Int, Int>, String> =
        get("/reception/purchase_orders?orderNumber=$number").asJsonArray[0].asJsonObject.let { o ->
            o["orderItems"].asJsonArray.associate { (it as JsonObject)["productId"].asInt to it["checkedQantity"].asInt } to o["state"].asString
        }

    @Test
    fun aCalendarDayListsItsOrdersAndTheSearchFindsOneByNumber() {
        openIncoming()
        (app.view(R.id.calendarView) as MaterialCalendarView).currentDate = CalendarDay.from(2026, 11, 1)
        app.settle()
        // The calendar is moved straight to a fixed month, and the day is then tapped by its
        // number text.
        app.clickText("18")
        app.settle(until = { "PO-5102" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("PO-5101", "Lumen Supply", "PO-5102", "Nordic Water")))
        // Orders of other days stay out of the day's list.
        assertTrue("PO-5103" !in app.texts() && "PO-5104" !in app.texts())

        app.clickText("PO-5102")
        app.settle(until = { "Towel Gift Set" in app.texts() })
        // PO-5102 already shows 4 of its 12 water checked and none of the gift set.
        assertEquals(mapOf("Mineral Water 1L" to "12/4", "Towel Gift Set" to "5/0"), orderRows())

        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        // Two back presses leave the order and then the day's list, returning to the tabs with
        // Search order.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle(until = { "Search order" in app.texts() })
        searchOrder("PO-9999")
        // An unknown number is answered by a dialog naming it, and OK closes it so the next search
        // can run.
        app.settle(until = { "No purchase order matches PO-9999" in app.texts() })
        app.clickText("OK")
        searchOrder("PO-5103")
        app.settle(until = { "GPS Tracker" in app.texts() })
        assertEquals(mapOf("GPS Tracker" to "3/0", "Action Camera" to "2/0"), orderRows())
    }

    @Test
    fun anOrderReceivedPutsItsGoodsOnTheReceptionAndClosesItsLines() {
        openIncoming()
        searchOrder("PO-5101")
        app.settle(until = { "Trail Headlamp" in app.texts() })
        assertEquals(mapOf("Cotton Towel" to "10/0", "Trail Headlamp" to "6/0"), orderRows())

        // untracked: 9 accepted on the reception, 1 rejected on the return location
        app.acceptedAndRejected("Cotton Towel", 9, 1)
        app.settle(until = { "Trail Headlamp" in app.texts() })

        // a lot: its batches list, then lot L-2401 on the reception
        app.lotOnTheReception("Trail Headlamp", "L-2401", 6)
        app.settle(until = { "Cotton Towel" in app.texts() })
        assertEquals(mapOf("Cotton Towel" to "10/10", "Trail Headlamp" to "6/6"), orderRows())

        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        // Location 4 holds the 9 accepted on B-RCV-01, and location 6001 holds the 1 rejected on
        // B-RET-01.
        assertEquals(mapOf("B-RCV-01" to 9), stock(5, 4))
        assertEquals(mapOf("B-RET-01" to 1), stock(5, 6001))
        assertEquals(mapOf("B-RCV-01 L-2401" to 6), stock(1, 4))
        // Both parts count as checked: product 5 reaches 9 + 1 = 10 and product 1 all 6, so every
        // line is done and the order is closed.
        assertEquals(mapOf(5 to 10, 1 to 6) to "closed", order("PO-5101"))
    }

    @Test
    fun aFreeIncomingOfASupplierPutsItsProductsOnTheLocation() {
        openIncoming()
        app.clickText("Free incoming")
        app.click(R.id.addProductButton)
        // Adding a product before a supplier is chosen is refused.
        app.settle(until = { "Choose the supplier first" in app.texts() })
        app.clickText("OK")

        // The supplier picker opens, the query is submitted at once (second argument true), and
        // the supplier is taken from the results.
        app.click(R.id.thirdPartyTextView)
        (app.view(R.id.searchView) as SearchView).setQuery("lumen", true)
        app.settle(until = { "Lumen Supply" in app.texts() })
        app.clickText("Lumen Supply")
        app.settle(until = { "Lumen Supply" in app.texts() && "Free incoming" in app.texts() })

        app.click(R.id.addProductButton)
        // The product is added by its barcode, which opens its row screen with the Rejected tab.
        app.scan("4006381000055")
        app.settle(until = { "Rejected" in app.texts() })
        app.locationAndQuantity("B-RCV-01", 4)
        app.click(R.id.btnFinish)
        app.settle(until = { "Cotton Towel" in app.texts() && "Free incoming" in app.texts() })
        // The free incoming's list now shows the 4 next to Cotton Towel.
        assertTrue("4" in app.texts())

        app.click(R.id.btnFinish)
        // Saving is confirmed only by a toast, so the wait is on the latest toast text.
        app.settle(until = { ShadowToast.getTextOfLatestToast() == "Incoming goods saved" })
        assertEquals(mapOf("B-RCV-01" to 4), stock(5, 4))
    }

    @Test
    fun turboScanCountsEachScanAndRefusesWhatTheOrderLacks() {
        openIncoming()
        searchOrder("PO-5102")
        app.settle(until = { "Towel Gift Set" in app.texts() })
        app.click(R.id.turboScanButton)
        app.scan("B-RCV-01")
        // Turbo scan asks for a location first, and the total label showing marks the scan screen
        // as ready.
        app.settle(until = { app.activity.findViewById<View>(R.id.lblTotalQuantity)?.isShown == true })
        turboScan("4006381000062")
        turboScan("4006381000062")
        turboScan("4006381000031") // GPS Tracker: not on PO-5102
        // A product not on the order is refused with a dialog and is not counted.
        app.settle(until = { "This product is not in the order" in app.texts() })
        app.clickText("OK")
        turboScan("4006381000024") // Mineral Water: a lot
        // A lot product is refused as well.
        app.settle(until = { "Only products without batches or with serial numbers can be scanned here" in app.texts() })
        app.clickText("OK")
        app.click(R.id.btnFinish)
        // the counts go back to the order line they were scanned for
        app.settle(until = { "Towel Gift Set" in app.texts() && app.activity.findViewById<View>(R.id.lblTotalQuantity) == null })
        // The two scans of one barcode went to the gift-set line, 5/2, while the water line stays
        // at 12/4.
        assertEquals(mapOf("Mineral Water 1L" to "12/4", "Towel Gift Set" to "5/2"), orderRows())

        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        assertEquals(mapOf("B-RCV-01" to 2), stock(6, 4))
        // Product 6 now has 2 checked and the water keeps its 4. With lines still open, the order
        // is partially received.
        assertEquals(mapOf(2 to 4, 6 to 2) to "partially_received", order("PO-5102"))
    }

    @Test
    fun moreThanTheOrderExpectsIsRefusedOnTheScreenAndByTheServer() {
        openIncoming()
        searchOrder("PO-5102")
        app.settle(until = { "Towel Gift Set" in app.texts() })
        app.clickText("Towel Gift Set")
        app.settle(until = { "Rejected" in app.texts() })
        app.locationAndQuantity("B-RCV-01", 6)
        app.click(R.id.btnFinish)
        // 6 against the 5 expected is refused before anything is sent, and 5 is then accepted.
        app.settle(until = { "The quantity is more than the quantity requested" in app.texts() })
        app.clickText("OK")
        app.type(R.id.quantityInputEdit, "5")
        app.click(R.id.btnFinish)
        app.settle(until = { "Mineral Water 1L" in app.texts() })

        // meanwhile two of them came in at another device
        post("/reception/incoming_goods", """{"purchaseOrderId":5102,"thirdPartyId":5002,"incomingGoodItemEntities":
            [{"productId":6,"quantity":2,"locationId":4,"state":"accepted","lineOrderId":"5102-2"}]}""")
        // With 2 already received elsewhere, this device's 5 would make 7 of 5, so the server
        // refuses the whole finish and names the product.
        app.click(R.id.btnFinish)
        app.settle(until = { "These products exceed the ordered quantity:\nTowel Gift Set" in app.texts() })
        // Only the 2 posted directly are in stock and on the order; nothing of this device's 5 was
        // saved.
        assertEquals(mapOf("B-RCV-01" to 2), stock(6, 4))
        assertEquals(mapOf(2 to 4, 6 to 2) to "partially_received", order("PO-5102"))
    }

    @Test
    fun aPhotoOfEachSideIsUploadedToItsItemWithTheIncomingGood() {
        openIncoming()
        searchOrder("PO-5101")
        app.settle(until = { "Trail Headlamp" in app.texts() })
        app.clickText("Cotton Towel")
        app.settle(until = { "Rejected" in app.texts() })
        app.locationAndQuantity("B-RCV-01", 9)
        // Each side gets its own photo: the camera button is pressed once on the accepted tab and
        // once on Rejected.
        app.click(R.id.buttonCamera)
        photo()
        app.clickText("Rejected")
        app.locationAndQuantity("B-RET-01", 1)
        app.click(R.id.buttonCamera)
        photo()
        app.click(R.id.btnFinish)
        app.settle(until = { "Trail Headlamp" in app.texts() })

        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        // Keyed by state, the server kept one accepted and one rejected item, each with one
        // attachment.
        assertEquals(mapOf("accepted" to 1, "rejected" to 1), attachments(5101) { it["state"].asString })
    }

    @Test
    fun aSerialRowsPhotoGoesToThatSerialsItem() {
        openIncoming()
        searchOrder("PO-5103")
        app.settle(until = { "GPS Tracker" in app.texts() })
        app.clickText("GPS Tracker")
        app.click(R.id.addBatchFab)
        (app.view(R.id.locationBarcodeScannerFragmentContainer) as BarcodeScannerView).requestFocusInput()
        // The location is scanned once, and then each serial goes into the serial field.
        app.scan("B-RCV-01")
        // The serials are scanned with 0202 before 0201, so scan order and serial order differ.
        for (serial in listOf("SN-GPS-0202", "SN-GPS-0201")) {
            (app.view(R.id.serialBarcodeScannerFragmentContainer) as BarcodeScannerView).requestFocusInput()
            app.scan(serial)
        }
        app.view(R.id.recyclerView).findViewById<View>(R.id.buttonCamera).performClick() // the first row: SN-GPS-0202
        photo()
        app.click(R.id.btnFinish)
        // A second Finish moves past the screen showing Reasons, on to the order's next line.
        app.settle(until = { "Reasons" in app.texts() })
        app.click(R.id.btnFinish)
        app.settle(until = { "Action Camera" in app.texts() })

        // the items come sorted by serial: the photo is not the first item's
        app.click(R.id.btnFinish)
        app.settle(until = { "Search order" in app.texts() })
        // Keyed by serial, the photo sits on SN-GPS-0202, the row it was taken on, and SN-GPS-0201
        // has none.
        assertEquals(mapOf("SN-GPS-0201" to 0, "SN-GPS-0202" to 1), attachments(5103) { it["batch"].asJsonObject["number"].asString })
    }
}
