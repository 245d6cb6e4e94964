/*
 * Shows a loading unit, takes scans of its barcode and lists product rows, then hands the barcode
 * to the source location view model and leaves the screen. The view is inflated and the view
 * model's LiveData is observed in onCreateView. setUp then sends each scan to the view model,
 * which answers with a product list for the RecyclerView and a done event. That event, or the skip
 * menu action, runs onDone, which forwards the barcode and navigates up.
 */
package co.peldario.wms.ui.selectors.loadingunits.selectloadingunit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentSelectLoadingUnitBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel
import co.peldario.wms.utils.extensions.dpToPx
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.UnknownFormatConversionException

@AndroidEntryPoint(BaseViewModelFragment::class)
class SelectLoadingUnitFragment : Hilt_SelectLoadingUnitFragment<SelectLoadingUnitFragmentViewModel, FragmentSelectLoadingUnitBinding>() {
    /**
     * Rows are replaced as a whole on each product update; the FastAdapter below wraps this
     * adapter and is what the RecyclerView gets.
     */
    private var itemAdapter = ItemAdapter.items<SelectLoadingUnitFragmentItem>()
    private val adapter = FastAdapter.with(itemAdapter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSelectLoadingUnitBinding.inflate(inflater, container, false))

        // Reuse the existing view model or create and register a new one
        val model = if (isViewModelInitialized()) {
            viewModel
        } else {
            val created = ViewModelProvider(this)[SelectLoadingUnitFragmentViewModel::class.java]
            if (created !is BaseViewModel<*>) {
                throw UnknownFormatConversionException("View model not BaseViewModel")
            }
            viewModel = created
            created
        }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed;
        // null payloads are ignored.
        model.onProductsLoaded.observe(viewLifecycleOwner) { data ->
            data?.let { it1 -> onProductsLoaded(it1) }
        }
        // Only content that is true triggers completion; false or null content does nothing.
        model.onDone.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) onDone()
            }
        }

        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is bound to the view lifecycle at RESUMED, so the menu shows only while
        // this screen is resumed and is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_select_loading_unit, menu)

                val skipItem = menu.findItem(R.id.action_skip_scan)

                // Only superpickers may skip the scan
                skipItem.isVisible = viewModel.interactor.sessionHelper.user.userProfiles.contains("superpicker")
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                return when (menuItem.itemId) {
                    // Skipping goes straight to onDone without any scan reaching the view model.
                    R.id.action_skip_scan -> {
                        skipScan()
                        true
                    }
                    else -> false
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }
    override fun setUp() {
        // Back navigates up without forwarding the barcode to the source location view model.
        handleBackButton {
            navigateUp()
        }

        setupToolbar(R.string.select_loading_unit)

        viewBind.loadingUnitView.setData(
            viewModel.selectLoadingUnitFragmentViewModelData.loadingUnitType,
            viewModel.selectLoadingUnitFragmentViewModelData.loadingUnitBarcode,
            false
        )

        viewBind.loadingUnitView.setInfoBoxVisible(false)

        viewBind.selectLoadingUnitBarcodeScannerView.showBtnLoadingUnitScanner(true)
        // Focus goes to the scanner input so a scan that arrives first lands there.
        viewBind.selectLoadingUnitBarcodeScannerView.requestFocusInput()

        // After each scan the input gets focus again, ready for the next one.
        viewBind.selectLoadingUnitBarcodeScannerView.setBarcodeScannedListener(this) {
            viewModel.onLoadingUnitScanned(it)
            viewBind.selectLoadingUnitBarcodeScannerView.requestFocusInput()
        }

        // Item animations are turned off, since the whole list is replaced on each update.
        viewBind.selectLoadingUnitViewRecycler.itemAnimator = null
        viewBind.selectLoadingUnitViewRecycler.layoutManager = LinearLayoutManager(context)
        viewBind.selectLoadingUnitViewRecycler.adapter = adapter
    }
    private fun skipScan() {
        onDone()
    }

    private fun onProductsLoaded(productData: List<Pair<String, String>>) {
        itemAdapter.setNewList(productData
            .map { SelectLoadingUnitFragmentItem(it.first,it.second) }
        )
        if (productData.isNotEmpty()) {
            viewBind.selectLoadingUnitViewRecycler.visibility = View.VISIBLE

            // Scroll bar fading stays on for up to two rows, where the list does not need to
            // scroll.
            viewBind.selectLoadingUnitViewRecycler.setScrollbarFadingEnabled(productData.size <= 2)

            // With one row the list is 65dp tall; with two or more it is 130dp. For example, three
            // rows give 130dp with a scroll bar that never fades.
            val heightDp = if (productData.size < 2) 65 else 130

            val layoutParams = viewBind.selectLoadingUnitViewRecycler.layoutParams
            layoutParams.height = dpToPx(requireContext(), heightDp)
            viewBind.selectLoadingUnitViewRecycler.layoutParams = layoutParams

            // Keep the scroll bar visible when the list can scroll
            if (productData.size > 2) {
                viewBind.selectLoadingUnitViewRecycler.scrollBarFadeDuration = Int.MAX_VALUE
            }
        } else {
            // An empty product list hides the list and frees its space.
            viewBind.selectLoadingUnitViewRecycler.visibility = View.GONE
        }
    }
    private fun onDone() {
        // The source location view model is only available inside its navigation graph
        val sourceLocationViewModel: SourceLocationFragmentViewModel? = try {
            // If this graph is not on the back stack the lookup throws; the catch turns that into
            // null.
            hiltNavGraphViewModels<SourceLocationFragmentViewModel>(R.id.movement_source_location_nav_graph).value
        } catch (e: Exception) {
            null
        }
        // With a null view model, forwarding is skipped but the screen is still left; after a
        // skip, the barcode sent is the one already held in the view model data.
        sourceLocationViewModel?.onLoadingUnitScanned(viewModel.selectLoadingUnitFragmentViewModelData.loadingUnitBarcode)

        navigateUp()
    }
}
