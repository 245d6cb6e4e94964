package co.peldario.wms.utils.extensions

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Calls callback once the view has been held down for delayMs; lifting the finger or moving off
 * the view earlier cancels it.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.onCustomLongPress(delayMs: Int, callback: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    val fire = Runnable { callback() }
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handler.postDelayed(fire, delayMs.toLong())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(fire)
            MotionEvent.ACTION_MOVE -> if (event.x < 0 || event.y < 0 || event.x > width || event.y > height) handler.removeCallbacks(fire)
        }
        event.action == MotionEvent.ACTION_DOWN && !isClickable
    }
}

/** Ignores taps that follow an accepted one within intervalMs, so one action is not sent twice. */
fun View.setDebouncedClickListener(intervalMs: Long = 1000, onClick: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - last >= intervalMs) {
            last = now
            onClick()
        }
    }
}

fun android.widget.TextView.setTextColorNew(context: android.content.Context, @androidx.annotation.ColorRes color: Int) {
    setTextColor(androidx.core.content.ContextCompat.getColor(context, color))
}

/** dp to pixels on the device's screen. */
fun toPx(dp: Int): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

fun dpToPx(context: android.content.Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

/** A date as the screens show it back to a calendar (today for no date). */
fun String.toCalendar(): java.util.Calendar = co.peldario.wms.utils.CommonUtils.parseDisplayDate(this)
