/*
 * Drives an event-dispatch screen: it shows a time-axis list for one event in rv and a second
 * event list in recy, then lets the user add to that time axis with quick text messages, camera
 * photos, short videos and hold-to-talk voice clips. Every upload goes through uploadFile, and a
 * successful one refreshes rv. Push messages arrive through EventBus as JSON strings and trigger
 * delayed refreshes or hide the disposal panels. Voice recording, amplitude polling and playback
 * all run on one single-thread executor, so their tasks run in the order they are submitted. The
 * receiver, executor, recorder and player are all released in onDestroy.
 */
package com.example.recordevent.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.example.recordevent.R
import com.example.recordevent.adapter.PagedListAdapter
import com.example.recordevent.adapter.RecordEventSchedulingAdapter
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.base.PagedListModule
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.onSizeChanged
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.BtnMove
import com.example.recordevent.common.util.MyMqttService
import com.utils.NewUserInfoManager
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.model.EventEntity
import com.example.recordevent.model.EventScheduling
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.ListPopWindow
import com.example.woodenfish.qutils.utils.YLSFUtils
import com.fenvarex.pulltorefresh.PullToRefreshRecyclerView
import com.google.android.material.button.MaterialButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import com.mabeijianxi.smallvideorecord2.DeviceUtils
import com.mabeijianxi.smallvideorecord2.JianXiCamera
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig
import com.tortetix.lp.core.http.OkGoUtils
import com.tortetix.lp.core.util.NetUtils
import com.tortetix.lp.core.util.TextUtil
import com.tortetix.lp.core.util.pic.BitmapUtils
import com.tortetix.lp.core.util.pic.PictureSelectorUtils
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Also acts as the touch listener for the hold-to-talk button play_voice, wired up in initVoice.
 */
class RecordEventSchedulingActivity : BaseActivity(), View.OnTouchListener{

    /**
     * Base URL for the Retrofit-style RecordEventSchedulingListApi, and the source of the upload
     * log line; initViews sets it to the same value again.
     */
    var RECORD_EVENT_SCHEDULE_BASE_URL = "http://203.0.113.10:18088/emergency/public/timeAxis/"
    var url = "http://203.0.113.10:18088/emergency/public/timeAxis/CommonMessages"
    var addTimeAxisInformation = " http://203.0.113.10:18088/emergency/public/timeAxis/addTimeAxisInformation"
    /**
     * Defaults that apply only until initViews overwrites them with the launching intent's extras.
     */
    var eventId = "340056693"
    var eventType = "3179"
    var userId = "1587761765414907906"
    var eventTitle = ""
    var startDate = ""
    var eventState = ""
    /**
     * A value of "1" hides every input control in initViews.
     */
    var isHistoricalData = ""
    /**
     * Zero means the back key also opens the home activity in onKeyDown.
     */
    var source = 0
    /**
     * Width of btn_quick as last reported by onSizeChanged, handed to BtnMove.
     */
    var mWidth = 0
    /**
     * Voice items whose state flag stopPlay clears at index position; an empty list skips that
     * step.
     */
    var files: List<EventScheduling> = ArrayList()
    override val layoutResId: Int = R.layout.activity_record_event_schedule
    /**
     * Runs the upload call and sends the result to the success, failure or exception lambdas given
     * in uploadFile.
     */
    private val networkSupport = RecordBaseNetworkSupport(this)
    internal val adapter by lazy { RecordEventSchedulingAdapter(this) }

