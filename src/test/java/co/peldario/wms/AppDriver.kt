package co.peldario.wms

import android.app.Dialog
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.stubserver.StubServer
import co.peldario.wms.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URI

/**
 * Drives the app as a person would, for the tests and the start (StartApp): the stand-in server
 * in-process, the app pointed at it through its server setting, the launcher activity, and taps,
 * typing and reading of what the screen shows.
 */
class AppDriver(val server: StubServer = StubServer.start(0)) {

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /**
     * Points the app at the server as the server dialog stores it (unless pointAtServer is false),
     * then starts the manifest's launcher activity.
     */
    fun launch(pointAtServer: Boolean = true): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        val url = URI(server.url())
        if (pointAtServer) PreferencesHelper(app).apply {
            protocol = url.scheme
            host = url.host
            port = url.port.toString()
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.component!!.className) as Class<MainActivity>
        controller = Robolectric.buildActivity(activityClass, launcher).setup()
        settle()
        return this
    }

    /**
     * Lets the main thread and the app's background calls run: until `until` holds (failing after
     * timeoutMs), or without it until the main thread has been quiet for 300 ms.
     */
    fun settle(until: (() -> Boolean)? = null, timeoutMs: Long = 10000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            if (!looper.isIdle) {
                looper.idle()
                quietSince = System.currentTimeMillis()
            }
            if (until?.invoke() == true) return
            if (until == null && System.currentTimeMillis() - quietSince > 300) return
            Thread.sleep(20)
        }
        if (until != null) throw AssertionError("the screen did not get there in $timeoutMs ms: ${texts()}")
    }

    /** The shown dialog's window, else the activity's. */
    private fun topRoot(): View =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView ?: activity.window.decorView

    /** The first shown view with this id (a screen may hold hidden ones with the same id), else any. */
    fun view(id: Int): View = shown(topRoot(), id) ?: topRoot().findViewById(id) ?: activity.findViewById(id)!!

    private fun shown(v: View, id: Int): View? = if (v.id == id && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    fun type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
    }

    fun click(id: Int) {
        view(id).performClick()
        settle()
    }

    /** The hardware scanner types the barcode as key strokes, then Enter, into the window in front. */
    fun scan(barcode: String) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)
        val map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
        val events = map.getEvents(barcode.toCharArray()).orEmpty().toList() +
            listOf(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER), KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        events.forEach { if (dialog != null) dialog.dispatchKeyEvent(it) else activity.dispatchKeyEvent(it) }
        settle()
    }

    /** Opens the drawer, as a swipe from the left edge does. */
    fun openDrawer() {
        activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(GravityCompat.START, false)
        settle()
    }

    /** Logs in through the login screen and waits for the main screen. */
    fun login(user: String, password: String) {
        type(R.id.txtUser, user)
        type(R.id.txtPassword, password)
        click(R.id.btnLogin)
        settle(until = { activity.findViewById<TextView>(R.id.menuTitle)?.text?.isNotEmpty() == true })
    }

    /** Taps the visible view that shows text (a button, a drawer entry, a list row). */
    fun clickText(text: String) {
        fun find(v: View): View? = if (v.isShown && (v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val target = find(topRoot()) ?: throw AssertionError("no \"$text\" on the screen: ${texts()}")
        var clickable: View = target
        while (!clickable.isClickable && clickable.parent is View && clickable.parent !is AdapterView<*>) clickable = clickable.parent as View
        val list = clickable.parent as? AdapterView<*>
        if (list != null) list.performItemClick(clickable, list.getPositionForView(clickable), 0) else clickable.performClick()
        settle()
    }

    /** Long-presses the visible view that shows text (or its nearest long-clickable parent). */
    fun longClickText(text: String) {
        var target: View = find(text)
        while (!target.isLongClickable && target.parent is View) target = target.parent as View
        target.performLongClick()
        settle()
    }

    /** Ticks the check box of the list row that shows text. */
    fun check(text: String) {
        var row: View = find(text)
        while (row.parent !is RecyclerView) row = row.parent as View
        fun box(v: View): CheckBox? = v as? CheckBox ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        box(row)!!.performClick()
        settle()
    }

    /** Chooses the spinner's entry that shows text. */
    fun select(id: Int, text: String) {
        val spinner = view(id) as Spinner
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == text })
        settle()
    }

    /** Swipes the list row that shows text, as the list's ItemTouchHelper takes a finger's swipe. */
    fun swipe(text: String, direction: Int = ItemTouchHelper.LEFT) {
        var row: View = find(text)
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as ItemTouchHelper.Callback).onSwiped(list.getChildViewHolder(row), direction)
        settle()
    }

    /** Chooses the toolbar's menu item with this title (shown or in the overflow). */
    fun menu(title: String) {
        activity.invalidateOptionsMenu()
        settle()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        val item = (0 until menu.size()).map(menu::getItem).firstOrNull { it.title?.toString() == title }
            ?: throw AssertionError("no menu item \"$title\": ${(0 until menu.size()).map { menu.getItem(it).title }}")
        // As the toolbar does: the activity first, then the fragments' menu providers.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item)
        settle()
    }

    private fun find(text: String): View {
        fun find(v: View): View? = if (v.isShown && (v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(topRoot()) ?: throw AssertionError("no \"$text\" on the screen: ${texts()}")
    }

    /** The texts visible on the screen (the top dialog, else the activity). */
    fun texts(root: View = topRoot()): List<String> {
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }
}
