package co.peldario.wms.ui.picking.pickingorderfragment

import androidx.viewbinding.ViewBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment

/**
 * The route-picking screen, to which the activity routes the hardware scanner. The picking area is
 * not joined yet: its issue writes this screen on PickingOrderFragmentViewModel. Until then only
 * the type exists, for BaseViewModelActivity; abstract, so nothing shows it.
 */
abstract class PickingOrderFragment : BaseViewModelFragment<BaseViewModel<*>, ViewBinding>()
