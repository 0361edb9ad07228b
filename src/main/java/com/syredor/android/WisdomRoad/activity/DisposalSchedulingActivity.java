/*
 * Shows the disposal timeline of one event and lets the user add photos, videos, voice clips,
 * dispatch messages and response plans to it. initData fetches the event's schedule from the
 * server, fills the header views and replaces the files list that the adapter renders. Each new
 * entry is built as a DisposalScheduing.FileBean with a type code and posted by addDisposalData or
 * addPlanData; a successful post reloads the whole list instead of appending the item locally.
 * Voice recording and playback run on one single-thread scheduled executor, which shares
 * mediaRecorder, mediaPlayer, misRecording, misPlaying and position with the UI thread and sends
 * UI updates back through mainHanler. New content arrives through activity results, the camera
 * launcher and EventBus events, and the right title button closes the event and finishes the
 * screen.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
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
import com.theartofdev.edmodo.cropper.CropImageView;
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.AddPlanBean;
import com.syredor.android.WisdomRoad.bean.CloseDisposalEvent;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing;
import com.syredor.android.WisdomRoad.bean.RefshEvent;
import com.syredor.android.WisdomRoad.bean.SendDisTextEvent;
import com.syredor.android.WisdomRoad.bean.VideoEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CropUtils;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.FileUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.FullyLinearLayoutManager;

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
 * 功能: 处置调度
 */
