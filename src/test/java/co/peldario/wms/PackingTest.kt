/*
 * Exercises packing under Robolectric: the task list, accepting, packing into boxes, batch packing
 * by location, confirming quantities and lots, and a packing taken by someone else. The top-level
 * `AppDriver` extensions build the shared walk: open the list, swipe a packing, scan its location,
 * confirm items and accept. Each test drives the screens through `AppDriver` and then reads the
 * packing's state, boxes, owner or stock back from the server through `server`, which logs in anew
 * on every call. Tests depend on the server's data, such as the list order and which packings
 * share a packing location.
 */
package co.peldario.wms

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragment
import co.peldario.wms.ui.packing.confirmlotorserialfragment.ConfirmLotOrSerialFragment
import co.peldario.wms.ui.packing.confirmquantites.ConfirmProductsQuantities
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragment
import co.peldario.wms.ui.packing.packingcartselector.PackingCartSelectorFragment
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragment
import co.peldario.wms.ui.packing.packingselectedfragment.PackingSelectedFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.selectlotserialbatch.SelectLotSerialBatchFragment
import co.peldario.wms.ui.packing.selectwrappingfragment.SelectWrappingFragment
import co.peldario.wms.ui.selectors.attachment.AttachmentFragment
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragment
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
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
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The packing list as bob (warehouse 1) opens it from the drawer. */
fun AppDriver.openPacking() {
    // The drawer label carries the count of open packings, so it must match the server's data.
    login("bob", "bob123")
    openDrawer()
    clickText("Packing (5)")
    settle(until = { "PO-8101" in texts() })
}

/** Waits until the nav host shows a screen of type T. */
inline fun <reified T> AppDriver.waitFor() = settle(until = {
    activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.fragments.lastOrNull() is T
})

/** The scanner's read button puts the focus into the screen's scan field, then the scan. */
fun AppDriver.scanInto(barcode: String) {
    click(R.id.btnStartReading)
    scan(barcode)
}

/**
 * Matches part of any shown text, unlike `text in texts()`, which needs a whole text.
 */
fun AppDriver.shows(text: String) = texts().any { text in it }

/** Swiping PO-8101 and scanning its packing location opens its selected items. */
fun AppDriver.selectPO8101() {
    openPacking()
    swipe("PO-8101", ItemTouchHelper.RIGHT)
    waitFor<SelectLocationFragment>()
    scanInto("PACK-81")
    waitFor<PackingSelectedFragment>()
    settle(until = { shows("Wool Blanket") })
}

/** Swiping PO-8101, scanning its packing location and confirming its 3 blankets accepts it. */
fun AppDriver.acceptPO8101() {
    selectPO8101()
    // Tapping the row marks its blankets as confirmed. Accept needs every item confirmed.
    clickText(texts().first { it.startsWith("Wool Blanket") })
    click(R.id.buttonAccept)
    // the packing screen, or its order's documents printing at once when the tenant prints them automatically
    settle(until = { shows("Box1") && shows("Wool Blanket") || shows("Printing documents automatically") })
}

/** All of the accepted packing into box 1, closed with the first box size. */
fun AppDriver.packAllIntoOneBox() {
    menu("Add all to box")
    click(R.id.buttonCloseBox)
    click(R.id.btnOk) // the box size: "Small box"
    // Ready becomes enabled once nothing is left unboxed.
    settle(until = { view(R.id.btnReady).isEnabled })
}

