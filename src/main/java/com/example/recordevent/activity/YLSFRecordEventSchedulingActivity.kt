/*
 * Shows one event's timeline of dispatch messages and lets the user add entries by quick text,
 * camera photo, short video or a press-and-hold voice clip; each entry is sent to the server and
 * then the timeline reloads. initViews reads the event from the intent, sets the endpoints and
 * prepares RecordEventSchedulingListApi on them, then attaches two paged loaders: the timeline
 * goes into `files` and `adapter` on rv, and related events go to recy. Push messages arrive as
 * JSON strings on EventBus and trigger delayed reloads or indicator changes. Recording, amplitude
 * polling and playback run on one single-thread scheduled executor, and mainHandler posts their
 * results back to the UI thread. EventBus is registered in onStart and unregistered in onDestroy,
 * and the MQTT service is started in onResume and stopped in onPause while a network is available.
 */
package com.example.recordevent.activity

import android.annotation.SuppressLint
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.example.recordevent.R
import com.example.recordevent.adapter.YLSFPagedListAdapter
import com.example.recordevent.adapter.YLSFRecordEventSchedulingAdapter
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.base.PagedListModule
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.onSizeChanged
import com.example.recordevent.common.setVisible
import com.example.recordevent.common.util.BtnMove
import com.example.recordevent.common.util.MyMqttService
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.common.util.ToastUtils
import com.example.recordevent.model.EventEntity
import com.example.recordevent.model.EventScheduling
import com.example.recordevent.model.RequestSchedulingEntity
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.ListPopWindow
import com.example.woodenfish.qutils.utils.YLSFUtils
import com.fenvarex.pulltorefresh.PullToRefreshRecyclerView
import com.google.android.material.button.MaterialButton
import com.luck.picture.lib.PictureSelector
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class YLSFRecordEventSchedulingActivity : BaseActivity(), View.OnTouchListener {
    /**
     * Action that videoPlayerReceiver listens for; the receiver uploads the file named by that
     * broadcast's "path" extra.
     */
    val VIDEO_PLAYER_ACTION = "com.syredor.video.player"
    /**
     * Base URL for RecordEventSchedulingListApi. initViews overwrites it before prepareApi runs,
     * so this initial value holds only until then; uploadFile also logs it.
     */
    var RECORD_EVENT_SCHEDULE_BASE_URL =
        "http://203.0.113.10:18088/emergency/public/timeAxis/"
    /**
     * Endpoint handed to the quick-message popup in initViews; it is replaced there before any
     * click can use it.
     */
    var url =
        "http://203.0.113.10:18088/emergency/public/timeAxis/CommonMessages"

    /**
     * Endpoint that addTimeAxisInformation posts to; it is replaced in initViews.
     */
    var addTimeAxisInformation =
        " http://203.0.113.10:18088/emergency/public/timeAxis/addTimeAxisInformation"

    /**
     * initViews overwrites these defaults from the intent (empty string when an extra is absent),
     * so requests use the caller's event.
     */
    var eventId: String = "340056693"

    var eventType: String = "3179"

    /**
     * JvmName renames the generated JVM getter to getUserId_2; initViews replaces the value with
     * ApplicationHolder.userId.
     */
    @get:JvmName("getUserId_2")
    var userId: String = "1587761765414907906"

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Index into files whose play state stopPlay clears.
     */
    var position = 0

    /**
     * playing sets it before queueing playback and stopPlay clears it; onTouch and startRecordFlow
     * check it so a recording never starts while a clip plays.
     */
    var misPlaying = false
    var eventTitle: String = ""
    var startDate: String = ""
    var eventState: String = ""
    var isHistoricalData: String = ""
    /**
     * Read in initViews with 0 as the default; onKeyDown opens the home page on back only when it
     * is 0.
     */
    var source = 0


    override val layoutResId: Int = R.layout.activity_record_event_schedule

    /**
     * Views are looked up lazily on first use, which must come after the layout is set; rv shows
     * the timeline and recy the related events.
     */
    private val rv by lazy { findViewById<PullToRefreshRecyclerView>(R.id.rv) }
    private val recy by lazy { findViewById<PullToRefreshRecyclerView>(R.id.recy) }
    private val btn_quick by lazy { findViewById<MaterialButton>(R.id.btn_quick) }
    private val view by lazy { findViewById<View>(R.id.view) }
    private val ll_disposal_home by lazy { findViewById<LinearLayout>(R.id.ll_disposal_home) }
    private val btnRefresh by lazy { findViewById<View>(R.id.btnRefresh) }
    private val btnBack by lazy { findViewById<View>(R.id.btnBack) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val play_video by lazy { findViewById<View>(R.id.play_video) }
    private val play_photo by lazy { findViewById<View>(R.id.play_photo) }
    private val rl_disposal_title by lazy { findViewById<View>(R.id.rl_disposal_title) }
    private val iv_event_next by lazy { findViewById<ImageView>(R.id.iv_event_next) }
    private val rl_voice by lazy { findViewById<RelativeLayout>(R.id.rl_voice) }

    override fun attachPresenters() {

    }

    override fun detachPresenters() {

    }

    override fun attachModules() {
        // The token header has to be in place before any NetworkClient request that the views or
        // paged modules trigger.
        initNetwork()
    }

    override fun detachModules() {

    }

    override fun initSystemUI() {

        setSwipeBackEnable(false)

        val window = window
        StatusBarUtils.setDarkTransparentStatusBar(window)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QUtils.out("onCreate")
        // Starts the first timeline load; message handlers and the quick-message callback reload
        // the same way.
        rv.onRefreshNo()
    }

    override fun onStart() {
        super.onStart()
        QUtils.out("onStart")
        // onStart runs again after every onStop, and EventBus throws when the same subscriber
        // registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the MQTT service runs only while this screen is in the foreground,
        // and both calls are skipped without a network.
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
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // shutdownNow interrupts queued recording, polling or playback tasks before the recorder
        // and player are released below.
        executorService?.shutdownNow()
        // Pairs with registerReceiver in initVideoPlayerBroadcast.
        unregisterReceiver(videoPlayerReceiver)
        releaseRecorder()
        stopPlay()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Throws(JSONException::class)
    fun onMessageEvent(jsonStr: String) {
        val json = JSONObject(jsonStr)
        if (json.has("linkType")) {
            val linkType = json.getInt("linkType")
            when (linkType) {
                0 -> findViewById<View>(R.id.link_type)
                    .background = getDrawable(R.color.red_990000)
                1 -> findViewById<View>(R.id.link_type)
                    .background = getDrawable(R.color.blue_4481e4)
            }
        } else {
            // getString throws JSONException when eventId is missing, and that exception leaves
            // this subscriber as declared by @Throws.
            val eventId = json.getString("eventId")
            if (jsonStr.contains("sendType")) {
                val sendType = json.getString("sendType")

                when (sendType) {
                    //  新增
                    "0" -> {
                        println("tsq----当前页面收到新增事件刷新")
                        // A Handler built without a Looper binds to the current thread's looper,
                        // which is main here because of ThreadMode.MainThread.
                        val handler = Handler()

                        handler.postDelayed({
                            recy.onRefreshNo()
                        }, 2000)
                    }
                    "1" -> {
                        //  判断是否是当前的事件消息
                        if (eventId == this.eventId) {
                            val handler = Handler()
                            handler.postDelayed({
                                // Same value initBottomView treats as closed, so the input
                                // controls disappear.
                                eventState = "2"
                                findViewById<MaterialButton>(R.id.btn_quick).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_disposal_home).visibility =
                                    View.GONE
                                rv.onRefreshNo()
                            }, 1000)
                            println("tsq----当前页面消息刷新")
                        }
                    }
                    "2" -> {
                        //  判断是否是当前的事件消息
                        if (eventId == this.eventId) {
                            val handler = Handler()

                            handler.postDelayed({
                                rv.onRefreshNo()
                            }, 1000)
                            println("tsq----当前页面消息刷新")
                        }

                    }

                    else -> {

                    }
                }
            }

        }
    }

    override fun initViews() {
        // Missing extras become empty strings here; the raw extras are checked again below for
        // null or empty.
        eventId = intent.getStringExtra("eventId") ?: ""
        eventType = intent.getStringExtra("eventType") ?: ""
        eventTitle = intent.getStringExtra("eventTitle") ?: ""
        startDate = intent.getStringExtra("startDate") ?: ""

        isHistoricalData = intent.getStringExtra("isHistoricalData") ?: ""
        source = intent.getIntExtra("source", 0)

        // These endpoints replace the defaults before prepareApi and before any button can fire,
        // so every request of this screen uses them.
        RECORD_EVENT_SCHEDULE_BASE_URL = "http://203.0.113.10:18088/ylsf/public/timeAxis/"
        url =
            "http://203.0.113.10:18088/ylsf/public/timeAxis/CommonMessages"
        addTimeAxisInformation =
            " http://203.0.113.10:18088/ylsf/public/timeAxis/addTimeAxisInformation"

        btnRefresh.setVisible(true)
        btnRefresh.setOnClickListener {
            rv.onRefresh()
        }

        btn_quick.setOnClickListener {
            // The popup loads common messages from url for this event, and the chosen text is
            // posted as a timeline entry by addTimeAxisInformation.
            ListPopWindow.getInstance()
                .quickMsg(url, eventId, true, this, view) { str ->
                    addTimeAxisInformation(
                        str,
                    )

                }
        }


        // The width is only known after layout, so BtnMove receives the button's width once it is
        // measured and again on each size change.
        btn_quick.onSizeChanged { width: Int ,height: Int ->

        QUtils.out("获取的宽度$width")
            mWidth = width
            BtnMove.getInstance().setBtn(btn_quick, this, mWidth)
        }

        tvTitle.text = "事件调度"
        // This local shadows the field so the raw extra can be null-checked. finish() only
        // schedules the close, and the rest of the setup below still runs.
        val eventId = intent.getStringExtra("eventId")
        if (eventId.isNullOrEmpty()) {
            ToastUtils.toastShort("未获取到事件信息")
            finish()
        } else {
            val eventType = intent.getStringExtra("eventType")
            if (eventType.isNullOrEmpty()) {
                ToastUtils.toastShort("未获取到事件信息")
                finish()
            }
        }
        userId = ApplicationHolder.userId
        initEventInfo()
        initBottomView()

        // the other scheduling screen prepares the same Api on its own base
        NetworkClient.cachedAPIs.remove(RecordEventSchedulingListApi::class.java)
        NetworkClient.prepareApi(
            RECORD_EVENT_SCHEDULE_BASE_URL,
            RecordEventSchedulingListApi::class.java
        )

        pagedListModule.onAttach(this)
        pagedList.onAttach(this)

        // Pull-to-refresh is off on both lists; reloads come from btnRefresh, push messages and
        // upload callbacks.
        rv.setPullRefreshEnabled(false)
        recy.setPullRefreshEnabled(false)
        initSmallVideo()
        initVoice()


        initVideoPlayerBroadcast()
        btnBack.setOnClickListener { finish() }
        play_video.setOnClickListener {
            doRecording()
        }
        play_photo.setOnClickListener {
            PictureSelectorUtils.getInstance()
                .openCamera(this, intentActivityResultLauncherCamera)
        }


        rl_disposal_title.setOnClickListener {
            // The related-events panel only toggles when there is more than one event; the arrow
            // sits at 0° when expanded and 180° when collapsed.
            if (adapterPagedListModule.data.size > 1) {
                if (recy.visibility == View.GONE) {
                    recy.visibility = View.VISIBLE
                    iv_event_next.animate().rotation(0f)
                } else {
                    recy.visibility = View.GONE
                    iv_event_next.animate().rotation(180f)
                }
            }
        }
        // Historical events ("1") are read-only: all input controls are hidden, overriding what
        // initBottomView showed.
        if (!TextUtil.isEmpty(isHistoricalData) && isHistoricalData == "1") {
            btn_quick.visibility = View.GONE
            rl_voice.visibility = View.GONE
            ll_disposal_home.visibility = View.GONE
        }
    }

    private fun initNetwork() {
        // Swaps the Authorization header for a token header on NetworkClient's shared headers.
        val token = YLSFUtils.getYLSFToken(this)
        NetworkClient.removeCommonRequestHeader("Authorization")
        NetworkClient.addOrUpdateCommonRequestHeader("token", token)
    }

    /**
     * Last measured width of btn_quick, written by the onSizeChanged callback in initViews.
     */
    var mWidth = 0

    internal fun initEventInfo() {
        findViewById<TextView>(R.id.disposal_address).text = eventTitle
        // startDate is a non-null String, so this only tests for empty.
        if (startDate.isNullOrEmpty()) {
            findViewById<TextView>(R.id.schedu_time).text = "发生时间：无"
        } else {
            findViewById<TextView>(R.id.schedu_time).text = "发生时间：$startDate"
        }
    }

    /**
     * State "2" hides the voice bar and the disposal bar; any other value, including a missing
     * extra, shows them. onMessageEvent can later switch to "2".
     */
    private fun initBottomView() {
        eventState = intent.getStringExtra("eventState") ?: ""
        if (eventState == "2") {
            findViewById<RelativeLayout>(R.id.rl_voice).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_disposal_home).visibility = View.GONE

        } else {
            findViewById<RelativeLayout>(R.id.rl_voice).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_disposal_home).visibility = View.VISIBLE
        }
    }


    /**
     * Latest timeline list. Each load of pagedListModule replaces it, and stopPlay indexes it by
     * position.
     */
    var files = mutableListOf<EventScheduling>()


    private val adapter: YLSFRecordEventSchedulingAdapter by lazy { YLSFRecordEventSchedulingAdapter(this) }

    /**
     * Page size is 1000 and the loader ignores page and pageSize, so each load fetches the whole
     * timeline for eventId and eventType. The mapper stores the result in files and returns that
     * list for the adapter, with null becoming empty. The counter reports 0 for null. The loading
     * indicator that uploadFile shows is hidden before the list UI updates.
     */
    private val pagedListModule by lazy {
        PagedListModule<YLSFRecordEventSchedulingActivity, List<EventScheduling>, EventScheduling>(
            1000,
            { page, pageSize ->
                NetworkClient.get(RecordEventSchedulingListApi::class.java)
                    .getTimeAxisInformation(RequestSchedulingEntity(eventId, eventType = eventType))
            },
            { list -> files = list.orEmpty().toMutableList(); files },
            { it?.size ?: 0 },
            adapter,
            { rv },
            beforeUpdatePagedListUI = { hideLoading() },
            afterUpdatePagedListUI = { _, _ -> adapter.notifyDataSetChanged() }
        )
    }

    /**
     * Posts the chosen quick-message text as a timeline entry: content and title both carry the
     * text, type is "16" and the source is "APP". The token goes in a header and accountType in
     * the body. Success reloads the timeline; failure is only logged and the user sees nothing.
     */
    private fun addTimeAxisInformation(str: String) {
        val json = JSONObject()
        json.put("eventId", eventId)
        json.put("messageContent", str)
        json.put("messageTitle", str)
        json.put("userId", userId)
        json.put("messageType", "16")
        json.put("sendSource", "APP")
        json.put("nodeStatus", "")

        val headers = HttpHeaders()
        headers.put(
            "token", YLSFUtils.getYLSFToken(
                this
            )
        )
        json.put(
            "accountType", YLSFUtils.isYLSFType(this)
        )
        OkGoUtils.getInstance()
            .getHttp(
                addTimeAxisInformation,
                json,
                headers,
                this,
                object : StringCallback() {
                    override fun onSuccess(it: Response<String>) {
                        println("tsq---发送成功")
                        rv.onRefreshNo()

                    }

                    override fun onError(it: Response<String>) {
                        super.onError(it)
                        println("tsq---发送失败")
                    }
                })
    }



    private val adapterPagedListModule: YLSFPagedListAdapter by lazy { YLSFPagedListAdapter(this) }

    /**
     * Loads related events the same way through getMasterSlaveEventByPhone; here the mapper passes
     * null through. A tap rewrites index on every item so only the tapped position is 1, then
     * redraws the whole list.
     */
    private val pagedList by lazy {
        PagedListModule<YLSFRecordEventSchedulingActivity, List<EventEntity>, EventEntity>(
            1000,
            { page, pageSize ->
                NetworkClient.get(RecordEventSchedulingListApi::class.java)
                    .getMasterSlaveEventByPhone(RequestSchedulingEntity(eventId, eventType = eventType))
            },
            { list -> list?.toMutableList() },
            { it?.size ?: 0 },
            adapterPagedListModule,
            { recy },
            onItemClick = { position, _ ->
                // the tapped event is the highlighted one (index 1)
                adapterPagedListModule.data.forEachIndexed { i, event -> event.index = if (i == position) 1 else 0 }
                adapterPagedListModule.notifyDataSetChanged()
            }
        )
    }

    // 照相
    private val intentActivityResultLauncherCamera = registerCameraLauncher()
    /**
     * Must be registered while the activity is constructed, since registerForActivityResult cannot
     * be called once it reaches STARTED; results other than RESULT_OK are ignored.
     */
    private fun registerCameraLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                dealFile(TYPE_FILE_CAMERA, data)
            }
        }
    }

    /**
     * Request type used for camera results; dealFile also accepts 188.
     */
    private val TYPE_FILE_CAMERA = 2

    fun dealFile(requestType: Int, data: Intent?) {

        if (requestType == TYPE_FILE_CAMERA || requestType == 188) {

            val media = PictureSelector.obtainMultipleResult(data)[0]
            val path: String = try {
                if (media.isCompressed) {

                    if (!media.compressPath.startsWith("content://")) {
                        media.compressPath
                    } else {
                        BitmapUtils
                            .getFilePathFromContentUri(Uri.parse(media.compressPath), contentResolver)
                    }


                } else {
                    if (!media.path.startsWith("content://")) {
                        media.path
                    } else {
                        BitmapUtils
                            .getFilePathFromContentUri(Uri.parse(media.path), contentResolver)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                media.realPath
            }
            uploadFile(path)

        }


    }


    /**
     * Runs the upload request and routes its outcome to the success, failure or exception
     * callbacks in uploadFile.
     */
    private val networkSupport = RecordBaseNetworkSupport(this)
    /**
     * Shared by photo, video and voice uploads. The file is sent as multipart: eventId and userId
     * as text parts, and the file under "loadfile" with its own name. Loading is shown here and
     * hidden in each of the three callbacks. Success reloads the timeline.
     */
    private fun uploadFile(filePath: String) {
        showLoading()
        // Captures the current values so the request bodies use what was set when the upload
        // began.
        val eventId = eventId
        val userId = userId

        val eventIdBody: RequestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), eventId)
        val UserIdBody: RequestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), userId)


        val file = File(filePath)
        val fileBodyBen =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val fileBodyBenPart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "loadfile",
            file.name,
            fileBodyBen
        )
        networkSupport.callApi(
            action = {

                QUtils.out("发送文件$RECORD_EVENT_SCHEDULE_BASE_URL" + "uploadFilebyPhone----")
                NetworkClient.get(RecordEventSchedulingListApi::class.java).saveFile(
                    eventIdBody,
                    UserIdBody,
                    fileBodyBenPart,
                )
            }, onSuccess = {
                Log.e("flag", it.toString())
                QUtils.out("上传文件onSuccess$it")
                hideLoading()
                rv.onRefresh()
            },
            onFailure = { code, msg ->
                ToastUtils.toastShort("上传文件onFailure $code--$msg")
                QUtils.out("上传文件onFailure$code$msg")
                hideLoading()
            }, onException = {
                ToastUtils.toastShort("上传文件onException ${it.message}")
                QUtils.out("上传文件onException ${it.message}")
                hideLoading()
            }
        )
    }


    lateinit var videoPlayerReceiver: BroadcastReceiver

    private fun initVideoPlayerBroadcast() {
        // Upload runs only when QUtils.isButton(500) returns true for this broadcast; the "path"
        // extra must be present, since !! throws otherwise.
        videoPlayerReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    QUtils.out("视频回调执行了YLSF")
                    val path = intent.getStringExtra("path")
                    if (QUtils.isButton(500)) {
                        QUtils.out("视频回调执行了YLSF执行上传")

                        uploadFile(path!!)
                    }

                }
            }
        }

        val filter = IntentFilter()
        filter.addAction(VIDEO_PLAYER_ACTION)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        registerReceiver(videoPlayerReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    private var needFull = false

    /**
     * Points the video recorder's cache at DCIM/video/ before initializing it. When
     * DeviceUtils.isZte() is true and the DCIM directory does not exist, the path is rewritten as
     * shown instead.
     */
    fun initSmallVideo() {
        val sampleDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val videoCachePath: String
        if (DeviceUtils.isZte()) {
            videoCachePath = if (sampleDir.exists()) {
                sampleDir.toString() + "/video/"
            } else {
                sampleDir.path.replace("/video/", "/sdcard-ext/") + "/video/"
            }
        } else {
            videoCachePath = sampleDir.toString() + "/video/"
        }
        JianXiCamera.setVideoCachePath(videoCachePath)
        JianXiCamera.initialize(false, null)
    }
    /**
     * Recorded clip size; with needFull true the width passed is 0 instead.
     */
    private val width = 360
    private val height = 480
    /**
     * Needs more than 20 MB free (getSDAvailableSize is in MB), otherwise only a toast appears.
     * Launches the recorder for a clip of 2 to 6 seconds at up to 40 fps and a bitrate of 600000,
     * and passes RecordEventVideoPlayerActivity's class name.
     */
    private fun doRecording() {
        if (getSDAvailableSize() > 20) {
            MediaRecorderActivity.goSmallVideoRecorder(
                this, RecordEventVideoPlayerActivity::class.java.getName(),
                MediaRecorderConfig.Buidler()
                    .smallVideoWidth(
                        if (needFull) 0 else width
                    )
                    .smallVideoHeight(height)
                    .recordTimeMax(6 * 1000)
                    .recordTimeMin(2 * 1000)
                    .maxFrameRate(maxFramerate)
                    .videoBitrate(bitrate)
                    .captureThumbnailsTime(1)
                    .build()
            )
            return
        }
        ToastUtils.toastShort("SD卡空间不足")
    }

    // 外部存储可用空间，单位MB
    private fun getSDAvailableSize(): Long {
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        // Multiplying as Long first avoids Int overflow. For example, 4096-byte blocks × 1,000,000
        // free blocks = 4,096,000,000 bytes, which is about 3906 MB after the two divisions.
        return statFs.blockSize.toLong() * statFs.availableBlocks / 1024 / 1024
    }

    private val maxFramerate = 40
    private val bitrate = 600000

    private var executorService: ScheduledExecutorService? = null

    private fun initVoice() {
        // With a single thread, the recording start, amplitude polls, stop and playback run one at
        // a time in the order they were submitted.
        executorService = Executors.newSingleThreadScheduledExecutor()
        mIvLines = ArrayList()
        mIvLines.add(findViewById<ImageView>(R.id.line1))
        mIvLines.add(findViewById<ImageView>(R.id.line2))
        mIvLines.add(findViewById<ImageView>(R.id.line3))
        mIvLines.add(findViewById<ImageView>(R.id.line4))
        mIvLines.add(findViewById<ImageView>(R.id.line5))
        mIvLines.add(findViewById<ImageView>(R.id.line6))
        mIvLines.add(findViewById<ImageView>(R.id.line7))
        // Worker tasks post UI updates and toasts through this main-looper handler.
        mainHandler = Handler(Looper.getMainLooper())
        findViewById<ImageView>(R.id.play_voice).setOnTouchListener(this)
    }

    private var mediaRecorder: MediaRecorder? = null
    private var audiofile: File? = null
    private var startRecordTime: Long = 0
    private var stopRecordTime: Long = 0
    private var mainHandler: Handler? = null
    private var misRecording = false
    private lateinit var mIvLines: MutableList<ImageView>
    override fun onTouch(p0: View?, motionEvt: MotionEvent?): Boolean {
        // Every touch first stops any playback. Down starts a recording; up, a second finger or
        // cancel stops it. The event is always consumed so the button keeps receiving the gesture.
        if (motionEvt == null) {
            return true
        }
        if (misPlaying) {
            stopPlay()
        }
        when (motionEvt.action) {
            MotionEvent.ACTION_DOWN -> {
                startRecord()
                return true
            }
            MotionEvent.ACTION_UP -> {
                stopRecord()
                return true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                stopRecord()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                stopRecord()
                return true
            }
        }
        return true
    }

    /**
     * The start task is submitted before the polling task, so on the single thread polling runs
     * after the new mediaRecorder exists.
     */
    private fun startRecord() {
        findViewById<View>(R.id.fl_tapes).visibility = View.VISIBLE
        executorService?.submit(Runnable { startRecordFlow() })
        executorService?.submit(Runnable { monitorRecordAmplitude() })
    }

    private fun startRecordFlow() {
        // Releases any leftover recorder so only one MediaRecorder holds the microphone.
        releaseRecorder()
        if (misPlaying) {
            runOnUiThread { stopPlay() }
        }
        if (!doStartRecord()) {
            recordFail()
        }
    }

    /**
     * Each poll reschedules itself 50 ms later while misRecording is true. maxAmplitude reports
     * the peak since the previous call, in the range 0 to 32767. Dividing by 4095 gives 0 to 8
     * lines; for example, 12000 / 4095 = 2. A RuntimeException leaves 0, which hides all lines.
     */
    private fun monitorRecordAmplitude() {
        if (mediaRecorder == null) {
            return
        }
        var maxAmplitude = 0
        try {
            maxAmplitude = mediaRecorder!!.maxAmplitude
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        val amplitude = maxAmplitude / 4095
        mainHandler?.post(Runnable { refreshAudioAmplitude(amplitude) })
        if (misRecording) {
            executorService!!.schedule(
                Runnable { monitorRecordAmplitude() },
                50,
                TimeUnit.MILLISECONDS
            )
        }
    }

    private fun refreshAudioAmplitude(amplitude: Int) {
        for (idx in mIvLines.indices) {
            mIvLines[idx].visibility = if (idx < amplitude) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Creates <external files dir>/wawi/<millis>.m4a and records from the microphone as AAC in
     * MPEG-4. MediaRecorder requires this order: source, then format, then encoder settings, then
     * prepare, then start. An out-of-order call throws IllegalStateException, which the
     * RuntimeException catch handles. On failure a toast is posted to the UI thread and false
     * makes startRecordFlow call recordFail.
     */
    private fun doStartRecord(): Boolean {
        var isSuccess = false
        try {
            this.mediaRecorder = MediaRecorder()
            this.audiofile =
                File(getExternalFilesDir(null), "/wawi/" + System.currentTimeMillis() + ".m4a")
            this.audiofile?.parentFile?.mkdirs()
            this.audiofile?.createNewFile()

            // 设置录音的声音来源
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            // 设置录制的音频输出格式
            mediaRecorder?.setOutputFormat(
                MediaRecorder.OutputFormat
                    .MPEG_4
            )
            //设置音质频率
            mediaRecorder?.setAudioSamplingRate(44100)
            mediaRecorder?.setAudioEncodingBitRate(192000)
            // 设置音频的编码为AAC
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            //设置录制的音频采样率
            mediaRecorder?.setAudioSamplingRate(96000)
            // 设置录制好的音频文件保存路径
            mediaRecorder?.setOutputFile(audiofile!!.absolutePath)
            //准备录音
            mediaRecorder?.prepare()
            // 开始录音
            mediaRecorder?.start()
            // doStopRecord measures the duration from startRecordTime, and misRecording keeps
            // amplitude polling alive.
            startRecordTime = System.currentTimeMillis()
            misRecording = true
            isSuccess = true
        } catch (e: IOException) {
            e.printStackTrace()
            runOnUiThread(Runnable { ToastUtils.toastShort("录音失败") })
        } catch (e: RuntimeException) {
            e.printStackTrace()
            runOnUiThread(Runnable { ToastUtils.toastShort("录音失败") })
        }
        return isSuccess
    }

    /**
     * Dropping the file means nothing gets uploaded, and clearing the flag ends amplitude polling.
     */
    private fun recordFail() {
        audiofile = null
        misRecording = false
        mainHandler!!.post(Runnable { ToastUtils.toastShort("录音失败") })
    }

    private fun stopRecord() {
        // The wave overlay hides at once. Stopping runs on the executor after any pending start
        // task, and the recorder is released whether or not the stop succeeded.
        findViewById<View>(R.id.fl_tapes).visibility = View.GONE
        executorService!!.submit {
            if (!doStopRecord()) {
                recordFail()
            }
            releaseRecorder()
        }
    }

    /**
     * Duration is in whole seconds by integer division, so 1999 ms gives 1, which is not greater
     * than 1. Clips under 2 seconds are therefore dropped with a toast. The upload is posted to
     * the main thread and checks audiofile when it runs. MediaRecorder.stop() throws
     * RuntimeException when no valid audio was captured, which returns false and leads to
     * recordFail.
     */
    private fun doStopRecord(): Boolean {
        var isSuccess = false
        try {
            mediaRecorder?.stop()
            stopRecordTime = System.currentTimeMillis()
            misRecording = false
            val recordTime =
                (stopRecordTime - startRecordTime).toInt() / 1000
            if (recordTime > 1) {
                runOnUiThread { }
            } else {
                runOnUiThread { ToastUtils.toastShort("录音失败，时长太短，少于1秒") }
                audiofile = null
            }
            mainHandler!!.post {
                if (audiofile != null) {
                  uploadFile(audiofile!!.absolutePath)
                }
            }
            isSuccess = true
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return isSuccess
    }

    private fun releaseRecorder() {
        // Runs before each new recording, after each stop and in onDestroy. Clearing the field
        // makes monitorRecordAmplitude return at its null check.
        if (mediaRecorder != null) {
            mediaRecorder!!.release()
            mediaRecorder = null
        }
    }

    /**
     * Ignored for a null path or while a clip already plays. The flag is set on the calling thread
     * before queueing, so a second call in between is dropped.
     */
    fun playing(filePath: String?) {
        if (filePath == null) {
            return
        }
        if (misPlaying) {
            return
        }
        misPlaying = true
        executorService!!.submit(Runnable { doPlay(filePath) })
    }

    private fun doPlay(filePath: String?) {
        // prepareAsync prepares in the background, and the prepared listener starts playback.
        // Completion calls stopPlay. The error listener calls stopPlay and playFail and returns
        // true, which marks the error as handled so the completion listener does not also fire.
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setOnCompletionListener { stopPlay() }
            mediaPlayer?.setOnErrorListener { _, _, _ ->
                stopPlay()
                playFail()
                true
            }
            mediaPlayer?.setVolume(1f, 1f)
            mediaPlayer?.isLooping = false
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { mediaPlayer -> mediaPlayer.start() }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { stopPlay() }
            playFail()
        }
    }

    /**
     * Runs on the main thread: redraws the list so the item play state resets, then shows a toast.
     */
    private fun playFail() {
        mainHandler?.post(Runnable {
            adapter.notifyDataSetChanged()
            ToastUtils.toastShort("播放失败")
        })
    }
    @SuppressLint("NotifyDataSetChanged")
    fun stopPlay() {
        misPlaying = false
        if (files.isNotEmpty()) {
            files[position].state = false
            adapter.notifyDataSetChanged()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.setOnCompletionListener(null)
            mediaPlayer!!.setOnErrorListener(null)
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When source is 0, the first back press (repeatCount 0) also starts the home-page
        // activity through an explicit component. The super call then lets normal back handling
        // close this screen.
        val comp = ComponentName(
            this,
            "com.syredor.android.WisdomRoad.activity.HomePageActivity"
        )
        if (source == 0 && keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            val intent = Intent()
            intent.component = comp
            intent.action = "android.intent.action.VIEW"
            startActivity(intent)
        }

        return super.onKeyDown(keyCode, event)
    }

}
