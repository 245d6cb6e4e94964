/*
 * Drives the quick pick and turbo-label picking screens under Robolectric through an AppDriver,
 * then checks each step's effect by querying the server's REST API directly with a separately
 * fetched token. Each test accepts an order from the task list, through openPicking and a swipe,
 * then waits for the expected screen with waitFor before it scans or clicks. Assertions compare
 * order states, packing states and per-location stock. Turbo tests also read print jobs from a
 * temp directory whose path is published in the wms.qz.dir system property.
 */
package co.peldario.wms

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.common.QuantityInputEditText
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragment
import co.peldario.wms.ui.picking.quickpick.QuickPickFragment
import co.peldario.wms.ui.picking.quickpickquantitydialog.QuickPickQuantityDialog
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragment
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverview
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragment
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Picking: quick pick and turbo-label picking, as bob (warehouse 1, merchant 1) walks them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PickingQuickTurboTest {
    // quick pick is the tenant's choice (setting quick_pick_with_product_overview, off in the seed)
    private val app = AppDriver().apply { server.setting("quick_pick_with_product_overview", true) }.launch()

    @After
    fun tearDown() {
        // Closing the driver first ends the launched app before the per-instance print directory
        // property is dropped.
        app.close()
        // jobsDir sets this property when each test instance is created, so clearing it keeps the
        // path from outliving the instance.
        System.clearProperty("wms.qz.dir")
    }

    /** The task list, searched for the order (the list shows five orders at a time). */
    private fun openPicking(order: String) {
        app.login("bob", "bob123")
        app.openDrawer()
        app.click(R.id.pickingTextView)
        // The list counts as loaded once PICK-7201 shows, since it is the first seeded order.
        app.settle(until = { "PICK-7201" in app.texts() })
        app.menu("Search pickings")
        scan(order)
        // The search is applied when the order shows and PICK-7201 has gone, so this must not be
        // called with PICK-7201 itself, whose wait could never be met.
        app.settle(until = { order in app.texts() && "PICK-7201" !in app.texts() })
    }

    /**
     * Takes the first NavHostFragment and tests only its most recently added child, so a screen
     * still animating out no longer counts once a newer one is added.
     */
    private inline fun <reified T> waitFor() = app.settle(until = {
        app.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.lastOrNull() is T
    })

    private fun scan(barcode: String) {
        // Pressing the read button before each scan gives the screen's scan field the focus, so
        // the scan lands there.
        app.click(R.id.btnStartReading)
        app.scan(barcode)
    }

    private fun refused(): Boolean {
        // The overlay is sampled before time runs on, because it closes itself after 300 ms; the
        // result reports whether the scan was refused.
        val shown = app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) != null
        // Running the clock past the overlay's lifetime leaves the screen ready for the next scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        app.settle()
        return shown
    }

    /** A call to the stand-in server beside the app: what the server now holds. */
    private fun server(method: String, path: String, body: String? = null, user: String = "bob"): JsonElement {
        // Returns the raw body; statuses of 400 and above are read from errorStream, so refusal
        // messages still parse as JSON.
        fun call(method: String, path: String, body: String?, token: String?): String {
            val c = URL(app.server.url() + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        }
        // Only bob and anna have passwords here.
        val password = mapOf("bob" to "bob123", "anna" to "anna123")[user]
        // Each server call logs in again and takes the token from the /auth response, so it does
        // not depend on the app's session.
        val token = JsonParser.parseString(call("POST", "/auth", """{"username":"$user","password":"$password"}""", null))
            .asJsonObject["token"].asString
        return JsonParser.parseString(call(method, path, body, token))
    }

    private fun order(id: Int) = server("GET", "/picking/orders/$id").asJsonObject

    /**
     * Maps location code to quantity; a location with no stock row is absent, which is why callers
     * fall back to 0 with the elvis operator.
     */
    private fun stock(productId: Int): Map<String, Int> =
        server("GET", "/inventory/stocks?productIds=$productId").asJsonObject["items"].asJsonArray
            .associate { it.asJsonObject["location"].asJsonObject["code"].asString to it.asJsonObject["quantity"].asInt }

    private fun acceptQuickPick(order: String) {
        openPicking(order)
        app.swipe(order)
        // With quick_pick_with_product_overview on, accepting by swipe leads to QuickPickFragment
        // rather than route picking.
        waitFor<QuickPickFragment>()
        // A-07-03-01 is the bottle row's location, so its presence means the rows have loaded.
        app.settle(until = { "A-07-03-01" in app.texts() })
    }

    @Test
    fun quickPickScansTypesAQuantityAtAnotherLocationAndFinishesAtThePackingLocation() {
        acceptQuickPick("PICK-7501")
        assertTrue(listOf("Enamel Mug", "A-07-01-01", "Steel Bottle").all { it in app.texts() })

        // each scan picks one mug
        scan("4006381070018")
        scan("4006381070018")
        // Picks reach the server asynchronously: 10 mugs at A-07-01-01 less the 2 scans gives 8.
        app.settle(until = { stock(7051)["A-07-01-01"] == 8 })

        // the bottles are taken from B-07-03-01 instead: the row's location, OK, the info position
        app.clickText("A-07-03-01")
        app.clickText("OK")
        waitFor<InfoPositionFragment>()
        app.settle(until = { "B-07-03-01" in app.texts() })
        app.clickText("B-07-03-01")
        app.click(R.id.btnReady)
        waitFor<QuickPickFragment>()
        app.settle(until = { "B-07-03-01" in app.texts() })

        // the row opens the quantity dialog, at what is still to pick
        app.clickText("Steel Bottle")
        waitFor<QuickPickQuantityDialog>()
        // The bottle row still asks 3, so the dialog opens at 3.
        assertEquals(3, (app.view(R.id.boxQuantity) as QuantityInputEditText).value)
        app.click(R.id.buttonConfirm)
        // Waits until both items have more than 1 picked: 2 mugs and 3 bottles.
        app.settle(until = { order(7501)["pickingItemList"].asJsonArray.all { it.asJsonObject["pickedQuantity"].asInt > 1 } })
        // A-07-03-01 keeps its 4 bottles; B-07-03-01 gave its 3 and has no stock row, hence 0.
        assertEquals(listOf(4, 0), listOf("A-07-03-01", "B-07-03-01").map { stock(7551)[it] ?: 0 })

        app.click(R.id.btnFinish)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "PACK-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
        assertEquals("ended", order(7501)["state"].asString)
        // The finished picking moves its goods to the chosen packing location: 2 mugs and 3
        // bottles.
        assertEquals(2, stock(7051)["PACK-01"])
        assertEquals(3, stock(7551)["PACK-01"])
    }

    @Test
    fun quickPickRefusesOtherProductsAndMoreThanAskedAlsoInTheQuantityDialog() {
        acceptQuickPick("PICK-7501")
        // the trail map is not in the order
        scan("4006381070049")
        // A refused scan leaves the quick pick screen in place for the next scan.
        assertTrue(refused())
        scan("4006381070018")
        scan("4006381070018")
        app.settle(until = { stock(7051)["A-07-01-01"] == 8 })
        // both mugs are picked: a third is more than asked
        scan("4006381070018")
        assertTrue(refused())
        // The refused third scan takes no stock: still 8.
        assertEquals(8, stock(7051)["A-07-01-01"])

        // the dialog lets at most what is still to pick through
        app.clickText("Steel Bottle")
        waitFor<QuickPickQuantityDialog>()
        app.type(R.id.quantityInputEdit, "9")
        // Typing 9 is capped at the 3 still to pick.
        assertEquals(3, (app.view(R.id.boxQuantity) as QuantityInputEditText).value)
        app.click(R.id.buttonConfirm)
        // No other location was chosen, so the 3 bottles leave A-07-03-01: 4 − 3 = 1.
        app.settle(until = { stock(7551)["A-07-03-01"] == 1 })
    }

    @Test
    fun quickPickWhoseStockWentMeanwhileIsGivenBackByUnassign() {
        openPicking("PICK-7502")
        // bob swipes PICK-7502 (5 bottles, 7 in stock); the route check is answered...
        val list = app.activity.findViewById<co.peldario.wms.ui.common.PeldarioEmptyRecyclerView>(R.id.recyclerView).getRecyclerView()
        // Climbs from the matched text view to the row that is a direct child of the RecyclerView,
        // so it can be turned into a view holder.
        var row = app.activity.window.decorView.findViewWithText("PICK-7502")
        while (row.parent !is RecyclerView) row = row.parent as android.view.View
        // The ItemTouchHelper is found among the list's item decorations, where it is registered
        // when attached.
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
        // mCallback is private, so reflection is used to reach the swipe callback.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as ItemTouchHelper.Callback).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT)
        // A second of real time lets the accept request get under way on its background thread.
        Thread.sleep(1000)
        // ...while anna takes 3 of them for PICK-7501: the quick pick's route can't be made any more
        server("POST", "/picking/orders/7501/accept", user = "anna")
        // Anna takes 3 of the 7 bottles at location 7510 for item 7522, leaving 4, fewer than the
        // 5 PICK-7502 asks.
        server("POST", "/picking/orders/7501/pick",
            """[{"batchId":null,"pickingItemId":7522,"locationId":7510,"quantity":3,"cartBoxId":null}]""", "anna")
        app.settle(until = { "Unassign picking" in app.texts() })
        waitFor<QuickPickFragment>()
        assertTrue(app.texts().any { "BOTTLE-5" in it })
        // The order is still held by bob until he gives it back.
        assertEquals("taken", order(7502)["state"].asString)

        app.clickText("Unassign picking")
        waitFor<HomePickingFragment>()
        assertEquals("open", order(7502)["state"].asString)
    }

    /** The print jobs the QZ Tray stand-in received: each job's data, decoded. */
    private val jobsDir = java.nio.file.Files.createTempDirectory("qz-prints").toFile()
        .also { System.setProperty("wms.qz.dir", it.path) }

    /**
     * Files are read in name order; each one's first "data: " line is Base64-decoded with default
     * flags into the label text.
     */
    private fun printedLabels() = jobsDir.listFiles().orEmpty().sortedBy { it.name }.map { f ->
        String(android.util.Base64.decode(f.readLines().first { it.startsWith("data: ") }.removePrefix("data: "), 0))
    }

    /** Turbo label picking: at each position the location, the product, each unit scanned, then the box's label prints. */
    private fun turboPick(location: String, barcode: String, label: String) {
        app.click(R.id.scanFab)
        waitFor<SelectLocationFragment>()
        scan(location)
        waitFor<SelectProductFragment>()
        scan(barcode)
        waitFor<SelectProductQuantityFragment>()
        // The quantity screen's ready button shows only once the location's stock is loaded.
        app.settle(until = { app.activity.findViewById<android.view.View>(R.id.btnReady)?.isShown == true })
        // each unit is confirmed by a scan
        scan(barcode)
        app.click(R.id.btnReady)
        waitFor<PrintingDialogFragment>()
        // the turbo label printer of the printer settings, on the QZ Tray host
        app.settle(until = { (app.view(R.id.spin_printers) as android.widget.Spinner).selectedItem == "Zebra ZD420" })
        app.click(R.id.btnPrint)
        app.settle(until = { printedLabels().any { label in it } })
        // After printing, control returns to the picking screen for the next position.
        waitFor<TurboLabelPickingFragment>()
    }

    private fun acceptTurbo(number: String) {
        // The printer preferences are stored before the picking opens, so the printing dialog
        // finds them.
        co.peldario.wms.data.prefs.PreferencesHelper(app.activity).apply {
            defaultPrinterIp = "127.0.0.1"
            setDefaultPrinterName("turbo_label_printer", "Zebra ZD420")
        }
        openPicking(number)
        app.swipe(number)
        waitFor<TurboLabelPickingFragment>()
        app.settle(until = { "A-07-01-01" in app.texts() && app.view(R.id.scanFab).isShown })
        // Strips the prefix to get the numeric id, e.g. PICK-7510 becomes 7510.
        assertEquals("taken", order(number.removePrefix("PICK-").toInt())["state"].asString)
    }

    /**
     * single() fails unless exactly one packing order belongs to the fulfillment order.
     */
    private fun packing(fulfillmentOrderId: Int) = server("GET", "/packing/orders?fulfillmentOrderIds=$fulfillmentOrderId").asJsonArray.single().asJsonObject

    @Test
    fun turboLabelPickingPrintsTheBoxLabelOfEachUnitAndFinishesAtThePackingLocation() {
        acceptTurbo("PICK-7510")
        turboPick("A-07-01-01", "4006381070018", "TRK7720")
        // The box label of the only box is marked printed on the server once the print job is
        // received.
        assertEquals(true, server("GET", "/packing/orders/7710/boxes").asJsonArray[0].asJsonObject["shipmentTracking"].asJsonObject["printed"].asBoolean)

        // every label printed: the picking goes to a packing location (or, all labelled, a shipping one)
        app.click(R.id.scanFab)
        waitFor<SelectPackingLocationFragment>()
        // The screen offers SHIP-01 as well, since all items are labelled, yet the picking is sent
        // to PACK-01.
        app.settle(until = { "SHIP-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
        assertEquals("ended", order(7510)["state"].asString)
        // the order's packing order, made before the picking, now holds the mug at PACK-01
        assertEquals(listOf(7710, 7001, 1), packing(7610).let { listOf(it["id"].asInt, it["origin_location_id"].asInt, it["items"].asJsonArray[0].asJsonObject["requestedQuantity"].asInt) })
        assertEquals(1, stock(7051)["PACK-01"])
    }

    @Test
    fun consolidatedTurboLabelOrdersArePackedOrShippedFromTheSalesOrderOverview() {
        acceptTurbo("PICK-7511")
        turboPick("A-07-01-01", "4006381070018", "TRK7721")
        turboPick("A-07-03-01", "4006381075013", "TRK7722")
        app.click(R.id.scanFab)
        waitFor<TurboLabelSalesOrderOverview>()
        app.settle(until = { "SO-7612" in app.texts() })
        // Ship shows because the overview holds labelled orders.
        assertTrue(app.view(R.id.buttonShip).isShown)

        // SO-7611 to packing at PACK-01
        app.check("SO-7611")
        app.click(R.id.buttonPack)
        waitFor<SelectPackingLocationFragment>()
        // back on the overview, SO-7611 still ticked: Pack is still on
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitFor<TurboLabelSalesOrderOverview>()
        app.settle(until = { "SO-7612" in app.texts() })
        assertTrue("Pack is off though SO-7611 is ticked", app.view(R.id.buttonPack).isEnabled)
        app.click(R.id.buttonPack)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "PACK-01" in app.texts() })
        // Choosing Pack offers packing locations only, no shipping one.
        assertTrue("SHIP-01" !in app.texts())
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<TurboLabelSalesOrderOverview>()
        app.settle(until = { "PACK-01" in app.texts() })
        // The picking stays taken while SO-7612 has not been sent on.
        assertEquals("taken", order(7511)["state"].asString)

        // SO-7612, labelled, straight to SHIP-01
        app.check("SO-7612")
        app.click(R.id.buttonShip)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "SHIP-01" in app.texts() })
        scan("SHIP-01")
        app.click(R.id.btnReady)
        waitFor<TurboLabelSalesOrderOverview>()
        // Finish becomes enabled only once both sales orders have been sent on.
        app.settle(until = { app.view(R.id.btnFinish).isEnabled })
        app.click(R.id.btnFinish)
        waitFor<HomePickingFragment>()
        assertEquals("ended", order(7511)["state"].asString)
        // SO-7611's packing order stays open at PACK-01, while SO-7612, shipped, is closed.
        assertEquals(listOf("open", "closed"), listOf(7611, 7612).map { packing(it)["state"].asString })
        assertEquals(1, stock(7051)["PACK-01"])
        assertEquals(1, stock(7551)["SHIP-01"])
    }

    @Test
    fun finishingAConsolidatedOrderEarlySendsOnlyThePickedOrderOnAndLeavesTheRestToPick() {
        acceptTurbo("PICK-7511")
        turboPick("A-07-01-01", "4006381070018", "TRK7721")
        app.menu("Finish early")
        waitFor<TurboLabelSalesOrderOverview>()
        app.settle(until = { "SO-7612" in app.texts() })
        // nothing of SO-7612 is picked: it can't be chosen
        fun box(order: String): android.view.View {
            var row = app.activity.window.decorView.findViewWithText(order)
            while (row.parent !is RecyclerView) row = row.parent as android.view.View
            return row.findViewById(R.id.selectedCheck)
        }
        // An order with nothing picked cannot be ticked.
        assertEquals(listOf(true, false), listOf("SO-7611", "SO-7612").map { box(it).isEnabled })
        app.check("SO-7611")
        app.click(R.id.buttonPack)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "PACK-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<TurboLabelSalesOrderOverview>()
        app.settle(until = { "PACK-01" in app.texts() && app.view(R.id.btnFinish).isEnabled })

        // the picking is not over: Finish goes back to it, the bottle of SO-7612 still to pick
        app.click(R.id.btnFinish)
        // Finish returns to the picking, not the task list, because SO-7612 is still to pick.
        waitFor<TurboLabelPickingFragment>()
        assertEquals("taken", order(7511)["state"].asString)
        // SO-7612's packing order waits for its goods, while SO-7611's is open.
        assertEquals(listOf("open", "waiting"), listOf(7611, 7612).map { packing(it)["state"].asString })
        assertTrue("A-07-03-01" in app.texts())
    }

    /**
     * Android matches views whose text contains the given text, ignoring case; first() takes the
     * first match in traversal order and throws if none is found.
     */
    private fun android.view.View.findViewWithText(text: String): android.view.View =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first()
}
