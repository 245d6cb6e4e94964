/*
 * List screen for loading unit tasks, with a view model tied to the homeLoadingUnitTasksNavGraph
 * id. The empty-aware recycler view's load-more callback drives paging, and pull-to-refresh
 * reloads with getTasks' defaults. A right swipe asks the view model to accept the task. The view
 * model answers with one-shot events that open the itemize, create or replenishment screens, or
 * that show dialogs about unavailable loading units, occupied action locations or missing
 * products. Tapping a row opens location selection for that task.
 */
package co.peldario.wms.ui.loadingunittasks

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentHomeLoadingUnitTasksBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.PeldarioEmptyRecyclerView
import co.peldario.wms.ui.main.MainActivity
import co.peldario.wms.ui.main.MainActivityViewModel
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import co.peldario.wms.utils.extensions.reloadItem
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.fastadapter.swipe_drag.SimpleSwipeDragCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

/**
 * The warehouse's loading unit tasks. Swiping a row right accepts (or continues) its task; tapping
 * a row sets the task's action location by scanning it.
 */
@AndroidEntryPoint
class HomeLoadingUnitTasksFragment :
    BaseViewModelFragment<HomeLoadingUnitTasksFragmentViewModel, FragmentHomeLoadingUnitTasksBinding>(),
    ItemTouchCallback,
    SimpleSwipeCallback.ItemSwipeCallback {

    private val adapter = FastItemAdapter<HomeLoadingUnitTasksItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentHomeLoadingUnitTasksBinding.inflate(inflater, container, false))
        withViewModel<HomeLoadingUnitTasksFragmentViewModel>(R.id.homeLoadingUnitTasksNavGraph) {
            observe(loadingUnitTasksDisplayData) { tasks ->
                adapter.setNewList(tasks.map { HomeLoadingUnitTasksItem(requireContext(), it) })
            }
            // The event's value is placed into the not-available message.
            observeEvent(itemizeLoadingUnitNotAvailable) { showDialog(getString(R.string.loading_unit_task_itemize_not_available, it)) }
            observeEvent(itemizeActionLocationNotEmpty) { onActionLocationNotEmpty(it) }
            // Only a true value switches the home screen.
            observeEvent(openReplenishmentHome) { if (it) onOpenReplenishmentHome() }
            // The triple holds the task id, the itemization level and the action location id, in
            // the order openItemize takes them.
            observeEvent(itemizeLoadingUnit) { openItemize(it.first, it.second, it.third) }
            observeEvent(createLoadingUnit) { openCreate(it) }
            observeEvent(createLoadingUnitMissingProductsError) {
                // first fills the message's first placeholder, and the items of second are joined
                // with commas, e.g. two items print as "x, y".
                showDialog(getString(R.string.loading_unit_task_missing_products, it.first, it.second.joinToString(", ")))
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.loading_units)
        viewBind.recyclerView.adapter = adapter
        viewBind.recyclerView.setEmptyText(getString(R.string.loading_unit_tasks_empty))
        viewBind.recyclerView.setPeldarioEmptyRecyclerViewListener(object : PeldarioEmptyRecyclerView.PeldarioEmptyRecyclerViewListener {
            // Offset and limit are chosen by the recycler view and passed to getTasks unchanged.
            override fun onLoadMore(offset: Int, limit: Int) {
                // An empty list asks again from the start.
                viewModel.getTasks(offset, limit)
            }
        })
        // Rows are identified by the task id in item.data.
        adapter.onClickListener = { _, _, item, _ ->
            openSelectActionLocation(item.data.id)
            true
        }
        val swipeDrawable = IconicsDrawable(requireActivity())
            .icon(MaterialDesignIconic.Icon.gmi_arrow_right)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))
        // Only ItemTouchHelper.RIGHT is enabled, so left swipes do nothing. This fragment serves
        // as both the drag callback and the swipe callback.
        val itemTouchCallback = SimpleSwipeDragCallback(
            this, this, swipeDrawable, ItemTouchHelper.RIGHT,
            ContextCompat.getColor(requireActivity(), R.color.lightPrimary)
        ).withBackgroundSwipeRight(ContextCompat.getColor(requireActivity(), R.color.lightPrimary))
            .withLeaveBehindSwipeRight(swipeDrawable)
        // Attached to the inner RecyclerView of the empty-aware view rather than to the wrapper.
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(viewBind.recyclerView.recyclerView)
        viewBind.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once instead of when the data arrives.
            viewBind.swipeRefreshLayout.isRefreshing = false
            // Called with no arguments, so getTasks' defaults decide where the reload starts.
            viewModel.getTasks()
        }
    }

    /**
     * Every drag move is refused, which leaves swiping as the only gesture.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean = false

    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {}

    /**
     * position indexes the adapter at swipe time and is read before the row is reloaded.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        adapter.getAdapterItem(position).let { viewModel.acceptTask(it.data.id) }
        // The row stays: it goes back into place.
        adapter.reloadItem(position, viewBind.recyclerView.recyclerView)
    }

    /**
     * Navigation events can arrive while another destination is on top. Each open method checks
     * this first, because navigating with an action that is not defined from the current
     * destination throws.
     */
    private fun isCurrent() = findNavController().currentDestination?.id == R.id.homeLoadingUnitTasksFragment

    private fun openSelectActionLocation(loadingUnitTaskId: Int) {
        if (!isCurrent()) return
        findSafeNavController().navigate(
            HomeLoadingUnitTasksFragmentDirections.actionHomeLoadingUnitTasksFragmentToSelectLocationFragment(
                SelectLocationFragmentViewModel.SelectLocationCaller.HOME_LOADING_UNIT_TASKS, loadingUnitTaskId
            )
        )
    }

    private fun openItemize(loadingUnitTaskId: Int, itemizationLevel: Int, actionLocationId: Int) {
        if (!isCurrent()) return
        findSafeNavController().navigate(
            HomeLoadingUnitTasksFragmentDirections.actionHomeLoadingUnitTasksFragmentToItemizeLoadingUnitFragment(
                loadingUnitTaskId, itemizationLevel, actionLocationId
            )
        )
    }

    private fun openCreate(loadingUnitTaskId: Int) {
        if (!isCurrent()) return
        findSafeNavController().navigate(
            HomeLoadingUnitTasksFragmentDirections.actionHomeLoadingUnitTasksFragmentToCreateLoadingUnitTaskNavGraph(loadingUnitTaskId)
        )
    }

    /** The loading unit can't be unpacked on a location holding stock: another one is chosen. */
    private fun onActionLocationNotEmpty(loadingUnitTaskId: Int) {
        // The positive button reopens location selection for the same task.
        MaterialDialog(requireActivity()).show {
            title(R.string.loading_units)
            message(R.string.loading_unit_task_action_location_not_empty)
            positiveButton(R.string.loading_unit_task_choose_action_location) { openSelectActionLocation(loadingUnitTaskId) }
            negativeButton(android.R.string.cancel)
        }
    }

    private fun onOpenReplenishmentHome() {
        // The view model is scoped to the activity, so the main activity's drawer switches to the
        // replenishment home, identified by that drawer item's ordinal.
        ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
            .switchHomeScreen(MainActivity.DrawerItem.HOME_REPLENISHMENT.ordinal)
    }

    private fun showDialog(message: String) {
        MaterialDialog(requireActivity()).show {
            title(R.string.loading_units)
            message(text = message)
            positiveButton(android.R.string.ok)
        }
    }
}
