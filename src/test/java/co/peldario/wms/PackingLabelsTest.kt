/*
 * Tests three packing flows under Robolectric: the label preview, accelerated label printing and
 * reporting missing products. Each test drives the app through `AppDriver`, and the private
 * extension helpers find the top screen, scan and open one packing. `call`, `json` and `stock`
 * then read the server's state over HTTP, logging in as the named user unless ready-made headers
 * are passed. A test usually walks a packing to a screen, acts there, and compares the server's
 * orders, boxes or stock with what the screens did.
 */
package co.peldario.wms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import co.peldario.wms.ui.packing.acceleratedlabelprint.AcceleratedLabelPrintFragment
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragment
import co.peldario.wms.ui.packing.packingselectedfragment.PackingSelectedFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentDirections
import co.peldario.wms.ui.packing.printpackinglabelsfragment.previewpackinglabelfragment.PreviewPackingLabelFragment
import co.peldario.wms.ui.packing.productmissingcartselector.ProductMissingCartSelectorFragment
import co.peldario.wms.ui.packing.productmissingfragment.ProductMissingFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Packing: the label preview, accelerated label printing, product missing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PackingLabelsTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /** A call to the stand-in server beside the app (as bob unless told): its answer's text. */
    private fun call(path: String, user: String = "bob", headers: Map<String, String>? = null): String {
        // Logs in as `user` with the password `user` + "123", unless `headers` are given, for
        // example the ones the WebView sent. A path starting with "http" is used as it stands.
        fun open(url: String) = URL(url).openConnection() as HttpURLConnection
        val auth = headers ?: run {
            val c = open(app.server.url() + "/auth").apply { requestMethod = "POST"; doOutput = true }
            c.outputStream.use { it.write("""{"username":"$user","password":"${user}123"}""".toByteArray()) }
            mapOf("Authorization" to "Bearer " + JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["token"].asString)
        }
        val c = open(if (path.startsWith("http")) path else app.server.url() + path)
        auth.forEach { (k, v) -> c.setRequestProperty(k, v) }
        return c.inputStream.reader().readText()
    }

    private fun json(path: String, user: String = "bob"): JsonElement = JsonParser.parseString(call(path, user))

    /**
     * Maps location code to quantity for product 8051 across every location the server lists.
     */
    private fun stock(user: String) = json("/inventory/stocks?productIds=8051", user).asJsonObject["items"].asJsonArray
        .associate { it.asJsonObject["location"].asJsonObject["code"].asString to it.asJsonObject["quantity"].asInt }

    // as PackingTest's helpers (kept here so this file builds on its own)
    private inline fun <reified T> AppDriver.waitFor() = settle(until = { topFragment() is T })

    private fun AppDriver.shows(text: String) = texts().any { text in it }

    private fun AppDriver.scanInto(barcode: String) {
        click(R.id.btnStartReading)
        scan(barcode)
    }

    /** bob's packing PO-8101 (3 blankets at PACK-81), assigned: its selected items. */
    private fun AppDriver.openPO8101() {
        login("bob", "bob123")
        openDrawer()
        clickText("Packing (5)")
        settle(until = { "PO-8101" in texts() })
        swipe("PO-8101", ItemTouchHelper.RIGHT)
        waitFor<SelectLocationFragment>()
        scanInto("PACK-81")
        waitFor<PackingSelectedFragment>()
        settle(until = { shows("Wool Blanket") })
    }

    /**
     * The last fragment in the first nav host's child manager is the screen on top. It is null
     * while there is none.
     */
    private fun topFragment() = app.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.fragments.lastOrNull()

    @Test
    fun theBoxLabelIsPreviewedAsTheServerServesIt() {
        app.openPO8101()
        // Tapping the blanket row marks it as confirmed so that Accept can go on.
        app.clickText(app.texts().first { it.startsWith("Wool Blanket") })
        app.click(R.id.buttonAccept)
        app.settle(until = { app.shows("Box1") })
        app.menu("Add all to box")
        app.click(R.id.buttonCloseBox)
        app.click(R.id.btnOk) // the box size
        app.settle(until = { app.view(R.id.btnReady).isEnabled })
        app.click(R.id.btnReady)
        app.waitFor<PrintPackingLabelsFragment>()
        // `app.view` throws while the row is absent, so `runCatching` turns that into a wait
        // condition.
        app.settle(until = { runCatching { app.view(R.id.documentImage) }.isSuccess })
        app.click(R.id.documentImage) // the first row: the box's shipping label
        app.waitFor<PreviewPackingLabelFragment>()
        val web = shadowOf(app.view(R.id.webView) as WebView)
        // Takes the first box's "label" attachment. The preview must load `/attachment/<id>` on
        // the app's server.
        val label = json("/packing/orders/8101/boxes").asJsonArray[0].asJsonObject["attachments"].asJsonArray
            .map { it.asJsonObject }.first { it["type"].asString == "label" }
        assertEquals(app.server.url() + "/attachment/" + label["id"].asString, web.lastLoadedUrl)
        // Fetching that URL with the headers the WebView sent must return the label's text, which
        // shows the WebView sent working authorization.
        assertTrue("Shipping label PO-8101-1" in call(web.lastLoadedUrl, headers = web.lastAdditionalHttpHeaders))

        // a label on the carrier's own host is opened without the session's authorization
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor<PrintPackingLabelsFragment>()
        val carrierLabel = "https://labels.carrier.example/PO-8101-1.pdf"
        (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.navigate(
            PrintPackingLabelsFragmentDirections.actionPrintPackingLabelsFragmentToPreviewPackingLabelFragment(carrierLabel, "Box 1")
        )
        app.waitFor<PreviewPackingLabelFragment>()
        val carrier = shadowOf(app.view(R.id.webView) as WebView)
        assertEquals(carrierLabel, carrier.lastLoadedUrl)
        // For that host, no extra headers at all go with the request.
        assertEquals(emptyMap<String, String>(), carrier.lastAdditionalHttpHeaders)
    }

    @Test
    fun acceleratedLabelPrintClosesEveryPackingOfTheLocationOnAShippingLocation() {
        // Batch label printing is enabled on the server before login, so the app sees the setting
        // when it logs in.
        app.server.setting("batch_packing_printing_enabled", true)
        app.login("anna", "anna123")
        app.settle(until = { "North warehouse" in app.texts() })
        // This user has two warehouses, so one must be chosen before the drawer counts packings.
        app.clickText("North warehouse")
        app.openDrawer()
        app.settle(until = { "Packing (2)" in app.texts() })
        app.clickText("Packing (2)")
        app.waitFor<HomePackingFragment>()
        app.menu("Search location")
        app.scanInto("PACK-86")
        app.settle(until = { app.shows("Accept all packings at position PACK-86?") })
        app.clickText("OK")
        app.settle(until = { app.shows("Print the labels of all packings at this position at once?") })
        app.clickText("OK")
        app.waitFor<AcceleratedLabelPrintFragment>()
        // Merging the label PDFs into one file needs PdfRenderer, which Robolectric does not run: its error is closed.
        app.settle(until = { app.shows("Something went wrong") })
        // The error dialog is closed so the list of packings below it can be checked.
        ShadowDialog.getLatestDialog().dismiss()
        app.settle(until = { app.shows("PO-8611 - SO-8611") && app.shows("PO-8612 - SO-8612") })

        // Ready leads to choosing a shipping location. Choosing one there closes every packing
        // that was on the location.
        app.click(R.id.btnReady)
        app.waitFor<SelectShippingLocationFragment>()
        app.settle(until = { "SHIP-86" in app.texts() })
        app.clickText("SHIP-86")
        app.click(R.id.btnReady)
        app.waitFor<HomePackingFragment>()
        assertEquals(listOf("closed", "closed"), listOf(8611, 8612).map { json("/packing/orders/$it", "anna").asJsonObject["state"].asString })
        // Both packings' units moved, so the shipping location holds 2 and the packing location
        // has no row, read as 0.
        assertEquals(2, stock("anna")["SHIP-86"])
        assertEquals(0, stock("anna")["PACK-86"] ?: 0)
    }

    @Test
    fun productMissingAtPackingBecomesAPickingTaskAndLeavesThePacking() {
        app.openPO8101()
        app.click(R.id.buttonProductMissing)
        app.waitFor<ProductMissingFragment>()
        app.settle(until = { app.shows("Requested: 3, missing: 0") })
        // With nothing missing yet, a picking task can't be created.
        assertFalse(app.view(R.id.buttonCreatePicking).isEnabled)
        // a product that is not in the packing is refused
        app.scanInto("4006381080024")
        // The scanned product is not in the packing, so the red scan error dialog shows.
        assertTrue((app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) as? DialogFragment)?.dialog?.isShowing == true)
        // The main looper is moved on so that the scan error dialog goes before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        app.settle()

        app.clickText("Wool Blanket")
        app.waitFor<SelectProductQuantityFragment>()
        // The quantity field appears later than the screen, and `app.view` throws until then,
        // hence `getOrDefault(false)`.
        app.settle(until = { runCatching { app.view(R.id.quantityInputEdit).isShown }.getOrDefault(false) })
        app.type(R.id.quantityInputEdit, "1")
        app.click(R.id.btnReady)
        app.settle(until = { app.shows("You picked less than requested. Continue?") })
        app.clickText("OK")
        app.waitFor<ProductMissingFragment>()
        // The screen then reports 1 of the 3 requested units as missing.
        app.settle(until = { app.shows("Requested: 3, missing: 1") })
        app.click(R.id.buttonCreatePicking)
        app.waitFor<HomePackingFragment>()

        // The missing unit becomes a single "missing_products" picking task in warehouse 1, asking
        // for 1 unit of product 8051.
        val picking = json("/picking/orders?warehouseId=1").asJsonArray.map { it.asJsonObject }.single { it["type"].asString == "missing_products" }
        val item = picking["pickingItemList"].asJsonArray.single().asJsonObject
        assertEquals(listOf(8051, 1), listOf(item["product"].asJsonObject["id"].asInt, item["requestedQuantity"].asInt))
        // The packing's request drops by the missing unit: 3 - 1 = 2.
        assertEquals(2, json("/packing/orders/8101").asJsonObject["packingItems"].asJsonArray[0].asJsonObject["requestedQuantity"].asInt)
    }

    @Test
    fun aCartPackingReportsTheMissingUnitsOfTheCartBoxChosen() {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Packing (5)")
        app.settle(until = { "PO-8101" in app.texts() })
        // Depth-first search for the first `RecyclerView` under the given view, which is null when
        // there is none.
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Scrolling brings the row on screen so it can be swiped.
        list(app.activity.window.decorView)!!.scrollToPosition(4) // PO-8105 is the fifth row
        app.settle()
        app.swipe("PO-8105", ItemTouchHelper.RIGHT)
        app.waitFor<SelectLocationFragment>()
        app.scanInto("PACK-81")
        // This packing sits in cart boxes, so its cart box must be scanned and Ready tapped before
        // its items open.
        app.settle(until = { "CART-8501" in app.texts() })
        app.scanInto("CART-8501")
        app.click(R.id.btnReady)
        app.waitFor<PackingSelectedFragment>()
        app.settle(until = { app.shows("Wool Blanket") })
        app.click(R.id.buttonProductMissing)
        app.waitFor<ProductMissingFragment>()
        app.settle(until = { app.shows("Requested: 1, missing: 0") })

        // For a cart packing, the product opens a choice of its cart boxes, each showing how much
        // is packed.
        app.clickText("Wool Blanket") // its cart boxes
        app.waitFor<ProductMissingCartSelectorFragment>()
        app.settle(until = { "Packed: 1" in app.texts() })
        app.clickText("CART-8501")
        app.waitFor<SelectProductQuantityFragment>()
        app.settle(until = { runCatching { app.view(R.id.quantityInputEdit).isShown }.getOrDefault(false) })
        app.type(R.id.quantityInputEdit, "1")
        app.click(R.id.btnReady)
        app.waitFor<ProductMissingFragment>()
        app.settle(until = { app.shows("Requested: 1, missing: 1") })
        app.click(R.id.buttonCreatePicking)
        app.waitFor<HomePackingFragment>()

        val picking = json("/picking/orders?warehouseId=1").asJsonArray.map { it.asJsonObject }.single { it["type"].asString == "missing_products" }
        // The new picking asks for the 1 missing unit. The packing keeps no items, since its only
        // unit went missing.
        assertEquals(1, picking["pickingItemList"].asJsonArray.single().asJsonObject["requestedQuantity"].asInt)
        assertTrue(json("/packing/orders/8105").asJsonObject["packingItems"].asJsonArray.isEmpty)
    }
}
