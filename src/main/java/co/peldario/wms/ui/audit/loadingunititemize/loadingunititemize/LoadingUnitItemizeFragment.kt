/*
 * Shows a loading unit's contents by its location id and lets the user itemize it. The view model
 * loads the unit when it is created. Its loadingUnit value drives the toolbar, the title and the
 * list. Its onItemized event carries the server's result, shows the done message and closes the
 * screen.
 */
package co.peldario.wms.ui.audit.loadingunititemize.loadingunititemize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentItemizeLoadingUnitBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** What the loading unit holds; the button itemizes it, its stock becoming loose on its location. */
@AndroidEntryPoint
class LoadingUnitItemizeFragment : BaseViewModelFragment<LoadingUnitItemizeFragmentViewModel, FragmentItemizeLoadingUnitBinding>() {

    /**
     * One adapter per fragment instance; each loaded unit replaces its whole list.
     */
    private val adapter = FastItemAdapter<LoadingUnitItemizeItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentItemizeLoadingUnitBinding.inflate(inflater, container, false))
        withViewModel<LoadingUnitItemizeFragmentViewModel> {
            observe(loadingUnit) {
                // Once the unit is known, this replaces the plain title set in setUp and adds the
                // unit's barcode.
                setupToolbar(getString(R.string.label_itemize_loading_unit), it.barcode)
                viewBind.loadingUnitTitle.text = getString(R.string.itemize_loading_unit_on_location, it.barcode, it.location.code)
                adapter.setNewList(it.items.map { stock -> LoadingUnitItemizeItem(stock) })
            }
            // The message uses the barcode and location of the overview returned by itemize, not
            // of the one first loaded.
            observeEvent(onItemized) {
                showMessage(getString(R.string.itemize_loading_unit_done, it.barcode, it.location.code))
                navigateUp()
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_itemize_loading_unit)
        handleBackButton { navigateUp() }
        // The layout's scanners, loose items and level buttons serve the loading unit tasks only.
        listOf(viewBind.barcodeScannerView, viewBind.selectLoadingUnitBarcodeScannerView, viewBind.looseItemsLayout,
            viewBind.looseItemsRecyclerView, viewBind.btnNext, viewBind.btnPrevious).forEach { it.isVisible = false }
        viewBind.loadingUnitsRecyclerView.setAdapter(adapter)
        // Shown when the unit holds no stock.
        viewBind.loadingUnitsRecyclerView.setEmptyText(getString(R.string.itemize_loading_unit_empty))
        viewBind.btnFinish.setText(R.string.label_itemize_loading_unit)
        viewBind.btnFinish.setOnClickListener { viewModel.itemize() }
    }
}
