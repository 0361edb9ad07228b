/*
 * Binds each SpotOperationBean to a card with a horizontal photo strip and a video strip, and
 * uploads the media the user adds to either strip. Each strip's list ends with an "add" sentinel.
 * Tapping the sentinel opens a picker (album for photos, a record-or-pick dialog for videos), and
 * tapping any other cell previews or plays that entry. Picker results come back through launchers
 * registered on the fragment in the constructor and go to dealFile, which resolves a file path,
 * optionally compresses it, and uploads it through getHttp. A successful upload inserts the
 * returned URL just before the sentinel of the inner adapter stored in clickPhotoAdapter or
 * clickVideoAdapter. Recorded videos arrive instead by the "com.up.video" broadcast and go
 * straight to upVideo.
 */
package com.syredor.android.supervision.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.activity.CleanSupervisionLoggingDataActivity;
import com.syredor.android.supervision.bean.SpotOperationBean;
import com.syredor.android.supervision.fragment.SpotOperationFragment;
import com.syredor.android.supervision.http.getHttp;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SpotOperationAdapter extends BaseQuickAdapter<SpotOperationBean, BaseDataBindingHolder> {
    /**
     * Holds the binding of the row bound most recently; every convert call overwrites it.
     */
    private ItemSpotOperationBinding binding;

    /**
     * dealFile handles this code exactly as it handles TYPE_FILE_DOCUMENTATION.
     */
    public final static int REQUEST_FILE_LIST = 10001;

    /**
     * Request types understood by dealFile; the two launchers pass TYPE_FILE_ALBUM and
     * TYPE_FILE_VIDEO.
     */
    public static final int TYPE_FILE_DOCUMENTATION = 0;//资料

    public static final int TYPE_FILE_ALBUM = 1;//相册

    public static final int TYPE_FILE_CAMERA = 2;//拍照

    public static final int TYPE_FILE_VIDEO = 3;//视频

    private SpotOperationFragment fragment;

    private int picType = TYPE_FILE_ALBUM;

    /**
     * Inner photo adapter tapped last; the asynchronous image upload adds its URL here, so the
     * result lands in whichever row was tapped before the picker opened.
     */
    private PhotoAdapter clickPhotoAdapter;

    /**
     * Inner video adapter tapped last; upVideo adds the uploaded URL here, and the URL is placed
     * in no list while this is still null.
     */
    private VideoAdapter clickVideoAdapter;

    /**
     * Launchers must exist before the fragment is started, because registerForActivityResult
     * throws if it is called later; so this adapter has to be built early in the fragment's life.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum;

    private ActivityResultLauncher<Intent> intentActivityResultLauncherVideo;

    /**
     * False means the file being uploaded is a temporary compressed copy, which upVideo deletes
     * after a successful response; true means it is the user's own file and is kept.
     */
    private boolean isRawVideo = true;//是否上传原始文件

    /**
     * Wires the result launchers and the broadcast receiver to the given fragment, and ties the
     * receiver's lifetime to the fragment's lifecycle.
     */
    public SpotOperationAdapter(List<SpotOperationBean> data, SpotOperationFragment fragment) {
        super(R.layout.item_spot_operation, data);
        this.fragment = fragment;
        intentActivityResultLauncherAlbum = registerAlbumLauncher();
        intentActivityResultLauncherVideo = registerVideoLauncher();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.up.video");
        sensorInfoReceiver = new SensorInfoReceiver();
        Activity receiverActivity = fragment.getActivity();
        // Registered as not exported, so only broadcasts from inside this app reach the receiver.
        receiverActivity.registerReceiver(sensorInfoReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // The activity is captured in a local, so the unregister call uses the same activity that
        // registered the receiver even if the fragment has since been detached.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                receiverActivity.unregisterReceiver(sensorInfoReceiver);
            }
        });

    }

    /**
     * Rebuilds both inner strips on every bind; the inner adapters wrap the bean's own lists, so
     * adds and removals change the bean data directly.
     */
    @Override
    protected void convert(@NonNull BaseDataBindingHolder holder, SpotOperationBean item) {
        if (item == null) {
            return;
        }
        // The binding comes from the holder and is then kept in the field, which ends up
        // reflecting whichever row bound last.
        binding = (ItemSpotOperationBinding) holder.getDataBinding();
        binding.setData(item);

        binding.llt.setFocusable(true);
        binding.llt.setFocusableInTouchMode(true);

        // The label uses a 1-based position, so the row at layout position 0 shows suffix 1.
        binding.tvPartyFlag.setText("协议书信息" + (holder.getLayoutPosition()+1));

        RecyclerView recycle = binding.recycle;
        // The contains check keeps a rebind from appending a second sentinel; the "add" entry
        // stays in the bean's lists afterwards.
        if (!item.getPhotos().contains("add")) {
            item.getPhotos().add("add");
        }
        if (!item.getVideo().contains("add")) {
            item.getVideo().add("add");
        }

        // A new adapter is created on each bind over the same list, so earlier uploads are still
        // shown after the row scrolls away and back.
        PhotoAdapter photoAdapter = new PhotoAdapter(item.getPhotos());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before the picker opens, because the upload callback later needs to know
                // which row to update.
                clickPhotoAdapter = (PhotoAdapter) adapter;
                // The sentinel is always the last entry, so the last index means "add"; for [u1,
                // u2, "add"], a tap at position 2 opens the album.
                if (photoAdapter.getData().size() - 1 == position) {//添加
                    // The album result comes back through intentActivityResultLauncherAlbum and
                    // reaches dealFile as TYPE_FILE_ALBUM.
                    PictureSelectorUtils.getInstance().openAlbum(fragment.getActivity(), 1, intentActivityResultLauncherAlbum);
                    photoAdapter.notifyDataSetChanged();
                } else {//预览
                    Intent intent = new Intent();
                    // Opens the preview screen by an explicit class name and passes the tapped
                    // entry in the "path" extra.
                    ComponentName comp = new ComponentName(fragment.getActivity(), "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", photoAdapter.getData().get(position));
                    intent.setAction("android.intent.action.VIEW");
                    fragment.getActivity().startActivity(intent);
                }
            }
        });


        // PhotoAdapter hides the remove view on the sentinel, so only real entries can be removed
        // this way.
        photoAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QUtils.out("点击了删除");
                // Removing from the inner adapter also removes the entry from the bean's photo
                // list, since they share the list.
                photoAdapter.remove(position);
            }
        });

        VideoAdapter videoAdapter = new VideoAdapter(item.getVideo());
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycleVideo.setLayoutManager(manager1);
        binding.recycleVideo.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickVideoAdapter = (VideoAdapter) adapter;
                // The sentinel opens the record-or-pick dialog instead of a picker directly.
                if (videoAdapter.getData().size() - 1 == position) {//添加
                    chooseVideoDialog();
                } else {//播放
                    // Entries are uploaded URLs, handed to whatever app handles ACTION_VIEW for
                    // that URI.
                    String url = (String) videoAdapter.getData().get(position);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.getActivity().startActivity(intent);
                }
            }
        });

        // As with photos, the sentinel's remove view is hidden, so only uploaded videos can be
        // removed.
        videoAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QUtils.out("点击了删除");
                videoAdapter.remove(position);
            }
        });


        // 添加自主清障/外协清障选项变更
        RadioGroup radioGroup = holder.getView(com.tortetix.lp.R.id.radio);
        // A new listener is attached on every bind. Choosing radio1 hides llt, asks the fragment
        // to drop the service at this position, and clears qzType and the service company id.
        // Choosing radio2 shows llt and sets qzType to 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio1://自主清障
                        // On this holder, setGone with true hides the view.
                        holder.setGone(R.id.llt, true);
                        fragment.removeService(holder.getLayoutPosition());
                        item.setQzType(0);
                        item.setServiceCompanyId("");
                        QUtils.out("自主清障");


                        break;
                    case R.id.radio2://外协清障
                        holder.setGone(R.id.llt, false);
                        item.setQzType(1);
                        QUtils.out("外协清障");
                        break;

                }
            }
        });


    }

    /**
     * 相册选择结果处理
     *
     * @return
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        // Only RESULT_OK is forwarded, so a cancelled album pick does nothing.
        return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        dealFile(TYPE_FILE_ALBUM, resultCode, data);
                    }
                });
    }
    /**
     * 视频选择结果处理
     *
     * @return
     */
    private ActivityResultLauncher<Intent> registerVideoLauncher() {
        // Only RESULT_OK is forwarded, so a cancelled video pick does nothing.
        return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        dealFile(TYPE_FILE_VIDEO, resultCode, data);
                    }
                });
    }


    /**
     * 处理文件
     *
     * @param requestCode 页卡类型
     * @param resultCode
     * @param data
     */
    public void dealFile(int requestCode, int resultCode, Intent data) {
        // Routes a picker result by request type; images go through compressFile and then
        // upDataImage, and videos go through a duration check and then either compressVideo or
        // upVideo.
        QUtils.out("回调执行requestType" + requestCode + "resultCode:" + resultCode);
        switch (requestCode) {
            case TYPE_FILE_DOCUMENTATION:
            case REQUEST_FILE_LIST:
                String path = "";
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String uriStr = data.getDataString();
                    ClipData uris = data.getClipData();
                    if (!TextUtils.isEmpty(uriStr)) {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(uriStr), getContext().getContentResolver());
                    }
                    if (TextUtils.isEmpty(path)) {

                    } else {
                    }
                } else {
                }
                break;
            // Album, camera and code 188 all share the image path below.
            case TYPE_FILE_ALBUM:
            case 188:
            case TYPE_FILE_CAMERA:
                // Only the first selection is used, and get(0) expects at least one item in the
                // result.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                LocalMedia mediaFile = localMedia.get(0);
                String filePath;
                try {
                    // Prefers the compressed path over the original. Content URIs are turned into
                    // filesystem paths through the content resolver. Any exception falls back to
                    // getRealPath.
                    if (mediaFile.isCompressed()) {
                        if (!mediaFile.getCompressPath().startsWith("content://")) {
                            filePath = mediaFile.getCompressPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), getContext().getContentResolver());
                        }
                    } else {
                        if (!mediaFile.getPath().startsWith("content://")) {
                            filePath = mediaFile.getPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), getContext().getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    filePath = mediaFile.getRealPath();
                }

                // compressFile either compresses or passes the file straight through; the upload
                // starts only in onSuccess, and a compression error is only logged.
                compressFile(filePath, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        com.syredor.android.supervision.util.L.e("file====" + file);
                        upDataImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.syredor.android.supervision.util.L.e("e====" + e);
                    }
                });

                break;
            case TYPE_FILE_VIDEO:
                // Resolves the video path with the same rules as the image case.
                List<LocalMedia> localMedia1 = PictureSelector.obtainMultipleResult(data);
                LocalMedia mediaFile1 = localMedia1.get(0);
                String mFilePath;
                try {
                    if (mediaFile1.isCompressed()) {
                        if (!mediaFile1.getCompressPath().startsWith("content://")) {
                            mFilePath = mediaFile1.getCompressPath();
                        } else {
                            mFilePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile1.getCompressPath()), getContext().getContentResolver());
                        }
                    } else {
                        if (!mediaFile1.getPath().startsWith("content://")) {
                            mFilePath = mediaFile1.getPath();
                        } else {
                            mFilePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile1.getPath()), getContext().getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mFilePath = mediaFile1.getRealPath();
                }
                L.d("视频" + mFilePath);

                // A duration above 180 is rejected with a toast asking for under three minutes;
                // exactly 180 passes.
                if (QUtils.getVideoDuration(mFilePath) > 180) {
                    Toast.makeText(fragment.getActivity(), "视频时长超长,时长需小于3分钟", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sets isRawVideo before each branch so the delete-after-upload rule matches the
                // file actually sent; an H.264 file may still end up uploaded raw after
                // compression.
                if (QUtils.getInstance().isVideoH264(mFilePath)) {
                    isRawVideo = false;
                    compressVideo(mFilePath);
                } else {
                    isRawVideo = true;
                    upVideo(mFilePath);
                }

                break;

        }


    }

    /**
     * 单张上传图片
     *
     * @param picFilePath 路径
     */
    public void upDataImage(String picFilePath) {
        //上传图片
        File file = new File(picFilePath);
        // The limit is 200 × 1024 × 1024 = 209,715,200 bytes; a file at or above it is refused
        // before any loading UI opens.
        if (file.length() >= 200 * 1024 * 1024) {
            Toast.makeText(fragment.getActivity(), "上传的文件过大，文件需要小于200M", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading view opened here is closed in onFinish, which runs after both success and
        // error.
        fragment.openLoading(fragment.binding.getRoot());
        getHttp.getInstance().upData(getHttp.UPLOADIMG, picFilePath, fragment.getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传图片" + response.body());
                try {
                    // Expects a code field and a qzImgEntity holding an imageUrl. getString
                    // returns the nested value's JSON text, so it is parsed again to reach
                    // imageUrl.
                    JSONObject jsonObject1 = new JSONObject(response.body());
                    int code = jsonObject1.getInt("code");
                    if (code == 0) {
                        //图片路径赋值

                        String qzImgEntity = jsonObject1.getString("qzImgEntity");
                        JSONObject jsonObject2 = new JSONObject(qzImgEntity);
                        String url = jsonObject2.getString("imageUrl");

                        // Inserts just before the sentinel; for [u1, "add"] of size 2 the URL goes
                        // to index 1, giving [u1, url, "add"].
                        clickPhotoAdapter.addData(clickPhotoAdapter.getData().size() - 1, url);
                        clickPhotoAdapter.notifyDataSetChanged();
                    } else {
                        // A nonzero code is handed to the shared error handler, and nothing is
                        // added.
                        getHttp.getInstance().error(response, fragment.getActivity());
                    }

                } catch (JSONException e) {
                    // Malformed JSON only shows a toast; the strip is left unchanged.
                    Toast.makeText(fragment.binding.getRoot().getContext(), "上传图片异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                QUtils.out("上传图片onError" + response.body());
                getHttp.getInstance().error(response, fragment.getActivity());
            }


            @Override
            public void onFinish() {
                super.onFinish();
                fragment.closeLoading(fragment.binding.getRoot());
            }
        });

    }


    /**
     * 上传视频
     *
     * @param picFilePath
     */
    public void upVideo(String picFilePath) {
        //上传视频
        File upVideoFile = new File(picFilePath);

        // Closes loading here as well, because compressVideo may already have opened it before
        // calling this method.
        if (upVideoFile.length() >= 200 * 1024 * 1024) {
            fragment.closeLoading(fragment.binding.getRoot());
            Toast.makeText(fragment.binding.getRoot().getContext(), "上传的文件过大，文件需要小于200M", Toast.LENGTH_SHORT).show();
            return;
        }

        // Uploads only while the fragment is still attached to an activity.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.openLoading(fragment.binding.getRoot());

            final boolean rawVideo = isRawVideo;
             getHttp.getInstance().upData(getHttp.UPLOADVIDEOFILE, picFilePath, fragment.getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传视频" + response.body());

                // rawVideo is captured when this upload starts, so a later video choice does not
                // change whether this file is deleted.
                if (!rawVideo){
                    // Runs for any successful HTTP response, before the code is checked, so the
                    // compressed copy is removed even when the server reports a failure code.
                    QUtils.out("删除压缩文件"+upVideoFile.delete());
                }

                try {
                    // Same response shape as images, but the entity key is qzVideoFileEntity.
                    JSONObject jsonObject1 = new JSONObject(response.body());
                    int code = jsonObject1.getInt("code");
                    if (code == 0) {
                        //视频路径赋值

                        String qzImgEntity = jsonObject1.getString("qzVideoFileEntity");
                        JSONObject jsonObject2 = new JSONObject(qzImgEntity);
                        String url = jsonObject2.getString("imageUrl");

                        if (clickVideoAdapter != null && clickVideoAdapter.getData() != null) {
                            // Inserts before the sentinel, as with photos.
                            clickVideoAdapter.addData(clickVideoAdapter.getData().size() - 1, url);
                            clickVideoAdapter.notifyDataSetChanged();

                        }

                    } else {
                        getHttp.getInstance().error(response, fragment.getActivity());
                    }

                } catch (JSONException e) {
                    Toast.makeText(fragment.binding.getRoot().getContext(), "上传视频异常" + e.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                QUtils.out("上传图片onError" + response.body());
                getHttp.getInstance().error(response, fragment.getActivity());
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                QUtils.out("上传进度" + progress.fraction);
                // fraction runs from 0 to 1 and is truncated to a whole percent; 0.456 shows as
                // 45%.
                int progress1 = (int) (progress.fraction * 100);
                fragment.setLoading(fragment.binding.getRoot(), "正在上传 " + progress1 + "%");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                fragment.closeLoading(fragment.binding.getRoot());
            }
        });
        }


    }


    /**
     * The sentinel cell shows the add icon with the remove and play views hidden. Other cells load
     * the URL as a thumbnail, showing the remove and play views, with a placeholder and an error
     * image.
     */
    public class VideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public VideoAdapter(List<String> data) {
            super(com.example.recordevent.R.layout.adapter_display_img, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            ImageView imageView = holder.getView(com.example.recordevent.R.id.iv_add_pic);
            if (!s.equals("add")) {
                QUtils.out("显示的图片" + s);
                holder.setGone(com.example.recordevent.R.id.iv_remove, false);
                Glide.with(getContext())
                        .load(s)
                        .apply(new RequestOptions().placeholder(R.drawable.video_default_img))
                        .error(com.example.recordevent.R.mipmap.icon_example_img)
                        .into(imageView);
                holder.setGone(com.example.recordevent.R.id.iv_play, false);
            } else {
                holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                // The add icon skips both caches and is loaded fresh on each bind.
                Glide.with(getContext())
                        .load(com.example.recordevent.R.mipmap.icon_file_add)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView);
                holder.setGone(com.example.recordevent.R.id.iv_play, true);
            }

        }
    }

    /**
     * Same sentinel and thumbnail handling as VideoAdapter, but without a play view or an error
     * image.
     */
    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(List<String> data) {
            super(com.example.recordevent.R.layout.adapter_display_img, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            ImageView imageView = holder.getView(com.example.recordevent.R.id.iv_add_pic);
            if (!s.equals("add")) {
                QUtils.out("显示的图片" + s);
                holder.setGone(com.example.recordevent.R.id.iv_remove, false);
                Glide.with(getContext())
                        .load(s)
                        .apply(new RequestOptions().placeholder(R.drawable.video_default_img))
                        .into(imageView);
                return;
            } else {
                holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                Glide.with(getContext())
                        .load(com.example.recordevent.R.mipmap.icon_file_add)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView);
            }

        }
    }


    //压缩图片存放目录
    static final String STOREPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "shop";


    /**
     * 压缩
     *
     * @param filePath
     * @param compressListener
     */
    public void compressFile(String filePath, OnCompressListener compressListener) {
        // Files over 0.5 × 1024 × 1024 = 524,288 bytes go to Luban, which writes into STOREPATH
        // and reports through the listener. Smaller files call onSuccess at once with the original
        // file, and onStart is not called.
        File file = new File(filePath);
        File storeFile = new File(STOREPATH);
        // mkdir creates only the last directory level, so the external storage root must already
        // exist.
        if (!storeFile.exists()) {
            storeFile.mkdir();
        }
        long oldMem = file.length();
        if (oldMem > 0.5 * 1024 * 1024) {
            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(100)
                    .setTargetDir(STOREPATH)
                    .setCompressListener(compressListener)
                    .launch();
        } else {
            compressListener.onSuccess(file);
        }
    }

    /**
     * 选择视频弹框
     */
    private void chooseVideoDialog() {
        // "Take video" starts recording; "choose from album" opens the video picker, whose result
        // returns through intentActivityResultLauncherVideo.
        ChooseVideoDialog.show(fragment.getActivity(), new ChooseVideoDialog.OnClickTakeVideoListener() {
            @Override
            public void onClick() {
                recordVideo();
            }
        }, new ChooseVideoDialog.OnClickChooseAlbumListener() {
            @Override
            public void onClick() {
                PictureSelectorUtils.getInstance().openVideo(fragment.getActivity(), 1, intentActivityResultLauncherVideo);
            }
        });
    }

    /**
     * 拍摄视频
     */
    private void recordVideo() {
        // Requires more than 20 MB free. Recording is 360×480, at most 30 s, at least 1.5 s, 20
        // fps and 600 kbit/s, and VideoPlayerActivity's class name is passed to the recorder.
        if (getSDAvailableSize() > 20) {
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .fullScreen(false)
                    .smallVideoWidth(360)//视频宽度（px）
                    .smallVideoHeight(480)
                    .recordTimeMax(30 * 1000)//最大拍摄时间（ms为单位）
                    .recordTimeMin((int) (1.5 * 1000))//最短拍摄时间设置，小于此时间不允许录制（ms为单位）
                    .maxFrameRate(20)//最大帧率
                    .videoBitrate(600 * 1000)
                    .captureThumbnailsTime(1)//缩略图截取时间
                    .build();
            MediaRecorderActivity.goSmallVideoRecorder(fragment.getActivity(), VideoPlayerActivity.class.getName(), config);
        } else {
            ToastUtils.getInstance().displayToastShort("SD卡空间不足");
        }
    }

    /**
     * 获取内置sd卡剩余空间大小
     *
     * @return
     */
    private static long getSDAvailableSize() {
        // Free bytes are block size × available blocks, divided down to whole megabytes; 4096 ×
        // 10,000 = 40,960,000 bytes gives 39. Both values are held as long, so the product does
        // not overflow int.
        android.os.StatFs stat = new android.os.StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize(); //每格多少字节
        long availableBlocks = stat.getAvailableBlocks();//可用多少格
        return blockSize * availableBlocks / 1024 / 1024; // 返回M

    }


    //接收录制完成的视频并上传
    private SensorInfoReceiver sensorInfoReceiver;

    /**
     * Uploads the file named in the "path" extra of each "com.up.video" broadcast, using
     * isRawVideo as the last video choice left it.
     */
    class SensorInfoReceiver extends BroadcastReceiver {
        // 一旦收到这条广播后，就会执行该方法
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.up.video")) {
                String path = intent.getStringExtra("path");
                upVideo(path);
            }
        }
    }


    /**
     * Holds the most recently started compression thread; each call to compressVideo replaces it.
     */
    public Thread thread;

    /**
     * H264压缩，压缩后文件更小则上传压缩文件，否则上传原文件
     */
    private void compressVideo(String filePath) {
        // isFinish stays false until compression ends. The cast means the fragment must be hosted
        // in CleanSupervisionLoggingDataActivity. initTitleNoBack is called with false now and
        // with true once compression is done.
        fragment.isFinish = false;
        CleanSupervisionLoggingDataActivity activity = (CleanSupervisionLoggingDataActivity) fragment.getActivity();
        activity.initTitleNoBack(activity, false);
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        // Re-encodes to H.264 with automatic variable bitrate at 15 fps and the original scale.
        final LocalMediaConfig config = buidler
                .setVideoPath(filePath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();
        // startCompress blocks, so it runs on this thread while loading UI and results are posted
        // back to the main thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (fragment != null && fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.openLoading(fragment.binding.getRoot());
                            fragment.setLoading(fragment.binding.getRoot(), "视频压缩中");
                        }
                    });

                    if (fragment != null && fragment.getActivity() != null) {

                        // Blocks until compression finishes; the fragment is checked again
                        // afterwards, because it may have detached in the meantime.
                        final OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();

                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                //压缩完成
                                if (fragment != null && fragment.getActivity() != null) {
                                    L.d("视频压缩 " + onlyCompressOverBean.getVideoPath());
                                    fragment.isFinish = true;
                                    if (activity != null) {
                                        activity.initTitleNoBack(activity, true);
                                    }

                                    File file = new File(filePath);
                                    File file2 = new File(onlyCompressOverBean.getVideoPath());
                                    QUtils.out("源文件路径" + filePath);
                                    QUtils.out("压缩文件路径" + onlyCompressOverBean.getVideoPath());
                                    QUtils.out("源文件大小" + file.length() / 1024 / 1024 + "----压缩后" + file2.length() / 1024 / 1024);
                                    // Uploads whichever file is smaller. If the original is 50 MB
                                    // and the copy is 20 MB, the copy is sent and later deleted by
                                    // upVideo. If the copy is larger, the original is sent and the
                                    // copy is deleted here.
                                    if (file.length() < file2.length()) {
                                        // Set before upVideo, which captures the value when the
                                        // upload starts.
                                        isRawVideo = true;
                                        QUtils.out("上传原始文件" + file.length());
                                        upVideo(filePath);
                                        file2.delete();
                                    } else {
                                        isRawVideo = false;
                                        QUtils.out("上传压缩文件" + file2.length());
                                        upVideo(onlyCompressOverBean.getVideoPath());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        thread.start();

    }


}
