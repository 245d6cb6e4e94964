/*
 * Shows one product at one location and lets the user spread a requested quantity over its
 * batches, by scanning batch barcodes or editing quantities per row. newInstance packs the inputs
 * into the fragment arguments. onCreateView builds the binding and subscribes to the view model.
 * setUp wires the scanner, the batch list and the ready button so that user input goes to the view
 * model. The view model answers through LiveData: summary counts, the batch list, one-shot dialog
 * requests and a completion result that is handed to the view model shared across the navigation
 * graph.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.BatchSuggested
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.FragmentSelectQuantityBatchBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityCommon
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.OnSelectQuantityDoneData
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentViewModel
import co.peldario.wms.utils.extensions.setTextColorNew
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

@AndroidEntryPoint(BaseViewModelFragment::class)
class SelectQuantityBatchFragmentNew :
    Hilt_SelectQuantityBatchFragmentNew<SelectQuantityBatchFragmentViewModel, FragmentSelectQuantityBatchBinding>() {
    /**
     * Replaced by a fresh adapter in setUp, so the recycler and onLoadBatches both use whichever
     * instance this field holds at that moment.
     */
    private var itemAdapter: ItemAdapter<SelectQuantityBatchItem> = ItemAdapter.items()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSelectQuantityBatchBinding.inflate(inflater, container, false)

        // The root is returned from viewBind rather than from the local binding, so this call must
        // have stored the binding first.
        setupViewBinding(binding)
        // Runs after the binding exists; observers are tied to the view lifecycle so they stop
        // with the view.
        observeViewModel()

        return viewBind.root
    }

    override fun setUp() {
        // GS1 application identifier for batch/lot numbers
        viewBind.barcodeScannerView.setGS1Identifier("10")
        // After each scan the input field takes focus again and the soft keyboard stays hidden,
        // ready for the next scan.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onBarcodeScanned(it)
            viewBind.barcodeScannerView.requestFocusInput()
            viewBind.barcodeScannerView.hideKeyboard()
        }

        itemAdapter = ItemAdapter.items()
        val adapter = FastAdapter.with(itemAdapter)
        viewBind.recyclerView.adapter = adapter
        adapter.addEventHook(
            SelectQuantityBatchItem.QuantityChangedEvent(
                object : SelectQuantityBatchItem.OnValueChangeListener {
                    // Every row edit goes straight to the view model with its batch id; the counts
                    // shown in the summary come back through updateTitle.
                    override fun onValueChange(batchId: Int, value: Int) {
                        viewModel.onBatchQuantityChanged(batchId, value, true)
                    }
                },
            ),
        )

        viewBind.lblProduct.text = viewModel.product.name
        viewBind.lblProductSku.text =
            requireContext().getString(R.string.sku_placeholder, viewModel.product.sku)
        viewBind.lblProductArticleNumber.text = requireContext().getString(
            R.string.article_number_placeholder,
            viewModel.product.articleNumber,
        )
        // The string is formatted even when the article number is null, so hiding the label is
        // what keeps that text off the screen.
        viewBind.lblProductArticleNumber.isVisible = viewModel.product.articleNumber != null

        // Draws the summary once from the view model's current counts; later changes arrive
        // through the updateTitle observer.
        updateTitle(viewModel.requestedQuantity, viewModel.selectedQuantity)

        viewBind.btnReady.root.setOnClickListener {
            // Only asks the view model to check; it replies with one of the dialog events or with
            // onSelectQuantityDone.
            viewModel.onReadyActionCheck()
        }
    }

    private fun showLessQuantityDialog() {
        val alertDialog = MaterialDialog(requireActivity())
        alertDialog.apply {
            title(R.string.confirm)
            message(R.string.confirm_send_picking_less)
            // Confirming finishes with a smaller quantity and all three flags false; Cancel only
            // closes the dialog and leaves the selection as it is.
            positiveButton(android.R.string.ok, click = {
                viewModel.onReady(false, false, false)
            })
            negativeButton(android.R.string.cancel)
        }.show()
    }

    private fun showLessQuantityDialogFromKitting() {
        val alertDialog = MaterialDialog(requireActivity())
        alertDialog.apply {
            title(R.string.confirm)
            message(R.string.confirm_send_picking_less_choose_other_location)
            // Has no cancel button, so the user can only accept; the first flag is passed as true,
            // unlike the plain less-quantity dialog.
            positiveButton(android.R.string.ok, click = {
                viewModel.onReady(true, false, false)
            })
        }.show()
    }

    private fun showLessQuantityDialogFromPicking() {
        // Builds the dialog through the shared helper, which gets canFinishEarly and
        // isSuperPicker; the first three values of its callback go to onReady in the same order,
        // and the fourth is ignored.
        SelectProductQuantityCommon.showLessQuantityDialogFromPicking(
            requireContext(),
            viewModel.canFinishEarly,
            viewModel.isSuperPicker,
            null,
        ) { closeWithCompleteStatus, closeWithSuggestedLocation, allowNotAvailableLocations, _ ->
            viewModel.onReady(
                closeWithCompleteStatus,
                closeWithSuggestedLocation,
                allowNotAvailableLocations,
            )
        }
    }

    private fun showProductNotAvailableDialog() {
        showMessage(showProductNotAvailableDialogText())
    }

    private fun showProductNotAvailableDialogText(): String {
        // Argument order must match the placeholders in no_stock_error_message: product name
        // first, then location code.
        return String.format(
            getString(R.string.no_stock_error_message),
            viewModel.product.name,
            viewModel.location.code,
        )
    }

    private fun onLoadBatches(selectQuantityBatchItemList: List<SelectQuantityBatchItemData>) {
        // Swaps in the whole list at once, turning each data row into a list item with the same
        // fields in constructor order.
        itemAdapter.setNewList(
            selectQuantityBatchItemList.map {
                SelectQuantityBatchItem(
                    it.batchId,
                    it.selectedQuantity,
                    it.availableQty,
                    it.batchCode,
                    it.measureUnit,
                    it.expirationDate,
                    it.titleGreen,
                )
            },
            false,
        )
    }

    private fun updateTitle(requiredQuantity: Int, selectedQuantity: Int) {
        // The selected label first takes the required label's colours, so a green or red set by an
        // earlier call does not carry over.
        val defaultTextColor = viewBind.lblSummaryRequired.textColors
        viewBind.lblSummarySelected.setTextColor(defaultTextColor)

        val titleRequired = getTitleRequired(requiredQuantity)
        val titleSelected = getTitleSelected(selectedQuantity)
        // A negative required quantity hides the required label; its text is still set below.
        viewBind.lblSummaryRequired.isVisible = requiredQuantity >= 0
        viewBind.lblSummaryRequired.text = titleRequired
        viewBind.lblSummarySelected.text = titleSelected
        // Content descriptions carry the raw numbers, not the formatted sentences.
        viewBind.lblSummaryRequired.contentDescription = requiredQuantity.toString()
        viewBind.lblSummarySelected.contentDescription = selectedQuantity.toString()

        // When suggested batches exist, the selected count turns green once all of them are
        // selected and red until then.
        if (viewModel.batchSuggestedList?.isNotEmpty() == true) {
            val color = if (viewModel.allSuggestedBatchesSelected()) {
                R.color.greenStrong
            } else {
                R.color.colorError
            }
            viewBind.lblSummarySelected.setTextColorNew(requireContext(), color)
        }

        // Overrides the green case: with 5 required and 7 selected the label is red even if every
        // suggested batch is selected.
        if (selectedQuantity > requiredQuantity) {
            viewBind.lblSummarySelected.setTextColorNew(requireContext(), R.color.colorError)
        }
    }

    private fun getTitleRequired(requestQuantity: Int): String {
        return String.format(getString(R.string.required_of), requestQuantity)
    }

    private fun getTitleSelected(selectedQuantity: Int): String {
        return String.format(
            getString(R.string.required_of_selected_manual_movement),
            selectedQuantity,
        )
    }

    /**
     * Creates a view model scoped to this fragment only when the base class has none yet; the cast
     * check throws before a wrong type can be assigned.
     */
    private fun observeViewModel() {
        // Create and register the view model with the base fragment if it has not been set yet
        if (!isViewModelInitialized()) {
            val model = ViewModelProvider(this)[SelectQuantityBatchFragmentViewModel::class.java]
            if (model !is BaseViewModel<*>) {
                throw UnknownFormatConversionException("View model not BaseViewModel")
            }
            viewModel = model
        }
        // Must come after the view model is assigned, since the base observers read it.
        initBaseModelObservers()

        // Null values are skipped; the pair is (required, selected).
        viewModel.updateTitle.observe(
            viewLifecycleOwner,
        ) { if (it != null) updateTitle(it.first, it.second) }

        viewModel.onLoadBatches.observe(
            viewLifecycleOwner,
        ) { if (it != null) onLoadBatches(it) }

        // Each one-shot event is unwrapped once, and this dialog opens only when the content is
        // true.
        viewModel.showLessQuantityDialogFromPicking.observe(
            viewLifecycleOwner,
        ) { event ->
            event?.getContentIfNotHandled()?.let { if (it) showLessQuantityDialogFromPicking() }
        }
        viewModel.showLessQuantityDialog.observe(
            viewLifecycleOwner,
        ) { event ->
            event?.getContentIfNotHandled()?.let { if (it) showLessQuantityDialog() }
        }
        viewModel.showProductNotAvailableDialog.observe(
            viewLifecycleOwner,
        ) { event ->
            event?.getContentIfNotHandled()?.let { if (it) showProductNotAvailableDialog() }
        }

        viewModel.onSelectQuantityDone.observe(
            viewLifecycleOwner,
        ) { event ->
            event?.getContentIfNotHandled()?.let {
                onSelectQuantityDone(it)
            }
        }

        // Unlike the other dialog events, any non-null content opens this dialog, whatever its
        // value.
        viewModel.showLessQuantityDialogFromKitting.observe(
            viewLifecycleOwner,
        ) {
            it?.getContentIfNotHandled()?.let { showLessQuantityDialogFromKitting() }
        }
    }

    private fun onSelectQuantityDone(onSelectQuantityDoneData: OnSelectQuantityDoneData) {
        // The graph-scoped view model may not be reachable; failures are ignored
        val selectProductQuantityFragmentViewModel = try {
            // Reading value resolves the lazy lookup here, so a graph that cannot be found fails
            // inside the try and the result is dropped.
            hiltNavGraphViewModels<SelectProductQuantityFragmentViewModel>(
                R.id.select_product_quantity_graph,
            ).value
        } catch (e: Exception) {
            null
        }
        selectProductQuantityFragmentViewModel?.onSelectProductQuantityDone(
            onSelectQuantityDoneData,
        )
    }

    companion object {
        /**
         * Collects everything the screen needs into the arguments bundle under fixed string keys,
         * which the reading side must use unchanged.
         */
        fun newInstance(
            product: Product,
            location: Location,
            requestedQuantity: Int,
            batchSuggestedList: List<BatchSuggested>?,
            stocks: List<Stock>?,
            invokedFrom: SelectProductQuantityFragment.SelectProductQuantityFragmentCaller,
            canFinishEarly: Boolean,
            allowNotAvailableLocations: Boolean,
        ): SelectQuantityBatchFragmentNew {
            val bundle = Bundle()
            bundle.putParcelable("product", product)
            bundle.putParcelable("location", location)
            bundle.putInt(
                "requestedQuantity",
                requestedQuantity,
            )
            // The enum is stored by ordinal, so reordering the caller constants changes what
            // stored values mean.
            bundle.putInt(
                "invokedFrom",
                invokedFrom.ordinal,
            )
            bundle.putBoolean(
                "canFinishEarly",
                canFinishEarly,
            )
            bundle.putBoolean(
                "allowNotAvailableLocations",
                allowNotAvailableLocations,
            )
            // A null list is left out of the bundle rather than stored as null, so the reading
            // side must treat a missing key as no list.
            if (stocks != null) {
                bundle.putParcelableArrayList(
                    "stocks",
                    stocks as ArrayList<Stock>,
                )
            }
            if (batchSuggestedList != null) {
                bundle.putParcelableArrayList(
                    "batchSuggestedList",
                    batchSuggestedList as ArrayList<BatchSuggested>,
                )
            }

            val fragment = SelectQuantityBatchFragmentNew()
            fragment.arguments = bundle

            return fragment
        }
    }
}
