/*
 * Carries one download's settings and callbacks until the service connects. Then it hands them to
 * the service through its binder and starts the download. Every value is written before
 * startNewDownload, because the service reads them only when building its task.
 */
package com.example.recordevent.common.download

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.io.File

class DownloadServiceConnection(
    private val url: String,
    private val downloadToFile: File,
    private val useBreakPoint: Boolean = false,
    private val headerMap: Map<String, String>? = null,
    private val queryMap: Map<String, String>? = null,
    private val onConnecting: (() -> Unit)? = null,
    private val onPreparing: (() -> Unit)? = null,
    private val onTotalSizeAcquired: ((totalBytes: Long) -> Unit)? = null,
    private val onDownloading: ((downloadedBytes: Long, totalBytes: Long, curNetworkSpeedBytesPerSecond: Long, percent: Float, ranges: Int) -> Unit)? = null,
    private val onDownloaded: ((downloadedBytes: Long, totalBytes: Long) -> Unit)? = null,
    private val onDownloadCancelled: ((downloadedBytes: Long, totalBytes: Long, percent: Float) -> Unit)? = null,
    private val onDownloadFailed: ((downloadedBytes: Long, totalBytes: Long, code: Int, message: String?, throwable: Throwable?) -> Unit)? = null
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A null binder or one of another type is ignored, and no download starts. The cast
        // succeeds only for the service's own binder class within the same process.
        val info = service as? DownloadService.DownloadServiceBinder ?: return
        info.url = url
        info.downloadedToFile = downloadToFile
        info.useBreakPoint = useBreakPoint
        info.headerMap = headerMap
        info.queryMap = queryMap
        info.onConnecting = onConnecting
        info.onPreparing = onPreparing
        info.onTotalSizeAcquired = onTotalSizeAcquired
        info.onDownloading = onDownloading
        info.onDownloaded = onDownloaded
        info.onDownloadCancelled = onDownloadCancelled
        info.onDownloadFailed = onDownloadFailed
        // This call must stay last: startNewDownload returns without starting if url or the target
        // file is unset, and it copies the callbacks only at that moment.
        info.startNewDownload()
    }

    /**
     * Nothing happens on disconnect, and DownloadService.serviceConnection still refers to this
     * connection until unbind is called.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
