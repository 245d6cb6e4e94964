/*
 * Lists the sales orders that a returns search matched, under a chip that names the filter and the
 * search text. Each emission of the view model's orders rebuilds the adapter's rows. For each
 * order, the view model's isSearched splits the products into those the search named and the rest.
 * Tapping a row navigates to that order's return graph, passing the sales order id.
 */
package co.peldario.wms.ui.returns.filteredordersoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentFilteredOrdersBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.returns.home.HomeReturnsFragmentViewModel.SearchFilter
import co.peldario.wms.utils.extensions.observe
import com.google.android.material.chip.Chip
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** The sales orders a returns search matched when there are several; tapping one opens its return. */
@AndroidEntryPoint
class FilteredOrdersFragment : BaseViewModelFragment<FilteredOrdersFragmentViewModel, FragmentFilteredOrdersBinding>() {

    private val adapter = FastItemAdapter<FilteredOrdersItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentFilteredOrdersBinding.inflate(inflater, container, false))
        withViewModel<FilteredOrdersFragmentViewModel> {
            observe(orders) { orders ->
                adapter.setNewList(orders.map { order ->
                    val (searched, others) = order.items.map { it.product }.distinctBy { it.id }.partition { isSearched(it) }
                    FilteredOrdersItem(order, searched.map { it.name }, others.map { it.name })
                })
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.sales_order_list)
        val label = when (viewModel.filter) {
            SearchFilter.ORDER -> R.string.label_order_filter
            SearchFilter.CUSTOMER -> R.string.label_customer_filter
            SearchFilter.PRODUCT -> R.string.label_product_filter
        }
        // Cleared first so that running setUp again does not stack a second filter chip.
        viewBind.selectedFilterChipGroup.removeAllViews()
        viewBind.selectedFilterChipGroup.addView(Chip(requireContext()).apply {
            text = getString(R.string.returns_filter_chip, getString(label), viewModel.search)
        })
        viewBind.recyclerView.setAdapter(adapter)
        // The row's sales order id becomes the navigation argument. Returning true tells the
        // adapter the click was consumed.
        adapter.onClickListener = { _, _, item, _ ->
            findSafeNavController().navigate(
                FilteredOrdersFragmentDirections.actionFilteredOrdersFragmentToReturnSelectedOrderNavGraph(item.salesOrder.id)
            )
            true
        }
    }
}
