/*
 * Converts between dp, sp and px using the current display density.
 */
@file:JvmName("ScreenUtilsKt")

package com.example.recordevent.common.util

import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.util.ScreenUtils.DIMENSION_CONVERSION_VALUE

/**
 * Truncates: 3 dp at density 2.75 gives 8.25, which becomes 8.
 */
val Int.dp2px
    get() = (this * ApplicationHolder.application.resources.displayMetrics.density).toInt()

val Float.dp2px
    get() = this * ApplicationHolder.application.resources.displayMetrics.density

/**
 * Adding 0.5 before toInt rounds: 101 px at density 2 gives 50.5 + 0.5, which becomes 51.
 */
val Float.px2dp
    get() = (this / ScreenUtils.displayMetrics.density + DIMENSION_CONVERSION_VALUE).toInt()

val Float.px2sp
    get() = (this / ScreenUtils.displayMetrics.scaledDensity + DIMENSION_CONVERSION_VALUE).toInt()
