package co.peldario.wms.utils.extensions

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter

/** Binds the item at position again, e.g. after a swipe was undone. */
fun FastAdapter<*>.reloadItem(position: Int) {
    notifyItemChanged(position)
}

/** Binds the item at position again and keeps it in view. */
fun FastAdapter<*>.reloadItem(position: Int, recyclerView: RecyclerView) {
    notifyItemChanged(position)
    recyclerView.scrollToPosition(position)
}
