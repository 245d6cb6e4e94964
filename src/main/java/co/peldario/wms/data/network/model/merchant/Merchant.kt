package co.peldario.wms.data.network.model.merchant

import java.io.Serializable

/** A merchant (3PL client) whose goods the warehouse keeps; isDefault marks the tenant's own. */
data class Merchant(val id: Int, val name: String, val code: String?, val isDefault: Boolean) : Serializable
