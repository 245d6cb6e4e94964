/*
 * Drives the itemize screen from its view model. onCreateView subscribes to the per-level rows,
 * the action location code and the done event. setUp wires two barcode scanners and the Next,
 * Previous and Finish buttons to view model calls. Each published level rebuilds both lists, shows
 * a section only when it has rows, and sets the buttons from the view model's checks, so the
 * screen follows the view model after every scan or level change. When the view model reports
 * done, the fragment leaves and asks the task list to reload.
 */
package co.peldario.wms.ui.loadingunittasks.itemize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentItemizeLoadingUnitBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.loadingunittasks.HomeLoadingUnitTasksFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** Itemizes an itemize task's loading unit onto its action location, level by level. */
@AndroidEntryPoint
class ItemizeLoadingUnitFragment :
    BaseViewModelFragment<ItemizeLoadingUnitFragmentViewModel, FragmentItemizeLoadingUnitBinding>() {

    /**
     * There are two separate adapters, one for units to take out and one for loose products, and
     * each is replaced as a whole on every level publication.
     */
    private val loadingUnitsAdapter = FastItemAdapter<ItemizeLoadingUnitFragmentItem>()
    private val looseItemsAdapter = FastItemAdapter<ItemizeLoadingUnitFragmentLooseItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentItemizeLoadingUnitBinding.inflate(inflater, container, false))
        withViewModel<ItemizeLoadingUnitFragmentViewModel> {
            observe(onLevelData) { onLevelData(it.first, it.second) }
            observe(actionLocationCode) { setupToolbar(getString(R.string.label_itemize_loading_unit), it) }
            // Only a true value ends the screen.
            observeEvent(onDone) { if (it) onDone() }
        }
        return viewBind.root
    }

    override fun setUp() {
        handleBackButton { navigateUp() }
        setupToolbar(R.string.label_itemize_loading_unit)
        viewBind.loadingUnitsRecyclerView.adapter = loadingUnitsAdapter
        viewBind.looseItemsRecyclerView.adapter = looseItemsAdapter
        viewBind.selectLoadingUnitBarcodeScannerView.showBtnLoadingUnitScanner(true)
        viewBind.selectLoadingUnitBarcodeScannerView.setBarcodeScannedListener(this) {
            // Scans are passed on only once isAsyncLoadDone is true. Before the init data arrives,
            // the level maps are empty, so any barcode would find no row and show a scan error.
            if (viewModel.isAsyncLoadDone) viewModel.onLoadingUnitScanned(it)
        }
        viewBind.barcodeScannerView.setBarcodeScannedListener(this) {
            if (viewModel.isAsyncLoadDone) viewModel.onProductScanned(it)
        }
        viewBind.btnNext.setOnClickListener { viewModel.onNextLevel() }
        viewBind.btnPrevious.setOnClickListener { viewModel.onPreviousLevel() }
        viewBind.btnFinish.setOnClickListener { viewModel.onFinish() }
        // These stay hidden until the first level is published; onLevelData then sets each one
        // from the view model's checks.
        viewBind.btnNext.isVisible = false
        viewBind.btnPrevious.isVisible = false
        viewBind.btnFinish.isVisible = false
    }

    private fun onLevelData(
        units: List<ItemizeLoadingUnitFragmentViewModel.UnitRow>,
        looseItems: List<ItemizeLoadingUnitFragmentViewModel.LooseRow>
    ) {
        // currentLevel is read from the view model when the data is published, so the title
        // matches the rows just delivered.
        viewBind.loadingUnitTitle.text = getString(R.string.loading_unit_level, viewModel.currentLevel)
        loadingUnitsAdapter.setNewList(units.map { ItemizeLoadingUnitFragmentItem(requireContext(), it) })
        // A level with no units hides that section along with its scanner, so the screen offers
        // only the scans that can match something.
        viewBind.loadingUnitItemsLayout.isVisible = units.isNotEmpty()
        viewBind.loadingUnitsRecyclerView.isVisible = units.isNotEmpty()
        viewBind.selectLoadingUnitBarcodeScannerView.isVisible = units.isNotEmpty()
        looseItemsAdapter.setNewList(looseItems.map { ItemizeLoadingUnitFragmentLooseItem(requireContext(), it) })
        viewBind.looseItemsLayout.isVisible = looseItems.isNotEmpty()
        viewBind.looseItemsRecyclerView.isVisible = looseItems.isNotEmpty()
        viewBind.barcodeScannerView.isVisible = looseItems.isNotEmpty()
        viewBind.btnNext.isVisible = viewModel.canGoNextLevel()
        viewBind.btnPrevious.isVisible = viewModel.hasPreviousLevel()
        viewBind.btnFinish.isVisible = viewModel.canFinish()
    }

    /** The stock lies loose on the action location now: back to the task list. */
    private fun onDone() {
        // The task list's view model is looked up by its nav graph before navigateUp leaves this
        // screen; if the lookup returns null, the reload is skipped.
        val home = getGraphViewModel<HomeLoadingUnitTasksFragmentViewModel>(R.id.homeLoadingUnitTasksNavGraph)
        showMessage(R.string.loading_unit_itemized)
        navigateUp()
        home?.getTasks()
    }
}
