/*
 * Shows four grids of signature photos for one party of a case, using the mainId, idCard, name and
 * signType read from the intent. getSignDetail fetches the photo URLs and rebuilds the four lists,
 * each ending in an add placeholder whose position is -1. Tapping a photo opens a viewer; tapping
 * the placeholder stores the target grid in type and opens the album picker. The picker result
 * reaches dealFile through an ActivityResultLauncher, which resolves a file path for uploadFile,
 * and a successful upload or delete calls getSignDetail again so the grids match the server. Each
 * of the three requests resends itself once after a token error, each with its own flag.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.view.dialog.ChoosePicDialog;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.adapter.DeleteImgBean;
import com.tortetix.lp.module.lpcase.adapter.OffLineAdapter;
import com.tortetix.lp.module.lpcase.bean.ChooseSignTypeBean;
import com.tortetix.lp.module.lpcase.bean.OffLineBean;
import com.tortetix.lp.module.lpcase.bean.SignUpLoadImgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its own onClick only handles the back button; taps inside the grids go to the per-adapter
 * listeners set up in initView.
 */
public class OffLineActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle,tvPartyName;
    private RequestManager glide;
    /**
     * Case key and party fields, read once in initView and sent with the detail request and with
     * every reload; mainId and idCard also go into each upload.
     */
    private long mainId;
    private String idCard;
    private String name;
    private int signType;
    private RecyclerView mRecyclerOne,mRecyclerTwo,mRecyclerThree,mRecyclerFour;
    private OffLineAdapter oneAdapter,twoAdapter,threeAdapter,fourAdapter;
    /**
     * Backing lists are handed to the adapters by reference and refilled in place followed by
     * notifyDataSetChanged, so assigning a new list object here would leave its adapter showing
     * the old one.
     */
    private List<OffLineBean> oneList = new ArrayList<>();
    private List<OffLineBean> twoList = new ArrayList<>();
    private List<OffLineBean> threeList = new ArrayList<>();
    private List<OffLineBean> fourList = new ArrayList<>();

    private String onePicUrl,twoPicUrl,threePicUrl,fourPicUrl;

    private static ChoosePicDialog choosePicDialog;
    /**
     * Set only by the placeholder taps in initView and read later by uploadFile once the picker
     * result arrives, so it stays 0 until the first such tap.
     */
    private int type;// 当前上传图片所属的列表 1-4
    //令牌错误后是否已重发过一次
    private boolean deleteTokenRetried = false;
    /**
     * Each request kind has its own flag, so a used-up retry for deletes does not block a retry of
     * detail loads or uploads; a flag goes back to false only in its own request's onSuccess.
     */
    private boolean detailTokenRetried = false;
    private boolean uploadTokenRetried = false;
    /**
     * These values match the request codes the launchers pass to dealFile: file 0, album 1, camera
     * 2.
     */
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;

    @Override
    public int initLayout() {
        return R.layout.activity_off_line;
    }

    @Override
    public void initView() {
        // One lifecycle-bound Glide RequestManager is shared by all four adapters and by every
        // viewer dialog opened here.
        glide = Glide.with(this);

        // Missing extras fall back to mainId 0, an empty idCard and name, and signType 0.
        mainId = getIntent("mainId",0L);
        idCard = getIntent("idCard","");
        name = getIntent("name","");
        signType = getIntent("signType",0);
        tvTitle = findViewById(R.id.tv_title);
        tvPartyName = findViewById(R.id.tv_party_name);

        mRecyclerOne = findViewById(R.id.mRecyclerOne);
        mRecyclerTwo = findViewById(R.id.mRecyclerTwo);
        mRecyclerThree = findViewById(R.id.mRecyclerThree);
        mRecyclerFour = findViewById(R.id.mRecyclerFour);

        // Three photos per row; all four grids use the same item layout and adapter class.
        mRecyclerOne.setLayoutManager(new GridLayoutManager(this,3));
        oneAdapter = new OffLineAdapter(R.layout.adapter_display_img, oneList, glide);
        mRecyclerOne.setAdapter(oneAdapter);
        oneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A position of -1 marks the trailing add placeholder; any other value is a stored
                // photo.
                if (oneList.get(position).getPosition() != -1) {
                    // Only real photos are collected, and because the placeholder is appended
                    // last, the tapped adapter position equals the photo's index in mUrl: with [a,
                    // b, placeholder], tapping b at position 1 opens the viewer at index 1.
                    List<String> mUrl = new ArrayList<>();
                    for (OffLineBean bean:oneList) {
                        if (bean.getPosition() != -1){
                            mUrl.add(bean.getUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                }else {
                    // type has to be set before the picker opens, since the upload that follows
                    // the picker result reads it to choose the target list.
                    type = 1;
                    PictureSelectorUtils.getInstance().openAlbum(OffLineActivity.this, 1,  intentActivityResultLauncherAlbum);
                }
            }
        });
        // Taps on the remove icon reach the child listener below instead of the item listener
        // above.
        oneAdapter.addChildClickViewIds(R.id.iv_remove);
        oneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The list includes the placeholder, so a size above 2 means at least two photos
                // and one remains after deleting: 2 photos plus placeholder gives size 3 and is
                // allowed, 1 photo plus placeholder gives size 2 and shows the toast.
                if (oneList.size()>2){
                    deleteSignImg(oneList.get(position));
                }else {
                    ToastUtils.getInstance().displayToastShort("至少保留一张照片");
                }
            }
        });
        mRecyclerTwo.setLayoutManager(new GridLayoutManager(this,3));
        twoAdapter = new OffLineAdapter(R.layout.adapter_display_img, twoList, glide);
        mRecyclerTwo.setAdapter(twoAdapter);
        twoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same viewer-or-picker choice as the first grid, here targeting list 2.
                if (twoList.get(position).getPosition() != -1) {
                    List<String> mUrl = new ArrayList<>();
                    for (OffLineBean bean:twoList) {
                        if (bean.getPosition() != -1){
                            mUrl.add(bean.getUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                }else {
                    type = 2;
                    PictureSelectorUtils.getInstance().openAlbum(OffLineActivity.this, 1,  intentActivityResultLauncherAlbum);
                }
            }
        });
        twoAdapter.addChildClickViewIds(R.id.iv_remove);
        twoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Same keep-one-photo rule as the first grid, counting the placeholder in the
                // size.
                if (twoList.size()>2){
                    deleteSignImg(twoList.get(position));
                }else {
                    ToastUtils.getInstance().displayToastShort("至少保留一张照片");
                }
            }
        });
        mRecyclerThree.setLayoutManager(new GridLayoutManager(this,3));
        threeAdapter = new OffLineAdapter(R.layout.adapter_display_img, threeList, glide);
        mRecyclerThree.setAdapter(threeAdapter);
        threeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same viewer-or-picker choice again, targeting list 3.
                if (threeList.get(position).getPosition() != -1){
                    List<String> mUrl = new ArrayList<>();
                    for (OffLineBean bean:threeList) {
                        if (bean.getPosition() != -1){
                            mUrl.add(bean.getUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                }else {
                    type = 3;
                    PictureSelectorUtils.getInstance().openAlbum(OffLineActivity.this, 1,  intentActivityResultLauncherAlbum);
                }
            }
        });
        threeAdapter.addChildClickViewIds(R.id.iv_remove);
        threeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (threeList.size()>2){
                    deleteSignImg(threeList.get(position));
                }else {
                    ToastUtils.getInstance().displayToastShort("至少保留一张照片");
                }
            }
        });
        mRecyclerFour.setLayoutManager(new GridLayoutManager(this,3));
        fourAdapter = new OffLineAdapter(R.layout.adapter_display_img, fourList, glide);
        mRecyclerFour.setAdapter(fourAdapter);
        fourAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same viewer-or-picker choice again, targeting list 4.
                if (fourList.get(position).getPosition() != -1) {
                    List<String> mUrl = new ArrayList<>();
                    for (OffLineBean bean:fourList) {
                        if (bean.getPosition() != -1){
                            mUrl.add(bean.getUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                }else {
                    type = 4;
                    PictureSelectorUtils.getInstance().openAlbum(OffLineActivity.this, 1,  intentActivityResultLauncherAlbum);
                }
            }
        });
        fourAdapter.addChildClickViewIds(R.id.iv_remove);
        fourAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (fourList.size()>2){
                    deleteSignImg(fourList.get(position));
                }else {
                    ToastUtils.getInstance().displayToastShort("至少保留一张照片");
                }
            }
        });

        // The back button is the only view wired to this activity's own onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle.setText("线下上传");
        tvPartyName.setText("当事人："+name);
        // The grids stay empty, with no add tile, until this first detail request succeeds, so no
        // photo can be picked or uploaded before then.
        getSignDetail(mainId,idCard,name,signType);

    }

    // 删除签名
    private void deleteSignImg(OffLineBean offLineBean){
        // The request is keyed by the photo bean's own mainId, idCard, URL and list type, as set
        // when getSignDetail built it, not by the activity fields.
        Map<String, Object> map = new HashMap<>();
        map.put("mainId",offLineBean.getMainId());
        map.put("idCard",offLineBean.getIdCard());
        map.put("url",offLineBean.getUrl());
        map.put("type",offLineBean.getType());
        OkGoUtils.getInstance().POST(ApiManager.DELETE_SIGN_IMG, null, map, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Any successful response clears the retry flag, even one whose body reports
                // failure, so a later token error can be retried again.
                deleteTokenRetried = false;
                DeleteImgBean deleteImgBean = BeanConvertUtils.getInstance().convertBean(json, DeleteImgBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(deleteImgBean)){
                    // After a delete the lists are not edited locally; all four are reloaded from
                    // the server, which also rebuilds each placeholder.
                    getSignDetail(mainId,idCard,name,signType);
                }else {
                    ToastUtils.getInstance().displayToastShort(deleteImgBean.getMsg());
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
                // After a token error the same delete is sent again once; a further token error
                // before the next successful response is not retried.
                if (!deleteTokenRetried) {
                    deleteTokenRetried = true;
                    deleteSignImg(offLineBean);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finishAty();
        }

    }

    /**
     * 展示图片
     * @param picUrl
     */
    private void DisPlayPictureDialog(String picUrl){
        // Shows a single URL in the same viewer the grids use, starting at its only index 0.
        List<String> mUrl = new ArrayList<>();
        mUrl.add(picUrl);
        DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                .setUrls(mUrl)
                .setCurrentIndex(0)
                .setCancelable(true)
                .setGlide(glide)
                .create();
        disPlayPictureDialog.show();
    }
    private void choosePicDialog() {
        // Offers camera or album; neither option sets type, so uploadFile sends whatever list type
        // was last chosen by a placeholder tap. The camera result comes back through the camera
        // launcher as request code 2 and the album one as code 1; cancel does nothing.
        ChoosePicDialog.show(mContext,
                new ChoosePicDialog.OnClickTakePicListener() {
                    @Override
                    public void onClick() {
                        PictureSelectorUtils.getInstance().openCamera(OffLineActivity.this, intentActivityResultLauncherCamera);
                    }
                },
                new ChoosePicDialog.OnClickChooseAlbumListener() {
                    @Override
                    public void onClick() {
                        PictureSelectorUtils.getInstance().openAlbum(OffLineActivity.this, 1,  intentActivityResultLauncherAlbum);
                    }
                },
                new ChoosePicDialog.OnClickmCancelListener() {
                    @Override
                    public void onClick() {
                    }
                });
    }

    /**
     * Launchers are registered in field initializers, which run during construction, before the
     * activity starts, as AndroidX requires for registerForActivityResult. The listeners in
     * initView read the album launcher only when tapped, by which time it is already assigned.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherFile = registerFileLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();

    private ActivityResultLauncher<Intent> registerFileLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //结果回调 只处理RESULT_OK
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == Activity.RESULT_OK) {
                // This launcher passes request code 0 to dealFile.
                dealFile(0, resultCode, data);
            }
        });
    }

    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //结果回调 只处理RESULT_OK
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == Activity.RESULT_OK) {
                // Camera results are passed on as request code 2.
                dealFile(2, resultCode, data);
            }
        });
    }

    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //结果回调 只处理RESULT_OK
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == Activity.RESULT_OK) {
                // Album results are passed on as request code 1, which is what the placeholder
                // taps in initView start.
                dealFile(1, resultCode, data);
            }
        });
    }

    /**
     * 接收返回的文件
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的文件数据
     * requestCode  1：相册图片  2：拍照图片
     */
    public void dealFile(int requestCode, int resultCode, Intent data) {
        // Album results (code 1, or 188) take this branch.
        if (requestCode == 1 || requestCode == 188) {
            // Only the first selected item is used; every picker call here is opened with 1.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            String sCompressPath;
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        sCompressPath = localMedia.getCompressPath();
                    } else
                        sCompressPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        sCompressPath = localMedia.getPath();
                    } else
                        sCompressPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                }
            } catch (Exception e) {
                // If resolving throws, the real path reported by the picker is used instead.
                e.printStackTrace();
                sCompressPath = localMedia.getRealPath();
            }
            L.d("相册" + sCompressPath);
            // The target list comes from the type field, not from this method's request code.
            uploadFile(sCompressPath);
        } else if (requestCode == 2 || requestCode == 188) {
            // Camera results (code 2) are resolved into a path the same way as album results.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            String sCompressPath;
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        sCompressPath = localMedia.getCompressPath();
                    } else
                        sCompressPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        sCompressPath = localMedia.getPath();
                    } else
                        sCompressPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sCompressPath = localMedia.getRealPath();
            }
            L.d("拍照" + sCompressPath);
            uploadFile(sCompressPath);
        }
    }

    /**
     * 获取签名详情
     *
     * @param mainId
     * @param idCard
     * @param name
     * @param signType
     */
    private void getSignDetail(long mainId, String idCard, String name, int signType) {
        // The body uses the parameters, which shadow the fields of the same names; the token retry
        // below resends these same parameter values.
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", mainId);
        map.put("idCard", idCard);
        map.put("name", name);
        map.put("signType", signType);
        // The map is sent as a JSON body rather than as form fields.
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.GET_SIGN_DETAIL, Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                detailTokenRetried = false;
                ChooseSignTypeBean chooseSignTypeBean = BeanConvertUtils.getInstance().convertBean(json, ChooseSignTypeBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(chooseSignTypeBean)) {
                    // The four server URL lists fill oneList to fourList in that order, and every
                    // photo bean stores its list type 1 to 4 for later deletes.
                    ChooseSignTypeBean.LpSignEntityDTO entityDTO = chooseSignTypeBean.getLpSignEntity();

                    // Non-empty server list: clear, add each URL that is neither null nor empty,
                    // then append the placeholder; [a, "", b] gives [a, b, placeholder]. A null or
                    // empty server list leaves only the placeholder. Both branches end with
                    // exactly one placeholder, which the click and keep-one-photo rules rely on.
                    if (entityDTO.getExplorationSignUrlList()!=null && entityDTO.getExplorationSignUrlList().size()>0){
                        oneList.clear();
                        for (String url: entityDTO.getExplorationSignUrlList()) {
                            if (!TextUtils.isEmpty(url))
                                oneList.add(new OffLineBean(url,1,mainId,idCard,1));
                        }
                        // The placeholder carries position -1, mainId 0 and an empty idCard and
                        // URL.
                        oneList.add(new OffLineBean("",-1,0,"",1));
                        oneAdapter.notifyDataSetChanged();
                    }else {
                        oneList.clear();
                        oneList.add(new OffLineBean("",-1,0,"",1));
                        oneAdapter.notifyDataSetChanged();
                    }

                    // Same rebuild for the second list, with photo type 2.
                    if (entityDTO.getLossSignUrlList()!=null && entityDTO.getLossSignUrlList().size()>0){
                        twoList.clear();
                        for (String url: entityDTO.getLossSignUrlList()) {
                            if (!TextUtils.isEmpty(url))
                                twoList.add(new OffLineBean(url,1,mainId,idCard,2));
                        }
                        twoList.add(new OffLineBean("",-1,0,"",1));
                        twoAdapter.notifyDataSetChanged();
                    }else {
                        twoList.clear();
                        twoList.add(new OffLineBean("",-1,0,"",1));
                        twoAdapter.notifyDataSetChanged();
                    }

                    // Same rebuild for the third list, with photo type 3.
                    if (entityDTO.getInformSignUrlList()!=null && entityDTO.getInformSignUrlList().size()>0){
                        threeList.clear();
                        for (String url: entityDTO.getInformSignUrlList()) {
                            if (!TextUtils.isEmpty(url))
                                threeList.add(new OffLineBean(url,1,mainId,idCard,3));
                        }
                        threeList.add(new OffLineBean("",-1,0,"",1));
                        threeAdapter.notifyDataSetChanged();
                    }else {
                        threeList.clear();
                        threeList.add(new OffLineBean("",-1,0,"",1));
                        threeAdapter.notifyDataSetChanged();
                    }

                    // Same rebuild for the fourth list, with photo type 4.
                    if (entityDTO.getAgreementSignUrlList()!=null && entityDTO.getAgreementSignUrlList().size()>0){
                        fourList.clear();
                        for (String url: entityDTO.getAgreementSignUrlList()) {
                            if (!TextUtils.isEmpty(url))
                                fourList.add(new OffLineBean(url,1,mainId,idCard,4));
                        }
                        fourList.add(new OffLineBean("",-1,0,"",1));
                        fourAdapter.notifyDataSetChanged();
                    }else {
                        fourList.clear();
                        fourList.add(new OffLineBean("",-1,0,"",1));
                        fourAdapter.notifyDataSetChanged();
                    }

                }else {
                    // On a failed check the lists are left as they were and only the server
                    // message is shown.
                    ToastUtils.getInstance().toast(chooseSignTypeBean.getMsg());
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
                // After a token error the request is repeated once with the same arguments.
                if (!detailTokenRetried) {
                    detailTokenRetried = true;
                    getSignDetail(mainId,idCard,name,signType);
                }
            }
        });
    }

    // 上传文件
    private void uploadFile(String filePath) {
        // The target list comes from the type field set by the last placeholder tap; the case keys
        // come from the activity fields.
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", mainId);
        map.put("idCard", idCard);
        map.put("type", type);

        // The rotation degree read from the file is applied to the same file by rotateImage before
        // that file is added to the upload list.
        int degree = BitmapUtils.readPictureDegree(filePath);
        File file = new File(filePath);
        BitmapUtils.rotateImage(degree, file);

        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        // The file is sent under the form key "file" together with the fields in the map.
        OkGoUtils.getInstance().UpJsonAndFile(ApiManager.SIGN_UPLOAD_FILE, map, "file", fileList, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                uploadTokenRetried = false;
                // An upload counts as done only when the response passes the check and carries a
                // non-empty URL; then the grids are reloaded from the server to show it.
                SignUpLoadImgBean bean = BeanConvertUtils.getInstance().convertBean(json, SignUpLoadImgBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(bean)) {
                    if (!TextUtils.isEmpty(bean.getUrl())){
                        getSignDetail(mainId,idCard,name,signType);
                    }else {
                        ToastUtils.getInstance().toast("上传失败");
                    }
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Generic errors show a retry message, while network errors only get the base
                // listener handling.
                ToastUtils.getInstance().toast("图片上传失败，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same file path is uploaded again once.
                if (!uploadTokenRetried) {
                    uploadTokenRetried = true;
                    uploadFile(filePath);
                }
            }
        });
    }
}
