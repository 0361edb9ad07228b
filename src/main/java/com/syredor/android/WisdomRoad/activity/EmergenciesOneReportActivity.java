/*
 * Drives one field report screen for a road event. The user picks a road section and pile range,
 * records voice clips, takes photos and short videos, and submits the event. Each newly captured
 * attachment is uploaded at once through addOneFile, and the event id the server returns is kept
 * in reporteventId, so later attachments and the final submitEvent call point at the same event.
 * When the type extra is "0", a modal dialog times the trip to the scene through sendTime and
 * TimeToArriveService, sharing that trip's data through static MyConstant fields. Audio work runs
 * on one single-thread scheduled executor and posts UI changes back through mainHanler, while
 * EventBus delivers location, timer and video results.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing;
import com.syredor.android.WisdomRoad.bean.EmergenSureBean;
import com.syredor.android.WisdomRoad.bean.FileSuccessBean;
import com.syredor.android.WisdomRoad.bean.PostLonAndLatEvent;
import com.syredor.android.WisdomRoad.bean.PostTimeEvent;
import com.syredor.android.WisdomRoad.bean.RefshEvent;
import com.syredor.android.WisdomRoad.bean.RoadBean;
import com.syredor.android.WisdomRoad.bean.SendTimeBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.receiver.TimeToArriveService;
import com.syredor.android.WisdomRoad.utils.CropUtils;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.FileUtils;
import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnTouchListener only for playVoice, where onCreate installs it, so press and release
 * on that view drive voice recording.
 */
