package co.peldario.wms.ui.base

import android.content.Context
import co.peldario.wms.R
import co.peldario.wms.utils.ErrorHandlerCaller
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * An error answer of the server: its error code, text and request id, and for a refused incoming
 * good or return the order lines it refused (their product names or SKUs).
 */
class ServerError(errorString: String?, val message: String?, val requestId: String?, items: List<String>?) {
    val errorString: String = errorString!!
    val items: List<String> = items ?: emptyList()

    /** The error code with the refused lines, e.g. "incoming_item_not_found" and ["SKU-1"]. */
    fun getIncomingItemsError(): Pair<String, List<String>> = Pair(errorString, items)
}

/** See ServerError.getIncomingItemsError. */
fun getIncomingItemsError(serverError: ServerError): Pair<String, List<String>> = serverError.getIncomingItemsError()

/** Reads the server's error answers and picks the message the user sees for them. */
object ErrorHandler {
    private val gson = Gson()

    private class Body(val errorString: String?, val message: String?, val requestId: String?, val items: List<String>?)

    /**
     * Throws JsonSyntaxException for a body that is no JSON object, NullPointerException for one
     * without an error code.
     */
    fun buildError(errorBody: String): ServerError {
        val body = gson.fromJson(errorBody, Body::class.java) ?: throw JsonSyntaxException("empty error body")
        return ServerError(body.errorString, body.message, body.requestId, body.items)
    }

    /** The message for a server error code; the caller decides where an unknown code goes. */
    fun getCustomServerErrorMessage(errorString: String, errorHandlerCaller: ErrorHandlerCaller): Int = when {
        errorString == "invalid_credentials" -> R.string.wrong_credentials
        errorString == "unauthorized" -> R.string.session_expired
        errorHandlerCaller == ErrorHandlerCaller.SKIP_PACKING -> R.string.generic_skip_packing_error
        else -> R.string.api_default_error
    }

    /** The text of a server error answer, or the default error with the request id. */
    fun getErrorMessageFromServerJsonMessage(context: Context, serverJsonMessage: String, requestId: String?): String =
        try {
            gson.fromJson(serverJsonMessage, Body::class.java)?.message
        } catch (e: JsonSyntaxException) {
            null
        } ?: "${context.getString(R.string.api_default_error)} ($requestId)"
}