    private val rv by lazy { findViewById<PullToRefreshRecyclerView>(R.id.rv) }
    private val recy by lazy { findViewById<PullToRefreshRecyclerView>(R.id.recy) }
    private val link_type by lazy { findViewById<View>(R.id.link_type) }
    private val btn_quick by lazy { findViewById<MaterialButton>(R.id.btn_quick) }
    private val view by lazy { findViewById<View>(R.id.view) }
    private val ll_disposal_home by lazy { findViewById<LinearLayout>(R.id.ll_disposal_home) }
    private val btnRefresh by lazy { findViewById<View>(R.id.btnRefresh) }
    private val btnHelmet by lazy { findViewById<View>(R.id.btnHelmet) }
    private val btnBack by lazy { findViewById<View>(R.id.btnBack) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val play_video by lazy { findViewById<View>(R.id.play_video) }
    private val play_photo by lazy { findViewById<View>(R.id.play_photo) }
    private val play_voice by lazy { findViewById<ImageView>(R.id.play_voice) }
    private val rl_disposal_title by lazy { findViewById<View>(R.id.rl_disposal_title) }
    private val iv_event_next by lazy { findViewById<ImageView>(R.id.iv_event_next) }
    private val rl_voice by lazy { findViewById<RelativeLayout>(R.id.rl_voice) }
    private val fl_tapes by lazy { findViewById<View>(R.id.fl_tapes) }
    private val disposal_address by lazy { findViewById<TextView>(R.id.disposal_address) }
    private val schedu_time by lazy { findViewById<TextView>(R.id.schedu_time) }

    override fun attachPresenters() {}

    override fun detachPresenters() {}
    /**
     * Paged module behind rv; onAttach is called in initViews, after the API it depends on is
     * prepared.
     */
    private val pagedListModule by lazy {
        PagedListModule<RecordEventSchedulingActivity, List<EventScheduling>, EventScheduling>(1000, RecordEventSchedulingLoader(this),
            RecordEventSchedulingRefresher(this),
            RecordEventSchedulingKeyMapper,
            adapter,
            RecordEventSchedulingEmptyAction(this),
            null,
            RecordEventSchedulingClickHandler(this),
            RecordEventSchedulingItemHandler(this),
            RecordEventSchedulingSameHandler
        )
    }


    /**
     * Adapter for the bottom event list recy; its size decides whether the title bar can expand
     * that list.
     */
    val adapterPagedListModule by lazy { PagedListAdapter(this) }

    /**
     * Second paged module, feeding EventEntity rows into adapterPagedListModule for recy.
     */
    private val pagedList by lazy {
        PagedListModule<RecordEventSchedulingActivity, List<EventEntity>, EventEntity>(1000, RecordEventSchedulingLoader2(this),
            RecordEventSchedulingRefresher2(this),
            RecordEventSchedulingKeyMapper2,
            adapterPagedListModule,
            RecordEventSchedulingEmptyAction2(this),
            null,
            null,
            RecordEventSchedulingSelectionHandler,
            RecordEventSchedulingItemSame2,
            null,
            RecordEventSchedulingItemHandler2(this)
        )
    }
    /**
     * Picks the authorization header before any module starts making requests.
     */
    override fun attachModules() {
        initNetwork()
    }

    override fun detachModules() {
    }
    private fun initNetwork(){
        // eventType decides which token scheme applies, so its value at call time matters.
        val isYlsf = YLSFUtils.isYLSF(this, eventType)
        if (isYlsf) {
            val token = YLSFUtils.getYLSFToken(this)
            // Removing the other header first means only one of "token" and "Authorization" is
            // sent.
            NetworkClient.removeCommonRequestHeader("Authorization")
            NetworkClient.addOrUpdateCommonRequestHeader("token", token)
        } else {
            NetworkClient.removeCommonRequestHeader("token")
            val sp = application.getSharedPreferences(
                "user_info_config",
                Context.MODE_PRIVATE
            )
            // A missing userToken still produces the header, as "Bearer " with nothing after it.
            NetworkClient.addOrUpdateCommonRequestHeader("Authorization", "Bearer " + sp.getString("userToken", ""))
        }
    }
    override fun initSystemUI() {
        setSwipeBackEnable(false)
        StatusBarUtils.setDarkTransparentStatusBar(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QUtils.out("onCreate")
       // Triggers the first load of rv right after creation.
       rv.onRefreshNo()
    }

    override fun onStart() {
        super.onStart()
        QUtils.out("onStart")
        // The check avoids registering twice when onStart runs again after the activity was
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // The MQTT service is stopped while paused and restarted in onResume, but only when a
        // network is available at that moment.
        if (NetUtils.isNetworkAvailable(this)) {
            MyMqttService.getInstance().stopService(this)
        }
        QUtils.out("onPause")
    }

    override fun onResume() {
        super.onResume()
        QUtils.out("onResume")
        if (NetUtils.isNetworkAvailable(this)) {
            MyMqttService.getInstance().startService(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // shutdownNow interrupts any pending amplitude polls or record and playback tasks before
        // the recorder and player are released below.
        executorService?.shutdownNow()
        // Pairs with registerReceiver in initVideoPlayerBroadcast.
        unregisterReceiver(videoPlayerReceiver)
        releaseRecorder()
        stopPlay()
    }

    /**
     * Runs on the main thread, so the view changes and Handler posts below are safe to make
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onMessageEvent(json: String) {
        val jsonObject = JSONObject(json)
        // Connection-status messages carry linkType: 0 paints the indicator with the red color and
        // 1 with the blue one, and any other value leaves it unchanged; the return stops such a
        // message from being read as an event update.
        if (jsonObject.has("linkType")) {
            val type = jsonObject.getInt("linkType")
            when (type) {
                0 -> {
                    link_type.setBackground(getDrawable(R.color.red_990000))
                }
                1 -> {
                    link_type.setBackground(getDrawable(R.color.blue_4481e4))
                }
            }
            return
        }//linkType
        // getString throws JSONException when eventId is absent, so every non-linkType message
        // must carry it.
        val event_id = jsonObject.getString("eventId")
        // sendType "0" refreshes the bottom list for any event; "1" and "2" act only when the
        // message is about this screen's eventId.
        when (jsonObject.getString("sendType")) {
            "0" -> {
                 System.out.println("dev----当前页面收到新增事件刷新")
                Handler().postDelayed({ recy.onRefreshNo() }, 2000.toLong() )
            }
            "1" -> if (event_id == eventId) {
                // 把底部处置面板影藏
                Handler().postDelayed({
                    // Setting "2" matches the closed state that initBottomView uses to hide the
                    // voice and disposal panels.
                    eventState = "2"
                    btn_quick.setVisibility(View.GONE)
                    ll_disposal_home.setVisibility(View.GONE)
                    rv.onRefreshNo()
                }, 1000.toLong())
                 System.out.println("dev----当前页面消息刷新")
            }
            "2" -> if (event_id == eventId) {
                 Handler().postDelayed({ rv.onRefreshNo() }, 1000.toLong() )

                 System.out.println("dev----当前页面消息刷新")
            }
        }
    }
    /**
     * Copies the event details from the launching intent, wires every control, prepares the upload
     * API and starts both paged lists and the media helpers.
     */
    override fun initViews() {
         // A missing extra becomes an empty string rather than null.
         eventId = intent.getStringExtra("eventId") ?: ""
         eventType = intent.getStringExtra("eventType") ?: ""
         eventTitle = intent.getStringExtra("eventTitle") ?: ""
         startDate = intent.getStringExtra("startDate") ?: ""
        isHistoricalData = intent.getStringExtra("isHistoricalData") ?: ""
        source = intent.getIntExtra("source",0)
        RECORD_EVENT_SCHEDULE_BASE_URL  = "http://203.0.113.10:18088/emergency/public/timeAxis/"
        url =  "http://203.0.113.10:18088/emergency/public/timeAxis/CommonMessages"
        addTimeAxisInformation = " http://203.0.113.10:18088/emergency/public/timeAxis/addTimeAxisInformation"
        // The refresh button pulls rv again on demand.
        setVisible(btnRefresh, true)
        btnRefresh.setOnClickListener { rv.onRefresh() }
        // The helmet button is shown only for event types "17" and "18".
        setVisible(btnHelmet, eventType == "18" || eventType == "17")

        // Opens another app's activity by explicit component name, passing this event's id.
        btnHelmet.setOnClickListener {
            val comp = ComponentName(
                this,
                "com.syredor.android.supervision.helmet.CloudHelmetActivity"
            )
            val intent = Intent()
            intent.putExtra("eventId", eventId)
            intent.component = comp
            intent.action = "android.intent.action.VIEW"
            startActivity(intent)
        }
        // The quick-message popup loads its phrases from url and posts the chosen text to the time
        // axis.
        btn_quick.setOnClickListener {
            ListPopWindow.getInstance().quickMsg(url,eventId,false,this,  view){it ->
                addTimeAxisInformation(it);
            }
        }
        //监听宽度
        onSizeChanged(btn_quick) { w,h ->
            QUtils.out("获取的宽度" + w)
            // The width is known only after layout, so BtnMove is configured from the size
            // callback rather than here.
            mWidth = w
            BtnMove.getInstance().setBtn(btn_quick, this, mWidth)
        }

        tvTitle.setText("事件调度")
        // These locals shadow the fields and read the raw extras, so a null extra and an empty one
        // are both rejected.
        val eventId = intent.getStringExtra("eventId")
        if ((eventId == null || eventId.length == 0)) {
            ToastUtils.toastShort("未获取到事件信息")
            finish()
        } else {
            val eventType = intent.getStringExtra("eventType")
            if ((eventType == null || eventType.length == 0)) {
                ToastUtils.toastShort("未获取到事件信息")
                finish()
            }
        }
        // The logged-in user id overrides the default and goes with every upload and message.
        userId = ApplicationHolder.userId
        initEventInfo()
        initBottomView()
        // the YLSF screen prepares the same Api on its own base
        NetworkClient.cachedAPIs.remove(RecordEventSchedulingListApi::class.java)
        NetworkClient.prepareApi(RECORD_EVENT_SCHEDULE_BASE_URL, RecordEventSchedulingListApi::class.java)
        // Both modules attach only after the API is prepared.
        pagedListModule.onAttach(this)
        pagedList.onAttach(this)
         // Pull-to-refresh gestures are turned off, so these lists reload only through onRefresh
         // and onRefreshNo calls.
         rv.setPullRefreshEnabled(false)
         recy.setPullRefreshEnabled(false)
        initSmallVideo()
        initVoice()
        // Must run before onDestroy, which unregisters videoPlayerReceiver unconditionally.
        initVideoPlayerBroadcast()

        btnBack.setOnClickListener { finish() }

        //视频拍摄
        play_video.setOnClickListener { doRecording() }

        //视频/拍摄 拍照选择
        play_photo.setOnClickListener { PictureSelectorUtils.getInstance().openCamera(this, intentActivityResultLauncherCamera) }

        //底部事件展开
        rl_disposal_title.setOnClickListener {
            // The bottom list expands or collapses only when it holds more than one item; the
            // arrow sits at 0 degrees when the list is open and at 180 when it is closed.
            if (adapterPagedListModule.data.size >1){
                if (recy.visibility == View.GONE) {
                    recy.setVisibility(View.VISIBLE)
                    iv_event_next.animate().rotation(0f)
                } else {
                    recy.setVisibility(View.GONE)
                    iv_event_next.animate().rotation(180f)
                }
            }
        }

        // 历史事件不能上传文件隐藏动作
        if (!TextUtil.isEmpty(isHistoricalData) && isHistoricalData.equals("1")) {
            // Historical events are read-only, so the quick-message button, the voice bar and the
            // disposal panel are all hidden.
            btn_quick.setVisibility(View.GONE)
            rl_voice.setVisibility(View.GONE)
            ll_disposal_home.setVisibility(View.GONE)
        }


    }


    /**
     * Shows the event title and start time, with a fallback label when startDate is empty.
     */
    internal fun initEventInfo() {
        disposal_address.setText(eventTitle)
        if (startDate == null || startDate.isEmpty()) {
            schedu_time.setText("发生时间：无")
        } else {
            schedu_time.setText("发生时间：$startDate")
        }

    }

    /**
     * An eventState of "2" hides the voice and disposal panels, and any other value shows them.
     */
    private fun initBottomView() {

        eventState = intent.getStringExtra("eventState") ?: ""
        if (eventState == "2") {
            rl_voice.setVisibility(View.GONE)
            ll_disposal_home.setVisibility(View.GONE)
        } else {
            rl_voice.setVisibility(View.VISIBLE)
            ll_disposal_home.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Posts a text entry to the time axis, using the same string for title and content, and
     * reloads rv when the request succeeds.
     */
    private fun addTimeAxisInformation(str: String) {
        val jsonObject = JSONObject()
        jsonObject.put("eventId", eventId)
        jsonObject.put("messageContent", str)
        jsonObject.put("messageTitle", str)
        jsonObject.put("userId", userId)
        jsonObject.put("messageType", "16")
        jsonObject.put("sendSource", "APP")
        jsonObject.put("nodeStatus", "")

        // This header carries the token from NewUserInfoManager rather than the shared-preferences
        // token set in initNetwork.
        val headers = HttpHeaders()
        headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this))

        OkGoUtils.getInstance().getHttp(addTimeAxisInformation, jsonObject, headers, this,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        System.out.println("dev---发送成功")
                        // On failure only a log line is printed, so the user gets no feedback.
                        rv.onRefreshNo()
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        System.out.println("dev---发送失败")
                    }
                })
    }

    /**
     * Registered during construction, because an activity result launcher must be registered
     * before the activity reaches the started state.
     */
    private val intentActivityResultLauncherCamera = registerCameraLauncher()

    private fun registerCameraLauncher(): ActivityResultLauncher<Intent> {
        val registerForActivityResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val code = result.resultCode
            val data = result.data
            // A cancelled capture leaves resultCode other than RESULT_OK, so nothing is uploaded.
            if (code == Activity.RESULT_OK) {
                dealFile(TYPE_FILE_CAMERA, data)
            }
        }
        return registerForActivityResult
    }


    private val TYPE_FILE_CAMERA = 0x02
    /**
     * Handles results tagged with TYPE_FILE_CAMERA or with 188, uploads only the first selected
     * item, and ignores any other code.
     */
    fun dealFile(code: Int, data: Intent?) {
        if (code == TYPE_FILE_CAMERA || code == 188) {
            // Indexing [0] assumes the result holds at least one item.
            val localMedia =
                    PictureSelector.obtainMultipleResult(data)[0] as LocalMedia
            var path: String
            try {
                path = if (localMedia.isCompressed) {
                    if (!localMedia.compressPath.startsWith("content://"))
                        localMedia.compressPath
                    else BitmapUtils.getFilePathFromContentUri(
                            Uri.parse(localMedia.compressPath),
                            contentResolver
                    )
                } else {
                    if (!localMedia.path.startsWith("content://"))
                        localMedia.path
                    else BitmapUtils.getFilePathFromContentUri(
                            Uri.parse(localMedia.path),
                            contentResolver
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If resolving the path throws, realPath is used instead.
                path = localMedia.realPath
            }

            uploadFile(path)
        }
    }

    /**
     * Sends one file as multipart form data together with eventId and userId, with a loading
     * indicator shown until a result arrives.
     */
    private fun uploadFile(path: String) {
        showLoading()
        val eventIdBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), eventId)
        val userIdBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), userId)
        val file = File(path)
        // File.length() returns 0 both for an empty file and for one that does not exist, so both
        // cases stop here with the path shown in the toast.
        if (file.length() == 0L) {
            ToastUtils.toastShort(file.name + "获取文件失败请重试\n" + path)
            hideLoading()
            return
        }
        QUtils.out("文件路径" + path)
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The server reads the file from the form field "loadfile", under its local file name.
        val uploadFile = MultipartBody.Part.createFormData("loadfile", file.name, requestFile)
        QUtils.out("文件名称" + file.name)
        QUtils.out("文件名称参数eventId" + eventId + "---userId=" + userId)
        networkSupport.callApi({
            QUtils.out("发送文件" + RECORD_EVENT_SCHEDULE_BASE_URL + "uploadFilebyPhone----")
            val apiClass = RecordEventSchedulingListApi::class.java
            // The lambda fails with IllegalStateException when initViews has not prepared the API.
            val api = NetworkClient.cachedAPIs[apiClass] as? RecordEventSchedulingListApi
                ?: throw IllegalStateException("api " + apiClass.name + " must be prepared before get !")
            api.saveFile(eventIdBody, userIdBody, uploadFile)
        }, {
             Log.e("flag",it.toString())
            QUtils.out("上传文件onSuccess" + it)
            hideLoading()
            // Success reloads rv through onRefresh, while the message and voice paths use
            // onRefreshNo.
            rv.onRefresh()
        }, onFailure = { code, msg ->
            ToastUtils.toastShort("上传文件onFailure $code--$msg")
            QUtils.out("上传文件onFailure" + code + msg)
            hideLoading()
        }, onException = {
            ToastUtils.toastShort("上传文件onException " + it.message)
            QUtils.out("上传文件onException" + it.message)
            hideLoading()
        })
    }



    /**
     * @description 影像播放广播
     */

    val VIDEO_PLAYER_ACTION = "com.syredor.video.player"


    /**
     * Created in initVideoPlayerBroadcast; onDestroy reads it, so that method must have run first.
     */
    lateinit var videoPlayerReceiver: BroadcastReceiver
    private fun initVideoPlayerBroadcast() {
        videoPlayerReceiver=object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    QUtils.out("视频回调执行了")
                    val path = intent.getStringExtra("path")
                    // The path extra is forced non-null, and the upload runs only when
                    // QUtils.isButton(500) returns true.
                    if (QUtils.isButton(500))
                       { uploadFile(path!!)
                       }
            }
        }
     }

    val filter = IntentFilter()
        filter.addAction(VIDEO_PLAYER_ACTION);
        // RECEIVER_NOT_EXPORTED limits delivery of VIDEO_PLAYER_ACTION to broadcasts sent from
        // inside this app.
        registerReceiver(videoPlayerReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Points the small-video recorder cache at a video folder under the public DCIM directory,
     * then initializes the library.
     */
    fun initSmallVideo(){
        val appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // On devices where DeviceUtils.isZte() is true and DCIM does not exist, the path is
        // rewritten before "/video/" is appended.
        if (DeviceUtils.isZte()) {
            if (appDir.exists()) {
                JianXiCamera.setVideoCachePath(appDir.toString() + "/video/")

            } else {
                var path = appDir.path
                path = path.replace("/video/", "/sdcard-ext/")
                JianXiCamera.setVideoCachePath("$path/video/")
            }
        } else {
            JianXiCamera.setVideoCachePath(appDir.toString() + "/video/")
        }

        JianXiCamera.initialize(false, null)
    }

    /**
     * 开始拍摄
     */
    private fun doRecording() {
        // Recording starts only with more than 20 MB free; for example, 4096-byte blocks × 10,000
        // available blocks is 40,960,000 bytes, which is 39 MB after two integer divisions by
        // 1024.
        if (getSDAvailableSize() > 20) {
            // needFull is never set to true in this class, so the width passed is always 360, with
            // height 480, 600000 bitrate and 40 frames per second.
            val builder = MediaRecorderConfig.Buidler()
            //如果设置width/height不为0，将会采取强制拉伸/压缩至该分辨率，否则采用原始视频分辨率，减小占用空间
            val config = builder
                    .smallVideoWidth(if (needFull) 0 else width)//在完美视频比例的情况下 宽高从大到小设置即可
                    .smallVideoHeight(height)
                    .recordTimeMax((60 * 100).toInt())
                    .recordTimeMin(20 * 100)
                    .maxFrameRate(maxFramerate)
                    .videoBitrate(bitrate)
                    .captureThumbnailsTime(1)
                    .build()
            // The recorder is launched with RecordEventVideoPlayerActivity's class name; uploads
            // of recorded videos arrive later through videoPlayerReceiver.
            MediaRecorderActivity.goSmallVideoRecorder(this, RecordEventVideoPlayerActivity::class.java.name, config)
        } else {
            ToastUtils.toastShort("SD卡空间不足")
        }
    }
    /**
     * 获取SDcard剩余大小，单位：M
     */
    private fun getSDAvailableSize(): Long {
        val fs = StatFs(Environment.getExternalStorageDirectory().path)
        val count = fs.blockSize.toLong() * fs.availableBlocks
        // Integer division truncates, so anything under 1 MB reports 0.
        return count / 1024 / 1024
    }
    //region 视频相关属性
    private var needFull = false
    private val width = 360
    private val height = 480
    private val bitrate = 600 * 1000
    private val maxFramerate = 40
    //endregion
    //region 录音相关
    private var misRecording: Boolean = false
    /**
     * The file being recorded; it is set to null when a recording fails or is too short, which
     * stops the upload.
     */
    private var audiofile: File? = null
    /**
     * Checked by onTouch and playing, so a touch interrupts playback and a second playing call is
     * ignored until stopPlay runs.
     */
    var misPlaying: Boolean = false
    /**
     * The start and stop timestamps give the clip length checked in doStopRecord.
     */
    private var startRecordTime: Long = 0
    private var stopRecordTime: Long = 0
    /**
     * The seven bars in the recording overlay whose visibility follows the amplitude level.
     */
    private lateinit var mIvLines: MutableList<ImageView>

    //音频振幅范围
    private val maxAudioValue = 4095
    /**
     * Set on the executor thread, and released there by releaseRecorder or in onDestroy.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Single-threaded, so start, amplitude and stop tasks never overlap and run in the order they
     * are submitted.
     */
    private var executorService: ScheduledExecutorService? = null
    private var mainHandler: Handler? = null

    /**
     * Must run before any touch on play_voice, because the record and stop paths use
     * executorService and mainHandler.
     */
    private fun initVoice() {
        executorService = Executors.newSingleThreadScheduledExecutor()
        mIvLines = arrayListOf()

        // Order matters: index 0 is the first bar to appear as the amplitude rises.
        mIvLines.add(findViewById(R.id.line1))
        mIvLines.add(findViewById(R.id.line2))
        mIvLines.add(findViewById(R.id.line3))
        mIvLines.add(findViewById(R.id.line4))
        mIvLines.add(findViewById(R.id.line5))
        mIvLines.add(findViewById(R.id.line6))
        mIvLines.add(findViewById(R.id.line7))

        // Amplitude and failure updates computed on the executor are posted through this handler
        // to the UI thread.
        mainHandler = Handler(Looper.getMainLooper())

        play_voice.setOnTouchListener(this )
    }

    /**
     * Press-and-hold recording: a down event starts recording, and a second finger, lifting the
     * finger or a cancel all stop it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        // Any touch first stops voice playback, so recording and playing never share the audio at
        // once.
        if (misPlaying) {
            stopPlay()
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startRecord()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                stopRecord()
            }
            MotionEvent.ACTION_UP -> {
                stopRecord()
            }
            MotionEvent.ACTION_CANCEL -> {
                stopRecord()
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view, so the
        // ACTION_UP arrives.
        return true
    }

    /**
     * 开始录音
     */
    private fun startRecord() {
        // Shows the recording overlay at once; the recorder itself starts on the executor.
        fl_tapes.setVisibility(View.VISIBLE)
        // A recorder left over from an earlier attempt is released before a new one is created.
        executorService?.submit {
            releaseRecorder()
            if (misPlaying) {
                stopPlay()
            }
            if (!doStartRecord()) {
                recordFail()
            }
        }

        // Submitted second, so it runs after the recorder task and finds mediaRecorder already
        // set.
        executorService?.submit {
            monitorRecordAmplitude()//开始录音之后，定时器统计控件声波值
        }

    }

    /**
     * 更新声音振幅，每50ms一次
     */
    private fun monitorRecordAmplitude() {
        // Does nothing when mediaRecorder is null, which also ends the polling chain.
        mediaRecorder?.run {
            //记录最大振幅
            var amplitude = 0
            try {
                // maxAmplitude returns the peak since the last call, in the range 0 to 32767.
                amplitude = maxAmplitude
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            //获取当前振幅,一共分7块,按照当前的maxAudioValue 只能有的振幅
            val currentPos = amplitude / maxAudioValue
            // Integer division by 4095 gives levels 0 to 8; for example, 10000 / 4095 = 2, so two
            // bars show.
            mainHandler?.post { changeRecordAmplitude(currentPos) }

            // Polling reschedules itself every 50 ms only while misRecording is true; doStopRecord
            // clears it, which ends the loop.
            if (misRecording) {
                executorService!!.schedule({
                    monitorRecordAmplitude()
                }, 50, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun changeRecordAmplitude(pos: Int) {
        // Shows every bar whose index is below pos, so levels 7 and 8 both show all seven bars.
        for (index in 0..mIvLines.size-1 ) {
            //根据振幅控制控件的显示与否
            mIvLines[index].visibility = if (index < pos) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Returns true only when the recorder started; an IOException or RuntimeException shows a
     * toast and returns false.
     */
    private fun doStartRecord(): Boolean {
        var sucesss = false
        try {
            // Each clip goes to a new file named by the current millisecond under the app's
            // external "wawi" folder.
            mediaRecorder = MediaRecorder()
            audiofile = File(getExternalFilesDir(null), "/" + "wawi" + "/" + System.currentTimeMillis() + ".m4a")
            QUtils.out("录音路径"+ audiofile)
            //创建一个新文件  在creatNewFile()之前需要调用mkdirs()去创建目录
            audiofile?.parentFile?.mkdirs()
            // The parent directories are created just before, or createNewFile would throw
            // IOException.
            audiofile?.createNewFile()

            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)

            //指定音频文件的输出格式为mpeg4
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

            //指定音频文件的采样率
            mediaRecorder?.setAudioSamplingRate(44100)

            //指定音频文件的比特率
            mediaRecorder?.setAudioEncodingBitRate(192000)//要和acc对应

            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // This second sample-rate call replaces the 44100 value set above before prepare runs.
            mediaRecorder?.setAudioSamplingRate(96000)

            //指定音频保存的文件名
            mediaRecorder?.setOutputFile(audiofile!!.absolutePath)

            mediaRecorder?.prepare()
            //开始录音
            mediaRecorder?.start()
            // The timestamp and flag are set only after start succeeds, so a failed start never
            // begins polling.
            startRecordTime = System.currentTimeMillis()
            misRecording = true
            sucesss = true
        } catch (e: IOException) {
            e.printStackTrace()
            runOnUiThread { ToastUtils.toastShort("录音失败") }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            runOnUiThread { ToastUtils.toastShort("录音失败") }
        }

        // A false result makes startRecord call recordFail, which clears the file and the flag.
        return sucesss
    }

    /**
     * Drops the file so nothing is uploaded, and shows the failure on the UI thread.
     */
    private fun recordFail() {
        audiofile = null
        misRecording = false
        mainHandler!!.post { ToastUtils.toastShort("录音失败") }
    }

    /**
     * 停止录音
     */
    private fun stopRecord() {
        // The overlay hides at once; stopping and releasing run on the executor after any pending
        // start.
        fl_tapes.setVisibility(View.GONE)
        // The recorder is released whether or not stop succeeded.
        executorService!!.submit {
            if (!doStopRecord()) {
                recordFail()
            }
            releaseRecorder()
        }
    }

    /**
     * Stops the recorder, rejects short clips and posts the upload to the main thread; it returns
     * false when stop throws, for example when the recorder never produced data.
     */
    private fun doStopRecord(): Boolean {
        var sucess = false
        try {
            // When no recorder exists the call is skipped and the result is still true.
            mediaRecorder?.stop()
            stopRecordTime = System.currentTimeMillis()
            misRecording = false
            // Integer division truncates, so 1999 ms gives 1 and is rejected, while 2000 ms gives
            // 2 and is kept.
            val duration = (stopRecordTime - startRecordTime).toInt() / 1000
            if (duration <= 1) {
                runOnUiThread { ToastUtils.toastShort("录音失败，时长太短，少于1秒") }
                audiofile = null
            }
            // Runs after the null above, so a rejected clip is not uploaded.
            mainHandler!!.post {
                audiofile?.run {
                    uploadFile(absolutePath)
                }
            }
            sucess = true
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        return sucess
    }

    /**
     * Safe to call more than once; it nulls the field after releasing.
     */
    private fun releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder!!.release()
            mediaRecorder = null
        }
    }

    /**
     * Index into files of the item being played; stopPlay clears that item's state.
     */
    var position: Int = 0
    /**
     * Ignores a null path and any call made while playback is running; the flag is set before the
     * task is queued so quick repeat calls are dropped.
     */
    fun playing(path: String?) {
        //播放语音
        if (path != null && !misPlaying) {
            misPlaying = true
            executorService!!.submit { doPlay(path) }
        }
    }

    /**
     * Plays the path on a new player, prepared without blocking; any exception while setting up
     * stops playback and reports failure.
     */
    private fun doPlay(path: String) {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(path)

            mediaPlayer?.setOnCompletionListener { stopPlay() }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                stopPlay()
                playFail()
                true
            }
            mediaPlayer?.setVolume(1f, 1f)
            mediaPlayer?.isLooping = false
            // Preparation is asynchronous and the prepared listener starts playback; it is set
            // right after on the same thread.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { player -> player.start() }
        } catch (e: Exception) {
            e.printStackTrace()
            stopPlay()
            playFail()
        }

    }

    /**
     * Refreshes the list so the item shows as not playing, and shows a toast on the main thread.
     */
    private fun playFail() {
        mainHandler?.post {
            adapter.notifyDataSetChanged()
            ToastUtils.toastShort("播放失败")
        }

    }

     /**
      * Runs on completion, on error, on touch and in onDestroy; it clears the playing flag and the
      * item state, then releases the player.
      */
     fun stopPlay() {
        misPlaying = false
        // Reads files[position], which must be a valid index whenever files is not empty.
        if (!files.isEmpty()){
            files.get(position).state = false
            runOnUiThread { adapter.notifyDataSetChanged() }
        }

        // The listeners are removed before stop and release so no callback runs on a released
        // player.
        mediaPlayer?.setOnCompletionListener ( null)
        mediaPlayer?.setOnErrorListener (null )
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }
    //endregion
    override   fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Explicit component for another app's home activity, opened on back when the screen was
        // started with source 0.
        val comp = ComponentName(
                this,
                "com.syredor.android.WisdomRoad.activity.HomePageActivity"
        )
        // Only the first back event opens it; held-key repeats with repeatCount above 0 are
        // ignored.
        if(source==0 && keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0){
            val intent = Intent()
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        }

        // The default handling still runs, so this screen finishes on back in every case.
        return super.onKeyDown(keyCode, event)
    }

}
