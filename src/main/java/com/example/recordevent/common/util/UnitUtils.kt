/*
 * Binary size units and a byte-count formatter.
 */
package com.example.recordevent.common.util

val Int.KB: Long get() = this * 1024L
val Int.MB: Long get() = this * 1024L * 1024L
val Long.prettifiedFileSize: String
    get() = when {
        // Integer division truncates: 1536 bytes gives "1 KB".
        this < 1.MB -> "${this / 1.KB} KB"
        else -> "${(this * 1.0 / 1.MB).toStringWithDecimalDigitsExactly(2)} MB"
    }
