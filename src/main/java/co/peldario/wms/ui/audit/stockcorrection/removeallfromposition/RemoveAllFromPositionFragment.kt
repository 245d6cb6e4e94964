/*
 * Runs the screen that empties a location, using the view model requested with the
 * remove_all_stock_from_position id. The view model's events open the location selector and report
 * completion, and its stock list fills the adapter. The action button switches role with the
 * location state: it first selects a location, then removes the stock. The reason selector child
 * fragment is shown only when reason codes are enabled.
 */
package co.peldario.wms.ui.audit.stockcorrection.removeallfromposition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.stock.Stock
import co.peldario.wms.databinding.FragmentRemoveAllFromPositionBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Stock correction, remove all from a location: scan the location (select location screen), see
 * what lies there, and after confirming remove all of it.
 */
@AndroidEntryPoint
class RemoveAllFromPositionFragment :
    BaseViewModelFragment<RemoveAllFromPositionFragmentViewModel, FragmentRemoveAllFromPositionBinding>() {

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentRemoveAllFromPositionBinding.inflate(inflater, container, false))
        withViewModel<RemoveAllFromPositionFragmentViewModel>(R.id.remove_all_stock_from_position) {
            // The view model sets this event in its init block, so the location selector opens
            // when the screen first shows.
            observeEvent(showSelectLocation) { if (it) openSelectLocation() }
            observe(stocks) { showStocks(it) }
            // done is set only after the removal call succeeds; the message is shown before the
            // screen is left.
            observeEvent(done) {
                if (it) {
                    showMessage(R.string.audit_location_emptied)
                    navigateUp()
                }
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.userName, R.string.label_remove_complete_stock)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.recyclerView.setEmptyText(getString(R.string.audit_location_empty))
        // The location labels are set only here, from the value at set-up time; showStocks is what
        // reacts to later stock loads.
        val location = viewModel.location
        viewBind.locationTitle.isVisible = location != null
        viewBind.location.isVisible = location != null
        viewBind.location.text = location?.code
        // Called with the current value so the button gets its text and listener even before any
        // stock list is loaded; a null list counts as empty.
        showStocks(viewModel.stocks.value)
        if (viewModel.reasonCodesEnabled) {
            viewBind.reasonSelectorFrameLayout.isVisible = true
            replaceChildFragment(
                ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.STOCK_CORRECTIONS_ADD_REMOVE),
                R.id.reasonSelectorFrameLayout
            )
        } else {
            viewBind.reasonSelectorFrameLayout.isVisible = false
        }
    }

    /** Before a location is chosen the button chooses one; then it removes what lies there. */
    private fun showStocks(stocks: List<Stock>?) {
        adapter.setNewList(stocks.orEmpty().mapIndexed { index, stock ->
            val name = stock.product?.name ?: stock.productId.toString()
            // Rows with a batch number show it in brackets, e.g. name "Bolt" and batch "L7" give
            // "Bolt (L7)"; the quantity goes in the second text.
            SimpleFastAdapterItemData(index, stock.batch?.number?.let { "$name ($it)" } ?: name, stock.quantity.toString())
        }.map { SimpleFastAdapterItem(it) })
        if (viewModel.location == null) {
            viewBind.actionButton.text = getString(R.string.select_location)
            viewBind.actionButton.isEnabled = true
            viewBind.actionButton.setOnClickListener { openSelectLocation() }
        } else {
            viewBind.actionButton.text = getString(R.string.label_remove_complete_stock)
            // With a location chosen but no stock, or with the list not loaded yet, the remove
            // button stays disabled.
            viewBind.actionButton.isEnabled = !stocks.isNullOrEmpty()
            viewBind.actionButton.setOnClickListener { confirmRemoveAll() }
        }
    }

    private fun confirmRemoveAll() {
        MaterialDialog(requireContext()).show {
            title(R.string.confirm)
            message(text = getString(R.string.audit_remove_all_confirm, viewModel.location?.code))
            positiveButton(android.R.string.ok) { viewModel.removeAll() }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * The caller value tells the shared select location screen which flow opened it; the key must
     * match that screen's argument name.
     */
    private fun openSelectLocation() = findSafeNavController().navigate(
        R.id.action_removeAllFromPositionFragment_to_selectLocationFragment,
        bundleOf("selectLocationCaller" to SelectLocationFragmentViewModel.SelectLocationCaller.REMOVE_ALL_STOCK_FROM_POSITION)
    )
}
