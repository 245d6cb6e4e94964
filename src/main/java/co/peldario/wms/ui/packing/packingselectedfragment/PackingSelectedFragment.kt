/*
 * Shows one packing task's items as a selectable list that the user checks off by tapping rows or
 * scanning barcodes, then accepts or reports missing products. The fragment gets its view model
 * from the packing-selected navigation graph. It observes that view model's LiveData for items,
 * the fulfillment order, the accept-button state and one-shot navigation events, and redraws on
 * each change. setUp puts the screen in a disabled state, while setUpAsync reads the loaded
 * packing to wire the toolbar, list click hooks, scanner and buttons. After acceptance it asks the
 * home packing view model, when reachable, to reload its tasks, and then navigates up.
 */
package co.peldario.wms.ui.packing.packingselectedfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import co.peldario.wms.data.network.model.packing.PackingItem
import co.peldario.wms.databinding.FragmentPackingSelectedBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel
import co.peldario.wms.ui.packing.salesorderinfodialog.SalesOrderInfoDialog
import co.peldario.wms.utils.CommonUtils
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

@AndroidEntryPoint
class PackingSelectedFragment :
    BaseViewModelFragment<PackingSelectedFragmentViewModel, FragmentPackingSelectedBinding>() {

    /**
     * One adapter lives as long as the fragment; setupItems replaces its contents on every
     * emission, and selectRecyclerItems then reapplies selection.
     */
    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPackingSelectedBinding.inflate(inflater, container, false)
        setupViewBinding(binding)
        // The view model is created only when none is set yet, so a recreated view keeps the same
        // instance; a result that is not a BaseViewModel throws instead of continuing.
        if (!isViewModelInitialized()) {
            // The view model is scoped to the packing selected navigation graph
            val graphViewModel: ViewModel =
                hiltNavGraphViewModels<PackingSelectedFragmentViewModel>(R.id.packingSelectedGraph).value
            viewModel = (graphViewModel as? BaseViewModel<*>
                ?: throw UnknownFormatConversionException("View model not BaseViewModel")) as PackingSelectedFragmentViewModel
        }
        initBaseModelObservers()
        // getContentIfNotHandled hands each event out once, so a re-observed value does not repeat
        // it; only a true value leads to onPackingAccepted, and false does nothing here.
        viewModel.packingAccepted.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { wasAccepted ->
                if (wasAccepted) {
                    onPackingAccepted()
                }
            }
        }
        // Every emission rebuilds the whole list, then reselects the rows whose paired Boolean is
        // true.
        viewModel.packingItemToSelectedList.observe(viewLifecycleOwner) {
            it?.let {
                setupItems(it)
            }
        }
        viewModel.fulfillmentOrder.observe(viewLifecycleOwner) {
            it?.let {
                setupNote(it)
            }
        }
        viewModel.buttonAcceptEnabled.observe(viewLifecycleOwner) {
            it?.let {
                buttonAcceptEnabled(it)
            }
        }
        // This is a one-shot event too, so coming back to this screen does not reopen the lot or
        // serial screen.
        viewModel.openConfirmLotOrSerialFragment.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                openConfirmLotOrSerialFragment(it)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // The menu is inflated only after the async load is done and only when
                    // scan-each-product mode is off; setUpAsync calls invalidateOptionsMenu so
                    // this check runs again once data is loaded.
                    if (viewModel.asyncLoadDone.value == true) {
                        if (viewModel.scanEachProductToAcceptEnabled.not()) {
                            menuInflater.inflate(R.menu.menu_confirm_products_quantities, menu)
                        }
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // The click is consumed even when scan-each-product mode blocks the
                        // navigation, so nothing else handles this item.
                        R.id.searchBarcode -> {
                            if (viewModel.scanEachProductToAcceptEnabled.not()) {
                                findSafeNavController().navigate(
                                    PackingSelectedFragmentDirections.actionPackingSelectedFragmentToConfirmProductsQuantities2(
                                        viewModel.packing.id
                                    )
                                )
                            }
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun setUpAsync() {
        super.setUpAsync()
        // In split mode the toolbar shows the fulfillment sequence number, which is null if
        // fulfillmentOrder has not emitted yet; otherwise it shows the sales order number.
        setupToolbar(
            viewModel.packing.sequenceNumber,
            if (viewModel.splitOrdersIntoFulfillmentsEnabled) viewModel.fulfillmentOrder.value?.fulfilmentOrderSequenceNumber else viewModel.packing.salesOrderPacking.orderNum,
        )
        requireActivity().invalidateOptionsMenu()
        // Selection must be on so that selectRecyclerItems can mark checked rows.
        adapter.getSelectExtension().isSelectable = true
        // The info icon opens the lot or serial screen for the tapped row's packing item; when
        // getPackingItem returns null the tap does nothing.
        adapter.addEventHook(object : ClickEventHook<PackingSelectedItem>() {
            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return if (viewHolder is PackingSelectedItem.ViewHolder) {
                    listOf(viewHolder.imgInfo)
                } else super.onBindMany(viewHolder)
            }

            override fun onClick(
                view: View,
                position: Int,
                fastAdapter: FastAdapter<PackingSelectedItem>,
                item: PackingSelectedItem
            ) {
                if (view.id == R.id.imgInfo) {
                    viewModel.getPackingItem(item.entityId)?.let {
                        openConfirmLotOrSerialFragment(it)
                    }
                }
            }
        })
        // A row tap does not change selection directly. It toggles the checked state in the view
        // model, and the highlighted rows change only when packingItemToSelectedList emits and
        // setupItems reapplies them.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.toggleItemChecked((item as PackingSelectedItem).entityId)
            true
        }
        // This hook binds only the SKU label, so a tap there marks the label selected, separate
        // from the row click above.
        adapter.addEventHook(object : ClickEventHook<PackingSelectedItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return if (viewHolder is PackingSelectedItem.ViewHolder) {
                    viewHolder.lblProductSku
                } else super.onBind(viewHolder)
            }

            override fun onClick(
                view: View,
                position: Int,
                fastAdapter: FastAdapter<PackingSelectedItem>,
                item: PackingSelectedItem
            ) {
                if (view.id == R.id.lblProductSku) {
                    (view as TextView).isSelected = true
                }
            }
        })
        viewBind.recyclerView.adapter = adapter
        viewBind.barcodeScannerView.setGS1Identifier("01")
        // In scan-each-product mode the input is refocused after each scan so the next code can be
        // scanned straight away; in search mode focus is left where it is.
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.searchProductBarcode(it)
            if (viewModel.scanEachProductToAcceptEnabled) {
                viewBind.barcodeScannerView.requestFocusInput()
            }
        }
        viewBind.barcodeScannerView.setNumericKeyboard()
        viewBind.buttonAccept.setOnClickListener {
            viewModel.acceptPackingTask()
        }
        // The button was disabled in setUp and becomes usable only once the async setup has run.
        viewBind.buttonProductMissing.isEnabled = true
        viewBind.buttonProductMissing.setOnClickListener {
            onBtnProductMissing()
        }
    }

    override fun setUp() {
        handleBackButton {
            navigateUp()
        }
        viewBind.barcodeScannerTitle.text =
            getString(if (viewModel.scanEachProductToAcceptEnabled) R.string.scan_product else R.string.search_product)
        // Both buttons start disabled; from here on, accept follows buttonAcceptEnabled and the
        // missing-product button is enabled in setUpAsync.
        viewBind.buttonAccept.isEnabled = false
        viewBind.buttonProductMissing.isEnabled = false
    }

    private fun setupNote(fulfillmentOrder: FulfillmentOrder) {
        // The dialog gets a fulfillment number only in split mode; otherwise it receives null.
        val fulfillmentNumber = if (viewModel.splitOrdersIntoFulfillmentsEnabled) {
            fulfillmentOrder.fulfilmentOrderSequenceNumber
        } else {
            null
        }
        // The local function captures this fulfillmentOrder, and every emission registers a new
        // listener, so a toolbar tap always shows the latest order.
        fun openInfoDialog(view: View) {
            SalesOrderInfoDialog.openDialog(
                requireContext(),
                fulfillmentOrder.orderNum,
                CommonUtils.formatDisplayDateFromString(fulfillmentOrder.deliveryDate),
                fulfillmentOrder.criterium,
                fulfillmentOrder.shippingMethod?.name,
                fulfillmentOrder.shipTo?.name,
                fulfillmentOrder.shipTo?.address?.street,
                fulfillmentOrder.shipTo?.address?.houseNumber,
                fulfillmentOrder.shipTo?.address?.zip,
                fulfillmentOrder.shipTo?.address?.city,
                fulfillmentOrder.shipTo?.address?.country,
                fulfillmentNumber,
            )
        }
        setOnToolbarClickListener(::openInfoDialog)
        viewBind.salesOrderNote.setNote(fulfillmentOrder.notes)
    }

    private fun openConfirmLotOrSerialFragment(packingItem: PackingItem) {
        findSafeNavController().navigate(
            PackingSelectedFragmentDirections.actionPackingSelectedFragmentToConfirmLotOrSerialFragment(
                packingItem
            )
        )
    }

    private fun setupItems(packingItemToSelectedList: List<Pair<PackingItem, Boolean>>) {
        adapter.setNewList(
            packingItemToSelectedList.map {
                // A null packedQuantity is shown as 0.
                it.first.run {
                    PackingSelectedItem(
                        id,
                        product.name,
                        product.sku,
                        product.units_per_sales_package,
                        product.sales_measure_units,
                        requestedQuantity,
                        !product.isTypeNone,
                        packedQuantity ?: 0,
                        viewModel.scanEachProductToAcceptEnabled,
                        product.articleNumber
                    )
                }
            }
        )
        // Only IDs paired with true are selected; for example [(A,true),(B,false),(C,true)]
        // selects the rows for A and C.
        selectRecyclerItems(packingItemToSelectedList.filter { it.second }.map { it.first.id })
    }

    private fun selectRecyclerItems(packingItemIs: List<Int>) {
        // Everything is cleared first so that rows unchecked since the last emission lose their
        // selection.
        adapter.getSelectExtension().deselect()
        adapter.adapterItems.forEach { item ->
            packingItemIs.contains((item as PackingSelectedItem).entityId)
                .takeIf { it }
                ?.also {
                    adapter.getSelectExtension()
                        .select(adapter.getPosition(item))
                }
        }
        // Focus goes back to the scanner input after every list refresh, ready for the next scan.
        viewBind.barcodeScannerView.requestFocusInput()
    }

    private fun onBtnProductMissing() {
        // fulfillmentOrder must already hold a value; a null value makes the !! throw.
        findSafeNavController().navigate(
            PackingSelectedFragmentDirections.actionPackingSelectedFragmentToPackingProductMissingGraph(
                viewModel.packing.id,
                viewModel.fulfillmentOrder.value!!,
            )
        )
    }

    private fun buttonAcceptEnabled(enabled: Boolean) {
        viewBind.buttonAccept.isEnabled = enabled
    }

    private fun onPackingAccepted() {
        // Reload the home packing tasks if its graph is still on the back stack
        (
            try {
                // Looking up the home graph's view model throws when that graph is not on the back
                // stack; the exception becomes null, so the reload is skipped but navigateUp still
                // runs.
                hiltNavGraphViewModels<HomePackingFragmentViewModel>(R.id.homePackingNavGraph).value
            } catch (e: Exception) {
                null
            }
            ).also {
            it?.loadTasks(null)
        }
        this.navigateUp()
    }
}
