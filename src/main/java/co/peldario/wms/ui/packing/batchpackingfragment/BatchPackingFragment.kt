/*
 * Runs the batch packing screen. Observers on a view model tied to the batch packing navigation
 * graph turn its one-shot events into navigations: product selection, lot or batch selection,
 * wrapping, label or document printing, the packing-accepted screen, or closing. The same view
 * model pushes the current packing with its wrapping position, which fills the item list and two
 * labels. It also pushes a flag that swaps the scan-product button for the finish button. Both the
 * toolbar up item and the back button go through canExit, which asks for confirmation while the
 * loaded packings are not all done.
 */
package co.peldario.wms.ui.packing.batchpackingfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.packing.PackingItemBatch
import co.peldario.wms.databinding.FragmentMultiplePackingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.packing.selectwrappingfragment.DefaultWrapping
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragment
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.utils.CommonUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BatchPackingFragment :
    BaseViewModelFragment<BatchPackingFragmentViewModel, FragmentMultiplePackingBinding>() {

    /**
     * One adapter serves the whole screen, and loadPackingItems replaces its full list on each
     * emission instead of merging.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(FragmentMultiplePackingBinding.inflate(inflater, container, false))

        // The observers are registered against the view model resolved for the
        // batch_packing_nav_graph id, so every screen in that graph reaches the same instance.
        withViewModel<BatchPackingFragmentViewModel>(R.id.batch_packing_nav_graph) {
            // Each event payload is read through contentIfNotHandled, and the action is skipped
            // when either the event or its content is null.
            viewModel.onClose.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    close()
                }
            }
            viewModel.openSelectProduct.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    openSelectProduct()
                }
            }
            // This is plain state rather than a one-shot event: every emission rebuilds the list,
            // and a null pair is ignored, so the previous rows and labels stay.
            viewModel.loadPackingItems.observe(viewLifecycleOwner) {
                if (null != it)
                    loadPackingItems(it.first, it.second)
            }
            viewModel.openScanWrapping.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    // The default wrappings list becomes an array because the navigation argument
                    // is declared as an Array.
                    openScanWrapping(it.wrapping, it.packing, it.packingItemBatch, it.qtySelected, it.defaultWrappings.toTypedArray())
                }
            }
            viewModel.openSelectLotSerialBatch.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    openSelectLotSerialBatch(it.first, it.second)
                }
            }
            viewModel.openPrintShippingLabels.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    openPrintShippingLabels(it.first, it.second)
                }
            }
            viewModel.openPrintDocuments.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    openPrintDocuments(it.first,it.second,it.third)
                }
            }
            viewModel.openPackingAccepted.observe(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let {
                    openPackingAccepted(it)
                }
            }
            // A null value leaves the buttons as setUp left them, with scan shown and finish
            // hidden.
            viewModel.enableButtonsForFinish.observe(viewLifecycleOwner) {
                if (null != it)
                    enableButtonsForFinish(it)
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is bound to the view lifecycle at RESUMED. It adds no menu items and only
        // consumes the home item, returning true so no other handler acts on it.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        canExit()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    //region Overrides
    override fun setUpAsync() {
        super.setUpAsync()

        // Hardware back uses the same exit check as the toolbar up item, so both paths behave
        // identically.
        handleBackButton {
            canExit()
        }
        // The packing label stays hidden until loadPackingItems receives a non-null packing.
        viewBind.lblPacking.visibility = View.GONE
        itemAdapter.getSelectExtension().isSelectable = true
        // The empty text is set to blank, so an empty packing shows no placeholder message.
        viewBind.recyclerView.setEmptyText("")
        viewBind.recyclerView.adapter = itemAdapter

        viewBind.buttonFinish.setOnClickListener {
            viewModel.tryFinishPacking()
        }
        viewBind.buttonScanProduct.setOnClickListener {
            openSelectProduct()
        }
    }

    /**
     * Initial state: scan-product is visible, finish is hidden, and both position labels are
     * hidden until a packing arrives.
     */
    override fun setUp() {
        setupToolbar(getString(R.string.batch_packing))
        enableButtonsForFinish(false)
        viewBind.lblPacking.visibility = View.GONE
        viewBind.lblWrappingPosition.visibility = View.GONE
    }
    //endregion

    //region Helper
    private fun loadPackingItems(packing: Packing?, wrappingPos: String?) {
        // Each packing item becomes one row keyed by product id. Its title is the product name
        // plus a quantity string built from the requested quantity and the product's sales package
        // units. A null packing or null item list gives an empty list, and a null packed quantity
        // counts as 0. For example, requested 6 with packed null gives a row with 6 requested and
        // 0 packed.
        itemAdapter.setNewList(packing?.packingItems?.map {
            BatchPackingItem(it.product.id,"${it.product.name} ${CommonUtils.getQuantityStringForManagementType(requireContext(), it.requestedQuantity, it.product.units_per_sales_package, it.product.sales_measure_units)}",it.requestedQuantity, it.packedQuantity ?: 0)
        } ?: emptyList())
        if (null != packing) {
            viewBind.lblPacking.visibility = View.VISIBLE
            viewBind.lblPacking.text = String.format(resources.getString(R.string.selected_packing_pos), packing.sequenceNumber)
            // The wrapping label appears only when a packing exists and its wrapping position is
            // non-null; otherwise it is hidden.
            if (null != wrappingPos) {
                viewBind.lblWrappingPosition.visibility = View.VISIBLE
                viewBind.lblWrappingPosition.text = String.format(resources.getString(R.string.selected_wrapping_pos), wrappingPos)
            } else {
                viewBind.lblWrappingPosition.visibility = View.GONE
            }
        } else {
            viewBind.lblPacking.visibility = View.GONE
            viewBind.lblWrappingPosition.visibility = View.GONE
        }

    }

    private fun openSelectProduct() {
        // The distinct products across the packings are passed as an array, together with the
        // BATCH_PACKING ordinal as the caller argument.
        viewModel.getDistinctProductsFromPackings().let {
            findSafeNavController().navigate(
                BatchPackingFragmentDirections.actionMultiplePackingFragmentToSelectProductFragment(
                    SelectProductFragment.SelectProductFragmentCaller.BATCH_PACKING.ordinal,
                    it.toTypedArray()
                )
            )
        }
    }

    private fun openSelectLotSerialBatch(product: Product, packingList: List<Packing>) {
        findSafeNavController().navigate(
            BatchPackingFragmentDirections.actionMultiplePackingFragmentToSelectLotBatchFragment(
                product,
                packingList.map { it.id }.toIntArray()
            )
        )
    }

    private fun openScanWrapping(
        defaultWrapping: String?,
        packing: Packing,
        packingItemBatch: PackingItemBatch,
        qtySelected: Int,
        defaultWrappings: Array<DefaultWrapping>
    ) {
        // The packing is reduced to its id and sequence number, while the batch and selected
        // quantity are forwarded unchanged.
        findSafeNavController().navigate(
            BatchPackingFragmentDirections.actionMultiplePackingFragmentToSelectWrappingFragment(
                defaultWrapping,
                packing.id,
                packing.sequenceNumber,
                packingItemBatch,
                qtySelected,
                defaultWrappings
            )
        )
    }

    private fun openPrintDocuments(attachments: List<Attachment>, packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        findSafeNavController().navigate(
            BatchPackingFragmentDirections.actionMultiplePackingFragmentToPrintDocumentAttachmentsNavGraph(
                attachments.toTypedArray(),
                PrintDocumentAttachmentsFragment.PrintDocumentsCaller.BATCH_PACKING,
                packing.id,
                fulfillmentOrder
            )
        )
    }

    private fun openPrintShippingLabels(packing: Packing, fulfillmentOrder: FulfillmentOrder) {
        // The list always holds one entry. The boolean is true only for a packing with exactly one
        // item whose requested quantity is 1. One item of quantity 1 gives true, while one item of
        // quantity 2 or two items of quantity 1 give false.
        val packingData = listOf(
            PrintPackingLabelsFragmentData(
                packing.id,
                packing.type,
                packing.sequenceNumber,
                fulfillmentOrder.orderNum,
                fulfillmentOrder.deliveryDate,
                fulfillmentOrder.notes,
                fulfillmentOrder.criterium,
                fulfillmentOrder.shipTo,
                fulfillmentOrder.shippingMethod,
                packing.packingItems.size == 1 && packing.packingItems.first().requestedQuantity == 1,
                fulfillmentOrder.merchantId,
                fulfillmentOrder.merchantChannelId,
                fulfillmentOrder.fulfilmentOrderSequenceNumber
            )
        )
        findSafeNavController().navigate(
            BatchPackingFragmentDirections.actionMultiplePackingFragmentToPackingPrintLabelsNavGraph(
                PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.BATCH_PACKING,
                packingData.toTypedArray()
            )
        )
    }

    private fun openPackingAccepted(packing: Packing) {
        findSafeNavController().navigate(
            BatchPackingFragmentDirections.actionMultiplePackingFragmentToPackingNavGraph(
               PackingAcceptedFragmentViewModel.PackingAcceptedCaller.BATCH_PACKING.ordinal, packing.id
            )
        )
    }

    private fun close() {
        // The home packing graph may not be on the back stack
        val homeVm = try {
            // Reading .value resolves the lazy delegate immediately, so a lookup failure is caught
            // here and yields null. In that case the task reload is skipped, but navigateUp still
            // runs.
            hiltNavGraphViewModels<HomePackingFragmentViewModel>(R.id.homePackingNavGraph).value
        } catch (e: Exception) {
            null
        }
        // The task list is cleared before loadTasks is called.
        homeVm?.clearTaskList()
        homeVm?.loadTasks()
        navigateUp()
    }

    private fun enableButtonsForFinish(enabled: Boolean) {
        // The two buttons are mutually exclusive: exactly one of finish and scan-product is
        // visible at any time.
        viewBind.buttonFinish.visibility = if (enabled) View.VISIBLE else View.GONE
        viewBind.buttonScanProduct.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    private fun canExit() {
        // While async loading has not reported true (false or null), the screen exits without any
        // check.
        if (viewModel.asyncLoadDone.value == true) {
            // Once loaded, the screen exits directly if every packing is done. Otherwise a
            // confirmation dialog appears, and only OK leaves; cancel keeps the user on the
            // screen.
            if (viewModel.checkArePackingsDone()) {
                navigateUp()
            } else {
                MaterialDialog(requireContext()).show {
                    title (R.string.batch_packing)
                    message(R.string.exit_confirmation)
                    positiveButton (android.R.string.ok) {
                        navigateUp()
                    }
                    negativeButton (android.R.string.cancel)
                }
            }
        } else {
            navigateUp()
        }
    }
    //endregion

}
