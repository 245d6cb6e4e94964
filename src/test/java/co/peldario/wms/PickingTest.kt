package co.peldario.wms

import androidx.navigation.fragment.NavHostFragment
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragment
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragment
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragment
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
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

/** Picking (issue 14): the task list and route picking, as bob (warehouse 1, merchant 1) walks them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PickingTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun openPicking() {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Picking (5)")
        app.settle(until = { "PICK-7201" in app.texts() })
    }

    /** Waits until the nav host shows a screen of type T. */
    private inline fun <reified T> waitFor() = app.settle(until = {
        app.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.lastOrNull() is T
    })

    /** The scanner's read button puts the focus into the screen's scan field, then the scan. */
    private fun scan(barcode: String) {
        app.click(R.id.btnStartReading)
        app.scan(barcode)
    }

    /** A call to the stand-in server as bob, beside the app: what the server now holds. */
    private fun server(method: String, path: String, body: String? = null): JsonElement {
        fun call(method: String, path: String, body: String?, token: String?): Pair<Int, String> {
            val c = URL(app.server.url() + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
            return c.responseCode to stream.bufferedReader().readText()
        }
        val token = JsonParser.parseString(call("POST", "/auth", """{"username":"bob","password":"bob123"}""", null).second)
            .asJsonObject["token"].asString
        return JsonParser.parseString(call(method, path, body, token).second)
    }

    private fun orderState(id: Int) = server("GET", "/picking/orders/$id").asJsonObject["state"].asString

    /** Quantity per location code of a product, as the server's stock list answers it. */
    private fun stock(productId: Int): Map<String, Int> =
        server("GET", "/inventory/stocks?productIds=$productId").asJsonObject["items"].asJsonArray
            .associate { it.asJsonObject["location"].asJsonObject["code"].asString to it.asJsonObject["quantity"].asInt }

    @Test
    fun routePickingTakesTheStockAndFinishesAtThePackingLocation() {
        openPicking()
        app.swipe("PICK-7201")
        waitFor<PickingOrderFragment>()
        app.settle(until = { "A-07-01-01" in app.texts() })

        app.click(R.id.scanFab)
        waitFor<SelectLocationFragment>()
        scan("A-07-01-01")
        waitFor<SelectProductFragment>()
        scan("4006381070018")
        waitFor<SelectProductQuantityFragment>()
        // the quantity screen opens once the stock of the location is loaded: 3 of 3
        app.settle(until = { app.activity.findViewById<android.view.View>(R.id.btnReady)?.isShown == true })
        app.click(R.id.btnReady)
        waitFor<SelectPackingLocationFragment>()
        // the 3 mugs have left A-07-01-01
        assertEquals(7, stock(7051)["A-07-01-01"])

        app.settle(until = { "PACK-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
        app.settle(until = { "PICK-7202" in app.texts() && "PICK-7201" !in app.texts() })
        assertEquals("ended", orderState(7201))
        assertEquals(mapOf("A-07-01-01" to 7, "B-07-01-01" to 5, "PACK-01" to 3), stock(7051))
    }

    @Test
    fun orderWithoutEnoughStockIsRefusedOnAcceptAndStaysOpen() {
        openPicking()
        // PICK-7203 asks 50 mugs; 15 lie in the warehouse
        app.swipe("PICK-7203")
        app.settle(until = { "Route not available" in app.texts() })
        assertEquals("open", orderState(7203))
        val refused = server("POST", "/picking/orders/7203/route", "[]").asJsonObject
        assertEquals("unable_to_generate_picking_route", refused["errorString"].asString)
        assertEquals("Not enough stock to pick MUG-1", refused["message"].asString)
    }

}
