package co.peldario.wms.utils

import android.content.Context
import co.peldario.wms.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Dates between the server's form (ISO 8601: "2026-12-17" or "2026-12-17T09:30:00Z") and the
 * screens' ("17/12/2026", "17/12/2026 09:30"), and the texts of product tracking types.
 */
object CommonUtils {
    private const val DISPLAY_DATE = "dd/MM/yyyy"
    private const val DISPLAY_DATE_TIME = "dd/MM/yyyy HH:mm"
    private const val SERVER_DATE = "yyyy-MM-dd"
    private const val SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"

    private fun format(pattern: String, utc: Boolean = false) = SimpleDateFormat(pattern, Locale.US).apply {
        if (utc) timeZone = TimeZone.getTimeZone("UTC")
    }

    /** A date as the screens show it. */
    fun formatDate(calendar: Calendar): String = format(DISPLAY_DATE).format(calendar.time)

    /** A date picker's choice (month from 0) as the screens show it. */
    fun formatDate(year: Int, month: Int, day: Int): String =
        formatDate(Calendar.getInstance().apply { clear(); set(year, month, day) })

    /** A moment as the server takes it, in UTC. */
    fun formatDateTimeToUtc(calendar: Calendar): String = format("$SERVER_DATE_TIME'Z'", utc = true).format(calendar.time)

    /** A server date or date-time; a date-time without zone counts as UTC. */
    fun getCalendarFromDateString(date: String): Calendar = Calendar.getInstance().apply {
        time = if (date.length <= SERVER_DATE.length) format(SERVER_DATE).parse(date)!!
        else format(SERVER_DATE_TIME, utc = true).parse(date.take(19))!!
    }

    /** A server date-time as the screens show it, in this device's time zone; empty for none. */
    fun formatDisplayDateFromString(date: String?): String = display(date, DISPLAY_DATE_TIME)

    /** The date of a server date-time as the screens show it; empty for none. */
    fun formatDisplayDateFromStringOnlyDate(date: String?): String = display(date, DISPLAY_DATE)

    private fun display(date: String?, pattern: String): String = try {
        if (date.isNullOrBlank()) "" else format(pattern).format(getCalendarFromDateString(date).time)
    } catch (e: ParseException) {
        date ?: ""
    }

    /** A screen's date text back to a calendar; today when the text is no date. */
    fun parseDisplayDate(date: String): Calendar = Calendar.getInstance().apply {
        try {
            time = format(DISPLAY_DATE).parse(date)!!
        } catch (e: ParseException) {
            // an empty field opens on today
        }
    }

    /** The state the server gives the accepted or rejected part of a batch. */
    fun getBatchStateString(type: IncomingBatchType): String = type.state

    fun getProductManagementTypeEnum(managementType: String): ProductTypeEnum =
        ProductTypeEnum.values().firstOrNull { it.managementType == managementType } ?: ProductTypeEnum.NONE_TYPE

    fun getProductTypeString(context: Context, managementType: String): String = context.getString(
        when (getProductManagementTypeEnum(managementType)) {
            ProductTypeEnum.LOT_TYPE -> R.string.product_type_lot
            ProductTypeEnum.SERIAL_TYPE -> R.string.product_type_serial
            ProductTypeEnum.NONE_TYPE -> R.string.product_type_none
        }
    )

    /**
     * A quantity in sales units, with the packages it makes when a sales package holds several:
     * 12 units of 6 a package give "12 pcs (2 × 6)".
     */
    fun getQuantityStringForManagementType(context: Context, quantity: Int, unitsPerSalesPackage: Int?, salesMeasureUnits: String?): String {
        val units = salesMeasureUnits?.takeIf { it.isNotBlank() } ?: context.getString(R.string.units)
        val perPackage = unitsPerSalesPackage ?: 1
        return if (perPackage > 1 && quantity % perPackage == 0) "$quantity $units (${quantity / perPackage} × $perPackage)"
        else "$quantity $units"
    }
}
