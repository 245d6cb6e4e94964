/*
 * Lists the loading unit templates for the type chosen in the type step, headed by a "no template"
 * row. The type, merchant, label and existing barcodes are read from the type-select view model
 * scoped to loading_unit_type_nav_graph. A tap opens the set-dimensions graph with the tapped
 * template's id. Units created there come back as an event on this fragment's graph-scoped view
 * model. onDone forwards them when the caller is the order detail screen, then pops back to the
 * type-select graph.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunittemplateselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitData
import co.peldario.wms.data.network.model.loadingunits.LoadingUnitTemplate
import co.peldario.wms.databinding.FragmentLoadingUnitTypeSelectFragmentBinding
import co.peldario.wms.databinding.ViewLoadingUnitTemplateSelectFragmentItemBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel
import co.peldario.wms.ui.selectors.loadingunits.LoadingUnitsCommon
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragmentCaller
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * Choose a template of the chosen type (or none) for the new loading unit, then its dimensions.
 * The units made come back here and go to the screen that asked for them.
 */
@AndroidEntryPoint
class LoadingUnitTemplateSelectFragment :
    BaseViewModelFragment<LoadingUnitTemplateSelectFragmentViewModel, FragmentLoadingUnitTypeSelectFragmentBinding>() {

    private val adapter = FastItemAdapter<LoadingUnitTemplateItem>()
    /**
     * Looked up again on every access. The `!!` means this screen only works inside the
     * type-select graph, and throws anywhere else.
     */
    private val typeSelect get() = getGraphViewModel<LoadingUnitTypeSelectFragmentViewModel>(R.id.loading_unit_type_nav_graph)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentLoadingUnitTypeSelectFragmentBinding.inflate(inflater, container, false))
        // Scoped to the template graph, so the same instance survives while the set-dimensions
        // steps run and can receive their result.
        withViewModel<LoadingUnitTemplateSelectFragmentViewModel>(R.id.loading_unit_template_nav_graph) {
            observe(templates) { templates ->
                adapter.setNewList((listOf(LoadingUnitTemplate(name = getString(R.string.no_template))) + templates)
                    .map { LoadingUnitTemplateItem(it) })
            }
            observeEvent(loadingUnitDataDone) { onDone(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_template)
        handleBackButton { navigateUp() }
        // There is no Ready button here: tapping a row makes the choice.
        viewBind.btnReady.root.isVisible = false
        viewBind.recyclerView.setAdapter(adapter)
        // Runs on every setUp, but the view model fetches only if nothing has been loaded, so
        // returning here does not refetch.
        viewModel.loadTemplates(
            typeSelect.merchantId,
            LoadingUnitsCommon.getLoadingUnitTypeFromEnum(typeSelect.selectedLoadingUnitType)
        )
        // Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            findSafeNavController().navigate(
                LoadingUnitTemplateSelectFragmentDirections.actionLoadingUnitTemplateSelectFragmentToLoadingUnitSetDimenstionsNavGraph(
                    typeSelect.selectedLoadingUnitType,
                    item.template.id,
                    typeSelect.loadingUnitLabel,
                    typeSelect.merchantId,
                    typeSelect.existingLoadingUnitBarcodes
                )
            )
            true
        }
    }

    /** The caller gets the new units; the type and template steps close. */
    private fun onDone(loadingUnitsData: List<LoadingUnitData>) {
        // For any other caller the units are not forwarded, but the flow still closes.
        if (typeSelect.caller == LoadingUnitTypeSelectFragmentCaller.ORDER_DETAIL)
            getGraphViewModel<OrderDetailFragmentViewModel>(R.id.incoming_order_detail_nav_graph)
                ?.onLoadingUnitDataDone(loadingUnitsData)
        // With the flag set to true, it pops back to the type-select graph, removing the type and
        // template screens and anything above them.
        popUpTo(R.id.loading_unit_type_nav_graph, true)
    }

    /**
     * A list row that shows only the template's name. The tap handler reads its template to get
     * the id.
     */
    class LoadingUnitTemplateItem(val template: LoadingUnitTemplate) :
        AbstractBindingItem<ViewLoadingUnitTemplateSelectFragmentItemBinding>() {

        override val type: Int = R.id.loadingUnitTemplateSelectFragmentItem

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ViewLoadingUnitTemplateSelectFragmentItemBinding.inflate(inflater, parent, false)

        /**
         * Binds only the name, so templates with the same name look the same.
         */
        override fun bindView(binding: ViewLoadingUnitTemplateSelectFragmentItemBinding, payloads: List<Any>) {
            binding.loadingUnitName.text = template.name
        }
    }
}
