package co.peldario.wms.ui.returns.home

import androidx.viewbinding.ViewBinding
import co.peldario.wms.ui.base.BaseViewModel
import co.peldario.wms.ui.base.BaseViewModelFragment

/**
 * The returns home screen, to which the activity routes the hardware scanner. The returns area is
 * not joined yet: its issue writes this screen. Until then only the type exists, for
 * BaseViewModelActivity; abstract, so nothing shows it.
 */
abstract class HomeReturnsFragment : BaseViewModelFragment<BaseViewModel<*>, ViewBinding>()
