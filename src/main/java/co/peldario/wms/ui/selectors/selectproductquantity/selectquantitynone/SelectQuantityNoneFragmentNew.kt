/*
 * Shows one product at one location and lets the user confirm how many to take, either by typing
 * into a bounded quantity field or by scanning barcodes. newInstance packs the inputs into the
 * arguments Bundle, and onCreateView makes sure a view model exists before subscribing to its
 * events. Those events open confirmation dialogs, set up the quantity field, refresh the scan
 * counters and hand the finished result on. Each dialog answer goes back through viewModel.onReady
 * with three Boolean flags. The final data is passed to the view model scoped to the
 * select_product_quantity_graph navigation graph.
 */
package co.peldario.wms.ui.selectors.selectproductquantity.selectquantitynone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.FragmentSelectQuantityNoneBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.selectproductquantity.SelectProductQuantityCommon
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.OnSelectQuantityDoneData
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentViewModel
import co.peldario.wms.utils.CommonUtils
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

/**
 * The annotation names BaseViewModelFragment as the real base class, and the generated
 * Hilt_SelectQuantityNoneFragmentNew sits between that base and this fragment to do the injection.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class SelectQuantityNoneFragmentNew :
    Hilt_SelectQuantityNoneFragmentNew<SelectQuantityNoneFragmentNewViewModel, FragmentSelectQuantityNoneBinding>() {

    companion object {
        /**
         * The Bundle keys written here must match the keys the reading side uses. invokedFrom is
         * stored as its enum ordinal, so reordering that enum's constants changes what a stored
         * value means.
         */
        fun newInstance(
            product: Product,
            location: Location,
            requestedQuantity: Int,
            stocks: List<Stock>?,
            invokedFrom: SelectProductQuantityFragment.SelectProductQuantityFragmentCaller,
            canFinishEarly: Boolean,
            allowNotAvailableLocations: Boolean
        ): SelectQuantityNoneFragmentNew {
            return SelectQuantityNoneFragmentNew().apply {
                arguments = Bundle().apply {
                    putParcelable("product", product)
                    putParcelable("location", location)
                    putInt("requestedQuantity", requestedQuantity)
                    putInt("invokedFrom", invokedFrom.ordinal)
                    putBoolean("canFinishEarly", canFinishEarly)
                    // A null stocks list leaves the key out of the Bundle entirely. The cast needs
                    // the list's runtime class to be ArrayList.
                    stocks?.let { putParcelableArrayList("stocks", it as ArrayList<Stock>) }
                    putBoolean("allowNotAvailableLocations", allowNotAvailableLocations)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupViewBinding runs inside apply, before the root view is returned, so viewBind is
        // ready for every later call.
        val view = FragmentSelectQuantityNoneBinding.inflate(inflater, container, false)
            .apply { this@SelectQuantityNoneFragmentNew.setupViewBinding(this) }
            .root
        // Create the view model here if the base fragment has not set one yet
        if (!isViewModelInitialized()) {
            val model = ViewModelProvider(this)[SelectQuantityNoneFragmentNewViewModel::class.java]
            if (model !is BaseViewModel<*>) throw UnknownFormatConversionException("View model not BaseViewModel")
            viewModel = model
        }
        // This must run after viewModel is assigned, because the base observers read it.
        initBaseModelObservers()
        // Each dialog event carries a Boolean. Only true opens the dialog, and a null event or
        // already-handled content does nothing.
        viewModel.showLessQuantityDialogFromPicking.observe(viewLifecycleOwner) { e ->
            e?.contentIfNotHandled?.let { if (it) showLessQuantityDialogFromPicking() }
        }
        viewModel.showLessQuantityDialog.observe(viewLifecycleOwner) { e ->
            e?.contentIfNotHandled?.let { if (it) showLessQuantityDialog() }
        }
        viewModel.showProductNotAvailableDialog.observe(viewLifecycleOwner) { e ->
            e?.contentIfNotHandled?.let { if (it) showProductNotAvailableDialog() }
        }
        viewModel.onSelectQuantityDone.observe(viewLifecycleOwner) { e ->
            e?.contentIfNotHandled?.let { onSelectQuantityDoneData(it) }
        }
        viewModel.setupQuantityEdit.observe(viewLifecycleOwner) { e ->
            e?.contentIfNotHandled?.let { setupQuantityEdit(it) }
        }
        // Unlike the other dialog events, any non-null content opens this dialog, whatever its
        // value.
        viewModel.showLessQuantityDialogFromKitting.observe(viewLifecycleOwner) { e ->
            e?.contentIfNotHandled?.let { showLessQuantityDialogFromKitting() }
        }
        // This is plain LiveData, not an event wrapper, so a new observer gets the last quantity
        // again and the counters are refreshed.
        viewModel.setupConfirmQuantityByScanLayout.observe(viewLifecycleOwner) { quantity ->
            quantity?.let {
                setupConfirmQuantityByScanLayout(quantity)
            }
        }
        return view
    }

    override fun setUp() {
        viewBind.btnReady.root.setOnClickListener {
            viewModel.onReadyButtonClicked()
        }
        viewBind.lblProductSku.text = getString(R.string.sku_placeholder, viewModel.product.sku)
        viewBind.lblProductArticleNumber.text =
            getString(R.string.article_number_placeholder, viewModel.product.articleNumber)
        viewBind.lblProductArticleNumber.isVisible = viewModel.product.articleNumber != null
        viewBind.lblProductName.text = viewModel.product.name
        viewBind.lblProductDetail.isVisible = isProductDetailStringVisible()
        if (isProductDetailStringVisible()) {
            viewBind.lblProductDetail.text = getProductDetailString()
        }
        // The scan layout and the typed-quantity field are mutually exclusive.
        viewBind.quantityEditText.isGone = viewModel.isConfirmQuantityByScanLayout
        viewBind.quantityByScanLayout.isVisible = viewModel.isConfirmQuantityByScanLayout

        // In GS1, application identifier 01 is the GTIN.
        viewBind.barcodeScannerView.setGS1Identifier("01")
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            viewModel.onBarcodeScanned(barcode)
            // Focus returns to the scanner input after each scan so that the next scan is read
            // too.
            viewBind.barcodeScannerView.requestFocusInput()
        }
    }

    /**
     * A negative requested quantity hides the detail line. For example, 0 shows it and -1 hides
     * it.
     */
    private fun isProductDetailStringVisible(): Boolean {
        return viewModel.requestedQuantity >= 0
    }

    /**
     * The unit text comes from CommonUtils, using the product's units per sales package and its
     * sales measure units.
     */
    private fun getProductDetailString(): String {
        return String.format(
            getString(R.string.select_product_detail),
            viewModel.requestedQuantity,
            CommonUtils.getQuantityStringForManagementType(
                requireContext(),
                viewModel.requestedQuantity,
                viewModel.product.units_per_sales_package,
                viewModel.product.sales_measure_units
            )
        )
    }

    /**
     * The green background is set only when selectedQuantity equals requestedQuantity, for example
     * 5 of 5. Nothing in this class sets it back.
     */
    private fun setupConfirmQuantityByScanLayout(quantity: Int) {
        if (!viewModel.isConfirmQuantityByScanLayout) return
        viewBind.pickedQuantity.text = quantity.toString()
        viewBind.requestedQuantity.text = viewModel.requestedQuantity.toString()
        if (viewModel.selectedQuantity == viewModel.requestedQuantity) {
            viewBind.selectQuantityNoneFragment.setBackgroundResource(R.drawable.bg_green)
        }
    }


    /**
     * OK confirms with all three flags false. Cancel only closes the dialog.
     */
    private fun showLessQuantityDialog() {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.confirm)
        dialog.message(R.string.confirm_send_picking_less)
        dialog.positiveButton(android.R.string.ok) {
            viewModel.onReady(false, false, false)
        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    /**
     * The shared dialog chooses the three flags. The fourth callback value is ignored.
     */
    private fun showLessQuantityDialogFromPicking() {
        SelectProductQuantityCommon.showLessQuantityDialogFromPicking(
            requireContext(),
            this.viewModel.canFinishEarly,
            this.viewModel.isSuperPicker,
            null
        ) { emptyToBin, newLocationNotAvailable, thirdChoice, _ ->
            this.viewModel.onReady(emptyToBin, newLocationNotAvailable, thirdChoice)
        }
    }

    /**
     * This dialog has only an OK button. Its first flag is true, which is the position the picking
     * dialog's callback calls emptyToBin.
     */
    private fun showLessQuantityDialogFromKitting() {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(R.string.confirm)
        dialog.message(R.string.confirm_send_picking_less_choose_other_location)
        dialog.positiveButton(android.R.string.ok) {
            viewModel.onReady(true, false, false)
        }

        dialog.show()
    }


    private fun showProductNotAvailableDialog() {
        showMessage(showProductNotAvailableDialogText())
    }

    /**
     * The no-stock message is built from the product name and the location code.
     */
    private fun showProductNotAvailableDialogText(): String {
        return String.format(
            getString(R.string.no_stock_error_message),
            viewModel.product.name,
            viewModel.location.code
        )
    }


    /**
     * With maxQty 12, the field accepts 0 to 12 and starts at 12. The listener is attached before
     * the value is preset, so later edits reach setSelectedQuantity.
     */
    private fun setupQuantityEdit(maxQty: Int) {
        viewBind.quantityEditText.setMinMax(0, maxQty)
        viewBind.quantityEditText.setOnValueChangeListener {
            viewModel.setSelectedQuantity(it)
        }
        viewBind.quantityEditText.setValue(maxQty)
        viewBind.quantityEditText.clearZero = false
    }

    /**
     * The lookup throws if this fragment is not inside that navigation graph. In that case the
     * result is dropped without any message.
     */
    private fun onSelectQuantityDoneData(onSelectQuantityDoneData: OnSelectQuantityDoneData) {
        val graphViewModel = try {
            getGraphViewModel<SelectProductQuantityFragmentViewModel>(
                R.id.select_product_quantity_graph
            )
        } catch (e: Exception) {
            null
        }
        graphViewModel?.onSelectProductQuantityDone(
            onSelectQuantityDoneData
        )
    }

}
