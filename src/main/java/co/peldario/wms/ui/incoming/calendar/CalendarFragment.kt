package co.peldario.wms.ui.incoming.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.peldario.wms.databinding.FragmentCalendarBinding
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragment
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragmentDirections
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import java.util.Calendar

/** The incoming home's calendar tab: days with expected orders carry a dot; a day opens its orders. */
class CalendarFragment : Fragment() {

    private val viewModel get() = (requireParentFragment() as HomeIncomingFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCalendarBinding.inflate(inflater, container, false)
        val calendarView = binding.calendarView
        viewModel.orderDays.observe(viewLifecycleOwner) { days ->
            val orderDays = days.map { CalendarDay.from(it) }.toSet()
            calendarView.removeDecorators()
            calendarView.addDecorator(object : DayViewDecorator {
                override fun shouldDecorate(day: CalendarDay) = day in orderDays
                override fun decorate(view: DayViewFacade) = view.addSpan(DotSpan(6f, Color.RED))
            })
        }
        calendarView.setOnMonthChangedListener { _, date -> viewModel.loadMonth(date.calendar) }
        calendarView.setOnDateChangedListener { _, date, _ ->
            findSafeNavController().navigate(
                HomeIncomingFragmentDirections.actionHomeIncomingFragmentToIncomingDayDetailNavGraph(date.calendar)
            )
        }
        viewModel.loadMonth(calendarView.currentDate?.calendar ?: Calendar.getInstance())
        return binding.root
    }
}
