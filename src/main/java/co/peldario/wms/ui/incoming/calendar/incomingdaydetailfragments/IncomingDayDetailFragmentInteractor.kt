package co.peldario.wms.ui.incoming.calendar.incomingdaydetailfragments

import co.peldario.wms.data.network.model.order.Order
import co.peldario.wms.data.network.repository.OrderRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import co.peldario.wms.utils.CommonUtils
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject

class IncomingDayDetailFragmentInteractor @Inject constructor(
    preferencesHelper: PreferencesHelper,
    sessionHelper: SessionHelper,
    private val orderRepository: OrderRepository
) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun getOrders(from: Calendar, to: Calendar): Single<List<Order>> = getSessionCheckSingle(
        orderRepository.getOrders(mapOf("from" to CommonUtils.formatDateTimeToUtc(from), "to" to CommonUtils.formatDateTimeToUtc(to)))
    )
}
