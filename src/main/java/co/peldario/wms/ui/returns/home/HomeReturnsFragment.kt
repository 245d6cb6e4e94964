/*
 * Drives the returns home screen. Filter chips choose what a search looks at, and both the search
 * view and the hardware scanner feed viewModel.search. The orders list fills the adapter, and Show
 * orders appears only for more than one match. A single match arrives as an openOrder event and
 * navigates to that order's return graph. No match shows an error that quotes the searched text.
 * The view model is requested with the homeReturnsNavGraph id.
 */
package co.peldario.wms.ui.returns.home

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentHomeReturnsBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.returns.home.HomeReturnsFragmentViewModel.SearchFilter
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Returns home: a sales order is searched by its number, its client or a product (typed, or scanned
 * with the hardware scanner, whose keys the activity routes here); one match opens it, several are
 * listed and shown in detail with "Show orders".
 */
@AndroidEntryPoint
class HomeReturnsFragment : BaseViewModelFragment<HomeReturnsFragmentViewModel, FragmentHomeReturnsBinding>() {

    private val adapter = FastItemAdapter<HomeReturnsItem>()
    /**
     * Collects the scanner's characters between Enter presses. It persists across key events and
     * is cleared after each submit.
     */
    private val scanned = StringBuilder()
    /**
     * A getter, so the map is built from the current binding on every use and never holds views of
     * an earlier binding.
     */
    private val filterChips
        get() = mapOf(
            SearchFilter.ORDER to viewBind.orderFilterChip,
            SearchFilter.CUSTOMER to viewBind.customerFilterChip,
            SearchFilter.PRODUCT to viewBind.productFilterChip
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentHomeReturnsBinding.inflate(inflater, container, false))
        withViewModel<HomeReturnsFragmentViewModel>(R.id.homeReturnsNavGraph) {
            observe(orders) { orders ->
                adapter.setNewList(orders.map { HomeReturnsItem(it) })
                // Example: three orders show the button, while one or none hide it.
                viewBind.btnShowOrders.root.isVisible = orders.size > 1
            }
            observeEvent(openOrder) { this@HomeReturnsFragment.openOrder(it) }
            observeEvent(noOrder) { showError(getString(R.string.returns_no_sales_order, it)) }
        }
        return viewBind.root
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(R.string.drawer_returns)

        filterChips.forEach { (filter, chip) ->
            chip.isCheckable = true
            // Only one chip ends up checked: a click stores its filter in the view model and sets
            // every chip's checked state to match.
            chip.isChecked = filter == viewModel.filter
            chip.setOnClickListener {
                viewModel.filter = filter
                filterChips.forEach { (f, c) -> c.isChecked = f == filter }
            }
        }
        // The search takes no period.
        viewBind.dateSpinner.isVisible = false

        // A new reading replaces the last search.
        viewBind.btnStartReading.setOnClickListener {
            viewBind.searchView.setQuery("", false)
            viewBind.searchView.isIconified = false
            viewBind.searchView.requestFocus()
        }
        viewBind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                // The field lets go of the focus (and hides the keyboard), so the Enter key's up submits no second time.
                viewBind.searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String) = false
        })

        viewBind.recyclerView.setEmptyText(getString(R.string.returns_search_hint))
        viewBind.recyclerView.setAdapter(adapter)
        // A tapped row opens that order directly, as a single match would.
        adapter.onClickListener = { _, _, item, _ ->
            openOrder(item.salesOrder.id)
            true
        }

        viewBind.btnShowOrders.root.setText(R.string.returns_show_orders)
        // Also set from the current value, because the orders observer may not have delivered
        // anything when setUp runs. With no orders yet the count is 0 and the button stays hidden.
        viewBind.btnShowOrders.root.isVisible = (viewModel.orders.value?.size ?: 0) > 1
        viewBind.btnShowOrders.root.setOnClickListener {
            // search is the last answered search, not the text now typed, so the list opened
            // matches the results shown. Before any answer it is null and the click does nothing.
            viewModel.search?.let { (filter, search) ->
                findSafeNavController().navigate(
                    HomeReturnsFragmentDirections.actionHomeReturnsFragmentToFilteredOrdersFragment(filter, search)
                )
            }
        }
    }

    /** The scanner types the barcode key by key and ends it with Enter. */
    override fun registerBarcodeScanEvent(event: KeyEvent) {
        // Only key-down events count, so each scanner key is appended once.
        if (event.action != KeyEvent.ACTION_DOWN) return
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Example: keys 1, 2, 3 and then Enter search for "123". An Enter with nothing
            // collected passes empty text, which the view model drops after trimming.
            viewModel.search(scanned.toString())
            scanned.clear()
        } else if (event.unicodeChar != 0) {
            // Keys that produce no character give a unicodeChar of 0 and are skipped.
            scanned.append(event.unicodeChar.toChar())
        }
    }

    private fun openOrder(salesOrderId: Int) {
        findSafeNavController().navigate(
            HomeReturnsFragmentDirections.actionHomeReturnsFragmentToReturnSelectedOrderNavGraph(salesOrderId)
        )
    }
}