/** Packing: the task list and packing into boxes, as bob (warehouse 1) walks them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PackingTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /** A call to the stand-in server (as bob unless told), beside the app: what the server now holds. */
    private fun server(path: String, method: String = "GET", user: String = "bob"): JsonElement {
        // Replies with a code of 400 or above are read from `errorStream`, so error bodies still
        // parse as JSON.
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
        // The password follows the convention `user` + "123". The token is fetched anew on every
        // `server` call.
        val token = JsonParser.parseString(call("POST", "/auth", """{"username":"$user","password":"${user}123"}""", null))
            .asJsonObject["token"].asString
        // No body is ever passed here, so POST actions such as accept or assign go out empty.
        return JsonParser.parseString(call(method, path, null, token))
    }

    private fun state(id: Int) = server("/packing/orders/$id").asJsonObject["state"].asString

    @Test
    fun packingIsAcceptedPackedIntoABoxAndClosedOnTheShippingLocation() {
        app.acceptPO8101()
        // Accepting marks the packing "taken" on the server.
        assertEquals("taken", state(8101))
        app.packAllIntoOneBox()
        val box = server("/packing/orders/8101/boxes").asJsonArray.single().asJsonObject
        // All 3 blankets sit in the single box, which carries the template of the size chosen.
        assertEquals(3, box["packingBoxItems"].asJsonArray[0].asJsonObject["quantity"].asInt)
        assertEquals(8701, box["shipmentBoxTemplateId"].asInt)

        app.click(R.id.btnReady)
        app.waitFor<PrintPackingLabelsFragment>()
        // Ready closes boxing, and the server then holds the packing as "ended".
        assertEquals("ended", state(8101))
        app.click(R.id.btnReady)
        app.waitFor<SelectShippingLocationFragment>()
        app.settle(until = { "SHIP-81" in app.texts() })
        app.clickText("SHIP-81")
        app.click(R.id.btnReady)
        app.waitFor<HomePackingFragment>()
        // Choosing the shipping location closes the packing. The 3 packed units move there, and 1
        // unit stays on the packing location.
        assertEquals("closed", state(8101))
        val stock = server("/inventory/stocks?productIds=8051").asJsonObject["items"].asJsonArray
            .associate { it.asJsonObject["location"].asJsonObject["code"].asString to it.asJsonObject["quantity"].asInt }
        assertEquals(3, stock["SHIP-81"])
        assertEquals(1, stock["PACK-81"])
    }

    /** Taps a button of the first product row still to pack. */
    private fun productRow(button: Int) {
        // `findViewById` on the list returns the first match in view order, which is the first
        // product row.
        app.view(R.id.productRecyclerView).findViewById<View>(button).performClick()
        app.settle()
    }

    private fun boxes() = server("/packing/orders/8101/boxes").asJsonArray.map { it.asJsonObject }

    @Test
    fun packingScreenRecountsDividesIntoClosedBoxesResizesAPhotographedBoxAndPauses() {
        app.acceptPO8101()
        productRow(R.id.imgRecountProduct) // 1 of the 3 blankets into box 1
        app.type(R.id.quantityInputEdit, "1")
        app.clickText("OK")
        // After 1 of the 3 is recounted into box 1, 2 remain to pack.
        assertTrue("2" in app.texts())
        productRow(R.id.imgDivideProduct)
        // Dividing is refused with a toast while the current box is open.
        assertEquals("Close the box before dividing", ShadowToast.getTextOfLatestToast())
        app.click(R.id.buttonCloseBox)
        app.click(R.id.btnOk)
        productRow(R.id.imgDivideProduct) // the other 2 into two boxes, each closed with its size
        app.type(R.id.quantityInputEdit, "2")
        app.clickText("OK")
        // Each of the two new boxes asks for its size, hence two OKs.
        app.click(R.id.btnOk)
        app.click(R.id.btnOk)
        app.settle(until = { app.view(R.id.btnReady).isEnabled })
        // Each of the three boxes holds one blanket.
        assertEquals(listOf(1, 1, 1), boxes().map { it["packingBoxItems"].asJsonArray.single().asJsonObject["quantity"].asInt })

        app.click(R.id.buttonBoxSize) // the last box, closed: resized on the server
        app.select(R.id.spin_box_sizes, "Large box")
        app.type(R.id.txtWeight, "2.5")
        app.click(R.id.btnOk)
        // Only the third box is resized, and the server must show its new template and weight. The
        // weight is compared with delta 0.0, so it must be exactly 2.5.
        app.settle(until = { boxes()[2]["shipmentBoxTemplateId"].asInt == 8702 })
        assertEquals(2.5, boxes()[2]["weight"].asDouble, 0.0)
        app.click(R.id.buttonCamera) // its photo
        app.waitFor<AttachmentFragment>()
        app.click(R.id.imageView)
        val activity = shadowOf(app.activity)
        // Answers the camera request with a 4x4 bitmap under the "data" extra, as a capture intent
        // returns it.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // The attachment list then shows an item whose name starts with "photo_".
        app.settle(until = { app.texts().any { it.startsWith("photo_") } })
        assertEquals("photo", boxes()[2]["attachments"].asJsonArray.last().asJsonObject["type"].asString)

        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor<PackingAcceptedFragment>()
        app.menu("Pause packing")
        app.clickText("OK")
        app.waitFor<HomePackingFragment>()
        app.settle(until = { app.shows("PO-8101") }) // paused, it is listed again
        // Pausing leaves the packing "locked" on the server and back in the list.
        assertEquals("locked", state(8101))
    }

    @Test
    fun unitsAddedWhileAClosedBoxIsSelectedGoIntoTheEmptyOpenBoxAndADivideEndsWithTheUnits() {
        app.acceptPO8101()
        productRow(R.id.imgRecountProduct) // 1 blanket into box 1, closed: box 2 opens empty
        app.type(R.id.quantityInputEdit, "1")
        app.clickText("OK")
        app.click(R.id.buttonCloseBox)
        app.click(R.id.btnOk)
        // With the closed box 1 selected, the divide must not put units into it.
        app.select(R.id.boxesSpinner, "Box1") // the closed box
        productRow(R.id.imgDivideProduct) // the other 2 into 2 boxes: the first unit into the empty box 2
        app.type(R.id.quantityInputEdit, "2")
        // The first divided unit goes into the empty open box 2, and a second box is then asked
        // for.
        app.clickText("OK")
        // Cancelling the size leaves box 2 open.
        app.click(R.id.btnCancel) // no size yet: box 2 stays open
        app.menu("Add all to box") // the last blanket joins box 2, none is left for the divide's second box
        app.click(R.id.buttonCloseBox)
        app.click(R.id.btnOk)
        app.settle(until = { app.view(R.id.btnReady).isEnabled })
        // Box 2 ends with 2 blankets, the divided one plus the last one added, so the divide's
        // second box is never filled.
        assertEquals(listOf(1, 2), boxes().map { it["packingBoxItems"].asJsonArray.single().asJsonObject["quantity"].asInt })
        app.click(R.id.btnReady)
        app.waitFor<PrintPackingLabelsFragment>()
        assertEquals("ended", state(8101))
    }

    @Test
    fun confirmQuantitiesConfirmsOnlyItemsCountedInFull() {
        app.selectPO8101()
        app.menu("Confirm quantities")
        app.waitFor<ConfirmProductsQuantities>()
        // Counting restarts at "0/3" each time the screen opens.
        app.settle(until = { "0/3" in app.texts() })
        repeat(2) { app.scanInto("4006381080017") }
        assertTrue(app.texts().toString(), "2/3" in app.texts())
        app.click(R.id.btnFinish)
        app.waitFor<PackingSelectedFragment>()
        // Two of three counted confirms nothing, so Accept stays disabled.
        assertFalse(app.view(R.id.buttonAccept).isEnabled) // 2 of 3 blankets confirm nothing
        app.menu("Confirm quantities")
        app.waitFor<ConfirmProductsQuantities>()
        app.settle(until = { "0/3" in app.texts() })
        repeat(4) { app.scanInto("4006381080017") } // the fourth is one too many
        // Only "Scan error" is shown, so the error overlay is the only text on screen.
        assertEquals(listOf("Scan error"), app.texts())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the scan error goes
        app.settle()
        // After it goes, the count stays at 3/3, so the extra scan counted nothing.
        assertTrue(app.texts().toString(), "3/3" in app.texts())
        app.click(R.id.btnFinish)
        app.waitFor<PackingSelectedFragment>()
        assertTrue(app.view(R.id.buttonAccept).isEnabled)
    }

    @Test
    fun packingTakenMeanwhileByAnotherPackerIsRefusedWithTheServersMessage() {
        app.openPacking()
        app.swipe("PO-8102", ItemTouchHelper.RIGHT)
        app.waitFor<SelectLocationFragment>()
        app.scanInto("PACK-82")
        app.waitFor<PackingSelectedFragment>()
        app.settle(until = { app.shows("Trail Radio") })
        // The other user accepts the packing on the server while the app still shows it as free.
        server("/packing/orders/8102/accept", "POST", "anna")
        app.clickText(app.texts().first { it.startsWith("Gas Cartridge") })
        app.clickText(app.texts().first { it.startsWith("Trail Radio") })
        app.click(R.id.buttonAccept)
        // The app shows the server's refusal rather than its own text.
        app.settle(until = { app.shows("Packing PO-8102 was already taken") })
        assertEquals("anna", server("/packing/orders/8102").asJsonObject["owner"].asJsonObject["username"].asString)
    }

    @Test
    fun cartBoxPackingIsOpenedOnceItsCartBoxesAreScanned() {
        app.openPacking()
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        list(app.activity.window.decorView)!!.scrollToPosition(4) // PO-8105 is the fifth row
        app.settle()
        app.swipe("PO-8105", ItemTouchHelper.RIGHT)
        app.waitFor<SelectLocationFragment>()
        app.scanInto("PACK-81")
        app.waitFor<PackingCartSelectorFragment>()
        app.settle(until = { "CART-8501" in app.texts() })
        // Ready stays disabled until the cart box is scanned.
        assertFalse(app.view(R.id.btnReady).isEnabled)
        app.scanInto("CART-8501")
        app.click(R.id.btnReady)
        app.waitFor<PackingSelectedFragment>()
        app.settle(until = { app.shows("Wool Blanket") })
    }

    @Test
    fun packingsOnAScannedPackingLocationAreBatchPackedEachUnitIntoItsPacking() {
        app.openPacking()
        app.menu("Search location")
        app.scanInto("PACK-83")
        app.settle(until = { app.shows("Accept all packings at position PACK-83?") })
        app.clickText("OK")
        app.waitFor<SelectProductFragment>()
        // Accepting all at the location makes the test user owner of both packings there.
        assertEquals(listOf("bob", "bob"), listOf(8103, 8104).map {
            server("/packing/orders/$it").asJsonObject["owner"].asJsonObject["username"].asString
        })
        app.scanInto("4006381080024") // the gas cartridge: only PO-8104 holds it, by lot
        app.waitFor<SelectLotSerialBatchFragment>()
        // The product is in only one packing, so the lot choice names that packing.
        app.settle(until = { app.shows("LOT-G1 (PO-8104)") })
        app.clickText("LOT-G1 (PO-8104)")
        app.click(R.id.btnReady)
        app.waitFor<SelectWrappingFragment>() // PO-8104 has two products: they gather in a wrapping
        app.scanInto("WRAP-1")
        app.click(R.id.btnReady)
        app.waitFor<SelectProductFragment>()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor<BatchPackingFragment>()
        // The wrapping holds the cartridge. Its packing then shows 1/1 for the cartridge and 0/1
        // for the other product.
        assertTrue(app.shows("WRAP-1") && "1/1" in app.texts() && "0/1" in app.texts())

        app.click(R.id.buttonScanProduct)
        app.scanInto("4006381080017") // the blanket completes PO-8103, a one-unit packing, without a wrapping
        app.settle(until = { app.view(R.id.buttonFinish).isShown })
        // After the blanket, exactly one counter of the form "n/m" is left on screen, and it reads
        // "1/1".
        assertEquals(listOf("1/1"), app.texts().filter { it.matches(Regex("\\d+/\\d+")) })
        app.click(R.id.buttonFinish) // no box yet: accepted and opened to be boxed
        app.waitFor<PackingAcceptedFragment>()
        app.settle(until = { app.shows("PO-8103") && app.shows("Wool Blanket") })
        // Finishing a packing that has no box yet accepts it as "taken" and opens it for boxing.
        assertEquals("taken", state(8103))
        app.packAllIntoOneBox()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor<BatchPackingFragment>()
        app.click(R.id.buttonFinish) // boxed: finished, to its labels and the shipping location
        app.waitFor<PrintPackingLabelsFragment>()
        assertEquals("ended", state(8103))
        app.click(R.id.btnReady)
        app.waitFor<SelectShippingLocationFragment>()
        app.settle(until = { "SHIP-81" in app.texts() })
        app.clickText("SHIP-81")
        app.click(R.id.btnReady)
        // After the shipping location, the app goes back to batch scanning for the packing still
        // open.
        app.waitFor<SelectProductFragment>() // the batch goes on with PO-8104
        assertEquals("closed", state(8103))
    }

    @Test
    fun aBatchPackedUnitGoesToThePackingStillNeedingItNotToAOneUnitPackingAlreadyBoxed() {
        app.openPacking()
        (app.view(R.id.recycler) as RecyclerView).scrollToPosition(2) // PO-8103 is the third row
        app.settle()
        app.swipe("PO-8103", ItemTouchHelper.RIGHT) // its one blanket boxed, then paused
        app.waitFor<SelectLocationFragment>()
        app.scanInto("PACK-83")
        app.waitFor<PackingSelectedFragment>()
        app.settle(until = { app.shows("Wool Blanket") })
        app.clickText(app.texts().first { it.startsWith("Wool Blanket") })
        app.click(R.id.buttonAccept)
        app.waitFor<PackingAcceptedFragment>()
        app.settle(until = { app.shows("Box1") })
        // Boxing and pausing leaves the packing locked with its one blanket already packed.
        app.packAllIntoOneBox()
        app.menu("Pause packing")
        app.clickText("OK")
        app.waitFor<HomePackingFragment>()
        app.settle(until = { app.shows("PO-8103") })
        app.menu("Search location")
        app.scanInto("PACK-83")
        app.settle(until = { app.shows("Accept all packings at position PACK-83?") })
        app.clickText("OK")
        app.waitFor<SelectProductFragment>()
        app.scanInto("4006381080017") // PO-8103 holds its blanket already: this one is PO-8104's
        app.waitFor<SelectWrappingFragment>()
        // The next blanket goes to the packing that still needs it and, since that packing has two
        // products, asks for a wrapping.
        assertTrue(app.shows("PO-8104"))
    }

    @Test
    fun packingsOnALocationTheUserAlreadyHoldsAreOfferedToProcess() {
        // Assigning both packings to the test user first makes the location search offer to
        // process them, not to accept them.
        listOf(8103, 8104).forEach { server("/packing/orders/$it/assign", "POST") }
        app.openPacking()
        app.menu("Search location")
        app.scanInto("PACK-83")
        app.settle(until = { app.shows("Process all packings at position PACK-83?") })
        app.clickText("OK")
        app.waitFor<SearchProductOrLocationFragmentNew>()
        // The location is scanned again on the search screen before product scanning opens.
        app.scanInto("PACK-83")
        app.waitFor<SelectProductFragment>()
    }

    @Test
    fun selectedItemsAreConfirmedByLotAndAcceptedOnTheServer() {
        app.openPacking()
        app.swipe("PO-8102", ItemTouchHelper.RIGHT)
        app.waitFor<SelectLocationFragment>()
        app.scanInto("PACK-82")
        app.waitFor<PackingSelectedFragment>()
        app.settle(until = { app.shows("Trail Radio") })
        app.clickText("PO-8102") // the sales order's info
        // The order's info dialog shows the customer name. `ShadowDialog` closes it, since it
        // blocks taps below.
        assertTrue(app.shows("Jon Dahl"))
        ShadowDialog.getLatestDialog().dismiss()

        app.click(R.id.imgInfo) // the lot of the gas cartridges
        app.waitFor<ConfirmLotOrSerialFragment>()
        app.settle(until = { "LOT-G1" in app.texts() })
        // Accept stays disabled until a lot is chosen.
        assertFalse(app.view(R.id.buttonAccept).isEnabled)
        app.clickText("LOT-G1")
        app.click(R.id.buttonAccept)
        app.waitFor<PackingSelectedFragment>()
        // Confirming the cartridge's lot is not enough, because the radio row is still
        // unconfirmed.
        assertFalse(app.view(R.id.buttonAccept).isEnabled) // the radio is not confirmed yet
        app.clickText(app.texts().first { it.startsWith("Trail Radio") })
        app.click(R.id.buttonAccept)
        app.waitFor<PackingAcceptedFragment>()
        // Accepting with every item confirmed marks the packing "taken" on the server.
        assertEquals("taken", state(8102))
    }
}
