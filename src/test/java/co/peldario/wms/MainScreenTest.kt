/*
 * Checks the main screen and drawer after login under Robolectric. It covers choosing a warehouse,
 * the server's task counts, a kept session on restart, the merchant filter, logout and uploading
 * the log file by long press. UI results are read through drawer texts, stored state through a
 * fresh `SessionHelper`, and server state through direct HTTP calls. A temporary folder rule gives
 * the log upload a directory to land in.
 */
package co.peldario.wms

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import com.androidnetworking.error.ANError
import com.rx2androidnetworking.Rx2AndroidNetworking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val storage = TemporaryFolder()

    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun session() = SessionHelper(RuntimeEnvironment.getApplication(), PreferencesHelper(RuntimeEnvironment.getApplication()))

    /**
     * Throws when the id is not on screen, which fails the test at once.
     */
    private fun drawerText(id: Int) = app.activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun severalWarehousesAreOfferedAndTheChosenOneIsUsedByLaterCalls() {
        app.login("anna", "anna123")
        app.settle(until = { "North warehouse" in app.texts() })
        assertTrue("Central warehouse" in app.texts())
        // Until a warehouse is chosen, the drawer labels carry no counts.
        assertEquals("Picking", drawerText(R.id.pickingTextView)) // no warehouse yet: no counts

        app.clickText("North warehouse")
        app.settle(until = { drawerText(R.id.warehouseName) == "North warehouse" })
        // The chosen warehouse's id is stored in the session.
        assertEquals(2, session().warehouse.id)
        assertEquals("North warehouse", drawerText(R.id.menuSubtitle))
        // the task counts are asked for the chosen warehouse: warehouse 2 holds one open incoming task
        app.settle(until = { drawerText(R.id.incomingTextView) == "Incoming (1)" })
        assertEquals("Picking", drawerText(R.id.pickingTextView))
    }

    @Test
    fun oneWarehouseNeedsNoChoiceAndTaskCountsComeFromTheServer() {
        app.login("bob", "bob123")
        app.settle(until = { drawerText(R.id.pickingTextView) == "Picking (10)" })
        assertEquals("Central warehouse", drawerText(R.id.warehouseName))
        assertEquals("Bob Lund", drawerText(R.id.userName))
        assertEquals("Nordlager", drawerText(R.id.companyName))
    }

    @Test
    fun aLiveSessionSkipsLoginAtTheNextStart() {
        app.login("bob", "bob123")
        // Tears the activity down and relaunches the same driver, so the stored session is all
        // that carries over.
        app.controller.pause().stop().destroy()
        app.launch()
        app.settle(until = { drawerText(R.id.menuTitle) == "Bob Lund" })
        assertFalse("Log in" in app.texts())
    }

    @Test
    fun merchantFilterStoresTheTickedMerchants() {
        app.login("bob", "bob123")
        app.openDrawer()
        app.clickText("Merchants")
        app.settle(until = { "Acme Retail" in app.texts() })
        assertFalse("Fjord Outdoor" in app.texts()) // only the user's merchants

        // Clicking the only shown merchant unticks it, so OK stores an empty list.
        app.clickText("Acme Retail")
        app.click(R.id.btnOk)
        assertEquals(emptyList<Int>(), session().merchants.map { it.id })

        app.openDrawer()
        app.clickText("Merchants")
        app.settle(until = { "Acme Retail" in app.texts() })
        // Select all ticks every merchant the user has, which is just one, id 1.
        app.click(R.id.btnSelectAll)
        app.click(R.id.btnOk)
        assertEquals(listOf(1), session().merchants.map { it.id })
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndReturnsToLogin() {
        app.login("bob", "bob123")
        // Keeps the token so it can be sent again after logout.
        val token = session().authorization
        app.openDrawer()
        app.clickText("Log out")
        app.settle(until = { "Log in" in app.texts() })
        assertFalse(session().isLoggedIn)
        // Sends the old token straight to the server. A 401 error shows the server ended the
        // session, not just the app.
        val refused = Rx2AndroidNetworking.get(app.server.url() + "/iam/users/me")
            .addHeaders("Authorization", token).build().getStringSingle()
            .test().awaitDone(5, TimeUnit.SECONDS).errors().single() as ANError
        assertEquals(401, refused.errorCode)
    }

    @Test
    fun longPressOnTheToolbarUploadsTheLogFile() {
        // Set before login so the app's storage uses the temporary folder.
        System.setProperty("wms.storage.dir", storage.root.path)
        app.login("bob", "bob123")
        val title = app.activity.findViewById<TextView>(R.id.menuTitle)!!
        val now = SystemClock.uptimeMillis()
        // A press with no release, and the main looper moved on by 3000 ms, is what makes it a
        // long press.
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // The upload is found as a file under the folder named "1" in the storage root. Its name
        // and the user's full name inside it are then checked.
        app.settle(until = { File(storage.root, "1").listFiles()?.isNotEmpty() == true })
        val uploaded = File(storage.root, "1").listFiles()!!.single()
        assertTrue(uploaded.name.startsWith("app.log_"))
        assertTrue(uploaded.readText().contains("Bob Lund"))
    }
}
