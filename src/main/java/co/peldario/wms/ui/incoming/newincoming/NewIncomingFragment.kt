/*
 * Binds the free incoming screen to NewIncomingFragmentViewModel, which is looked up against the
 * home incoming navigation graph, so the entered state lives across the selector and batch screens
 * of that graph. Clicks navigate to the merchant, supplier, product and location selectors. Their
 * answers come back as LiveData values and events, and this fragment turns them into navigation to
 * the batch entry or turbo scan graphs. It passes along the batches, attachments and reason codes
 * the view model already holds. The list shows one row per product with entered batches, and
 * finish hands everything to the view model to save.
 */
package co.peldario.wms.ui.incoming.newincoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import co.peldario.wms.R
import co.peldario.wms.data.network.model.common.Location
import co.peldario.wms.data.network.model.common.Product
import co.peldario.wms.databinding.FragmentNewIncomingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragmentDirections
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanFragment
import co.peldario.wms.ui.incoming.incomingturboscanactivity.NewIncomingItem
import co.peldario.wms.ui.selectors.searchmerchants.SearchMerchantsFragment
import co.peldario.wms.ui.selectors.searchthirdparties.SearchThirdPartyFragment
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The incoming home's free incoming tab: goods without an order. The merchant (3PL) and the
 * supplier are chosen, products added with their batches (or by turbo scan at a location), then
 * saved as one incoming good.
 */
@AndroidEntryPoint
class NewIncomingFragment : BaseViewModelFragment<NewIncomingFragmentViewModel, FragmentNewIncomingBinding>() {

