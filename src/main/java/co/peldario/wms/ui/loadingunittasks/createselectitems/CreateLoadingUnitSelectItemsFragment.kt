/*
 * Shows the loading units and loose products that can be put inside a loading unit being created,
 * backed by a view model scoped to the select-items navigation graph. onCreateView inflates the
 * binding and subscribes to the view model's data, quantity-dialog and done streams. setUp
 * attaches the adapters and wires the two barcode scanners and the finish button. Each data
 * emission rebuilds both lists, hides empty sections and re-evaluates the finish button. Finishing
 * passes the confirmed data to the parent create-loading-unit view model and then navigates up.
 */
package co.peldario.wms.ui.loadingunittasks.createselectitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentCreateLoadingUnitSelectItemsBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.loadingunittasks.create.CreateLoadingUnitFragmentViewModel
import co.peldario.wms.ui.loadingunittasks.itemize.CreateLoadingUnitSelectItemsLooseItem
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that shows the user the possible items to put inside the loading unit that he's creating
 */

@AndroidEntryPoint(BaseViewModelFragment::class)
class CreateLoadingUnitSelectItemsFragment :
    Hilt_CreateLoadingUnitSelectItemsFragment<CreateLoadingUnitSelectItemsFragmentViewModel, FragmentCreateLoadingUnitSelectItemsBinding>() {

    /**
     * Each list pairs an ItemAdapter, whose contents onCurrentLevelData replaces, with a
     * FastAdapter that setUp attaches to the matching RecyclerView.
     */
    private var loadingUnitsItemAdapter = ItemAdapter.items<CreateLoadingUnitSelectItemsItem>()
    private val loadingUnitsAdapter = FastAdapter.with(loadingUnitsItemAdapter)

    private var productsItemAdapter = ItemAdapter.items<CreateLoadingUnitSelectItemsLooseItem>()
    private val productsAdapter = FastAdapter.with(productsItemAdapter)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set before the view model block so that viewBind is ready for anything
        // that touches the views, including setUp.
        setupViewBinding(FragmentCreateLoadingUnitSelectItemsBinding.inflate(inflater, container, false))

        // Reuses the current view model or obtains it from the select items nav graph
        withViewModel<CreateLoadingUnitSelectItemsFragmentViewModel>(R.id.create_loading_unit_select_items_nav_graph) {
            observe(onData) {
                // onData carries a pair: the first element is the loading units and the second is
                // the loose products.
                onCurrentLevelData(it.first, it.second)
            }
            observeEvent(openProductQuantityDialog) {
                onOpenProductQuantityDialog(it)
            }
            observeEvent(onDone) {
                onDone(it)
            }
        }

        return viewBind.root
    }

    override fun setUp() {
        handleBackButton { navigateUp() }
        setupToolbar(R.string.loading_unit_tasks_create)
        viewBind.headerTitle.text = getString(
            R.string.put_inside_elements, viewModel.loadingUnitToCreateBarcode
        )

        viewBind.loadingUnitsRecyclerView.adapter = loadingUnitsAdapter
        viewBind.looseItemsRecyclerView.adapter = productsAdapter

        viewBind.selectLoadingUnitBarcodeScannerView.showBtnLoadingUnitScanner(true)
        viewBind.selectLoadingUnitBarcodeScannerView.setBarcodeScannedListener(this) {
            // Scans that arrive before the view model's asynchronous load is done are dropped, not
            // queued, so the user has to scan again.
            if (!viewModel.isAsyncLoadDone) {
                return@setBarcodeScannedListener
            }

            viewModel.onLoadingUnitScanned(it)
        }

        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            if (!viewModel.isAsyncLoadDone) {
                return@setBarcodeScannedListener
            }
            viewModel.onProductScanned(it)
        }

        viewBind.btnFinish.setOnClickListener {
            viewModel.onFinish()
        }
        // The button starts hidden, and onCurrentLevelData shows it only when canFinish returns
        // true.
        viewBind.btnFinish.isGone = true
    }

    private fun onCurrentLevelData(
        createLoadingUnitSelectItemsItemDataLst: List<CreateLoadingUnitSelectItemsItemData>,
        loadingUnitLooseProductQuantityList: List<LoadingUnitLooseProductQuantity>
    ) {
        // The whole list is rebuilt from the data on every emission, so the checked state is taken
        // from the view model's data rather than kept in the old items.
        loadingUnitsItemAdapter.setNewList(
            createLoadingUnitSelectItemsItemDataLst
                .map {
                    CreateLoadingUnitSelectItemsItem(
                        context = requireContext(),
                        loadingUnitId = it.loadingUnitCode,
                        loadingUnitTypeLabel = it.loadingUnitType,
                        isChecked = it.checked,
                        loadingUnitProductQuantityList = it.loadingUnitProductQuantityList
                    )
                }, false
        )
        // An empty list hides its whole section. For example, no loading units and two loose
        // products shows only the loose-items layout.
        viewBind.loadingUnitItemsLayout.isVisible = createLoadingUnitSelectItemsItemDataLst.isNotEmpty()

        productsItemAdapter.setNewList(loadingUnitLooseProductQuantityList.map { 
            CreateLoadingUnitSelectItemsLooseItem(
                context = requireContext(),
                productId = it.productId,
                productName = it.productName,
                productSku = it.productSku,
                quantity = it.quantity,
                checked = it.checked
            )
        }, false)
        viewBind.looseItemsLayout.isVisible = loadingUnitLooseProductQuantityList.isNotEmpty()

        // This is checked again on every emission, so the button follows each change in selection.
        viewBind.btnFinish.isGone = !viewModel.canFinish()
    }

    private fun onOpenProductQuantityDialog(
        openProductQuantityData: OpenProductQuantityData
    ) {
        // invokedFrom sends the caller enum's ordinal, so reordering
        // SelectProductQuantityFragmentCaller constants changes the value the quantity selector
        // receives.
        findSafeNavController().navigate(
            CreateLoadingUnitSelectItemsFragmentDirections.actionCreateLoadingUnitSelectItemsFragment2ToSelectProductQuantityGraph(
                invokedFrom = SelectProductQuantityFragment.SelectProductQuantityFragmentCaller.CREATE_LOADING_UNIT_TASK.ordinal,
                product = openProductQuantityData.product,
                location = openProductQuantityData.location,
                requestedQuantity = openProductQuantityData.requestedQuantity
            )
        )
    }

    private fun onDone(confirmedLoadingUnitsData: ConfirmedLoadingUnitsData) {
        // The result goes to the view model of the enclosing create-loading-unit graph. If that
        // lookup returns null, the data is dropped, but navigateUp still runs.
        getGraphViewModel<CreateLoadingUnitFragmentViewModel>(
            co.peldario.wms.R.id.create_loading_unit_task_nav_graph
        )?.onItemsSelected(confirmedLoadingUnitsData)
        navigateUp()
    }
}
