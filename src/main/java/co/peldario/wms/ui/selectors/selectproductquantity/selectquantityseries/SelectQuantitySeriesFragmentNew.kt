/*
 * Shows a product and location and lets the user pick units of that product, either by scanning
 * barcodes or by tapping rows in a list, and then reports the picked quantity. `newInstance` packs
 * the inputs into the fragment arguments. The view model publishes LiveData that `onCreateView`
 * observes: title counts, the list items, dialog triggers and the final result. Scans, row taps,
 * the select-all/none menu and the ready button are all passed to the view model, which decides
 * what to emit next. Dialog confirmations call `viewModel.onReady` with flags, and the final
 * result is handed to a view model scoped to the navigation graph.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectquantityseries

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.FragmentSelectQuantitySeriesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityCommon
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.OnSelectQuantityDoneData
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentViewModel
import co.peldario.wms.utils.extensions.setTextColorNew
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectQuantitySeriesFragmentNew : BaseViewModelFragment<SelectQuantitySeriesFragmentNewViewModel, FragmentSelectQuantitySeriesBinding>() {
    companion object {
        fun newInstance(
            product: Product,
            location: Location,
            requestedQuantity: Int,
            batchSuggestedList: List<BatchSuggested>?,
            stocks: List<Stock>?,
            invokedFrom: SelectProductQuantityFragment.SelectProductQuantityFragmentCaller,
            canFinishEarly: Boolean,
            allowNotAvailableLocations: Boolean
        ): SelectQuantitySeriesFragmentNew {
            val fragment = SelectQuantitySeriesFragmentNew()
            val bundle = Bundle()
            bundle.putParcelable("product", product)
            bundle.putParcelable("location", location)
            bundle.putInt("requestedQuantity", requestedQuantity)
            // The caller enum is stored by ordinal, so reordering its constants changes which
            // caller an already-built bundle decodes to.
            bundle.putInt("invokedFrom", invokedFrom.ordinal)
            bundle.putBoolean("canFinishEarly", canFinishEarly)
            // Either list is written only when non-null, so a missing key in the bundle stands for
            // a null list.
            if (batchSuggestedList != null) {
                // This is an unchecked cast, so callers must pass `java.util.ArrayList` instances.
                // Another `List` implementation fails here with a `ClassCastException`.
                bundle.putParcelableArrayList("batchSuggestedList", batchSuggestedList as ArrayList<BatchSuggested>)
            }
            if (stocks != null) {
                bundle.putParcelableArrayList("stocks", stocks as ArrayList<Stock>)
            }
            bundle.putBoolean("allowNotAvailableLocations", allowNotAvailableLocations)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * There is one adapter per fragment instance, kept across view re-creation. `setUp` attaches
     * it to the RecyclerView and `onLoadBatches` replaces its whole content.
     */
    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSelectQuantitySeriesBinding.inflate(inflater, container, false))
        // Observers are bound to `viewLifecycleOwner`, so they detach when the view is destroyed
        // and are registered again on the next `onCreateView`. Because LiveData replays its latest
        // value to a new observer, the title and the list are restored after re-creation.
        withViewModel<SelectQuantitySeriesFragmentNewViewModel> {
            viewModel.updateTitle.observe(viewLifecycleOwner) {
                if (it != null) {
                    this@SelectQuantitySeriesFragmentNew.updateTitle(it.first, it.second)
                }
            }

            viewModel.onLoadBatches.observe(viewLifecycleOwner) {
                if (it != null) {
                    this@SelectQuantitySeriesFragmentNew.onLoadBatches(it)
                }
            }

            viewModel.showLessQuantityDialogFromPicking.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { showDialog ->
                    if (showDialog) {
                        this@SelectQuantitySeriesFragmentNew.showLessQuantityDialogFromPicking()
                    }
                }
            }

            viewModel.showLessQuantityDialog.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { showDialog ->
                    if (showDialog) {
                        this@SelectQuantitySeriesFragmentNew.showLessQuantityDialog()
                    }
                }
            }

            viewModel.showProductNotAvailableDialog.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { showDialog ->
                    if (showDialog) {
                        this@SelectQuantitySeriesFragmentNew.showProductNotAvailableDialog()
                    }
                }
            }

            viewModel.onSelectQuantityDone.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { onSelectQuantityDoneData ->
                    onSelectQuantityDoneData(onSelectQuantityDoneData)
                }
            }

            // Unlike the other dialog events, this one does not check the unwrapped boolean, so
            // any delivered content opens the kitting dialog, even `false`.
            viewModel.showLessQuantityDialogFromKitting.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let {
                    this@SelectQuantitySeriesFragmentNew.showLessQuantityDialogFromKitting()
                }
            }
        }
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost: MenuHost = requireActivity()
        // The provider is tied to the view lifecycle at `RESUMED`, so the menu items are shown
        // only while this view is resumed and are removed once it pauses or is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.select_quantity_series_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.selectAll -> {
                        // Both menu items go through `toggleSelectionToAll`: `true` selects every
                        // item, `false` clears the selection.
                        viewModel.toggleSelectionToAll(true)
                        true
                    }
                    R.id.selectNone -> {
                        viewModel.toggleSelectionToAll(false)
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        viewBind.barcodeScannerView.setGS1Identifier("21")
        // After each scan, focus goes back to the scanner input and the soft keyboard is hidden,
        // so the next scan can be entered straight away.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
            viewBind.barcodeScannerView.hideKeyboard()
        }

        adapter.onClickListener = setOnClickListener@{ _, _, item, _ ->
            viewModel.toggleSelection((item as SimpleFastAdapterItem).entityId)
            return@setOnClickListener true
        }

        viewBind.recyclerView.adapter = adapter

        // The header is drawn with zero selected until the view model's `updateTitle` value
        // arrives.
        updateTitle(viewModel.requestedQuantity, 0)
        viewBind.lblProduct.text = viewModel.product.name
        viewBind.lblProductSku.text = requireContext().getString(R.string.sku_placeholder, viewModel.product.sku)
        viewBind.lblProductArticleNumber.text =
            requireContext().getString(R.string.article_number_placeholder, viewModel.product.articleNumber)
        // The article-number text is always set, but the label is hidden when the product has no
        // article number.
        viewBind.lblProductArticleNumber.visibility = if (viewModel.product.articleNumber == null) View.GONE else View.VISIBLE

        viewBind.btnReady.root.setOnClickListener {
            viewModel.onReadyActionCheck()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(requestedQuantity: Int, selectedQuantity: Int) {
        // The selected label first takes the required label's colours, so a green or red set by an
        // earlier call does not carry over.
        val textColors = viewBind.lblSummaryRequired.textColors
        viewBind.lblSummarySelected.setTextColor(textColors)

        val titleRequired = getTitleRequired(requestedQuantity)
        val titleSelected = getTitleSelected(selectedQuantity)

        // A negative requested quantity hides the "required" label, but its text is still set.
        viewBind.lblSummaryRequired.visibility = if (requestedQuantity < 0) View.GONE else View.VISIBLE
        viewBind.lblSummaryRequired.text = titleRequired
        viewBind.lblSummarySelected.text = titleSelected

        viewBind.lblSummaryRequired.contentDescription = "$requestedQuantity"
        viewBind.lblSummarySelected.contentDescription = "$selectedQuantity"

        // If suggested batches exist, the selected count turns green only when all of them are
        // selected and error-coloured otherwise. Exceeding the requested quantity then overrides
        // this. For example, with 5 requested, 6 selected and every suggested batch selected, the
        // label is set green and then red. With no suggested batches, the colour stays the default
        // unless the selection is over the request.
        if (viewModel.batchSuggestedList != null && viewModel.batchSuggestedList!!.isNotEmpty()) {
            val color = if (viewModel.allSuggestedBatchesSelected()) R.color.greenStrong else R.color.colorError
            viewBind.lblSummarySelected.setTextColorNew(requireContext(), color)
        }

        if (selectedQuantity > requestedQuantity) {
            viewBind.lblSummarySelected.setTextColorNew(requireContext(), R.color.colorError)
        }
    }

    private fun getTitleRequired(requestedQuantity: Int): String {
        // `String.format` without a locale uses the device default locale to render the number.
        return java.lang.String.format(getString(R.string.required_of), requestedQuantity)
    }

    private fun getTitleSelected(selectedQuantity: Int): String {
        return java.lang.String.format(getString(R.string.required_of_selected_manual_movement), selectedQuantity)
    }

    private fun showLessQuantityDialog() {
        MaterialDialog(this.requireActivity()).show {
            title(R.string.confirm)
            message(R.string.confirm_send_picking_less)
            positiveButton(android.R.string.ok) {
                // Confirming sends the short quantity with all three flags false. Cancel only
                // closes the dialog.
                viewModel.onReady(isPendingProduct = false, openingRequest = false, forceSend = false)
            }
            negativeButton(android.R.string.cancel)
        }
    }

    private fun showLessQuantityDialogFromKitting() {
        // This dialog has no negative button, and confirming calls `onReady` with
        // `isPendingProduct = true`.
        MaterialDialog(this.requireActivity()).show {
            title(R.string.confirm)
            message(R.string.confirm_send_picking_less_choose_other_location)
            positiveButton(android.R.string.ok) {
                viewModel.onReady(isPendingProduct = true, openingRequest = false, forceSend = false)
            }
        }
    }

    private fun showLessQuantityDialogFromPicking() {
        val canFinishEarly = viewModel.canFinishEarly
        // The shared helper builds the picking dialog from `canFinishEarly` and the super-picker
        // flag. The callback ignores its fourth argument and passes the other three flags to
        // `onReady`.
        SelectProductQuantityCommon.showLessQuantityDialogFromPicking(
            requireContext(),
            canFinishEarly,
            viewModel.isSuperPicker,
            null,
        ) { isPendingProduct, openingRequest, forceSend, _ ->
            viewModel.onReady(isPendingProduct, openingRequest, forceSend)
        }
    }

    private fun showProductNotAvailableDialog() {
        showMessage(showProductNotAvailableDialogText())
    }

    private fun showProductNotAvailableDialogText(): String {
        // The message is filled with the product name and then the location code, in that order of
        // format arguments.
        return java.lang.String.format(
            getString(R.string.no_stock_error_message),
            viewModel.product.name,
            viewModel.location.code
        )
    }

    private fun onLoadBatches(selectQuantitySeriesItemList: List<SimpleFastAdapterItemData>) {
        // Each emission replaces the whole list, wrapping each data entry in a
        // `SimpleFastAdapterItem`, instead of diffing against the old one.
        adapter.setNewList(
            selectQuantitySeriesItemList.map {
                SimpleFastAdapterItem(it)
            }
        )
    }

    private fun onSelectQuantityDoneData(onSelectQuantityDoneData: OnSelectQuantityDoneData) {
        // The graph-scoped view model may not be reachable; in that case the result is dropped
        val graphViewModel = try {
            getGraphViewModel<SelectProductQuantityFragmentViewModel>(R.id.select_product_quantity_graph)
        } catch (e: Exception) {
            null
        }
        graphViewModel?.onSelectProductQuantityDone(onSelectQuantityDoneData)
    }
}
