/*
 * Runs several download tasks at once and shows their combined progress in a modal bar dialog.
 * start attaches callbacks to every task, starts them, then builds two observables that feed the
 * dialog's bar and hint text. Each callback folds its task's figures into shared running totals
 * and calls updateDownloadProgressDialog, which pushes the new numbers and detects completion.
 * Success, or the first failure, closes the dialog and empties the task list, after which those
 * tasks' callbacks are ignored.
 */
package com.example.recordevent.common.downloadmodel

import android.app.Activity
import android.app.Dialog
import android.os.Parcel
import android.os.Parcelable
import com.example.recordevent.base.BaseModule
import com.example.recordevent.base.IBaseView
import com.example.recordevent.common.dialog.BarProgressDialogBuilder
import com.example.recordevent.common.dialog.ProgressTextHint
import com.example.recordevent.common.download.DownloadTask
import com.example.recordevent.common.util.MB
import com.example.recordevent.common.util.toStringWithDecimalDigitsExactly
import com.example.recordevent.model.ServerModel
import java.util.Observable

class DownloadModule(
    private val activity: Activity,
    private val onDownloadSuccess: (() -> Unit)? = null,
    private val onDownloadFailure: ((code: Int, msg: String, throwable: Throwable?) -> Unit)? = null
) : BaseModule<IBaseView>(), Parcelable {

    companion object CREATOR : Parcelable.Creator<DownloadModule> {
        override fun createFromParcel(parcel: Parcel) = DownloadModule(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DownloadModule>(size)
    }

    private var totalSize = 0L //应该下载的总大小
    private var totalDownloadedSize = 0L //已经下载的总大小
    /**
     * Counts tasks that have reported their size, and completion waits until it equals
     * downloadTasks.size.
     */
    private var sizeAcquiredTaskCount = 0

    private var downloadProgressDialog: Dialog? = null
    private var downloadProgressObservable: DownloadProgressObservable? = null
    private var downloadHintObservable: DownloadHintObservable? = null

    /**
     * A task's callbacks act only while it is in this list, so clearing the list silences them.
     */
    private var downloadTasks: MutableList<DownloadTask> = mutableListOf()

    //无法从Parcel中恢复activity
    constructor(parcel: Parcel) : this(activity = TODO("activity"))

    fun start(downloadTasks: List<DownloadTask>) {
        // Clearing first drops any tasks from an earlier run so their reports stop counting.
        resetInternalStatus()

        this.downloadTasks.addAll(downloadTasks)

        //给每个DownloadTask加入 监听参数
        addDownloadCallbacks()

        //同时开始多个下载
        for (downloadTask in this.downloadTasks) {
            downloadTask.start()
        }

        //显示下载的模态弹窗
        downloadProgressObservable = DownloadProgressObservable()
        downloadHintObservable = DownloadHintObservable()
        showDownloadProgressDialog(downloadProgressObservable!!, downloadHintObservable!!)
        // Pushes the current totals into the new observables, showing 0% if no size is known yet.
        updateDownloadProgressDialog()
    }

    private fun addDownloadCallbacks() {
        for (downloadTask in downloadTasks) {
            downloadTask.onTotalSizeAcquired = sizeAcquired@{
                // After a reset this task is no longer listed, so its late reports are dropped.
                if (downloadTask !in downloadTasks) return@sizeAcquired
                //totalDownloadedSize不需要更新,因为这只是单个文件的大小
                totalSize += it
                sizeAcquiredTaskCount++
                updateDownloadProgressDialog()
            }

            downloadTask.onDownloading = downloading@{ total, beforeSize, downloadedSize, downloadProcess, downloadSpeed ->
                if (downloadTask !in downloadTasks) return@downloading
                // Replaces beforeSize with downloadedSize in the running total, e.g. a total of
                // 500 with beforeSize 100 and downloadedSize 150 becomes 550.
                totalDownloadedSize = totalDownloadedSize - beforeSize + downloadedSize
                updateDownloadProgressDialog()
            }

            downloadTask.onDownloaded = downloaded@{ total, beforeSize ->
                if (downloadTask !in downloadTasks) return@downloaded
                // On completion the task's full size takes the place of what it had contributed so
                // far.
                totalDownloadedSize = totalDownloadedSize - beforeSize + total
                updateDownloadProgressDialog()
            }

            downloadTask.onDownloadFailed = failed@{ _, _, code, msg, throwable ->
                if (downloadTask !in downloadTasks) return@failed
                //统一处理,隐藏弹窗
                hideDownloadProgressDialog()
                // The reset clears the list, so the other tasks' callbacks are ignored from here
                // on and only this failure is reported.
                resetInternalStatus()

                // A token-expiry code goes to onTokenExpired instead of onDownloadFailure.
                if (isTokenExpired(ServerModel<Any>(code, msg))) {
                    onTokenExpired()
                } else {
                    onDownloadFailure?.invoke(code, msg, throwable)
                }
            }
        }
    }

    private fun showDownloadProgressDialog(
        downloadProgressObservable: Observable,
        downloadHintObservable: Observable
    ) {
        if (downloadProgressDialog != null) return

        downloadProgressDialog = BarProgressDialogBuilder(activity)
            .setProgressObservable(downloadProgressObservable)
            .setHintObservable(downloadHintObservable)
            .setTitle("数据下载中")
            .build()
        downloadProgressDialog?.show()
    }

    private fun hideDownloadProgressDialog() {
        downloadProgressDialog?.dismiss()
        // Nulling the observables means later updates send nothing to the closed dialog.
        downloadProgressDialog = null
        downloadProgressObservable = null
        downloadHintObservable = null
    }

    /**
     * Multiplies by 100 before the integer division so progress is whole percent, e.g. 30
     * downloaded of 120 gives 3000 / 120 = 25.
     */
    private fun updateDownloadProgressDialog() {
        //notifyProgress [0,100]
        val downloadProgress = if (totalSize == 0L) {
            // Avoids dividing by zero before any task has reported a size.
            0
        } else {
            ((100 * totalDownloadedSize) / totalSize).toInt()
        }

        // Both sizes are shown in MB with exactly two decimals and form the second hint line under
        // the percentage.
        val downloadedSizeStr = "${(totalDownloadedSize * 1.0 / 1.MB).toStringWithDecimalDigitsExactly(2)}MB"
        val totalSizeStr = "${(totalSize * 1.0 / 1.MB).toStringWithDecimalDigitsExactly(2)}MB"

        val line1 = "$downloadProgress%"
        val line2 = "$downloadedSizeStr/$totalSizeStr"

        downloadProgressObservable?.notifyProgress(downloadProgress)
        downloadHintObservable?.notifyHint(ProgressTextHint(line1, line2))

        // Success fires only once every task's size is acquired and matched; with no sizes reported
        // yet, 0 == 0 must not count as done.
        if (totalDownloadedSize == totalSize && totalSize != 0L && sizeAcquiredTaskCount == downloadTasks.size) {
            hideDownloadProgressDialog()
            // Emptying the task list keeps later callbacks from signalling success again.
            resetInternalStatus()
            onDownloadSuccess?.invoke()
        }
    }

    /**
     * Zeroes the totals and empties the task list, which disables every callback already attached
     * to those tasks.
     */
    private fun resetInternalStatus() {
        totalSize = 0L
        totalDownloadedSize = 0L
        sizeAcquiredTaskCount = 0

        downloadTasks.clear()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(totalSize)
        parcel.writeLong(totalDownloadedSize)
    }

    override fun describeContents(): Int {
        return 0
    }
}