    /**
     * Rows are rebuilt from scratch on each items emission; the adapter keeps no state of its own.
     */
    private val adapter = FastItemAdapter<NewIncomingItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created first because every observer below writes to viewBind.
        setupViewBinding(FragmentNewIncomingBinding.inflate(inflater, container, false))
        // Taking the view model from the graph scope keeps merchant, supplier and entered batches
        // while the user is on other screens of that graph.
        withViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph) {
            observe(merchant) { viewBind.merchantTextView.text = it.name }
            observe(thirdParty) { viewBind.thirdPartyTextView.text = it.name }
            // Each emission replaces the whole list, because the view model always publishes every
            // product it holds.
            observe(items) { items -> adapter.setNewList(items.map { NewIncomingItem(it) }) }
            // A product chosen in the selector comes back with a flag saying whether it belongs to
            // a rejected loading unit; the flag is forwarded to the batch screens.
            observeEvent(openAddBatches) { (product, isFromRejectedLoadingUnit) -> openBatches(product, isFromRejectedLoadingUnit) }
            // Fired once a location has been chosen for turbo scanning.
            observeEvent(openTurboScan) { openTurboScan(it) }
            // Raised by the save callback after the view model has cleared what was entered.
            observeEvent(saved) { showMessage(R.string.incoming_saved) }
        }
        return viewBind.root
    }

    override fun setUp() {
        // With one merchant or none in the session there is nothing to choose, so the merchant
        // picker stays hidden.
        val merchants = viewModel.interactor.sessionHelper.merchants
        viewBind.merchantTextView.isVisible = merchants.size > 1
        viewBind.merchantTextView.setOnClickListener {
            navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToSearchMerchantsFragment(
                SearchMerchantsFragment.SearchMerchantsFragmentCaller.HOME_INCOMING
            ))
        }
        // The supplier search gets the current merchant, which is null until one is picked.
        viewBind.thirdPartyTextView.setOnClickListener {
            navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToSearchThirdPartyFragment(
                SearchThirdPartyFragment.SearchThirdPartyFragmentCaller.HOME_INCOMING,
                SearchThirdPartyFragment.ThirdPartyType.SUPPLIER, viewModel.merchant.value, false, true
            ))
        }
        // checkThirdParty shows an error and blocks navigation while no supplier is chosen.
        viewBind.addProductButton.setOnClickListener {
            if (viewModel.checkThirdParty()) navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToSelectProductFragment2(
                SelectProductFragment.SelectProductFragmentCaller.INCOMING_MANUAL.ordinal, viewModel.merchant.value, false
            ))
        }
        // Turbo scan also needs a supplier first; the chosen location returns through the
        // openTurboScan event.
        viewBind.turboScanButton.setOnClickListener {
            if (viewModel.checkThirdParty()) navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToSelectLocationFragment(
                SelectLocationFragmentViewModel.SelectLocationCaller.NEW_INCOMING
            ))
        }
        viewBind.recyclerView.setAdapter(adapter)
        // Tapping a row reopens that product's batch entry with what was already entered; false
        // marks it as not coming from a rejected loading unit.
        adapter.onClickListener = { _, _, item, _ ->
            openBatches(item.data.product, false)
            true
        }
        // The view model ignores the tap when nothing was entered or no supplier is set.
        viewBind.btnFinish.root.setOnClickListener { viewModel.saveIncomingGood() }
    }

    private fun navigate(directions: NavDirections) = findSafeNavController().navigate(directions)

    /** An untracked product takes its quantities at once, a lot or serial product goes through its batches list. */
    private fun openBatches(product: Product, isFromRejectedLoadingUnit: Boolean) {
        // Untracked products pass only the first entered batch (null the first time) and quantity
        // 0, with attachments and reason codes taken for the product with no line order id.
        // Tracked products pass every entered batch, their attachments and reason codes filtered
        // by product id, and the supplier id. thirdParty.value!! relies on a supplier having been
        // set before any product could be selected or listed.
        if (product.isTypeNone) navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToAddBatchFragmentNavGraph(
            AddBatchFragment.AddBatchFragmentCaller.NEW_INCOMING,
            AcceptedRejectedBatchesFragmentNew.ReasonsCaller.NEW_INCOMING,
            product,
            viewModel.getBatches(product)?.firstOrNull(),
            0,
            viewModel.getAcceptedAttachmentsForProduct(product, null).toTypedArray(),
            viewModel.getRejectedAttachmentsForProduct(product, null).toTypedArray(),
            viewModel.getAcceptedReasonCodesForProduct(product, null).toTypedArray(),
            viewModel.getRejectedReasonCodesForProduct(product, null).toTypedArray(),
            null, null, false, false, isFromRejectedLoadingUnit
        )) else navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToBatchesListFragmentNavGraph(
            BatchesListFragment.BatchesListFragmentCaller.NEW_INCOMING,
            AcceptedRejectedBatchesFragmentNew.ReasonsCaller.NEW_INCOMING,
            product,
            viewModel.getBatches(product)?.toTypedArray(),
            viewModel.acceptedAttachments.filter { it.productId == product.id }.toTypedArray(),
            viewModel.rejectedAttachments.filter { it.productId == product.id }.toTypedArray(),
            viewModel.thirdParty.value!!.id,
            viewModel.acceptedReasonCodesToProductAndBatch.filter { it.productId == product.id }.toTypedArray(),
            viewModel.rejectedReasonCodesToProductAndBatch.filter { it.productId == product.id }.toTypedArray(),
            null, null, false, false, isFromRejectedLoadingUnit
        ))
    }

    /**
     * Turbo scan starts from every product and batch already entered, with all attachments and
     * reason codes, and with no order (null).
     */
    private fun openTurboScan(location: Location) {
        navigate(HomeIncomingFragmentDirections.actionHomeIncomingFragmentToIncomingTurboScanNavGraph(
            IncomingTurboScanFragment.IncomingTurboScanFragmentCaller.NEW_INCOMING,
            location, null, viewModel.thirdParty.value,
            viewModel.getProducts().toTypedArray(),
            viewModel.getAllBatches().toTypedArray(),
            viewModel.acceptedAttachments.toTypedArray(),
            viewModel.rejectedAttachments.toTypedArray(),
            viewModel.acceptedReasonCodesToProductAndBatch.toTypedArray(),
            viewModel.rejectedReasonCodesToProductAndBatch.toTypedArray()
        ))
    }
}
