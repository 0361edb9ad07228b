/*
 * Runs one step of a case-acceptance flow. It shows five horizontal lists of server-side
 * attachments: three image groups, videos and documents. The user can preview, delete or add items
 * through an album, a video picker, a recorder, a broadcast or a file selector. Every new file
 * goes through dealFile, onActivityResult or the receiver, then into one of the uploadFile
 * overloads, which post it with the host's caseId and a status number. A successful upload or
 * delete calls getCaseInfo, which rebuilds all five lists from the server and appends an add tile
 * to any list still under its cap. Shared state between these steps is picType, caseStatus and the
 * four token-retry flags.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ChooseVideoDialog;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.tortetix.lp.module.lpcase.adapter.DetailDisplayImgAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayFileAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayImgAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayVideoAdapter;
import com.tortetix.lp.module.lpcase.adapter.FarDisplayImgAdapter;
import com.tortetix.lp.module.lpcase.bean.DeleteFileBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadFileBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadPicFileBean;
import com.tortetix.lp.module.video.ShortVideoRecordActivity;
import com.tortetix.lp.module.video.SuperPlayerActivity;
import com.tortetix.lp.module.web.activity.PreviewAttachmentActivity;
import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资料上传
 */
public class DataUploadFragment extends BaseLazyFragment {

    /**
     * These constants do two jobs. The result launchers pass them to dealFile as its requestCode
     * to pick a branch. They are also sent as the upload status: videos go up with
     * TYPE_FILE_CAMERA (2) and picked documents with TYPE_FILE_VIDEO (3). Album and camera images
     * use picType instead.
     */
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_VIDEO = 3;

    /**
     * dealFile sends REQUEST_FILE_LIST down the same branch as TYPE_FILE_DOCUMENTATION, so either
     * code has its data string resolved to a path and uploaded with status 3.
     */
    public static final int REQUEST_FILE_LIST = 0x2711;


    private RecyclerView imgRecyclerView, videoRecyclerView, fileRecyclerView;
    private RecyclerView farImgRecyclerView, detailImgRecyclerView;
    private TextView tvNext;
    /**
     * Set in initView by casting the host, so this fragment must sit inside CaseAcceptanceActivity
     * or the cast throws. It supplies caseId for every request, the tab switch, and the thread
     * that compressVideo posts its dialog calls to.
     */
    private CaseAcceptanceActivity activity;
    private RequestManager glide;
    private DisplayImgAdapter displayImgAdapter;
    private DisplayVideoAdapter displayVideoAdapter;
    private DisplayFileAdapter displayFileAdapter;
    private FarDisplayImgAdapter farDisplayImgAdapter;
    private DetailDisplayImgAdapter detailDisplayImgAdapter;
    private ProgressDialog progressDialog;
    /**
     * Copied from the case entity on each successful getCaseInfo. Every add-tile click opens a
     * picker only while this is below 6 and shows a toast otherwise. Before the first response it
     * is 0, so adding is allowed.
     */
    private int caseStatus;
    //令牌错误后是否已重发过一次
    private boolean deleteTokenRetried = false;
    /**
     * Each flag belongs to one request method and is shared by all calls of that method. It is set
     * on the first token error and cleared only by that method's next successful response. For
     * example, two uploads that both hit a token error in the same window get just one retry
     * between them.
     */
    private boolean uploadListTokenRetried = false;
    private boolean uploadTokenRetried = false;
    private boolean caseInfoTokenRetried = false;


