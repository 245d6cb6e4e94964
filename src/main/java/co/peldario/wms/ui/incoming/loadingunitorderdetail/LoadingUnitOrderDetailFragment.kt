/*
 * Shows one incoming order's header and product lines for a loading unit, and passes user actions
 * to a view model obtained for the loading-unit order detail navigation graph. onCreateView
 * inflates the binding and subscribes to the view model's state streams and events. setUp fills
 * the header from viewModel.order and wires the buttons and list clicks. Events open dialogs for
 * picking loading units, or navigate to batches, loading unit info and location selection. A true
 * finish event notifies the order detail graph's view model and navigates up.
 */
package co.peldario.wms.ui.incoming.loadingunitorderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.databinding.ActivityLoadingUnitOrderDetailBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class LoadingUnitOrderDetailFragment :
    BaseViewModelFragment<LoadingUnitOrderDetailFragmentViewModel, ActivityLoadingUnitOrderDetailBinding>(),
    ItemTouchCallback {

    /**
     * Holds only LoadingUnitOrderDetailItem entries, rebuilt in full on every list emission; setUp
     * attaches it to the recycler.
     */
    private val adapter = FastItemAdapter<IItem<*>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(ActivityLoadingUnitOrderDetailBinding.inflate(inflater, container, false))

        // Subscriptions are registered here, before the view is returned, so state and events
        // emitted by the shared view model reach this view.
        withViewModel<LoadingUnitOrderDetailFragmentViewModel>(R.id.loading_unit_order_detail_nav_graph) {
            // Null emissions are skipped, and each non-null list replaces every row.
            observe(setOrderItems) {
                if (it != null)
                    this@LoadingUnitOrderDetailFragment.setOrderItems(it)
            }
            observeEvent(openAddBatches) { openAddBatchesData ->
                this@LoadingUnitOrderDetailFragment.openAddBatches(
                    openAddBatchesData
                )
            }
            // Only a true value finishes; a false event is ignored.
            observeEvent(onFinished) { onLoadingUnitOrderDetailFinished ->
                if (onLoadingUnitOrderDetailFinished) {
                    onAllFinished()
                }
            }
            // The flag is inverted: true disables the finish button.
            observe(disableFinishButton) {
                if (it != null)
                    viewBind.btnFinish.root.isEnabled = !it
            }
            observe(btnNextVisible) {
                if (it != null)
                    viewBind.btnNext.root.isVisible = it
            }
            // The pair's first value is an error code and its second the product entries listed in
            // the message.
            observeEvent(errorItemsNotCorrect) { error ->
                this@LoadingUnitOrderDetailFragment.errorItemsNotCorrect(error)
            }
            observeEvent(errorCanNotFinishPartiallyFinishedOrder) {
                if (it) this@LoadingUnitOrderDetailFragment.errorCanNotFinishPartiallyFinishedOrder()
            }
            // Each new non-null loading unit rebinds the header view and replaces its info
            // listener.
            observe(selectedLoadingUnit) {
                if (it != null)
                    onSelectedLoadingUnit(it)
            }
            observeEvent(openSelectLoadingUnit) {
                this@LoadingUnitOrderDetailFragment.openSelectLoadingUnit(it)
            }
            // The event's payload is ignored; it only opens the location picker.
            observeEvent(openSelectReceptionLocation) {
                selectReceptionLocation()
            }
            // The barcodes are offered in a multi-choice dialog, and the location picker opens
            // after the choice.
            observeEvent(openSelectLoadingUnitsToProcess) {
                selectLoadingUnitsToProcess(it)
            }
        }

        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(
            getString(R.string.incoming_goods_product_title),
            R.string.order_detail_subtitle
        )
        handleBackButton {
            navigateUp()
        }
        viewBind.btnNext.root.text = getString(R.string.btn_next)
        viewBind.btnNext.root.setOnClickListener {
            viewModel.onNextLoadingUnit()
        }
        // The order must already be present in the view model when setUp runs, because every
        // header field reads it directly.
        val order = viewModel.order
        viewBind.supplierIdTextView.text = order.thirdParty.identifierNumber
        viewBind.supplierNameTextView.text = order.thirdParty.name
        viewBind.orderNumberTextView.text = order.orderNumber
        // Tapping marks the text view selected; nothing here clears the flag.
        viewBind.orderNumberTextView.setOnClickListener { (it as TextView).isSelected = true }
        viewBind.notesTextView.text = order.notes
        // The non-null assertion throws if the order has no delivery date.
        viewBind.deliveryDateTextView.text =
            CommonUtils.formatDisplayDateFromString(order.deliveryDate!!)
        viewBind.stateTextView.text = getStatusLabel(order.state)
        // Visibility depends only on whether the order is finished; enabling is handled separately
        // by disableFinishButton.
        viewBind.btnFinish.root.isVisible = !viewModel.isOrderFinished
        viewBind.btnFinish.root.setOnClickListener {
            viewModel.onFinished()
        }
        viewBind.recyclerView.adapter = adapter
        // Items that already have batches ignore taps; returning true consumes every click either
        // way.
        adapter.onClickListener = { _, _, item, _ ->
            item as LoadingUnitOrderDetailItem
            if (!item.hasBatches) {
                viewModel.onItemSelected(item.product.id)
            }
            true
        }
    }

    private fun onSelectedLoadingUnit(loadingUnitData: LoadingUnitData) {
        viewBind.loadingUnitsInOrderDetailLoadingUnitView.setData(
            loadingUnitData.packagingType,
            loadingUnitData.barcode,
            false,
            true
        )
        // The listener reads the view model's current selected unit, not the captured parameter,
        // and the assertion throws if that value is null when tapped.
        viewBind.loadingUnitsInOrderDetailLoadingUnitView.setOnLoadingUnitViewInfoListener { _, _ ->
            findSafeNavController().navigate(
                LoadingUnitOrderDetailFragmentDirections.actionLoadingUnitOrderDetailFragmentToLoadingUnitInfoNavGraph(
                    viewModel.selectedLoadingUnit.value!!
                )
            )
        }

    }

    private fun selectLoadingUnitsToProcess(loadingUnitBarcodes: List<String>) {
        MaterialDialog(requireContext()).show {
            title(R.string.loading_units)
            message(R.string.select_loading_units_to_finish)
            // Empty selection is refused, so at least one barcode is stored before the location
            // picker opens, and the stored barcodes are in place before a location is chosen.
            listItemsMultiChoice(
                items = loadingUnitBarcodes,
                allowEmptySelection = false
            ) { _, _, items ->
                viewModel.setSelectedZeroLevelBarcodesToFinish(items.map { it.toString() })
                selectReceptionLocation()
            }
            positiveButton(R.string.select)
            negativeButton(android.R.string.cancel)
        }
    }

    private fun selectReceptionLocation() {
        // The caller value tells the location picker that the request comes from incoming order
        // loading units.
        findSafeNavController().navigate(
            LoadingUnitOrderDetailFragmentDirections.actionLoadingUnitOrderDetailFragmentToSelectLocationFragment(
                SelectLocationFragmentViewModel.SelectLocationCaller.INCOMING_ORDER_LOADING_UNITS
            )
        )
    }


    /**
     * Returning false refuses every drag move.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        return false
    }

    private fun setOrderItems(orderDetailItems: List<LoadingUnitOrderDetailItemData>) {
        val listItems = orderDetailItems.map { orderDetailItem ->
            LoadingUnitOrderDetailItem(
                context = requireContext(),
                item = orderDetailItem
            )
        }
        // setNewList discards the previous rows rather than diffing them.
        adapter.setNewList(listItems)
    }

    private fun openAddBatches(openAddBatchesData: OpenAddBatchesData) {
        findSafeNavController().navigate(
            LoadingUnitOrderDetailFragmentDirections.actionLoadingUnitOrderDetailFragmentToLoadingUnitsBatchesListNavGraph(
                openAddBatchesData
            )
        )
    }

    private fun onAllFinished() {
        // The graph view model can be null, in which case the fragment only navigates up.
        getGraphViewModel<OrderDetailFragmentViewModel>(
            R.id.incoming_order_detail_nav_graph
        )?.onFinishFromLoadingUnits()
        navigateUp()
    }

    /**
     * For example, "CHECKING" maps to the localized checking label, "received" becomes "Received"
     * using the default locale, and an empty string is returned unchanged.
     */
    private fun getStatusLabel(status: String): String {
        var status = status
        if (status.equals("checking", ignoreCase = true)) {
            status = getString(R.string.status_checking)
        } else if (status.equals("queue", ignoreCase = true)) {
            status = getString(R.string.status_queue)
        } else if (status.length > 0) {
            status = status.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
        return status
    }

    private fun errorItemsNotCorrect(err: Pair<String, List<String>>) {
        // Only the code "incoming_item_not_found" selects the missing product template; any other
        // code uses the quantity template. Entries ["A", "B"] are joined as "A,\nB".
        val message = if (err.first == "incoming_item_not_found") {
            java.lang.String.format(
                getString(R.string.incoming_invalid_product_error),
                err.second.joinToString(",\n")
            )
        } else {
            java.lang.String.format(
                getString(R.string.incoming_invalid_product_quantity_error),
                err.second.joinToString(",\n")
            )
        }
        // The formatted text is shown through the view model rather than directly by the fragment.
        viewModel.showError(message)
    }

    private fun errorCanNotFinishPartiallyFinishedOrder() {
        // The order number is inserted into the localized message.
        viewModel.showError(java.lang.String.format(
            getString(R.string.can_not_create_incoming_good_with_partially_finished_purchase_order),
            viewModel.order.orderNumber
        ))
    }

    /**
     * Expected loading unit selection.
     */
    private fun openSelectLoadingUnit(loadingUnitBarcodes: List<String>) {
        val dialog = MaterialDialog(requireContext())
        dialog.message(R.string.select_loading_unit)
        // With waitForPositiveButton false, a tap selects immediately; the index maps back into
        // the same list, and the dialog has to be dismissed explicitly.
        dialog.listItems(items = loadingUnitBarcodes, waitForPositiveButton = false) { _, index, _ ->
            viewModel.onLoadingUnitBarcodeSelected(
                loadingUnitBarcodes[index]
            )
            dialog.dismiss()
        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }
}
