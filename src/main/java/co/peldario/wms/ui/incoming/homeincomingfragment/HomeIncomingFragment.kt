package co.peldario.wms.ui.incoming.homeincomingfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.peldario.wms.R
import co.peldario.wms.databinding.FragmentHomeIncomingBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.incoming.calendar.CalendarFragment
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragment
import co.peldario.wms.ui.incoming.searchorder.SearchOrderFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/**
 * Incoming home: tabs with the calendar of expected purchase orders, the order search and the free
 * incoming (goods without an order). The tabs navigate with this screen's directions.
 */
@AndroidEntryPoint
class HomeIncomingFragment : BaseViewModelFragment<HomeIncomingFragmentViewModel, FragmentHomeIncomingBinding>() {

    private val tabs = listOf(
        R.string.incoming_tab_calendar to { CalendarFragment() },
        R.string.incoming_tab_search_order to { SearchOrderFragment() },
        R.string.incoming_tab_new_incoming to { NewIncomingFragment() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentHomeIncomingBinding.inflate(inflater, container, false))
        withViewModel<HomeIncomingFragmentViewModel>(R.id.homeIncomingNavGraph) {}
        return viewBind.root
    }

    override fun setUp() {
        addOnBackFromMainFragmentCallback()
        setupToolbar(R.string.drawer_incoming)
        viewBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        }
        // A tab shows at once, without scrolling through the ones between.
        TabLayoutMediator(viewBind.tabLayout, viewBind.viewPager, true, false) { tab, position ->
            tab.setText(tabs[position].first)
        }.attach()
    }
}