public class EmergenciesOneReportActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.report_name)
    TextView reportName;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.et_road)
    EditText etRoad;
    @BindView(R.id.rl_length)
    RelativeLayout rlLength;
    @BindView(R.id.start_K)
    TextView startK;
    @BindView(R.id.start_pile_et)
    EditText startPileEt;
    @BindView(R.id.end_K)
    TextView endK;
    @BindView(R.id.end_pile_et)
    EditText endPileEt;
    @BindView(R.id.rl_end_pile)
    RelativeLayout rlEndPile;
    @BindView(R.id.report_to)
    TextView reportTo;
    @BindView(R.id.report_km)
    TextView reportKm;
    @BindView(R.id.rl_yache)
    RelativeLayout rlYache;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.play_voice)
    TextView playVoice;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.report_play_photo)
    TextView reportPlayPhoto;
    @BindView(R.id.report_play_video)
    TextView reportPlayVideo;
    @BindView(R.id.report_length)
    TextView reportLength;
    @BindView(R.id.rl_endpile)
    RelativeLayout rlEndpile;//终点桩号(新增)
    @BindView(R.id.lenght_et)
    EditText lenghtEt;//路段(新增)
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.ll_pile)
    LinearLayout llPile;
    @BindView(R.id.ll_tapes)
    LinearLayout llTapes;
    /**
     * Self reference, used as the Context inside anonymous callbacks, dialogs and toasts.
     */
    private EmergenciesOneReportActivity mcontext;
    /**
     * The seven bars of the recording level meter. onCreate adds them to mIvLines in order, so
     * line1 lights first as the level rises.
     */
    private ImageView line1;
    private ImageView line2;
    private ImageView line3;
    private ImageView line4;
    private ImageView line5;
    private ImageView line6;
    private ImageView line7;
    /**
     * Renders files. Every change to files in this class is followed by notifyDataSetChanged.
     */
    private BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder> adapter;
    /**
     * Together with MAX_AMPLITUDE this gives an integer step of 32767 / 8 = 4095 per level, so a
     * peak of 12285 maps to level 3 and lights three bars.
     */
    private static final int MAX_LEVEL = 8;
    private static final int MAX_AMPLITUDE = 32767;
    /**
     * Bound to the main looper, so code running on executorService can post view and toast work to
     * the UI thread.
     */
    private Handler mainHanler;
    private MediaRecorder mediaRecorder;
    /**
     * The clip being recorded. dostop and recordFail set it to null when the clip is too short or
     * recording failed, and the posted UI step uses that null to drop the clip.
     */
    private File audiofile;
    /**
     * Wall-clock bounds of a recording. dostop subtracts them to get the clip length in seconds.
     */
    private long startRecordTime;
    private long stopRecordTime;
    /**
     * Volatile because these flags are written on the executor thread and read on the main thread,
     * and the reverse.
     */
    private volatile boolean misRecording;
    private volatile boolean misPlaying;
    private MediaPlayer mediaPlayer;
    /**
     * A single worker thread, so start, level polling, stop and playback tasks run strictly in the
     * order they were submitted.
     */
    private ScheduledExecutorService executorService;
    private ProgressDialog mProgressDialog;
    /**
     * Content uri of the camera output that AddImage creates. It is read back when request code 2
     * returns, so it can be handed to the cropper.
     */
    private Uri imageUri;
    /**
     * PHOTO_CAMERA and TYPE_FILE_CAMERA both hold 2. The first is the request code AddImage starts
     * the camera with, and the second is the code the PictureSelector launcher passes to dealFile.
     */
    private static final int PHOTO_CAMERA = 2;
    public static final int TYPE_FILE_CAMERA = 2;
    /**
     * Static, so the record id returned by the first sendTime call stays for every later instance
     * of this screen. The class assigns it only in sendTime's success callback and never empties
     * it.
     */
    public static String id = "";
    /**
     * Raw "type" extra that selects the mode. "0" enables the trip timer and sends type 1 on
     * submit, "2" changes which road fields show, and "0" or "1" opens the scheduling screen after
     * a successful submit.
     */
    private String Alleventtype;
    /**
     * Set to "0" only when Alleventtype is "2". getLocation sends it with the road query only when
     * it is set.
     */
    private String type;
    /**
     * Copied from the intent for reference. addOneFile and upData read the eventType extra from
     * the intent again rather than using this field.
     */
    private String eventType;
    /**
     * The trip-timer dialog. It stays null unless showSureDialog ran, which onKeyDown checks.
     */
    private AlertDialog dialog;
    /**
     * Chosen road id. Once set, getLocation stops overwriting the form with the nearest road, and
     * upData refuses to submit while it is unset.
     */
    private String roadId;
    /**
     * Road alias sent as "alias" on submit. It is set together with roadId from a RoadBean.
     */
    private String alias;
    /**
     * Attachments shown in the list, whether loaded from the server or captured here. The adapter
     * is built on this same list.
     */
    private List<DisposalScheduing.FileBean> files = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_emergenciesreport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle(getIntent().getStringExtra("title"));
        // Sets the right-hand title text. Its click is handled in onRightTextClick, which submits
        // the report.
        setmRigthText("完成");
        // Registered before getIntanceValue starts location or timer work, so the
        // PostLonAndLatEvent and PostTimeEvent subscribers receive their results. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mcontext = this;
        executorService = Executors.newSingleThreadScheduledExecutor();
        line1 = findView(R.id.line1);
        line2 = findView(R.id.line2);
        line3 = findView(R.id.line3);
        line4 = findView(R.id.line4);
        line5 = findView(R.id.line5);
        line6 = findView(R.id.line6);
        line7 = findView(R.id.line7);
        mIvLines.add(line1);
        mIvLines.add(line2);
        mIvLines.add(line3);
        mIvLines.add(line4);
        mIvLines.add(line5);
        mIvLines.add(line6);
        mIvLines.add(line7);
        mainHanler = new Handler(Looper.getMainLooper());
        // Press and release on the voice button go to onTouch, which starts and stops recording.
        playVoice.setOnTouchListener(this);

        initAdapter();
        // Shows the current time as the report time and the logged-in user's real name as the
        // reporter, each padded with leading spaces.
        reportTime.setText("  " + DateUtils.getcueDate(System.currentTimeMillis()));
        reportName.setText(" " + MyApplication.getInstance().getUser_2().getRealName());
        getIntanceValue();
    }

    @Override
    public void onDestroy() {
        // shutdownNow stops the executor from running queued or rescheduled recorder tasks. Then
        // the recorder and the player are released directly on this thread.
        super.onDestroy();
        executorService.shutdownNow();
        releaseRecorder();
        stopPlay();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the intent extras and sets up the form for the entry mode. It shows or hides road
     * fields, loads existing attachments when an eventId is given, and either starts location
     * lookup or restores or asks for the trip timer.
     */
    private void getIntanceValue() {
        String title = getIntent().getStringExtra("title");
        eventType = getIntent().getStringExtra("eventType");
        Alleventtype = getIntent().getStringExtra("type");
        LogUtil.i("test", "type" + Alleventtype);
        // In mode "2", road queries are filtered with type "0", the rlYache row is hidden and the
        // end-pile row is shown. The two title checks below can hide the end-pile row again.
        if ("2".equals(Alleventtype)) {
            type = "0";
            rlYache.setVisibility(View.GONE);
            rlEndPile.setVisibility(View.VISIBLE);
        }
        if ("道路拥堵上报".equals(title)) {
            rlEndPile.setVisibility(View.GONE);
        }
        if ("其他异常上报".equals(title)) {
            rlEndPile.setVisibility(View.GONE);
        }
        LogUtil.i("test", "getIntent().getStringExtra(\"eventId\")" + getIntent().getStringExtra("eventId"));
        // An existing event id makes this screen add to that event. initData then appends its
        // server attachments to files.
        if (getIntent().getStringExtra("eventId") != null) {
            reporteventId = getIntent().getStringExtra("eventId");
            LogUtil.i("test", "getIntent().getStringExtra(\"eventId\")" + getIntent().getStringExtra("eventId"));
            initData();
        }
        // Every mode except "0" looks up location at once, and the resulting PostLonAndLatEvent
        // fills the road list through getLocation.
        if (!"0".equals(Alleventtype)) {
            GetWeatherUtil.initLocation();
        } else {
            // The "service" extra means a trip timer is already running. The dialog is opened in
            // its running state (isPause true, so the next tap ends the trip), and the form is
            // filled from the trip data saved in MyConstant.
            if (getIntent().getStringExtra("service") != null) {
                LogUtil.i("test", "service");
                LogUtil.i("test", "MyConstant.START_PILE_NO" + MyConstant.START_PILE_NO);
                LogUtil.i("test", "MyConstant.roadId" + MyConstant.roadId);
                showSureDialog();
                tv_none.setVisibility(View.VISIBLE);
                isPause = true;
                isStopCount = false;
                tv_text2.setText("开始前往");
                img_start.setImageResource(R.mipmap.btn_pause);
                roadId = MyConstant.roadId;
                if (Tools.isNull(MyConstant.START_PILE_NO)) {
                    startPileEt.setText("");
                } else {
                    // Pile numbers are stored with one leading character that the form does not
                    // show. For example "K12+300" becomes "12+300", and upData puts a "K" back in
                    // front on submit.
                    startPileEt.setText(MyConstant.START_PILE_NO.substring(1, MyConstant.START_PILE_NO.length()));
                }
                if (Tools.isNull(MyConstant.END_PILE_NO)) {
                    endPileEt.setText("");
                } else {
                    endPileEt.setText(MyConstant.END_PILE_NO.substring(1, MyConstant.END_PILE_NO.length()));
                }
                etRoad.setText(MyConstant.DETAIL_ADDRESS);
                lenghtEt.setText(MyConstant.BLOCK_LENGTH);
            } else {
                LogUtil.i("test", "!!!service");
                // A "time_status" of "0" opens the trip dialog before starting. Any other value
                // skips the timer and starts location lookup instead.
                if ("0".equals(getIntent().getStringExtra("time_status"))) {
                    showSureDialog();
                } else {
                    GetWeatherUtil.initLocation();
                }
                // Without a running service, the road fields come straight from the intent extras,
                // with the same one-character trim on the pile numbers.
                String startpile = getIntent().getStringExtra("START_PILE_NO");
                String endpile = getIntent().getStringExtra("END_PILE_NO");
                String lenth = getIntent().getStringExtra("BLOCK_LENGTH");
                String address = getIntent().getStringExtra("DETAIL_ADDRESS");
                roadId = getIntent().getStringExtra("roadId");
                if (Tools.isNull(startpile)) {
                    startPileEt.setText("");
                } else {
                    startPileEt.setText(startpile.substring(1, startpile.length()));
                }
                if (Tools.isNull(endpile)) {
                    endPileEt.setText("");
                } else {
                    endPileEt.setText(endpile.substring(1, endpile.length()));
                }
                etRoad.setText(address);
                lenghtEt.setText(lenth);
            }
        }
    }

    /**
     * Meter bars in display order. refreshAudioAmplitude shows index i only when i is below the
     * current level.
     */
    List<ImageView> mIvLines = new ArrayList<ImageView>();

    /**
     * Receives a location fix and asks the server for nearby roads at that point.
     */
    @de.greenrobot.event.Subscribe
    public void onEvent(PostLonAndLatEvent postLonAndLatEvent) {
        getLocation(postLonAndLatEvent.getLongitude(), postLonAndLatEvent.getLatitude());
    }

    /**
     * Views inside the trip dialog. They stay null until showSureDialog inflates it, which is why
     * the timer subscriber checks tv_timer for null.
     */
    private TextView tv_none;
    TextView tv_timer;
    private ImageView img_start;

    private TextView tv_text2;
    /**
     * False means the trip has not started, so the next tap on img_start starts it. True means it
     * is running, so the next tap ends it.
     */
    private boolean isPause = false;
    private boolean isStopCount = true;
    private Handler mHandler = new Handler();
    private long timer = 0;

    /**
     * Builds and shows the non-cancellable trip dialog. Its start/stop button toggles
     * TimeToArriveService, records start and end through sendTime, and keeps MyConstant in step
     * with the trip.
     */
    private void showSureDialog() {
        System.out.println("Dialog ====== ");
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sure_go_event, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.mipmap.item_video);
        builder.setView(view);
        dialog = builder.create();
        tv_none = (TextView) view.findViewById(R.id.tv_none);
        tv_timer = (TextView) view.findViewById(R.id.tv_timer);
        img_start = (ImageView) view.findViewById(R.id.img_start);
        tv_text2 = (TextView) view.findViewById(R.id.tv_text);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        tv_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses hide rather than dismiss, so the dialog stays alive and tv_timer keeps
                // receiving timer updates while the user works on the form.
                dialog.hide();
            }
        });
        img_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start of the trip: starts the service, copies this event's data into MyConstant
                // so a later entry with the "service" extra can restore it, and records the start
                // time and position.
                if (!isPause) {
                    isPause = true;
                    isStopCount = false;
                    tv_none.setVisibility(View.VISIBLE);
                    tv_text2.setText("开始前往");
                    Intent intent = new Intent(EmergenciesOneReportActivity.this, TimeToArriveService.class);
                    startService(intent);
                    // The copy must come before sendTime, because sendTime reads the event id from
                    // MyConstant.eventId rather than from the intent.
                    MyConstant.eventId = getIntent().getStringExtra("eventId");
                    MyConstant.START_PILE_NO = getIntent().getStringExtra("START_PILE_NO");
                    MyConstant.END_PILE_NO = getIntent().getStringExtra("END_PILE_NO");
                    MyConstant.BLOCK_LENGTH = getIntent().getStringExtra("BLOCK_LENGTH");
                    MyConstant.DETAIL_ADDRESS = getIntent().getStringExtra("DETAIL_ADDRESS");
                    MyConstant.roadId = getIntent().getStringExtra("roadId");
                    System.out.println("开始存的eventId ==8888== " + getIntent().getStringExtra("eventId"));
                    sendTime("start", DateUtils.getcueDate(System.currentTimeMillis()), GetWeatherUtil.longitude + "", GetWeatherUtil.latitude + "", "", "", "");
                    img_start.setImageResource(R.mipmap.btn_pause);
                } else {
                    // End of the trip: stops the service, records the end time and position,
                    // clears the shared trip data, and tells listeners to refresh.
                    GetWeatherUtil.initLocation();
                    isPause = false;
                    isStopCount = true;
                    tv_text2.setText("已到达");
                    Intent intent = new Intent(EmergenciesOneReportActivity.this, TimeToArriveService.class);
                    stopService(intent);
                    System.out.println("结束==== " + MyConstant.eventId);
                    sendTime("end", "", "", "", DateUtils.getcueDate(System.currentTimeMillis()), GetWeatherUtil.longitude + "", GetWeatherUtil.latitude + "");
                    // Cleared only after sendTime has built its request map, which happens
                    // synchronously, so the end record still carries the event id.
                    MyConstant.eventId = "";
                    MyConstant.START_PILE_NO = "";
                    MyConstant.END_PILE_NO = "";
                    MyConstant.BLOCK_LENGTH = "";
                    MyConstant.DETAIL_ADDRESS = "";
                    MyConstant.roadId = "";
                    img_start.setImageResource(R.mipmap.btn_start);
                    // Dismisses one second later, so the arrived label and the start icon stay on
                    // screen in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1000);
                    EventBus.getDefault().post(new RefshEvent());
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // With a trip event still recorded in MyConstant.eventId, the back key also closes the
        // event list screen. Otherwise it closes only this screen.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !"".equals(MyConstant.eventId)) {
                    System.out.println("dismiss  listener----------");
                    dialog.dismiss();
                    EmergenciesOneReportActivity.this.finish();
                    EmergenciesListActivity.mcontext.finish();
                }else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                // Consumes every back key event, including repeats, so the dialog never handles
                // back on its own.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @de.greenrobot.event.Subscribe
    public void onEvent(PostTimeEvent timeEvent) {
        if (tv_timer != null) {
            tv_timer.setText(timeEvent.getTime());
        }
    }


    /**
     * Sends one row to the trip-time endpoint. A start call fills only the start fields and an end
     * call only the end fields, with the others sent as empty strings. The event id always comes
     * from MyConstant.eventId.
     */
    private void sendTime(String type, String startTime, String startLongitude, String startLatitude, String endTime, String endLongitude, String endLatitude) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("eventId", MyConstant.eventId);
        map.put("startTime", startTime);
        map.put("startLongitude", startLongitude);
        map.put("startLatitude", startLatitude);
        map.put("userId", MyApplication.mInstance.getUser_2().getUserId() + "");
        map.put("endTime", endTime);
        map.put("endLatitude", endLatitude);
        map.put("endLongitude", endLongitude);
        // After the first success the returned id is included, so the end call refers to the
        // record the start call created.
        if (!"".equals(id)) {
            map.put("id", id);
        }
        LogUtil.i("test", "map" + map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/eventRecodeTime", map, new CallBack<SendTimeBean>() {
            @Override
            public void onSuccess(SendTimeBean result) {
                id = result.getId();
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                super.onFailure(errorType, errorMsg);
            }

        });
    }

    /**
     * Roads from the last non-empty queryRoad response. showDialog indexes this list by the tapped
     * row.
     */
    List<RoadBean> roadList = new ArrayList<>();

    /**
     * Queries roads near the given point, scoped to the user's department and, when set, to type.
     * A non-empty answer replaces roadList and rebuilds the picker adapter.
     */
    private void getLocation(double wgLon, double wgLat) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("longitude", wgLon + "");
        map.put("latitude", wgLat + "");
        if (!Tools.isNull(type)) {
            map.put("type", type);
        }
        map.put("departmentId", MyApplication.getInstance().getUser_2().getDepartmentId() + "");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryRoad", map, new CallBack<List<RoadBean>>() {

            @Override
            public void onSuccess(List<RoadBean> result) {
                // An empty result leaves the previous road list, the picker and the form
                // untouched.
                if (result.size() > 0) {
                    roadList.clear();
                    roadList.addAll(result);
                    // Only when no road has been chosen yet, the first (nearest) road fills the
                    // form with its trimmed piles, name, alias and id.
                    if (Tools.isNull(roadId)) {
                        if (Tools.isNull(result.get(0).getSTART_MILEAGE())) {
                            startPileEt.setText("");
                        } else {
                            startPileEt.setText(result.get(0).getSTART_MILEAGE().substring(1, result.get(0).getSTART_MILEAGE().length()));
                        }
                        if (Tools.isNull(result.get(0).getEND_MILEAGE())) {
                            endPileEt.setText("");
                        } else {
                            endPileEt.setText(result.get(0).getEND_MILEAGE().substring(1, result.get(0).getEND_MILEAGE().length()));
                        }
                        alias = result.get(0).getALIAS();
                        roadId = result.get(0).getID() + "";
                        etRoad.setText(result.get(0).getALIASNAME());
                    }
                    // roadDatas holds the road names in the same order as roadList, so a picker
                    // row index selects the matching RoadBean.
                    roadDatas.clear();
                    for (int i = 0; i < roadList.size(); i++) {
                        roadDatas.add(roadList.get(i).getALIASNAME());
                    }
                    // arrayAdapter is first assigned here, so the road picker in showDialog has
                    // rows only after a non-empty road response.
                    arrayAdapter = new ArrayAdapter<String>(EmergenciesOneReportActivity.this, android.R.layout.simple_list_item_1, roadDatas);
                }
            }
        });
    }

    private List<String> roadDatas = new ArrayList<>();
    /**
     * Empty until either the eventId extra or the first addOneFile response sets it. It is sent
     * with each upload and with the submit of a new report.
     */
    private String reporteventId = "";

    /**
     * Loads the existing event's attachments by the eventId extra.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("eventId", getIntent().getStringExtra("eventId"));
        LogUtil.i("test", "map" + map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventSchedule", map, new CallBack<DisposalScheduing>() {

            @Override
            public void onSuccess(DisposalScheduing result) {
                if (result != null) {
                    // Appends rather than replaces, so anything captured before the response
                    // arrives stays in the list.
                    files.addAll(result.getAttach());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                super.onFailure(errorType, errorMsg);

            }
        });
    }

    /**
     * Builds the attachment list. Each row shows time and author, then one of three layouts picked
     * by the file type code, and opens the matching player or viewer on tap.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @Override
            public void convert(final BaseViewHolder baseViewHolder, final DisposalScheduing.FileBean fileBean) {
                baseViewHolder.setText(R.id.tv_time, DateUtils.getHHMM(fileBean.getCurrenttime()) + "");
                baseViewHolder.setText(R.id.tv_name, fileBean.getRealName());
                // Type 13 is a voice clip. When its state flag is true, the row swaps in the
                // animated play_voice drawable and starts it. Otherwise it shows the static icon.
                if (fileBean.getType() == 13) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);
                    if (!fileBean.isState()) {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                    } else {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                        AnimationDrawable mAnimationDrawable = (AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground();
                        mAnimationDrawable.start();
                    }
                    // Clip length in seconds with a seconds mark. Tools.showVoiceWidth sizes the
                    // bubble from the same length.
                    baseViewHolder.setText(R.id.tv_voice, fileBean.getTime() + "″");
                    Tools.showVoiceWidth(EmergenciesOneReportActivity.this, baseViewHolder.getView(R.id.lin_voice), fileBean.getTime());
                } else if (fileBean.getType() == 14) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);
                    Glide.with(EmergenciesOneReportActivity.this)
                            .load(fileBean.getUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder))          //异常时占位图
                            .into((ImageView) baseViewHolder.getView(R.id.iv_image));
                } else if (fileBean.getType() == 12) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                    Glide.with(EmergenciesOneReportActivity.this)
                            .load(fileBean.getThumbnailUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder))          //异常时占位图
                            .into((ImageView) baseViewHolder.getView(R.id.iv_video));
                }
                // All three listeners are set on every row. Views set to GONE for the row's type
                // receive no taps, so only the visible one reacts.
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops any current clip first. stopPlay clears the state of the row at
                        // the old position before position moves to the tapped row.
                        stopPlay();
                        // position is shared with doPlay's listeners and stopPlay, so whatever
                        // ends playback resets the flag on this same row.
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test", "position" + position);
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        playing(files.get(position).getUrl());
                    }
                });
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("video ======= ");
                        Intent intent = new Intent(EmergenciesOneReportActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        startActivity(intent);
                    }
                });
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(EmergenciesOneReportActivity.this, PhotoViewActivity.class);
                        mIntent.putExtra("path", fileBean.getUrl());
                        mIntent.putExtra("type", "native");
                        startActivity(mIntent);
                    }
                });
            }
        };
        // A one-column vertical staggered grid, so the rows show as a plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Row of the voice clip last tapped. It indexes files in stopPlay and the player callbacks.
     */
    private int position;
    private int aspect_ratio_x, aspect_ratio_y;
    /**
     * Small-video recording size for go. With needFull true, the width is sent as 0 and only the
     * height is given.
     */
    private int width = 360, height = 480;
    private int maxFramerate = 40, bitrate = 600 * 1000; // 录制的码率
    private int maxSelectNum = 1; // 最大选择视频个数
    private boolean needFull = true;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Request code that onActivityResult checks for a picked video file to compress.
     */
    private final int CHOOSE_CODE = 1312; // 视频选择请求码


    /**
     * Tapping the road field opens the road picker, the photo button opens the PictureSelector
     * camera, and the video button opens the small-video recorder.
     */
    @OnClick({R.id.et_road, R.id.report_play_photo, R.id.report_play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_road:
                showDialog();
                break;
            case R.id.report_play_photo:
                PictureSelectorUtils.getInstance().openCamera(this, intentActivityResultLauncherCamera);
                break;
            case R.id.report_play_video:
                go();
                break;
        }
    }

    /**
     * Registered as a field initializer, which satisfies the rule that registerForActivityResult
     * must be called before the activity is started.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();

    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // Cancelled captures are ignored. Only RESULT_OK reaches dealFile, tagged with
            // TYPE_FILE_CAMERA.
            if (resultCode == RESULT_OK) {
                dealFile(TYPE_FILE_CAMERA, resultCode, data);
            }
        });
    }

    /**
     * Turns a PictureSelector result into a local photo attachment. It picks an uploadable file
     * path, adds a type 14 entry to the list and uploads it right away. Only the camera code and
     * 188 are handled.
     */
    public void dealFile(int requsetCode, int resultCode, Intent data) {
        if (requsetCode == TYPE_FILE_CAMERA || requsetCode == 188) {
            // Only the first selected item is used.
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            String uploadFilePath = "";
            String fileName = "";
            try {
                // A compressed copy is preferred over the original. Content uris are turned into
                // file paths, and the file name is taken from the text after the last slash.
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        uploadFilePath = localMedia.getCompressPath();
                        int index = localMedia.getCompressPath().lastIndexOf("/");
                        fileName = localMedia.getCompressPath().substring(index + 1, localMedia.getCompressPath().length());
                    } else {
                        uploadFilePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), getContentResolver());
                        int index = localMedia.getCompressPath().lastIndexOf("/");
                        fileName = localMedia.getCompressPath().substring(index + 1, localMedia.getCompressPath().length());
                    }
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        uploadFilePath = localMedia.getPath();
                        fileName = localMedia.getFileName();
                    } else {
                        uploadFilePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), getContentResolver());
                        fileName = localMedia.getFileName();
                    }
                }
            } catch (Exception e) {
                // If reading the path fails, the real path is used and fileName stays empty.
                e.printStackTrace();
                uploadFilePath = localMedia.getRealPath();
            }
            L.d("拍照 path " + uploadFilePath);
            L.d("拍照 fileName " + fileName);
            DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
            fileBean.setName(fileName);
            fileBean.setUrl(uploadFilePath);
            fileBean.setType(14);
            fileBean.setCurrenttime(System.currentTimeMillis());
            fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
            files.add(fileBean);
            adapter.notifyDataSetChanged();
            // Scrolls to the new last row so the just-added photo is visible.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            this.addOneFile(fileBean);
        }
    }


    /**
     * Road picker built on arrayAdapter. Choosing a row sets roadId, name, alias and the trimmed
     * start and end piles from the matching roadList entry.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择路段");//设置对话框标题
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {//设置一个下拉的列表选择项
            @Override
            public void onClick(DialogInterface dialog, int which) {
                roadId = roadList.get(which).getID() + "";
                etRoad.setText(roadList.get(which).getALIASNAME());
                alias = roadList.get(which).getALIAS();
                if (Tools.isNull(roadList.get(which).getSTART_MILEAGE())) {
                    startPileEt.setText("");
                } else {
                    startPileEt.setText(roadList.get(which).getSTART_MILEAGE().substring(1, roadList.get(which).getSTART_MILEAGE().length()));
                }
                if (Tools.isNull(roadList.get(which).getEND_MILEAGE())) {
                    endPileEt.setText("");
                } else {
                    endPileEt.setText(roadList.get(which).getEND_MILEAGE().substring(1, roadList.get(which).getEND_MILEAGE().length()));
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Starts the system camera with a timestamped file under the app's localfile directory, when
     * the storage helper reports more than 20 free. The result comes back under request code 2.
     */
    private void AddImage() {
        if (Tools.getSDAvailableSize() > 20) {
            DateFormat df = new DateFormat();
            String cameraName = df.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            File dir = Environment.getExternalStorageDirectory();
            File mImgDir = new File(dir, MyConstant.BASEDIR + "localfile");
            try {
                if (!mImgDir.exists()) {
                    mImgDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = new File(mImgDir.getAbsolutePath() + "/" + cameraName);
            // Wraps the file through the app's FileProvider authority and keeps the uri in
            // imageUri, so the crop step can find the same file later.
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syredor.android.WisdomRoad.provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, PHOTO_CAMERA);
        } else {
            Toast.makeText(mcontext, "手机存储空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Press-and-hold recording: a first finger down starts a recording. A second finger, a lift or
     * a cancel stops it. Returning true for every action keeps the rest of the gesture coming to
     * this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                stopRecord();
                return true;
            case MotionEvent.ACTION_UP:
                stopRecord();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                return true;
            default:
                return true;
        }
    }

    /**
     * Shows the recording overlay, then queues two tasks. Because the executor has one thread, the
     * level polling starts only after dostart has created mediaRecorder or failed.
     */
    private void startRecord() {
        flTapes.setVisibility(View.VISIBLE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Drops any leftover recorder and stops a playing clip before opening the
                // microphone.
                releaseRecorder();
                if (misPlaying) {
                    stopPlay();
                }
                if (!dostart()) {
                    recordFail();
                }
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                monitorRecordAmplitude();
            }
        });

    }

    /**
     * Reads the peak amplitude since the last call, turns it into a bar count for the UI thread,
     * and reschedules itself every 50 ms while misRecording stays true. It ends once mediaRecorder
     * is null or recording has stopped.
     */
    private void monitorRecordAmplitude() {
        if (mediaRecorder != null) {
            int maxAmplitude = 0;
            try {
                // getMaxAmplitude can throw when the recorder is not in a recording state. The
                // level then falls back to 0.
                maxAmplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Integer division: a peak of 20000 gives 20000 / 4095 = 4, so four bars show. The
            // full 32767 gives 8, which lights all seven bars.
            final int level = maxAmplitude / (MAX_AMPLITUDE / MAX_LEVEL);
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(level);
                }
            });

            if (misRecording) {
                executorService.schedule(new Runnable() {
                                             @Override
                                             public void run() {
                                                 monitorRecordAmplitude();
                                             }
                                         }, 50,
                        TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Shows the first amplitude bars and hides the rest. A level of 0 hides them all.
     */
    private void refreshAudioAmplitude(int amplitude) {
        LogUtil.i("test", "level" + amplitude);
        for (int i = 0; i < mIvLines.size(); i++) {
            mIvLines.get(i).setVisibility(i < amplitude ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Creates a timestamped .m4a file under an iMooc folder in external storage, then configures
     * the recorder for MIC, MPEG-4 and AAC and starts it. It returns false on any I/O or state
     * error, so startRecord can report failure.
     */
    private boolean dostart() {
        try {
            mediaRecorder = new MediaRecorder();
            //麦克风
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/iMooc/" + System.currentTimeMillis() + ".m4a");
            audiofile.getParentFile().mkdirs();
            audiofile.createNewFile();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(96000);
            mediaRecorder.setOutputFile(audiofile.getAbsolutePath());
            // prepare must succeed before start. Both throw on bad configuration and land in the
            // catch.
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The start time is taken only after start succeeds, so dostop measures the real
            // recording length.
            startRecordTime = System.currentTimeMillis();
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks the recording as not running, so the amplitude loop stops, and shows the failure toast
     * on the UI thread.
     */
    private void recordFail() {
        audiofile = null;
        misRecording = false;
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                showToast("录音失败");
            }
        });
    }

    /**
     * Hides the overlay and queues the stop behind any pending start, then always releases the
     * recorder, whether dostop succeeded or not.
     */
    private void stopRecord() {
        flTapes.setVisibility(View.GONE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (!dostop()) {
                    recordFail();
                }
                releaseRecorder();
            }

        });

    }

    /**
     * Stops the recorder and decides whether to keep the clip. Kept clips become a type 13 entry
     * that is added to the list and uploaded on the UI thread.
     */
    private boolean dostop() {
        try {
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // The cast applies to the millisecond difference before the division. 2500 ms gives 2
            // seconds and is kept, while 1999 ms gives 1, which is treated as too short.
            final int seconds = (int) (stopRecordTime - startRecordTime) / 1000;
            String msg = null;
            if (seconds > 1) {
                msg = "\n录音成功" + seconds + "秒";
            } else {
                msg = "录音时间太短";
                showToast(msg);
                audiofile = null;
            }
            final String info = msg;
            // List and adapter changes must happen on the UI thread, so the new entry is built
            // inside a posted task.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
                        fileBean.setUrl(audiofile.getAbsolutePath());
                        LogUtil.i("test", "audiofile.getName()" + audiofile.getName());
                        fileBean.setName(audiofile.getName());
                        fileBean.setTime(seconds);
                        fileBean.setType(13);
                        fileBean.setCurrenttime(System.currentTimeMillis());
                        fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
                        files.add(fileBean);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        addOneFile(fileBean);
                    } else {
                        showToast(info);
                    }
                }
            });
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Ignores a null url or a request while another clip is playing. Otherwise it marks playback
     * as started and runs doPlay on the executor.
     */
    private void playing(final String url) {
        if (url != null && !misPlaying) {
            LogUtil.i("test", "playing");
            misPlaying = true;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    doPlay(url);
                }

            });
        } else {
            LogUtil.i("test", "playing失败");
        }
    }



    /**
     * Prepares and starts a MediaPlayer for the url on the executor thread. Completion and error
     * both clear the row's playing flag and tear the player down through stopPlay.
     */
    private void doPlay(String url) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test", "播放完成");
                    if (!Tools.ListisNull(files)) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();
                }
            });
            // Returning true marks the error as handled, so no completion callback follows it.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test", "播放异常");
                    if (!Tools.ListisNull(files)) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();
                    playFail();
                    return true;
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            playFail();
            stopPlay();
        }
    }

    private void playFail() {
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                showToast("播放失败");
            }
        });
    }

    /**
     * Clears the playing flag and the state of the row at position, refreshes the list on the UI
     * thread, and releases any player. It is safe to call when nothing is playing.
     */
    private void stopPlay() {
        misPlaying = false;
        if (!Tools.ListisNull(files)) {
            files.get(position).setState(false);
        }
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        if (mediaPlayer != null) {
            // Listeners are detached before stopping, so stop and release cannot call back into
            // this method.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            // stop throws IllegalStateException when the player never started, for example after a
            // failed prepare. It is swallowed so reset and release still run.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();       //记得释放资源
            mediaPlayer = null;
        }
    }

    /**
     * Releases and forgets the recorder. The null check lets it be called repeatedly, as
     * startRecord, stopRecord and onDestroy all do.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Opens the small-video recorder with a 2 to 10 second limit, a 40 fps cap and a 600 kbps
     * bitrate, handing it SendSmallVideo3Activity as the next screen. This happens only when the
     * storage helper reports more than 20 free.
     */
    public void go() {
        if (Tools.getSDAvailableSize() > 20) {
            MediaRecorderActivity.goSmallVideoRecorder(EmergenciesOneReportActivity.this, SendSmallVideo3Activity.class.getName(),
                    new MediaRecorderConfig.Buidler()
                            .smallVideoWidth(needFull ? 0 : width)
                            .smallVideoHeight(height)
                            .recordTimeMax(10000)
                            .recordTimeMin(2000)
                            .maxFrameRate(maxFramerate)
                            .videoBitrate(bitrate)
                            .captureThumbnailsTime(1)
                            .build());
        } else {
            MyToast.INSTANCE.showToast("SD卡空间不足");
        }
    }


    // 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from startActivityForResult: camera code 2 goes to cropping, a crop
        // result becomes a compressed photo attachment, and a picked video under CHOOSE_CODE is
        // compressed and sent on.
        LogUtil.i("test", "onActivityResult");
        if (requestCode == 0 && resultCode == 1) {
            String key = data.getStringExtra("reserve");
        } else if (requestCode == 10 && resultCode == 11) {
            String key = data.getStringExtra("message");
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            CropUtils.cropImage(imageUri, mcontext);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                LogUtil.i("test", "裁剪回调" + resultUri.toString());
                String path = Tools.getImageAbsolutePath(mcontext, resultUri);
                LogUtil.i("test", "path" + path);
                DateFormat df = new DateFormat();
                String cameraName = df.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // Writes a compressed copy under a fresh timestamp name into the localfile
                // directory, then deletes the cropped original, so only the compressed file
                // remains and gets uploaded.
                String compressImage = Tools.getcompressImage(mcontext, path, MyConstant.BASEDIR + "localfile", 100, cameraName);
                FileUtils.deleteFile(path);
                LogUtil.i("test", "compressImage" + compressImage);
                DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
                fileBean.setName(cameraName);
                fileBean.setUrl(compressImage);
                fileBean.setType(14);
                fileBean.setCurrenttime(System.currentTimeMillis());
                fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
                files.add(fileBean);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                this.addOneFile(fileBean);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (requestCode == CHOOSE_CODE) {
                String path = Tools.getImageAbsolutePath(mcontext, data.getData());
                // The file is treated as a video only when its resolved path contains "video".
                // Anything else gets an error toast.
                if (!TextUtils.isEmpty(path) && path.contains("video")) { // 视频
                    LocalMediaConfig config = new LocalMediaConfig.Buidler()
                            .setVideoPath(path)
                            .captureThumbnailsTime(1)
                            .doH264Compress(new AutoVBRMode())
                            .setFramerate(15)
                            .setScale(1f) // 缩放本身大小
                            .build();
                    // 本地压缩录制视频(主要是对视频转化后的视频进行压缩)
                    new Thread(new Runnable() // 最好放在子线程中操作,压缩当然也可以用异步任务~
                    {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() // 在主线程中执行
                            {
                                @Override
                                public void run() {
                                    showProgress("", "压缩中...", -1);
                                }
                            });
                            // startCompress blocks, so it runs on this worker thread, with the
                            // progress dialog shown and hidden through runOnUiThread around it.
                            OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                            runOnUiThread(new Runnable() // 在主线程中执行
                            {
                                @Override
                                public void run() {
                                    hideProgress();
                                }
                            });
                            // The compressed video path and its first-frame image are passed to
                            // the sending screen.
                            Intent intent = new Intent(mcontext, SendSmallVideo3Activity.class);
                            intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath()); // 原生方式压缩过后的视频路径
                            intent.putExtra("video_screenshot", onlyCompressOverBean.getPicPath()); // 视频录制的第一帧图片路径
                            LogUtil.i("test", "VIDEO_URI" + onlyCompressOverBean.getVideoPath());
                            LogUtil.i("test", "VIDEO_SCREENSHOT" + onlyCompressOverBean.getPicPath());
                            startActivity(intent);
                        }
                    }).start();
                } else {
                    MyToast.INSTANCE.showToast("选择的不是视频或者地址错误,也可能是这种方式定制神机取不到！");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives a finished video as one string, "video path#thumbnail path". It adds a type 12
     * entry named after the last path segment and uploads it.
     */
    @de.greenrobot.event.Subscribe
    public void onEventMainThread(com.syredor.android.WisdomRoad.bean.Video3Event event) {
        String msg = event.getMsg();
        LogUtil.i("test", "收到消息" + msg);
        if (!Tools.isNull(msg)) {
            // For "/a/b/v.mp4#/a/b/v.jpg", the url is "/a/b/v.mp4", the name is "v.mp4" and the
            // thumbnail is "/a/b/v.jpg".
            String[] split = msg.split("#");
            String[] split1 = split[0].split("/");
            DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
            fileBean.setUrl(split[0]);
            fileBean.setName(split1[split1.length - 1]);
            fileBean.setThumbnailUrl(split[1]);
            fileBean.setType(12);
            fileBean.setCurrenttime(System.currentTimeMillis());
            fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
            files.add(fileBean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            this.addOneFile(fileBean);
        }
    }


    /**
     * Creates the spinner dialog once and reuses it on later calls. A theme is applied only when
     * it is positive, so -1 gives the default look. The title is set only when non-empty.
     */
    private void showProgress(String title, String message, int theme) {
        if (mProgressDialog == null) {
            if (theme > 0) {
                this.mProgressDialog = new ProgressDialog(this, theme);
            } else {
                this.mProgressDialog = new ProgressDialog(this);
            }

            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Title-less and not cancellable by outside touch or back, so the user waits until
            // hideProgress runs.
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false); // 点击dialog不消失
            mProgressDialog.setCancelable(false);// 不能够点击返回键

            mProgressDialog.setIndeterminate(true);
        }

        if (!Tools.isNull(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);

        mProgressDialog.show();
    }


    /**
     * Safe to call before any showProgress, because of the null check.
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Uploads one attachment against the current event with the user's ids. On success it keeps
     * the event id the server returns, so later uploads and the submit join the same event.
     */
    private void addOneFile(final DisposalScheduing.FileBean fileBean) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("eventType", getIntent().getStringExtra("eventType") + "");
        map.put("eventId", reporteventId);
        // An empty type extra sends "1". Any other value, including a missing extra that reads as
        // null, sends "0".
        if ("".equals(Alleventtype)) {
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        map.put("departmentId", MyApplication.getInstance().getUser_2().getDepartmentId() + "");
        map.put("subJectionGroup", MyApplication.getInstance().getUser_2().getSubJectionGroup() + "");
        map.put("subJectionCompany", MyApplication.getInstance().getUser_2().getSubJectionCompany() + "");
        map.put("subJectionCenter", MyApplication.getInstance().getUser_2().getSubJectionCenter() + "");
        // The attachment is sent twice: as JSON under "list" and as the body object passed to
        // postOneBody.
        map.put("list", new Gson().toJson(fileBean) + "");
        LogUtil.i("test", "map" + map);
        HttpClient.postOneBody(this, "http://203.0.113.10:8881/qljtApp/client/addScheduleAttch", map, fileBean, new CallBack<FileSuccessBean>() {

            @Override
            public void onSuccess(FileSuccessBean result) {
                System.out.println("result ===== " + result);
                // A new report starts with an empty reporteventId. The first successful upload
                // stores the id the server created.
                reporteventId = result.getEventId();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                MyToast.INSTANCE.showToast("上传成功");
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                super.onFailure(errorType, errorMsg);
                LogUtil.i("test", "errorType" + errorType);
                // Error 202 opens the scheduling screen for the intent's event and closes this
                // one. Error 203 just closes it. Other errors keep the screen open.
                if (202 == errorType) {
                    Intent intent = new Intent(mcontext, DisposalSchedulingActivity.class);
                    intent.putExtra("eventId", getIntent().getStringExtra("eventId"));
                    startActivity(intent);
                    finish();
                } else if (203 == errorType) {
                    finish();
                }
            }
        });

    }

    /**
     * Submits the report. If the trip service is still running, the user is asked first, and on
     * confirm the service is stopped and the event id cleared before upData.
     */
    @Override
    public void onRightTextClick(View view) {
        // Checks for the timer service by its class name, so that string must track the service
        // class.
        if (HomeActivity.isServiceRunning(mcontext, "com.syredor.android.WisdomRoad.receiver.TimeToArriveService")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    stopService(new Intent(EmergenciesOneReportActivity.this, TimeToArriveService.class));
                    MyConstant.eventId = "";
                    EventBus.getDefault().post(new RefshEvent());
                    upData();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            AlertDialog alertDialog2 = builder.create();
            alertDialog2.setTitle("温馨提示");
            alertDialog2.setMessage("您当前正在前往确认事件计时中,确认完成事件吗?");
            alertDialog2.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            alertDialog2.show();
        } else {
            upData();
        }
    }

    /**
     * Collects the form, location, weather and user fields and submits them with a GET request. It
     * stops early, with a toast and no request, when no road is chosen or when a new report has no
     * attachments.
     */
    private void upData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("eventType", getIntent().getStringExtra("eventType"));
        // A plus sign in the pile is sent as "%2B" after the "K" prefix. For example "12+300" is
        // sent as "K12%2B300".
        if (Tools.getText(startPileEt).contains("+") && !Tools.isNull(startPileEt)) {
            String startpile = Tools.getText(startPileEt).replaceAll("\\+", "%2B");
            map.put("startPileNo", "K" + startpile);
        } else {
            map.put("startPileNo", "K" + Tools.getText(startPileEt));
        }
        if (Tools.getText(endPileEt).contains("+") && !Tools.isNull(endPileEt)) {
            String endpile = Tools.getText(endPileEt).replaceAll("\\+", "%2B");
            map.put("endPileNo", "K" + endpile);
        } else {
            map.put("endPileNo", "K" + Tools.getText(endPileEt));
        }
        map.put("blockLength", Tools.getText(lenghtEt) + "");
        map.put("longitude", GetWeatherUtil.longitude + "");
        map.put("latitude", GetWeatherUtil.latitude + "");
        map.put("detailAddress", GetWeatherUtil.address + "");
        map.put("roadSection", Tools.getText(etRoad));
        // Returns before any request while roadId is unset. The road field must be picked from the
        // list, since typing a name alone does not set it.
        if (Tools.isNull(roadId)) {
            showToast("请选择路段");
            return;
        }
        map.put("passroadId", roadId);
        map.put("alias", alias);
        // Weather, temperature, wind and wind power are joined with no separator into one string.
        map.put("infoWeather", GetWeatherUtil.weather + GetWeatherUtil.temp + GetWeatherUtil.wind + GetWeatherUtil.windPower);
        map.put("departmentId", MyApplication.getInstance().getUser_2().getDepartmentId() + "");
        map.put("phone", MyApplication.getInstance().getUser_2().getPhone() + "");
        map.put("subJectionGroup", MyApplication.getInstance().getUser_2().getSubJectionGroup() + "");
        map.put("subJectionCompany", MyApplication.getInstance().getUser_2().getSubJectionCompany() + "");
        map.put("subJectionCenter", MyApplication.getInstance().getUser_2().getSubJectionCenter() + "");
        LogUtil.i("test", "eventId," + getIntent().getStringExtra("eventId"));
        // Mode "0" submits the intent's existing event as type 1. Other modes submit the event
        // built up by uploads, as type 0, and need at least one attachment.
        if ("0".equals(Alleventtype)) {
            map.put("eventId", getIntent().getStringExtra("eventId"));
            map.put("type", "1");
        } else {
            map.put("type", "0");
            map.put("eventId", reporteventId);
            if (Tools.ListisNull(files)) {
                MyToast.INSTANCE.showToast("请上传语音图片或者视频");
                return;
            }
        }
        LogUtil.i("test", "map" + map);
        // The progress dialog is closed in both callbacks, so every outcome of the request removes
        // it.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "正在提交...");
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/submitEvent", map, new CallBack<EmergenSureBean>() {

            @Override
            public void onSuccess(EmergenSureBean result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                EventBus.getDefault().post(new RefshEvent());
                // After a successful submit in mode "0" or "1", the scheduling screen opens for
                // reporteventId. Every mode then closes this screen.
                if ("1".equals(Alleventtype) || "0".equals(Alleventtype)) {
                    Intent intent3 = new Intent(EmergenciesOneReportActivity.this, DisposalSchedulingActivity.class);
                    intent3.putExtra("eventId", reporteventId);
                    intent3.putExtra("report", "report");
                    startActivity(intent3);
                }
                finish();
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                super.onFailure(errorType, errorMsg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                LogUtil.i("test", "errorType" + errorType);
                if (202 == errorType) {
                    Intent intent = new Intent(mcontext, DisposalSchedulingActivity.class);
                    intent.putExtra("eventId", getIntent().getStringExtra("eventId"));
                    startActivity(intent);
                    finish();
                } else if (203 == errorType) {
                    finish();
                }
            }

        });
    }

    /**
     * The four editable fields of the form: start pile, end pile, section length and road.
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.start_pile_et, R.id.end_pile_et, R.id.lenght_et, R.id.et_road};
    }

    /**
     * When the trip dialog exists and a trip event is still recorded, back also closes the event
     * list screen. Either way the key still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null && !"".equals(MyConstant.eventId)) {
            dialog.dismiss();
            System.out.println("点击了返回键 ===== ");
            EmergenciesListActivity.mcontext.finish();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
