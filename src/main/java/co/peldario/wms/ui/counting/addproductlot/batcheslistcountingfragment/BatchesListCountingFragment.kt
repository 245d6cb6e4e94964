/*
 * Shows the view model's list of lot and reason pairs, and turns taps, left swipes, the add button
 * and Ready into calls on that view model, which owns the list; the fragment holds only the
 * adapter. Opening a lot moves into the add-lot nav graph, passing the task, product, location
 * and, for an existing lot, that lot with its reasons. Opening the add-lot screen waits for
 * isAsyncLoadDone, since the loaded task supplies its id.
 */
package co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.data.network.model.batch.Batch
import co.peldario.wms.data.network.model.reasons.ReasonCode
import co.peldario.wms.databinding.ActivityBatchesListCountingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

/**
 * The lots of a product counted at a location: the button adds a lot, a tap changes one, a left
 * swipe removes one; Ready saves them on the server. Leaving with unsaved changes asks first.
 */
@AndroidEntryPoint
class BatchesListCountingFragment :
    BaseViewModelFragment<BatchesListCountingFragmentViewModel, ActivityBatchesListCountingBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback {

    private val adapter = FastItemAdapter<BatchesListCountingItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityBatchesListCountingBinding.inflate(inflater, container, false))
        withViewModel<BatchesListCountingFragmentViewModel>(R.id.counting_add_batches_nav_graph) {
            // Each emission is a fresh copy of the list and setNewList rebuilds every row, so
            // added, changed and swiped lots all show after the next emission.
            observe(batches) { list ->
                adapter.setNewList(list.map { BatchesListCountingItem(it.first, it.second, reasonCodesEnabled) })
            }
            observeEvent(finish) { navigateUp() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.product.name, viewModel.location.code)
        handleBackButton { checkDirtyFlag() }
        viewBind.recyclerView.adapter = adapter
        // A tap reads the lot back from the view model by id, so the edit screen gets the stored
        // pair with its reasons rather than the row's copy; the row's lot must have an id.
        // Returning true consumes the click.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.getBatch(item.batch.id!!).let { (batch, reasons) -> openAddLot(batch, reasons) }
            true
        }
        val deleteIcon = IconicsDrawable(requireContext())
            .icon(MaterialDesignIconic.Icon.gmi_delete)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))
        // Only left swipes are handled; a swipe draws the white 24dp delete icon over the
        // lightPrimary color.
        ItemTouchHelper(
            SimpleSwipeCallback(this, deleteIcon, ItemTouchHelper.LEFT, ContextCompat.getColor(requireContext(), R.color.lightPrimary))
        ).attachToRecyclerView(viewBind.recyclerView.recyclerView)
        viewBind.addBatchFab.label.setLabelText(getString(R.string.counting_add_lot))
        // A null lot and null reasons open the screen for a new lot.
        viewBind.addBatchFab.setOnClickListener { openAddLot(null, null) }
        // Ready saves; the view model's finish event then navigates up, as observed in
        // onCreateView.
        viewBind.btnReady.root.setOnClickListener { viewModel.onFinish() }
    }

    private fun openAddLot(batch: Batch?, reasonCodes: List<ReasonCode>?) {
        // countingTask is lateinit in the view model and set only when loading ends, so reading
        // its id earlier would throw; taps before that are ignored.
        if (!viewModel.isAsyncLoadDone) return
        // The task id goes as a string under countingTaskSequence; reasonCodes is an array or
        // null, and batch is null for a new lot.
        findSafeNavController().navigate(
            R.id.action_batchesListCountingFragment_to_counting_add_product_lot_nav_graph,
            bundleOf(
                "countingTaskSequence" to viewModel.countingTask.id.toString(),
                "product" to viewModel.product,
                "location" to viewModel.location,
                "reasonCodes" to reasonCodes?.toTypedArray(),
                "batch" to batch
            )
        )
    }

    /**
     * The swiped row is removed by lot id; the new list the view model then posts drops the row
     * from the adapter.
     */
    override fun itemSwiped(position: Int, direction: Int) {
        viewModel.removeBatch(adapter.getAdapterItem(position).batch.id!!)
    }

    /**
     * Back leaves at once when nothing changed. Otherwise the dialog offers two choices: saving,
     * which leaves only after the save succeeds and finish is posted, or leaving without saving.
     */
    private fun checkDirtyFlag() {
        if (!viewModel.isDirty) {
            navigateUp()
        } else {
            MaterialDialog(requireContext()).show {
                title(R.string.counting)
                message(R.string.save_and_exit_dialog_text)
                positiveButton(R.string.save_and_exit) { viewModel.onFinish() }
                negativeButton(R.string.no) { navigateUp() }
            }
        }
    }
}
