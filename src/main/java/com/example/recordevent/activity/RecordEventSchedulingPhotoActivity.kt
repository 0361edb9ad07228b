/*
 * Shows one image full screen in a zoomable view and, when the type extra equals SERVER, offers a
 * download into external storage. initViews reads the path, type and fileName extras, sets the
 * title and wires the download button, then Glide loads the same path whatever the type. The
 * DownloadModule is bound to the activity in attachModules and unbound in detachModules. Its
 * success callback reads downloadFilePath when it runs, so that field must be set before a
 * download is started.
 */
package com.example.recordevent.activity

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.recordevent.R
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.common.download.DownloadTask
import com.example.recordevent.common.downloadmodel.DownloadModule
import com.example.recordevent.common.expandTouchArea
import com.example.recordevent.common.setPaddingTop
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.ScreenUtils
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.common.util.ToastUtils
import com.github.chrisbanes.photoview.PhotoView
import java.io.File

class RecordEventSchedulingPhotoActivity : BaseActivity() {

    private var type: String = ""
    private var path: String = ""
    private var fileName: String = ""
    private var downloadFilePath: String = ""

    /**
     * On success the media scanner is asked to index the saved file so it appears in the gallery;
     * on failure a toast shows the code, message and throwable.
     */
    private val fileDownloadModule = DownloadModule(this, {
        //通知图库扫描下载的文件
        sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(downloadFilePath))
            )
        )
        ToastUtils.toastLong("下载成功,您可以去图库中查看")
    }, { code, msg, throwable ->
        ToastUtils.toastLong("下载失败\ncode = $code, msg = $msg, throwable=$throwable")
    })

    override val layoutResId: Int = R.layout.activity_record_event_scheduling_photo

    override fun attachPresenters() {
    }

    override fun detachPresenters() {
    }

    override fun attachModules() {
        fileDownloadModule.onAttach(this)
    }

    override fun detachModules() {
        fileDownloadModule.onDetach()
    }

    override fun initSystemUI() {
        setSwipeBackEnable(false)
        StatusBarUtils.setDarkTransparentStatusBar(window)
    }

    override fun initViews() {

        findViewById<ImageView>(R.id.btnBack).expandTouchArea(R.dimen._20dp.dimenPx)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.layoutTitleBar).setPaddingTop(ScreenUtils.statusBarHeight)
        val path = intent.getStringExtra("path") ?: ""
        this.path = path
        println("tsq---播放地址$path")
        type = intent.getStringExtra("type") ?: ""
        fileName = intent.getStringExtra("fileName") ?: ""

        findViewById<TextView>(R.id.tvTitle).text = fileName
        // With SERVER type but an empty path, the download button is still shown but gets no click
        // listener, so tapping it does nothing.
        if (type == SERVER) {

            findViewById<ImageView>(R.id.download_img).visibility = View.VISIBLE
            if (path.isNotEmpty()) {

                if (fileName.isBlank()) {
                    // A blank name falls back to the current epoch milliseconds plus .png, e.g.
                    // 1234567890123.png, so the target file always has a name and extension.
                    fileName = System.currentTimeMillis().toString() + ".png"
                }

                downloadFilePath = Environment.getExternalStorageDirectory().absolutePath + "/wawi/" +
                        fileName

                findViewById<ImageView>(R.id.download_img).setOnClickListener {
                    fileDownloadModule.start(listOf(createDownloadTask(File(downloadFilePath), path)))
                }

            }

        } else {
            findViewById<ImageView>(R.id.download_img).visibility = View.GONE
        }


        // The application context ties the load to the app's lifetime rather than this activity's;
        // local and remote paths are both handed to Glide unchanged.
        Glide.with(application)
            .load(path)
            .apply(RequestOptions().placeholder(R.drawable.ic_placeholder))
            .into(findViewById<PhotoView>(R.id.photo_view))
    }

    private fun createDownloadTask(downloadToFile: File, url: String): DownloadTask =
        DownloadTask(url, downloadToFile)
}
