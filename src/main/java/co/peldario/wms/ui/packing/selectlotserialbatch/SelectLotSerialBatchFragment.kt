/*
 * Shows the lot, serial or batch rows for one product during packing, lets the user pick exactly
 * one of them, and hands the choice back to the batch packing flow. The view model sends the rows
 * through an event, and onLoadBatches puts them into the adapter. A scanned barcode filters the
 * rows by batch code. Picking a row turns the Ready button on. The button sends the selected row's
 * ids and quantity to the view model, which answers with an onReady event that this fragment
 * passes to the batch packing graph's view model before it navigates up.
 */
package co.peldario.wms.ui.packing.selectlotserialbatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.databinding.FragmentSelectLotBatchBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class SelectLotSerialBatchFragment :
    BaseViewModelFragment<
            SelectLotSerialBatchFragmentViewModel,
            FragmentSelectLotBatchBinding>() {
    /**
     * Holds the batch rows. setUp replaces this instance, so the adapter bound to the list is the
     * one created there.
     */
    private var itemAdapterSerial: ItemAdapter<SelectLotSerialBatchFragmentItem> =
        ItemAdapter.items()

    /**
     * Set in setUp, so reading it before setUp runs throws.
     */
    lateinit var adapter: FastAdapter<SelectLotSerialBatchFragmentItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectLotBatchBinding.inflate(inflater, container, false)
        setupViewBinding(binding)
        withViewModel<SelectLotSerialBatchFragmentViewModel> {
            // A null event, or one whose content has already been handled, does nothing here.
            selectLotSerialBatchFragmentItem.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let { items ->
                    onLoadBatches(items)
                }
            }
            // The event carries a triple of packing, batch and chosen quantity, which is unpacked
            // into the fragment's onReady.
            onReady.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let { packingBatch ->
                    this@SelectLotSerialBatchFragment.onReady(
                        packingBatch.first,
                        packingBatch.second,
                        packingBatch.third
                    )
                }
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.product))
        handleBackButton { navigateUp() }

        itemAdapterSerial = ItemAdapter.items()
        adapter = FastAdapter.with(itemAdapterSerial)

        // The match ignores case and checks for a substring, so the constraint "ab" matches the
        // batch code "LOT-AB12".
        itemAdapterSerial.itemFilter.filterPredicate = { item, constraint ->
            item.batchCode.lowercase(Locale.getDefault())
                .contains(constraint!!.toString().lowercase(Locale.getDefault()))
        }

        adapter.getSelectExtension().apply {
            isSelectable = true
            // Only one row can be selected at a time. The button follows the latest selection
            // change, so deselecting a row disables it again.
            multiSelect = false
            selectionListener =
                object : ISelectionListener<SelectLotSerialBatchFragmentItem> {
                    override fun onSelectionChanged(
                        item: SelectLotSerialBatchFragmentItem,
                        selected: Boolean
                    ) {
                        viewBind.btnReady.root.isEnabled = selected
                    }
                }
        }

        // A tap on a row selects it by its adapter position. Returning true marks the click as
        // consumed.
        adapter.onClickListener =
            { _, _, _, position ->
                adapter.getSelectExtension().select(position)
                true
            }
        viewBind.recyclerView.adapter = adapter

        viewBind.lblProduct.text = viewModel.getProduct().name
        // The button stays disabled until a row is selected.
        viewBind.btnReady.root.isEnabled = false


        viewBind.barcodeScannerView.setGS1Identifier("10")

        // Each scan filters the rows with the barcode and also puts the barcode in the input
        // field.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            itemAdapterSerial.filter(barcode)
            //Filter always
            viewBind.barcodeScannerView.setBarcode(barcode)
            viewBind.barcodeScannerView.requestFocusInput()
            viewBind.barcodeScannerView.hideKeyboard()
        }
        viewBind.barcodeScannerView.setClearSearchListener {
            // Filtering with an empty constraint brings back the full, unfiltered list.
            itemAdapterSerial.filter("")
            viewBind.barcodeScannerView.hideKeyboard()
            viewBind.barcodeScannerView.clearFocus()
        }
        viewBind.barcodeScannerView.showClearSearchButton(true)

        viewBind.btnReady.root.setOnClickListener {
            // At most one row can be selected, so the first one is the choice. If nothing is
            // selected, the tap does nothing.
            val selected = adapter.getSelectExtension().selectedItems.firstOrNull()
            if (selected != null) {
                viewModel.onReady(
                    selected.packingId,
                    selected.batchId,
                    selected.selectedQuantity
                )
            }
        }
    }

    private fun onLoadBatches(items: List<SelectLotSerialBatchFragmentItem>) {
        itemAdapterSerial.setNewList(items)
    }

    /**
     * Called from the view model's onReady event. It passes the selection to the batch packing
     * graph's view model when that view model can be resolved, and returns to the previous screen
     * in both cases.
     */
    fun onReady(
        packing: Packing,
        packingItemBatch: PackingItemBatch,
        qtySelected: Int
    ) {
        // The batch packing graph's view model is optional; any failure resolving it is ignored
        val batchPackingViewModel: BatchPackingFragmentViewModel? = try {
            val graphViewModel: BatchPackingFragmentViewModel by hiltNavGraphViewModels(R.id.batch_packing_nav_graph)
            // Reading the delegate here resolves it inside the try block, so a failure to resolve
            // it ends up as null instead of escaping.
            graphViewModel
        } catch (e: Exception) {
            null
        }
        batchPackingViewModel
            ?.onProductLotSerialBatchSelected(packing, packingItemBatch, qtySelected)
        navigateUp()
    }

}
