/*
 * Runs Audit's Create task flow end to end through AppDriver: createTaskFor logs in as bob, opens
 * Audit from the drawer, scans a location into Create task and confirms it, and each test then
 * checks the outcome on screen. JUnit builds a new instance for each test, so every test launches
 * its own driver and server and closes them in tearDown. Tasks created in one test never carry
 * over to the next.
 */
package co.peldario.wms

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Audit, Create task: a counting task of a scanned location, which counting then lists. The seed's
 * open counting tasks lie on A-01-01-01, A-01-02-01 and B-01-01-01; B-XD-01 has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AuditCountingTaskTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun countingEntry() = app.activity.findViewById<TextView>(R.id.countingTextView)!!.text.toString()

    private fun createTaskFor(location: String) {
        app.login("bob", "bob123")
        // Waits until the drawer's counting entry shows its count, so that a later countingEntry()
        // read returns the full text clickText has to match.
        app.settle(until = { countingEntry().startsWith("Counting (") })
        app.openDrawer()
        app.clickText("Audit")
        app.clickText("Create task")
        app.settle(until = { "Select location" in app.texts() })
        // The read button is pressed before the scan; AppDriver.scan then types the code and Enter
        // into the window in front.
        app.click(R.id.btnStartReading)
        app.scan(location)
        app.settle(until = { "Create open task" in app.texts() })
        // The confirm screen shows the scanned location code before the task is created.
        assertTrue(location in app.texts())
        app.clickText("Create open task")
    }

    @Test
    fun theCreatedTaskIsListedByCounting() {
        createTaskFor("B-XD-01")
        app.settle(until = { "Show info" in app.texts() }) // back on the audit menu
        assertEquals("Counting task created", ShadowToast.getTextOfLatestToast())
        app.openDrawer()
        // The entry is read again at tap time, because clickText needs its exact current text,
        // count included.
        app.clickText(countingEntry())
        app.settle(until = { "B-XD-01" in app.texts() })
    }

    @Test
    fun aLocationWithATaskInProgressIsRefused() {
        // A-01-01-01 has an open counting task in the seed, so creating one there ends in the
        // in-progress message and not the toast.
        createTaskFor("A-01-01-01")
        app.settle(until = { "A counting task for this location is in progress already" in app.texts() })
    }
}
