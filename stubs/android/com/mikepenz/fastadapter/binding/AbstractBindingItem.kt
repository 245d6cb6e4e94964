// Stand-in for FastAdapter's view-binding extension (fastadapter-extensions-binding is not served
// by any registry here; the core 5.7.0 library is): an item that inflates a ViewBinding and binds
// it, and the view holder that keeps that binding.
package com.mikepenz.fastadapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.items.BaseItem

open class BindingViewHolder<Binding : ViewBinding>(val binding: Binding) :
    RecyclerView.ViewHolder(binding.root)

abstract class AbstractBindingItem<Binding : ViewBinding> : BaseItem<BindingViewHolder<Binding>>(),
    IItemVHFactory<BindingViewHolder<Binding>> {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup? = null): Binding

    open fun bindView(binding: Binding, payloads: List<Any>) {}

    override fun bindView(holder: BindingViewHolder<Binding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindView(holder.binding, payloads)
    }

    override fun getViewHolder(parent: ViewGroup): BindingViewHolder<Binding> =
        BindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent))
}
