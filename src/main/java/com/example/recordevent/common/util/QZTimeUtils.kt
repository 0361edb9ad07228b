package com.example.recordevent.common.util

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

object QZTimeUtils {
    /**
     * These values are read once, when the object is first loaded, and do not advance while the
     * process lives.
     */
    @JvmStatic
    val yearIntForNow = Calendar.getInstance()[Calendar.YEAR]
    @JvmStatic
    val monthIntForNow = Calendar.getInstance()[Calendar.MONTH] + 1 // 1..12
    @JvmStatic
    val dayIntForNow = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
    @JvmStatic
    val hourIntForNow = Calendar.getInstance()[Calendar.HOUR_OF_DAY] // 0..23
    @JvmStatic
    val minuteIntForNow = Calendar.getInstance()[Calendar.MINUTE] // 0..59

    @JvmStatic
    fun dateStringForNow(dateFormat: DateFormat): String {
        // The result follows the time zone set on dateFormat, not necessarily the device's.
        return dateFormat.format(Date(System.currentTimeMillis()))
    }
}
