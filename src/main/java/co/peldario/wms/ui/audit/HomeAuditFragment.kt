/*
 * Runs the audit home screen, turning button taps and scan events from the view model into
 * navigation. Two buttons open a shared search screen, tagged with the flow that started it. Other
 * buttons go straight to stock correction, truck loading or loading-unit itemizing. Some buttons
 * appear only when session settings allow, and stock correction also needs an admin profile. Each
 * view model event carries either a product and location pair or a loading unit id, and a private
 * method sends it to the matching destination.
 */
package co.peldario.wms.ui.audit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.FragmentHomeAuditBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeAuditFragment : BaseViewModelFragment<HomeAuditFragmentViewModel, FragmentHomeAuditBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewBinding(FragmentHomeAuditBinding.inflate(inflater, container, false))
        // The view model is fetched with the homeAuditNavGraph id, and its one-shot events are
        // observed here, right after the binding is set up.
        withViewModel<HomeAuditFragmentViewModel>(R.id.homeAuditNavGraph) {
            // The explicit receiver makes the call reach the fragment's private method, because
            // inside this block the bare name resolves to the view model's event of the same name.
            observeEvent(onBarcodeFoundForInfo) { (product, location) -> this@HomeAuditFragment.onBarcodeFoundForInfo(product, location) }
            observeEvent(onBarcodeFoundForCounting) { (product, location) -> onBarcodeFoundForCounting(product, location) }
            observeEvent(onBarcodeFoundForLoadingUnit) { loadingUnitId -> this@HomeAuditFragment.onBarcodeFoundForLoadingUnit(loadingUnitId) }
        }
        return viewBind.root
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(viewModel.userName, R.string.more)

        // The caller enum tells the search screen which flow started it. The boolean is false for
        // info and true for counting.
        viewBind.showInfo.setOnClickListener {
            findSafeNavController().navigate(
                HomeAuditFragmentDirections.actionHomeAuditFragmentToSearchProductOrLocationFragmentNew(
                    SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.HOME_AUDIT_INFO,
                    false
                )
            )
        }

        viewBind.createTask.setOnClickListener {
            findSafeNavController().navigate(
                HomeAuditFragmentDirections.actionHomeAuditFragmentToSearchProductOrLocationFragmentNew(
                    SearchProductOrLocationFragmentNew.SearchProductOrLocationFragmentNewCaller.HOME_AUDIT_COUNTING_TASK,
                    true
                )
            )
        }

        // The button shows only when the setting's enabled flag equals true and one of the user's
        // profiles has the key admin. A null flag or a null profile list hides it, because both
        // checks compare with == true.
        viewBind.stockCorrection.isVisible = (viewModel.interactor.sessionHelper.getSetting("stock_correction_enabled").enabled == true) &&
            viewModel.interactor.sessionHelper.user.profiles?.any { it.key == "admin" } == true

        viewBind.stockCorrection.setOnClickListener {
            findSafeNavController().navigate(HomeAuditFragmentDirections.actionHomeAuditFragmentToStockCorrectionFragment2())
        }

        // A null or false setting keeps this button hidden.
        viewBind.loadTruck.isVisible = viewModel.interactor.sessionHelper.getSetting("truck_loading_enabled").enabled == true
        viewBind.loadTruck.setOnClickListener {
            findSafeNavController().navigate(HomeAuditFragmentDirections.actionHomeAuditFragmentToLoadTruckNavGraph())
        }

        viewBind.itemizeLoadingUnit.isVisible = viewModel.isLoadingUnitsEnabled()
        viewBind.itemizeLoadingUnit.setOnClickListener {
            findSafeNavController().navigate(HomeAuditFragmentDirections.actionHomeAuditFragmentToSearchLoadingUnitToItemizeFragment2())
        }
    }

    /**
     * Either value may be null, so one scan can resolve to just a product or just a location.
     */
    private fun onBarcodeFoundForInfo(product: Product?, location: Location?) {
        findSafeNavController().navigate(
            HomeAuditFragmentDirections.actionHomeAuditFragmentToInfoPositionFragment(
                InfoPositionFragment.InfoPositionFragmentCaller.AUDIT,
                product,
                location,
                true
            )
        )
    }

    private fun onBarcodeFoundForCounting(product: Product?, location: Location?) {
        findSafeNavController().navigate(HomeAuditFragmentDirections.actionHomeAuditFragmentToCreateTaskFragment(location, product))
    }

    /**
     * The id arrives as a plain Int from the view model event and is passed on as a navigation
     * argument.
     */
    private fun onBarcodeFoundForLoadingUnit(loadingUnitId: Int) {
        findSafeNavController().navigate(HomeAuditFragmentDirections.actionHomeAuditFragmentToLoadingUnitItemizeFragment(loadingUnitId))
    }

    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = HomeAuditFragment()
    }
}
