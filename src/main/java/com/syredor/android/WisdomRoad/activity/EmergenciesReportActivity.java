/*
 * Builds an incident report. It shows the reporter and time, looks up road sections near the
 * current coordinates, and lets the user attach voice clips by press-and-hold, cropped camera
 * photos, and short videos, each appended to the files list shown in the RecyclerView. Recording,
 * amplitude polling and playback run as tasks on one single-thread scheduled executor. Any view
 * work they do is posted back through mainHanler, and the volatile misRecording and misPlaying
 * flags coordinate the two threads. Videos arrive as VideoEvent messages over EventBus. The
 * title-bar right text calls upData, which posts the form fields together with the files list and
 * closes the screen on success.
 */
package com.syredor.android.WisdomRoad.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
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
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.theartofdev.edmodo.cropper.CropImage;
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing.FileBean;
import com.syredor.android.WisdomRoad.bean.RefshEvent;
import com.syredor.android.WisdomRoad.bean.RoadBean;
import com.syredor.android.WisdomRoad.bean.VideoEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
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
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own touch listener for the playVoice button, so pressing and releasing maps
 * directly onto startRecord and stopRecord.
 */
public class EmergenciesReportActivity extends BaseActivity implements View.OnTouchListener {

    //播放与停止
    private volatile boolean misPlaying;
    /**
     * Both flags are written on the executor thread and read on the main thread, so they are
     * volatile. misRecording keeps the 50 ms amplitude loop alive and is cleared by dostop or
     * recordFail.
     */
    private volatile boolean misRecording;

