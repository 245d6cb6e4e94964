/*
 * Lists the lots or serials of one product for the selected loading unit. Header values come from
 * the order-detail view model of the enclosing graph. Each emission of the batch list from this
 * screen's view model replaces the whole adapter list. Tapping Finish only asks the view model to
 * finish. When its done event arrives, the product id and the batches go to the order-detail view
 * model, and then the screen navigates up.
 */
package co.peldario.wms.ui.incoming.loadingunitbatcheslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.databinding.FragmentLoadingUnitBatchesListBinding
import co.peldario.wms.databinding.ViewLoadingUnitBatchesListItemBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.loadingunitorderdetail.LoadingUnitOrderDetailFragmentViewModel
import co.peldario.wms.ui.incoming.loadingunitsaddbatchdialog.LoadingUnitsAddBatchDialog
import co.peldario.wms.ui.incoming.loadingunitsaddserialdialog.LoadingUnitsAddSerialDialog
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The lots or serials of one product in the shown loading unit: the FAB adds them through the
 * lot or serial dialog, Finish hands them to the loading-unit order screen.
 */
@AndroidEntryPoint
class LoadingUnitBatchesListFragment :
    BaseViewModelFragment<LoadingUnitBatchesListFragmentViewModel, FragmentLoadingUnitBatchesListBinding>() {

    /**
     * One adapter lives for the fragment's lifetime. Each batch emission refills it.
     */
    private val adapter = FastItemAdapter<LoadingUnitBatchesListItem>()
    /**
     * The view model is looked up again on every access. A null lookup throws.
     */
    private val orderDetail
        get() = getGraphViewModel<LoadingUnitOrderDetailFragmentViewModel>(R.id.loading_unit_order_detail_nav_graph)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentLoadingUnitBatchesListBinding.inflate(inflater, container, false))
        withViewModel<LoadingUnitBatchesListFragmentViewModel>(R.id.loading_units_batches_list_nav_graph) {
            // The list is replaced in full on each emission, with no merging of old rows.
            observe(batches) { batches -> adapter.setNewList(batches.map { LoadingUnitBatchesListItem(it) }) }
            // The batches reach the order-detail view model before navigating up, so they are
            // already there when that screen shows again.
            observeEvent(onDone) { batches ->
                orderDetail.onBatchesAdded(product.id, batches)
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        val product = viewModel.product
        setupToolbar(product.name)
        handleBackButton { navigateUp() }
        viewBind.productName.text = product.name
        // The barcode stays empty when no loading unit is selected.
        viewBind.loadingUnitBarcode.text = orderDetail.selectedLoadingUnit.value?.barcode
        // Shows the quantity the order detail expects for this product, looked up by the product's
        // id.
        viewBind.requestedQuantity.text = orderDetail.getExpectedQuantity(product.id).toString()
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.addBatchFab.setOnClickListener {
            // Serial-tracked products get the serial dialog and all others get the lot dialog.
            // Both are shown as child dialogs without a tag.
            val dialog = if (product.isTypeSerial) LoadingUnitsAddSerialDialog.newInstance(product)
            else LoadingUnitsAddBatchDialog.newInstance(product)
            dialog.show(childFragmentManager, null)
        }
        // Navigation does not happen here. It waits for the view model's done event observed in
        // onCreateView.
        viewBind.btnFinish.root.setOnClickListener { viewModel.onFinish() }
    }

    /**
     * One row per batch, showing its number, accepted quantity and optional expiry date.
     */
    class LoadingUnitBatchesListItem(private val batch: Batch) : AbstractBindingItem<ViewLoadingUnitBatchesListItemBinding>() {

        /**
         * FastAdapter uses this id as the row's view type.
         */
        override val type: Int = R.id.checked_image

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ViewLoadingUnitBatchesListItemBinding.inflate(inflater, parent, false)

        override fun bindView(binding: ViewLoadingUnitBatchesListItemBinding, payloads: List<Any>) {
            binding.barcode.text = batch.number
            // Every listed batch must carry accepted data, because a batch without it throws here.
            binding.quantity.text = batch.accepted!!.quantity.toString()
            binding.expirationDate.text = batch.expirationDate
            // The expiry date and its title are hidden together when the batch has no expiry date.
            binding.expirationDate.isVisible = batch.expirationDate != null
            binding.expirationDateTitle.isVisible = batch.expirationDate != null
        }
    }
}
