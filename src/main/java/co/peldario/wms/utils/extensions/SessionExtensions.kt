package co.peldario.wms.utils.extensions

import co.peldario.wms.data.session.SessionHelper

/** The logged-in user's id, 0 without a session. */
fun getUserId(sessionHelper: SessionHelper): Int = sessionHelper.userOrNull?.id ?: 0

/** The logged-in user's tenant id, 0 without a session. */
fun getUserTenantId(sessionHelper: SessionHelper): Int = sessionHelper.userOrNull?.tenantId ?: 0
