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

/** Picking (issue 14): quick pick and turbo-label picking, as bob (warehouse 1, merchant 1) walks them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PickingQuickTurboTest {
    // quick pick is the tenant's choice (setting quick_pick_with_product_overview, off in the seed)
    private val app = AppDriver().apply { server.setting("quick_pick_with_product_overview", true) }.launch()

    @After
    fun tearDown() = app.close()

    /** The task list, searched for the order (the list shows five orders at a time). */
    private fun openPicking(order: String) {
        app.login("bob", "bob123")
        app.openDrawer()
        app.click(R.id.pickingTextView)
        app.settle(until = { "PICK-7201" in app.texts() })
        app.menu("Search pickings")
        scan(order)
        app.settle(until = { order in app.texts() && "PICK-7201" !in app.texts() })
    }

    private inline fun <reified T> waitFor() = app.settle(until = {
        app.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.lastOrNull() is T
    })

    private fun scan(barcode: String) {
        app.click(R.id.btnStartReading)
        app.scan(barcode)
    }

    private fun refused(): Boolean {
        val shown = app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) != null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        app.settle()
        return shown
    }

    /** A call to the stand-in server beside the app: what the server now holds. */
    private fun server(method: String, path: String, body: String? = null, user: String = "bob"): JsonElement {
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
        val password = mapOf("bob" to "bob123", "anna" to "anna123")[user]
        val token = JsonParser.parseString(call("POST", "/auth", """{"username":"$user","password":"$password"}""", null))
            .asJsonObject["token"].asString
        return JsonParser.parseString(call(method, path, body, token))
    }

    private fun order(id: Int) = server("GET", "/picking/orders/$id").asJsonObject

    private fun stock(productId: Int): Map<String, Int> =
        server("GET", "/inventory/stocks?productIds=$productId").asJsonObject["items"].asJsonArray
            .associate { it.asJsonObject["location"].asJsonObject["code"].asString to it.asJsonObject["quantity"].asInt }

    private fun acceptQuickPick(order: String) {
        openPicking(order)
        app.swipe(order)
        waitFor<QuickPickFragment>()
        app.settle(until = { "A-07-03-01" in app.texts() })
    }

    @Test
    fun quickPickScansTypesAQuantityAtAnotherLocationAndFinishesAtThePackingLocation() {
        acceptQuickPick("PICK-7501")
        assertTrue(listOf("Enamel Mug", "A-07-01-01", "Steel Bottle").all { it in app.texts() })

        // each scan picks one mug
        scan("4006381070018")
        scan("4006381070018")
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
        assertEquals(3, (app.view(R.id.boxQuantity) as QuantityInputEditText).value)
        app.click(R.id.buttonConfirm)
        app.settle(until = { order(7501)["pickingItemList"].asJsonArray.all { it.asJsonObject["pickedQuantity"].asInt > 1 } })
        assertEquals(listOf(4, 0), listOf("A-07-03-01", "B-07-03-01").map { stock(7551)[it] ?: 0 })

        app.click(R.id.btnFinish)
        waitFor<SelectPackingLocationFragment>()
        app.settle(until = { "PACK-01" in app.texts() })
        scan("PACK-01")
        app.click(R.id.btnReady)
        waitFor<HomePickingFragment>()
        assertEquals("ended", order(7501)["state"].asString)
        assertEquals(2, stock(7051)["PACK-01"])
        assertEquals(3, stock(7551)["PACK-01"])
    }

    @Test
    fun quickPickRefusesOtherProductsAndMoreThanAskedAlsoInTheQuantityDialog() {
        acceptQuickPick("PICK-7501")
        // the trail map is not in the order
        scan("4006381070049")
        assertTrue(refused())
        scan("4006381070018")
        scan("4006381070018")
        app.settle(until = { stock(7051)["A-07-01-01"] == 8 })
        // both mugs are picked: a third is more than asked
        scan("4006381070018")
        assertTrue(refused())
        assertEquals(8, stock(7051)["A-07-01-01"])

        // the dialog lets at most what is still to pick through
        app.clickText("Steel Bottle")
        waitFor<QuickPickQuantityDialog>()
        app.type(R.id.quantityInputEdit, "9")
        assertEquals(3, (app.view(R.id.boxQuantity) as QuantityInputEditText).value)
        app.click(R.id.buttonConfirm)
        app.settle(until = { stock(7551)["A-07-03-01"] == 1 })
    }

    @Test
    fun quickPickWhoseStockWentMeanwhileIsGivenBackByUnassign() {
        openPicking("PICK-7502")
        // bob swipes PICK-7502 (5 bottles, 7 in stock); the route check is answered...
        val list = app.activity.findViewById<co.peldario.wms.ui.common.PeldarioEmptyRecyclerView>(R.id.recyclerView).getRecyclerView()
        var row = app.activity.window.decorView.findViewWithText("PICK-7502")
        while (row.parent !is RecyclerView) row = row.parent as android.view.View
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as ItemTouchHelper.Callback).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT)
        Thread.sleep(1000)
        // ...while anna takes 3 of them for PICK-7501: the quick pick's route can't be made any more
        server("POST", "/picking/orders/7501/accept", user = "anna")
        server("POST", "/picking/orders/7501/pick",
            """[{"batchId":null,"pickingItemId":7522,"locationId":7510,"quantity":3,"cartBoxId":null}]""", "anna")
        app.settle(until = { "Unassign picking" in app.texts() })
        waitFor<QuickPickFragment>()
        assertTrue(app.texts().any { "BOTTLE-5" in it })
        assertEquals("taken", order(7502)["state"].asString)

        app.clickText("Unassign picking")
        waitFor<HomePickingFragment>()
        assertEquals("open", order(7502)["state"].asString)
    }

    @Test
    fun turboLabelOrderOpensTheTurboScreenWithItsRoutePositions() {
        openPicking("PICK-7510")
        app.swipe("PICK-7510")
        waitFor<TurboLabelPickingFragment>()
        app.settle(until = { "A-07-01-01" in app.texts() && app.view(R.id.scanFab).isShown })
        assertEquals("taken", order(7510)["state"].asString)
    }

    private fun android.view.View.findViewWithText(text: String): android.view.View =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first()
}
