/*
 * Shows the merchant filter as a titled dialog. Its list is rebuilt from the view model's
 * merchants and redrawn whenever the ticked ids change. Row taps and Select all only change the
 * ticked set held in the view model. OK lets the view model store the choice, and its done event
 * closes the dialog; Cancel dismisses without storing anything.
 */
package co.peldario.wms.ui.main.merchantstaskfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.databinding.DialogMerchantTasksFilterBinding
import co.peldario.wms.databinding.ViewMerchantTaskFilterDialogItemBinding
import co.peldario.wms.ui.base.BaseViewModelDialogFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Which merchants' tasks the task lists show: select all, OK, cancel. */
@AndroidEntryPoint
class MerchantTasksFilterDialog : BaseViewModelDialogFragment<MerchantTasksFilterDialogViewModel, DialogMerchantTasksFilterBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_TitledDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(DialogMerchantTasksFilterBinding.inflate(inflater, container, false))
        dialog?.setTitle(R.string.merchants_filter_title)
        return viewBind.root
    }

    override fun setUp() {
        withViewModel<MerchantTasksFilterDialogViewModel> {
            // Each merchant list gets a new adapter, which reads the ticked state from selectedIds
            // at bind time and keeps no copy of its own.
            observe(merchants) { viewBind.recyclerView.adapter = MerchantAdapter(it) }
            // Any change to the ticked set redraws every row, since a toggle or Select all can
            // change any of them; before the merchants arrive the adapter is null and nothing is
            // redrawn.
            observe(selectedIds) { viewBind.recyclerView.adapter?.notifyDataSetChanged() }
            observeEvent(done) { dismiss() }
            loadMerchants()
        }
        viewBind.btnSelectAll.setOnClickListener { viewModel.selectAll() }
        viewBind.btnOk.setOnClickListener { viewModel.confirm() }
        viewBind.btnCancel.setOnClickListener { dismiss() }
    }

    private class Holder(val row: ViewMerchantTaskFilterDialogItemBinding) : RecyclerView.ViewHolder(row.root)

    private inner class MerchantAdapter(private val items: List<Merchant>) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewMerchantTaskFilterDialogItemBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val merchant = items[position]
            // Before the first load selectedIds is null, and orEmpty then shows every row
            // unticked.
            val checked = merchant.id in viewModel.selectedIds.value.orEmpty()
            holder.row.lblTitle.text = merchant.name
            holder.row.imgIndicator.setImageResource(if (checked) R.drawable.ic_check_box else R.drawable.ic_check_box_outline)
            // The tap only toggles the id in the view model; the redraw comes back through the
            // selectedIds observer.
            holder.row.root.setOnClickListener { viewModel.toggle(merchant) }
        }
    }
}
