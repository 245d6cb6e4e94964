/*
 * Searches suppliers or clients on the server and hands the tapped one, together with two flags
 * from the arguments, to the view model of the screen that opened it. The view model starts with
 * an empty-query search and replaces the list after each submitted query. Rows carry the third
 * party id, which is mapped back through the current result list on tap. The toolbar title comes
 * from the third party type.
 */
package co.peldario.wms.ui.selectors.searchthirdparties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.ThirdParty
import co.peldario.wms.databinding.FragmentSearchThirdPartiesBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.common.SimpleFastAdapterItem
import co.peldario.wms.ui.common.SimpleFastAdapterItemData
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import dagger.hilt.android.AndroidEntryPoint

/** Search and choose a supplier or client; it goes to the caller's view model. */
@AndroidEntryPoint
class SearchThirdPartyFragment : BaseViewModelFragment<SearchThirdPartyFragmentViewModel, FragmentSearchThirdPartiesBinding>() {

    enum class SearchThirdPartyFragmentCaller {
        HOME_INCOMING
    }

    /** The kind of third party, as the server names it. */
    enum class ThirdPartyType(val type: String, @StringRes val title: Int) {
        SUPPLIER("supplier", R.string.label_supplier),
        CLIENT("client", R.string.label_client)
    }

    private val adapter = FastItemAdapter<SimpleFastAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentSearchThirdPartiesBinding.inflate(inflater, container, false))
        withViewModel<SearchThirdPartyFragmentViewModel> {
            observe(thirdParties) { thirdParties ->
                adapter.setNewList(thirdParties.map { SimpleFastAdapterItem(SimpleFastAdapterItemData(it.id, it.name, it.identifierNumber)) })
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.thirdPartyType.title)
        handleBackButton { navigateUp() }
        viewBind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A request goes out only on submit; typing alone leaves the list unchanged, because
            // onQueryTextChange returns false.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.search(query.orEmpty())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        // The lookup searches the latest result list, which is the list the rows were built from.
        adapter.onClickListener = { _, _, item, _ ->
            onThirdPartySelected(viewModel.getThirdParty(item.entityId))
            true
        }
        viewBind.recyclerView.adapter = adapter
    }

    private fun onThirdPartySelected(thirdParty: ThirdParty) {
        when (viewModel.searchThirdPartyFragmentCaller) {
            // When the graph view model is null, nothing is delivered, but navigateUp below still
            // closes the screen.
            SearchThirdPartyFragmentCaller.HOME_INCOMING ->
                getGraphViewModel<NewIncomingFragmentViewModel>(R.id.homeIncomingNavGraph)
                    ?.onThirdPartySelected(thirdParty, viewModel.changeThirdParty, viewModel.isFromRejectedLoadingUnit)
        }
        navigateUp()
    }
}
