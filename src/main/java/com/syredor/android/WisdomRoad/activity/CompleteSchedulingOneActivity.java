/*
 * Screen for completing a scheduled road-event disposal: the user holds a button to record voice,
 * takes a photo that is cropped and compressed, or records a video. Each attachment becomes a
 * DisposalScheduing.FileBean, is appended to files, is shown in the RecyclerView and is uploaded
 * on its own by addOneFile. Recording, amplitude polling and playback run as tasks on one
 * scheduled executor thread, and UI updates go back through mainHanler. The volatile flags
 * misRecording and misPlaying and the field position are shared between those threads. Tapping the
 * right title text submits the close form, and on success the screen posts CloseDisposalEvent and
 * RefshEvent and then finishes.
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
import com.syredor.android.WisdomRoad.bean.DisposalScheduing;
import com.syredor.android.WisdomRoad.bean.RefshEvent;
import com.syredor.android.WisdomRoad.bean.Video2Event;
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
 * 完善调度页面，可录音、拍照、录像
 */

public class CompleteSchedulingOneActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Request code checked in onActivityResult for a picked video; the path is compressed and then
     * handed to SendSmallVideo2Activity.
     */
    private final int CHOOSE_CODE = 0x520;
    @BindView(R.id.report_address)
    TextView report_address;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.report_name)
    TextView reportName;
    @BindView(R.id.et_isolation)
    EditText et_isolation;
    @BindView(R.id.et_rail)
    EditText et_rail;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.report_play_photo)
    TextView reportPlayPhoto;
    @BindView(R.id.report_play_video)
    TextView reportPlayVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.play_voice)
    TextView playVoice;

    @BindView(R.id.imageview)
    ImageView imageview;
    //录音音量条
    @BindView(R.id.line)
    ImageView line7;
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
    @BindView(R.id.ll_tapes)
    LinearLayout llTapes;
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;

    /**
     * Activity reference used as the Context for HTTP calls, dialogs, image paths and voice-bubble
     * sizing.
     */
    private CompleteSchedulingOneActivity mcontext;

    //图片裁剪使用
    private int aspect_ratio_x;
    private int aspect_ratio_y;
    /**
     * PHOTO_CAMERA and TAKE_PHOTO both equal 2; onActivityResult compares against PHOTO_CAMERA.
     */
    private final int IMAGE_OPEN = 1;            //打开图片标记
    private final int PHOTO_CAMERA = 2;            //照相机拍照获取图片
    private final int TAKE_PHOTO = 2;
    /**
     * Set in AddImage before the camera starts and read again when the camera result arrives, so
     * that the crop screen opens the same file.
     */
    private Uri imageUri;                          //照相获取图片的uri


    /**
     * Index in files of the voice item being played. It is written on a tap and read by the player
     * listeners and by stopPlay to clear that item's playing state.
     */
    private int position;
    private BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder> adapter;


    //音频录制
    private MediaRecorder mediaRecorder;
    /**
     * Written on the executor thread by dostart and dostop, and read by monitorRecordAmplitude to
     * decide whether to poll again.
     */
    private volatile boolean misRecording;
    private File audiofile;
    private long startRecordTime;
    private long stopRecordTime;
    private Handler mainHanler;
    /**
     * Largest value MediaRecorder.getMaxAmplitude can return (32767).
     */
    private static final int MAX_AMPLITUDE = 0x7fff;
    private static final int MAX_LEVEL = 8;
    /**
     * Single thread, so tasks run in the order they are submitted. For example, the stop task
     * queued on finger-up runs only after the start task queued on finger-down has finished.
     */
    private ScheduledExecutorService executorService;


    /**
     * Set in playing() before the play task is queued and cleared in stopPlay. While true, further
     * play requests are ignored.
     */
    private volatile boolean misPlaying;
    private MediaPlayer mediaPlayer;
    /**
     * Video recorder settings passed to go(): 600 * 1000 = 600000 bits per second, a 360x480 frame
     * and at most 40 frames per second.
     */
    private int bitrate = 600 * 1000;
    private int width = 360;
    private int height = 480;
    private int maxFramerate = 40;
    private int maxSelectNum = 1;
    /**
     * Seven volume bars. onCreate adds line1 to line6 first and then line7, which is bound to
     * R.id.line, so index 6 is that view.
     */
    List<ImageView> mIvLines = new ArrayList<>();
    /**
     * Backing list of the adapter. Indices in it are what position refers to, so items are only
     * ever appended.
     */
    private List<DisposalScheduing.FileBean> files = new ArrayList<>();
    /**
     * When true, go() passes 0 instead of width to smallVideoWidth.
     */
    boolean needFull = true;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_complet_sched;
    }

    /**
     * Registers with EventBus so that Video2Event reaches onEventMainThread; onDestroy
     * unregisters. The bar list and handler must exist before the first touch starts a recording.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("路损上报");
        setmRigthText("完成");
        mcontext = this;
        EventBus.getDefault().register(this);
        executorService = Executors.newSingleThreadScheduledExecutor();
        mIvLines.add(line1);
        mIvLines.add(line2);
        mIvLines.add(line3);
        mIvLines.add(line4);
        mIvLines.add(line5);
        mIvLines.add(line6);
        mIvLines.add(line7);
        mainHanler = new Handler(Looper.getMainLooper());
        // Pressing and releasing this view drives recording through onTouch.
        playVoice.setOnTouchListener(this);
        // The adapter must exist before any attachment is added, since every add path calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        report_address.setText(getIntent().getStringExtra("eventName"));
        reportTime.setText("确认时间:" + DateUtils.getcueDate(System.currentTimeMillis()));
        reportName.setText("   上报人:" + MyApplication.getInstance().getUser_2().getRealName());
    }

    /**
     * Posts the eventId extra and appends every returned attachment to files. A null response
     * leaves the list as it is, and each call appends again without removing earlier entries.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("eventId", getIntent().getStringExtra("eventId"));
        LogUtil.i("test", "map" + map);
        HttpClient.post(mcontext, "http://203.0.113.1:8881/qljtApp/client/queryEventSchedule", map, new CallBack<DisposalScheduing>() {
            @Override
            public void onSuccess(DisposalScheduing  disposalScheduing) {
               if (disposalScheduing != null) {
                   files.addAll(disposalScheduing.getAttach());
                   adapter.notifyDataSetChanged();
               }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });

    }

    /**
     * Builds the list adapter over files. convert picks the row layout from the type code used
     * when the beans are created: 13 voice, 14 photo, 12 video. For any other type it sets only
     * the name and time and leaves section visibility as it was.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @Override
            public void convert(final BaseViewHolder baseViewHolder, final DisposalScheduing.FileBean fileBean) {
                baseViewHolder.setText(R.id.tv_name, fileBean.getRealName());
                if (fileBean.getType() == 13) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);

                    // state true marks the item being played and starts the animated drawable;
                    // false shows the static icon.
                    if (!fileBean.isState()) {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                    } else {
                        baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                        AnimationDrawable drawable = (AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground();
                        drawable.start();
                    }
                    // Duration in whole seconds from dostop; Tools.showVoiceWidth also sizes the
                    // bubble from it.
                    baseViewHolder.setText(R.id.tv_voice, fileBean.getTime() + "″");
                    Tools.showVoiceWidth(mcontext, baseViewHolder.getView(R.id.lin_voice), fileBean.getTime());
                } else if (fileBean.getType() == 14) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);
                    Glide.with(CompleteSchedulingOneActivity.this).load(fileBean.getUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_image));
                } else if (fileBean.getType() == 12) {
                    baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                    Glide.with(CompleteSchedulingOneActivity.this).load(fileBean.getThumbnailUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                }
                // Local items store System.currentTimeMillis here, so Long.valueOf yields epoch
                // milliseconds for DateUtils.getHHMM.
                baseViewHolder.setText(R.id.tv_time, DateUtils.getHHMM(Long.valueOf(fileBean.getCurrenttime())));
                //录音点击
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // stopPlay copies position before it is overwritten below, so the previous
                        // item's state is cleared and its player released. It also clears
                        // misPlaying so that playing() accepts the new path.
                        stopPlay();
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test", "position" + position);
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        playing(files.get(position).getUrl());
                    }
                });
                //视频点击
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("video ======= ");
                        Intent intent = new Intent(CompleteSchedulingOneActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        startActivity(intent);
                    }
                });
                //图片点击
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CompleteSchedulingOneActivity.this, PhotoViewActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        intent.putExtra("type", "native");
                        startActivity(intent);
                    }
                });
            }
        };
        // A staggered grid with one span behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);   //设置动画效果
    }

    @OnClick({R.id.report_play_photo, R.id.report_play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_play_photo:   //拍照
                AddImage();
                break;
            case R.id.report_play_video:  //录像
                go();
                break;
        }
    }


    /**
     * 拍照上传
     * 获取相机图像
     */
    private void AddImage() {
        // Only opens the camera when Tools.getSDAvailableSize() reports more than 20. The image
        // name is the current time in yyyyMMddhhmmss form plus .jpg, stored under
        // MyConstant.BASEDIR + "localfile" on external storage.
        if (Tools.getSDAvailableSize() > 20) {      //判断内存空间
            CharSequence format = DateFormat.format("yyyyMMddhhmmss",
                    Calendar.getInstance(Locale.CHINA));
            String localTempImgFileName = format + ".jpg";
            File filePath = Environment.getExternalStorageDirectory();
            // 照相保存文件夹
            File file = new File(filePath, MyConstant.BASEDIR + "localfile");
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 文件名
            File f = new File(file.getAbsolutePath() + "/" + localTempImgFileName);

            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syredor.android.WisdomRoad.provider", f);
            Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The result comes back to the PHOTO_CAMERA branch of onActivityResult, which opens
            // the crop screen on imageUri.
            startActivityForResult(i, PHOTO_CAMERA);
        } else {
            Toast.makeText(CompleteSchedulingOneActivity.this, "手机存储空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true for every action consumes ACTION_DOWN, which keeps the view receiving the
     * later UP or CANCEL event. Either of those ends the recording.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                break;
        }
        return true;
    }

    /**
     * Updates the label and shows the tape overlay on the main thread, then queues two tasks. The
     * executor has one thread, so the amplitude monitor runs only after dostart has returned and
     * mediaRecorder has been set.
     */
    private void startRecord() {
        playVoice.setText("正在说话");
        flTapes.setVisibility(View.VISIBLE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Drops any recorder left from an earlier attempt, and stops playback so the
                // player and recorder do not run together.
                releaseRecorder();
                if (misPlaying) {
                    stopPlay();
                }
                final boolean isSuccess = dostart();
                if (!isSuccess) {
                    recordFail();
                }
            }
        });

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // 监听声音分贝并更新界面
                monitorRecordAmplitude();
            }

        });
    }

    /**
     * 开始录音 使用m4a格式
     */
    private boolean dostart() {
        try {
            // 创建录音对象
            mediaRecorder = new MediaRecorder();
            // 创建内存卡  储存录音文件
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/iMooc/" + System.currentTimeMillis() + ".m4a");
            // 创建父文件夹
            audiofile.getParentFile().mkdirs();
            // 创建文件
            audiofile.createNewFile();
            // 设置录音来源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置文件 输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置录音的采样率
            mediaRecorder.setAudioSamplingRate(44100);
            // 设置录音的比特率
            mediaRecorder.setAudioEncodingBitRate(192000);
            // 设置音频的编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(96000);
            // 设置文件输出路径
            mediaRecorder.setOutputFile(audiofile.getAbsolutePath());
            // 准备走你
            mediaRecorder.prepare();
            // 开始
            mediaRecorder.start();
            // 记录开始录音时间
            startRecordTime = System.currentTimeMillis();
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当录音发生异常的时候的处理方法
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
     * 监听声音的分贝
     */
    private void monitorRecordAmplitude() {
        if (mediaRecorder != null) {
            int level = 0;   // 声音级别
            try {
                //1-32767
                level = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            final int finalLevel = level / 4095;
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(finalLevel);
                }
            });
            // Polling stops on its own once dostop clears misRecording. Any poll still queued is
            // dropped by shutdownNow in onDestroy.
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
     * Shows the first level bars and hides the rest. Level 0 hides all of them, and any level of 7
     * or more shows all seven.
     */
    private void refreshAudioAmplitude(int level) {
        LogUtil.i("test", "level" + level);
        for (int i = 0; i < mIvLines.size(); i++) {
            mIvLines.get(i).setVisibility(i < level ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Resets the label and overlay at once on the main thread. The stop, and the release after it,
     * are queued behind the start task, so a very short press still stops the recorder that task
     * created.
     */
    private void stopRecord() {
        playVoice.setText("按住说话");
        flTapes.setVisibility(View.GONE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = dostop();
                if (!isSuccess) {
                    recordFail();
                }
                // Released whether or not stop succeeded, so the next startRecord begins with no
                // recorder.
                releaseRecorder();
            }
        });
    }

    /**
     * 结束录音
     * 并且对录制的资源进行释放
     */
    private boolean dostop() {
        try {
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // 如果现在的时间减去录制的时间，大于1秒
            final int seconds = (int) (stopRecordTime - startRecordTime) / 1000;
            if (seconds > 1) {
                final String msg = "\n录音成功" + seconds + "秒";
            } else {
                // 录制时间太短,录制失败
                showToast("\n录音时间太短");
                audiofile = null;
            }
            // 发送异步消息
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
                        fileBean.setUrl(audiofile.getAbsolutePath());
                        fileBean.setName(audiofile.getName());
                        fileBean.setTime(seconds);
                        // Type 13 makes the adapter show this row as a voice bubble.
                        fileBean.setType(13);
                        fileBean.setCurrenttime(System.currentTimeMillis());
                        fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
                        files.add(fileBean);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the item just appended, which is always the last one.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        addOneFile(fileBean);
                    }
                }
            });

        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 播放音频文件
     *
     */
    private void playing(final String path) {
        if (path == null || misPlaying) {
            LogUtil.i("test", "playing失败");
            return;
        }
        LogUtil.i("test", "playing");

        misPlaying = true;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                doPlay(path);
            }
        });

    }


    /**
     * 播放录音
     *
     */
    private void doPlay(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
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
                    // Returning true tells MediaPlayer the error is handled, so the completion
                    // listener is not called as well.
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

    /**
     * 当播放失败时执行的方法
     */
    private void playFail() {
        mainHanler.post(new Runnable() {
            @Override
            public void run() {

                showToast("播放失败");
            }
        });

    }


    /**
     * 停止播放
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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resetState.run();
        } else {
            mainHanler.post(resetState);
        }
        if (mediaPlayer != null) {
            // Listeners are detached before stop, so the released player reports nothing further
            // to this screen.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                // stop() throws IllegalStateException when the player never reached a started or
                // prepared state, for example after prepare failed. Catching it lets reset and
                // release still run.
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
     * 释放申请的资源
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }


    /**
     * Opens the small-video recorder when free space is more than 20, naming
     * SendSmallVideo2Activity as the screen to open afterwards. Clips last from 2 to 10 seconds, a
     * thumbnail is taken at time 1, and the width is 0 while needFull is true.
     */
    public void go() {
        if (Tools.getSDAvailableSize() > 20) {      //判断内存空间
            MediaRecorderActivity.goSmallVideoRecorder(CompleteSchedulingOneActivity.this, SendSmallVideo2Activity.class.getName(),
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


    /**
     * Handles three results: the camera capture, which opens the crop screen; the crop, which
     * yields a photo attachment; and a picked video, which is compressed. super is called last in
     * every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("test", "onActivityResult");
        if (resultCode == RESULT_OK && requestCode == PHOTO_CAMERA) {
            // Free aspect ratio, with an empty starting rectangle for the crop window.
            CropImage.activity(imageUri).setActivityTitle(getString(R.string.crop_image_menu_mtitle)).setFixAspectRatio(false).setInitialCropWindowRectangle(new Rect(0, 0, 0, 0)).start(mcontext);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            //从裁剪返回图片资源
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                LogUtil.i("test", "裁剪回调" + resultUri.toString());
                // The cropped image is compressed into the same localfile folder under a fresh
                // timestamp name. The cropped copy at path is then deleted, so only the compressed
                // file is kept.
                String path = Tools.getImageAbsolutePath(mcontext, resultUri);
                LogUtil.i("test", "path" + path);
                CharSequence format = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA));
                String fileName = format + ".jpg";
                String formSdString = Tools.getcompressImage(mcontext, path, MyConstant.BASEDIR + "localfile", 100, fileName);
                FileUtils.deleteFile(path);
                LogUtil.i("test", "compressImage" + formSdString);
                DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
                fileBean.setName(fileName);
                fileBean.setUrl(formSdString);
                // Type 14 makes the adapter show this row as a photo.
                fileBean.setType(14);
                fileBean.setCurrenttime(System.currentTimeMillis());
                fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
                files.add(fileBean);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                addOneFile(fileBean);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }

        } else if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode == CHOOSE_CODE) {

            Uri uri = data.getData();

            String path = Tools.getImageAbsolutePath(mcontext, uri);

            // Accepts only paths containing "video"; anything else, including an empty path, shows
            // a toast.
            if (!TextUtils.isEmpty(path) && path.contains("video")) {

                // 自定义H264压缩配置
                final LocalMediaConfig build = new LocalMediaConfig.Buidler()
                        .setVideoPath(path)
                        .captureThumbnailsTime(1)
                        .doH264Compress(new AutoVBRMode())
                        .setFramerate(15)
                        .setScale(1.0f)
                        .build();

                // 在子线程中压缩视频
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress("", "压缩中...", -1);
                            }
                        });
                        // startCompress blocks this background thread, so the spinner is shown
                        // before it and hidden after it. The result paths are then passed to
                        // SendSmallVideo2Activity as video_uri and video_screenshot.
                        final OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(build).startCompress();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });

                        Intent intent = new Intent(CompleteSchedulingOneActivity.this, SendSmallVideo2Activity.class);
                        intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());
                        intent.putExtra("video_screenshot", onlyCompressOverBean.getPicPath());
                        LogUtil.i("test", "VIDEO_URI" + onlyCompressOverBean.getVideoPath());
                        LogUtil.i("test", "VIDEO_SCREENSHOT" + onlyCompressOverBean.getPicPath());

                        startActivity(intent);
                    }
                }).start();
            } else {
                MyToast.INSTANCE.showToast("选择的不是视频或者地址错误,也可能是这种方式定制神机取不到！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one attachment with the event id, the user id, an event type read from
     * getSJLX().getTFSJ(), and the bean as JSON under "list". A missing eventId extra is sent as
     * the text "null" because of the "" + concatenation. Error code 202 finishes
     * DisposalSchedulingActivity.mcontext and this screen.
     */
    private void addOneFile(DisposalScheduing.FileBean fileBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("eventId", "" + getIntent().getStringExtra("eventId"));
        map.put("userId", "" + MyApplication.mInstance.getUser_2().getUserId());
        map.put("eventType", MyApplication.getInstance().getDictBean().getSJLX().getTFSJ() + "");
        map.put("list", new Gson().toJson(fileBean));
        LogUtil.i("test", "map" + map);
        HttpClient.postOneBody(mcontext, "http://203.0.113.1:8803/qljtApp/client/singleFile", map, fileBean, new CallBack<String>() {
            @Override
            public void onSuccess(String weatherEntity) {
                System.out.println("result ===== " + weatherEntity);
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                super.onFailure(errCode, errorMsg);
                if (202 == errCode) {
                    DisposalSchedulingActivity.mcontext.finish();
                    finish();
                }
            }
        });
    }


    /**
     * Sends userId, eventId and the three form fields. The progress dialog is shown before the
     * request and stopped in both callbacks. Success posts CloseDisposalEvent and RefshEvent
     * before finishing, so other screens can react to the closure.
     */
    private void closeEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("eventId", getIntent().getStringExtra("eventId"));
        map.put("rail", Tools.getText(et_rail));
        map.put("isolation", Tools.getText(et_isolation));
        map.put("closeDescrible", Tools.getText(et_content));
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "正在提交...");
        HttpClient.get(mcontext, "http://203.0.113.1:8881/qljtApp/client/eventCloseSave", map, new CallBack<String>() {
            @Override
            public void onSuccess(String weatherEntity) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                EventBus.getDefault().post(new CloseDisposalEvent());
                EventBus.getDefault().post(new RefshEvent());
                finish();
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                super.onFailure(errCode, errorMsg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    /**
     * 只能接收视频
     */
    @Subscribe
    public void onEventMainThread(Video2Event event) {
        final String msg = event.getMsg();
        LogUtil.i("test", "收到消息"+msg);
        if (!Tools.isNull(msg)) {
            String[] urls = msg.split("#");
            String[] strings = urls[0].split("/");
            DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
            fileBean.setUrl(urls[0]);
            fileBean.setThumbnailUrl(urls[1]);
            fileBean.setName(strings[strings.length - 1]);
            fileBean.setType(12);
            fileBean.setCurrenttime(System.currentTimeMillis());
            fileBean.setPosition(0);
            fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
            files.add(fileBean);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            addOneFile(fileBean);
        }

    }

    /**
     * Created lazily by showProgress and reused for later calls.
     */
    private ProgressDialog mProgressDialog;

    /**
     * A theme greater than 0 selects the themed constructor; -1 gives the default dialog. The
     * dialog is indeterminate and cannot be cancelled by the user. The title is applied only when
     * Tools.isNull rejects it.
     */
    private void showProgress(String title, String msg, int theme) {
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
     * Does nothing when showProgress has not yet created the dialog.
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * The right title text, set to "完成" in onCreate, submits the close form.
     */
    @Override
    public void onRightTextClick(View v) {
        closeEvent();
    }


    /**
     * shutdownNow drops queued recording, polling and playback tasks. The recorder and player are
     * then released. Because stopPlay runs on the main thread here, its state reset runs directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        executorService.shutdownNow();
        releaseRecorder();
        stopPlay();
        EventBus.getDefault().unregister(this);

    }




    /**
     * The three form EditText ids handed to the base class through this override.
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        int[] ids = {R.id.et_isolation, R.id.et_rail, R.id.et_content};
        return ids;
    }

}