    /**
     * Bundles the launcher registered in initVideoRecord with an Intent for
     * ShortVideoRecordActivity, so both can be handed on as one object.
     */
    private StartAtyUtils.ActivityResultLauncherBean activityResultLauncherBean;
    /**
     * Kept as a field so onDestroy can unregister the same instance that initView registered.
     */
    private SensorInfoReceiver sensorInfoReceiver;
    /**
     * These three launchers are registered in field initializers, which run while the fragment is
     * constructed. The Activity Result API requires registration before the fragment is created.
     * Each one forwards only RESULT_OK results to dealFile, tagged with its own TYPE_FILE_
     * selector.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherVideo = registerVideoLauncher();

    @Override
    public int initLayout() {
        return R.layout.fragment_data_upload;
    }


    @Override
    public void initView(View view) {

        // The receiver is registered on the host activity and removed in onDestroy.
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching it, so only in-app
        // "com.up.video" broadcasts trigger an upload.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.up.video");
        sensorInfoReceiver = new SensorInfoReceiver();
        getActivity().registerReceiver(sensorInfoReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // One Glide request manager, tied to this fragment's lifecycle, is shared by all five
        // adapters and by the preview dialogs.
        this.glide = Glide.with(this);
        activity = (CaseAcceptanceActivity) getActivity();
        imgRecyclerView = view.findViewById(R.id.recyclerView_img);
        farImgRecyclerView = view.findViewById(R.id.recyclerView_img_far);
        detailImgRecyclerView = view.findViewById(R.id.recyclerView_img_details);
        videoRecyclerView = view.findViewById(R.id.recyclerView_video);
        fileRecyclerView = view.findViewById(R.id.recyclerView_file);
        tvNext = view.findViewById(R.id.tv_next);


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the host to tab index 2. It does not check whether anything was uploaded.
                activity.setCurrentTab(2);
            }
        });
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built on displayImgList itself. getCaseInfo therefore edits that same
        // list in place and calls notifyDataSetChanged; replacing the field would leave the
        // adapter showing the old list.
        displayImgAdapter = new DisplayImgAdapter(R.layout.adapter_display_img, displayImgList, glide);
        imgRecyclerView.setAdapter(displayImgAdapter);


        displayImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position -1 marks the add tile that getCaseInfo appends last. Any other value is
                // a real uploaded item, and tapping it opens the preview dialog.
                if (displayImgList.get(position).getPosition() != -1) {
                    // Only real items are collected. Because the add tile is always last, a real
                    // item's adapter position equals its index in mUrl. With rows [a, b, +],
                    // tapping b at position 1 gives mUrl [a, b] and starts the preview at index 1.
                    List<String> mUrl = new ArrayList<>();
                    for (UpLoadBean.LpEventEntityDTO.LpImgList1DTO bean : displayImgList) {
                        if (bean.getPosition() != -1) {
                            mUrl.add(bean.getImageUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                } else {
                    if (caseStatus < 6) {
                        // picType must be set before the album opens. The album result arrives
                        // later in the album launcher, and dealFile reads picType at that point to
                        // send status 1. Up to 9 images can be chosen at once.
                        picType = 1;
                        PictureSelectorUtils.getInstance().openAlbum(activity, 9, intentActivityResultLauncherAlbum);
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }
            }
        });
        // The remove icon must be registered as a clickable child id, or the child listener never
        // fires. The tapped row's server id is passed to deleteFile, which refreshes the lists
        // from the server when the delete succeeds.
        displayImgAdapter.addChildClickViewIds(R.id.iv_remove);
        displayImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteFile(displayImgList.get(position).getId());
            }
        });

        farImgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        farDisplayImgAdapter = new FarDisplayImgAdapter(R.layout.adapter_display_img, farDisplayImgList, glide);
        farImgRecyclerView.setAdapter(farDisplayImgAdapter);


        // Same preview, add and remove scheme as the first image list, but backed by
        // farDisplayImgList and its own element type.
        farDisplayImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (farDisplayImgList.get(position).getPosition() != -1) {
                    List<String> mUrl = new ArrayList<>();
                    for (UpLoadBean.LpEventEntityDTO.LpImgList4DTO bean : farDisplayImgList) {
                        if (bean.getPosition() != -1) {
                            mUrl.add(bean.getImageUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                } else {
                    if (caseStatus < 6) {
                        // Uploads from this list send status 4, and only one image can be picked
                        // per trip to the album.
                        picType = 4;
                        PictureSelectorUtils.getInstance().openAlbum(activity, 1, intentActivityResultLauncherAlbum);
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }
            }
        });
        farDisplayImgAdapter.addChildClickViewIds(R.id.iv_remove);
        farDisplayImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteFile(farDisplayImgList.get(position).getId());
            }
        });

        detailImgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        detailDisplayImgAdapter = new DetailDisplayImgAdapter(R.layout.adapter_display_img, detailDisplayImgList, glide);
        detailImgRecyclerView.setAdapter(detailDisplayImgAdapter);


        // Same scheme again for detailDisplayImgList.
        detailDisplayImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (detailDisplayImgList.get(position).getPosition() != -1) {
                    List<String> mUrl = new ArrayList<>();
                    for (UpLoadBean.LpEventEntityDTO.LpImgList5DTO bean : detailDisplayImgList) {
                        if (bean.getPosition() != -1) {
                            mUrl.add(bean.getImageUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                } else {
                    if (caseStatus < 6) {
                        // Uploads from this list send status 5, with a single image per selection.
                        picType = 5;
                        PictureSelectorUtils.getInstance().openAlbum(activity, 1, intentActivityResultLauncherAlbum);
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }
            }
        });
        detailDisplayImgAdapter.addChildClickViewIds(R.id.iv_remove);
        detailDisplayImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteFile(detailDisplayImgList.get(position).getId());
            }
        });


        videoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayVideoAdapter = new DisplayVideoAdapter(R.layout.adapter_display_video, displayVideoList, glide);
        videoRecyclerView.setAdapter(displayVideoAdapter);


        displayVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A real video opens SuperPlayerActivity with its URL, a title and a flag that
                // shows the download control. The add tile opens the record-or-pick dialog
                // instead.
                if (displayVideoList.get(position).getPosition() != -1) {
                    Map<String, Object> putExtra = new HashMap<>();
                    putExtra.put("title", "视频播放");
                    putExtra.put("url", displayVideoList.get(position).getImageUrl());
                    putExtra.put("isShowDownload", true);
                    StartAtyUtils.getInstance().startAty(SuperPlayerActivity.class, putExtra, mContext);
                } else {
                    if (caseStatus < 6) {
                        chooseVideoDialog();
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }
            }


        });

        // Removing a video works like removing an image: the row's server id goes to deleteFile.
        displayVideoAdapter.addChildClickViewIds(R.id.iv_remove);
        displayVideoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteFile(displayVideoList.get(position).getId());
            }
        });


        fileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayFileAdapter = new DisplayFileAdapter(R.layout.adapter_display_file, displayFileList, glide);
        fileRecyclerView.setAdapter(displayFileAdapter);


        displayFileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A real document is first downloaded and then previewed. The add tile opens
                // FileSelector for one doc, docx, pdf or txt file with request code 1012. That
                // result comes back through onActivityResult, not through any of the launchers.
                if (displayFileList.get(position).getPosition() != -1) {
                    downLoad(displayFileList.get(position).getImageUrl());
                } else {
                    if (caseStatus < 6) {
                        FileSelector.from(DataUploadFragment.this)
                                .setTilteBg(R.color.blue_4481e4)
                                .setTitleColor(R.color.white)
                                .setMaxCount(1)
                                .setFileTypes("doc", "docx", "pdf", "txt")
                                .requestCode(1012)
                                .start();
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }
            }
        });

        displayFileAdapter.addChildClickViewIds(R.id.iv_remove);
        displayFileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteFile(displayFileList.get(position).getId());
            }
        });


        // Registers the recorder launcher after the lists are wired up.
        initVideoRecord();

    }

    /**
     * Registers a launcher for ShortVideoRecordActivity. Only result code 10002 with non-null data
     * and a "path" extra leads to an upload, using status TYPE_FILE_CAMERA (2). Any other result
     * is ignored.
     */
    private void initVideoRecord() {
        Intent intent = new Intent(mContext, ShortVideoRecordActivity.class);
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == 10002 && data != null) {
                        String path = data.getStringExtra("path");
                        if (path != null) {
                            uploadFile(path, TYPE_FILE_CAMERA);
                        }
                    }
                });
        activityResultLauncherBean = new StartAtyUtils.ActivityResultLauncherBean(intentActivityResultLauncher, intent);
    }

    /**
     * Sends a GET with the item id. On success it re-fetches the case, so the removed row
     * disappears and the add tile comes back if the list drops under its cap. onError and
     * onErrorNet only delegate to the base listener, so those failures show nothing extra here.
     */
    private void deleteFile(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkGoUtils.getInstance().Get(ApiManager.DELETE_FILE, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Clearing the flag on success lets a later delete retry once again after a token
                // error.
                deleteTokenRetried = false;
                DeleteFileBean bean = BeanConvertUtils.getInstance()
                        .convertBean(json, DeleteFileBean.class, BeanCode.CREATE_EVENT);
                // A parsed bean that CallBackCheckBean does not accept shows the server's message
                // instead of refreshing.
                if (CallBackCheckBean.isSuccess(bean)) {
                    getCaseInfo();
                    ToastUtils.getInstance().toast("删除成功");
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After the base listener handles a token failure, the same delete is sent again
                // once; a further token failure before the next successful response is not retried.
                if (!deleteTokenRetried) {
                    deleteTokenRetried = true;
                    deleteFile(id);
                }
            }
        });
    }

    //影像集合
    private List<UpLoadBean.LpEventEntityDTO.LpImgList1DTO> displayImgList = new ArrayList<>();
    /**
     * These five lists back the five adapters. Each holds the server's items in order, followed by
     * an add tile at position -1 whenever the list is under its cap.
     */
    private List<UpLoadBean.LpEventEntityDTO.LpImgList4DTO> farDisplayImgList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList5DTO> detailDisplayImgList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList2DTO> displayVideoList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList3DTO> displayFileList = new ArrayList<>();


    @Override
    public void lazyLoadData() {
        // The first fetch happens here, when the lazy-loading base decides the page should load.
        // Later refreshes come only from successful uploads and deletes.
        getCaseInfo();
    }

    /**
     * Cancelled or failed camera results are dropped here without a message, because only
     * RESULT_OK reaches dealFile.
     */
    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult
                (new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>)
                        result -> {
                            int resultCode = result.getResultCode();
                            Intent data = result.getData();
                            if (resultCode == Activity.RESULT_OK) {
                                dealFile(TYPE_FILE_CAMERA, resultCode, data);
                            }
                        });
        return intentActivityResultLauncher;
    }

    /**
     * Album results reach dealFile as TYPE_FILE_ALBUM and go through the multi-image branch.
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult
                (new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>)
                        result -> {
                            int resultCode = result.getResultCode();
                            Intent data = result.getData();
                            if (resultCode == Activity.RESULT_OK) {
                                dealFile(TYPE_FILE_ALBUM, resultCode, data);
                            }
                        });
        return intentActivityResultLauncher;
    }


    /**
     * Video results reach dealFile as TYPE_FILE_VIDEO, which compresses the video before uploading
     * it.
     */
    private ActivityResultLauncher<Intent> registerVideoLauncher() {
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult
                (new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>)
                        result -> {
                            int resultCode = result.getResultCode();
                            Intent data = result.getData();
                            if (resultCode == Activity.RESULT_OK) {
                                dealFile(TYPE_FILE_VIDEO, resultCode, data);
                            }
                        });
        return intentActivityResultLauncher;
    }

    /**
     * The image add tiles set this to 1, 4 or 5, and the album and camera branches of dealFile
     * read it as the upload status. It keeps the last value set, so a camera result uploads with
     * the status of whichever image list was tapped most recently. The default is 1.
     */
    private int picType = TYPE_FILE_ALBUM;

    public void dealFile(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TYPE_FILE_DOCUMENTATION:
            case REQUEST_FILE_LIST:
                // path is declared under the first case label but used by later ones, because a
                // switch body is a single scope. Every case assigns it before reading it.
                String path = "";
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        L.d("dataString" + dataString);
                        L.d("clipData" + clipData);
                        // Only the single URI in the data string is converted. The ClipData is
                        // logged but never read. If conversion yields an empty path, nothing is
                        // uploaded.
                        if (!TextUtils.isEmpty(dataString)) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(dataString), mContext.getContentResolver());
                        }
                        if (!TextUtils.isEmpty(path)) {
                            uploadFile(path, TYPE_FILE_VIDEO);
                        }
                    }
                }
                break;
            case TYPE_FILE_ALBUM:
            case PictureConfig.CHOOSE_REQUEST:
                // Every selected item is resolved. When several are chosen, path holds the last
                // item's value after the loop, but only picPath is used.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                List<String> picPath = new ArrayList<>();
                for (int i = 0; i < localMedia.size(); i++) {
                    LocalMedia mediaFile = localMedia.get(i);
                    try {
                        if (mediaFile.isCompressed()) {
                            if (!mediaFile.getCompressPath().startsWith("content://")) {
                                path = mediaFile.getCompressPath();
                            } else {
                                path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), mContext.getContentResolver());
                            }
                        } else {
                            if (!mediaFile.getPath().startsWith("content://")) {
                                path = mediaFile.getPath();
                            } else {
                                path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), mContext.getContentResolver());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        path = mediaFile.getRealPath();
                    }
                    // Empty paths are still added to the list. The list overload of uploadFile
                    // skips them, so one bad item does not block the rest of the batch.
                    picPath.add(path);
                }
                L.d("相册" + picPath.size());
                // The whole selection goes up in one multi-file request, all items with the same
                // status from picType.
                uploadFile(picPath, picType);
                break;
            case TYPE_FILE_CAMERA:
                List<LocalMedia> localMedia2 = PictureSelector.obtainMultipleResult(data);
                // Only the first returned item is used, and it is uploaded alone through the
                // single-file overload.
                LocalMedia mediaFile = localMedia2.get(0);
                try {
                    if (mediaFile.isCompressed()) {
                        if (!mediaFile.getCompressPath().startsWith("content://")) {
                            path = mediaFile.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), mContext.getContentResolver());
                        }
                    } else {
                        if (!mediaFile.getPath().startsWith("content://")) {
                            path = mediaFile.getPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), mContext.getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }
                L.d("拍照" + path);
                uploadFile(path, picType);
                break;
            case TYPE_FILE_VIDEO:
                List<LocalMedia> localMedia3 = PictureSelector.obtainMultipleResult(data);
                LocalMedia mediaFile3 = localMedia3.get(0);
                try {
                    if (mediaFile3.isCompressed()) {
                        if (!mediaFile3.getCompressPath().startsWith("content://")) {
                            path = mediaFile3.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile3.getCompressPath()), mContext.getContentResolver());
                        }
                    } else {
                        if (!mediaFile3.getPath().startsWith("content://")) {
                            path = mediaFile3.getPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile3.getPath()), mContext.getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile3.getRealPath();
                }
                L.d("视频" + path);
                // Picked videos are not uploaded as they are; compressVideo re-encodes them first
                // and uploads its output.
                compressVideo(path);
                break;
            default:
                break;


        }

    }


    //视频压缩
    private void compressVideo(String videoPath) {


        // The thumbnail is taken at time 1, and the video is re-encoded as H.264 with AutoVBRMode
        // at 15 frames per second. Scale 1.0 keeps the original size.
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        final LocalMediaConfig config = buidler
                .setVideoPath(videoPath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();
        // startCompress blocks until encoding ends, so it runs on a new thread. The show and
        // dismiss calls for the dialog are posted to the UI thread around it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The host captured in initView is used, because getActivity() returns null once
                // the fragment is detached.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog("请等待....");
                    }
                });

                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disLoadingDialog();
                    }
                });
                L.d("视频压缩 " + onlyCompressOverBean.getVideoPath());
                // If compression gives an empty path, the dialog is already gone and nothing is
                // uploaded or reported. Otherwise uploadFile is called from this worker thread,
                // with status TYPE_FILE_CAMERA (2).
                if (!TextUtils.isEmpty(onlyCompressOverBean.getVideoPath())) {
                    uploadFile(onlyCompressOverBean.getVideoPath(), TYPE_FILE_CAMERA);
                }

            }
        }).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1012) {
                if (data.hasExtra("extra_result_selection")) {
                    ArrayList<EssFile> essFileList = data.getParcelableArrayListExtra("extra_result_selection");
                    if (essFileList != null && essFileList.size() > 0
                            && !TextUtils.isEmpty(essFileList.get(0).getAbsolutePath())) {
                        uploadFile(essFileList.get(0).getAbsolutePath(), TYPE_FILE_VIDEO);
                    } else {
                        ToastUtils.getInstance().toast("打开文件失败");
                    }
                }
            }
        }

    }

    /**
     * The dialog has two choices. Taking a video calls recordVideo. Choosing from the album opens
     * the video picker for one item through the video launcher, which leads to dealFile and then
     * compressVideo.
     */
    private void chooseVideoDialog() {
        ChooseVideoDialog.show(mContext,
                new ChooseVideoDialog.OnClickTakeVideoListener() {
                    @Override
                    public void onClick() {
                        recordVideo();
                    }
                },
                new ChooseVideoDialog.OnClickChooseAlbumListener() {
                    @Override
                    public void onClick() {
                        PictureSelectorUtils.getInstance().openVideo(activity, 1, intentActivityResultLauncherVideo);


                    }
                });
    }

    //录制视频
    private void recordVideo() {
        // Recording needs more than 20 MB free, as counted by getSDAvailableSize. Exactly 20 MB is
        // refused.
        if (getSDAvailableSize() > 20) {
            // The recorder is configured for 360x480 at up to 20 frames per second and a bitrate
            // of 600000. Clips can run from 1500 ms up to 5 * 60 * 1000 = 300000 ms, which is five
            // minutes.
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .fullScreen(false)//TODO 是否全屏
                    .smallVideoWidth(360)
                    .smallVideoHeight(480)
                    .recordTimeMax(5 * 60 * 1000) //录像的时长
                    .recordTimeMin(1500)
                    .maxFrameRate(20)
                    .videoBitrate(600000)
                    .captureThumbnailsTime(1)
                    .build();
            // The class name of VideoPlayerActivity is passed along with the config. A recorded
            // path that comes back as a "com.up.video" broadcast is uploaded by
            // SensorInfoReceiver.
            MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoPlayerActivity.class.getName(), config);

        } else {
            ToastUtils.getInstance().displayToastShort("SD卡空间不足");
        }
    }

    /**
     * 获得SD卡可用空间大小（MB）
     */
    private static long getSDAvailableSize() {
        // Storage is measured on the external storage directory.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The free byte count is divided by 1024 twice and truncated to whole megabytes. For
        // example, 5120 free blocks of 4096 bytes is 20971520 bytes, which gives 20. That is not
        // above 20, so recording is refused.
        return (availableBlocks * blockSize) / 1024 / 1024;
    }


    /**
     * Uploads a batch of images in a single request. Every file in the batch shares the same
     * mainId and status, which are sent as form fields alongside the "file" parts.
     */
    private void uploadFile(List<String> filePath, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        map.put("status", status);

        List<File> fileList = new ArrayList<>();
        for (String path : filePath) {
            // Empty or null entries are skipped here. A batch where every entry is empty is still
            // sent, but with no files.
            if (!TextUtil.isEmpty(path)) {
                // Each file first gets a rotation degree from BitmapUtils and is handed with it to
                // rotateImage, and only then is it added to the upload.
                int degree = BitmapUtils.readPictureDegree(path);
                File file = new File(path);
                BitmapUtils.rotateImage(degree, file);
                fileList.add(file);
            }
        }
        OkGoUtils.getInstance().UpJsonAndFile(ApiManager.UPLOAD_FILE_MULTIPLE, map, "file", fileList
                , "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // The loading dialog opens in onLoading and closes in each terminal
                        // callback: success, error, network error and token error.
                        showLoadingDialog("上传文件中...");
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        uploadListTokenRetried = false;
                        disLoadingDialog();
                        UpLoadPicFileBean bean = BeanConvertUtils.getInstance()
                                .convertBean(json, UpLoadPicFileBean.class, BeanCode.CREATE_EVENT);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            // After a successful upload, all five lists are refreshed from the
                            // server rather than by adding the new file locally.
                            getCaseInfo();
                            ToastUtils.getInstance().toast("上传成功");
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        disLoadingDialog();
                        // On a general error the user sees a fixed retry message. A network error
                        // only closes the dialog and leaves any message to the base listener.
                        ToastUtils.getInstance().toast("上传失败，请稍后重试");
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        disLoadingDialog();
                        // After a token failure, the whole batch is uploaded again once with the
                        // same paths and status.
                        if (!uploadListTokenRetried) {
                            uploadListTokenRetried = true;
                            uploadFile(filePath, status);
                        }
                    }
                });
    }

    /**
     * Single-file version of the list overload. It posts to UPLOAD_FILE instead of
     * UPLOAD_FILE_MULTIPLE and does not check the path for emptiness. Camera images, recorded or
     * compressed videos, picked documents and broadcast paths all come through here, and all get
     * the same two BitmapUtils rotation calls first.
     */
    private void uploadFile(String filePath, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        map.put("status", status);
        int degree = BitmapUtils.readPictureDegree(filePath);
        File file = new File(filePath);
        BitmapUtils.rotateImage(degree, file);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        OkGoUtils.getInstance().UpJsonAndFile(ApiManager.UPLOAD_FILE, map, "file", fileList
                , "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        showLoadingDialog("上传文件中...");
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // Clearing the flag on success allows one more retry after a later token
                        // error.
                        uploadTokenRetried = false;
                        disLoadingDialog();
                        UpLoadFileBean bean = BeanConvertUtils.getInstance()
                                .convertBean(json, UpLoadFileBean.class, BeanCode.CREATE_EVENT);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            getCaseInfo();
                            ToastUtils.getInstance().toast("上传成功");
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        disLoadingDialog();
                        ToastUtils.getInstance().toast("上传失败，请稍后重试");
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        disLoadingDialog();
                        // On the first token error the same path and status are uploaded once
                        // more. A second token error before any success is not retried.
                        if (!uploadTokenRetried) {
                            uploadTokenRetried = true;
                            uploadFile(filePath, status);
                        }
                    }
                });
    }


    /**
     * 获取当前案件信息
     */
    private void getCaseInfo() {
        // A caseId of 0 means the host has no case yet. The method then returns without a request
        // and leaves the lists as they were, so the add tiles appear only after a real fetch.
        if (activity.caseId == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        // status is sent as the fixed value 3 for this query, whatever list triggered the refresh.
        map.put("status", 3);
        OkGoUtils.getInstance().Get(ApiManager.LOSS_DETERMINATION_CASE_INFO, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Clears the retry flag so a later token error on this request can be retried
                // again.
                caseInfoTokenRetried = false;
                UpLoadBean bean = BeanConvertUtils.getInstance()
                        .convertBean(json, UpLoadBean.class, BeanCode.LOSS_DETERMINATION_CASE_INFO);
                if (CallBackCheckBean.isSuccess(bean)) {
                    if (bean.getLpEventEntity() != null) {
                        UpLoadBean.LpEventEntityDTO entity = bean.getLpEventEntity();
                        // caseStatus is updated before the lists are rebuilt, so every item and
                        // add tile carries the current status, and later add-tile clicks test the
                        // new value.
                        caseStatus = entity.getStatus();
                        // Each list is rebuilt the same way: clear it, copy the server items with
                        // their status set, then append an add tile if the count is under the cap.
                        // With a cap of 20, 19 images give 20 rows ending in the add tile, while
                        // 20 images give 20 rows and no tile.
                        if (entity.getLpImgList1() != null && entity.getLpImgList1().size() > 0) {
                            displayImgList.clear();
                            for (UpLoadBean.LpEventEntityDTO.LpImgList1DTO bean1 : entity.getLpImgList1()) {
                                bean1.setStatus(caseStatus);
                                displayImgList.add(bean1);
                            }
                            if (entity.getLpImgList1().size() < 20) {//数量未达上限时增加一个加号按钮
                                UpLoadBean.LpEventEntityDTO.LpImgList1DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList1DTO();
                                imgBean.setPosition(-1);
                                imgBean.setStatus(caseStatus);
                                displayImgList.add(imgBean);
                            }
                            displayImgAdapter.notifyDataSetChanged();
                        } else {//图片加号按钮
                            // A null or empty server list leaves just the add tile, so the user
                            // can still start adding.
                            UpLoadBean.LpEventEntityDTO.LpImgList1DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList1DTO();
                            imgBean.setPosition(-1);
                            imgBean.setStatus(caseStatus);
                            displayImgList.clear();
                            displayImgList.add(imgBean);
                            displayImgAdapter.notifyDataSetChanged();
                        }


                        // Same rebuild for farDisplayImgList, with a cap of 10.
                        if (entity.getLpImgList4() != null && entity.getLpImgList4().size() > 0) {
                            farDisplayImgList.clear();
                            for (UpLoadBean.LpEventEntityDTO.LpImgList4DTO bean1 : entity.getLpImgList4()) {
                                bean1.setStatus(caseStatus);
                                farDisplayImgList.add(bean1);
                            }
                            if (entity.getLpImgList4().size() < 10) {//数量未达上限时增加一个加号按钮
                                UpLoadBean.LpEventEntityDTO.LpImgList4DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList4DTO();
                                imgBean.setPosition(-1);
                                imgBean.setStatus(caseStatus);
                                farDisplayImgList.add(imgBean);
                            }
                            farDisplayImgAdapter.notifyDataSetChanged();
                        } else {
                            UpLoadBean.LpEventEntityDTO.LpImgList4DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList4DTO();
                            imgBean.setPosition(-1);
                            imgBean.setStatus(caseStatus);
                            farDisplayImgList.clear();
                            farDisplayImgList.add(imgBean);
                            farDisplayImgAdapter.notifyDataSetChanged();
                        }

                        // Same rebuild for detailDisplayImgList, with a cap of 10.
                        if (entity.getLpImgList5() != null && entity.getLpImgList5().size() > 0) {
                            detailDisplayImgList.clear();
                            for (UpLoadBean.LpEventEntityDTO.LpImgList5DTO bean1 : entity.getLpImgList5()) {
                                bean1.setStatus(caseStatus);
                                detailDisplayImgList.add(bean1);
                            }
                            if (entity.getLpImgList5().size() < 10) {//数量未达上限时增加一个加号按钮
                                UpLoadBean.LpEventEntityDTO.LpImgList5DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList5DTO();
                                imgBean.setPosition(-1);
                                imgBean.setStatus(caseStatus);
                                detailDisplayImgList.add(imgBean);
                            }
                            detailDisplayImgAdapter.notifyDataSetChanged();
                        } else {
                            UpLoadBean.LpEventEntityDTO.LpImgList5DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList5DTO();
                            imgBean.setPosition(-1);
                            imgBean.setStatus(caseStatus);
                            detailDisplayImgList.clear();
                            detailDisplayImgList.add(imgBean);
                            detailDisplayImgAdapter.notifyDataSetChanged();
                        }

                        // Videos come from LpImgList2 and are capped at 10, following the same
                        // rebuild steps.
                        if (entity.getLpImgList2() != null && entity.getLpImgList2().size() > 0) {
                            displayVideoList.clear();
                            for (UpLoadBean.LpEventEntityDTO.LpImgList2DTO bean2 : entity.getLpImgList2()) {
                                bean2.setStatus(caseStatus);
                                displayVideoList.add(bean2);
                            }
                            if (entity.getLpImgList2().size() < 10) {//数量未达上限时增加一个加号按钮
                                UpLoadBean.LpEventEntityDTO.LpImgList2DTO videoBean = new UpLoadBean.LpEventEntityDTO.LpImgList2DTO();
                                videoBean.setPosition(-1);
                                videoBean.setStatus(caseStatus);
                                displayVideoList.add(videoBean);
                            }
                            displayVideoAdapter.notifyDataSetChanged();
                        } else {//加号按钮
                            UpLoadBean.LpEventEntityDTO.LpImgList2DTO videoBean = new UpLoadBean.LpEventEntityDTO.LpImgList2DTO();
                            videoBean.setPosition(-1);
                            videoBean.setStatus(caseStatus);
                            displayVideoList.clear();
                            displayVideoList.add(videoBean);
                            displayVideoAdapter.notifyDataSetChanged();
                        }

                        // Documents come from LpImgList3 and are capped at 10, following the same
                        // rebuild steps.
                        if (entity.getLpImgList3() != null && entity.getLpImgList3().size() > 0) {
                            displayFileList.clear();
                            for (UpLoadBean.LpEventEntityDTO.LpImgList3DTO bean3 : entity.getLpImgList3()) {
                                bean3.setStatus(caseStatus);
                                displayFileList.add(bean3);
                            }
                            if (entity.getLpImgList3().size() < 10) {//数量未达上限时增加一个加号按钮
                                UpLoadBean.LpEventEntityDTO.LpImgList3DTO fileBean = new UpLoadBean.LpEventEntityDTO.LpImgList3DTO();
                                fileBean.setPosition(-1);
                                fileBean.setStatus(caseStatus);
                                displayFileList.add(fileBean);
                            }
                            displayFileAdapter.notifyDataSetChanged();
                        } else {//加号按钮
                            UpLoadBean.LpEventEntityDTO.LpImgList3DTO fileBean = new UpLoadBean.LpEventEntityDTO.LpImgList3DTO();
                            fileBean.setPosition(-1);
                            fileBean.setStatus(caseStatus);
                            displayFileList.clear();
                            displayFileList.add(fileBean);
                            displayFileAdapter.notifyDataSetChanged();
                        }


                    } else {
                        // A successful response with no case entity leaves every list untouched
                        // and shows the server message.
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!caseInfoTokenRetried) {
                    caseInfoTokenRetried = true;
                    getCaseInfo();
                }
            }
        });
    }

    /**
     * Downloads a document and opens it in PreviewAttachmentActivity using the local file path.
     * There is no cache check, so every tap downloads the file again.
     */
    private void downLoad(String url) {
        L.d("url" + url);
        // The dialog is stored in a field, and each call replaces it. The callbacks dismiss
        // whichever dialog the field holds when they run.
        progressDialog = ProgressDialog.show(mContext, "", "文件加载中。。。。");
        progressDialog.show();
        // FileCallback with no arguments saves the body to OkGo's default folder and file name.
        // Progress callbacks here only log.
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                L.d("path" + file.getPath());
                L.d("path" + file.getAbsolutePath());
                L.d("path" + file.getName());
                // A non-empty local path is passed as "fileUrl"; otherwise a failure toast is
                // shown. The dialog is closed in both cases.
                if (!TextUtils.isEmpty(file.getPath())) {
                    Map<String, Object> putExtra = new HashMap<>();
                    putExtra.put("fileUrl", file.getPath());
                    StartAtyUtils.getInstance().startAty(PreviewAttachmentActivity.class, putExtra, mContext);
                } else {
                    ToastUtils.getInstance().toast("下载文件失败");
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                L.d("progress" + progress);
                L.d("progress" + progress.currentSize);
                L.d("progress" + progress.totalSize);
                L.d("progress" + progress.fraction);
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                L.d("onStart");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                L.d("onError");
                L.d("onError" + response.message());
                L.d("onError" + response.getException());
                ToastUtils.getInstance().toast("下载文件失败");
                // On a failed download the dialog is closed after the toast, so the user can tap
                // again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from getActivity(), the same activity initView registered on, so the
        // receiver cannot fire after the fragment is gone.
        super.onDestroy();
        if (sensorInfoReceiver != null) {
            getActivity().unregisterReceiver(sensorInfoReceiver);
        }
    }

    /**
     * Uploads a video path that arrives by broadcast. Registration in initView is not exported, so
     * only broadcasts from this app can reach it.
     */
    class SensorInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "com.up.video" broadcast is uploaded at once with status TYPE_FILE_CAMERA (2).
            // The "path" extra is passed on without its own check.
            if (intent.getAction().equals("com.up.video")) {
                String path = intent.getStringExtra("path");
                uploadFile(path, TYPE_FILE_CAMERA);
            }
        }
    }

}
