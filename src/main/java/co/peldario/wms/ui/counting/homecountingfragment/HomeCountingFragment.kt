/*
 * Lists counting tasks held by HomeCountingFragmentViewModel, which is scoped to
 * homeCountingNavGraph so the list and its filters belong to the graph rather than this view. The
 * first load, paging and pull-to-refresh all go through searchCountingTasks with different offsets
 * and filters. A tap asks the view model to accept the task, and only when openCountingTask fires
 * does the fragment navigate into the counting graph. The search menu item leads to the
 * product-or-location search screen.
 */
package co.peldario.wms.ui.counting.homecountingfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentHomeCountingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** The counting tasks of the warehouse: paged, searched by location or product; a tap accepts and opens one. */
@AndroidEntryPoint
class HomeCountingFragment : BaseViewModelFragment<HomeCountingFragmentViewModel, FragmentHomeCountingBinding>() {

    /**
     * Holds HomeCountingItem wrappers that are rebuilt from scratch on every post of
     * countingTasks.
     */
    private val adapter = FastItemAdapter<HomeCountingItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentHomeCountingBinding.inflate(inflater, container, false))
        withViewModel<HomeCountingFragmentViewModel>(R.id.homeCountingNavGraph) {
            // Each post replaces the whole adapter list; appended pages arrive as the full list
            // the view model has already merged.
            observe(countingTasks) { tasks -> adapter.setNewList(tasks.map { HomeCountingItem(it) }) }
            // Navigates with the accepted task's id and openFirstTimeIn set to true, the only
            // value this screen sends.
            observeEvent(openCountingTask) { countingTaskId ->
                findSafeNavController().navigate(
                    R.id.action_homeCountingFragment_to_countingNavGraph,
                    bundleOf("countingTaskId" to countingTaskId, "openFirstTimeIn" to true)
                )
            }
        }
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner at RESUMED, so the search item is shown only while this
        // fragment is resumed and is removed with its view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_home_counting, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.search -> {
                    // onlyLocation false lets the search offer products as well as locations.
                    findSafeNavController().navigate(
                        R.id.action_homeCountingFragment_to_searchProductOrLocationFragmentNew,
                        bundleOf(
                            "searchProductOrLocationFragmentNewCaller" to
                                SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.HOME_COUNTING,
                            "onlyLocation" to false
                        )
                    )
                    // true marks the item as handled; any other id returns false so other menu
                    // providers can take it.
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.counting)
        viewBind.recyclerView.adapter = adapter
        // A tap does not navigate by itself: the server must accept the task first, and navigation
        // follows from openCountingTask.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.acceptCountingTask(item.countingTask)
            true
        }
        // Each later page reads the filters the view model holds at that moment, so pages stay
        // within the last search.
        viewBind.recyclerView.setPeldarioEmptyRecyclerViewListener { offset, limit ->
            viewModel.searchCountingTasks(offset, limit, viewModel.filterLocation, viewModel.filterProduct)
        }
        // A pull-to-refresh drops the search and loads the whole list again.
        viewBind.swipeRefreshLayout.setOnRefreshListener {
            viewBind.swipeRefreshLayout.isRefreshing = false
            // recyclerPageOffset is passed as the limit, so one page of 15 is loaded; the spinner
            // is cleared at once rather than when the load ends.
            viewModel.searchCountingTasks(0, viewModel.recyclerPageOffset, null, null)
        }
        // Every setUp loads the first page again with the filters still held, replacing any pages
        // already shown.
        viewModel.reloadCountingTasks()
    }
}
