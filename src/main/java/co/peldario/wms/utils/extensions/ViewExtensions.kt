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
        }
        false
    }
}
