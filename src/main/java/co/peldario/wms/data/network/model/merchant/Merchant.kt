package co.peldario.wms.data.network.model.merchant

import java.io.Serializable

/** A merchant (3PL client) whose goods the warehouse keeps. */
data class Merchant(val id: Int, val name: String, val code: String?) : Serializable
