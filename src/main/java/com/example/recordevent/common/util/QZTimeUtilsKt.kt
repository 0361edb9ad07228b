/*
 * Shared date formatters pinned to Asia/Shanghai with the US locale, plus Int extensions that turn
 * counts of seconds or minutes into milliseconds.
 */
@file:JvmName("QZTimeUtilsKt")

package com.example.recordevent.common.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The time zone is set on each formatter, so output does not follow the device zone.
 */
val FORMAT_yyyyMMdd_HHmmss = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("Asia/Shanghai") // UTC+8
}

val FORMAT_yyyyMMdd_HHmmss_underscore = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("Asia/Shanghai") // UTC+8
}

//2018-07-02 18:58
val FORMAT_yyyyMMdd_HHmm = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("Asia/Shanghai") // UTC+8
}

//2018-07-02
val FORMAT_yyyyMMdd = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("Asia/Shanghai") // UTC+8
}

//18:58
val FORMAT_HHmm = SimpleDateFormat("HH:mm", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("Asia/Shanghai") // UTC+8
}

/**
 * The math is done in Long: 3.second is 3000.
 */
val Int.second: Long
    get() = (1000L) * this

/**
 * 5.minute is 60 * 5000 = 300000.
 */
val Int.minute: Long
    get() = 60 * this.second
