/*
 * Reads fields of the current date and formats the current moment. Every access builds a fresh
 * Calendar in the default time zone.
 */
package com.example.recordevent.common.util

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

object QZTimeUtils {
    /**
     * These values are read again at each call, so they follow the clock.
     */
    @JvmStatic
    val yearIntForNow get() = Calendar.getInstance()[Calendar.YEAR]
    @JvmStatic
    val monthIntForNow get() = Calendar.getInstance()[Calendar.MONTH] + 1 // 1..12
    @JvmStatic
    val dayIntForNow get() = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
    @JvmStatic
    val hourIntForNow get() = Calendar.getInstance()[Calendar.HOUR_OF_DAY] // 0..23
    @JvmStatic
    val minuteIntForNow get() = Calendar.getInstance()[Calendar.MINUTE] // 0..59

    @JvmStatic
    fun dateStringForNow(dateFormat: DateFormat): String {
        // The output's time zone and pattern come from the formatter passed in.
        return dateFormat.format(Date(System.currentTimeMillis()))
    }
}
