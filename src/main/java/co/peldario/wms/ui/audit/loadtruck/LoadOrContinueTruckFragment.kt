/*
 * Entry screen of truck loading: one button starts a new truck, and the other lists the trucks
 * still being loaded and opens the chosen one's box screen with its order id. The continue button
 * is disabled in setUp and is enabled only when the view model's openOrders arrive non-empty. Its
 * click reads that same cached list.
 */
package co.peldario.wms.ui.audit.loadtruck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.peldario.wms.R
import co.peldario.wms.data.network.model.shipping.LoadedShippingBoxOrder
import co.peldario.wms.databinding.FragmentLoadOrContinueTruckBinding
import co.peldario.wms.ui.audit.loadtruck.addboxes.AddBoxesFragment
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observe
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

/** Load truck: start loading a new truck, or continue one still being loaded. */
@AndroidEntryPoint
class LoadOrContinueTruckFragment : BaseViewModelFragment<LoadOrContinueTruckFragmentViewModel, FragmentLoadOrContinueTruckBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentLoadOrContinueTruckBinding.inflate(inflater, container, false))
        withViewModel<LoadOrContinueTruckFragmentViewModel> {
            // An empty list keeps the button disabled, so the dialog is never shown with no
            // choices.
            observe(openOrders) { viewBind.continueLoadingTruck.isEnabled = it.isNotEmpty() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_load_truck)
        handleBackButton { navigateUp() }
        viewBind.continueLoadingTruck.isEnabled = false
        viewBind.loadTruck.setOnClickListener {
            findSafeNavController().navigate(R.id.action_loadOrContinueTruckFragment_to_addTruckFragment)
        }
        viewBind.continueLoadingTruck.setOnClickListener {
            // Nothing happens while the list is still null, that is, before the first answer.
            viewModel.openOrders.value?.let { showOpenOrders(it) }
        }
        // Read again each time the screen shows, so a truck finished meanwhile is gone.
        viewModel.loadOpenOrders()
    }

    private fun showOpenOrders(orders: List<LoadedShippingBoxOrder>) {
        MaterialDialog(requireContext()).show {
            title(R.string.label_continue_loading_truck)
            // Each row is formatted from the plate and the box count. The mapped list keeps the
            // order of orders, so the tapped index picks the matching order: index 2, the third
            // row, opens orders[2].
            listItems(items = orders.map { getString(R.string.truck_order_item, it.licencePlate, it.boxes.size) }) { _, index, _ ->
                findSafeNavController().navigate(
                    R.id.action_loadOrContinueTruckFragment_to_addBoxesFragment,
                    bundleOf(AddBoxesFragment.ORDER_ID to orders[index].id)
                )
            }
        }
    }
}
