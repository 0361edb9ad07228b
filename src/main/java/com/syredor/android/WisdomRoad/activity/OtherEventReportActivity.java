/*
 * Builds an event report as a chat-style list of entries: voice clips recorded while a button is
 * held, camera photos that are cropped and compressed, small videos, and text chosen on another
 * screen. All entries live in files and are drawn by one adapter. Recording, amplitude polling and
 * playback run as tasks on a single-thread scheduled executor, so they run one at a time in the
 * order they were queued, and mainHanler carries their view and list updates back to the main
 * thread. Photos and picked videos return through onActivityResult, video and text entries arrive
 * as EventBus events, and tapping the title's right text posts the whole list with the user's
 * fields.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.theartofdev.edmodo.cropper.CropImageView;
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing.FileBean;
import com.syredor.android.WisdomRoad.bean.PostSelectTollGateEvent;
import com.syredor.android.WisdomRoad.bean.VideoEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.FileUtils;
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
 * The activity is its own touch listener, so presses on the hold-to-talk view go straight to
 * onTouch, which starts and stops recording.
 */
public class OtherEventReportActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;
    @BindView(R.id.tv_video_tape)
    TextView tvVideoTape;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**对讲按钮*/
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    /**内容*/
    @BindView(R.id.play_voice)
    TextView playVoice;
    /**相机按钮回传code*/
    private static final int PHOTO_CAMERA = 2;
    @BindView(R.id.ll_tapes)
    LinearLayout llTapes;
    @BindView(R.id.ll_disposal_home)
    LinearLayout llDisposalHome;
    /** 默认的最大振幅(值得注意的是, 振幅声音不成正比, 故并非最理想效果)*/
    private static final int MAX_AMPLITUDE = 32767;
    /**录音振幅的最大显示等级*/
    private static final int MAX_LEVEL = 8;
    private ImageView line1;
    private ImageView line2;
    private ImageView line3;
    private ImageView line4;
    private ImageView line5;
    private ImageView line6;
    private ImageView line7;
    /**
     * Built on the same files list instance, so appending to files and calling
     * notifyDataSetChanged is enough to show a new entry.
     */
    private BaseQuickAdapter<FileBean, BaseViewHolder> adapter;
    /**
     * 是否正在录音或正在播放,由于录音和播放功能不能同时运行,故添加以下两个变量
     */
    private volatile boolean misRecording;
    /**
     * playing sets this before it queues the play task and refuses to start while it is true, so
     * taps that land before the task runs cannot queue a second clip; stopPlay clears it.
     */
    private volatile boolean misPlaying;
    /**
     * A new player is made for each clip in doPlay, and stopPlay releases it and sets it back to
     * null.
     */
    private MediaPlayer mediaPlayer;
    /** 录音监听, 刷新录音振幅的Handler*/
    private Handler mainHanler;
    /**执行播放录音以及录音振幅线程*/
    private ScheduledExecutorService executorService;
    /**录音开始时间与结束时间*/
    private long startRecordTime;
    private long stopRecordTime;
    /** 录音相关变量*/
    private File audiofile;
    private MediaRecorder mediaRecorder;
    /**
     * Layout position of the voice entry tapped last; the completion and error listeners and
     * stopPlay use it to clear that entry's playing flag, and stopPlay first checks it against
     * files.size().
     */
    private int position;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    /**
     * Content URI that AddImage gives the camera to write into; the cropper reads it once the
     * camera returns.
     */
    private Uri imageUri;
    /**
     * Entry list shown by the adapter and serialized by report; the methods that add entries set
     * type 12 for video, 13 for voice, 14 for image and 15 for text.
     */
    private List<FileBean> files = new ArrayList<>();
    /**
     * width and height go into the video recorder config in go; width is replaced by 0 while
     * needFull is true.
     */
    private int width = 360;
    private int height = 480;
    /**播放的帧率*/
    private int maxFramerate = 40;
    /**
     * 600 * 1000 = 600000, passed to the video recorder config as its bitrate.
     */
    private int bitrate = 600 * 1000;
    /**是否全屏*/
    boolean needFull = true;
    /**
     * Request code for a picked video; the last branch of onActivityResult matches it.
     */
    private final int CHOOSE_CODE = 0x520;
    private int aspect_ratio_x;
    private int aspect_ratio_y;
    private int maxSelectNum = 1;
    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog mProgressDialog;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_other_event_report;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("事件异常");
        setmRigthText("完成");
        // Paired with the unregister in onDestroy; without it onEventMainThread and onEvent never
        // receive VideoEvent or PostSelectTollGateEvent.
        EventBus.getDefault().register(this);
        // A single worker thread means a stop task always runs after the start task queued before
        // it, and the recorder is never touched by two tasks at once.
        executorService = Executors.newSingleThreadScheduledExecutor();
        line1 = findView(R.id.line1);
        line2 = findView(R.id.line2);
        line3 = findView(R.id.line3);
        line4 = findView(R.id.line4);
        line5 = findView(R.id.line5);
        line6 = findView(R.id.line6);
        line7 = findView(R.id.line7);
        // The order of adding sets the bar order: refreshAudioAmplitude shows the bar at index i
        // only when i is below the level.
        mIvLines.add(line1);
        mIvLines.add(line2);
        mIvLines.add(line3);
        mIvLines.add(line4);
        mIvLines.add(line5);
        mIvLines.add(line6);
        mIvLines.add(line7);
        // Bound to the main looper so executor tasks can post toasts and adapter refreshes to the
        // UI thread.
        mainHanler = new Handler(Looper.getMainLooper());
        playVoice.setOnTouchListener(this);
        initAdapter();
        reportTime.setText(" 上报时间：" + DateUtils.getcueDate(System.currentTimeMillis())+"   执行人："+MyApplication.getInstance().getUser_2().getUserName());

    }

    private void initAdapter() {
        // Each bind sets the visibility of every content view, because a recycled holder keeps the
        // visibility left over from the item it showed before.
        adapter = new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final FileBean fileBean) {
                // Entries whose position field is 0 use the right-hand bubble with name and time.
                // All others use the left-hand bubble, where the type picks one of four content
                // views and hides the other three.
                if (fileBean.getPosition() == 0) {
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_right_text, fileBean.getName());
                    baseViewHolder.setText(R.id.tv_right_time, "" + DateUtils.getHHMM(fileBean.getCurrenttime()));
                } else {
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_time, "" + DateUtils.getHHMM(fileBean.getCurrenttime()));
                    if (fileBean.getType() == 15) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_text, fileBean.getName());
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    } else if (fileBean.getType() == 13) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        // isState true marks the clip as playing, which starts the animated
                        // drawable; otherwise the static icon is shown.
                        if (!fileBean.isState()) {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                        } else {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                            ((AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground()).start();
                        }

                        baseViewHolder.setText(R.id.tv_voice, fileBean.getTime() + "″");
                        // Tools.showVoiceWidth receives the clip length in seconds so it can size
                        // the bubble by duration.
                        Tools.showVoiceWidth(OtherEventReportActivity.this, baseViewHolder.getView(R.id.lin_voice), fileBean.getTime());
                    } else if (fileBean.getType() == 14) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        // Images are loaded from the local path kept in url, with a placeholder
                        // until loading finishes.
                        Glide.with(OtherEventReportActivity.this).load(new File(fileBean.getUrl())).apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_image));

                    } else if (fileBean.getType() == 12) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                        // Videos show only their thumbnail here; the video path in url is used
                        // when the thumbnail is tapped.
                        Glide.with(OtherEventReportActivity.this).load(new File(fileBean.getThumbnailUrl())).apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                    }
                }

                // The listener is set again on every bind so it captures this holder and item.
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any clip already playing is stopped first, so only one plays at a time
                        // and its entry's playing flag is cleared.
                        stopPlay();
                        // The layout position indexes files directly and is saved so that later
                        // callbacks can find this entry.
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test","position"+position);
                        files.get(position).setState(true);
                        // playing only queues doPlay on the executor, so the sound starts after
                        // this handler returns.
                        playing(new File(files.get(position).getUrl()).getAbsolutePath());
                        // fileBean is normally the same object as files.get(position), so after
                        // setState(true) this branch starts the animation at once instead of
                        // waiting for the posted rebind.
                        if (!fileBean.isState()) {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                        } else {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                            ((AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground()).start();
                        }
                    }
                });
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("video ======= ");
                        // The video player receives the full video path, not the thumbnail path.
                        Intent intent = new Intent(OtherEventReportActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        startActivity(intent);
                    }
                });
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The image viewer gets the local path with type "native".
                        Intent intent = new Intent(OtherEventReportActivity.this, PhotoViewActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        intent.putExtra("type", "native");
                        startActivity(intent);
                    }
                });
            }
        };
        // One column in a vertical staggered grid lays the entries out as a single vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);

    }


    private void AddImage() {
        // A photo is only taken when Tools reports more than 20 of available SD space; otherwise a
        // toast is shown.
        if (Tools.getSDAvailableSize() > 20) {
            DateFormat formatter = new DateFormat();
            // The file name comes from the current time in yyyyMMddhhmmss form with a .jpg suffix.
            String name = formatter.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            File appDir = new File(Environment.getExternalStorageDirectory(), MyConstant.BASEDIR + "localfile");
            try {
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The camera app writes into this app's file, so it needs a FileProvider content URI;
            // the authority string must match the provider the app declares.
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syredor.android.WisdomRoad.provider", new File(appDir.getAbsolutePath() + "/" + name));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // "output" is the key MediaStore.EXTRA_OUTPUT stands for, so the camera saves the full
            // image to imageUri.
            intent.putExtra("output", imageUri);
            startActivityForResult(intent, PHOTO_CAMERA);
        } else {
            Toast.makeText(OtherEventReportActivity.this, "手机存储空间不足", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord();
                break;
            default:
                break;

        }
        // Returning true on ACTION_DOWN is what keeps the view receiving the rest of the gesture,
        // including the ACTION_UP that stops recording.
        return true;
    }

    /**
     * 开启录音的整个流程代码
     */
    private void startRecord() {
        // Labels and colours change on the main thread before any work is queued, so the press
        // shows at once.
        playVoice.setText("正在说话");
        GradientDrawable shape = (GradientDrawable)rlVoice.getBackground();
        shape.setColor(getResources().getColor(R.color.color_forbidden));
        flTapes.setVisibility(View.VISIBLE);

        // First task: release any leftover recorder, stop playback because recording and playback
        // cannot share the device, then start recording or report failure.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                releaseRecorder();
                if (misPlaying) {
                    stopPlay();
                }
                if (!dostart()) {
                    recordFail();
                }
            }
        });
        // Queued after the start task, so the first poll runs once dostart has set mediaRecorder
        // and misRecording.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                monitorRecordAmplitude();
            }
        });
    }

    /**
     * 录音监听任务
     */
    private void monitorRecordAmplitude() {
        // A null recorder ends the polling chain; releaseRecorder sets it to null after each stop.
        if (mediaRecorder != null) {
            int amplitude = 0;
            try {
                // 振幅范围在0至32767之间
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                // A getMaxAmplitude failure leaves amplitude at 0, so every bar is hidden for that
                // tick.
                e.printStackTrace();
            }
            // The divisor is 32767 / 8 = 4095 in integer maths. An amplitude of 10000 gives level
            // 2 and shows two bars, and 32767 gives level 8, which shows all seven.
            final int level = amplitude / (MAX_AMPLITUDE / MAX_LEVEL);
            // Bar views may only change on the main thread, so the level is posted there.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(level);
                }
            });
            // While recording, each poll schedules the next one 50 ms later. Once dostop clears
            // misRecording the chain stops after its current tick.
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


    /**
     * The seven amplitude bars filled in onCreate, in display order.
     */
    List<ImageView> mIvLines = new ArrayList<>();

    /**
     * 刷新录音的振幅
     * @param level 振幅等级(值越大, 振幅越大)
     */
    private void refreshAudioAmplitude(int level) {
        LogUtil.i("test","level"+level);
        // Bars below the level become visible and the rest become INVISIBLE rather than GONE, so
        // the layout keeps its size.
        for (int i = 0; i < mIvLines.size(); i++) {
            mIvLines.get(i).setVisibility(i < level ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private boolean dostart() {
        try {
            // A new recorder is made for every recording; the task before this call has already
            // released the previous one.
            mediaRecorder = new MediaRecorder();

            // Each clip gets its own .m4a file named by the current time in milliseconds, in a
            // folder under external storage.
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/iMooc/" + System.currentTimeMillis() + ".m4a");
            audiofile.getParentFile().mkdirs();
            audiofile.createNewFile();
            // MediaRecorder needs the source, output format, encoder and output file set in this
            // order, before prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(96000);
            mediaRecorder.setOutputFile(audiofile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // dostop uses this start time to work out the clip length.
            startRecordTime = System.currentTimeMillis();
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void recordFail() {
        // Clearing audiofile keeps a failed recording out of the list.
        audiofile = null;
        misRecording = false;
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread because this runs on the executor.
                showToast("录音失败");
            }
        });
    }

    //释放录音功能
    private void stopRecord() {
        // The hold-to-talk label, colour and bar panel go back to their idle state at once on the
        // main thread.
        playVoice.setText("按住说话");
        GradientDrawable shape = (GradientDrawable)rlVoice.getBackground();
        shape.setColor(getResources().getColor(R.color.home_title));
        flTapes.setVisibility(View.GONE);
        // Queued behind the start task and the pending polls, so stop never runs before the
        // recorder has started.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (!dostop()) {
                    recordFail();
                }
                // The recorder is released whether stop succeeded or not, and mediaRecorder is set
                // to null so the polling chain ends.
                releaseRecorder();
            }
        });
    }

    private boolean dostop() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, and
            // that case lands in the catch below.
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // Length is whole seconds, rounded down: 3500 ms gives 3 and keeps the clip, while
            // 1800 ms gives 1 and falls into the too-short branch.
            int seconds = (int) (stopRecordTime - startRecordTime) / 1000;
            if (seconds > 1) {
                String message = "\n录音成功" + seconds + "秒";
            } else {
                showToast("\n录音时间太短");
                // A null audiofile here tells the posted task below to skip adding an entry.
                audiofile = null;
            }
            // The list and RecyclerView are changed on the main thread; a null audiofile means the
            // clip was too short, so nothing is added.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        FileBean audioitem = new FileBean();
                        audioitem.setUrl(audiofile.getAbsolutePath());
                        audioitem.setTime(seconds);
                        audioitem.setType(13);
                        audioitem.setCurrenttime(System.currentTimeMillis());
                        files.add(audioitem);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the last position so the entry just added is visible.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            });
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void playing(final String path) {
        // A null path, or a clip already marked as playing, is only logged.
        if (path != null && !misPlaying) {
            LogUtil.i("test","playing");
            // The flag is set before the task is queued, so a second call made before doPlay runs
            // is rejected.
            misPlaying = true;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    doPlay(path);
                }
            });
        }else {
            LogUtil.i("test","playing失败");

        }
    }

    /**
     * Runs on the executor thread; prepare blocks until the player is ready, then playback starts.
     */
    private void doPlay(String string) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(string);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    LogUtil.i("test","播放完成");
                    // When the clip ends its entry goes back to the static icon and the player is
                    // released.
                    files.get(position).setState(false);
                    adapter.notifyDataSetChanged();
                    stopPlay();
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // for it as well.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    LogUtil.i("test","播放异常");

                    files.get(position).setState(false);
                    adapter.notifyDataSetChanged();
                    stopPlay();
                    playFail();
                    return true;
                }
            });
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException ex) {
            ex.printStackTrace();
            playFail();
            stopPlay();
        }
    }

    private void playFail() {
        // Posted to the main thread because doPlay runs on the executor.
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                showToast("播放失败");
            }
        });
    }

    private void stopPlay() {
        misPlaying = false;
        // position may be stale after the list changes, or 0 with an empty list, so it is checked
        // against the size before use.
        if (position < files.size()) {
            files.get(position).setState(false);
        }
        // The refresh is posted, so stopPlay can be called from the executor as well as from click
        // handlers.
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        if (mediaPlayer != null) {
            // The listeners are removed first so that stopping this player cannot call back into
            // stopPlay again.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                // stop throws IllegalStateException when the player never reached a started or
                // prepared state; it is caught so reset and release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //录制回收方法
    private void releaseRecorder() {
        if (mediaRecorder != null) {

            // Setting the field to null after release lets the polling chain and later calls see
            // that no recorder is active.
            mediaRecorder.release();

            mediaRecorder = null;

        }

    }

    public void go() {

        // Like AddImage, recording only starts when Tools reports more than 20 of available space.
        if (Tools.getSDAvailableSize() > 20) {
            // Opens the small-video recorder, which hands its result to SendSmallVideoActivity,
            // named here by class name. Clips run from 2 * 1000 = 2000 ms to 10 * 1000 = 10000 ms,
            // and width 0 is passed while needFull is true.
            MediaRecorderActivity.goSmallVideoRecorder(this, SendSmallVideoActivity.class.getName(),
                    new MediaRecorderConfig.Buidler()
                            .smallVideoWidth(needFull ? 0 : width)
                            .smallVideoHeight(height)
                            .recordTimeMax(10 * 1000)
                            .recordTimeMin(2 * 1000)
                            .maxFrameRate(maxFramerate)
                            .videoBitrate(bitrate)
                            .captureThumbnailsTime(1)
                            .build());
        } else {
            MyToast.INSTANCE.showToast("SD卡空间不足");
        }

    }

    @Override
    public void onActivityResult(int i, int result, Intent intent) {
        LogUtil.i("test","onActivityResult");
        if (i == 0 && result == 1) {             //传递一个字符串
            String reserve = intent.getStringExtra("reserve");
        } else if (i == 10 && result == 11) {
            String message = intent.getStringExtra("message");
        } else if (result == RESULT_OK && i == PHOTO_CAMERA) {
            CropImage.activity(imageUri)
                    .setActivityTitle(getString(R.string.crop_image_menu_mtitle))
                    .setFixAspectRatio(true)
                    .setInitialCropWindowRectangle(new Rect(0, 0, 0, 300))
                    .start(this);
        } else if (i == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked, because both the success
            // and error branches need it.
            CropImage.ActivityResult imgResult = CropImage.getActivityResult(intent);
            if (result == RESULT_OK) {
                Uri resultUri = imgResult.getUri();
                LogUtil.i("test","裁剪回调"+resultUri.toString());

                // The cropped content URI is turned into a file path so that Tools can compress
                // it.
                String path = Tools.getImageAbsolutePath(this, resultUri);
                LogUtil.i("test","path"+path);

                DateFormat formatter = new DateFormat();
                String name = formatter.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // A compressed copy is written under the local file folder with a new timestamp
                // name; the cropped file is deleted next so only the compressed copy stays.
                String compressImage = Tools.getcompressImage(this, path, MyConstant.BASEDIR + "localfile", 100, name);
                FileUtils.deleteFile(path);
                LogUtil.i("test","compressImage"+compressImage);

                // Image entries keep the compressed path in url and type 14, which the adapter
                // shows as a picture.
                FileBean bean = new FileBean();
                bean.setName(name);
                bean.setUrl(compressImage);
                bean.setType(14);
                bean.setCurrenttime(System.currentTimeMillis());
                files.add(bean);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);

            } else if (result == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = imgResult.getError();
            }
        } else if (result == RESULT_OK && intent != null && intent.getData() != null && i == CHOOSE_CODE) {
            String path = Tools.getImageAbsolutePath(this, intent.getData());
            // Only paths that contain "video" are compressed; anything else shows a toast instead.
            if (!TextUtils.isEmpty(path) && path.contains("video")) {
                LocalMediaConfig config = new LocalMediaConfig.Buidler()
                        .setVideoPath(path)
                        .captureThumbnailsTime(1)
                        .doH264Compress(new AutoVBRMode())
                        .setFramerate(15)
                        .setScale(1.0f)
                        .build();
                final LocalMediaConfig finalConfig = config;
                // startCompress blocks, so it runs on its own thread, and the progress dialog is
                // shown and hidden through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress("", "压缩中...", -1);
                            }
                        });
                        OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(finalConfig).startCompress();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        // The compressed video path and its screenshot path are passed on to
                        // SendSmallVideoActivity.
                        Intent intent = new Intent(OtherEventReportActivity.this, SendSmallVideoActivity.class);
                        intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());
                        intent.putExtra("video_screenshot", onlyCompressOverBean.getPicPath());
                        LogUtil.i("test","VIDEO_URI"+onlyCompressOverBean.getVideoPath());
                        LogUtil.i("test","VIDEO_SCREENSHOT"+onlyCompressOverBean.getPicPath());
                        startActivity(intent);
                    }
                }).start();
            } else {
                MyToast.INSTANCE.showToast("选择的不是视频或者地址错误,也可能是这种方式定制神机取不到！");
            }
        }
        // super is called for every request code so the base class still gets each result.
        super.onActivityResult(i, result, intent);
    }

    @Subscribe
    public void onEventMainThread(VideoEvent videoEvent) {
        String msg = videoEvent.getMsg();
        LogUtil.i("test","收到消息"+msg);

        if (!Tools.isNull(msg)) {
            // The message is expected as the video path and the thumbnail path joined by '#'; the
            // first part goes to url and the second to thumbnailUrl.
            String[] strings = msg.split("#");
            FileBean bean = new FileBean();
            bean.setUrl(strings[0]);
            bean.setThumbnailUrl(strings[1]);
            bean.setType(12);
            bean.setCurrenttime(System.currentTimeMillis());
            files.add(bean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void showProgress(String cancle, String mssage, int id) {
        if (mProgressDialog == null) {
            // A positive id is used as the dialog theme; the -1 passed during compression selects
            // the default constructor.
            if (id > 0) {
                mProgressDialog = new ProgressDialog(this, id);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }

        // The title is only set when Tools.isNull reports the text as non-empty.
        if (!Tools.isNull(cancle)) {
            mProgressDialog.setTitle(cancle);
        }
        mProgressDialog.setMessage(mssage);
        mProgressDialog.show();
    }


    private void hideProgress() {
        // Checking for null covers calls made before any dialog was created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Subscribe
    public void onEvent(PostSelectTollGateEvent event) {
        System.out.println("event ====== " + event.getName());
        FileBean bean = new FileBean();
        bean.setName(event.getName());
        bean.setType(15);
        files.add(bean);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    @Override
    public void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Tapping the right-hand title text sends the report.
        report();
    }

    @OnClick({R.id.tv_select, R.id.tv_take_photo, R.id.tv_video_tape, 2131297243})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // Opens the selection screen; its choice comes back as a PostSelectTollGateEvent
                // handled by onEvent.
                startActivity(new Intent(this, SelectTollGateActivity.class));
                break;
            case R.id.tv_take_photo:
                AddImage();
                break;
            case R.id.tv_video_tape:
                go();
                break;


        }
    }

    private void report() {
        Map<String, String> map = new HashMap<>();
        // Besides the fixed event type, every field comes from the current user.
        map.put("eventType", "3182");
        map.put("userId", MyApplication.mInstance.getUser_2().getUserId() + "");
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        // The whole entry list, including local file paths, is serialized to JSON as one form
        // value.
        map.put("list", new Gson().toJson(files));

        // The file entries are passed to HttpClient.postBody along with the form map.
        HttpClient.postBody(this, "http://203.0.113.10:8881/roadApp/client/addScheduleAttch", map, files, new CallBack<String>() {
            @Override
            public void onSuccess(String value) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow drops queued tasks, including pending amplitude polls, so none of them run
        // after the activity is gone.
        executorService.shutdownNow();
        // Releases a recorder left open if the activity closes while the button is held.
        releaseRecorder();
        stopPlay();
        // Unregistering balances the register call in onCreate, so events are no longer delivered
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
