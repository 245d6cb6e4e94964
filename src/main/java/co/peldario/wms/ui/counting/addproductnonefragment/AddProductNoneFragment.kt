/*
 * Connects the screen for a product counted without lots to its view model, which keeps the total
 * and saves it; the fragment only shows the total and collects quantities. After loading, it puts
 * the reason selector in place when reasons are enabled. By then the view model, itself a
 * ReasonSelector, has already selected the reasons of the earlier count. The finish event, posted
 * after a successful save, navigates up.
 */
package co.peldario.wms.ui.counting.addproductnonefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityAddProductNoneBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.QuantityInputEditText
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import dagger.hilt.android.AndroidEntryPoint

/** Counting a product without lots or serials: the + button adds a typed quantity, Ready saves the total. */
@AndroidEntryPoint
class AddProductNoneFragment : BaseViewModelFragment<AddProductNoneFragmentViewModel, ActivityAddProductNoneBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityAddProductNoneBinding.inflate(inflater, container, false))
        withViewModel<AddProductNoneFragmentViewModel> {
            // The total is shown through the counting_total_quantity format string and updates
            // after each added quantity.
            observe(totalQuantity) { viewBind.totalCount.text = getString(R.string.counting_total_quantity, it) }
            observeEvent(finish) { navigateUp() }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.counting)
        viewBind.productHeader.setProduct(viewModel.product.name)
        viewBind.productHeader.setLocation(viewModel.location.code)
        viewBind.addQuantityFab.label.setLabelText(getString(R.string.add_quantity))
        viewBind.addQuantityFab.setOnClickListener { showAddQuantityDialog() }
        // The view model ignores Ready until loading ends.
        viewBind.btnReady.root.setOnClickListener { viewModel.onFinish() }
        // The selector frame is hidden when reasons are off, and setUpAsync then adds no selector
        // either.
        viewBind.reasonSelectorFrameLayout.isVisible = viewModel.reasonCodesEnabled
    }

    /** The reasons offered once the counted item (with its reasons) is loaded. */
    override fun setUpAsync() {
        if (viewModel.reasonCodesEnabled) {
            replaceChildFragment(
                ReasonSelectorFragment.newInstance(ReasonSelectorFragment.ReasonSelectorFragmentCaller.COUNTING_ADD_LOT),
                R.id.reasonSelectorFrameLayout
            )
        }
    }

    /**
     * A new input field is made for every dialog. OK adds its value to the total; cancel changes
     * nothing.
     */
    private fun showAddQuantityDialog() {
        val input = QuantityInputEditText(requireContext())
        MaterialDialog(requireContext()).show {
            title(R.string.add_quantity)
            customView(view = input)
            positiveButton(android.R.string.ok) { viewModel.addQuantity(input.value) }
            negativeButton(android.R.string.cancel)
        }
    }
}
