package co.peldario.wms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.databinding.MergeViewPeldarioEmptyrecyclerviewBinding

/** A vertical list with an "empty" text shown while it has no items. */
class PeldarioEmptyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = MergeViewPeldarioEmptyrecyclerviewBinding.inflate(LayoutInflater.from(context), this)

    val recyclerView: EmptyRecyclerView get() = binding.recycler

    init {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.emptyView = binding.emptyTextView
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = binding.recycler.adapter
        set(value) {
            binding.recycler.adapter = value
        }
}
