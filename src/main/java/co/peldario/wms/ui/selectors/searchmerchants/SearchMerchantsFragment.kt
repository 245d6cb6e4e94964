/*
 * Lists the user's merchants, filters them as the search text changes, and hands the tapped
 * merchant to the view model of the screen that opened it. The view model holds both the full and
 * the filtered list. Each rebuild maps merchants to rows keyed by merchant id, and a tap maps that
 * id back to the merchant through the full list. After the hand-off, the fragment navigates up.
 */
package co.peldario.wms.ui.selectors.searchmerchants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.databinding.FragmentSearchMerchantsBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** Choose the merchant (3PL client) goods are received for; it goes to the caller's view model. */
@AndroidEntryPoint
class SearchMerchantsFragment : BaseViewModelFragment<SearchMerchantsFragmentViewModel, FragmentSearchMerchantsBinding>() {

    enum class SearchMerchantsFragmentCaller {
        HOME_INCOMING
    }

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSearchMerchantsBinding.inflate(inflater, container, false))
        withViewModel<SearchMerchantsFragmentViewModel> {
            observe(merchants) { merchants ->
                adapter.setNewList(merchants.map { SimpleFastAdapterItem(SimpleFastAdapterItemData(it.id, it.name, it.code)) })
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.label_merchant)
        handleBackButton { navigateUp() }
        viewBind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs on every keystroke. Submit falls back to SearchView's default
                // handling because it returns false. Null text counts as empty, which shows every
                // merchant.
                viewModel.search(newText.orEmpty())
                return true
            }
        })
        // entityId is the merchant id set when the row was built.
        adapter.onClickListener = { _, _, item, _ ->
            onMerchantSelected(viewModel.getMerchant(item.entityId))
            true
        }
        viewBind.recyclerView.adapter = adapter
    }

    private fun onMerchantSelected(merchant: Merchant) {
        when (viewModel.searchMerchantsFragmentCaller) {
            // When getGraphViewModel returns null, the merchant is not delivered, but navigateUp
            // below still closes the screen.
            SearchMerchantsFragmentCaller.HOME_INCOMING ->
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)?.onMerchantSelected(merchant)
        }
        navigateUp()
    }
}