    /**
     * mediaRecorder is created in dostart and set to null by releaseRecorder. mediaPlayer is
     * created in doPlay and released and set to null by stopPlay.
     */
    private android.media.MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the clip currently being recorded. It is set to null when recording fails or is too
     * short, and dostop's posted runnable uses that null to decide whether to add a list entry.
     */
    private File audiofile;
    //bar 格式化时候的最大值;
    private static final int MAX_LEVEL = 8;
    //振幅最大值 参考值;
    private static final int MAX_AMPLITUDE = 32767;
    //定时任务;
    private ScheduledExecutorService executorService;
    //录音开始和结束 记录时间戳
    private long startRecordTime;
    /**
     * dostop subtracts startRecordTime from this to get the clip length in seconds.
     */
    private long stopRecordTime;


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.report_name)
    TextView reportName;
    @BindView(R.id.report_km)
    TextView reportKm;
    @BindView(R.id.start_pile_et)
    EditText startPileEt;
    @BindView(R.id.ll_pile)
    LinearLayout llPile;
    @BindView(R.id.report_to)
    TextView reportTo;
    @BindView(R.id.end_pile_et)
    EditText endPileEt;
    @BindView(R.id.et_road)
    EditText etRoad;
    @BindView(R.id.report_length)
    TextView reportLength;
    @BindView(R.id.lenght_et)
    EditText lenghtEt;
    @BindView(R.id.rl_length)
    RelativeLayout rlLength;
    @BindView(R.id.rl_endpile)
    RelativeLayout rlEndpile;
    @BindView(R.id.report_play_video)
    TextView reportPlayVideo;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.report_play_photo)
    TextView reportPlayPhoto;
    @BindView(R.id.ll_tapes)
    LinearLayout llTapes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backed by files, so every change to files is followed by notifyDataSetChanged to keep the
     * rows in step.
     */
    private BaseQuickAdapter<FileBean, BaseViewHolder> adapter;
    @BindView(R.id.play_voice)
    TextView playVoice;
    @BindView(R.id.end_K)
    TextView endK;
    @BindView(R.id.start_K)
    TextView startK;

    /**
     * Attachments in display order. upData also serialises this same list to JSON and passes it to
     * postBody, so every row shown is uploaded.
     */
    private List<FileBean> files = new ArrayList<>();
    private EmergenciesReportActivity mcontext;
    //录音条动画
    List<ImageView> mIvLines = new ArrayList<>();
    /**
     * Their order matters: refreshAudioAmplitude shows the first level bars of mIvLines, which is
     * filled from line1 to line7.
     */
    private ImageView line1, line2, line3, line4, line5, line6, line7;
    /**
     * Handler on the main looper. Executor tasks use it to update views, the adapter and toasts.
     */
    private Handler mainHanler;
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;
    /**
     * Adapter index of the voice row last clicked. stopPlay and the player listeners read it to
     * clear that row's playing state.
     */
    private int position;
    private final int CHOOSE_CODE = 1312;
    /**
     * While true, go() passes a width of 0 to the recorder config instead of width.
     */
    boolean needFull = true;
    private int width = 360;
    private int height = 480;
    // 压缩视频的码率
    private int bitrate = 600 * 1000;
    private int maxFramerate = 40;
    private int aspect_ratio_x;
    private int aspect_ratio_y;
    private int maxSelectNum = 1;
    private String startPile = "", endPile = "";
    @Override
    public int getLayoutResource() {
        return R.layout.activity_emergenciesreport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the launching intent; upData later reads the eventType and eventId
        // extras from the same intent.
        setmTitle(getIntent().getStringExtra("title"));
        setmRigthText("完成");
        // Needed to receive VideoEvent. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mcontext = this;
        // Created before any recording or playback can be triggered. Because it is
        // single-threaded, submitted tasks run strictly in submission order.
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
        // Touches on playVoice go to onTouch, which starts and stops audio recording.
        playVoice.setOnTouchListener(this);
        initAdapter();
        reportTime.setText("上报时间: " + DateUtils.getcueDate(System.currentTimeMillis()));
        reportName.setText("上报人: " + MyApplication.getInstance().getUser_2().getUserName());
        // initLocation is called just before getLocation reads GetWeatherUtil.longitude and
        // latitude for the road query.
        GetWeatherUtil.initLocation();
        getLocation();

    }
    List<RoadBean> roadList = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private List<String> roadDatas = new ArrayList<>();
    /**
     * Posts the current coordinates. A non-empty reply makes the first road the default, filling
     * the start and end mileage fields, the road name and roadId. It also collects every road name
     * into roadDatas, the source for arrayAdapter used by showDialog. An empty reply changes
     * nothing.
     */
    private void getLocation() {

        Map<String, String> map = new HashMap<>();
        map.put("longitude", GetWeatherUtil.longitude + "");
        map.put("latitude", GetWeatherUtil.latitude + "");
        HttpClient.post(mcontext, "http://203.0.113.10:8881/qljtApp/client/queryRoad", map, new CallBack<List<RoadBean>>() {
            @Override
            public void onSuccess(List<RoadBean> o) {
                if (o.size() > 0) {
                    roadList.clear();
                    roadList.addAll(o);
                    // substring(1, length) drops the first character of each mileage; upData later
                    // puts "K" in front of the field text. For a value "K12" the field shows "12"
                    // and the upload sends "K12".
                    startPileEt.setText(o.get(0).getSTART_MILEAGE().substring(1, o.get(0).getSTART_MILEAGE().length()));
                    endPileEt.setText(o.get(0).getEND_MILEAGE().substring(1, o.get(0).getEND_MILEAGE().length()));
                    etRoad.setText(o.get(0).getNAME());
                    // roadId is sent as passroadId in upData; showDialog overwrites it when the
                    // user picks another road.
                    roadId = o.get(0).getID();
                    for (int i = 0; i < roadList.size(); i++) {
                        roadDatas.add(roadList.get(i).getNAME());
                    }
                    arrayAdapter = new ArrayAdapter<>(EmergenciesReportActivity.this, android.R.layout.simple_list_item_1, roadDatas);
                }
            }
        });

    }

    private void initAdapter() {
        // Each row shows exactly one of the voice, photo or video areas, chosen by the entry's
        // type code.
        adapter = new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @SuppressLint("CheckResult")
            @Override

            public void convert(final BaseViewHolder baseViewHolder, final FileBean fileBean) {
                baseViewHolder.setText(R.id.tv_time, "" + DateUtils.getHHMM(fileBean.getCurrenttime()));
                baseViewHolder.setText(R.id.tv_name, MyApplication.getInstance().getUser_2().getUserName());
                // Type 13 entries are voice clips added by dostop. When state is true that clip is
                // playing, so the animated drawable is started; otherwise a static icon is shown.
                if (fileBean.getType() == 13) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);

                    if (!fileBean.isState())
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                    else {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                        AnimationDrawable animationDrawable = (AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground();
                        animationDrawable.start();
                    }
                    // Shows the duration in seconds with a ″ mark; Tools.showVoiceWidth sizes the
                    // voice bubble from that same duration.
                    baseViewHolder.setText(R.id.tv_voice, fileBean.getTime() + "″");

                    Tools.showVoiceWidth(EmergenciesReportActivity.this, baseViewHolder.getView(R.id.lin_voice), fileBean.getTime());
                } else if (fileBean.getType() == 14) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);
                    Glide.with(EmergenciesReportActivity.this).load(new File(fileBean.getUrl())).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into(((ImageView) baseViewHolder.getView(R.id.iv_image)));
                } else if (fileBean.getType() == 12) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                    Glide.with(EmergenciesReportActivity.this).load(new File(fileBean.getThumbnailUrl())).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                }
                baseViewHolder.setText(R.id.tv_time, DateUtils.getHHMM(fileBean.getCurrenttime()));
                // Installed on every row, but it can only be tapped on voice rows, since other
                // types hide lin_voice.
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1停止任何播放的动画
                        stopPlay();
                        //停止列表修改他的显示状态
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test", "position" + position);
                        // stopPlay runs first, so the previous row's state is cleared before this
                        // row is marked; the refresh then makes convert start this row's
                        // animation.
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        //开始
                        playing(new File(files.get(position).getUrl()).getAbsolutePath());

                    }
                });
                // Opens the player with the video's local file path.
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("video ======= ");
                        Intent intent = new Intent(mcontext, VideoPlayerActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        startActivity(intent);
                    }
                });
                // Opens the full-screen photo viewer with the local path, flagged with type
                // "native".
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, PhotoViewActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        intent.putExtra("type", "native");
                        startActivity(intent);
                    }
                });
            }
        };
        // A one-column vertical staggered grid, so rows appear as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }


    /**
     * Routes the three tappable views: the video button to go, the photo button to AddImage, and
     * the road field to the road picker.
     */
    @OnClick({R.id.report_play_video, R.id.report_play_photo, R.id.et_road})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_play_video:
                go();
                break;
            case R.id.report_play_photo:
                AddImage();
                break;
            case R.id.et_road:
                showDialog();
                break;
        }
    }

    /**
     * The picked index is used directly in roadList, because getLocation fills roadDatas from
     * roadList in the same order.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择路段");
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                roadId = roadList.get(which).getID();
                etRoad.setText(roadList.get(which).getNAME());
                dialog.dismiss();
            }

        });
        builder.show();
    }

    private Uri imageUri;
    private final static int PHOTO_CAMERA = 2;

    /**
     * Runs only when Tools.getSDAvailableSize() reports more than 20. It names the photo after the
     * current time to the second, places it in the localfile folder under MyConstant.BASEDIR, and
     * creates that folder if needed, only logging any failure.
     */
    private void AddImage() {
        if (Tools.getSDAvailableSize() > 20) {
            DateFormat df = new DateFormat();
            String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            File externalPublicDirectory = Environment.getExternalStorageDirectory();
            File file = new File(externalPublicDirectory, MyConstant.BASEDIR + "localfile");
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This content URI is kept in a field so that the camera result handler can pass the same
            // image to the cropper.
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syredor.android.WisdomRoad.provider", new File(file.getAbsolutePath() + "/" + fileName));
            //调用照相机
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // With EXTRA_OUTPUT set, the camera writes the full image to imageUri, so the
            // PHOTO_CAMERA result uses that stored URI rather than data from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, PHOTO_CAMERA);
        } else
            Toast.makeText(mcontext, "手机存储空间不足", Toast.LENGTH_SHORT).show();

    }

    //重写触摸事件进行录音
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action returns true; consuming ACTION_DOWN is what makes the view keep receiving
        // the later MOVE, UP and CANCEL events. A second finger or a cancel ends the recording the
        // same way lifting does.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                stopRecord();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                stopRecord();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                return true;
            default:
                return true;
        }
    }

    //开始录音
    private void startRecord() {
        // The bar overlay is shown at once on the main thread, while the recorder work itself is
        // queued on the executor.
        flTapes.setVisibility(View.VISIBLE);
        // The start task and the monitor task are queued one after the other on the single thread,
        // so the first amplitude check always runs after dostart has finished.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                //开始新的录制最保险方式 先释放再开始
                //录制和播放也互斥;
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

    //监察录制振幅大小
    private void monitorRecordAmplitude() {
        // getMaxAmplitude returns the peak since the previous call. If it throws, the level is
        // computed from 0. The bars are updated on the main thread, and another check is scheduled
        // 50 ms later while misRecording is true, so the loop ends after dostop or recordFail, or
        // when onDestroy shuts the executor down.
        if (mediaRecorder != null) {
            int amplitude = 0;
            try {
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Integer division maps amplitude onto a level from 0 to 8. For example 12000 / 4095 =
            // 2, so two bars show, and 32767 / 4095 = 8.
            final int level = amplitude / 4095;
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(level);
                }
            });
            //循环使用executorService 实现每隔50毫秒执行一次，当录制的标志停止时，结束录制;
            if (misRecording) {
                executorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        monitorRecordAmplitude();
                    }
                }, 50, TimeUnit.MILLISECONDS);
            }

        }
    }

    //更新录制 振幅显示bar
    private void refreshAudioAmplitude(int level) {
        LogUtil.i("test", "level" + level);
        // Bar i is visible only when i < level. Level 0 hides all seven bars, and level 7 or 8
        // shows all seven.
        for (int i = 0; i < mIvLines.size(); i++) {
            if (i < level) {
                mIvLines.get(i).setVisibility(View.VISIBLE);
            } else {
                mIvLines.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    //录音
    private boolean dostart() {
        // Creates a time-named .m4a file in a folder on external storage. It configures the
        // recorder in the order MediaRecorder requires: source, output format, encoder, output
        // file, then prepare and start. Any IOException or RuntimeException returns false, and
        // startRecordTime and misRecording are set only after start succeeds.
        try {
            mediaRecorder = new MediaRecorder();
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/iMooc/" + System.currentTimeMillis() + ".m4a");
            audiofile.getParentFile().mkdirs();
            audiofile.createNewFile();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(96000);
            mediaRecorder.setOutputFile(audiofile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            startRecordTime = System.currentTimeMillis();
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    //录制失败
    private void recordFail() {
        // Drops the clip reference and ends the amplitude loop. The toast is posted because this
        // runs on the executor thread.
        audiofile = null;
        misRecording = false;
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                showToast("录音失败");
            }
        });

    }

    //结束录制
    private void stopRecord() {
        // On the executor, dostop runs first and releaseRecorder always follows, so the recorder
        // is freed whether or not stopping succeeded.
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

    //结束录制
    private boolean dostop() {
        // MediaRecorder.stop throws RuntimeException when no valid data was recorded. If dostart
        // failed before mediaRecorder was created, the call throws on null instead. Either way the
        // catch returns false, and stopRecord then calls recordFail.
        try {
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // The long difference is cast first and then divided in integer arithmetic. For
            // example 1999 ms gives 1 and counts as too short, while 2000 ms gives 2 and the clip
            // is kept.
            final int seconds = (int) (stopRecordTime - startRecordTime) / 1000;
            final String toastMessage;
            if (seconds > 1) {
                toastMessage = "\n录音成功" + seconds + "秒";
            } else {
                toastMessage = "\n录音时间太短";
                showToast(toastMessage);
                audiofile = null;
            }
            // The entry is added on the main thread because files backs the adapter. A null
            // audiofile, from a clip that was too short, adds nothing and shows the message
            // instead.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        FileBean fileBean = new FileBean();
                        fileBean.setUrl(audiofile.getAbsolutePath());
                        LogUtil.i("test", "audiofile.getName()" + audiofile.getName());
                        fileBean.setName(audiofile.getName());
                        fileBean.setTime(seconds);
                        fileBean.setType(13);
                        fileBean.setCurrenttime(System.currentTimeMillis());
                        files.add(fileBean);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        showToast(toastMessage);
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //重置播放文件
    private void playing(final String path) {
        // Ignores a null path and any request while a clip is playing. The flag is set on the main
        // thread before the task is queued, so a quick second tap is rejected even before doPlay
        // runs.
        if (path == null || misPlaying) {
            LogUtil.i("test", "playing失败");
            return;
        } else {
            LogUtil.i("test", "playing");
            misPlaying = true;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    doPlay(path);
                }
            });
        }
    }

    /**
     * 生成并初始化MediaPlayer对象
     */
    private void doPlay(String path) {
        // Runs on the executor, where prepare blocks until the file is ready. Both listeners clear
        // the row's state and call stopPlay. The error listener returns true, telling MediaPlayer
        // the error was handled so the completion listener is not also called.
        mediaPlayer = new MediaPlayer();
        try {
            //设定要播放的文件
            mediaPlayer.setDataSource(path);
            //设定好监听,可以很方便的操作
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test", "播放完成");
                    if (!Tools.ListisNull(files)) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();//停止播放方法
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test", "播放异常");
                    if (!Tools.ListisNull(files)) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();//停止播放方法
                    playFail();
                    return true;
                }
            });

            //准备播放(同步的)
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            //开始播放
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            playFail();
            stopPlay();
        }
    }

    //播放失败
    private void playFail() {
        // Posted to the main thread because playback failures are reported from the executor.
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                showToast("播放失败");
            }
        });
    }

    //停止播放
    private void stopPlay() {
        // Called from the main thread (a row click, onDestroy, or player callbacks) and from the
        // executor (startRecord, or a doPlay failure). The row-state reset runs directly on the
        // main thread and is posted otherwise, since the adapter must be notified on the UI
        // thread.
        misPlaying = false;
        Runnable clearState = new Runnable() {
            @Override
            public void run() {
                if (!Tools.ListisNull(files)) {
                    files.get(position).setState(false);
                }
                adapter.notifyDataSetChanged();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearState.run();
        } else {
            mainHanler.post(clearState);
        }
        if (mediaPlayer != null) {
            // Listeners are detached before stop, reset and release, so they cannot fire again for
            // this player. An IllegalStateException from stop is only logged, and reset and
            // release still run.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * Setting the field to null makes a second release a no-op and makes the amplitude loop stop
     * at its null check.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    //录制视频
    public void go() {
        // Records a video with a config of 10 000 ms maximum, 2 000 ms minimum, the maxFramerate
        // cap and a 600 000 bit rate. It passes SendSmallVideoActivity's class name to the
        // recorder. Below the storage threshold it only shows a toast.
        if (Tools.getSDAvailableSize() > 20) {
            MediaRecorderConfig buidler = new MediaRecorderConfig.Buidler()
                    .smallVideoWidth(needFull ? 0 : width)
                    .smallVideoHeight(height)
                    .recordTimeMax(10 * 1000)
                    .recordTimeMin(2 * 1000)
                    .maxFrameRate(maxFramerate)
                    .videoBitrate(bitrate)
                    .captureThumbnailsTime(1)
                    .build();
            MediaRecorderActivity.goSmallVideoRecorder(mcontext, SendSmallVideoActivity.class.getName(), buidler);
        } else {
            MyToast.INSTANCE.showToast("SD卡空间不足");
        }
    }

    //返回信息时==确认发送
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("test", "onActivityResult");
        if (requestCode == 0 && resultCode == 1) {
            String msg = data.getStringExtra("reserve");
        } else if (requestCode == 10 && resultCode == 11) {
            String imaPath_selected = data.getStringExtra("message");

        } else if (resultCode == RESULT_OK && requestCode == PHOTO_CAMERA) {
            //调用裁剪
            CropImage.activity(imageUri)
                    .setActivityTitle(getString(R.string.crop_image_menu_mtitle))
                    .setFixAspectRatio(true)
                    .setInitialCropWindowRectangle(new Rect(0, 0, 0, 300))
                    .start(mcontext);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper, started from the camera branch with this activity, reports back here.
            // On success the cropped image is compressed into the localfile folder under a new
            // time-based name, the cropped source is deleted, and the compressed copy is added as
            // a type 14 row.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                LogUtil.i("test", "裁剪回调" + resultUri.toString());
                String path = Tools.getImageAbsolutePath(mcontext, resultUri);
                LogUtil.i("test", "path" + path);
                DateFormat df = new DateFormat();
                String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                String compressImage = Tools.getcompressImage(mcontext, path, MyConstant.BASEDIR + "localfile", 100, fileName);
                FileUtils.deleteFile(path);
                LogUtil.i("test", "compressImage" + compressImage);
                FileBean fileBean = new FileBean();
                fileBean.setName(fileName);
                fileBean.setUrl(compressImage);
                fileBean.setType(14);
                fileBean.setCurrenttime(System.currentTimeMillis());
                files.add(fileBean);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode == CHOOSE_CODE) {
            // The picked item's resolved path must be non-empty and contain "video"; otherwise
            // only a toast is shown.
            String path = Tools.getImageAbsolutePath(mcontext, data.getData());
            //选择回调
            if (TextUtils.isEmpty(path) || !path.contains("video")) {
                MyToast.INSTANCE.showToast("选择的不是视频或者地址错误,也可能是这种方式定制神机取不到！");
            } else {
                // Compression settings for the picked video: H.264 with automatic variable bit
                // rate, 15 fps, original scale, and a thumbnail captured at time 1.
                LocalMediaConfig mediaConfig = new LocalMediaConfig.Buidler()
                        .setVideoPath(path)
                        .captureThumbnailsTime(1)
                        .doH264Compress(new AutoVBRMode())
                        .setFramerate(15)
                        .setScale(1.0f)
                        .build();
                final LocalMediaConfig finalMediaConfig = mediaConfig;
                // startCompress blocks, so it runs on a new thread. The progress dialog is shown
                // and hidden through runOnUiThread around it, and the compressed video and
                // thumbnail paths are then handed to SendSmallVideoActivity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress("", "压缩中...", -1);
                            }
                        });
                        OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(finalMediaConfig).startCompress();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        Intent intent = new Intent(mcontext,
                                SendSmallVideoActivity.class);
                        intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());//步骤1:录制完成后返回的视频url
                        intent.putExtra("video_screenshot", onlyCompressOverBean.getPicPath());//步骤1:录制完成后返回的缩略图url
                        LogUtil.i("test", "VIDEO_URI" + onlyCompressOverBean.getVideoPath());
                        LogUtil.i("test", "VIDEO_SCREENSHOT" + onlyCompressOverBean.getPicPath());

                        startActivity(intent);
                    }
                }).start();
            }
        }
        // Called for every request code, after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(VideoEvent videoEvent) {
        // The message carries the video path and thumbnail path joined by "#". For
        // "/a/v.mp4#/a/v.jpg" the URL is "/a/v.mp4", the name is "v.mp4" and the thumbnail is
        // "/a/v.jpg".
        String msg = videoEvent.getMsg();
        LogUtil.i("test", "收到消息" + msg);
        if (!Tools.isNull(msg)) {
            String[] split = msg.split("#");
            String[] videoPath = split[0].split("/");
            FileBean fileBean = new FileBean();
            fileBean.setUrl(split[0]);
            fileBean.setName(videoPath[videoPath.length - 1]);
            fileBean.setThumbnailUrl(split[1]);
            fileBean.setType(12);
            fileBean.setCurrenttime(System.currentTimeMillis());
            files.add(fileBean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }

    }

    private ProgressDialog mProgressDialog;

    /**
     * Builds the dialog only once and reuses it afterwards. It is non-cancelable and
     * indeterminate, and a non-positive themeOrStyleId, such as the -1 passed during compression,
     * selects the default theme.
     */
    private void showProgress(String title, String message, int themeOrStyleId) {
        if (mProgressDialog == null) {
            if (themeOrStyleId > 0) {
                mProgressDialog = new ProgressDialog(this, themeOrStyleId);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            // 设置进度条样式
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置点击屏幕Dialog不消失
            mProgressDialog.setCanceledOnTouchOutside(false);
            // 设置ProgressDialog是否可以按退回按键取消
            mProgressDialog.setCancelable(false);
            // 设置ProgressDialog 的进度条是否不明确
            mProgressDialog.setIndeterminate(true);
        }

        // The title is set only when non-empty, but the message is replaced on every call.
        if (!Tools.isNull(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        // 让ProgressDialog显示
        mProgressDialog.show();

    }

    /**
     * Only dismisses, so the same dialog instance can be shown again later.
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRightTextClick(View view) {
        upData();
    }

    private int roadId;

    /**
     * Sends the user's identity and department fields, the event type, the pile numbers, the road,
     * the coordinates and weather, plus the attachment list, to the server through postBody.
     */
    private void upData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("eventType", getIntent().getStringExtra("eventType"));
        // Restores the prefix removed in getLocation; a start field of "12" is sent as "K12".
        map.put("startPileNo", "K" + Tools.getText(startPileEt));
        map.put("endPileNo", "K" + Tools.getText(endPileEt));
        map.put("blockLength", Tools.getText(lenghtEt) + "");
        map.put("longitude", GetWeatherUtil.longitude + "");
        map.put("latitude", GetWeatherUtil.latitude + "");
        map.put("roadSection", Tools.getText(etRoad));
        map.put("passroadId", roadId + "");
        // The four weather values are concatenated with no separator between them.
        map.put("infoWeather", GetWeatherUtil.weather + GetWeatherUtil.temp + GetWeatherUtil.wind + GetWeatherUtil.windPower);
        map.put("departmentId", "" + MyApplication.getInstance().getUser_2().getDepartmentId());
        map.put("phone", "" + MyApplication.getInstance().getUser_2().getPhone());
        map.put("subJectionGroup", "" + MyApplication.getInstance().getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", "" + MyApplication.getInstance().getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", "" + MyApplication.getInstance().getUser_2().getSubJectionCenter());
        // eventId is sent only when the launching intent supplied one.
        if (getIntent().getStringExtra("eventId") != null) {
            map.put("eventId", getIntent().getStringExtra("eventId"));
        }
        // The JSON list is added only for a non-empty files list; files is also passed to postBody
        // as its own argument.
        if (!Tools.ListisNull(files)) {
            map.put("list", "" + new Gson().toJson(files).toString());
        }
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "正在提交...");
        HttpClient.postBody(mcontext, "http://203.0.113.10:8881/qljtApp/client/addScheduleAttch", map, files, new CallBack<String>() {
            @Override
            public void onSuccess(String o) {
                // On success, refresh listeners are notified through RefshEvent and the screen
                // closes.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                EventBus.getDefault().post(new RefshEvent());
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the progress dialog closes, so the form and its attachments stay
                // on screen for another try.
                super.onFailure(code, message);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow cancels any queued or scheduled amplitude checks. The recorder and player
        // are then released on the main thread, and the EventBus registration from onCreate is
        // removed.
        executorService.shutdownNow();
        releaseRecorder();
        stopPlay();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Returns the ids of the four editable fields: start pile, end pile, length and road.
        return new int[]{R.id.start_pile_et, R.id.end_pile_et, R.id.lenght_et, R.id.et_road};
    }

    public void getData() {
        List<FileBean> fileBeans = new ArrayList<>();
        List<File> localFiles = new ArrayList<>();
        for (int i = 0; i < localFiles.size(); i++) {
            File file = localFiles.get(i);
            for (int j = 0; j < fileBeans.size(); j++) {
                if (fileBeans.get(j).getType() == 12) {
                    String[] split = (fileBeans.get(j).getThumbnailUrl()).split("/");
                    String name = split[split.length - 1];
                    if (file.getName().equals(fileBeans.get(j).getName()) || file.getName().equals(name)) {
                    }
                } else if (fileBeans.get(j).getType() == 14) {
                    if (file.getName().equals(fileBeans.get(j).getName())) {
                    }
                }
            }
        }

    }
}
