/*
 * Converts between date strings, epoch milliseconds and Calendar using DateMask patterns. A new
 * SimpleDateFormat is built on each call, with the default Locale and, where a parameter allows, a
 * chosen time zone and date symbols.
 */
package com.garririx.searchimage.utils

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateConverter {

    fun parse(
        date: String,
        mask: DateMask = DateMask.YYYY_MM_DD_T_HH_MM_SS_SSS,
        formatSymbols: DateFormatSymbols? = null,
        timeZone: TimeZone = TimeZone.getDefault()
    ): Long {
        // An empty string returns 0 without parsing; any text that does not match the mask makes
        // SimpleDateFormat throw ParseException.
        if (date.isEmpty()) return 0

        return SimpleDateFormat(mask.source, Locale.getDefault()).let {
            it.timeZone = timeZone
            formatSymbols?.let {  symbols ->
                it.dateFormatSymbols = symbols
            }
            it.parse(date)
        }!!.time
    }

    /**
     * Formats rather than parses. For example, time 0 with YYYY_MM_DD in the UTC zone gives
     * "1970-01-01".
     */
    fun parse(
        time: Long,
        mask: DateMask = DateMask.YYYY_MM_DD_T_HH_MM_SS_SSS,
        timeZone: TimeZone = TimeZone.getDefault(),
        formatSymbols: DateFormatSymbols? = null
    ): String =
        SimpleDateFormat(mask.source, Locale.getDefault()).also {
            formatSymbols?.let { symbols ->
                it.dateFormatSymbols = symbols
            }

            it.timeZone = timeZone
        }.format(Date(time))

    fun parse(
        calendar: Calendar,
        mask: DateMask = DateMask.YYYY_MM_DD_T_HH_MM_SS_SSS,
        timeZone: TimeZone = TimeZone.getDefault(),
        formatSymbols: DateFormatSymbols? = null
    ): String =
        parse(calendar.timeInMillis, mask, timeZone, formatSymbols)

    /**
     * Month is zero-based, as in Calendar, so 0 is January. Hours, minutes and seconds are set to
     * 0, giving the start of that day in the default zone.
     */
    fun convert(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }

    /**
     * Parses in the default time zone; there is no time zone parameter here.
     */
    fun convert(date: String, mask: DateMask = DateMask.YYYY_MM_DD_T_HH_MM_SS_SSS): Calendar =
        SimpleDateFormat(mask.source, Locale.getDefault()).let {
            Calendar.getInstance().apply {
                time = it.parse(date) ?: Date(0L)
            }
        }
}
