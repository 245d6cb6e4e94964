/*
 * Renders the counted items of a turbo scan session and forwards scans, product picks and swipes
 * to CountingTurboScanActivityViewModel, which does all the counting. The fragment only redraws
 * the list when acceptedCountingItems posts and opens a product picker when
 * openDoubleBarcodeProducts fires. setUp wires the list, the left-swipe delete helper and the
 * scanner input; setUpAsync adds the reason selector. One adapter backs the list and also maps a
 * swiped position back to the row's entityId.
 */
package co.peldario.wms.ui.counting.countingturboscan

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.ActivityCountingTurboScanBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.DoubleBarcodeProductSelector
import co.peldario.wms.ui.counting.acceptedcountingfragment.AcceptedCountingItem
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.swipe.SimpleSwipeCallback
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import dagger.hilt.android.AndroidEntryPoint

/**
 * Turbo scan at a counting task's location: each scan of a product without lots or serials counts
 * one more of it on the server; a left swipe deletes a product's count; Finish goes back.
 */
@AndroidEntryPoint
class CountingTurboScanFragment :
    BaseViewModelFragment<CountingTurboScanActivityViewModel, ActivityCountingTurboScanBinding>(),
    SimpleSwipeCallback.ItemSwipeCallback {

    /**
     * Lives as long as the fragment rather than its view; itemSwiped reads rows back from it by
     * adapter position.
     */
    private val adapter = FastItemAdapter<AcceptedCountingItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityCountingTurboScanBinding.inflate(inflater, container, false))
        withViewModel<CountingTurboScanActivityViewModel> {
            observe(acceptedCountingItems) { adapter.setNewList(it) }
            observeEvent(openDoubleBarcodeProducts) { openDoubleBarcodeProducts(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        // The toolbar subtitle is the location code, so viewModel.location must be set before
        // setUp runs.
        setupToolbar(getString(R.string.counting_turbo_scan), viewModel.location.code)
        viewBind.recyclerView.adapter = adapter
        val deleteIcon = IconicsDrawable(requireContext())
            .icon(MaterialDesignIconic.Icon.gmi_delete)
            .color(IconicsColor.colorInt(Color.WHITE))
            .size(IconicsSize.dp(24))
        // Only left swipes are enabled; the swiped row shows a lightPrimary background with the
        // white 24dp delete icon, and a completed swipe calls itemSwiped.
        ItemTouchHelper(
            SimpleSwipeCallback(this, deleteIcon, ItemTouchHelper.LEFT, ContextCompat.getColor(requireContext(), R.color.lightPrimary))
        ).attachToRecyclerView(viewBind.recyclerView.recyclerView)
        viewBind.barcodeScannerView.setGS1Identifier("01")
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) { barcode ->
            if (viewModel.isAsyncLoadDone) viewModel.onBarcodeScanned(barcode)
            viewBind.barcodeScannerView.requestFocusInput()
        }
        viewBind.barcodeScannerView.requestFocusInput()
        // Finish sends nothing itself; each scan and deletion was already handed to the view model
        // as it happened.
        viewBind.btnFinish.root.setOnClickListener { navigateUp() }
        // The frame is hidden when reason codes are off, and setUpAsync then leaves it empty.
        viewBind.reasonSelectorFrameLayout.isVisible = viewModel.reasonCodesEnabled
    }

    /** The reasons the next scans are counted with, once the task is loaded. */
    override fun setUpAsync() {
        if (viewModel.reasonCodesEnabled) {
            // Uses the COUNTING_ADD_LOT caller, the same one ReasonsDialog uses.
            replaceChildFragment(
                ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.COUNTING_ADD_LOT),
                R.id.reasonSelectorFrameLayout
            )
        }
    }

    /** Several products share the scanned barcode: the one tapped is counted. */
    private fun openDoubleBarcodeProducts(products: List<Product>) {
        val selector = DoubleBarcodeProductSelector(requireContext())
        val dialog = MaterialDialog(requireContext()).show {
            title(R.string.select_product)
            customView(view = selector)
            negativeButton(android.R.string.cancel)
        }
        // A tap closes the dialog first and then passes the chosen product to checkProductNone;
        // Cancel only closes it, so nothing is counted.
        selector.setProducts(products) { product ->
            dialog.dismiss()
            viewModel.checkProductNone(product)
        }
    }

    override fun itemSwiped(position: Int, direction: Int) {
        // The adapter is not changed here; the row goes away only when the view model posts a new
        // acceptedCountingItems list.
        viewModel.deleteCountingItem(adapter.getAdapterItem(position).entityId)
    }
}
