/*
 * Drives the Returns screens under Robolectric: it finds a sales order by number, client or
 * product, books returned goods against it on locations, finishes the return, then reads the
 * resulting stock and return counts from the server. search reaches the screen once per test and
 * feeds each query through the scanner. returnRows reads the sent and received counts of the shown
 * rows. get logs in and reads JSON lists, which quantities turns into location-and-lot keys.
 */
package co.peldario.wms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.common.BarcodeScannerView
import com.google.gson.JsonArray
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReturnsTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /** Returns from the drawer, then a search typed into the search field (as the scanner does). */
    private fun search(text: String, filterChip: Int? = null) {
        // Login and navigation run only when the search prompt isn't already shown, so a second
        // search in the same test reuses the open screen.
        if ("Search a sales order by number, client or product" !in app.texts()) {
            app.login("bob", "bob123")
            app.openDrawer()
            app.clickText("Returns (3)")
            app.settle(until = { "Search a sales order by number, client or product" in app.texts() })
        }
        // An optional chip id, clicked before the query is scanned, narrows what the search
        // matches.
        filterChip?.let(app::click)
        app.click(R.id.btnStartReading)
        app.scan(text)
    }

    /** The rows of the return screen: product name to "sent/received". */
    private fun returnRows(): Map<String, String> {
        // Stops at each view with id mainLayout, one per row, without looking inside it.
        fun rows(v: View): List<View> = if (v.id == R.id.mainLayout) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::rows)?.toList().orEmpty()
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        // Keyed by item title, so two rows with one title keep only the later; a value such as
        // "3/2" means 3 sent, 2 received.
        return rows(app.view(R.id.recyclerView)).filter { it.isShown }.associate {
            it.text(R.id.itemTitle) to "${it.text(R.id.quantity_sent_text_view)}/${it.text(R.id.quantity_received_text_view)}"
        }
    }

    private fun get(path: String): JsonArray {
        // Every call logs in again for a fresh token.
        val token = (URL(app.server.url() + "/auth").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.write("""{"username":"bob","password":"bob123"}""".toByteArray())
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject["token"].asString
        }
        return (URL(app.server.url() + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            // Takes either a bare JSON array or an object whose items field holds it; a 4xx or 5xx
            // answer throws from inputStream instead.
            JsonParser.parseString(inputStream.reader().readText()).let { if (it.isJsonArray) it.asJsonArray else it.asJsonObject["items"].asJsonArray }
        }
    }

    private fun JsonArray.quantities(): Map<String, Int> = associate {
        // The key is the location code plus the lot or serial number, trimmed to the code alone
        // when batch is JSON null, e.g. "B-RCV-01 L-2401" or "B-RET-01".
        val s = it as JsonObject
        "${s["location"].asJsonObject["code"].asString} ${if (s["batch"].isJsonNull) "" else s["batch"].asJsonObject["number"].asString}".trim() to s["quantity"].asInt
    }

    @Test
    fun aClientSearchListsItsOrdersAndShowOrdersOpensTheOneTapped() {
        search("Hansen", R.id.customerFilterChip)
        app.settle(until = { "SO-6303" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("SO-6301", "SO-6303", "Hansen Outdoor", "Show orders")))

        app.clickText("Show orders")
        app.settle(until = { "Customer filter: Hansen" in app.texts() && "SO-6303" in app.texts() })
        app.clickText("SO-6303")
        app.settle(until = { "Cotton Towel" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("SO-6303", "Hansen Outdoor", "10/12/2026")))
        // Nothing has been received yet on the opened order.
        assertEquals(mapOf("Trail Headlamp" to "1/0", "Cotton Towel" to "2/0"), returnRows())
    }

    @Test
    fun oneMatchOpensAtOnceAndAnUnknownNumberSaysSo() {
        search("SO-9999")
        // An unknown number gives a message naming it and opens nothing.
        app.settle(until = { "No sales order matches SO-9999" in app.texts() })

        app.clickText("OK")
        search("SO-6302")
        // A number matching exactly one order opens it without a list.
        app.settle(until = { "Berg Sport" in app.texts() && "Mineral Water 1L" in app.texts() })
        assertTrue(app.texts().containsAll(listOf("SO-6302", "Action Camera", "Towel Gift Set")))
    }

    @Test
    fun returnedGoodsGoOnTheirLocationsAndCountAgainstTheOrder() {
        search("SO-6301")
        app.settle(until = { "Cotton Towel" in app.texts() })
        assertEquals(mapOf("Trail Headlamp" to "3/0", "GPS Tracker" to "2/0", "Cotton Towel" to "4/0"), returnRows())

        // an untracked product: 3 accepted on the reception, 1 rejected on the return location
        app.acceptedAndRejected("Cotton Towel", 3, 1)
        app.settle(until = { "Trail Headlamp" in app.texts() })

        // a lot product: its batches list, then lot L-2401 (one of those sent) on the reception
        app.lotOnTheReception("Trail Headlamp", "L-2401", 2)
        app.settle(until = { "Cotton Towel" in app.texts() })
        // Towels reach 4/4 from 3 accepted plus 1 rejected; the headlamp lot adds 2 of 3.
        assertEquals(mapOf("Trail Headlamp" to "3/2", "GPS Tracker" to "2/0", "Cotton Towel" to "4/4"), returnRows())

        app.click(R.id.btnFinish)
        app.settle(until = { "Return finished" in app.texts() })
        app.clickText("OK")
        app.settle(until = { "Search a sales order by number, client or product" in app.texts() || "SO-6301" in app.texts() })

        // Location 4 holds the 3 accepted towels and location 6001 the rejected one; the two maps
        // are merged with +.
        assertEquals(mapOf("B-RCV-01" to 3, "B-RET-01" to 1), get("/inventory/stocks?productIds=5&locationId=4").quantities() +
            get("/inventory/stocks?productIds=5&locationId=6001").quantities())
        assertEquals(mapOf("B-RCV-01 L-2401" to 2), get("/inventory/stocks?productIds=1&locationId=4").quantities())
        // Per product the return counts accepted plus rejected: product 5 gives 3 + 1 = 4, product
        // 1 gives 2.
        val returned = get("/sales/orders/6301/returns").associate { (it as JsonObject)["productId"].asInt to it["acceptedCount"].asInt + it["rejectedCount"].asInt }
        assertEquals(mapOf(5 to 4, 1 to 2), returned)
    }

    @Test
    fun aSentSerialComesBackOnTheReception() {
        search("SO-6301")
        app.settle(until = { "GPS Tracker" in app.texts() })
        app.clickText("GPS Tracker")
        app.click(R.id.addBatchFab)
        (app.view(R.id.serialBarcodeScannerFragmentContainer) as BarcodeScannerView).requestFocusInput()
        // Each BarcodeScannerView takes focus before its scan, so the serial and the location land
        // in their own fields.
        app.scan("SN-GPS-0101")
        app.settle(until = { "SN-GPS-0101" in app.texts() })
        (app.view(R.id.locationBarcodeScannerFragmentContainer) as BarcodeScannerView).requestFocusInput()
        app.scan("B-RCV-01")
        app.click(R.id.btnFinish)
        // The first finish closes the serial pager, the second the product, the third the whole
        // return.
        app.settle(until = { app.activity.findViewById<View>(R.id.batchPager) == null })
        app.click(R.id.btnFinish)
        app.settle(until = { "Cotton Towel" in app.texts() })
        assertEquals("2/1", returnRows()["GPS Tracker"])
        app.click(R.id.btnFinish)
        app.settle(until = { "Return finished" in app.texts() })
        // The serial is booked on the reception as a batch of one.
        assertEquals(mapOf("B-RCV-01 SN-GPS-0101" to 1), get("/inventory/stocks?productIds=3&locationId=4").quantities())
    }

    @Test
    fun aLotNotSentIsRefusedAndMoreThanWasSentIsRefusedByTheServer() {
        search("SO-6303")
        app.settle(until = { "Cotton Towel" in app.texts() })

        app.clickText("Trail Headlamp")
        app.click(R.id.addBatchFab)
        app.click(R.id.btnStartReading)
        app.scan("L-2401") // SO-6303 sent only L-2402
        (app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) as DialogFragment).dismiss()
        app.settle()
        // After the flash is dismissed, the refused lot is cleared from the input.
        assertEquals("", (app.view(R.id.barcodeInputView) as TextView).text.toString())
        // Two back presses lead from the batch screen to the order's rows.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle(until = { "Cotton Towel" in app.texts() })

        // 3 towels back where 2 were sent
        app.clickText("Cotton Towel")
        // Cotton Towel opens with a Rejected field, the screen used for untracked products.
        app.settle(until = { "Rejected" in app.texts() })
        app.locationAndQuantity("B-RCV-01", 3)
        app.click(R.id.btnFinish)
        app.settle(until = { "Trail Headlamp" in app.texts() })
        app.click(R.id.btnFinish)
        // The server refuses the finish, naming the product after a line break.
        app.settle(until = { "These products exceed the ordered quantity:\nCotton Towel" in app.texts() })
        // Nothing was booked: no towel stock on location 4 and no return on the order.
        assertEquals(emptyMap<String, Int>(), get("/inventory/stocks?productIds=5&locationId=4").quantities())
        assertEquals(0, get("/sales/orders/6303/returns").size())
    }
}
