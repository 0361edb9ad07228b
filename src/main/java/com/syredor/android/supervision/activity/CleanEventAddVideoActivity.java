/*
 * Lets the user attach videos to a record, identified by the "mainId" extra, and submits their
 * URLs. Each video comes from recording or from the album. Picked files arrive through the result
 * launcher and dealFile. A file over three minutes is rejected. H.264 input is compressed on a
 * background thread and the smaller of original and copy is kept, while other input goes straight
 * to upVideo. A successful upload inserts the returned image URL before the trailing "add"
 * placeholder in the horizontal list. Submit sends every URL except the placeholder, then closes
 * the screen and posts a sticky refresh event.
 */
package com.syredor.android.supervision.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.view.dialog.ChooseVideoDialog;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanEventAddVideoBinding;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.EventSubVideoBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanEventAddVideoActivity extends TBaseActivity    {

    /**
     * Backs the horizontal list; its data always ends with the "add" placeholder, and uploaded
     * URLs are inserted before it.
     */
    private VideoAdapter videoAdapter;
    private ActivityCleanEventAddVideoBinding binding;
    /**
     * Adapter captured on the last item click; the upload callback adds new URLs to it, so it
     * stays null until the list is first tapped.
     */
    private VideoAdapter clickVideoAdapter;
    private ActivityResultLauncher<Intent> intentActivityResultLauncherVideo;
    /**
     * Record id from the "mainId" extra, sent as mainId when the videos are submitted.
     */
    private String id;
    public static final int REQUEST_FILE_LIST = 10001;
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_VIDEO = 3;
    private SensorInfoReceiver1 sensorInfoReceiver1;
    /**
     * False only while compressVideo's background work runs; onKeyDown reads it to decide whether
     * Back closes the screen.
     */
    public boolean isFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanEventAddVideoBinding) setBinding(this, R.layout.activity_clean_event_add_video);
        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started.
        intentActivityResultLauncherVideo = registerVideoLauncher();
        initTitle(this, "补充视频");
        id = getIntent().getStringExtra("mainId");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.up.video");
        sensorInfoReceiver1 = new SensorInfoReceiver1();
        // Not exported, so only broadcasts from this app reach the receiver; onDestroy unregisters
        // it.
        registerReceiver(sensorInfoReceiver1, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        initViews();
    }
    private void initViews() {
        List<String> stringList = new ArrayList<>();
        stringList.add("add");
        videoAdapter = new VideoAdapter(stringList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycleVideo.setLayoutManager(layoutManager);
        binding.recycleVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clickVideoAdapter = (VideoAdapter) adapter;
                // The last position is always the "add" tile, e.g. with [url, "add"] a tap on
                // position 1 opens the chooser and a tap on position 0 views the URL.
                if (videoAdapter.getData().size() - 1 == position) {
                    chooseVideoDialog();
                }else {
                    String videoUrl = videoAdapter.getData().get(position);
                    Uri videoUri = Uri.parse(videoUrl);
                    // Hands the stored URL to any app that can view it, instead of playing it
                    // inside this screen.
                    Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHttp();
            }
        });
     }

    private void chooseVideoDialog(){
        ChooseVideoDialog.show(this, new ChooseVideoDialog.OnClickTakeVideoListener() {
            @Override
            public void onClick() {
                recordVideo();
            }
        }, new ChooseVideoDialog.OnClickChooseAlbumListener() {
            @Override
            public void onClick() {
                // The album result comes back through intentActivityResultLauncherVideo and then
                // reaches dealFile as TYPE_FILE_VIDEO.
                PictureSelectorUtils.getInstance().openVideo(CleanEventAddVideoActivity.this, TYPE_FILE_ALBUM, intentActivityResultLauncherVideo);
            }
        });
    }

    private void recordVideo(){
        // Recording needs more than 20 MB free; exactly 20 MB shows the low-space toast instead.
        if (CleanEventAddVideoActivity.getSDAvailableSize() > 20) {
            // 360x480 frames, 30000 ms maximum and 1500 ms minimum length, 20 fps and 600,000
            // bit/s; (int)(1.5 * 1000) gives 1500.
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .fullScreen(false)
                    .smallVideoWidth(360)
                    .smallVideoHeight(480)
                    .recordTimeMax(30 * 1000)
                    .recordTimeMin((int) (1.5 * 1000))
                    .maxFrameRate(20)
                    .videoBitrate(600 * 1000)
                    .captureThumbnailsTime(1)
                    .build();
            MediaRecorderActivity.goSmallVideoRecorder(CleanEventAddVideoActivity.this, VideoPlayerActivity.class.getName(), config);
        }else {
            ToastUtils.getInstance().displayToastShort("SD卡空间不足");
        }
    }

    /**
     * Free external-storage space in whole megabytes. For example, 10,240 free blocks of 4096
     * bytes give 41,943,040 bytes, and 41,943,040 / 1024 / 1024 = 40.
     */
    private static long getSDAvailableSize() {
        File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = stat.getBlockSize();
        // 空闲的数据块的数量
        long availableBlocks = stat.getAvailableBlocks();
        // 返回SD卡空闲大小
        return (availableBlocks * blockSize) / 1024 / 1024; // 单位MB
    }

    private ActivityResultLauncher<Intent> registerVideoLauncher() {
        return this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // A cancelled pick does nothing; only RESULT_OK goes on to dealFile.
            if (resultCode == Activity.RESULT_OK) {
                //上传视频
                dealFile(TYPE_FILE_VIDEO, resultCode, data);
            }
        });
    }

    /**
     * Handles TYPE_FILE_VIDEO or 188 and ignores any other request type. Only the first selected
     * item is used.
     */
    public void dealFile(int requestType, int resultCode, Intent data) {
        QUtils.out("回调执行requestType" + requestType + "resultCode:" + resultCode);
        if (requestType == TYPE_FILE_VIDEO || requestType == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = result.get(0);
            String path;
            try {
                if (localMedia.isCompressed()){
                    if (!localMedia.getCompressPath().startsWith("content://")){
                        path = localMedia.getCompressPath();
                    }else{
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), getContentResolver());
                    }
                }else{
                    if (!localMedia.getPath().startsWith("content://")){
                        path = localMedia.getPath();
                    }else{
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), getContentResolver());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                path = localMedia.getRealPath();
            }
            L.d("视频" + path);
            // Compared against 180, the limit the toast states as 3 minutes; a longer video stops
            // here and nothing is uploaded.
            if (QUtils.getVideoDuration(path) > 180){
                Toast.makeText(CleanEventAddVideoActivity.this, "视频时长超长,时长需小于3分钟", Toast.LENGTH_SHORT).show();
                return;
            }
            // H.264 input goes through recompression. Anything else is uploaded as is. isRawVideo,
            // read when the upload starts, tells the upload callback whether the file it sends is a
            // temporary copy that may be deleted.
            if (QUtils.getInstance().isVideoH264(path)){
                isRawVideo = false;
                compressVideo(path);
            }else {
                isRawVideo = true;
                upVideo(path);
            }
        }
    }

    private Thread thread;
    private boolean isRawVideo;
    /**
     * Blocks Back through isFinish while it runs. The compression call runs on a new thread, and
     * the loading overlay and the upload decision run on the UI thread.
     */
    private void compressVideo(String path) {
        isFinish = false;
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        LocalMediaConfig config = buidler
                .setVideoPath(path)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An outer-class reference is never null, so these checks never return early. The
                // thread may outlive the activity; its result is still posted to the UI thread.
                if (CleanEventAddVideoActivity.this == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openLoading();
                        setLoading(binding.getRoot(), "视频压缩中");
                    }
                });
                if (CleanEventAddVideoActivity.this == null) {
                    return;
                }
                // startCompress runs synchronously on this worker thread and returns when the
                // output file is written.
                final OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                CleanEventAddVideoActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        isFinish = true;
                        if (CleanEventAddVideoActivity.this == null) {
                            return;
                        }
                        // A null output path means compression produced nothing; the overlay
                        // closes and nothing is uploaded.
                        if (onlyCompressOverBean.getVideoPath() == null) {
                            CloseLoading();
                            return;
                        }
                        L.d("视频压缩 " + onlyCompressOverBean.getVideoPath());

                        File f = new File(path);
                        File f2 = new File(onlyCompressOverBean.getVideoPath());

                        QUtils.out("源文件路径"+path);
                        QUtils.out("压缩文件路径"+ onlyCompressOverBean.getVideoPath());
                        QUtils.out("源文件大小"+(f.length()/1024/1024) + "----压缩后"+(f2.length()/1024/1024));
                        // Keeps the smaller file. For example, with a 50 MB original and a 12 MB
                        // copy, the copy is uploaded and removed after a successful upload. If the
                        // copy were larger, the original is sent and the copy deleted at once.
                        if (f.length() < f2.length()){
                            isRawVideo = true;
                            QUtils.out("上传原始文件"+ f.length());
                            upVideo(path);
                            f2.delete();
                        }else{
                            isRawVideo = false;
                            QUtils.out("上传压缩文件"+ f2.length());
                            upVideo(onlyCompressOverBean.getVideoPath());
                        }
                    }
                });
            }
        });

        thread.start();
    }
    /**
     * Uploads one file and, on code 0, shows its returned imageUrl in the list. Loading is closed
     * in onFinish whatever the outcome.
     */
    public void upVideo(String path){
        File upVideoFile = new File(path);
        // 200 * 1024 * 1024 = 209,715,200 bytes; a file of exactly that size is already rejected.
        if (upVideoFile.length() >= 200 * 1024 * 1024){
            CloseLoading();
            Toast.makeText(this, "上传的文件过大，文件需要小于200M", Toast.LENGTH_SHORT).show();
            return;
        }
        openLoading();
        // Copies the flag now, so a later compression changing isRawVideo cannot alter which file
        // this upload deletes.
        final boolean rawVideo = isRawVideo;
        getHttp.getInstance().upData(getHttp.UPLOADVIDEOFILE, path, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传视频"+ response.body());
                // Only a compressed temporary copy is deleted, and only on success; original user
                // files are kept.
                if (!rawVideo){
                    boolean delete = upVideoFile.delete();
                    QUtils.out("删除压缩文件"+delete);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // qzVideoFileEntity is read as a string and parsed again as its own JSON
                        // object to reach imageUrl.
                        String qzVideoFileEntity = jsonObject.getString("qzVideoFileEntity");
                        JSONObject object = new JSONObject(qzVideoFileEntity);
                        String imageUrl = object.getString("imageUrl");
                        if (clickVideoAdapter != null) {
                            if (clickVideoAdapter.getData() != null) {
                                // Inserting at size - 1 keeps "add" last, e.g. [a, "add"] becomes
                                // [a, b, "add"].
                                clickVideoAdapter.addData(clickVideoAdapter.getData().size() - 1, imageUrl);
                                clickVideoAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        getHttp.getInstance().error(response, CleanEventAddVideoActivity.this);
                    }
                } catch (JSONException e) {
                    Toast.makeText(CleanEventAddVideoActivity.this, "上传视频异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                QUtils.out("上传图片onError"+ response.body());
                getHttp.getInstance().error(response, CleanEventAddVideoActivity.this);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                QUtils.out("上传进度"+ progress.fraction);
                // Truncates, not rounds: a fraction of 0.456 gives (int) 45.6 = 45, shown as 45%.
                int tempResult = (int) (progress.fraction * 100f);
                setLoading(binding.getRoot(), "正在上传 " + tempResult + "%");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });
    }
    /**
     * Builds the submit body from the list and posts it. On code 0 the activity finishes and a
     * sticky event tells the detail screen to refresh.
     */
    private void getHttp() {
        try {
            EventSubVideoBean eventSubVideoListBean = new EventSubVideoBean();
            eventSubVideoListBean.setMainId(id);
            List<String> data = videoAdapter.getData();
            for (String datum : data) {
                // Skips the placeholder so only uploaded URLs are sent, each tagged with type 2.
                if (! datum.equals("add")) {
                    EventSubVideoBean.QzVideoListDTO qzVideoListDTO = new EventSubVideoBean.QzVideoListDTO();
                    qzVideoListDTO.setType(2);
                    qzVideoListDTO.setImageUrl(datum);
                    eventSubVideoListBean.getQzVideoList().add(qzVideoListDTO);
                }
            }
            // The bean goes through Gson into a JSONObject because Post takes a JSONObject.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(eventSubVideoListBean));
            openLoading();
            getHttp.getInstance().Post(getHttp.QZEVENTSUBVIDEO, jsonObject, this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("补充视频"+ response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        if (code == 0){
                            CleanEventAddVideoActivity.this.finish();
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANSUPERVISIONDETAILFRAGMENT, ""));
                        }else{
                            getHttp.getInstance().error(response, CleanEventAddVideoActivity.this);
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, CleanEventAddVideoActivity.this);
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, CleanEventAddVideoActivity.this);
                    QUtils.out("补充视频onError"+ response.body());
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    CloseLoading();
                }
            });
        } catch (JSONException e) {
            // A JSON failure while building the body is rethrown unchecked, so it ends the app
            // instead of being shown to the user.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering means a second pass through here does not
        // unregister again.
        if (sensorInfoReceiver1 != null) {
            unregisterReceiver(sensorInfoReceiver1);
            sensorInfoReceiver1 = null;
        }
        EventBus.getDefault().unregister(this);
        // Pending uploads are cancelled, and the compression thread is interrupted but not waited
        // for: the compressor does not stop on an interrupt, and waiting would block the UI thread
        // until it ends.
        OkGo.getInstance().cancelAll();
        if (thread != null) {
            thread.interrupt();
        }
    }
    class SensorInfoReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uploads the file named by the "path" extra, using whatever isRawVideo value is
            // current.
            if (intent.getAction().equals("com.up.video")) {
                String url = intent.getStringExtra("path");
                upVideo(url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While compression runs (isFinish false), Back neither finishes the screen nor reaches
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFinish) {
                finish();
                return true;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shows each list entry: a URL as a thumbnail with remove and play icons, or the "add" string
     * as the add tile.
     */
    public class VideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public VideoAdapter(List<String> data) {
            super(com.example.recordevent.R.layout.adapter_display_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(com.example.recordevent.R.id.iv_add_pic);
            if (! item.equals("add")) {
                QUtils.out("显示的图片"+item);
                // setGone(id, false) makes the view visible, and true hides it.
                helper.setGone(com.example.recordevent.R.id.iv_remove, false);
                Glide.with(getContext())
                        .load(item)
                        .apply(new RequestOptions().placeholder(R.drawable.video_default_img))
                        .error(com.example.recordevent.R.mipmap.icon_example_img)
                        .into(imageView);
                helper.setGone(com.example.recordevent.R.id.iv_play, false);
            }else {
                helper.setGone(com.example.recordevent.R.id.iv_remove, true);
                // The add icon skips both disk and memory caches, so it is always loaded fresh
                // from resources.
                Glide.with(getContext())
                        .load(com.example.recordevent.R.mipmap.icon_file_add)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView);
                helper.setGone(com.example.recordevent.R.id.iv_play, true);
            }
        }
    }
}
