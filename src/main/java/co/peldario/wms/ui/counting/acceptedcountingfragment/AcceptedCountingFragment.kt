/*
 * Shows an accepted counting task through a view model taken with the counting nav graph id.
 * onCreateView subscribes to its state and events, setUp wires the list, swipe, add and finish
 * buttons to it, and setUpAsync finishes the set-up once the task is loaded. The view model
 * decides what the list holds and where to go. The fragment turns its events into adapter updates,
 * scrolling and navigation, and sends taps, swipes and Finish back to it.
 */
package co.peldario.wms.ui.counting.acceptedcountingfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.ActivityAcceptedCountingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.utils.ProductTypeEnum
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

/**
 * An accepted counting task: what is counted so far, per product (location task) or for its one
 * product. A tap opens the add-quantity screen of the product's tracking type, a left swipe deletes
 * the row's counted items, the button adds a product or turbo-scans (location task) or asks for the
 * location (product task), Finish ends the count.
 */
@AndroidEntryPoint
class AcceptedCountingFragment :
    BaseViewModelFragment<AcceptedCountingFragmentViewModel, ActivityAcceptedCountingBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback {

    /**
     * Holds the rows; each listItems event replaces all of them.
     */
    private val adapter = FastItemAdapter<AcceptedCountingItem>()

    /** The add step opens by itself only on the first entry, not each time the task is read again. */
    private var addOpenedOnFirstTimeIn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityAcceptedCountingBinding.inflate(inflater, container, false))
        // Observers use viewLifecycleOwner, so they end with the view and are set again when it is
        // recreated.
        withViewModel<AcceptedCountingFragmentViewModel>(R.id.countingNavGraph) {
            setupToolbar.observe(viewLifecycleOwner) {
                // The title shows the task id, and the subtitle its location code, which may be
                // null.
                setupToolbar("${getString(R.string.label_task)} ${countingTask.id}", countingTask.location?.code)
            }
            observeEvent(listItems) { adapter.setNewList(it) }
            // The row with that entityId, if listed, is scrolled into view; otherwise indexOfFirst
            // gives -1 and nothing scrolls.
            observeEvent(selectItem) { entityId ->
                adapter.adapterItems.indexOfFirst { it.entityId == entityId }
                    .takeIf { it >= 0 }?.let { viewBind.recyclerView.recyclerView.scrollToPosition(it) }
            }
            // The event carries the tracking type and a product/location pair.
            observeEvent(openAddProductActivity) { (type, productLocation) ->
                openAddQuantity(type, productLocation.first, productLocation.second)
            }
            // The flag is set on the first event whatever onAdd did, so later events in this
            // fragment never open the add step.
            observeEvent(openOnFirstTimeIn) {
                if (!addOpenedOnFirstTimeIn) onAdd()
                addOpenedOnFirstTimeIn = true
            }
            observeEvent(taskFinished) {
                showMessage(R.string.counting_task_finished)
                popUpTo(R.id.homeCountingFragment, false)
            }
            // Only hides: a false value leaves the label as it is.
            hideFabText.observe(viewLifecycleOwner) { hide -> if (hide) viewBind.addBatchFab.label.setLabelText(null) }
        }
        return viewBind.root
    }

    override fun setUp() {
        viewBind.recyclerView.adapter = adapter
        // Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onItemSelected(item.entityId)
            true
        }
        val deleteIcon = IconicsDrawable(requireContext())
            .icon(MaterialDesignIconic.Icon.gmi_delete)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))
        // Left swipes only; a finished swipe calls itemSwiped.
        ItemTouchHelper(
            SimpleSwipeCallback(this, deleteIcon, ItemTouchHelper.LEFT, ContextCompat.getColor(requireContext(), R.color.lightPrimary))
        ).attachToRecyclerView(viewBind.recyclerView.recyclerView)
        viewBind.recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only scrolling down hides the label; scrolling up does not bring it back.
                if (dy > 0) viewModel.hideAddLoadingUnitFabText()
            }
        })
        viewBind.addBatchFab.setOnClickListener { onAdd() }
        // Finishing is left to the view model; the fragment reacts to its taskFinished event.
        viewBind.btnFinish.root.setOnClickListener { viewModel.finish() }
        // Back from an add-quantity screen: the task is read again, as those screens changed it.
        if (viewModel.isAsyncLoadDone) viewModel.getCountingTask(viewModel.countingTask.id)
    }

    /** Runs once the task is loaded: the add button's label and the task's reasons. */
    override fun setUpAsync() {
        // The label is left empty while hideFabText holds true.
        viewBind.addBatchFab.label.setLabelText(if (viewModel.hideFabText.value == true) null else addLabel())
        // A missing reasons setting or a null flag both count as off.
        val reasonPerTask = viewModel.interactor.sessionHelper.getSetting("counting_tasks_reasons")
            .reasonsSettings?.reasonPerTaskEnabled == true
        // The reason selector shows, and is added, only when both reasonCodesEnabled and the
        // per-task setting are on.
        viewBind.reasonSelectorFrameLayout.isVisible = viewModel.reasonCodesEnabled && reasonPerTask
        if (viewModel.reasonCodesEnabled && reasonPerTask) {
            replaceChildFragment(
                ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.COUNTING_ADD_LOT),
                R.id.reasonSelectorFrameLayout
            )
        }
    }

    /**
     * Any type other than "location" is handled as a product task.
     */
    private fun isLocationTask() = viewModel.countingTaskType == "location"

    /**
     * The label names what onAdd will do for this task type.
     */
    private fun addLabel() = getString(if (isLocationTask()) R.string.add_product else R.string.select_location)

    /** A location task adds a product (searched) or turbo-scans; a product task first checks the location. */
    private fun onAdd() {
        // Before the task is loaded its type and location are unknown, so the tap does nothing.
        if (!viewModel.isAsyncLoadDone) return
        if (!isLocationTask()) {
            findSafeNavController().navigate(
                R.id.action_acceptedCountingFragment_to_selectLocationFragment,
                // The task's location is the one expected: another scanned code is refused there.
                bundleOf(
                    "selectLocationCaller" to SelectLocationFragmentViewModel.SelectLocationCaller.COUNTING,
                    "location" to viewModel.getLocation()
                )
            )
            return
        }
        MaterialDialog(requireContext()).show {
            title(R.string.counting)
            // Index 0 searches for a product; any other index opens turbo scan.
            listItems(items = listOf(getString(R.string.add_product), getString(R.string.counting_turbo_scan))) { _, index, _ ->
                if (index == 0) searchProduct() else openTurboScan()
            }
        }
    }

    private fun searchProduct() {
        // Navigates by destination id rather than by an action of this fragment.
        findSafeNavController().navigate(
            R.id.searchProductOrLocationFragmentNew,
            bundleOf(
                "searchProductOrLocationFragmentNewCaller" to
                    SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.COUNTING_ADD_PRODUCT,
                "onlyLocation" to false
            )
        )
    }

    private fun openTurboScan() {
        findSafeNavController().navigate(
            R.id.action_acceptedCountingFragment_to_countingTurboScanFragment,
            bundleOf("location" to viewModel.getLocation(), "countingTaskId" to viewModel.countingTask.id)
        )
    }

    private fun openAddQuantity(type: ProductTypeEnum, product: Product, location: Location) {
        // Every tracking type gets the same arguments.
        val args = bundleOf("product" to product, "location" to location, "countingTaskId" to viewModel.countingTask.id)
        findSafeNavController().navigate(
            when (type) {
                ProductTypeEnum.LOT_TYPE -> R.id.action_acceptedCountingFragment_to_counting_add_batches_nav_graph
                ProductTypeEnum.SERIAL_TYPE -> R.id.action_acceptedCountingFragment_to_addProductSerialFragment
                ProductTypeEnum.NONE_TYPE -> R.id.action_acceptedCountingFragment_to_addProductNoneFragment
            },
            args
        )
    }

    override fun itemSwiped(position: Int, direction: Int) {
        // The swiped position is read from the adapter's current rows, and only that row's
        // entityId goes to the view model.
        viewModel.deleteCountingItem(adapter.getAdapterItem(position).entityId)
    }
}
