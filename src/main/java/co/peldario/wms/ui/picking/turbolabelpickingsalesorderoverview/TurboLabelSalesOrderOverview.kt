/*
 * Shows the sales orders of one turbo-label picking as a checkable list and lets the user pack,
 * ship, print labels or finish. The view model, scoped to the overview navigation graph, feeds the
 * item list, the pack and ship enablement events and packing updates through LiveData. Each
 * checkbox change is sent back to the view model, which answers with new enablement events.
 * Finishing reads the picking order's state to choose between reloading the home picking list and
 * just navigating up. Packing updates go to the turbo-label picking view model whenever that
 * graph's view model can be resolved.
 */
package co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.packing.Packing
import co.peldario.wms.data.network.model.picking.PickingOrder
import co.peldario.wms.databinding.FragmentTurboLabelSalesOrderOverviewBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentData
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragmentViewModel
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

@AndroidEntryPoint(BaseViewModelFragment::class)
class TurboLabelSalesOrderOverview :
    Hilt_TurboLabelSalesOrderOverview<TurboLabelSalesOrderOverviewViewModel, FragmentTurboLabelSalesOrderOverviewBinding>() {

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached to each
     * new RecyclerView in setUp.
     */
    private val adapter = FastItemAdapter<TurboLabelSalesOrderOverviewItem>()
    /**
     * Holds the last value from selectPackingLocationEnabled. Those events are consumed once
     * through contentIfNotHandled, so a recreated view cannot read them again and relies on this
     * field instead.
     */
    private var packEnabled = false
    private var shipEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTurboLabelSalesOrderOverviewBinding.inflate(inflater, container, false)
        setupViewBinding(binding)
        // Both branches register the same four observers. They differ only in whether viewModel
        // was already set or must first be resolved from the navigation graph.
        if (isViewModelInitialized()) {
            // The item list is not wrapped in a one-shot event, so a new view's observer gets the
            // last list again at once.
            viewModel.turboLabelSalesOrderOverviewItems.observe(viewLifecycleOwner) {
                it?.let { items ->
                    onItemsLoaded(items)
                }
            }
            viewModel.selectPackingLocationEnabled.observe(viewLifecycleOwner) {
                // contentIfNotHandled yields the value only to its first reader. A later emission
                // of the same event gives null and leaves the button as it is.
                it?.contentIfNotHandled?.let { enabled ->
                    packEnabled = enabled
                    viewBind.buttonPack.isEnabled = enabled
                }
            }
            viewModel.selectShippingLocationEnabled.observe(viewLifecycleOwner) {
                it?.contentIfNotHandled?.let { enabled ->
                    shipEnabled = enabled
                    viewBind.buttonShip.isEnabled = enabled
                }
            }
            viewModel.updatePackingOrders.observe(viewLifecycleOwner) {
                it?.contentIfNotHandled?.let { packings ->
                    updatePackingOrders(packings)
                }
            }
        } else {
            // The view model is scoped to the overview navigation graph
            val model: TurboLabelSalesOrderOverviewViewModel by hiltNavGraphViewModels(R.id.turbo_label_orders_overview_nav_graph)
            // If the resolved model is not a BaseViewModel, view creation fails with an
            // UnknownFormatConversionException.
            if (model is BaseViewModel<*>) {
                viewModel = model
            } else {
                throw UnknownFormatConversionException("View model not BaseViewModel")
            }
            model.turboLabelSalesOrderOverviewItems.observe(viewLifecycleOwner) {
                it?.let { items ->
                    onItemsLoaded(items)
                }
            }
            model.selectPackingLocationEnabled.observe(viewLifecycleOwner) {
                it?.contentIfNotHandled?.let { enabled ->
                    packEnabled = enabled
                    viewBind.buttonPack.isEnabled = enabled
                }
            }
            model.selectShippingLocationEnabled.observe(viewLifecycleOwner) {
                it?.contentIfNotHandled?.let { enabled ->
                    shipEnabled = enabled
                    viewBind.buttonShip.isEnabled = enabled
                }
            }
            model.updatePackingOrders.observe(viewLifecycleOwner) {
                it?.contentIfNotHandled?.let { packings ->
                    updatePackingOrders(packings)
                }
            }
        }
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost: MenuHost = requireActivity()
        // The provider is bound to viewLifecycleOwner at RESUMED, so it only answers while this
        // view is resumed and is removed with the view. onCreateMenu adds nothing; only the
        // toolbar home item is handled.
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        android.R.id.home -> {
                            // The up arrow follows the same finish-or-navigate-up path as the back
                            // button and the finish button.
                            onFinished()
                            true
                        }
                        else -> false
                    }
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    override fun setUp() {
        setupToolbar(viewModel.pickingSequenceNumber, getString(R.string.sales_order_list))
        handleBackButton {
            onFinished()
        }
        adapter.addEventHook(object : ClickEventHook<TurboLabelSalesOrderOverviewItem>() {
            // Only the checkbox and the status icon get this hook. Clicks elsewhere on a row reach
            // adapter.onClickListener.
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return when (viewHolder) {
                    is TurboLabelSalesOrderOverviewItem.ViewHolder -> {
                        listOf(viewHolder.selectedCheck, viewHolder.imgBoxesStatus)
                    }
                    else -> super.onBindMany(viewHolder)
                }
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<TurboLabelSalesOrderOverviewItem>,
                item: TurboLabelSalesOrderOverviewItem
            ) {
                when (v.id) {
                    R.id.selectedCheck -> {
                        // The checkbox has already toggled when this runs. Storing the state in
                        // the item keeps it across rebinding.
                        val checked = (v as MaterialCheckBox).isChecked
                        item.checked = checked
                        // The second argument is true only when all boxes are printed and every
                        // item is picked. For example, 5 of 5 picked with labels printed gives
                        // true, while 4 of 5 picked gives false.
                        if (checked) viewModel.onFulfillmentOrderSelected(
                            item.fulfillmentOrderId,
                            item.allBoxesPrinted && item.pickingItemsCount == item.pickingItemsPickedCount
                        )
                        else viewModel.onFulfillmentOrderDeselected(item.fulfillmentOrderId)
                    }
                    // Maps the item's status icon to its explanation text. Any icon not listed
                    // falls back to the completed text.
                    R.id.imgBoxesStatus -> openItemInfo(
                        when (item.imageRes) {
                            R.drawable.ic_do_not_disturb_on -> R.string.no_items_picked
                            R.drawable.ic_flag -> R.string.items_partially_completed
                            R.mipmap.ic_warning_yellow -> R.string.labels_not_printed
                            else -> R.string.items_completed
                        }
                    )
                }
            }
        })
        // Returning true marks the row click as consumed after opening the print-labels screen for
        // that packing.
        adapter.onClickListener = { _, _, item, _ ->
            openInfoDialog(item.packingId)
            true
        }
        viewBind.recyclerView.adapter = adapter
        // Ship is only shown when the view model allows skipping packing. Hidden or not, its
        // enablement is still restored from shipEnabled.
        viewBind.buttonShip.visibility =
            if (viewModel.canSkipPacking) View.VISIBLE else View.GONE
        // Pack and ship keep the state from the view model's last enablement events, finish
        // starts disabled, and the loaded items decide finish.
        viewBind.buttonPack.isEnabled = packEnabled
        viewBind.buttonShip.isEnabled = shipEnabled
        viewBind.btnFinish.root.isEnabled = false
        viewBind.btnFinish.root.setOnClickListener {
            onFinished()
        }
        viewBind.buttonPack.setOnClickListener {
            // Only id and type are read from this object, to build the navigation arguments.
            val pickingOrder = PickingOrder(
                id = viewModel.pickingId,
                pickingLocationDest = null,
                pickingBoxes = listOf(),
                writeDate = null,
                type =  "turbo_label",
                id_picking_template =  0
            )
            // The caller is passed as an enum ordinal. The target screen uses it to tell batch
            // packing apart from shipping-location selection.
            findSafeNavController().navigate(
                TurboLabelSalesOrderOverviewDirections.actionTurboLabelSalesOrderOverview2ToSelectPackingLocationFragment(
                    SelectPackingLocationFragment.SelectPackingLocationFragmentCaller.TURBO_LABEL_BATCH_PACKING.ordinal,
                    pickingOrder.id,
                    pickingOrder.type
                )
            )
        }
        viewBind.buttonShip.setOnClickListener {
            val pickingOrder = PickingOrder(
                id = viewModel.pickingId,
                pickingLocationDest = null,
                pickingBoxes = listOf(),
                writeDate = null,
                type =  "turbo_label",
                id_picking_template =  0
            )
            // Same action as the pack button; only the caller ordinal differs.
            findSafeNavController().navigate(
                TurboLabelSalesOrderOverviewDirections.actionTurboLabelSalesOrderOverview2ToSelectPackingLocationFragment(
                    SelectPackingLocationFragment.SelectPackingLocationFragmentCaller.TURBO_LABEL_BATCH_PACKING_SHIPPING_LOCATIONS.ordinal,
                    pickingOrder.id,
                    pickingOrder.type
                )
            )
        }
    }

    /**
     * When the picking order's state is "ended", shows a message and reloads the task list. Any
     * other state, or a null picking order, just navigates up.
     */
    private fun onFinished() {
        val pickingOrder = viewModel.pickingOrder
        if(pickingOrder?.state == "ended")
        {
            showMessage(R.string.task_finished)
            finishAndReloadPickingTasks()
        } else { navigateUp() }
    }

    /**
     * The home picking view model is resolved lazily from homePickingNavGraph. If that throws, the
     * exception is swallowed and only the back-stack pop happens.
     */
    private fun finishAndReloadPickingTasks() {
        var homePickingViewModel: HomePickingFragmentViewModel? = null
        try {
            val graphViewModel: HomePickingFragmentViewModel by hiltNavGraphViewModels(R.id.homePickingNavGraph)
            homePickingViewModel = graphViewModel
        } catch (e: Exception) { }
        homePickingViewModel?.clearPickingOrderList()
        homePickingViewModel?.getPickingOrders() //reload picking tasks
        // Inclusive pop, so turboLabelPickingFragment and everything above it leave the back
        // stack.
        findNavController().popBackStack(R.id.turboLabelPickingFragment, true)
    }

    /**
     * Pushes the changed packings to the picking fragment's view model in
     * turbo_label_picking_nav_graph. If that view model cannot be resolved, the update is dropped
     * without notice.
     */
    private fun updatePackingOrders(packings: List<Packing>) {
        var turboLabelPickingFragmentViewModel: TurboLabelPickingFragmentViewModel? = null
        try {
            val graphViewModel: TurboLabelPickingFragmentViewModel by hiltNavGraphViewModels(R.id.turbo_label_picking_nav_graph)
            turboLabelPickingFragmentViewModel = graphViewModel
        } catch (e: Exception) { }
        turboLabelPickingFragmentViewModel?.updatePackingOrderFromOverview(packings)
    }

    private fun onItemsLoaded(items: List<TurboLabelSalesOrderOverviewItem>) {
        // Replaces the whole list, so items removed in the view model disappear from the screen as
        // well.
        adapter.setNewList(items)
        // Finishing is only possible once no order can be selected anymore
        viewBind.btnFinish.root.isEnabled = items.none { it.canBeSelected }
    }

    private fun openInfoDialog(packingId: Int) {
        // Kotlin's first throws NoSuchElementException when no overview entry has this packingId.
        // run makes the matched entry the receiver, so the fields below are read from it.
        viewModel.turboLabelSalesOrderOverviewData.first { it.packingId == packingId }
            .run {
                val data = PrintPackingLabelsFragmentData(
                    packingId,
                    packingType,
                    packingSequenceNumber,
                    fulfillmentOrderNum,
                    fulfillmentOrderDeliveryDate,
                    fulfillmentOrderNote,
                    fulfillmentOrderCriteria,
                    shipTo,
                    shippingMethod,
                    oneProductQuantityOnePacking,
                    merchantId,
                    merchantChannelId,
                    fulfilmentOrderSequenceNumber
                )
                // Passes a one-element array, so the print screen works on this single packing
                // only.
                findSafeNavController().navigate(
                    TurboLabelSalesOrderOverviewDirections.actionTurboLabelPickingFragmentToPackingPrintLabelsNavGraph(
                        PrintPackingLabelsFragment.PrintPackingLabelsFragmentCaller.TURBO_LABEL_SALES_OVERVIEW,
                        arrayOf(data)
                    )
                )
            }
    }

    private fun openItemInfo(resString: Int) {
        // A plain informational dialog with only an OK button; it sends nothing back to the
        // fragment.
        MaterialDialog(requireContext()).show {
            message(resString)
            positiveButton(android.R.string.ok)
        }
    }
}
