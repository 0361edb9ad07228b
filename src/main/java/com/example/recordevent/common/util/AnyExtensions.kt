package com.example.recordevent.common.util

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import org.apache.commons.lang3.StringUtils

/**
 * Copies every key/value pair into a new mutable map; later changes to the SparseArray do not show
 * in the result.
 */
fun <T> SparseArray<T>.toMap(): Map<Int, T> {
    val map = mutableMapOf<Int, T>()
    this.keyIterator().forEach {
        val value = this[it]
        map[it] = value
    }
    return map
}

fun SparseBooleanArray.isAllTrue(): Boolean {
    this.valueIterator().forEach {
        if (!it) {
            return false;
        }
    }
    return true
}

/**
 * Moves every entry one key down, so entry 0 is lost. Example: {0:a, 1:b, 3:c} becomes {0:b, 2:c}.
 * Empty array: removes key 0, a no-op.
 */
fun <T> SparseArray<T>.shiftLeft() {
    var key = 0
    // The keys are taken first, since the loop adds and removes keys.
    this.toMap().keys.forEach {
        key = it
        if (key != 0) {
            this.put(key - 1, this[key])
        }
        this.remove(key)
    }
    // After the loop key holds the highest key, which the loop has already removed.
    this.remove(key)
}

fun Int.toTwoDigitsStr(): String {
    // Zero and negatives are not padded: 0 gives "0", 5 gives "05", 12 gives "12".
    return if (this in 1..9) {
        "0$this"
    } else {
        this.toString()
    }
}

/**
 * Truncates, never rounds: 3.14159 with 2 gives "3.14". Values printed in exponent form such as
 * 1.0E10 are split at the dot too, so the exponent can be cut off.
 */
fun Double.toStringWithDecimalDigitsAtMost(decimalDigitsAtMost: Int): String {
    val rawString = this.toString()
    val segments = rawString.split(".")
    if (segments.size != 2) {
        return rawString
    }
    val integerSubString = segments[0]
    val decimalSubString = segments[1]
    val trimmedDecimalSubString = decimalSubString.substring(
        0,
        decimalDigitsAtMost.coerceAtMost(decimalSubString.length)
    )
    return "$integerSubString.$trimmedDecimalSubString"
}

fun Double.toStringWithDecimalDigitsExactly(decimalDigitsExactly: Int): String {
    val rawString = this.toString()
    val segments = rawString.split(".")
    if (segments.size != 2) {
        return rawString
    }
    val integerSubString = segments[0]
    val decimalSubString = segments[1]
    val trimmedDecimalSubString = decimalSubString.substring(
        0,
        decimalDigitsExactly.coerceAtMost(decimalSubString.length)
    )
    // Pads with spaces, not zeros: 1.5 with 3 gives "1.5  ".
    val paddedAndTrimmedDecimalSubString = StringUtils.rightPad(
        trimmedDecimalSubString,
        decimalDigitsExactly
    )
    return "$integerSubString.$paddedAndTrimmedDecimalSubString"
}
