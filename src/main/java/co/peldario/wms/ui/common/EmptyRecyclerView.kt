/*
 * Keeps this list and emptyView opposite in visibility, updating both whenever the adapter, its
 * item count or emptyView changes.
 */
package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that shows emptyView instead of itself while its adapter has no items. */
class EmptyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    var emptyView: View? = null
        set(value) {
            field = value
            updateEmptyView()
        }

    /**
     * These three callbacks are the ones that can change the item count.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the old adapter first, so that it no longer toggles the views.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) VISIBLE else GONE
        // Without an emptyView, the list stays visible even when it is empty.
        visibility = if (empty && emptyView != null) GONE else VISIBLE
    }
}
