/*
 * Lists every LoadingUnitType and highlights the one chosen, with the choice kept as an ordinal in
 * the view model scoped to loading_unit_type_nav_graph. A tap stores the ordinal and redraws the
 * list. Ready needs a choice, then opens the template graph, whose fragment reads the choice from
 * that same view model.
 */
package co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentLoadingUnitTypeSelectFragmentBinding
import co.peldario.wms.databinding.ViewLoadingUnitTypeSelectFragmentItemBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.LoadingUnitType
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import dagger.hilt.android.AndroidEntryPoint

/** Choose the type (pallet, box, loose) of a new loading unit, then its template. */
@AndroidEntryPoint
class LoadingUnitTypeSelectFragment :
    BaseViewModelFragment<LoadingUnitTypeSelectFragmentViewModel, FragmentLoadingUnitTypeSelectFragmentBinding>() {

    private val adapter = FastItemAdapter<LoadingUnitTypeItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentLoadingUnitTypeSelectFragmentBinding.inflate(inflater, container, false))
        // Scoped to the type graph, so the template step's typeSelect getter finds this same
        // instance and its selection.
        withViewModel<LoadingUnitTypeSelectFragmentViewModel>(R.id.loading_unit_type_nav_graph) {}
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_add_loading_unit)
        handleBackButton { navigateUp() }
        viewBind.recyclerView.setAdapter(adapter)
        // Rebuilding from the view model on setUp restores the highlight when the view is
        // recreated.
        showTypes()
        adapter.onClickListener = { _, _, item, _ ->
            viewModel.onLoadingUnitTypeSelected(item.loadingUnitType.ordinal)
            showTypes()
            true
        }
        viewBind.btnReady.root.setOnClickListener {
            // A negative value means no type has been chosen yet, so a message is shown instead of
            // navigating.
            if (viewModel.selectedLoadingUnitType < 0) showMessage(R.string.select_loading_unit_type)
            else findSafeNavController().navigate(
                LoadingUnitTypeSelectFragmentDirections.actionLoadingUnitTypeSelectFragmentToLoadingUnitTemplateNavGraph()
            )
        }
    }

    private fun showTypes() {
        // Rows are matched to the selection by enum ordinal, the same value that is stored and
        // passed on.
        adapter.setNewList(LoadingUnitType.entries.map { LoadingUnitTypeItem(it, it.ordinal == viewModel.selectedLoadingUnitType) })
    }

    class LoadingUnitTypeItem(val loadingUnitType: LoadingUnitType, private val selectedType: Boolean) :
        AbstractBindingItem<ViewLoadingUnitTypeSelectFragmentItemBinding>() {

        override val type: Int = R.id.loadingUnitTypeSelectFragmentItem

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            ViewLoadingUnitTypeSelectFragmentItemBinding.inflate(inflater, parent, false)

        override fun bindView(binding: ViewLoadingUnitTypeSelectFragmentItemBinding, payloads: List<Any>) {
            binding.loadingUnitName.setText(loadingUnitType.nameRes)
            // The name comes from a string resource. The type string is the one the server uses
            // for templates.
            binding.loadingUnitProductType.text = loadingUnitType.type
            // The selected row gets the same highlight background as selected rows elsewhere.
            binding.root.setBackgroundResource(if (selectedType) R.drawable.bg_item_list_selected else R.drawable.bg_item_list)
        }
    }
}
