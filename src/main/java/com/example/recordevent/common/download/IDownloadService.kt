/*
 * Declares a download job's settings (URL, headers, query parameters, target file,
 * breakpoint-resume flag) and its optional stage callbacks, and starts it with startNewDownload.
 */
package com.example.recordevent.common.download

import java.io.File

interface IDownloadService {
    var url: String?
    var headerMap: Map<String, String>?
    var queryMap: Map<String, String>?
    var downloadedToFile: File?
    var useBreakPoint: Boolean

    /**
     * Each callback is a nullable function property, so a caller can set only the stages it
     * handles.
     */
    var onTotalSizeAcquired: ((totalSize: Long) -> Unit)?
    var onDownloading: ((total: Long, beforeSize: Long, downloadedSize: Long, downloadProcess: Float, downloadSpeed: Int) -> Unit)?
    var onDownloadFailed: ((total: Long, beforeSize: Long, code: Int, msg: String, throwable: Throwable?) -> Unit)?
    var onDownloaded: ((total: Long, beforeSize: Long) -> Unit)?
    var onDownloadCancelled: ((total: Long, beforeSize: Long, downloadProcess: Float) -> Unit)?
    var onPreparing: (() -> Unit)?
    var onConnecting: (() -> Unit)?

    fun startNewDownload()
}
