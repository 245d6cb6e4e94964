package co.peldario.wms.data.network.model

import com.google.gson.annotations.Expose

/** The message of a server answer that is not a parsed server error. */
class ApiError(@Expose val message: String?)
