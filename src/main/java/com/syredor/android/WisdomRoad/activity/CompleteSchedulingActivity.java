/*
 * Collects the closing evidence for a road-damage event and submits it to the server: two text
 * fields, voice clips recorded by holding a button, cropped camera photos and short videos. Every
 * media item is appended to the shared files list, which the adapter renders and closeEvent
 * serializes. Photos arrive through the camera and crop results in onActivityResult, videos arrive
 * as a VideoEvent over EventBus, and voice clips come from the touch listener. Recording,
 * amplitude polling and playback run as tasks on one single-thread scheduled executor, so they run
 * in the order they are queued, and their UI updates are posted back through the main-thread
 * Handler. onDestroy shuts down the executor, releases the recorder and player, and unregisters
 * from EventBus.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.ProgressDialog;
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
import android.widget.EditText;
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
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.CloseDisposalEvent;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing.FileBean;
import com.syredor.android.WisdomRoad.bean.RefshEvent;
import com.syredor.android.WisdomRoad.bean.VideoEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 路损上报，作业后完成
 */

public class CompleteSchedulingActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Largest value MediaRecorder.getMaxAmplitude can report for 16-bit audio; divided by
     * MAX_LEVEL it gives a bucket of 4095 per level.
     */
    private static final int MAX_AMPLITUDE = 32767;
    /**
     * Eight amplitude levels but only seven bar views, so a level of 7 or 8 lights every bar; a
     * full-scale 32767 gives level 8.
     */
    private static final int MAX_LEVEL = 8;
    /**
     * Has the same value as TAKE_PHOTO, which is how the camera request started in AddImage is
     * matched in onActivityResult.
     */
    private static final int PHOTO_CAMERA = 2;
    @BindView(R.id.report_address)
    TextView report_address;
    @BindView(R.id.et_rail)
    EditText et_rail;
    @BindView(R.id.et_isolation)
    EditText et_isolation;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.report_play_photo)
    TextView reportPlayPhoto;
    @BindView(R.id.report_play_video)
    TextView reportPlayVideo;
    @BindView(R.id.report_name)
    TextView reportName;
    @BindView(R.id.report_time)
    TextView reportTime;

    @BindView(R.id.play_voice)
    TextView playVoice;
    /**
     * Holds the level bars; it is visible only between startRecord and stopRecord.
     */
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.line3)
    ImageView line3;
    @BindView(R.id.line4)
    ImageView line4;
    @BindView(R.id.line5)
    ImageView line5;
    @BindView(R.id.line6)
    ImageView line6;
    @BindView(R.id.line7)
    ImageView line7;
    @BindView(R.id.ll_tapes)
    LinearLayout llTapes;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;

    /**
     * Output file of the current recording. It is set to null when recording fails or the clip is
     * too short, and that null tells the runnable posted by dostop not to add a list item.
     */
    private File audiofile;
    /**
     * Volatile because it is written on the executor thread and read by the polling loop and the
     * main thread.
     */
    private volatile boolean misRecording;
    private volatile boolean misPlaying;
    /**
     * Kept so anonymous classes can reach the activity, where "this" would mean the inner class.
     */
    private CompleteSchedulingActivity mcontext;
    private MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    /**
     * Together with stopRecordTime this gives the clip length in dostop.
     */
    private long startRecordTime;
    private long stopRecordTime;
    /**
     * FileProvider Uri the camera writes the full-size photo to; it is reused as the crop source,
     * because the camera result Intent does not carry the file.
     */
    private Uri imageUri;
    private final int CHOOSE_CODE = 1312;  //选择视频请求码
    private final int IMAGE_OPEN = 1;
    private final int TAKE_PHOTO = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<FileBean,BaseViewHolder> adapter;
    /**
     * Adapter index of the voice item tapped last; the playback callbacks and stopPlay use it to
     * clear that item's playing state.
     */
    private int position;
    /**
     * The adapter holds this same list instance, so every change is followed by
     * notifyDataSetChanged; items are only added on the main thread.
     */
    private List<FileBean> files = new ArrayList<>();
    /**
     * Single thread, so the start, amplitude-sampling, stop and play tasks never run at the same
     * time and keep their queue order.
     */
    private ScheduledExecutorService executorService;
    private ProgressDialog mProgressDialog;
    /**
     * Bars in display order; refreshAudioAmplitude shows index i only when i is below the current
     * level.
     */
    List<ImageView> mIvLines = new ArrayList<>();
    private Handler mainHanler;
    /**
     * 600 * 1000 bits per second for the recorded video; the fields below also feed the recorder
     * config in go.
     */
    private int bitrate = 600 * 1000;
    private int height = 480;
    private int maxFramerate = 20;
    private int maxSelectNum = 1;
    /**
     * When true, go passes a width of 0 instead of width.
     */
    boolean needFull = true;
    private int width = 360;
    private int aspect_ratio_x;
    private int aspect_ratio_y;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_complet_sched;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The right-hand title text is the completion action; onRightTextClick below submits the
        // report.
        setmTitle("路损上报");
        setmRigthText("完成");
        mcontext=this;
        // Registration lets onEventMainThread receive finished videos; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // One thread keeps recorder and player work off the UI thread and serializes it.
        executorService = Executors.newSingleThreadScheduledExecutor();
        // The order of adds must match the on-screen order of the bars, because levels light them
        // from index 0 upward.
        mIvLines.add(line1);
        mIvLines.add(line2);
        mIvLines.add(line3);
        mIvLines.add(line4);
        mIvLines.add(line5);
        mIvLines.add(line6);
        mIvLines.add(line7);
        mainHanler = new Handler(Looper.getMainLooper());
        // A touch listener rather than a click listener is used so that press and release can
        // start and stop the recording separately.
        playVoice.setOnTouchListener(this);
        initAdapter();

        // The event name comes from the launching Intent; the eventId extra from the same Intent
        // is read later in closeEvent.
        report_address.setText(getIntent().getStringExtra("eventName"));
        reportTime.setText("确认时间："+DateUtils.getcueDate(System.currentTimeMillis()));
        reportName.setText("     上报人："+MyApplication.getInstance().getUser_2().getUserName());

    }

    /**
     * Builds the single-column list over files; each row shows one of three layouts chosen by the
     * item type.
     */
    private void initAdapter() {
        adapter=new BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_other_event_report,files) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, FileBean fileBean) {
                baseViewHolder.setText(R.id.tv_time, fileBean.getTime()+"");
                baseViewHolder.setText(R.id.tv_name, MyApplication.getInstance().getUser_2().getUserName());
                // 13：语音，14：图片，12：视频
                if (fileBean.getType() == 13) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    ((ImageView) baseViewHolder.getView(R.id.iv_type_image)).setBackgroundResource(R.mipmap.item_voice);
                    // State true means this clip is playing: the animated drawable is swapped in
                    // and started. False shows the static icon. The click handler below sets it,
                    // and stopPlay and the player callbacks clear it.
                    if (!fileBean.isState()) {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                    } else {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                        ((AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground()).start();
                    }
                    baseViewHolder.setText(R.id.tv_voice, "" + fileBean.getTime() + "″");
                    Tools.showVoiceWidth(mcontext, baseViewHolder.getView(R.id.lin_voice), fileBean.getTime());
                } else if (fileBean.getType() == 14) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    ((ImageView) baseViewHolder.getView(R.id.iv_type_image)).setBackgroundResource(R.mipmap.item_take_photo);
                    // Photos are loaded from their local file path, with a placeholder shown until
                    // Glide finishes.
                    Glide.with(CompleteSchedulingActivity.this).load(new File(fileBean.getUrl())).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_image));
                } else if (fileBean.getType() == 12) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                    ((ImageView) baseViewHolder.getView(R.id.iv_type_image)).setBackgroundResource(R.mipmap.item_video);
                    // For videos, only the thumbnail file is shown; the video path is used when
                    // the thumbnail is tapped.
                    Glide.with(CompleteSchedulingActivity.this).load(new File(fileBean.getThumbnailUrl())).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                }
                baseViewHolder.setText(R.id.tv_time, DateUtils.getHHMM(fileBean.getCurrenttime()));
                // The order matters: stopPlay runs while position still points at the previous
                // clip, so that clip's state is cleared before position moves to the tapped row
                // and the new clip is marked as playing.
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPlay();
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test","position"+position);
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        // playing rejects a request while misPlaying is set, so the stopPlay call
                        // above is needed for switching clips.
                        playing(new File(files.get(position).getUrl()).getAbsolutePath());
                    }
                });
                // Opens the player screen with the local video file path from this item.
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("video ======= ");
                        Intent i = new Intent(CompleteSchedulingActivity.this, VideoPlayerActivity.class);
                        i.putExtra("path",fileBean.getUrl());
                        startActivity(i);
                    }
                });

            }
        };
        // A staggered grid with one span lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);

    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // The two text inputs whose ids are handed to the base class for soft-keyboard handling.
        return new int[]{R.id.et_isolation, R.id.et_rail};
    }

    /**
     * Photo and video buttons; the voice button is handled by onTouch instead.
     */
    @OnClick({R.id.report_play_photo, R.id.report_play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_play_photo:
                AddImage();
                break;
            case R.id.report_play_video:
                go();
                break;
        }
    }
    /**
     * 添加图片
     */
    private void AddImage() {
        // Checks that Tools.getSDAvailableSize reports more than 20 before a photo is captured;
        // otherwise it only shows a toast.
        if (Tools.getSDAvailableSize() > 20) {
            DateFormat dateFormat = new DateFormat();
            String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
            // Photos go into a localfile folder under external storage, which is created first if
            // it is missing.
            File files = new File(Environment.getExternalStorageDirectory(), MyConstant.BASEDIR + "localfile");
        /* 如果没有建立目录
         * 则新建一个
         */
            try {
                if (!files.exists()) {
                    files.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syredor.android.WisdomRoad.provider", new File(files.getAbsolutePath() + "/" + name));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The request code is 2, which onActivityResult tests as PHOTO_CAMERA.
            startActivityForResult(intent, TAKE_PHOTO); // 启动相机程序
        } else {
            Toast.makeText(this, "手机存储空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Press starts recording, and release or cancel stops it. Returning true for every action
     * keeps the gesture on this view, so the later MOVE and UP events arrive here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                stopRecord();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                return true;
        }
        return true;
    }

    /**
     * The label and bar container change at once on the main thread. The recorder start and the
     * first amplitude sample are queued in that order, so the sample runs only after dostart has
     * finished.
     */
    private void startRecord() {
        playVoice.setText("正在说话");
        flTapes.setVisibility(View.VISIBLE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Drops any recorder left over from an earlier press before a new one is created.
                releaseRecorder();
                if (misPlaying) {
                    stopPlay();
                }
                // On failure, recordFail clears audiofile and misRecording, so the polling task
                // queued next samples once and does not reschedule itself.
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
     * 监测录音音量级别
     */
    private void monitorRecordAmplitude() {
        // Each call takes one sample and reschedules itself every 50 ms while misRecording is
        // true. The loop ends once dostop or recordFail clears the flag, or releaseRecorder nulls
        // the recorder.
        if (mediaRecorder != null) {
            int amplitude = 0;
            try {
                // getMaxAmplitude returns the peak since the previous call; a RuntimeException
                // leaves the level at 0.
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Example: amplitude 12000 divided by 32767 / 8 = 4095 gives level 2, so the first two
            // bars show. The view update is posted because the bars can only be changed on the
            // main thread.
            final int level = amplitude / (MAX_AMPLITUDE / MAX_LEVEL);
            //更新ui
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(level);
                }
            });
            //如果继续录制
            if (misRecording) {
                // Scheduled on the same executor, so a stop task queued by stopRecord runs between
                // samples; the next sample then sees the flag cleared or the recorder nulled.
                executorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        monitorRecordAmplitude();
                    }
                }, 50, TimeUnit.MILLISECONDS);//delay后再次回调
            }
        }
    }

    private void refreshAudioAmplitude(int level) {
        LogUtil.i("test","level"+level);
        // Level 0 hides all seven bars, and any level of 7 or more shows all of them.
        for (int i = 0; i < mIvLines.size(); i++) {
            mIvLines.get(i).setVisibility((i < level) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Creates a timestamped .m4a file under external storage and records the microphone as AAC in
     * an MPEG-4 container. MediaRecorder requires this order: source, format, encoder, output
     * file, prepare, start. Any IOException or RuntimeException returns false and leaves
     * misRecording unset.
     */
    private boolean dostart() {
        try {
            mediaRecorder = new MediaRecorder();
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/iMooc/" + System.currentTimeMillis() + ".m4a");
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
            // Taken only after start succeeds, so the measured length excludes setup time.
            startRecordTime = System.currentTimeMillis();
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs on the executor thread, so the toast is posted to the main thread.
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
     * The UI resets immediately, while the stop and release task queues behind any pending start
     * task.
     */
    private void stopRecord() {
        playVoice.setText("按住说话");
        flTapes.setVisibility(View.GONE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (!dostop()) {
                    recordFail();
                }
                // Runs whether stop succeeded or not, so the recorder is always freed and
                // mediaRecorder becomes null.
                releaseRecorder();
            }
        });
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * right after start; that path returns false and stopRecord calls recordFail.
     */
    private boolean dostop() {
        try {
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // The cast applies to the millisecond difference before the division, so 3700 ms gives
            // 3 and is kept. 1900 ms gives 1, which counts as too short, so in practice a clip
            // needs at least 2000 ms.
            final int recordSeconds = (int) (stopRecordTime - startRecordTime) / 1000;//录音的时长
            if (recordSeconds > 1) {
                final String toastMsg = "\n录音成功" + recordSeconds + "秒";
            } else {
                showToast("\n录音时间太短");
                audiofile = null;
            }
            // The new item is added on the main thread, because the adapter reads files there.
            // recordSeconds is final so this runnable can capture it.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        FileBean fileBean = new FileBean();
                        fileBean.setUrl(audiofile.getAbsolutePath());
                        fileBean.setName(audiofile.getName());
                        fileBean.setTime(recordSeconds );
                        // Type 13 makes the adapter show the voice bubble.
                        fileBean.setType(13);
                        fileBean.setCurrenttime(System.currentTimeMillis());
                        files.add(fileBean);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the newly added last row.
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


    /**
     * misPlaying is set on the caller's thread before the task is queued, so a second tap that
     * arrives before doPlay runs is rejected.
     */
    private void playing(final String path) {
        if (path == null || misPlaying) {
            LogUtil.i("test","playing失败");
            return;
        }
        LogUtil.i("test","playing");
        misPlaying = true;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                doPlay(path);
            }
        });

    }

    /**
     * Runs on the executor; prepare is synchronous, so playback starts only once the data source
     * is ready.
     */
    private void doPlay(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test","播放完成");
                    // position is the row tapped in the click handler; its state is cleared so the
                    // bubble's animation stops.
                    if (!Tools.ListisNull(files)) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();
                }
            });
            // Returning true marks the error as handled, which keeps MediaPlayer from also calling
            // the completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test","播放异常");
                    if (!Tools.ListisNull(files)) {
                        files.get(position).setState(false);
                    }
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
        } catch (IOException | RuntimeException e) {
            // A failure from setDataSource, prepare or start shows a toast, and stopPlay then
            // clears misPlaying and frees the player.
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
     * Clears misPlaying first so a new playing call is accepted. position is copied into
     * stopPosition so the reset, which may be posted, clears the row that was playing even if a
     * tap moves position first.
     */
    private void stopPlay() {
        misPlaying = false;
        final int stopPosition = position;
        Runnable resetState = new Runnable() {
            @Override
            public void run() {
                if (!Tools.ListisNull(files)) {
                    files.get(stopPosition).setState(false);
                }
                adapter.notifyDataSetChanged();
            }
        };
        // Runs the reset inline on the main thread, otherwise posts it there, because the list and
        // adapter are only touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resetState.run();
        } else {
            mainHanler.post(resetState);
        }
        if (mediaPlayer != null) {
            // The listeners are detached before stopping, so no completion or error callback can
            // run stopPlay again during teardown.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                // stop throws IllegalStateException when the player never started, for example
                // after a failed prepare; the exception is caught so reset and release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * 释放录音机
     */
    private void releaseRecorder() {
        // Setting the field to null makes repeated calls harmless and ends the amplitude polling
        // loop.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 录制小视频
     */
    public void go() {
        // Opens the video recorder with a 2 to 10 second limit, 20 fps and 600 kbps;
        // SendSmallVideoActivity is named as the screen to open after recording.
        if (Tools.getSDAvailableSize() > 20) {
            MediaRecorderConfig build = new MediaRecorderConfig.Buidler()
                    .smallVideoWidth(needFull ? 0 : width)
                    .smallVideoHeight(height)
                    .recordTimeMax(10 * 1000)
                    .recordTimeMin(2 * 1000)
                    .maxFrameRate(maxFramerate)
                    .videoBitrate(bitrate)
                    .captureThumbnailsTime(1)
                    .build();
            MediaRecorderActivity.goSmallVideoRecorder(this, SendSmallVideoActivity.class.getName(), build);
        } else {
            MyToast.INSTANCE.showToast("SD卡空间不足");
        }
    }

    /**
     * Handles three results: camera capture leads to cropping, the crop result becomes a
     * compressed photo item, and a chosen video is compressed before SendSmallVideoActivity opens.
     * super is called last for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("test","onActivityResult");
        // Cropping starts from imageUri because the camera wrote the photo there, with a fixed
        // aspect ratio.
        if (resultCode == RESULT_OK && requestCode == PHOTO_CAMERA) {
            CropImage.activity(imageUri)
                    .setActivityTitle(getString(R.string.crop_image_menu_mtitle))
                    .setFixAspectRatio(true)
                    .setInitialCropWindowRectangle(new Rect(0, 0, 0, 300))
                    .start(this);
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Handled for any result code; only RESULT_OK adds an item.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                LogUtil.i("test","裁剪回调"+resultUri.toString());
                String imagepath = Tools.getImageAbsolutePath(this, resultUri);
                LogUtil.i("test","path"+imagepath);
                String compressImage;
                DateFormat dateFormat = new DateFormat();
                String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // A compressed copy is written into the localfile folder under a new timestamp
                // name. The cropped file is then deleted, so the list item points at the copy
                // only.
                compressImage = Tools.getcompressImage(this, imagepath, MyConstant.BASEDIR + "localfile", 100, fileName);
                FileUtils.deleteFile(imagepath);
                LogUtil.i("test","compressImage"+compressImage);
                FileBean fileBean=new FileBean();
                fileBean.setName(fileName);
                fileBean.setUrl(compressImage);
                // Type 14 makes the adapter show the photo layout.
                fileBean.setType(14);
                files.add(fileBean);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null
                && requestCode == CHOOSE_CODE) {
            // The chosen content Uri is resolved to a file path, which is accepted only when it is
            // non-empty and contains "video".
            final String url = Tools.getImageAbsolutePath(this, data.getData());
            if (TextUtils.isEmpty(url) || !url.contains("video")) {
                MyToast.INSTANCE.showToast("选择的不是视频或者地址错误,也可能是这种方式定制神机取不到！");

            } else {
                // Thumbnail taken at 1, H.264 with automatic variable bitrate, 15 fps and the
                // original scale (1.0).
                final LocalMediaConfig build = new LocalMediaConfig.Buidler()
                        .setVideoPath(url)
                        //视频截图时间
                        .captureThumbnailsTime(1)
                        //视频压缩码率控制
                        .doH264Compress(new AutoVBRMode())
                        //视频帧率
                        .setFramerate(15)
                        //视频压缩缩放
                        .setScale(1.0f)
                        .build();
                // Compression blocks, so it runs on a new thread. The progress dialog is shown and
                // hidden through runOnUiThread, and the next screen opens with the compressed
                // video and thumbnail paths.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress("", "压缩中...", -1);
                            }
                        });
                        OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(build).startCompress();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        Intent intent = new Intent(CompleteSchedulingActivity.this, SendSmallVideoActivity.class);
                        intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());
                        intent.putExtra("video_screenshot", onlyCompressOverBean.getPicPath());
                        LogUtil.i("test","VIDEO_URI"+onlyCompressOverBean.getVideoPath());
                        LogUtil.i("test","VIDEO_SCREENSHOT"+onlyCompressOverBean.getPicPath());
                        startActivity(intent);
                    }
                }).start();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上报
     */
    private void closeEvent() {
        // Sends the user id, the eventId extra and both text fields as form values. Media metadata
        // is added as JSON under "list" only when items exist, and the files themselves are passed
        // to postBody as well.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("eventId", getIntent().getStringExtra("eventId"));
        map.put("rail", Tools.getText(et_rail));
        map.put("isolation", Tools.getText(et_isolation));
        if(!Tools.ListisNull(files)) {
            List<FileBean> f=files;
            map.put("list", "" + new Gson().toJson(f));
        }
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "正在提交...");
        // The progress dialog started above is stopped in both callbacks. On success, the close
        // and refresh events are posted and the screen finishes; on failure, the entered data and
        // list stay as they were.
        HttpClient.postBody(this, "http://203.0.113.10:8881/qljtApp/client/eventCloseSave", map, files, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                EventBus.getDefault().post(new CloseDisposalEvent());
                EventBus.getDefault().post(new RefshEvent());
                CompleteSchedulingActivity.this.finish();
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);

            }
        });
    }
    /**
     * The message is expected to be "videoPath#thumbnailPath"; part 0 becomes the video url and
     * part 1 the thumbnail, then the item is appended as type 12.
     */
    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        String msg = event.getMsg();
        LogUtil.i("test","收到消息"+msg);
        if (!Tools.isNull(msg)) {
            String[] split = msg.split("#");
            FileBean fileBean = new FileBean();
            fileBean.setUrl(split[0]);
            fileBean.setThumbnailUrl(split[1]);
            fileBean.setType(12);
            files.add(fileBean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

        }
    }
    /**
     * 显示进度条
     */
    private void showProgress(String title, String msg, int progStyle) {

        // The dialog is created once and reused. A positive progStyle is passed to the constructor
        // as a theme, and -1 keeps the default. The title is set only when it is non-empty, while
        // the message is replaced on every call.
        if (mProgressDialog == null) {
            if (progStyle > 0) {
                mProgressDialog = new ProgressDialog(this, progStyle);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // requestWindowFeature must be called before the dialog's content is set, which first
            // happens on show, so it is done at creation time.
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        if (!Tools.isNull(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(msg);

        mProgressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        // dismiss keeps the instance, so the next showProgress reuses it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Tapping the right title text submits the report.
     */
    @Override
    public void onRightTextClick(View view) {
        closeEvent();
    }



    /**
     * shutdownNow drops queued recorder, polling and playback tasks. The recorder and player are
     * then released on the main thread, and unregistering stops further VideoEvent delivery.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        executorService.shutdownNow();
        releaseRecorder();
        stopPlay();
        EventBus.getDefault().unregister(this);
    }
}
