/*
 * Lets the user choose a packing location by scanning a barcode, shows the candidate locations in
 * a selectable list, and hands the chosen location back to the flow that opened the screen. The
 * view model supplies the list, the id to select and a finish event through LiveData. The fragment
 * observes these, keeps the list selection and the Ready button in step, and sends scans and the
 * Ready click back to the view model. On finish, the caller value held by the view model decides
 * which navigation-graph-scoped view model receives the location, and the fragment then navigates
 * up.
 */
package co.peldario.wms.ui.picking.selectpackinglocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.databinding.FragmentSelectPackingLocationBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel
import co.peldario.wms.ui.picking.packinglocationcartselectorfragment.PackingLocationCartSelectorFragmentViewModel
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel
import co.peldario.wms.ui.picking.quickpick.QuickPickFragmentViewModel
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverviewViewModel
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

@AndroidEntryPoint(BaseViewModelFragment::class)
class SelectPackingLocationFragment
    : Hilt_SelectPackingLocationFragment<SelectPackingLocationFragmentViewModel, FragmentSelectPackingLocationBinding>() {

    // Names the flow that opened this screen; finish branches on it to choose the receiving view
    // model and the callback to call.
    enum class SelectPackingLocationFragmentCaller {
        PICKING,
        CART_PICKING,
        CART_PICKING_PACKING_LOCATION_CART_SELECTOR,
        TURBO_LABEL_PACKING,
        TURBO_LABEL_BATCH_PACKING,
        TURBO_LABEL_BATCH_PACKING_SHIPPING_LOCATIONS,
        QUICK_PICK
    }

    // One adapter serves the fragment's whole lifetime; setUp attaches it, onLocationsResult fills
    // it and selectLocation changes its selection.
    private val adapter = FastItemAdapter<IItem<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSelectPackingLocationBinding.inflate(inflater, container, false))
        // If the base class already holds a view model, the code only subscribes to it. Otherwise
        // it obtains one from a ViewModelProvider scoped to this fragment and assigns it before
        // subscribing. Observers are bound to viewLifecycleOwner, so they stop with the view and
        // are registered again on the next onCreateView.
        if (isViewModelInitialized()) {
            viewModel.let { viewModel ->
                viewModel.onLocationsResult.observe(viewLifecycleOwner) { it?.let { onLocationsResult(it) } }
                viewModel.selectLocation.observe(viewLifecycleOwner) { selectLocation(it) }
                // The event's content is read through getContentIfNotHandled, and nothing happens
                // when that returns null; the pair's first value is the location and its second is
                // the early-finish flag.
                viewModel.finish.observe(viewLifecycleOwner) { it?.getContentIfNotHandled()?.let { finish(it.first, it.second) } }
            }
        } else {
            ViewModelProvider(this).get(SelectPackingLocationFragmentViewModel::class.java).let { viewModel ->
                if (viewModel is BaseViewModel<*>) {
                    this.viewModel = viewModel
                    viewModel.onLocationsResult.observe(viewLifecycleOwner) { it?.let { onLocationsResult(it) } }
                    viewModel.selectLocation.observe(viewLifecycleOwner) { selectLocation(it) }
                    viewModel.finish.observe(viewLifecycleOwner) { it?.getContentIfNotHandled()?.let { finish(it.first, it.second) } }
                } else {
                    throw UnknownFormatConversionException("View model not BaseViewModel")
                }
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(getString(R.string.location))

        // Setup sales order notes
        viewBind.salesOrderNote.setNote(viewModel.fulfillmentOrderNotes)

        // Setup barcode scanner
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            // A scan goes only to the view model; its outcome comes back later through the
            // selectLocation observer.
            viewModel.searchLocation(it)
        }

        // Setup continue button
        viewBind.btnReady.root.isEnabled = false
        viewBind.btnReady.root.setOnClickListener { viewModel.finish() }

        // Setup recycler view
        adapter.getSelectExtension().isSelectable = true
        viewBind.recyclerView.setAdapter(adapter)
    }

    private fun onLocationsResult(items: List<SimpleFastAdapterItem>) {
        // Replaces the whole list with the view model's result.
        adapter.setNewList(items)
    }

    private fun selectLocation(locationId: Int?) {
        // Clears the previous selection first, so a failed or null lookup leaves no row
        // highlighted.
        adapter.getSelectExtension().deselect()
        if (locationId != null) {
            // The cast expects every adapter item to be a SimpleFastAdapterItem, as
            // onLocationsResult supplies. For example, with ids 5, 9 and 12 in the list and
            // locationId 9, position 1 is selected and scrolled to; with locationId 7 nothing
            // matches and the scan error layout is shown.
            val item = adapter.adapterItems.firstOrNull { (it as SimpleFastAdapterItem).getEntityId() == locationId }
            if (item != null) {
                adapter.getSelectExtension().select(adapter.getPosition(item))
                viewBind.recyclerView.getRecyclerView().scrollToPosition(adapter.getPosition(item))
            } else {
                showScanErrorLayout()
            }
        } else {
            showScanErrorLayout()
        }
        viewBind.btnReady.root.isEnabled = locationId != null
        // Focus returns to the scanner input after each result so the next scan lands there.
        viewBind.barcodeScannerView.requestFocusInput()
    }


    // Each branch resolves the view model of one navigation graph with hiltNavGraphViewModels. If
    // resolving throws, the result is null and the callback is skipped, but navigateUp still runs.
    private fun finish(location: Location, fromFinishEarly: Boolean) {
        when (viewModel.packingLocationCaller) {
            SelectPackingLocationFragmentCaller.PICKING -> {
                (try {
                    // The by-delegate is lazy; reading graphViewModel on the next line is what
                    // resolves it, which keeps any failure inside the try.
                    val graphViewModel: PickingOrderFragmentViewModel by hiltNavGraphViewModels(R.id.picking_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                })?.onPackingLocationScanned(location, fromFinishEarly)
            }
            SelectPackingLocationFragmentCaller.CART_PICKING -> {
                (try {
                    val graphViewModel: CartPickingFragmentViewModel by hiltNavGraphViewModels(R.id.picking_cart_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                })?.onPackingLocationScanned(location, fromFinishEarly)
            }
            SelectPackingLocationFragmentCaller.CART_PICKING_PACKING_LOCATION_CART_SELECTOR -> {
                (try {
                    val graphViewModel: PackingLocationCartSelectorFragmentViewModel by hiltNavGraphViewModels(R.id.packing_location_cart_selector_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                })?.onPackingLocationScanned(location)
            }
            SelectPackingLocationFragmentCaller.TURBO_LABEL_PACKING -> {
                (try {
                    val graphViewModel: TurboLabelPickingFragmentViewModel by hiltNavGraphViewModels(R.id.turbo_label_picking_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                }).also {
                    // Unlike the other branches, this one chooses the callback by
                    // viewModel.fromFinishEarly rather than the fromFinishEarly parameter.
                    if (viewModel.fromFinishEarly)
                        it?.onFinishLocationSelectedFromEarlyFinish(location)
                    else
                        it?.onFinishLocationSelected(location)
                }
            }
            SelectPackingLocationFragmentCaller.TURBO_LABEL_BATCH_PACKING -> {
                (try {
                    // Both batch branches use the same graph and view model; they differ only in
                    // whether the location goes to onPackingLocationSelected or
                    // onShippingLocationSelected.
                    val graphViewModel: TurboLabelSalesOrderOverviewViewModel by hiltNavGraphViewModels(R.id.turbo_label_orders_overview_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                })?.onPackingLocationSelected(location)
            }
            SelectPackingLocationFragmentCaller.TURBO_LABEL_BATCH_PACKING_SHIPPING_LOCATIONS ->{
                (try {
                    val graphViewModel: TurboLabelSalesOrderOverviewViewModel by hiltNavGraphViewModels(R.id.turbo_label_orders_overview_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                })?.onShippingLocationSelected(location)
            }
            SelectPackingLocationFragmentCaller.QUICK_PICK -> {
                (try {
                    val graphViewModel: QuickPickFragmentViewModel by hiltNavGraphViewModels(R.id.quick_picking_nav_graph)
                    graphViewModel
                } catch (e: Exception) {
                    null
                })?.onPackingLocationScanned(location)
            }
        }
        // Runs after every branch, whether or not a receiver was resolved, so the screen closes
        // once a finish event arrives.
        navigateUp()
    }
}