public class DisposalSchedulingActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Output Uri of a photo taken through AddImage; when request code 2 comes back with RESULT_OK,
     * onActivityResult passes this Uri to the cropper.
     */
    private Uri imageUri;
    /**
     * Request code that onActivityResult matches for a picked video, which is then compressed and
     * handed to SendSmallVideoActivity.
     */
    private final int CHOOSE_CODE = 1312;
    /**
     * maxFramerate, bitrate, width and height are read only by go() to build the small-video
     * recorder config; bitrate 600 * 1000 gives 600000.
     */
    private int maxFramerate = 40;
    private int bitrate = 600 * 1000;
    private int width = 360;
    private int height = 480;
    private int maxSelectNum = 1;
    /**
     * When true, go() passes a width of 0 instead of 360 to the recorder config; the height stays
     * 480.
     */
    boolean needFull = false;

    //拍照
    @BindView(R.id.play_photo)
    TextView playPhoto;
    //录制
    @BindView(R.id.play_video)
    TextView playVideo;
    //音频
    @BindView(R.id.play_voice)
    ImageView playVoice;
    //调度
    @BindView(R.id.tv_dispatch)
    TextView tvDispatch;
    //预案
    @BindView(R.id.tv_reserveplan)
    TextView tvReserveplan;


    @BindView(R.id.schedu_iv)
    ImageView scheduIv;
    @BindView(R.id.schedu_time)
    TextView scheduTime;
    @BindView(R.id.schedu_pile)
    TextView scheduPile;
    @BindView(R.id.schedu_lane)
    TextView scheduLane;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;

    /**
     * The seven bars of the recording level meter; mIvLines keeps them in order line1..line7, so
     * index i is compared against the level in refreshAudioAmplitude.
     */
    private ImageView line1, line2, line3, line4, line5, line6, line7;
    List<ImageView> mIvLines = new ArrayList<>();


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.disposal_address)
    TextView disposalAddress;

    @BindView(R.id.multiplestatus)
    MultipleStatusView multiplestatus;

    private int aspect_ratio_x, aspect_ratio_y;

    /**
     * Static reference to the current instance, set in onCreate and used as the Context for
     * intents, dialogs, cropping and image compression.
     */
    public static DisposalSchedulingActivity mcontext;
    /**
     * Backing list of the adapter. initData replaces its contents on each successful load, and the
     * voice playback code indexes it with position.
     */
    private List<DisposalScheduing.FileBean> files = new ArrayList<>();
    private BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder> adapter;

    private static final int PHOTO_CAMERA = 2;
    public static final int TYPE_FILE_CAMERA = 2;
    /**
     * Static, filled from the "eventId" intent extra in getInstanceValue; it is sent with every
     * add and close request and compared against pushed data in getPushData.
     */
    public static String eventId;
    private ProgressDialog mProgressDialog;
    /**
     * Together with MAX_AMPLITUDE this splits the recorder's peak amplitude into bands: 32767 / 8
     * gives a band width of 4095 in integer math.
     */
    private final static int MAX_LEVEL = 8;
    private final static int MAX_AMPLITUDE = 32767;
    /**
     * Both flags are read and written from the UI thread and from the executor thread, so volatile
     * makes each write visible to the other thread.
     */
    private volatile boolean misRecording;
    private volatile boolean misPlaying;
    private Handler mainHanler;
    private MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    /**
     * A single worker thread runs tasks in submission order. startRecord relies on this so that
     * amplitude monitoring starts only after dostart, and a stop never runs before its start.
     */
    private ScheduledExecutorService executorService;
    /**
     * Millisecond timestamps; dostop subtracts them to get the clip length in seconds.
     */
    private long startRecordTime, stopRecordTime;
    private File audiofile;
    /**
     * Row index of the voice item whose playing state is shown. stopPlay resets the item at this
     * index, so the index must still point at the old item when stopPlay runs.
     */
    private int position;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_disposalscheduling;
    }
    /**
     * Detail address from the last successful load, kept alongside the text shown in
     * disposalAddress.
     */
    public String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("处置调度");
        // The right title text triggers onRightTextClick, which submits the close request for this
        // event.
        setmRigthText("完成");
        String stringExtra3 = getIntent().getStringExtra("eventType");
        if ("3179".equals(stringExtra3)) {
            setmRigthText("完成");
        }
        mcontext = this;
        // Registration is paired with the unregister in onDestroy; it delivers VideoEvent,
        // CloseDisposalEvent and SendDisTextEvent to the @Subscribe methods below.
        EventBus.getDefault().register(this);
        // Sets the static eventId, which the add and close requests read later; initData reads the
        // intent extra directly instead.
        getInstanceValue();
        initSmallVideo();
        initPhoto();
        initVoice();
        initAdapter();
        // The first load shows the loading state. onResume then runs another initData(false), so
        // opening the screen issues two queries.
        initData(true);
    }

    private void getInstanceValue() {
        // Only the eventId assignment has an effect here; the log line and the expression below
        // leave no state behind.
        eventId = getIntent().getStringExtra("eventId");
        LogUtil.i("test", "getIntent().getStringExtra(\"eventId\")" + getIntent().getStringExtra("eventId"));
        "report".equals(getIntent().getStringExtra("report"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads silently whenever the screen comes back to the front, for example after the
        // recorder, plan or dispatch screens close.
        initData(false);
    }

    /**
     * The flag b only decides whether the loading state is shown before the request; the success
     * and failure handling is the same either way.
     */
    private void initData(boolean b) {
        HashMap<String, String> map = new HashMap<>();
        map.put("eventId", getIntent().getStringExtra("eventId"));

        Log.i("test", "map" + map);

        if (b)
            multiplestatus.showLoading();
        HttpClient.post(this, "http://203.0.113.10:8881/app/client/queryEventSchedule", map, new CallBack<DisposalScheduing>() {
            @Override
            public void onSuccess(DisposalScheduing result) {
                Log.i("test11", "result" + result);
                // A null result switches the view to the empty state and leaves files and the
                // header views as they were.
                if (result != null) {
                    Log.i("test", "result" + result);
                    address = result.getOther().getDETAIL_ADDRESS();
                    disposalAddress.setText(result.getOther().getDETAIL_ADDRESS());
                    scheduTime.setText("发生时间：" + result.getOther().getADD_TIME());
                    String eventType = getIntent().getStringExtra("eventType");
                    // Only event type "3182" shows a start-to-end pile range; every other type,
                    // including a missing extra, shows the start pile alone.
                    if (!"3182".equals(eventType)) {
                        scheduPile.setText("桩号：" + result.getOther().getSTART_PILE_NO());
                    } else {
                        scheduPile.setText("桩号：" + result.getOther().getSTART_PILE_NO() + " ~ " + result.getOther().getEND_PILE_NO());
                    }
                    scheduLane.setText("影响车道：" + result.getOther().getAFFECT_LANE());
                    // Clearing the list and then adding all attachments replaces the list instead
                    // of merging it, so items posted from this screen show up only once the server
                    // returns them.
                    files.clear();
                    multiplestatus.showContent();
                    files.addAll(result.getAttach());
                    adapter.notifyDataSetChanged();
                    // Scrolls to the newest entry; with 5 items this is position 4.
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                } else {
                    multiplestatus.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.i("teststr", "result" + msg);
                if (multiplestatus != null)
                    multiplestatus.showError();
            }
        });

    }


    private void initAdapter() {
        // Each row of item_other_event_report contains every possible body view, so convert shows
        // the one its type needs and hides the rest on every bind, because recycled rows keep the
        // visibility they had before.
        adapter = new BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @Override
            public void convert(BaseViewHolder holder, DisposalScheduing.FileBean fileBean) {
                // The translation row is hidden first; only voice rows with translate text turn it
                // back on below.
                holder.getView(R.id.rl_translate).setVisibility(View.GONE);
                // Type 16 uses the right-hand layout with text only. All other types use the
                // left-hand layout, and the body view is then chosen by type: 15 and 10 text, 13
                // voice, 14 image, 12 video.
                if (fileBean.getType() == 16) {
                    holder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
                    holder.getView(R.id.liner_left).setVisibility(View.GONE);
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                    holder.getView(R.id.iv_type_image).setVisibility(View.GONE);
                    holder.setText(R.id.tv_right_text, fileBean.getName());
                    // getCurrenttime is converted through Long.valueOf and formatted by
                    // DateUtils.getHHMM as hours and minutes.
                    holder.setText(R.id.tv_right_time, "" + DateUtils.getHHMM(Long.valueOf(fileBean.getCurrenttime())));
                    holder.getView(R.id.iv_right_image).setBackgroundResource(R.mipmap.item_text);
                    holder.setText(R.id.tv_right_name, fileBean.getRealName());

                } else {
                    holder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
                    holder.getView(R.id.liner_right).setVisibility(View.GONE);
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_type_image).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_time, "" + DateUtils.getHHMM(Long.valueOf(fileBean.getCurrenttime())));
                    holder.setText(R.id.tv_name, fileBean.getRealName());
                    // Types 15 and 10 both show the name as text; only type 10 rows react to a
                    // tap, opening the plan detail screen.
                    if (fileBean.getType() == 15 || fileBean.getType() == 10) {
                        holder.getView(R.id.tv_text).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_text, fileBean.getName());
                        holder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        holder.getView(R.id.iv_image).setVisibility(View.GONE);
                        holder.getView(R.id.re_video).setVisibility(View.GONE);
                        holder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_text);
                    } else if (fileBean.getType() == 13) {
                        holder.getView(R.id.tv_text).setVisibility(View.GONE);
                        holder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_image).setVisibility(View.GONE);
                        holder.getView(R.id.re_video).setVisibility(View.GONE);
                        holder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);
                        // isState false shows the static voice icon. true swaps in the play_voice
                        // animation and starts it; the click handler sets the flag and stopPlay
                        // clears it, each followed by a rebind.
                        if (!fileBean.isState()) {
                            holder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                        } else {
                            holder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                            AnimationDrawable mAnimationDrawable = (AnimationDrawable) holder.getView(R.id.iv_voice).getBackground();
                            mAnimationDrawable.start();
                        }

                        // The translation row appears only when Tools.isNull reports the translate
                        // text as present.
                        if (!Tools.isNull(fileBean.getTranslateText())) {
                            holder.getView(R.id.rl_translate).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_translate, String.valueOf(fileBean.getTranslateText()));
                        } else {
                            holder.getView(R.id.rl_translate).setVisibility(View.GONE);
                        }

                        holder.setText(R.id.tv_voice, fileBean.getTime() + "″");
                        // The bubble width is scaled by Tools.showVoiceWidth from the clip length
                        // in seconds, the same value shown as text with the ″ mark.
                        Tools.showVoiceWidth(DisposalSchedulingActivity.this, holder.getView(R.id.lin_voice), fileBean.getTime());
                    } else if (fileBean.getType() == 14) {
                        holder.getView(R.id.tv_text).setVisibility(View.GONE);
                        holder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        holder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                        holder.getView(R.id.re_video).setVisibility(View.GONE);
                        holder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);

                        // The placeholder stays until Glide finishes loading the item's url into
                        // the image view.
                        Glide.with(DisposalSchedulingActivity.this).load(fileBean.getUrl()).apply(
                                new RequestOptions()
                                        .placeholder(R.mipmap.ic_placeholder)
                        ).into(((ImageView) holder.getView(R.id.iv_image)));
                    } else if (fileBean.getType() == 12) {
                        holder.getView(R.id.tv_text).setVisibility(View.GONE);
                        holder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        holder.getView(R.id.iv_image).setVisibility(View.GONE);
                        holder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                        // Video rows show only the thumbnail; tapping it opens VideoPlayerActivity
                        // with the full url.
                        Glide.with(DisposalSchedulingActivity.this).load(fileBean.getThumbnailUrl()).apply(
                                new RequestOptions()
                                        .placeholder(R.mipmap.ic_placeholder)
                        ).into(((ImageView) holder.getView(R.id.iv_video)));
                    }
                }

                //点击语音
                holder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stops the current clip first, so stopPlay resets the row still stored in
                        // position before position is overwritten with the tapped row.
                        if (misPlaying) {
                            stopPlay();
                        }

                        // getLayoutPosition gives the row's current index in the list, which is
                        // then used to index files.
                        position = holder.getLayoutPosition();
                        LogUtil.i("test", "position" + position);
                        // Setting the state to true makes the next bind show the animated icon for
                        // this row.
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        // stopPlay has just cleared misPlaying, so playing accepts the new path; a
                        // null url is ignored there.
                        playing(files.get(position).getUrl());
                    }
                });
                //点击视频
                holder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("video ======= ");
                        Intent intent = new Intent(DisposalSchedulingActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        startActivity(intent);

                    }
                });

                //语音长按
                holder.getView(R.id.lin_voice).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unconsumed, and nothing else
                        // happens here.
                        return false;
                    }
                });
                //点击图片
                holder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DisposalSchedulingActivity.this, PhotoViewActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        // "native" is passed as the type extra to PhotoViewActivity together with
                        // the image url.
                        intent.putExtra("type", "native");
                        startActivity(intent);

                    }
                });

                holder.getView(R.id.tv_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only plan entries (type 10) navigate; the plan id travels as planId,
                        // together with the "dis" marker.
                        if (fileBean.getType() == 10) {
                            Intent intent = new Intent(DisposalSchedulingActivity.this, ReservePlanInfoActivity.class);
                            intent.putExtra("planId", fileBean.getId());
                            intent.putExtra("dis", "dis");
                            startActivity(intent);
                        }
                    }
                });


            }
        };
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // With nested scrolling off, the RecyclerView does not take part in nested scroll dispatch
        // with its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    }



    private void initPhoto() {
    }

    private void initVoice() {
        // The executor is created here; startRecord, stopRecord and playing submit work to it, and
        // onDestroy shuts it down.
        executorService = Executors.newSingleThreadScheduledExecutor();
        line1 = (ImageView) findView(R.id.line1);
        line2 = (ImageView) findView(R.id.line2);
        line3 = (ImageView) findView(R.id.line3);
        line4 = (ImageView) findView(R.id.line4);
        line5 = (ImageView) findView(R.id.line5);
        line6 = (ImageView) findView(R.id.line6);
        line7 = (ImageView) findView(R.id.line7);
        mIvLines.add(line1);
        mIvLines.add(line2);
        mIvLines.add(line3);
        mIvLines.add(line4);
        mIvLines.add(line5);
        mIvLines.add(line6);
        mIvLines.add(line7);
        // Handler bound to the main looper, so code running on the executor can post view and
        // adapter updates to the UI thread.
        mainHanler = new Handler(Looper.getMainLooper());

        // Touches on the voice button go to onTouch, which turns press and release into start and
        // stop of recording.
        playVoice.setOnTouchListener(this);
    }

    /**
     * Registering in a field initializer makes sure registerForActivityResult runs before the
     * activity is started, which AndroidX requires.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();

    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            int resultCode = result.getResultCode();
            // A cancelled or failed capture is ignored; only RESULT_OK goes on to dealFile with
            // request code TYPE_FILE_CAMERA.
            if (resultCode == RESULT_OK) {
                dealFile(TYPE_FILE_CAMERA, resultCode, data);
            }
        });
    }

    /**
     * Turns a PictureSelector result into a type 14 photo entry and posts it. It accepts
     * TYPE_FILE_CAMERA (2) and the gallery code 188; any other request code does nothing.
     */
    public void dealFile(int requestCode, int resultCode, Intent data) {

        // 188: 图库选择的请求码
        if (requestCode == TYPE_FILE_CAMERA || requestCode == 188) {
            // Only the first selected media is used, so the result must hold at least one entry.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = "";
            String filename = "";
            LocalMedia media = selectList.get(0);
            try {
                L.d("拍照 isCompressed " + media.isCompressed());
                if (media.isCompressed()) {
                    if (!media.getCompressPath().startsWith("content://")) {
                        path = media.getCompressPath();
                        int startIndex = media.getCompressPath().lastIndexOf("/");
                        // For example, "/storage/emulated/0/Pictures/IMG_1.jpg" has its last '/'
                        // before "IMG_1.jpg", which becomes the filename.
                        filename = media.getCompressPath().substring(startIndex + 1, media.getCompressPath().length());
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(media.getCompressPath()), getContentResolver());
                        int startIndex = media.getCompressPath().lastIndexOf("/");
                        filename = media.getCompressPath().substring(startIndex + 1, media.getCompressPath().length());
                    }

                } else {
                    if (!media.getPath().startsWith("content://")) {
                        path = media.getPath();
                        filename = media.getFileName();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(media.getPath()), getContentResolver());
                        filename = media.getFileName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the path falls back to getRealPath, while filename keeps
                // whatever value it had before the failure, possibly "".
                path = media.getRealPath();
            }
            L.d("拍照 path " + path);
            L.d("拍照 fileName " + filename);

            DisposalScheduing.FileBean photo = new DisposalScheduing.FileBean();
            photo.setName(filename);
            photo.setUrl(path);
            // Position 0, the current time and the logged-in user's real name are set the same way
            // on every locally built entry before upload.
            photo.setPosition(0);
            photo.setType(14);
            photo.setCurrenttime(System.currentTimeMillis());
            photo.setRealName(MyApplication.getInstance().getUser_2().getRealName());
            // Nothing is added to files here; the entry appears after the post succeeds and
            // initData reloads the list.
            addDisposalData(photo);

        }
    }


    /**
     * Static setup of the small-video library: it points the recording cache at a "/video/" folder
     * under the public DCIM directory and then initializes the library.
     */
    public static void initSmallVideo() {
        // 设置拍摄视频缓存路径：
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On devices flagged by DeviceUtils, the plain DCIM path is used only if DCIM exists;
        // otherwise a path derived from the DCIM path is used.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                JianXiCamera.setVideoCachePath(dcim + "/video/");
            } else {
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/video/", "/sdcard-ext/") + "/video/");
            }

        } else {
            JianXiCamera.setVideoCachePath(dcim + "/video/");
        }
        // 初始化拍摄
        JianXiCamera.initialize(false, null);
    }


    @OnClick({R.id.play_photo, R.id.play_video, R.id.tv_dispatch, R.id.tv_reserveplan, 2131297799})
    public void onViewClicked(View view) {
        // Any of these buttons first stops a voice clip that is playing.
        if (misPlaying) {
            stopPlay();
        }
        switch (view.getId()) {
            case R.id.play_photo:
                //拍照
                PictureSelectorUtils.getInstance().openCamera(DisposalSchedulingActivity.this, intentActivityResultLauncherCamera);
                break;
            case R.id.play_video:
                //录制
                go();
                break;
            case R.id.tv_dispatch:
                Intent intent1 = new Intent(mcontext, CarDisposalActivity.class);
                // Request code 10; onActivityResult expects result code 11 with a "message" extra.
                startActivityForResult(intent1, 10);
                break;
            case R.id.tv_reserveplan:
                //预案
                Intent intent = new Intent(mcontext, ReservePlanActivity.class);
                // Request code 0; onActivityResult expects result code 1 with planId and planName
                // extras.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Posts one entry to the server as form parameters plus the bean as body. User and
     * organisation fields come from the logged-in user held by MyApplication.
     */
    private void addDisposalData(DisposalScheduing.FileBean disposalScheduing) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        params.put("eventId", "" + eventId);
        // The event type sent here comes from the dictionary value getSJLX().getTFSJ(), not from
        // the eventType intent extra.
        params.put("eventType", "" + MyApplication.getInstance().getDictBean().getSJLX().getTFSJ());
        params.put("departmentId", "" + MyApplication.getInstance().getUser_2().getDepartmentId());
        params.put("subJectionGroup", "" + MyApplication.getInstance().getUser_2().getSubJectionGroup());
        params.put("subJectionCompany", "" + MyApplication.getInstance().getUser_2().getSubJectionCompany());
        params.put("subJectionCenter", "" + MyApplication.getInstance().getUser_2().getSubJectionCenter());
        // The same bean is also serialized with Gson into the "list" parameter; Gson leaves out
        // null fields by default.
        params.put("list", "" + new Gson().toJson(disposalScheduing));

        LogUtil.i("test", "map" + params);

        HttpClient.postOneBody(DisposalSchedulingActivity.this, "http://203.0.113.10:8881/app/client/addSchedule", params, disposalScheduing, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the list is fetched again instead of inserting the bean locally, so
                // the server's order and urls are what the user sees.
                initData(false);


                System.out.println("result ===== " + result);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Code 203 closes the screen; every other failure goes only to the base callback.
                if (203 == code) {
                    finish();
                }
            }
        });
    }

    /**
     * Builds a type 10 plan entry whose id is planId and posts it to the plan endpoint with the
     * same user and organisation parameters as addDisposalData.
     */
    private void addPlanData(String planId, String planName) {

        DisposalScheduing.FileBean addPlanBean = new DisposalScheduing.FileBean();
        addPlanBean.setId(planId);
        addPlanBean.setName(planName);
        addPlanBean.setPosition(0);
        addPlanBean.setType(10);
        addPlanBean.setCurrenttime(System.currentTimeMillis());
        addPlanBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        params.put("eventId", "" + eventId);
        params.put("eventType", "" + MyApplication.getInstance().getDictBean().getSJLX().getTFSJ());
        params.put("departmentId", "" + MyApplication.getInstance().getUser_2().getDepartmentId());
        params.put("subJectionGroup", "" + MyApplication.getInstance().getUser_2().getSubJectionGroup());
        params.put("subJectionCompany", "" + MyApplication.getInstance().getUser_2().getSubJectionCompany());
        params.put("subJectionCenter", "" + MyApplication.getInstance().getUser_2().getSubJectionCenter());
        params.put("list", "" + new Gson().toJson(addPlanBean));

        LogUtil.i("test", "map" + params);

        // The reply is parsed as AddPlanBean but only logged; the list is refreshed through
        // initData.
        HttpClient.postOneBody(DisposalSchedulingActivity.this, "http://203.0.113.10:8881/app/client/eventAddPlan", params, addPlanBean, new CallBack<AddPlanBean>() {
            @Override
            public void onSuccess(AddPlanBean result) {
                initData(false);


                System.out.println("result ===== " + result);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (203 == code) {
                    finish();
                }
            }
        });
    }

    /**
     * 开始拍摄
     */
    public void go() {

            // Recording starts only when Tools.getSDAvailableSize reports more than 20, in
            // whatever unit that helper uses; otherwise a toast is shown.
            if (Tools.getSDAvailableSize() > 20) {
                // The recorder then opens SendSmallVideoActivity. Clips are 360x480, or width 0
                // when needFull is set, between 2 and 10 seconds long, at most 40 fps and 600000
                // bps, with the thumbnail captured at 1.
                MediaRecorderActivity.goSmallVideoRecorder(DisposalSchedulingActivity.this, SendSmallVideoActivity.class.getName(),
                        new MediaRecorderConfig.Buidler()
                                .smallVideoWidth(needFull ? 0 : width)
                                .smallVideoHeight(height)
                                .recordTimeMax(10 * 1000)
                                .recordTimeMin(2 * 1000)
                                .maxFrameRate(maxFramerate)
                                .videoBitrate(bitrate)
                                .captureThumbnailsTime(1)
                                .build()
                );
            } else {
                MyToast.INSTANCE.showToast("SD卡空间不足");
            }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("test", "onActivityResult");
        // Each branch matches one request/result pair, for example request 0 with result 1 from
        // the plan picker, or request 10 with result 11 from the dispatch screen.
        if (requestCode == 0 && resultCode == 1) {
            String planId = data.getStringExtra("planId");
            String planName = data.getStringExtra("planName");
            System.out.println("text === " + planId);
            System.out.println("planName === " + planName);
            addPlanData(planId, planName);
        } else if (requestCode == 10 && resultCode == 11) {
            String message = data.getStringExtra("message");
            String carType = data.getStringExtra("carType");
            DisposalScheduing.FileBean photo = new DisposalScheduing.FileBean();
            // Dispatch text is sent as a type 15 entry whose name is the returned message; the
            // carType extra is read but not sent.
            photo.setType(15);
            photo.setCurrenttime(System.currentTimeMillis());
            photo.setName(message);
            photo.setPosition(0);
            photo.setRealName(MyApplication.getInstance().getUser_2().getRealName());
            addDisposalData(photo);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            CropUtils.cropImage(imageUri, mcontext);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {

                // 获取截取后图片的地址
                Uri resultUri = result.getUri();
                LogUtil.i("test", "裁剪回调" + resultUri.toString());
                String path = Tools.getImageAbsolutePath(mcontext, resultUri);
                LogUtil.i("test", "path" + path);
                DateFormat df = new DateFormat();
                // The name is the current time formatted as yyyyMMddhhmmss, read from a
                // China-locale calendar, with ".jpg" added.
                String filename = df.format("yyyyMMddhhmmss",
                        Calendar.getInstance(Locale.CHINA))
                        + ".jpg";
                String compressImage = Tools.getcompressImage(mcontext, path, MyConstant.BASEDIR + "localfile", 100, filename);
                // The cropped file is deleted only after Tools.getcompressImage has written its
                // copy.
                FileUtils.deleteFile(path);
                LogUtil.i("test", "compressImage" + compressImage);

                DisposalScheduing.FileBean photo = new DisposalScheduing.FileBean();
                photo.setName(filename);
                photo.setUrl(compressImage);
                photo.setPosition(0);
                photo.setType(14);
                photo.setCurrenttime(System.currentTimeMillis());
                photo.setRealName(MyApplication.getInstance().getUser_2().getRealName());


                addDisposalData(photo);


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode == CHOOSE_CODE) {
            String videopath = Tools.getImageAbsolutePath(mcontext, data.getData());
            if (TextUtils.isEmpty(videopath) || !videopath.contains("video")) {
                MyToast.INSTANCE.showToast("选择的不是视频或者地址错误,也可能是这种方式定制神机取不到！");
            } else {
                // Compression settings: H.264 with AutoVBRMode, 15 fps, scale 1.0, and a thumbnail
                // captured at 1.
                LocalMediaConfig config = new LocalMediaConfig.Buidler()
                        .setVideoPath(videopath)
                        .captureThumbnailsTime(1)
                        .doH264Compress(new AutoVBRMode())
                        .setFramerate(15)
                        .setScale(1.0f)
                        .build();

                // startCompress blocks, so it runs on a new thread; showing and hiding the
                // progress dialog are posted to the UI thread around it, and then the send screen
                // gets the compressed video and screenshot paths.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress("", "压缩中...", -1);
                            }
                        });
                        final OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        Intent intent = new Intent(mcontext, SendSmallVideoActivity.class);
                        intent.putExtra(MediaRecorderActivity.VIDEO_URI, onlyCompressOverBean.getVideoPath());
                        intent.putExtra(MediaRecorderActivity.VIDEO_SCREENSHOT, onlyCompressOverBean.getPicPath());
                        LogUtil.i("test", "VIDEO_URI" + onlyCompressOverBean.getVideoPath());
                        LogUtil.i("test", "VIDEO_SCREENSHOT" + onlyCompressOverBean.getPicPath());
                        startActivity(intent);
                    }
                }).start();
            }
        }
        // super runs after every branch, so base-class handling also sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The message is expected as "videoPath#thumbnailPath". For "/a/v/1.mp4#/a/v/1.jpg", the url
     * becomes "/a/v/1.mp4", the thumbnail "/a/v/1.jpg" and the name "1.mp4".
     */
    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        String msg = event.getMsg();
        LogUtil.i("test", "收到消息" + msg);
        // Empty messages are ignored. A message without '#' leaves split with a single element, so
        // split[1] would throw.
        if (!Tools.isNull(msg)) {
            String[] split = msg.split("#");
            String[] fileName = split[0].split("/");

            DisposalScheduing.FileBean photo = new DisposalScheduing.FileBean();
            photo.setUrl(split[0]);
            photo.setThumbnailUrl(split[1]);
            photo.setName(fileName[fileName.length - 1]);
            photo.setType(12);
            photo.setCurrenttime(System.currentTimeMillis());
            photo.setPosition(0);
            photo.setRealName(MyApplication.getInstance().getUser_2().getRealName());
            addDisposalData(photo);
        }
    }

    /**
     * Menu with two choices: the first marks the entry at the given index for translation and
     * rebinds the list, the second only closes the menu; setCancelable(false) keeps it open until
     * a choice is made.
     */
    public void longDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setCancelable(false);// 设置点击屏幕Dialog不消失
        // 设置点击事件
        builder.setItems(new String[]{"翻译", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        dialog.dismiss();
                        LogUtil.i("test", "dialogposition" + position);
                        files.get(position).setTranslateState(true);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:

                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * The dialog is created once and reused. A theme above 0 selects a themed dialog, and -1 as
     * passed above uses the default one. The title is set only when non-empty, and the message is
     * set on every call.
     */
    private void showProgress(String title, String msg, int theme) {
        if (null == mProgressDialog) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置参数的风格为圆形进度条
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
            mProgressDialog.setCancelable(false);// 设置点击返回Dialog不消失
            mProgressDialog.setIndeterminate(true);// 设置是否不明确
        }
        if (!Tools.isNull(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    private void hideProgress() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Takes a full-size photo into a timestamp-named file under external storage in BASEDIR +
     * "localfile", creating that folder when needed; the result comes back with request code 2 and
     * goes to the cropper.
     */
    private void AddImage() {
        if (Tools.getSDAvailableSize() > 20) {
            DateFormat df = new DateFormat();
            String filename = df.format("yyyyMMddhhmmss",
                    Calendar.getInstance(Locale.CHINA))
                    + ".jpg";

            File dirFile = Environment.getExternalStorageDirectory();
            File file = new File(dirFile, MyConstant.BASEDIR + "localfile");

            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 调用系统的拍照功能
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri =
                        FileProvider.getUriForFile(getApplicationContext(),
                                "com.syredor.android.WisdomRoad.provider", new File(
                                        file.getAbsolutePath() + "/" + filename));
            } else {
                imageUri =
                        Uri.fromFile(
                                new File(file.getAbsolutePath() + "/"
                                        + filename));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TYPE_FILE_CAMERA);
        } else {
            Toast.makeText(mcontext, "手机存储空间不足", Toast.LENGTH_SHORT ).show();
        }
    }


    /**
     * Returning true for every action keeps the gesture with this listener, so the later up or
     * cancel arrives here. Down starts recording; up, cancel or a second finger stop it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any clip that is playing is stopped on every touch event, before recording starts.
        if (misPlaying) {
            stopPlay();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按住view时候开始录音
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                // 手指离开时停止录音
                stopRecord();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // 触摸取消时停止录音
                stopRecord();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多指按下时停止录音
                stopRecord();
                return true;
        }
        return true;

    }

    // 开始录音
    private void startRecord() {
        // The tape overlay shows at once, while the recorder work is queued on the executor.
        flTapes.setVisibility(View.VISIBLE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Any earlier recorder is released before dostart creates a new one.
                releaseRecorder();
                if (misPlaying) {
                    stopPlay();
                }
                if (!dostart()) {
                    recordFail();
                }
            }
        });
        // Because the executor has one thread, this monitoring task runs only after dostart has
        // returned, so mediaRecorder is already set or dostart has failed.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                monitorRecordAmplitude();
            }
        });
    }

    /**
     * Reads the peak amplitude since the last call, maps it to a level and posts the level to the
     * meter. It reschedules itself every 50 ms while misRecording is true and stops once the flag
     * clears or the recorder is null.
     */
    private void monitorRecordAmplitude() {

        if (null != mediaRecorder) {
            int level = 0;
            try {
                level = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The band width is 32767 / 8 = 4095, so a peak of 20000 gives level 4, 32767 gives 8,
            // and silence gives 0.
            int dbValue = level / (MAX_AMPLITUDE / MAX_LEVEL);
            int finalLevel = dbValue;
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(finalLevel);
                }
            });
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
     * Bar i is visible when i < level: level 4 shows the first four bars, and level 7 or 8 shows
     * all seven.
     */
    private void refreshAudioAmplitude(int level) {
        LogUtil.i("test", "level" + level);
        for (int i = 0; i < mIvLines.size(); i++) {
            mIvLines.get(i).setVisibility(i < level ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // 开始录音
    private boolean dostart() {
        try {
            //获取到录音的对象
            mediaRecorder = new MediaRecorder();
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/iMooc/" + System.currentTimeMillis() + ".m4a");
            // 如果audiofile这个文件所在的文件夹不存在则创建这个文件夹
            audiofile.getParentFile().mkdirs();
            audiofile.createNewFile();
            //设置从何处录音
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
            mediaRecorder.setAudioSamplingRate(44100);
            //设置音频编码比特率
            mediaRecorder.setAudioEncodingBitRate(192000);
            //设置音频编码为AAC
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(96000);
            //设置音频录制的文件路径
            mediaRecorder.setOutputFile(audiofile.getAbsolutePath());
            //准备录音
            mediaRecorder.prepare();
            //开始录音
            mediaRecorder.start();
            startRecordTime = System.currentTimeMillis();
            // misRecording is set only after start succeeds, so the monitoring loop keeps polling
            // only for a running recorder.
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            showToast("录音失败");
            // Returning false makes startRecord call recordFail, which clears audiofile and
            // misRecording.
            return false;
        }
    }

    /**
     * Called from the executor, so the toast is posted to the main thread.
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

    // 停止录音
    private void stopRecord() {
        // The overlay is hidden at once; dostop and the release are queued behind the start task
        // on the same thread, so they never run before it.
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


    // 停止录音
    private boolean dostop() {
        try {
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // The cast applies to the difference, then integer division follows: 2500 ms gives 2,
            // which is kept, while 1900 ms gives 1, which is dropped as too short.
            int i = (int) (stopRecordTime - startRecordTime) / 1000;//Calculate the recording time
            if (i > 1) { //The recording time must be at least 2 seconds
                String nameString = "\n录音成功" + i + "秒"; //Display recording duration information
            } else {

                showToast("\n录音时间太短"); //Recording time is too short
                audiofile = null;
            }
            // The entry is built and uploaded on the main thread. audiofile is checked there, so a
            // clip dropped as too short is not sent.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        DisposalScheduing.FileBean voice = new DisposalScheduing.FileBean();
                        voice.setUrl(audiofile.getAbsolutePath());
                        voice.setName(audiofile.getName());
                        // The whole-second length is stored as the entry's time and later shown as
                        // the bubble's text and width.
                        voice.setTime(i);
                        voice.setPosition(0);
                        voice.setType(13);
                        voice.setCurrenttime(System.currentTimeMillis());
                        voice.setRealName(MyApplication.getInstance().getUser_2().getRealName());
                        addDisposalData(voice);

                    }
                }
            });
            return true;
        }  // When pressed too quickly, it is very likely that there is no valid sound here
        catch (RuntimeException e) {
            e.printStackTrace();
            // A false return makes stopRecord call recordFail; the recorder is released in either
            // case.
            return false;
        }
    }


    /**
     * A null path is ignored. misPlaying is set on the UI thread before the task is submitted, so
     * a second tap before doPlay runs does not queue another playback.
     */
    private void playing(String path) {
        if (path == null) {
            return;
        }

        if (misPlaying == false) {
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
     * Runs on the executor. Playback starts in onPrepared after prepareAsync; completion and
     * errors both go through stopPlay, and an exception from setDataSource or the other setup
     * calls goes to the catch block.
     */
    private void doPlay(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test", "播放完成");
                    stopPlay();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test", "播放异常");
                    stopPlay();
                    // Returning true marks the error as handled; playFail then refreshes the row
                    // and shows the failure toast.
                    playFail();
                    return true;
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
            playFail();
        }

    }


    /**
     * Posts to the main thread because it is called from the executor and from player callbacks.
     */
    private void playFail() {
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
                showToast("播放失败");
            }
        });
    }

    /**
     * Clears the playing flag, resets the state of the row at position and refreshes that row. It
     * then detaches the listeners and stops, resets and releases the player. It is called from the
     * UI thread, the executor, player callbacks and onDestroy.
     */
    private void stopPlay() {

        misPlaying = false;//正在播放的状态改变
        // An empty list skips the row reset, so there is no get on an empty list.
        if (!Tools.ListisNull(files)) {
            files.get(position).setState(false);
            // The index is copied because position may be changed by a new tap before the posted
            // runnable runs.
            final int stopPosition = position;
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(stopPosition);
                }
            });
        }
        if (mediaPlayer != null) {
            // Listeners are removed first so that stop and release cannot call back into stopPlay.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                // stop throws IllegalStateException in states where stopping is not allowed; this
                // is caught so that reset and release still run.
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
     * Releases the recorder and clears the field, so a repeated call does nothing and the next
     * dostart creates a fresh recorder.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow also drops queued tasks such as pending 50 ms amplitude polls, before the
        // recorder and player are released.
        EventBus.getDefault().unregister(this);
        executorService.shutdownNow();
        releaseRecorder();
        stopPlay();
    }


    /**
     * Posted by closeEvent, so every registered instance finishes when an event is closed.
     */
    @Subscribe
    public void onEvent(CloseDisposalEvent msg) {
        finish();
    }

    @Override
    public void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Any exception from building or sending the close request is printed and swallowed.
        try {
            closeEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the close request with empty rail, isolation and closeDescrible values while a
     * progress dialog is shown. On success it posts CloseDisposalEvent and RefshEvent and
     * finishes; on failure it only dismisses the dialog.
     */
    private void closeEvent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        params.put("eventId", "" + eventId);
        params.put("rail", "");
        params.put("isolation", "");
        params.put("closeDescrible",  "");
        CustomDialogUtils.startCustomProgressDialog(mcontext, "正在提交...");
        HttpClient.get(DisposalSchedulingActivity.this, "http://203.0.113.10:8881/app/client/eventCloseSave", params, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {

                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // This instance is subscribed too, so this post already leads to finish; the
                // explicit finish below follows it.
                EventBus.getDefault().post(new CloseDisposalEvent());
                EventBus.getDefault().post(new RefshEvent());

                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }


    /**
     * Reads a pushed message from the intent extras. Only when text, "eventid", userName and time
     * are all present and non-empty, and eventid equals the current eventId, it appends a type 15
     * entry locally without contacting the server.
     */
    private void getPushData() {
        String text = getIntent().getStringExtra("text");
        String eventId1 = getIntent().getStringExtra("eventid");
        String userName = getIntent().getStringExtra("userName");
        String time = getIntent().getStringExtra("time");
        if (text != null && eventId1 != null && userName != null && time != null) {
            if (!"".equals(eventId1) && !"".equals(text) && !"".equals(userName) && !"".equals(time)) {
                if (eventId1.equals(eventId)) {
                    DisposalScheduing.FileBean eventProceeding = new DisposalScheduing.FileBean();
                    eventProceeding.setName(text);
                    eventProceeding.setRealName(userName);
                    eventProceeding.setPosition(1);
                    eventProceeding.setType(15);
                    // time must be a decimal millisecond count; any other text makes
                    // Long.parseLong throw NumberFormatException.
                    eventProceeding.setCurrenttime(Long.parseLong(time));
                    // Inserting at files.size() appends the entry at the end, matching the scroll
                    // to the last item.
                    files.add(files.size(), eventProceeding);
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * A sent text on another screen triggers a silent reload of the timeline.
     */
    @Subscribe
    public void onEventMainThread(SendDisTextEvent eventb) {
        initData(false);

    }

}
