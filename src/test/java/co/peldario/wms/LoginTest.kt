package co.peldario.wms

import org.robolectric.RuntimeEnvironment
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.data.prefs.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = AppDriver().launch()

    @After
    fun tearDown() = app.close()

    private fun session() = SessionHelper(RuntimeEnvironment.getApplication(), PreferencesHelper(RuntimeEnvironment.getApplication()))

    @Test
    fun wrongPasswordShowsTheServersErrorAndRightOneOpensTheMainScreen() {
        app.type(R.id.txtUser, "anna")
        app.type(R.id.txtPassword, "wrong")
        app.click(R.id.btnLogin)
        app.settle(until = { "Wrong user name or password" in app.texts() })
        assertFalse(session().isLoggedIn)

        app.clickText("OK")
        app.settle()
        app.type(R.id.txtPassword, "anna123")
        app.click(R.id.btnLogin)
        app.settle(until = { app.activity.findViewById<android.widget.TextView>(R.id.menuTitle)!!.text == "Anna Berg" })

        assertTrue(session().isLoggedIn)
        assertEquals(true, session().getSetting("stock_correction_enabled")?.enabled)
        assertEquals(listOf(1, 2), session().merchants.map { it.id })
    }

    @Test
    fun emptyFieldsAreRefusedWithoutCallingTheServer() {
        app.click(R.id.btnLogin)
        assertTrue("Enter your user name" in app.texts())
        assertTrue("Enter your password" in app.texts())
        assertFalse(session().isLoggedIn)
    }
}
