/*
 * Fragment for counting packing items by barcode. The counts live in
 * ConfirmProductsQuantitiesViewModel: each scan goes to onProductScanned, and each new list
 * published in itemsCounted is turned into Item rows that replace the adapter's contents. Finish
 * reads confirmedItems, hands them to the PackingSelectedFragmentViewModel scoped to
 * packingSelectedGraph, and then leaves the screen.
 */
package co.peldario.wms.ui.packing.confirmquantites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.databinding.FragmentConfirmProductQuantitesBinding
import co.peldario.wms.databinding.ViewConfirmProductsQuantitesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.packingselectedfragment.PackingSelectedFragmentViewModel
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dagger.hilt.android.AndroidEntryPoint

/** Scan every unit of the packing; Finish confirms the items counted in full on the selected packing. */
@AndroidEntryPoint
class ConfirmProductsQuantities :
    BaseViewModelFragment<ConfirmProductsQuantitiesViewModel, FragmentConfirmProductQuantitesBinding>() {

    /**
     * Created once with the fragment. setNewList replaces its whole list on every update.
     */
    private val adapter = FastItemAdapter<Item>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentConfirmProductQuantitesBinding.inflate(inflater, container, false))
        withViewModel<ConfirmProductsQuantitiesViewModel> {
            // Every counted pair becomes a fresh Item, so a single scan redraws the whole list.
            observe(itemsCounted) { items -> adapter.setNewList(items.map { Item(it.first, it.second) }) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.menu_confirm_quantities))
        handleBackButton { navigateUp() }
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // After each scan, focus returns to the scanner input so the next scan is read there as
        // well.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onProductScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        // The scanner input gets focus at start, so the first scan needs no tap.
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.recyclerView.adapter = adapter
        // If no view model is found for that graph, the selection is skipped, but the screen still
        // closes.
        viewBind.btnFinish.root.setOnClickListener {
            getGraphViewModel<PackingSelectedFragmentViewModel>(R.id.packingSelectedGraph)
                ?.selectPackingItems(viewModel.confirmedItems())
            navigateUp()
        }
    }

    /** A packing item: name, SKU, article number, type and "counted/requested". */
    class Item(private val packingItem: PackingItem, private val counted: Int) :
        AbstractBindingItem<ViewConfirmProductsQuantitesBinding>() {

        override val type: Int = R.id.fastadapter_sub_item_id_50

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ViewConfirmProductsQuantitesBinding.inflate(inflater, parent, false)

        override fun bindView(binding: ViewConfirmProductsQuantitesBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            val context = binding.root.context
            binding.itemTitle.text = packingItem.product.name
            binding.lblProductSku.text = context.getString(R.string.sku_placeholder, packingItem.product.sku)
            // When articleNumber is null, the label gets null text instead of the placeholder.
            binding.lblProductArticleNumber.text = packingItem.product.articleNumber?.let { context.getString(R.string.article_number_placeholder, it) }
            binding.typeTextView.text = CommonUtils.getProductTypeString(context, packingItem.product.managementType)
            // For 3 of 5 units counted, this shows "3/5".
            binding.quantityTextView.text = "$counted/${packingItem.requestedQuantity}"
        }
    }
}
