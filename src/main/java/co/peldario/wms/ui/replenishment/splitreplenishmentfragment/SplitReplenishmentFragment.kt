/*
 * Shows a replenishment order that is not yet accepted and lets the user accept it. The view
 * model's order fills the title and the list. The accepted event passes the returned order to the
 * HomeReplenishmentFragmentViewModel scoped to homeReplenishmentNavGraph, then navigates up.
 */
package co.peldario.wms.ui.replenishment.splitreplenishmentfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivitySplitReplenishmentBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * A replenishment order opened from the list (swiped): its items, and Ready to accept it, which
 * goes on to picking its items (the list opens the source location screen).
 */
@AndroidEntryPoint
class SplitReplenishmentFragment : BaseViewModelFragment<SplitReplenishmentFragmentViewModel, ActivitySplitReplenishmentBinding>() {
    private val adapter = FastItemAdapter<SplitReplenishmentItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivitySplitReplenishmentBinding.inflate(inflater, container, false))
        withViewModel<SplitReplenishmentFragmentViewModel> {
            observe(replenishmentOrder) {
                viewBind.titleLabel.text = getString(R.string.replenishment_order_title, it.sequenceNumber)
                // The list is replaced whole on every order update, one row per order item.
                adapter.setNewList(it.replenishmentItems.map(::SplitReplenishmentItem))
            }
            observeEvent(accepted) {
                // getGraphViewModel may return null; then the accepted order is not handed over,
                // yet the screen still navigates up.
                getGraphViewModel<HomeReplenishmentFragmentViewModel>(R.id.homeReplenishmentNavGraph)?.onReplenishmentOrderAccepted(it)
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.replinishment)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.adapter = adapter
        viewBind.btnReady.root.setText(R.string.replenishment_accept)
        // Accepting is a server call, and the screen leaves only once accepted fires.
        viewBind.btnReady.root.setOnClickListener { viewModel.accept() }
    }
}
