/*
 * Plays one video full screen in one of two modes, chosen by whether a path extra is present.
 * Without it, the video comes from video_uri and the user can publish it as a broadcast or discard
 * it after confirmation; with it, the screen is a plain viewer with a close button. initViews
 * sizes the SurfaceVideoView and registers this activity for all of its callbacks, so playback
 * starts in onPrepared and the overlay play icon follows taps and completion. onPause and onResume
 * carry a resume flag across the lifecycle.
 */
package com.example.recordevent.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.recordevent.R
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.common.setPaddingTop
import com.example.recordevent.common.util.ScreenUtils
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.common.util.ToastUtils
import com.mabeijianxi.smallvideorecord2.DeviceUtils
import com.mabeijianxi.smallvideorecord2.Log
import com.mabeijianxi.smallvideorecord2.MediaRecorderBase
import com.mabeijianxi.smallvideorecord2.StringUtils
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView

class RecordEventVideoPlayerActivity : BaseActivity(),
    SurfaceVideoView.OnPlayStateListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
    private var dialog: AlertDialog? = null
    /**
     * Set only when onPause interrupts running playback, so onResume restarts only video that was
     * actually playing.
     */
    private var mNeedResume = false
    /**
     * Source of the video; a null or empty value makes initViews close the screen.
     */
    private var mPath: String? = null
    override val layoutResId: Int = R.layout.activity_record_event_video_player

    override fun attachPresenters() {
    }

    override fun detachPresenters() {
    }

    override fun attachModules() {
    }

    override fun detachModules() {
    }

    override fun initSystemUI() {
        setSwipeBackEnable(false)
        StatusBarUtils.setDarkTransparentStatusBar(window)
    }

    override fun initViews() {

        val title = findViewById<RelativeLayout>(R.id.rl_title)
        title.setPaddingTop(ScreenUtils.statusBarHeight)
        val path: String? = intent.getStringExtra("path")
        if (path == null) {
            findViewById<LinearLayout>(R.id.ll_video_img).visibility = View.GONE
            //隐藏预览图片
            mPath = intent.getStringExtra("video_uri")
            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
            // In review mode tv_send publishes, while tv_cancel goes through the confirmation
            // dialog rather than closing at once.
            findViewById<TextView>(R.id.tv_send).text = "发布"

            findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dropVideo() }
            // The result goes out as a broadcast with a custom action, not as an activity result,
            // so receivers must register for "com.syredor.video.player".
            findViewById<TextView>(R.id.tv_send).setOnClickListener {
                val intent = Intent()
                intent.putExtra("path", mPath)
                intent.action = "com.syredor.video.player"
                // Limiting the broadcast to this package keeps it from reaching receivers in other
                // apps.
                intent.setPackage(packageName)
                sendBroadcast(intent)
                finish()
            }
        } else {
            mPath = intent.getStringExtra("path")

            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE

            findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_send).text = "关闭"

            findViewById<TextView>(R.id.tv_send)
                .setOnClickListener {
                    finish()
                }
        }
        println("tsq---播放地址$mPath")
        // Checked after both branches, so a missing video_uri or path ends the activity before any
        // player setup.
        if (StringUtils.isEmpty(mPath)) {
            finish()
            return
        }
        // Height is the screen width divided by the recorder's small-video HEIGHT/WIDTH quotient,
        // which keeps that aspect ratio. The 1f forces floating-point division so integer
        // constants do not truncate the ratio. For example, a 1080-pixel-wide screen and a
        // quotient of 0.75 give 1440 pixels.
        findViewById<SurfaceVideoView>(R.id.videoView).layoutParams.height = (getScreenWidth(this) / (MediaRecorderBase.SMALL_VIDEO_HEIGHT / (MediaRecorderBase.SMALL_VIDEO_WIDTH * 1f))).toInt()
        findViewById<SurfaceVideoView>(R.id.videoView).requestLayout()



        findViewById<SurfaceVideoView>(R.id.videoView).setVideoPath(mPath)
        findViewById<SurfaceVideoView>(R.id.videoView).setOnPreparedListener(this)
        findViewById<SurfaceVideoView>(R.id.videoView).setOnPlayStateListener(this)
        findViewById<SurfaceVideoView>(R.id.videoView).setOnErrorListener(this)
        findViewById<SurfaceVideoView>(R.id.videoView).setOnInfoListener(this)
        findViewById<SurfaceVideoView>(R.id.videoView).setOnCompletionListener(this)




        // The overlay icon only starts playback; pausing happens through taps on the video itself.
        findViewById<ImageView>(R.id.play_status).setOnClickListener {
            findViewById<ImageView>(R.id.play_status).visibility = View.GONE
            findViewById<SurfaceVideoView>(R.id.videoView).start()
        }



        // A tap toggles playback and keeps the play icon visible exactly while paused.
        findViewById<SurfaceVideoView>(R.id.videoView).setOnClickListener {

            if (findViewById<SurfaceVideoView>(R.id.videoView).isPlaying) {
                findViewById<SurfaceVideoView>(R.id.videoView).pause()
                findViewById<ImageView>(R.id.play_status).visibility = View.VISIBLE
            } else {

                findViewById<SurfaceVideoView>(R.id.videoView).start()
                findViewById<ImageView>(R.id.play_status).visibility = View.GONE

            }
        }
    }

    /**
     * Created on the first request and reused after that; the negative button confirms and
     * finishes, while the positive one only dismisses.
     */
    private fun dropVideo() {
        if (dialog == null) {
            dialog = AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("是否放弃这段视频？")
                .setNegativeButton(
                    "确定"
                ) { dialogInterface, i -> finish() }.setPositiveButton("取消", null)
                .setCancelable(false).show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * 获取屏幕宽度
     */
    private fun getScreenWidth(activity: Activity): Int {
        // Width comes from the default display's metrics and is used only to size the video.
        var wm = activity.getWindowManager()
        val outMetrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * Resumes only if onPause had paused a playing video; a released player is reopened instead of
     * started.
     */
    override fun onResume() {
        super.onResume()
        if (findViewById<SurfaceVideoView>(R.id.videoView) != null) {
            if (mNeedResume) {
                mNeedResume = false

                if (findViewById<SurfaceVideoView>(R.id.videoView).isRelease) {
                    findViewById<SurfaceVideoView>(R.id.videoView).reOpen()
                } else {
                    findViewById<SurfaceVideoView>(R.id.videoView).start()
                }
            }
        }
    }

    /**
     * Records that playback was running before pausing, so onResume can tell a lifecycle pause
     * from a user pause.
     */
    override fun onPause() {
        super.onPause()
        if (findViewById<SurfaceVideoView>(R.id.videoView) != null) {
            if (findViewById<SurfaceVideoView>(R.id.videoView).isPlaying) {
                mNeedResume = true
                findViewById<SurfaceVideoView>(R.id.videoView).pause()
            }
        }
    }

    /**
     * Releases the player when the screen is destroyed so playback does not outlive the activity.
     */
    override fun onDestroy() {
        if (findViewById<SurfaceVideoView>(R.id.videoView) != null) findViewById<SurfaceVideoView>(
            R.id.videoView
        ).release()
        super.onDestroy()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Matches the player volume to the system volume reported by SurfaceVideoView before
        // autostarting.
        findViewById<SurfaceVideoView>(R.id.videoView).setVolume(
            SurfaceVideoView.getSystemVolumn(
                this
            )
        )
        findViewById<SurfaceVideoView>(R.id.videoView).start()
        findViewById<LinearLayout>(R.id.ll_video_img).visibility = View.GONE
        //把图片给隐藏掉
        findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
    }

    /**
     * Volume keys also go to the video view; super still runs for every key, so normal handling is
     * kept.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        val keyCode = keyEvent.keyCode
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            findViewById<SurfaceVideoView>(R.id.videoView).dispatchKeyEvent(this, keyEvent)
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    override fun onStateChanged(isPlaying: Boolean) {

        Log.e("flag", "onStateChanged$isPlaying")
    }

    /**
     * Any playback error shows a toast and closes the screen; returning false tells MediaPlayer
     * the error was not handled, which leads it on to the completion callback.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        ToastUtils.toastShort("播放失败")
        finish()
        return false
    }

    /**
     * Shows the play icon when the video ends, so tapping it starts playback again.
     */
    override fun onCompletion(mp: MediaPlayer) {
        findViewById<ImageView>(R.id.play_status).visibility = View.VISIBLE
    }

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            // Buffering pauses playback and the end of buffering resumes it, except while the
            // activity is finishing, when the event is left alone.
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {//开始缓冲
                //如果已经播放了，暂停
                if (isFinishing) {
                    return false
                }
                findViewById<SurfaceVideoView>(R.id.videoView).pause()
            }

            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {//缓冲结束
                if (isFinishing) {
                    return false
                }
                //如果当前是暂停的，那么开始播放
                findViewById<SurfaceVideoView>(R.id.videoView).start()
            }

            // Once frames render, the video view's background is cleared, using setBackground or
            // setBackgroundDrawable depending on hasJellyBean.
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->//视频开始整备中
                //隐藏掉预览图片
                if (DeviceUtils.hasJellyBean()) {
                    findViewById<SurfaceVideoView>(R.id.videoView).setBackground(null)
                } else {
                    findViewById<SurfaceVideoView>(R.id.videoView).setBackgroundDrawable(null)
                }

            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                if (DeviceUtils.hasJellyBean()) {
                    findViewById<SurfaceVideoView>(R.id.videoView).setBackground(null)
                } else {
                    findViewById<SurfaceVideoView>(R.id.videoView).setBackgroundDrawable(null)
                }

            }

        }
        // Every info event, handled or not, is reported back as false.
        return false
    }
}
