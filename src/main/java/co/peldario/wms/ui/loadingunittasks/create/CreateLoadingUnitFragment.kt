/*
 * Runs the create loading unit screen as a thin view over CreateLoadingUnitFragmentViewModel: the
 * view model publishes the units of the current level, which become FastAdapter rows, and the
 * Next, Previous and Finish buttons follow its answers to canGoNextLevel, hasPreviousLevel and
 * canCreate. Row taps, print taps and buttons go to the view model, whose one-shot events lead to
 * the print dialog or the select items graph. The printing field carries a unit across the print
 * dialog: it is set on the print tap, then read and cleared by backFromPrint.
 */
package co.peldario.wms.ui.loadingunittasks.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentCreateLoadingUnitBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.loadingunittasks.HomeLoadingUnitTasksFragmentViewModel
import co.peldario.wms.ui.printing.PrintingDialogFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * A create task, level by level from the innermost: each unit of the level is filled (tap its
 * row) and its label printed (print icon), then the next level; at level 0 Finish creates them.
 */
@AndroidEntryPoint
class CreateLoadingUnitFragment :
    BaseViewModelFragment<CreateLoadingUnitFragmentViewModel, FragmentCreateLoadingUnitBinding>() {

    private val adapter = FastItemAdapter<CreateLoadingUnitFragmentItem>()

    /** The unit whose label the print dialog is printing: it is filled once the dialog closes. */
    private var printing: LoadingUnitToCreate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentCreateLoadingUnitBinding.inflate(inflater, container, false))
        withViewModel<CreateLoadingUnitFragmentViewModel>(R.id.create_loading_unit_task_nav_graph) {
            observe(onLoadingUnitToCreateData) { onLevelData(it) }
            observeEvent(openPrintLabelData) { openPrintDialog(it.first.barcode) }
            // The pair holds the barcode and the task id, in that order, matching openSelectItems.
            observeEvent(openConfirmQuantities) { openSelectItems(it.first, it.second) }
            observeEvent(onDone) { if (it) onDone() }
        }
        return viewBind.root
    }

    override fun setUp() {
        handleBackButton { navigateUp() }
        setupToolbar(R.string.loading_unit_tasks_create)
        viewBind.loadingUnitsRecyclerView.adapter = adapter
        // A tap anywhere on a row starts filling that unit; returning true tells FastAdapter the
        // click was handled.
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onLoadingUnitConfirmQuantities(item.loadingUnitToCreate.barcode, item.loadingUnitToCreate.packagingLevel)
            true
        }
        viewBind.btnNext.setOnClickListener { viewModel.onNextLevel() }
        viewBind.btnPrevious.setOnClickListener { viewModel.onPreviousLevel() }
        viewBind.btnFinish.setOnClickListener { viewModel.createLoadingUnitTask() }
    }

    /** The screen's entry resumes when the print dialog above it closes. */
    private val backFromPrint = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) printing?.let {
            // Cleared before the call, so a later resume, such as coming back from another app,
            // does not report the same unit as printed again; a resume with nothing pending does
            // nothing.
            printing = null
            viewModel.onPrintLoadingUnit(it.barcode, it.packagingLevel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entry = findNavController().getBackStackEntry(R.id.createLoadingUnitFragment)
        entry.lifecycle.addObserver(backFromPrint)
        // The back stack entry outlives each view of this fragment, while onViewCreated runs for
        // every new view; removing the observer when the view is destroyed keeps one observer per
        // view instead of piling up duplicates that would each report the print.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(backFromPrint)
        })
    }

    private fun onLevelData(loadingUnits: List<LoadingUnitToCreate>) {
        adapter.setNewList(loadingUnits.map { loadingUnit ->
            CreateLoadingUnitFragmentItem(requireContext(), loadingUnit) {
                // Stored before asking the view model, so the unit is known by the time the dialog
                // this leads to closes.
                printing = it
                viewModel.onPrintClicked(it.barcode, it.packagingLevel)
            }
        })
        // The title takes the level of the first unit; an empty level falls back to the generic
        // label.
        viewBind.loadingUnitTitle.text = loadingUnits.firstOrNull()
            ?.let { getString(R.string.loading_unit_level, it.packagingLevel) } ?: getString(R.string.label_loading_unit)
        viewBind.btnNext.isVisible = viewModel.canGoNextLevel()
        viewBind.btnPrevious.isVisible = viewModel.hasPreviousLevel()
        viewBind.btnFinish.isVisible = viewModel.canCreate()
    }

    /**
     * Navigation actions are resolved from the current destination, so navigating while a dialog
     * or another screen is on top would not find this fragment's actions; both openers skip the
     * event in that case.
     */
    private fun isCurrent() = findNavController().currentDestination?.id == R.id.createLoadingUnitFragment

    private fun openPrintDialog(barcode: String) {
        if (!isCurrent()) return
        findSafeNavController().navigate(
            CreateLoadingUnitFragmentDirections.actionCreateLoadingUnitFragmentToPrintingDialogFragment(
                PrintingDialogFragment.PrintDialogType.DEFAULT,
                PrintingDialogFragment.PrintDialogPrintLocation.CREATE_LOADING_UNIT_FRAGMENT,
                arrayOf(barcode)
            )
        )
    }

    private fun openSelectItems(barcode: String, loadingUnitTaskId: Int) {
        if (!isCurrent()) return
        findSafeNavController().navigate(
            CreateLoadingUnitFragmentDirections.actionCreateLoadingUnitFragmentToCreateLoadingUnitSelectItemsNavGraph(
                barcode, loadingUnitTaskId
            )
        )
    }

    /** The units are created: back to the task list, which no longer holds the task. */
    private fun onDone() {
        // The task list view model is fetched before the pop; when it comes back null the list is
        // not reloaded.
        val home = getGraphViewModel<HomeLoadingUnitTasksFragmentViewModel>(R.id.homeLoadingUnitTasksNavGraph)
        showMessage(R.string.loading_unit_task_created)
        popUpTo(R.id.homeLoadingUnitTasksFragment, false)
        home?.getTasks()
    }
}
