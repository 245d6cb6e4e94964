package co.peldario.wms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The program's start (README): the stand-in server and the launcher activity pointed at it, in
 * Robolectric as the Android host. Prints what the screen shows, then walks the steps of the file
 * named by -Dsteps, one a line:
 *   type <view id> <text> | click <view id>[/<child id>] | tap <text> | longtap <text> | swipe <text> [right] |
 *   menu <title> | check <row text> | select <spinner id> <entry> | scan <barcode> | drawer | back | show | wait <ms> |
 *   date <yyyy-mm-dd> (sets the showing date picker and taps its OK) | setting <key> on|off (the server's tenant setting) |
 *   submit <search view id> <query> | photo (the camera answers) | server <path> (the stand-in server's answer to GET path)
 * Run with: mvn -q -pl app.pom.xml test -Dtest=StartApp -Dsteps=steps.txt (README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall display: lists lay out only the rows that fit
class StartApp {

    @Test
    fun start() {
        val app = AppDriver().launch()
        println("server: ${app.server.url()}")
        show(app)
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
        for (line in steps.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (command) {
                "type" -> rest.split(' ', limit = 2).let { app.type(id(it[0]), it.getOrElse(1) { "" }); app.settle() }
                "click" -> if ('/' in rest) rest.split('/').let { (parent, child) ->
                    app.view(id(parent)).findViewById<View>(id(child))!!.performClick()
                    app.settle()
                } else app.click(id(rest))
                "tap" -> app.clickText(rest)
                "longtap" -> app.longClickText(rest)
                "swipe" -> if (rest.endsWith(" right")) app.swipe(rest.removeSuffix(" right"), ItemTouchHelper.RIGHT) else app.swipe(rest)
                "menu" -> app.menu(rest)
                "check" -> app.check(rest)
                "select" -> rest.split(' ', limit = 2).let { app.select(id(it[0]), it[1]) }
                "scan" -> app.scan(rest)
                "drawer" -> app.openDrawer()
                "back" -> { app.activity.onBackPressedDispatcher.onBackPressed(); app.settle() }
                "wait" -> { Thread.sleep(rest.toLong()); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(rest.toLong())); app.settle() }
                "date" -> rest.split('-').map(String::toInt).let { (y, m, d) ->
                    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
                        updateDate(y, m - 1, d)
                        getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                    }
                    app.settle()
                }
                "submit" -> rest.split(' ', limit = 2).let {
                    (app.view(id(it[0])) as androidx.appcompat.widget.SearchView).setQuery(it.getOrElse(1) { "" }, true)
                    app.settle()
                }
                "setting" -> rest.split(' ').let { app.server.setting(it[0], it[1] == "on") }
                "photo" -> org.robolectric.Shadows.shadowOf(app.activity).let { // the camera (a device) answers a small picture
                    it.receiveResult(it.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
                        android.content.Intent().putExtra("data", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)))
                    app.settle()
                }
                "server" -> println(java.net.URL(app.server.url() + rest).openConnection().apply {
                    setRequestProperty("Authorization", co.peldario.wms.data.session.SessionHelper(app.activity, co.peldario.wms.data.prefs.PreferencesHelper(app.activity)).authorization)
                }.getInputStream().reader().readText())
                "show" -> show(app)
                else -> println("unknown step: $line")
            }
        }
        if (steps.isNotEmpty()) show(app)
        app.close()
    }

    private fun id(name: String): Int =
        R.id::class.java.getField(name).getInt(null)

    private fun show(app: AppDriver) {
        println("== screen: ${app.activity.findViewById<TextView>(R.id.menuTitle)?.text ?: ""}")
        fun walk(v: View, depth: Int) {
            if (!v.isShown) return
            val name = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (name != null || text != null) println("  ".repeat(depth) + listOfNotNull(name?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" "))
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it), depth + 1) } }
        }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        walk(dialog?.window?.decorView ?: app.activity.window.decorView, 0)
    }
}
