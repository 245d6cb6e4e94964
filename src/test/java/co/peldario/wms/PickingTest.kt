package co.peldario.wms

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragment
import co.peldario.wms.ui.picking.cartselectorfragment.CartSelectorFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Picking: the task list and route picking, as bob (warehouse 1, merchant 1) walks them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PickingTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun openPicking(user: String = "bob", password: String = "bob123") {
        app.login(user, password)
        if (user == "anna") app.clickText("Central warehouse")
        app.openDrawer()
        app.click(R.id.pickingTextView)
        app.settle(until = { app.texts().any { it.startsWith("PICK-") } })
    }

    /** Lets the app's clock run on: delayed work (the red scan-error overlay closes after 300 ms). */
    private fun letTimePass(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        app.settle()
    }

    /** The order numbers the task list shows as the user scrolls it from top to bottom. */
    private fun listedOrders(): Set<String> {
        val list = app.activity.findViewById<PeldarioEmptyRecyclerView>(R.id.recyclerView).getRecyclerView()
        val seen = mutableSetOf<String>()
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            letTimePass(50)
            seen += app.texts().filter { it.startsWith("PICK-") }
        }
        list.scrollToPosition(0)
        letTimePass(50)
        return seen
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
    fun taskListShowsTheWarehouseAndMerchantOrdersSearchesAndSwipeAccepts() {
        openPicking()
        val listed = listedOrders()
        assertTrue(listOf("PICK-7201", "PICK-7202", "PICK-7203", "PICK-7204", "PICK-7205").all { it in listed })
        // PICK-7206 holds a product of merchant 2, outside bob's merchant filter
        assertFalse("PICK-7206" in listed)

        app.menu("Search pickings")
        scan("SO-7402")
        app.settle(until = { "PICK-7201" !in app.texts() })
        assertEquals(setOf("PICK-7202"), listedOrders())
        app.menu("Search pickings")
        app.settle(until = { "PICK-7201" in app.texts() })

        app.swipe("PICK-7201")
        waitFor<PickingOrderFragment>()
        app.settle(until = { "A-07-01-01" in app.texts() })
        assertTrue("Enamel Mug" in app.texts())
        assertEquals("taken", orderState(7201))

        // giving it back: open again, in the list again
        app.menu("Unassign picking")
        waitFor<HomePickingFragment>()
        app.settle(until = { "PICK-7201" in app.texts() })
        assertEquals("open", orderState(7201))
    }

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
    fun productsMissingAtPackingArePickedByRouteAndReturnToThePacking() {
        // bob packs PO-8101 (3 Wool Blankets of SO-8401 at PACK-81) and finds one missing: a "missing_products" picking
        server("POST", "/packing/orders/8101/accept", "{}")
        server("POST", "/packing/orders/8101/missing", """[{"productId":8051,"packingItemId":8301,"batchId":null,"quantity":1,"cartBoxId":null}]""")
        openPicking()
        app.menu("Search pickings")
        scan("SO-8401")
        app.settle(until = { "PICK-7201" !in app.texts() && app.texts().any { it.startsWith("PICK-") } })
        app.swipe(app.texts().single { it.startsWith("PICK-") })
        waitFor<PickingOrderFragment>()
        app.settle(until = { "A-86-01-01" in app.texts() })

        app.click(R.id.scanFab)
        waitFor<SelectLocationFragment>()
        scan("A-86-01-01")
        waitFor<SelectProductFragment>()
        scan("4006381080017")
        waitFor<SelectProductQuantityFragment>()
        app.settle(until = { app.activity.findViewById<android.view.View>(R.id.btnReady)?.isShown == true })
        app.click(R.id.btnReady)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "PACK-81" in app.texts() })
        scan("PACK-81")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
        // the blanket is in PO-8101 again, on PACK-81
        val items = server("GET", "/packing/orders/8101").asJsonObject["items"].asJsonArray
        assertEquals(3, items.sumOf { it.asJsonObject["requestedQuantity"].asInt })
        assertEquals(listOf(4, 5), listOf("A-86-01-01", "PACK-81").map { stock(8051)[it] })
    }

    /** Accepts the order, scans its first route location and reports the product missing: the choices offered. */
    private fun missingProductChoices(order: String): List<String> {
        app.swipe(order)
        waitFor<PickingOrderFragment>()
        app.settle(until = { app.texts().any { it.startsWith("A-07-") } })
        val location = app.texts().first { it.startsWith("A-07-") }
        app.click(R.id.scanFab)
        waitFor<SelectLocationFragment>()
        scan(location)
        waitFor<SelectProductFragment>()
        app.click(R.id.buttonProductMissing)
        return app.texts()
    }

    @Test
    fun deletingAPickingWithAMissingProductIsOfferedOnlyToASuperPicker() {
        // anna (super picker), nothing picked yet: delete is offered, and the server removes the order
        openPicking("anna", "anna123")
        assertTrue("Delete the picking" in missingProductChoices("PICK-7201"))
        app.clickText("Delete the picking")
        app.clickText("OK")
        app.settle(until = { "PICK-7201" !in app.texts() && "PICK-7202" in app.texts() })
        assertEquals("Picking order 7201 not found", server("GET", "/picking/orders/7201").asJsonObject["message"].asString)

        // bob (picker) is not offered it
        app.openDrawer()
        app.clickText("Log out")
        app.settle(until = { "Log in" in app.texts() })
        openPicking()
        val choices = missingProductChoices("PICK-7202")
        assertTrue("Pick from another position?" in choices)
        assertFalse("Delete the picking" in choices)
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

    @Test
    fun wrongLocationOrProductIsRefusedAndMoreThanAskedCannotBePicked() {
        openPicking()
        app.swipe("PICK-7201")
        waitFor<PickingOrderFragment>()
        app.settle(until = { "A-07-01-01" in app.texts() })
        app.click(R.id.scanFab)
        waitFor<SelectLocationFragment>()
        scan("B-07-01-01")
        // refused: the red overlay flashes, closes after 300 ms, and the screen stays
        assertTrue(app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) != null)
        letTimePass(300)
        assertTrue(app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) == null)
        waitFor<SelectLocationFragment>()
        scan("A-07-01-01")
        waitFor<SelectProductFragment>()
        // the trail map lies on A-07-01-01 too, but the route asks for the mug
        scan("4006381070049")
        assertTrue(app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) != null)
        letTimePass(300)
        waitFor<SelectProductFragment>()
        assertEquals(10, stock(7051)["A-07-01-01"])

        val refused = server("POST", "/picking/orders/7201/pick",
            """[{"batchId":null,"pickingItemId":7301,"locationId":7010,"quantity":4,"cartBoxId":null}]""").asJsonObject
        assertEquals("Only 3 of Enamel Mug are still to pick", refused["message"].asString)
        assertEquals(10, stock(7051)["A-07-01-01"])
    }

    /**
     * A cart order picked up to its cart selector: PICK-7204 serves SO-7404 (4 mugs); the lots of a
     * lot product are scanned, one a unit.
     */
    private fun pickCartOrderToTheCartSelector(
        order: String = "PICK-7204", location: String = "A-07-01-01", barcode: String = "4006381070018", vararg lots: String
    ) {
        openPicking()
        // the search brings it to the top
        app.menu("Search pickings")
        scan(order)
        app.settle(until = { "PICK-7201" !in app.texts() && order in app.texts() })
        app.swipe(order)
        waitFor<CartPickingFragment>()
        app.settle(until = { location in app.texts() })
        app.click(R.id.scanFab)
        waitFor<SelectLocationFragment>()
        scan(location)
        waitFor<SelectProductFragment>()
        scan(barcode)
        waitFor<SelectProductQuantityFragment>()
        app.settle(until = { app.activity.findViewById<android.view.View>(R.id.btnReady)?.isShown == true })
        lots.forEach { scan(it) }
        app.click(R.id.btnReady)
        waitFor<CartSelectorFragment>()
    }

    /** The rest into CART-7451, then the picking ends at PACK-01. */
    private fun boxTheRestAndFinishAtThePackingLocation() {
        scan("CART-7451")
        app.settle(until = { "CART-7451" in app.texts() })
        app.click(R.id.allInOneBox)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "PACK-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
    }

    /** What the packing order of the fulfillment order holds: quantity by cart box barcode and batch id. */
    private fun boxed(fulfillmentOrderId: Int): Map<Pair<String?, Int?>, Int> {
        val barcodes = server("GET", "/picking/cartboxes?fulfillmentOrderId=$fulfillmentOrderId").asJsonArray
            .associate { it.asJsonObject["id"].asInt to it.asJsonObject["barcode"].asString }
        val packing = server("GET", "/packing/orders?fulfillmentOrderIds=$fulfillmentOrderId").asJsonArray.single().asJsonObject
        return packing["packingItems"].asJsonArray.flatMap { it.asJsonObject["batches"].asJsonArray }.map { it.asJsonObject }
            .groupBy({ barcodes[it["cartBoxId"].asInt] to it["batchId"].takeIf { id -> !id.isJsonNull }?.asInt }, { it["quantity"].asInt })
            .mapValues { it.value.sum() }
    }

    @Test
    fun cartPickingPutsThePickedGoodsIntoACartBoxAndFinishesAtThePackingLocation() {
        pickCartOrderToTheCartSelector()
        // a box that holds another order is refused
        scan("CART-7452")
        app.settle(until = { ShadowToast.getTextOfLatestToast() == "This cart box is already in use" })
        scan("CART-7451")
        app.settle(until = { "CART-7451" in app.texts() })
        app.click(R.id.allInOneBox)
        waitFor<SelectPackingLocationFragment>()
        val box = server("GET", "/picking/cartboxes?barcode=CART-7451").asJsonArray[0].asJsonObject
        assertEquals(7404, box["fulfillmentOrderId"].asInt)
        assertEquals(6, stock(7051)["A-07-01-01"])

        app.settle(until = { "PACK-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
        assertEquals("ended", orderState(7204))
        assertEquals(4, stock(7051)["PACK-01"])
        // the search was open when the picking began: back on the list, its first tap opens it again
        app.menu("Search pickings")
        assertTrue(app.view(R.id.searchLayout).isShown)
    }

    @Test
    fun cartPickingSplitsTheProductOverTwoCartBoxesByChosenQuantity() {
        pickCartOrderToTheCartSelector()
        scan("CART-A")
        app.settle(until = { "CART-A" in app.texts() })
        app.click(R.id.chooseBoxQuantity)
        waitFor<SelectProductQuantityFragment>()
        app.settle(until = { app.activity.findViewById<android.view.View>(R.id.btnReady)?.isShown == true })
        app.type(R.id.quantityInputEdit, "3")
        app.click(R.id.btnReady)
        // less than the 4 still to box: confirmed
        app.clickText("OK")
        waitFor<CartSelectorFragment>()
        app.settle(until = { "Boxed: 3" in app.texts() })
        boxTheRestAndFinishAtThePackingLocation()
        // the packing order of SO-7404 holds the mugs by the cart boxes they were put in
        assertEquals(mapOf(("CART-A" to null) to 3, ("CART-7451" to null) to 1), boxed(7404))
    }

    @Test
    fun cartPickingSplitsTheLotsOverCartBoxesByChosenQuantity() {
        // PICK-7207 serves SO-7407: 5 Camp Stoves, taken as 3 of LOT-S1 (7061) and 2 of LOT-S2 (7062)
        pickCartOrderToTheCartSelector("PICK-7207", "A-07-02-01", "4006381070025", "LOT-S1", "LOT-S1", "LOT-S1", "LOT-S2", "LOT-S2")
        scan("CART-B")
        app.settle(until = { "CART-B" in app.texts() })
        app.click(R.id.chooseBoxQuantity)
        waitFor<SelectProductQuantityFragment>()
        // each lot still to box, with what is left of it
        app.settle(until = { "LOT-S2" in app.texts() })
        assertEquals(listOf("3", "2"), listOf("LOT-S1", "LOT-S2").map { lot -> app.texts().let { it[it.indexOf(lot) + 2] } })
        scan("LOT-S1")
        scan("LOT-S1")
        app.click(R.id.btnReady)
        app.clickText("OK")
        waitFor<CartSelectorFragment>()
        app.settle(until = { "Boxed: 2" in app.texts() })
        boxTheRestAndFinishAtThePackingLocation()
        assertEquals(mapOf(("CART-B" to 7061) to 2, ("CART-7451" to 7061) to 1, ("CART-7451" to 7062) to 2), boxed(7407))
    }
}
