/*
 * Checks the login screen under Robolectric: choosing a server in the logo's dialog, the server's
 * refusal of a wrong password, and local refusal of empty fields. After a login, the stored
 * session is read back through a fresh `SessionHelper` built over the application's preferences.
 */
package co.peldario.wms

import android.widget.Spinner
import android.widget.TextView
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Each test launches the app itself, because one test starts it without pointing it at the
     * server.
     */
    private lateinit var app: AppDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun serverDialogChangesWhereTheAppConnects() {
        // With no server set, the first login must fail with the connection error.
        app = AppDriver().launch(pointAtServer = false)
        app.type(R.id.txtUser, "anna")
        app.type(R.id.txtPassword, "anna123")
        app.click(R.id.btnLogin)
        app.settle(until = { "No connection to the server" in app.texts() })
        app.clickText("OK")

        app.click(R.id.logo)
        (app.view(R.id.spinnerProtocol) as Spinner).setSelection(1) // http
        app.type(R.id.txtHost, "127.0.0.1")
        app.type(R.id.txtPort, app.server.port().toString())
        app.clickText("OK")
        app.login("anna", "anna123")
        assertEquals("Anna Berg", app.activity.findViewById<TextView>(R.id.menuTitle)!!.text)
    }

    /**
     * Builds a new helper on each call, so every check reads whatever the app has stored by then.
     */
    private fun session() = SessionHelper(RuntimeEnvironment.getApplication(), PreferencesHelper(RuntimeEnvironment.getApplication()))

    @Test
    fun wrongPasswordShowsTheServersErrorAndRightOneOpensTheMainScreen() {
        app = AppDriver().launch()
        app.type(R.id.txtUser, "anna")
        app.type(R.id.txtPassword, "wrong")
        app.click(R.id.btnLogin)
        app.settle(until = { "Wrong user name or password" in app.texts() })
        // A refused login leaves no session behind.
        assertFalse(session().isLoggedIn)

        app.clickText("OK")
        app.settle()
        // The user name field keeps its text, so only the password is typed again.
        app.type(R.id.txtPassword, "anna123")
        app.click(R.id.btnLogin)
        app.settle(until = { app.activity.findViewById<TextView>(R.id.menuTitle)!!.text == "Anna Berg" })

        assertTrue(session().isLoggedIn)
        // A successful login also stores the server's settings and the user's merchant ids in the
        // session.
        assertEquals(true, session().getSetting("stock_correction_enabled")?.enabled)
        assertEquals(listOf(1, 2), session().merchants.map { it.id })
    }

    @Test
    fun emptyFieldsAreRefusedWithoutCallingTheServer() {
        app = AppDriver().launch()
        // No `settle` runs before the asserts, so both field errors must appear at once on the
        // click.
        app.click(R.id.btnLogin)
        assertTrue("Enter your user name" in app.texts())
        assertTrue("Enter your password" in app.texts())
        assertFalse(session().isLoggedIn)
    }
}
