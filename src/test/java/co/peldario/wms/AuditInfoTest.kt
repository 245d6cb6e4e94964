/*
 * Checks Audit's Show info search. A scanned product barcode lists the locations holding that
 * product with their quantities. An unknown barcode brings up the red scan-error dialog and leaves
 * the search screen in place. Each test logs in as bob and reaches the search through
 * scanInInfoSearch, and the driver and its server live for one test only.
 */
package co.peldario.wms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import co.peldario.wms.ui.common.BarcodeScanErrorRedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for every stock row
class AuditInfoTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    /** Audit, Show info, and the scanner's read button that puts the scan into the search field. */
    private fun scanInInfoSearch(barcode: String) {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Audit")
        app.clickText("Show info")
        // The search hint marks the Show info screen as loaded, so the read button is tapped only
        // once it exists.
        app.settle(until = { "Search product or location" in app.texts() })
        app.click(R.id.btnStartReading)
        app.scan(barcode)
    }

    @Test
    fun scannedProductShowsTheLocationsHoldingItWithQuantities() {
        scanInInfoSearch("4006381000017")
        app.settle(until = { "Trail Headlamp" in app.texts() && "B-01-01-01" in app.texts() })
        // Collects every row layout (id mainLayout) under the list by walking it recursively. The
        // filter then keeps only rows that are shown and whose title is shown. If two rows share a
        // title, associate keeps the last quantity.
        fun rows(v: View): List<View> = if (v.id == R.id.mainLayout) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::rows)?.toList().orEmpty()
        val rows = rows(app.view(R.id.recyclerView)).filter { it.isShown && it.findViewById<View>(R.id.title)!!.isShown }
            .associate { it.findViewById<TextView>(R.id.title)!!.text.toString() to it.findViewById<TextView>(R.id.quantity)!!.text.toString() }
        // bob works in warehouse 1: lots L-2401 12 and L-2402 5 on A-01-01-01, L-2402 8 on B-01-01-01,
        // L-2401 20 on the kitting location KIT-01 (loading units' seed)
        assertEquals(mapOf("A-01-01-01" to "17", "B-01-01-01" to "8", "KIT-01" to "20"), rows)
    }

    @Test
    fun unknownBarcodeIsRefusedWithTheScanErrorAndTheSearchStays() {
        scanInInfoSearch("4006381999999")
        // The error is a dialog fragment found by its tag. The wait is on its dialog's isShowing,
        // since a fragment that is absent or not a DialogFragment gives false.
        app.settle(until = {
            (app.activity.supportFragmentManager.findFragmentByTag(BarcodeScanErrorRedFragment.TAG) as? DialogFragment)?.dialog?.isShowing == true
        })
        // texts() is given the activity's window, since by default it would read the error dialog
        // in front of it.
        assertTrue("Search product or location" in app.texts(app.activity.window.decorView))
    }
}
