package co.peldario.wms.ui.incoming.calendar.incomingdaydetailfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityIncomingDayDetailBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragmentDirections
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragment
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragment
import co.peldario.wms.utils.CommonUtils
import co.peldario.wms.utils.extensions.observe
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** The purchase orders of the day chosen in the calendar; an order opens its receipt. */
@AndroidEntryPoint
class IncomingDayDetailFragment : BaseViewModelFragment<IncomingDayDetailFragmentViewModel, ActivityIncomingDayDetailBinding>() {

    private val adapter = FastItemAdapter<IncomingDayDetailItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityIncomingDayDetailBinding.inflate(inflater, container, false))
        withViewModel<IncomingDayDetailFragmentViewModel> {
            observe(orders) { orders ->
                viewBind.swipeRefreshLayout.isRefreshing = false
                adapter.setNewList(orders.map { IncomingDayDetailItem(it) })
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.incoming_day_detail_activity_title)
        viewBind.selectedDate.text = CommonUtils.formatDate(viewModel.selectedDate)
        viewBind.recyclerView.setEmptyText(getString(R.string.incoming_no_orders))
        viewBind.recyclerView.setAdapter(adapter)
        viewBind.swipeRefreshLayout.setOnRefreshListener { viewModel.loadOrders() }
        adapter.onClickListener = { _, _, item, _ ->
            // The order graphs are siblings in the incoming home graph; their arguments are the home's.
            val order = item.order
            if (order.isReturnOrderType && order.salesOrderReduced != null) findSafeNavController().navigate(
                R.id.incoming_return_by_box_nav_graph,
                HomeIncomingFragmentDirections.actionHomeIncomingFragmentToIncomingReturnByBoxNavGraph(
                    ReturnByBoxFragment.ReturnByBoxFragmentCaller.INCOMING_DAY_DETAIL, order
                ).arguments
            ) else findSafeNavController().navigate(
                R.id.incoming_order_detail_nav_graph,
                HomeIncomingFragmentDirections.actionHomeIncomingFragmentToIncomingOrderDetailNavGraph(
                    OrderDetailFragment.OrderDetailFragmentCaller.INCOMING_DAY_DETAIL, order
                ).arguments
            )
            true
        }
    }
}
