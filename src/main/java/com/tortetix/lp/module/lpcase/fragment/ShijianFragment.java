/*
 * Shows a case's images, videos and documents in three horizontal lists on a tab of
 * ShiJian1Activity, and lets the user add or remove these attachments. Tapping an existing item
 * previews it: images in a picture dialog, videos in a player screen, documents by downloading and
 * opening a preview screen. Tapping the add item, the one whose position is -1, opens the album
 * picker, the video recorder or the document selector. Their results reach uploadFile, either
 * directly or through dealFile and onActivityResult. A successful upload or delete calls
 * getCaseInfo, which rebuilds the image list. Upload and delete each resend once after a token
 * error, tracked by two flags.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.ShiJian1Activity;
import com.tortetix.lp.module.lpcase.adapter.DisplayFileAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayImgAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayVideoAdapter;
import com.tortetix.lp.module.lpcase.bean.DeleteFileBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadFileBean;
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

public class ShijianFragment extends BaseLazyFragment {

    private RecyclerView imgRecyclerView;
    private RecyclerView videoRecyclerView;
    private RecyclerView fileRecyclerView;
    private DisplayImgAdapter displayImgAdapter;
    private DisplayVideoAdapter displayVideoAdapter;
    /**
     * The three lists belong to their adapters, which read them directly, so each change to a list
     * must be followed by a notify call on the matching adapter; an entry with position -1 stands
     * for the add button rather than a stored attachment.
     */
    private List<UpLoadBean.LpEventEntityDTO.LpImgList1DTO> displayImgList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList2DTO> displayVideoList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList3DTO> displayFileList = new ArrayList<>();
    private RequestManager glide;
    /**
     * Host activity, cast in initView, so the fragment may only be hosted by ShiJian1Activity;
     * uploadFile reads its caseId and the next button calls its setCurrentTab.
     */
    private ShiJian1Activity activity;
    /**
     * Editing gate checked by the three add-button handlers: values of 3 or less allow picking a
     * new file, larger values show a not-editable toast; getCaseInfo also copies it onto the add
     * placeholder.
     */
    private int caseStatus;

    private DisplayFileAdapter displayFileAdapter;
    private TextView tvNext;
    /**
     * Type codes for dealFile's switch; the album, camera and video launchers pass these values
     * when their picker returns RESULT_OK.
     */
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_VIDEO=3;

    //令牌错误后是否已重发过一次
    private boolean deleteFileTokenRetried = false;
    /**
     * Kept apart from the delete flag, so a used upload retry does not block a delete retry; each
     * flag is cleared only by a successful response to its own request.
     */
    private boolean uploadFileTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_shijian1;
    }

    @Override
    public void initView(View view) {
        glide = Glide.with(this);
        // Must come before any click can fire, since the click handlers and uploadFile read this
        // field.
        activity = (ShiJian1Activity) getActivity();
        imgRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_img);
        videoRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_video);
        fileRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_file);
        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next button only moves the host to tab index 3; it saves nothing.
                activity.setCurrentTab(3);
            }
        });
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayImgAdapter = new DisplayImgAdapter(R.layout.adapter_display_img, displayImgList, glide);
        imgRecyclerView.setAdapter(displayImgAdapter);
        displayImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A real image opens the viewer; the -1 placeholder instead starts picking a new
                // image.
                if (displayImgList.get(position).getPosition() != -1) {
                    // Collects the URLs of the real images and skips the placeholder, so the
                    // dialog never gets an entry without a URL; the index passed next is the
                    // adapter position as clicked.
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
                            .setGlide(glide).create();
                    disPlayPictureDialog.show();
                } else {
                    if (caseStatus <= 3) {
                        // Opens the album for one image; the result comes back through
                        // intentActivityResultLauncherAlbum, goes to dealFile with
                        // TYPE_FILE_ALBUM, and is uploaded with status 1.
                        PictureSelectorUtils
                                .getInstance()
                                .openAlbum(activity, 1, intentActivityResultLauncherAlbum);
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }

            }
        });

        // The remove icon sends the tapped entry's server id to deleteFile; the lists change only
        // after the delete succeeds and getCaseInfo runs.
        displayImgAdapter.addChildClickViewIds(R.id.iv_remove);
        displayImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteFile(displayImgList.get(position).getId());
            }
        });

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayVideoAdapter = new DisplayVideoAdapter(R.layout.adapter_display_video, displayVideoList, glide);
        videoRecyclerView.setAdapter(displayVideoAdapter);
        displayVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An existing video opens the player with its stored URL under the extras title
                // and url.
                if (displayVideoList.get(position).getPosition() != -1) {
                    Map<String, Object> putExtra = new HashMap<>();
                    putExtra.put("title", "视频播放");
                    putExtra.put("url", displayVideoList.get(position).getImageUrl());
                    StartAtyUtils.getInstance().startAty(
                            SuperPlayerActivity.class,
                            putExtra, mContext
                    );
                } else {
                    if (caseStatus <= 3) {
                        // Reuses the intent that initVideoRecord built and adds a save directory
                        // under external storage; the recording comes back to the launcher
                        // registered there and is uploaded with status 2.
                        Intent intent = activityResultLauncherBean.getIntent();
                        intent.putExtra("__saveDir__", Environment.getExternalStorageDirectory() + File.separator + "RoadPay" + File.separator);
                        activityResultLauncherBean.getResultLauncher().launch(intent);
                    } else {
                        ToastUtils.getInstance().toast("不可编辑");
                    }
                }
            }
        });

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
                if (displayFileList.get(position).getPosition() != -1) {
                    // An existing document is fetched with downLoad and opened from the local copy
                    // rather than the URL.
                    downLoad(displayFileList.get(position).getImageUrl());
                } else {
                    if (caseStatus <= 3) {
                        // Allows one doc or docx file; request code 1012 sends the result to
                        // onActivityResult, which uploads it with status 3.
                        FileSelector
                                .from(ShijianFragment.this)
                                .setTilteBg(R.color.blue_4481e4)
                                .setTitleColor(R.color.white)
                                .setMaxCount(1)
                                .setFileTypes("doc", "docx")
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

        // Builds the launcher and intent that the video placeholder click reads, so
        // activityResultLauncherBean stays null until this runs.
        initVideoRecord();
    }

    /**
     * Pairs the recorder launcher with the intent it launches; the video add handler reads both
     * from here.
     */
    private StartAtyUtils.ActivityResultLauncherBean activityResultLauncherBean;

    private void initVideoRecord() {
        Intent intent = new Intent(mContext, ShortVideoRecordActivity.class);
        // Only result code 10002 with a non-null path extra leads to an upload, sent as status 2
        // like any video; any other result code is ignored.
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), data -> {
            Intent data1 = data.getData();
            switch (data.getResultCode()) {
                case 10002:
                    if (data1!=null){
                        String stringExtra = data1.getStringExtra("path");
                        if (stringExtra!=null){
                            uploadFile(stringExtra, 2);
                        }
                    }
                    break;
            }
        });
        activityResultLauncherBean = new StartAtyUtils.ActivityResultLauncherBean(intentActivityResultLauncher, intent);
    }


    /**
     * Sends a GET with the attachment id on the v1 path; a successful response re-runs getCaseInfo
     * and shows a toast, while a failed check shows the server message from the bean.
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
                deleteFileTokenRetried = false;
                // The response is parsed as DeleteFileBean using the same BeanCode value that
                // uploadFile uses.
                DeleteFileBean bean = BeanConvertUtils.getInstance().convertBean(json, DeleteFileBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(bean)) {
                    getCaseInfo();
                    ToastUtils.getInstance().toast("删除成功");
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Plain and network errors are passed on to the base listener with nothing added
                // here.
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same delete is sent again once; a further token error
                // before the next successful response is not retried.
                if (!deleteFileTokenRetried) {
                    deleteFileTokenRetried = true;
                    deleteFile(id);
                }
            }
        });
    }

    @Override
    public void lazyLoadData() {
        // The first lazy load only rebuilds the image list with its add placeholder through
        // getCaseInfo.
        getCaseInfo();
    }

    /**
     * Launchers are registered in field initializers, so registration happens while the fragment
     * is being constructed, which AndroidX requires before the fragment is created.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherVideo = registerVideoLauncher();

    /**
     * Each of these three launchers passes only RESULT_OK results to dealFile, together with its
     * own type code; a cancelled picker produces no upload.
     */
    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), data -> {
            int resultCode = data.getResultCode();
            Intent resultData = data.getData();
            if (resultCode == Activity.RESULT_OK) {
                dealFile(TYPE_FILE_CAMERA, resultCode, resultData);
            }
        });
    }

    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), data -> {
            int resultCode = data.getResultCode();
            Intent resultData = data.getData();
            if (resultCode == Activity.RESULT_OK) {
                dealFile(TYPE_FILE_ALBUM, resultCode, resultData);
            }
        });
    }

    private ActivityResultLauncher<Intent> registerVideoLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), data -> {
            int resultCode = data.getResultCode();
            Intent resultData = data.getData();
            if (resultCode == Activity.RESULT_OK) {
                dealFile(TYPE_FILE_VIDEO, resultCode, resultData);
            }
        });
    }

    /**
     * A request code that dealFile handles the same way as TYPE_FILE_DOCUMENTATION.
     */
    public static final int REQUEST_FILE_LIST = 10001;

    /**
     * 处理文件
     *
     * @param type       类型
     * @param resultCode 状态码
     * @param data       意图
     */
    public void dealFile(int type, int resultCode, Intent data) {
        List<LocalMedia> result;
        LocalMedia localMedia;
        String filePath = "";
        // The type picks how the path is found and which status is uploaded: documents 3, album
        // and camera 1, video 2; any type not listed, including other request codes, does nothing.
        switch (type) {
            case TYPE_FILE_DOCUMENTATION:
            case REQUEST_FILE_LIST:
                //文档或文件
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    L.d("dataString" + dataString);
                    L.d("clipData" + clipData);
                    if (!TextUtils.isEmpty(dataString)) {
                        filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(dataString), mContext.getContentResolver());
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadFile(filePath, 3);
                    }
                }
                break;
            case TYPE_FILE_ALBUM://相册
            case 188:
                // Only the first selected item is used, so the result must contain at least one
                // item.
                result = PictureSelector.obtainMultipleResult(data);
                localMedia = result.get(0);
                try {
                    if (localMedia.isCompressed()) {
                        if (!localMedia.getCompressPath().startsWith("content://")) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                        }
                    } else {
                        if (!localMedia.getPath().startsWith("content://")) {
                            filePath = localMedia.getPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    filePath = localMedia.getRealPath();
                }
                L.d("相册" + filePath);
                uploadFile(filePath, 1);
                break;
            case TYPE_FILE_CAMERA:
                // The camera result is resolved by the same steps as the album result and uploaded
                // with the same status 1.
                result = PictureSelector.obtainMultipleResult(data);
                localMedia = result.get(0);
                try {
                    if (localMedia.isCompressed()) {
                        if (!localMedia.getCompressPath().startsWith("content://")) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                        }
                    } else {
                        if (!localMedia.getPath().startsWith("content://")) {
                            filePath = localMedia.getPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    filePath = localMedia.getRealPath();
                }
                L.d("拍照" + filePath);
                uploadFile(filePath, 1);
                break;
            case TYPE_FILE_VIDEO:
                // Video picks are resolved by the same steps and uploaded with status 2, the same
                // status the recorder path uses.
                result = PictureSelector.obtainMultipleResult(data);
                localMedia = result.get(0);
                try {
                    if (localMedia.isCompressed()) {
                        if (!localMedia.getCompressPath().startsWith("content://")) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                        }
                    } else {
                        if (!localMedia.getPath().startsWith("content://")) {
                            filePath = localMedia.getPath();
                        } else {
                            filePath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    filePath = localMedia.getRealPath();
                }
                L.d("视频" + filePath);
                uploadFile(filePath, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1012 from the file selector is handled here; other request
        // codes pass through to the base call alone.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1012) {
                if (data.hasExtra("extra_result_selection")) {
                    ArrayList<EssFile> essFileArrayList = data.getParcelableArrayListExtra("extra_result_selection");
                    // Uploads the first selected file's absolute path as status 3; an empty
                    // selection or an empty path shows an open-failed toast instead.
                    if (essFileArrayList != null && essFileArrayList.size() > 0 && !TextUtils.isEmpty(essFileArrayList.get(0).getAbsolutePath())) {
                        uploadFile(essFileArrayList.get(0).getAbsolutePath(), 3);
                    } else {
                        ToastUtils.getInstance().toast("打开文件失败");
                    }
                }
            }
        }
    }

    /**
     * Posts the case id as mainId and the status as form values, along with the file under the
     * part name file, on the v1 path. The status values are 1 for images, 2 for video and 3 for
     * documents. A successful response re-runs getCaseInfo.
     */
    private void uploadFile(String filePath, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        map.put("status", status);
        // Reads a rotation degree from the file and passes it to rotateImage before the upload.
        // This runs for every status, including videos and documents, and runs again on a token
        // retry.
        int degree = BitmapUtils.readPictureDegree(filePath);
        File file = new File(filePath);
        BitmapUtils.rotateImage(degree, file);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        OkGoUtils.getInstance().UpJsonAndFile(ApiManager.UPLOAD_FILE, map, "file", fileList, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The loading dialog shown here is dismissed in each of the four outcome callbacks
                // below.
                showLoadingDialog("上传文件中...");
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Clearing the flag lets a later token error on a new upload be retried once
                // again.
                uploadFileTokenRetried = false;
                disLoadingDialog();
                UpLoadFileBean bean = BeanConvertUtils.getInstance().convertBean(json, UpLoadFileBean.class, BeanCode.CREATE_EVENT);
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
                // Only a plain error shows the retry toast; a network error just closes the
                // dialog.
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
                // A token error resends the same file and status once.
                if (!uploadFileTokenRetried) {
                    uploadFileTokenRetried = true;
                    // The retry reuses the captured path and status, so the same file is read and
                    // sent again.
                    uploadFile(filePath, status);
                }
            }
        });
    }


    /**
     * Resets the image list to a single add placeholder and refreshes its adapter; the video and
     * document lists are not changed here.
     */
    private void getCaseInfo() {

        UpLoadBean.LpEventEntityDTO.LpImgList1DTO imgBean = new UpLoadBean.LpEventEntityDTO.LpImgList1DTO();
        // -1：说明这是添加图片的按钮，其他说明是存在图片
        imgBean.setPosition(-1);
        // The placeholder carries the current caseStatus, so the adapter sees the same editing
        // state as the click handlers.
        imgBean.setStatus(caseStatus);
        displayImgList.clear();
        displayImgList.add(imgBean);
        displayImgAdapter.notifyDataSetChanged();
    }

    /**
     * Shared between downLoad and its callbacks; each new download replaces it, and the callbacks
     * dismiss whichever dialog the field holds at that time.
     */
    private ProgressDialog progressDialog;
    /**
     * Downloads the URL with OkGo's FileCallback and its default save location, then opens the
     * preview screen with the local path under fileUrl.
     */
    private void downLoad(String url) {
        L.d("url" + url);
        progressDialog = ProgressDialog.show(mContext, "",
                "文件加载中。。。。");
        progressDialog.show();
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                L.d("path" + file.getPath());
                L.d("path" + file.getAbsolutePath());
                L.d("path" + file.getName());
                // An empty local path shows the failure toast; the dialog is closed on both
                // branches.
                if (!TextUtils.isEmpty(file.getPath())){
                    Map<String, Object> putExtra = new HashMap<>();
                    putExtra.put("fileUrl", file.getPath());
                    StartAtyUtils.getInstance().startAty(
                            PreviewAttachmentActivity.class,
                            putExtra, mContext
                    );
                }else {
                    ToastUtils.getInstance().toast("下载文件失败");
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Progress values are only logged; the dialog shows no percentage.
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
                // A failed download shows the failure toast and closes the dialog if it is still
                // showing, so the user is not left with an open dialog.
                super.onError(response);
                L.d("onError");
                L.d("onError"+response.message());
                L.d("onError"+response.getException());
                ToastUtils.getInstance().toast("下载文件失败");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
