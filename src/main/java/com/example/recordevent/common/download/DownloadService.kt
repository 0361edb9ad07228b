/*
 * Bound service that runs a download through a DownloadTask. A caller uses the companion bind,
 * which stores a DownloadServiceConnection and binds with auto-create. Once connected, that
 * connection writes the URL, target file, options and callbacks through the binder into this
 * service's properties and then calls startNewDownload. startNewDownload builds a task from those
 * properties, copies each callback onto it and starts it. Unbinding cancels and drops the task, so
 * the download lasts only as long as the binding.
 */
package com.example.recordevent.common.download

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import java.io.File

class DownloadService : Service(), IDownloadService {

    /**
     * 提供给外部用以：开始一次新的下载、绑定
     */
    inner class DownloadServiceBinder : Binder(), IDownloadService by this@DownloadService

    /**
     * These request settings are read only when startNewDownload runs. The binder delegates to
     * this service, so a write through the binder sets these fields.
     */
    override var url: String? = null

    override var downloadedToFile: File? = null

    override var useBreakPoint: Boolean = false

    override var headerMap: Map<String, String>? = null

    override var queryMap: Map<String, String>? = null
    /**
     * Callbacks are copied into the task at start, so reassigning them after startNewDownload does
     * not reach the running task.
     */
    override var onConnecting: (() -> Unit)? = null
    override var onPreparing: (() -> Unit)? = null
    override var onTotalSizeAcquired: ((Long) -> Unit)? = null
    override var onDownloading: ((Long, Long, Long, Float, Int) -> Unit)? = null
    override var onDownloaded: ((Long, Long) -> Unit)? = null
    override var onDownloadCancelled: ((Long, Long, Float) -> Unit)? = null
    override var onDownloadFailed: ((Long, Long, Int, String, Throwable?) -> Unit)? = null

    /**
     * Kept so onUnbind can cancel the running task.
     */
    private var downloadTask: DownloadTask? = null

    override fun startNewDownload() {
        // If url or downloadedToFile is null, the method returns before assigning, so no new task
        // is created or started.
        downloadTask = DownloadTask(
            url ?: return,
            downloadedToFile ?: return,
            useBreakPoint,
            headerMap, queryMap
        )
        downloadTask?.onConnecting = onConnecting
        downloadTask?.onPreparing = onPreparing
        downloadTask?.onTotalSizeAcquired = onTotalSizeAcquired
        downloadTask?.onDownloading = onDownloading
        downloadTask?.onDownloaded = onDownloaded
        downloadTask?.onDownloadCancelled = onDownloadCancelled
        downloadTask?.onDownloadFailed = onDownloadFailed
        downloadTask?.start()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The binder delegates every IDownloadService member to this service, so the connection's
        // writes land on the service itself.
        return DownloadServiceBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Cancelling here ties the download's life to the binding: once the client unbinds, the
        // task stops and its reference is dropped.
        downloadTask?.cancel()
        downloadTask = null
        return super.onUnbind(intent)
    }

    companion object {

        /**
         * Holds the single active connection, shared by every caller of bind and unbind.
         */
        @JvmStatic
        var serviceConnection: ServiceConnection? = null

        /**
         * Only one connection is held at a time. Calling bind again unbinds the earlier connection
         * before storing the new one.
         */
        @JvmStatic
        fun bind(
            context: Context,
            url: String,
            downloadToFile: File,
            useBreakPoint: Boolean = false,
            headerMap: Map<String, String>? = null,
            queryMap: Map<String, String>? = null,
            onConnecting: (() -> Unit)? = null,
            onPreparing: (() -> Unit)? = null,
            onTotalSizeAcquired: ((totalBytes: Long) -> Unit)? = null,
            onDownloading: ((downloadedBytes: Long, totalBytes: Long, curNetworkSpeedBytesPerSecond: Long, percent: Float, ranges: Int) -> Unit)? = null,
            onDownloaded: ((downloadedBytes: Long, totalBytes: Long) -> Unit)? = null,
            onDownloadCancelled: ((downloadedBytes: Long, totalBytes: Long, percent: Float) -> Unit)? = null,
            onDownloadFailed: ((downloadedBytes: Long, totalBytes: Long, code: Int, message: String?, throwable: Throwable?) -> Unit)? = null
        ) {
            val intent = Intent(context, DownloadService::class.java)
            // Releasing the earlier connection first lets the service's onUnbind cancel the
            // earlier task before the new binding starts.
            unbind(context)
            serviceConnection = DownloadServiceConnection(
                url, downloadToFile, useBreakPoint, headerMap, queryMap,
                onConnecting, onPreparing, onTotalSizeAcquired, onDownloading, onDownloaded, onDownloadCancelled, onDownloadFailed
            )
            // BIND_AUTO_CREATE creates the service if needed. The download itself starts only
            // later, when the connection's onServiceConnected runs.
            context.bindService(intent, serviceConnection ?: return, Context.BIND_AUTO_CREATE)
        }

        @JvmStatic
        fun unbind(context: Context) {
            serviceConnection?.let {
                context.unbindService(it)
            }
            // This is cleared even when nothing was bound, so a second unbind call does nothing.
            serviceConnection = null
        }

    }



}
