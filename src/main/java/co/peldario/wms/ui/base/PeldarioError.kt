package co.peldario.wms.ui.base

import androidx.annotation.StringRes
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.utils.extensions.getUserId
import co.peldario.wms.utils.extensions.getUserTenantId

/**
 * An error to show (BaseViewModelActivity.displayPeldarioError) and to log: a message resource or
 * a plain message, with the user, tenant and session id for support.
 */
class PeldarioError(
    val userId: Int,
    val tenantId: Int,
    val requestId: String?,
    val message: String?,
    @StringRes val messageId: Int?,
    @StringRes val titleId: Int?,
    val trailingMessage: String?,
    val serverJsonMessage: String? = null,
    val errorLog1: String? = null,
    val errorLog2: String? = null
) {
    constructor(message: String, sessionHelper: SessionHelper) : this(
        getUserId(sessionHelper), getUserTenantId(sessionHelper), sessionHelper.appSessionParameter,
        message, null, null, null
    )

    constructor(@StringRes messageId: Int, sessionHelper: SessionHelper, errorLog1: String?, errorLog2: String?) : this(
        getUserId(sessionHelper), getUserTenantId(sessionHelper), sessionHelper.appSessionParameter,
        null, messageId, null, null, null, errorLog1, errorLog2
    )
}
