/*
 * Search tab of the incoming home screen. An order-number scanner, a product-barcode scanner and a
 * text search all forward to the view model, which answers through LiveData. Each list of results
 * replaces the adapter contents and the found count. A single match or a tapped row opens the
 * order, and an empty result shows an error naming the searched text. When an order is opened, the
 * order itself decides between the return-by-box flow and the order-detail flow.
 */
package co.peldario.wms.ui.incoming.searchorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.databinding.FragmentSearchOrderBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.calendar.incomingdaydetailfragments.IncomingDayDetailItem
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragmentDirections
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragment
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** The incoming home's search tab: an order number (scanned or typed) or a product barcode finds orders. */
@AndroidEntryPoint
class SearchOrderFragment : BaseViewModelFragment<SearchOrderFragmentViewModel, FragmentSearchOrderBinding>() {

    private val adapter = FastItemAdapter<IncomingDayDetailItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSearchOrderBinding.inflate(inflater, container, false))
        withViewModel<SearchOrderFragmentViewModel> {
            observe(orders) { orders ->
                viewBind.swipeRefreshLayout.isRefreshing = false
                // The list also updates when openOrder fires for a single match, so on returning
                // the user sees that one order listed.
                viewBind.lblSummary.text = getString(R.string.incoming_orders_found, orders.size)
                adapter.setNewList(orders.map { IncomingDayDetailItem(it) })
            }
            // Fired by the view model only when exactly one order matched.
            observeEvent(openOrder) { openOrder(it) }
            // The event carries the trimmed text that found nothing, and it is placed into the
            // message.
            observeEvent(noOrder) { viewModel.showError(getString(R.string.incoming_no_order_found, it)) }
        }
        return viewBind.root
    }

    override fun setUp() {
        // Order-number scans take the same path as a submitted query.
        viewBind.orderNumberBarcodeScannerView.setBarcodeScannedListener(this) { viewModel.searchByOrderNumber(it) }
        viewBind.productBarcodeScannerView.setHint(getString(R.string.search_product_barcode))
        viewBind.productBarcodeScannerView.setBarcodeScannedListener(this) { viewModel.searchByProduct(it) }
        viewBind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Only submitting searches. Typing alone never does, since onQueryTextChange
                // returns false without calling the view model.
                viewModel.searchByOrderNumber(query)
                // true tells the SearchView the submit was handled.
                return true
            }

            override fun onQueryTextChange(newText: String) = false
        })
        // Kept off so the swipe gesture never starts a refresh; the list changes only through new
        // searches.
        viewBind.swipeRefreshLayout.isEnabled = false
        viewBind.recyclerView.setAdapter(adapter)
        adapter.onClickListener = { _, _, item, _ ->
            openOrder(item.order)
            true
        }
    }

    /** A return of a sales order is received by its boxes, any other order by its lines. */
    private fun openOrder(order: Order) {
        // A return order without salesOrderReduced goes to order detail, the same as any other
        // order.
        findSafeNavController().navigate(
            if (order.isReturnOrderType && order.salesOrderReduced != null)
                HomeIncomingFragmentDirections.actionHomeIncomingFragmentToIncomingReturnByBoxNavGraph(
                    ReturnByBoxFragment.ReturnByBoxFragmentCaller.SEARCH_ORDER, order
                )
            else HomeIncomingFragmentDirections.actionHomeIncomingFragmentToIncomingOrderDetailNavGraph(
                OrderDetailFragment.OrderDetailFragmentCaller.SEARCH_ORDER, order
            )
        )
    }
}
