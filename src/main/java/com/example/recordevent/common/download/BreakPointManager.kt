/*
 * Stores each file's resume offset in private shared preferences, keyed by the file's absolute
 * path. It builds the HTTP Range request value from that offset. It also reads the total size from
 * a Content-Range response header.
 */
package com.example.recordevent.common.download

import android.content.Context
import android.content.SharedPreferences
import com.example.recordevent.common.ApplicationHolder
import java.io.File
import okhttp3.Headers

object BreakPointManager {

    private const val SP_NAME_DOWNLOAD = "breakpoint"

    private val sp: SharedPreferences = ApplicationHolder.application.getSharedPreferences(
        SP_NAME_DOWNLOAD,
        Context.MODE_PRIVATE
    )

    @JvmStatic
    fun saveBreakPoint(file: File, downloadedSize: Long) {
        sp.edit().putLong(file.absolutePath, downloadedSize).apply()
    }

    @JvmStatic
    fun clearBreakPoint(file: File) {
        sp.edit().remove(file.absolutePath).apply()
    }

    @JvmStatic
    fun getBreakPoint(file: File): Long = sp.getLong(file.absolutePath, 0)

    @JvmStatic
    fun getTotalSizeFromResponseHeaders(headers: Headers): Long {
        return try {
            // For a header such as "bytes 100-999/1000" the part after the slash gives 1000. A
            // missing header, no slash, or a non-numeric total such as "*" is caught and yields 0.
            headers[CONTENT_RANGE_NAME]!!.split("/")[1].toLong()
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun generateRangeRequestHeaderValue(file: File): String {
        // With no saved offset this gives "bytes=0-", which asks for the whole file; with 500
        // saved it gives "bytes=500-".
        return "bytes=${getBreakPoint(file)}-"
    }

    private const val CONTENT_RANGE_NAME = "Content-Range"
}
