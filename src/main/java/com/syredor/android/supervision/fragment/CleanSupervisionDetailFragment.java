/*
 * Shows one clearance event, identified by the "id" argument (sent to the server as mainId), and
 * lets the user edit and submit it while its status is 0. Loading runs in a fixed order:
 * onCreateView builds the adapters, getCarCode fetches the vehicle-type dictionary, and that
 * request's onFinish calls initHttp. initHttp binds the event bean and calls initData, which
 * rebuilds the photo and video lists and locks the form once the status is above 0. Album images
 * are compressed and then uploaded. Videos pass duration and codec checks, may be compressed on a
 * worker thread, and are uploaded; finished uploads become entries flagged isNew, inserted just
 * before a trailing "add" tile. submit copies the bound bean into a doubleCheckEventBean, runs a
 * chain of checks, and posts it with only the new media.
 */
package com.syredor.android.supervision.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.woodenfish.qutils.utils.QUtilsBase;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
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
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.FragmentCleanSupervisionDetailBinding;
import com.syredor.android.supervision.activity.CleanCarActivity;
import com.syredor.android.supervision.activity.CleanEventAddVideoActivity;
import com.syredor.android.supervision.activity.CleanSupervisionDetailActivity;
import com.syredor.android.supervision.base.TBaseFragment;
import com.syredor.android.supervision.bean.QueryDictDateBean;
import com.syredor.android.supervision.bean.QueryEventBymainIdBean;
import com.syredor.android.supervision.bean.doubleCheckEventBean;
import com.syredor.android.supervision.carnumkey.CarNumHelper;
import com.syredor.android.supervision.carnumkey.IKeyboardListener;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

/**
 * Hosted by CleanSupervisionDetailActivity. The data-binding bean set in initHttp is the single
 * source for form values, adapter state and the edit/read-only switch, which keys on
 * qzEventEntity.status.
 */
public class CleanSupervisionDetailFragment extends TBaseFragment {
    private FragmentCleanSupervisionDetailBinding binding;
    /**
     * Host activity. initHttp writes the driver name, phone and end time into it, compressVideo
     * calls initTitleNoBack on it, and a successful submit switches its pager to page 1.
     */
    CleanSupervisionDetailActivity activity;
    private SensorInfoReceiver sensorInfoReceiver;

    private CarAdapter carAdapter;

    /**
     * Leaves activity null; onCreateView fills it from getActivity() when the host is a
     * CleanSupervisionDetailActivity.
     */
    public CleanSupervisionDetailFragment() {
    }

    public CleanSupervisionDetailFragment(CleanSupervisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cast relies on setBinding returning the binding generated for
        // fragment_clean_supervision_detail.
        binding = (FragmentCleanSupervisionDetailBinding) setBinding(inflater, container, R.layout.fragment_clean_supervision_detail);
        if (activity == null && getActivity() instanceof CleanSupervisionDetailActivity) {
            activity = (CleanSupervisionDetailActivity) getActivity();
        }
        // Registered here but unregistered in onDestroy, so CLEANCAR and reload messages still
        // arrive while the view is destroyed and recreated inside the same fragment instance.
        EventBus.getDefault().register(this);
        QUtils.out("清障事案详情Fragment1-----1");
        // The fragment must be created with arguments holding "id". Without a Bundle,
        // getArguments() returns null and this line throws.
        id = getArguments().getString("id");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.up.video");
        sensorInfoReceiver = new SensorInfoReceiver();
        // Listens for "com.up.video". RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out,
        // and onDestroyView unregisters the receiver.
        getActivity().registerReceiver(sensorInfoReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);


        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        binding.carCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dictionary field, which stays null until the first getCarCode
                // response arrives; in that case setCarCode only shows a toast.
                setCarCode(bean);
            }
        });


        QUtils.out("清障事案详情Fragment1-----2");
        // initView must run before getCarCode, because getCarCode's onFinish starts initHttp,
        // whose callback fills photoAdapter, videoAdapter and carAdapter.
        initView();

        // Creates carNumHelper, which initData disables for locked events, so it has to exist
        // before initHttp's response is handled.
        initCarNum();//车牌号

        QUtils.out("清障事案详情Fragment1-----3");
        getCarCode();
        QUtils.out("清障事案详情Fragment1-----4");

        return binding.getRoot();
    }

    private void initCarNum() {
        // Caps the plate at 8 characters; the add button logic below switches on the 7 and 8
        // lengths.
        binding.carNumView.getEditText().setMaxCnt(8);
        carNumHelper = new CarNumHelper(binding.carNumView.getEditText(), new IKeyboardListener() {
            @Override
            public void onNewInput(String newInput) {
                // Each keyboard change is written straight into the bound person entity, which
                // submit later reads as the plate number.
                binding.getData().getQzEvent().getQzAssociatedPersonEntity().setCarNumber(newInput);

                // The add button shows only when the length drops to 7 from something longer.
                // Deleting the last character of an 8-character plate gives carNumSize 8 and
                // length 7, so it becomes visible; typing from 6 to 7 leaves it unchanged.
                if (newInput.length() == 7 && carNumSize > newInput.length()) {
                    binding.tvBtnAdd.setVisibility(View.VISIBLE);
                } else if (newInput.length() == 8) {
                    binding.tvBtnAdd.setVisibility(View.GONE);
                }
                carNumSize = newInput.length();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        QUtils.out("清障事案详情Fragment1-----5");
    }

    @Override
    public void onResume() {
        super.onResume();
        QUtils.out("清障事案详情Fragment1-----6 onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        QUtils.out("清障事案详情Fragment1-----7 onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is nulled after unregistering, so a second call to onDestroyView does not
        // unregister the same receiver twice.
        if (sensorInfoReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(sensorInfoReceiver);
            sensorInfoReceiver = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage event) {
        QUtils.out("清障事案详情Fragment1-----6");
        // A CLEANCAR message carries JSON with "id" and "name"; only the name is kept as a
        // work-vehicle row.
        if (event.getCode().equals(EventBusMessage.CLEANCAR)) {
            QUtils.out("选择了车辆" + event.getMessage());

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(event.getMessage());
                String id = jsonObject.getString("id");
                String name = jsonObject.getString("name");

                // Names are de-duplicated by string equality, so choosing the same vehicle twice
                // still gives one row.
                if (!carAdapter.getData().contains(name)) {
                    carAdapter.addData(name);
                }
            } catch (JSONException e) {
                // A message body that is not valid JSON, or lacks either key, is rethrown
                // unchecked on the main thread.
                throw new RuntimeException(e);
            }

        } else if (event.getCode().equals(EventBusMessage.CLEANSUPERVISIONDETAILFRAGMENT)) {
            // Any other subscriber can force a full reload of the event by posting
            // CLEANSUPERVISIONDETAILFRAGMENT.
            initHttp();
        }
    }

    /**
     * registerForActivityResult has to run while the fragment is being constructed, which is why
     * the launcher is created in a field initializer and not in a click handler.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();

    /**
     * False from the moment compressVideo starts until its UI-thread completion block runs; it is
     * public so other classes can read it.
     */
    public boolean isFinish = true;

    /**
     * Receives picker results by request code. The album codes (TYPE_FILE_ALBUM and 188) compress
     * the first picked image and upload it. TYPE_FILE_VIDEO checks the first picked video and
     * either compresses it or uploads it directly.
     */
    public void dealFile(int request, int result, Intent data) {
        List<LocalMedia> localMedia;
        LocalMedia mediaFile;
        String path;

        switch (request) {
            //0文档 1相册 2相机 3视频
            case TYPE_FILE_DOCUMENTATION:
            case REQUEST_FILE_LIST:
                if (result == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    L.d("dataString" + dataString);
                    L.d("clipData" + clipData);

                    if (!TextUtils.isEmpty(dataString)) {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(dataString),
                                getContext().getContentResolver());
                    } else {
                        path = "";
                    }
                    if (!TextUtils.isEmpty(path)) {
                    }
                }
                break;
            case TYPE_FILE_ALBUM:
            case 188:

                // The result list must hold at least one item; get(0) throws on an empty
                // selection.
                localMedia = PictureSelector.obtainMultipleResult(data);
                // 图片、视频、音频选择结果集
                mediaFile = localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (mediaFile.getCompressPath().startsWith("content://")) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()),
                                    getContext().getContentResolver());
                        } else {
                            path = mediaFile.getCompressPath();
                        }
                    } else {
                        if (mediaFile.getPath().startsWith("content://")) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()),
                                    getContext().getContentResolver());
                        } else {
                            path = mediaFile.getPath();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }

                L.d("相册" + path);

                // The image is compressed first; only the file handed to onSuccess is uploaded.
                // onStart and onError do nothing, so a failed compression ends silently.
                QUtilsBase.getInstance().compressFile(getActivity(), path, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        upDataImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                break;
            case TYPE_FILE_CAMERA:

                localMedia = PictureSelector.obtainMultipleResult(data);
                // 图片、视频、音频选择结果集
                mediaFile = localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (mediaFile.getCompressPath().startsWith("content://")) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()),
                                    getContext().getContentResolver());
                        } else {
                            path = mediaFile.getCompressPath();
                        }
                    } else {
                        if (mediaFile.getPath().startsWith("content://")) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()),
                                    getContext().getContentResolver());
                        } else {
                            path = mediaFile.getPath();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }

                L.d("拍照" + path);
                break;
            case TYPE_FILE_VIDEO:

                localMedia = PictureSelector.obtainMultipleResult(data);
                // 图片、视频、音频选择结果集
                mediaFile = localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (mediaFile.getCompressPath().startsWith("content://")) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()),
                                    getContext().getContentResolver());
                        } else {
                            path = mediaFile.getCompressPath();
                        }
                    } else {
                        if (mediaFile.getPath().startsWith("content://")) {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()),
                                    getContext().getContentResolver());
                        } else {
                            path = mediaFile.getPath();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }


                L.d("视频" + path);

                // Anything longer than 60 * 3 = 180, in the units getVideoDuration returns, is
                // refused with a toast and nothing is uploaded.
                if (com.syredor.android.WisdomRoad.utils.QUtils.getVideoDuration(path) > 60 * 3) {
                    Toast.makeText(getActivity(), "视频时长超长,时长需小于3分钟", Toast.LENGTH_SHORT).show();
                } else {
                    // H.264 videos go through compressVideo, which decides later whether the
                    // original or the compressed copy is sent. Other videos are uploaded as they
                    // are, with isRawVideo true so upVideo keeps the file after uploading.
                    if (com.syredor.android.WisdomRoad.utils.QUtils.getInstance().isVideoH264(path)) {
                        isRawVideo = false;
                        compressVideo(path);
                    } else {
                        isRawVideo = true;
                        upVideo(path);
                    }
                }


                break;
        }
    }

    /**
     * 上传图片
     *
     * @param url
     */
    public void upDataImage(String url) {
        // Uploads one image. On a code 0 response it adds a new-entry tile to photoAdapter; any
        // other code is handed to getHttp.error.
        File file = new File(url);
        // 200 * 1024 * 1024 = 209,715,200 bytes. A file of that size or larger is refused before
        // any request is made.
        if (file.length() >= 200 * 1024 * 1024) {
            Toast.makeText(getActivity(), "上传的文件过大，文件需要小于200M", Toast.LENGTH_SHORT).show();
        } else {
            openLoading(binding.getRoot());
            getHttp.getInstance().upData(getHttp.UPLOADIMG, url, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("上传图片" + response.body());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            // The response's qzImgEntity is itself parsed as a JSON object, and
                            // only its imageUrl is kept.
                            String data = jsonObject.getString("qzImgEntity");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String imageUrl = jsonObject1.getString("imageUrl");

                            QueryEventBymainIdBean.QzEventDTO.QzImgList qzImgList = new QueryEventBymainIdBean.QzEventDTO.QzImgList();
                            qzImgList.setImageUrl(imageUrl);
                            qzImgList.setIsNew(1);
                            qzImgList.setImageName("");
                            qzImgList.setType("1");
                            // Inserting at size - 1 keeps the "add" tile last. With [a, b, add]
                            // the size is 3, so the new item lands at index 2, giving [a, b, new,
                            // add]. isNew = 1 is what submit filters on and what lets PhotoAdapter
                            // show the remove icon.
                            photoAdapter.addData(photoAdapter.getData().size() - 1, qzImgList);
                            photoAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    com.syredor.android.WisdomRoad.utils.QUtils.out("上传图片onError" + response.body());
                    getHttp.getInstance().error(response, getActivity());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoading(binding.getRoot());
                }
            });
        }
    }

    /**
     * Holds QzImgList entries from the server, new uploads (isNew = 1) and, for editable events, a
     * trailing "add" tile.
     */
    private PhotoAdapter photoAdapter;

    /**
     * Built on the same PhotoAdapter class as the photos. Uploaded videos use type "2", which
     * makes PhotoAdapter show the play icon.
     */
    private PhotoAdapter videoAdapter;


    /**
     * 初始化按钮
     */
    private void initView() {

        // Opens the work-vehicle picker with type 1. Vehicles are then added to carAdapter when a
        // CLEANCAR message reaches onMessageEvent.
        binding.rescueCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //建立意图对象,准备跳转.
                Intent intent = new Intent(getActivity(), CleanCarActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

        });

        // Created empty; initData fills it after each event load.
        photoAdapter = new PhotoAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycle.setLayoutManager(layoutManager);
        binding.recycle.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Status 0 marks an editable event, and only then does initData append the "add"
                // tile. For those events, tapping the last position opens the album; any other
                // position opens the photo viewer.
                if (binding.getData().getQzEvent().qzEventEntity.status == 0) {
                    if (photoAdapter.getData().size() - 1 == position) {
                        //上传图片
                        PictureSelectorUtils.getInstance().openAlbum(getActivity(), TYPE_FILE_ALBUM, intentActivityResultLauncherAlbum);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        //查看图片
                        Intent intent = new Intent();
                        // The viewer is addressed by class name inside this app's package, so a
                        // renamed activity only fails when startIntent runs, not at compile time.
                        ComponentName comp = new ComponentName(getActivity(), "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                        intent.setComponent(comp);
                        intent.putExtra("path", photoAdapter.getData().get(position).getImageUrl());
                        intent.setAction("android.intent.action.VIEW");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(getActivity(), "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", photoAdapter.getData().get(position).getImageUrl());
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
            }
        });

        // Remove taps come only from visible icons, and PhotoAdapter hides the icon except on
        // isNew entries, so server images and the "add" tile cannot be removed this way.
        photoAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);//删除的id
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                QUtils.out("点击了删除");
                photoAdapter.remove(position);
            }
        });

        //初始化视频
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoAdapter = new PhotoAdapter(null);
        binding.recycleVideo.setLayoutManager(layoutManager1);
        binding.recycleVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // Same rule as for photos: while the status is 0 the last tile opens the
                // capture/album choice, and any other tile plays the video.
                if (binding.getData().getQzEvent().qzEventEntity.status == 0) {
                    if (videoAdapter.getData().size() - 1 == position) {
                        //上传视频
                        chooseVideoDialog();
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        //播放视频
                        String path = videoAdapter.getData().get(position).getImageUrl();

                        // The stored imageUrl (the server URL of the video) is handed to whatever
                        // app handles ACTION_VIEW for that URI.
                        Uri uri = Uri.parse(path);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    //播放视频
                    String path = videoAdapter.getData().get(position).getImageUrl();

                    Uri uri = Uri.parse(path);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        videoAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);//删除的id
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                com.syredor.android.WisdomRoad.utils.QUtils.out("点击了删除");
                videoAdapter.remove(position);
            }
        });

        // Every fee field follows this pattern: afterTextChanged parses the text with stringToInt,
        // which gives 0 for empty or unparseable text, stores it in the matching double, and
        // recalculates the total.
        binding.basePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for programmatic text changes as well as typing, so filling the field from
                // the bound data also refreshes the total.
                basePrice = stringToInt(s.toString());
                total();
            }
        });

        binding.dragPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dragPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.cranePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cranePrice = stringToInt(s.toString());

                total();
            }
        });

        binding.slingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                slingPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.lighterPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lighterPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.truckTractorPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                truckTractorPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.cargoHandlingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cargoHandlingPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.manpowerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                manpowerPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.parkingGuardPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                parkingGuardPrice = stringToInt(s.toString());

                total();
            }
        });

        binding.cargoCarePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cargoCarePrice = stringToInt(s.toString());

                total();
            }
        });

        binding.tireChangePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tireChangePrice = stringToInt(s.toString());

                total();
            }
        });

        binding.releaseBrakePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                releaseBrakePrice = stringToInt(s.toString());

                total();
            }
        });

        binding.otherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                otherPrice = stringToInt(s.toString());

                total();
            }
        });

        //作业车辆
        carAdapter = new CarAdapter(null);
        // Work vehicles are listed as plain name strings; submit joins them with listToString and
        // initHttp splits them with stringToList.
        binding.recyRescueCarNumber.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyRescueCarNumber.setAdapter(carAdapter);

        carAdapter.addChildClickViewIds(R.id.delete);
        carAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The delete icon is only visible while the status is 0, because
                // CarAdapter.convert hides it otherwise.
                carAdapter.remove(position);
            }
        });


        // The button is shown only when the status is 3 (see initData); it opens a separate screen
        // for that event's mainId.
        binding.addVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CleanEventAddVideoActivity.class);
                intent.putExtra("mainId", id);
                startActivity(intent);
            }
        });
    }


    /**
     * The event key from the "id" argument; it is sent as mainId when loading, adding video and
     * submitting.
     */
    private String id;

    /**
     * Loads the event by mainId and binds it. It is safe to call repeatedly: initData clears and
     * rebuilds the media lists, and carAdapter.setList replaces the vehicle rows.
     */
    private void initHttp() {

        if (getActivity() == null) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("mainId", id);
        getHttp.getInstance().get(getHttp.QUERYEVENTBYMAINID, params, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The fragment may have detached while the request ran; without this check the
                // binding and adapter calls below would run against a fragment with no activity.
                if (getActivity() == null) {
                    return;
                }

                QUtils.out("清障事案详情" + response.body());

                Gson gson = new Gson();
                QueryEventBymainIdBean bean = gson.fromJson(response.body(), QueryEventBymainIdBean.class);
                // binding.setData comes first because initData and CarAdapter.convert both read
                // the event through binding.getData().
                if (bean.getCode() == 0) {
                    binding.setData(bean);

                    //初始化数据
                    initData(bean.getQzEvent());
                    // Copies the driver's name and phone and the end time into the host activity's
                    // public fields for the host activity's use.
                    activity.name = binding.getData().qzEvent.qzAssociatedPersonEntity.name;
                    activity.phone = binding.getData().qzEvent.qzAssociatedPersonEntity.phone;
                    activity.time = binding.getData().qzEvent.qzEventEntity.getEndTime();
                    //初始化车辆名称
                    binding.carNumView.setInputContent(binding.getData().getQzEvent().getQzAssociatedPersonEntity().getCarNumber());

                    // carCode is null if the dictionary request failed or had not produced a map.
                    // In that case the vehicle-type label keeps its current text.
                    if (carCode != null) {
                        if (bean.getQzEvent().getQzAssociatedPersonEntity() != null) {
                            String sre = carCode.get(bean.getQzEvent().getQzAssociatedPersonEntity().getCarCode());
                            binding.carCode.setText(sre);
                        }

                    }

                    // qzType 0 checks radio1 and disables radio2; 1 does the reverse. Any other
                    // value leaves both buttons as they were.
                    if (binding.getData().getQzEvent().getQzEventEntity().getQzType() == 0) {
                        binding.radio1.setChecked(true);
                        binding.radio2.setEnabled(false);
                    } else if (binding.getData().getQzEvent().getQzEventEntity().getQzType() == 1) {
                        binding.radio2.setChecked(true);
                        binding.radio1.setEnabled(false);
                    }

                    com.syredor.android.WisdomRoad.utils.QUtils.out("作业车号" + binding.getData().getQzEvent().qzAssociatedPersonEntity.rescueCarNumber);

                    // The stored rescueCarNumber string is split back into the names that submit
                    // joined with listToString.
                    List<String> carName = com.syredor.android.WisdomRoad.utils.QUtils.getInstance().stringToList(binding.getData().getQzEvent().qzAssociatedPersonEntity.rescueCarNumber);

                    com.syredor.android.WisdomRoad.utils.QUtils.out("作业车号" + carName);

                    //作业车辆
                    carAdapter.setList(carName);

                } else {
                    getHttp.getInstance().error(response, getActivity());
                    closeLoading(binding.getRoot());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeLoading(binding.getRoot());
                getHttp.getInstance().error(response, getActivity());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoading(binding.getRoot());
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param data
     */
    private void initData(QueryEventBymainIdBean.QzEventDTO data) {
        // initData needs binding.getData() to be set already, since it reads the image, video and
        // status fields through it rather than through the data argument.
        data.getQzEventEntity().getProtocolNo();
        data.getQzEventEntity().getIncidentTime();
        //事发方向
        data.getQzEventEntity().getDirection();
        //事发位置
        data.getQzEventEntity().getLocationDirCode();
        //日期
        String protocolUpdateTime = null;
        try {
            // Keeps the first 11 characters, which for a "yyyy-MM-dd HH:mm:ss" value is the date
            // plus the following space. A shorter or null value makes substring throw, and the
            // catch shows the value unchanged.
            protocolUpdateTime = data.getQzEventEntity().getProtocolUpdateTime().substring(0, 11);
            binding.protocolUpdateTime.setText(protocolUpdateTime);
        } catch (Exception e1) {
            binding.protocolUpdateTime.setText(data.getQzEventEntity().getProtocolUpdateTime());
        }

        //图片
        if (photoAdapter != null) {
            // Clears the list before re-adding the server entries, so a reload does not duplicate
            // them and drops tiles uploaded but not yet submitted.
            photoAdapter.getData().clear();
        }
        photoAdapter.addData(binding.getData().getQzEvent().getQzImgEntityList());
        if (binding.getData().getQzEvent().qzEventEntity.getStatus() == 0) {
            //添加图片
            QueryEventBymainIdBean.QzEventDTO.QzImgList qzImgList = new QueryEventBymainIdBean.QzEventDTO.QzImgList();
            // The "add" marker URL is what PhotoAdapter.convert and both click handlers treat as
            // the upload tile.
            qzImgList.setImageUrl("add");
            photoAdapter.addData(qzImgList);
        }
        photoAdapter.notifyDataSetChanged();

        //视频
        if (videoAdapter != null) {
            videoAdapter.getData().clear();
        }

        //判断数据是否为空
        if (binding.getData().getQzEvent().getQzVideoEntityList() != null) {
            videoAdapter.addData(binding.getData().getQzEvent().getQzVideoEntityList());
        }

        if (binding.getData().getQzEvent().qzEventEntity.getStatus() == 0) {
            //添加视频
            QueryEventBymainIdBean.QzEventDTO.QzImgList qzImgList = new QueryEventBymainIdBean.QzEventDTO.QzImgList();
            qzImgList.setImageUrl("add");
            videoAdapter.addData(qzImgList);
        }

        videoAdapter.notifyDataSetChanged();

        binding.protocolUpdateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked value is stored in full in the bean, because submit sends it, while
                // the field shows only its first 11 characters.
                QUtils.getInstance().getTiming(getActivity(), "yyyy-MM-dd HH:mm:ss", new QUtils.onClick() {
                    @Override
                    public void click(String string) {
                        binding.getData().qzEvent.getQzEventEntity().setProtocolUpdateTime(string);
                        try {
                            String str = string.substring(0, 11);
                            binding.protocolUpdateTime.setText(str);
                        } catch (Exception e) {
                            binding.protocolUpdateTime.setText(string);
                        }
                    }
                });
            }
        });

        data.getQzEventEntity().getStatus();

        // Any status above 0 makes the screen read-only: inputs are disabled, the work-vehicle
        // picker is hidden and submit disappears.
        if (data.getQzEventEntity().getStatus() > 0) {
            //按钮全部不可点击
            binding.locationDesc.setEnabled(false);//事发地点
            binding.editBarrierAmount.setEnabled(false);

            // Disabled through the helper rather than the view, so the custom plate keyboard stops
            // accepting input.
            carNumHelper.setEnabled(false);
            binding.tvBtnAdd.setEnabled(false);
            binding.carCode.setEnabled(false);//车型
            binding.name.setEnabled(false);//司乘人员姓名
            binding.phone.setEnabled(false);//司乘人员电话
            binding.rescueUnit.setEnabled(false);
            binding.rescuer.setEnabled(false);//作业人员
            binding.rescueCarNumber.setEnabled(false);//作业车号
            binding.rescueCarNumber.setVisibility(View.INVISIBLE);
            binding.protocolUpdateTime.setEnabled(false);//接收日期
            binding.supervisePhone.setEnabled(false);//监督电话


            binding.basePrice.setEnabled(false);//基价
            binding.dragDistance.setEnabled(false);//拖车距离
            binding.dragPrice.setEnabled(false);//拖离价格
            binding.cranePrice.setEnabled(false);//吊车价格
            binding.slingPrice.setEnabled(false);//吊臂价格
            binding.lighterPrice.setEnabled(false);//平板车价格
            binding.truckTractorPrice.setEnabled(false);//拖车车头价格
            binding.cargoHandlingPrice.setEnabled(false);//货物装卸费
            binding.manpowerPrice.setEnabled(false);//人工费
            binding.parkingGuardPrice.setEnabled(false);//驻车看守费
            binding.cargoCarePrice.setEnabled(false);//货物保全费
            binding.tireChangePrice.setEnabled(false);//换胎费
            binding.releaseBrakePrice.setEnabled(false);//松抱刹车费
            binding.otherPrice.setEnabled(false);//其他费用
            binding.otherPriceDesc.setEnabled(false);//其它费情况描述
            binding.totalPrice.setEnabled(false);//合计

            binding.submit.setVisibility(View.GONE);//提交

        }

        // Status 3 is the only state that shows the add-video button; it is shown but never hidden
        // again here.
        if (data.getQzEventEntity().getStatus() == 3) {
            binding.addVideo.setVisibility(View.VISIBLE);//添加视频
        }

        if (data.getQzEventEntity() == null || data.getQzCostDetailInputEntity() == null ||
                data.getQzAssociatedPersonEntity() == null || data.getQzInstrumentEntity() == null) {
            return;
        }
    }

    /**
     * Sums the thirteen fee fields into the total shown on screen, and also stores their plain
     * double sum in totalPrice.
     */
    public void total() {

        BigDecimal accumulator = new BigDecimal(0);

        // BigDecimal.valueOf(double) works from the double's decimal string, so 0.1 plus 0.2 adds
        // up to 0.3, not the 0.30000000000000004 that double addition gives.
        accumulator = accumulator.add(BigDecimal.valueOf(basePrice));
        accumulator = accumulator.add(BigDecimal.valueOf(dragPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(cranePrice));
        accumulator = accumulator.add(BigDecimal.valueOf(slingPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(lighterPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(truckTractorPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(cargoHandlingPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(manpowerPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(parkingGuardPrice));
        accumulator = accumulator.add(BigDecimal.valueOf(cargoCarePrice));
        accumulator = accumulator.add(BigDecimal.valueOf(tireChangePrice));
        accumulator = accumulator.add(BigDecimal.valueOf(releaseBrakePrice));
        accumulator = accumulator.add(BigDecimal.valueOf(otherPrice));
        totalPrice = basePrice + dragPrice + cranePrice + slingPrice + lighterPrice + truckTractorPrice + cargoHandlingPrice + manpowerPrice + parkingGuardPrice + cargoCarePrice + tireChangePrice + releaseBrakePrice + otherPrice;
        // Rounds half-up to two places: base 100 plus drag 12.345 gives 112.345, shown as
        // "112.35"; all fields at 0 shows "0.00".
        binding.totalPrice.setText(accumulator.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
    }

    /**
     * 提交
     */
    private void submit() {
        // Builds the request from the bound bean rather than reading the views, so every field
        // must already be in the bean through binding or the listeners above.
        QueryEventBymainIdBean bean = binding.getData();
        doubleCheckEventBean data = new doubleCheckEventBean();
        data.setMainId(id);
        data.setLocationDesc(bean.getQzEvent().getQzEventEntity().getLocationDesc());
        data.setProtocolUpdateTime(bean.getQzEvent().getQzEventEntity().getProtocolUpdateTime());
        doubleCheckEventBean.QzAssociatedPersonEntityDTO entityDTO = new doubleCheckEventBean.QzAssociatedPersonEntityDTO();
        // The person entity is converted into the request's DTO type; the DTO built on the line
        // above is replaced by this result.
        entityDTO = QUtils.getInstance().modelAconvertoB(bean.getQzEvent().getQzAssociatedPersonEntity(), doubleCheckEventBean.QzAssociatedPersonEntityDTO.class);
        data.setQzAssociatedPersonEntity(entityDTO);

        // Concatenating with "" turns the Editable into a String; an empty field sends "".
        data.setAdditionalInfo(binding.editBarrierAmount.getText() + "");

        //作业车辆
        String carName = com.syredor.android.WisdomRoad.utils.QUtils.getInstance().listToString(carAdapter.getData());
        QUtils.out("作业车辆是" + carName);
        binding.getData().getQzEvent().getQzAssociatedPersonEntity().setRescueCarNumber(carName);
        // The conversion has already been made, so the joined vehicle names must also be set on
        // the request's copy, not only on the bound bean.
        data.getQzAssociatedPersonEntity().setRescueCarNumber(carName);

        data.setQzCostDetailInputEntity(QUtils.getInstance().modelAconvertoB(bean.getQzEvent().getQzCostDetailInputEntity()
                , doubleCheckEventBean.QzCostDetailInputEntityDTO.class));

        QUtils.out("车号" + binding.carNumView.getInputContent());
        QUtils.out("车号1" + data.getQzAssociatedPersonEntity().getCarNumber());

        // The checks run in order and only the first failure shows a toast; nothing is sent until
        // all of them pass.
        if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getCarNumber())) {
            Toast.makeText(getActivity(), "车牌号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!com.syredor.android.WisdomRoad.utils.QUtils.isPlateNumber(data.getQzAssociatedPersonEntity().getCarNumber())) {
            Toast.makeText(getActivity(), "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
        } else if (data.getQzAssociatedPersonEntity().getCarCode() == 0) {
            Toast.makeText(getActivity(), "车型不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getName())) {
            Toast.makeText(getActivity(), "司乘人员姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getPhone())) {
            Toast.makeText(getActivity(), "司乘人员电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getRescuer())) {
            Toast.makeText(getActivity(), "作业员姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getRescueCarNumber())) {
            Toast.makeText(getActivity(), "作业车牌号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getSupervisePhone())) {
            Toast.makeText(getActivity(), "监督电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getProtocolUpdateTime())) {
            Toast.makeText(getActivity(), "日期不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzCostDetailInputEntity().getBasePrice())) {
            Toast.makeText(getActivity(), "清障基价不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzCostDetailInputEntity().getTotalPrice())) {
            Toast.makeText(getActivity(), "合计不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(data.getQzAssociatedPersonEntity().getSupervisorContactPhone())) {
            Toast.makeText(getActivity(), "路管人员电话不能位空", Toast.LENGTH_SHORT).show();
        } else if (carAdapter.getData().contains(data.getQzAssociatedPersonEntity().getCarNumber())) {
            //车牌号不能和救援车牌号一致
            Toast.makeText(getActivity(), "车牌号不能和救援车牌号一致", Toast.LENGTH_SHORT).show();
        } else if (!com.syredor.android.WisdomRoad.utils.QUtils.getInstance().isPhone(data.getQzAssociatedPersonEntity().getPhone())) {
            // Phone formats are checked only after all required fields are present, so an empty
            // phone gets the "cannot be empty" toast rather than the format one.
            Toast.makeText(getActivity(), "请输入正确的司乘人员电话", Toast.LENGTH_SHORT).show();
        } else if (!com.syredor.android.WisdomRoad.utils.QUtils.getInstance().isPhone(data.getQzAssociatedPersonEntity().getSupervisorContactPhone())) {
            Toast.makeText(getActivity(), "请输入正确的路管人员电话", Toast.LENGTH_SHORT).show();
        } else {
            List<QueryEventBymainIdBean.QzEventDTO.QzImgList> nImgLists = new ArrayList<>();
            List<QueryEventBymainIdBean.QzEventDTO.QzImgList> imgLists = photoAdapter.getData();

            // Only entries uploaded during this session (isNew == 1) are sent: neither the entries
            // that came from the server nor the "add" tile. The list stays as it is, so a refused
            // submit can be sent again.
            for (QueryEventBymainIdBean.QzEventDTO.QzImgList imgList : imgLists) {
                if (imgList.getIsNew() == 1) {
                    nImgLists.add(imgList);
                }
            }
            QUtils.out("清障详情原始图片数据" + new Gson().toJson(imgLists));
            QUtils.out("清障详情提交图片数据" + new Gson().toJson(nImgLists));

            data.setQzImgList(nImgLists);

            // Video tiles follow the same isNew rule as images, so server videos and the "add"
            // tile are left out.
            List<QueryEventBymainIdBean.QzEventDTO.QzImgList> nVideoList = new ArrayList<>();
            List<QueryEventBymainIdBean.QzEventDTO.QzImgList> videoList = videoAdapter.getData();
            for (QueryEventBymainIdBean.QzEventDTO.QzImgList imgList : videoList) {
                if (imgList.getIsNew() == 1) {
                    nVideoList.add(imgList);
                }
            }
            QUtils.out("清障详情原始视频数据" + new Gson().toJson(videoList));
            QUtils.out("清障详情提交视频数据" + new Gson().toJson(nVideoList));

            data.setQzVideoList(nVideoList);
            QUtils.out("清障详情提交" + new Gson().toJson(data));
            openLoading(binding.getRoot());

            //前端传送类型转换
            JSONObject jsonObject = null;
            try {
                // The request is serialised with Gson and re-parsed because getHttp.Post takes a
                // JSONObject body.
                jsonObject = new JSONObject(new Gson().toJson(data));
                //传送数据
                getHttp.getInstance().Post(getHttp.DOUBLECHECKEVENT, jsonObject, getActivity(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        QUtils.out("清障提交" + response.body());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");

                            // A non-zero code closes the overlay and leaves the form as it is, so
                            // the user can correct it and submit again.
                            if (code != 0) {
                                closeLoading(binding.getRoot());
                                getHttp.getInstance().error(response, getActivity());
                            } else {
                                Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                // The loading overlay stays open here; the initHttp started next
                                // closes it in its onFinish, after the reloaded event has been
                                // bound.
                                photoAdapter.getData().clear();
                                photoAdapter.notifyDataSetChanged();
                                initHttp();
                                activity.setBindingViewPage(1);
                                // Sticky, so a list screen that registers with EventBus later
                                // still receives the refresh.
                                EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANSUPERVISIONLIST, ""));
                            }

                        } catch (JSONException e) {
                            closeLoading(binding.getRoot());
                            getHttp.getInstance().error(response, getActivity());
                            // The overlay is closed and the error reported before the parse
                            // failure is rethrown unchecked.
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The raw response body, which may be empty on a network failure, is shown
                        // as a toast before getHttp.error handles the response.
                        Toast.makeText(getActivity(), response.body(), Toast.LENGTH_SHORT).show();
                        QUtils.out("清障提交onError" + response.body());
                        closeLoading(binding.getRoot());
                        getHttp.getInstance().error(response, getActivity());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * 事件获取
     *
     * @param eventId
     */
    private void getEventDetails(String eventId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventID", eventId);
            jsonObject.put("sort", "");
            jsonObject.put("eventType", "1");

            // 头文件
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(getActivity()));
            getHttp.getInstance().Post("http://203.0.113.10:18088/emergency/public/timeAxis/disPosalListbyPhone", jsonObject, headers, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("获取事件详情" + response.body());
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    QUtils.out("获取事件详情ERROR" + response.body());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 车型
     */
    QueryDictDateBean bean;

    /**
     * 获取车型
     */
    private void getCarCode() {
        // Opens the loading overlay that the initHttp chained in onFinish later closes.
        openLoading(binding.getRoot());
        HttpParams params = new HttpParams();
        getHttp.getInstance().get(getHttp.QUERYDICTDATE, params, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("车型列表" + response.body());
                Gson gson = new Gson();
                // The field takes every parsed response, even one with a non-zero code, and
                // setCarCode builds its dialog from it.
                bean = gson.fromJson(response.body(), QueryDictDateBean.class);
                if (bean.getCode() == 0) {
                    // The map is rebuilt only on code 0, so initHttp can show a label only after a
                    // successful dictionary load.
                    carCode = new HashMap<>();
                    for (QueryDictDateBean.QzDictDataEntityListDTO qzDictDataEntityListDTO : bean.getQzDictDataEntityList()) {
                        carCode.put(qzDictDataEntityListDTO.getDictCode(), qzDictDataEntityListDTO.getDictLabel());
                    }
                }
                closeLoading(binding.getRoot());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeLoading(binding.getRoot());
                QUtils.out("车型列表onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the event is loaded whether or
                // not the dictionary arrived, and after the map is built when it did.
                initHttp();
            }
        });
    }

    /**
     * Maps dictCode to dictLabel; if two entries share a code, the later one in the list wins.
     */
    private Map<Integer, String> carCode;

    /**
     * Shows the vehicle-type labels in dictionary order and writes the chosen code and label into
     * the bound person entity.
     */
    private void setCarCode(QueryDictDateBean bean) {
        if (bean == null) {
            Toast.makeText(getActivity(), "车型数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The array index matches the list index, so the dialog's which value leads back to the
        // same dictionary entry.
        String[] str = new String[bean.getQzDictDataEntityList().size()];
        for (int i = 0; i < bean.getQzDictDataEntityList().size(); i++) {
            str[i] = bean.getQzDictDataEntityList().get(i).getDictLabel();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setItems(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, picking the third label (which = 2) stores entry 2's dictCode, the
                // code that submit checks against 0.
                binding.getData().getQzEvent().getQzAssociatedPersonEntity().setCarCode(bean.getQzDictDataEntityList().get(which).getDictCode());
                binding.getData().getQzEvent().getQzAssociatedPersonEntity().setCarCodeStr(bean.getQzDictDataEntityList().get(which).getDictLabel() + "");
                binding.carCode.setText(bean.getQzDictDataEntityList().get(which).getDictLabel());
            }
        });

        dialog.show();
    }

    /**
     * Created in initCarNum; wraps the plate editor with the custom keyboard and is disabled in
     * initData for locked events.
     */
    private CarNumHelper carNumHelper;

    /**
     * Plate length after the previous keyboard input; it starts at 0 and is compared with each new
     * length.
     */
    private int carNumSize;//车牌号长度

    /**
     * Each fee is updated by its text watcher and read only by total(); untouched fields count as
     * 0.
     */
    double basePrice;//清障基价
    double dragPrice;//拖离价格
    double cranePrice;//吊车价格
    double slingPrice;//吊臂价格
    double lighterPrice;//平板车价格
    double truckTractorPrice;//拖车车头价格
    double cargoHandlingPrice;//货物装卸费
    double manpowerPrice;//人工费
    double parkingGuardPrice;//驻车看守费
    double cargoCarePrice;//货物保全费
    double tireChangePrice;//换胎费
    double releaseBrakePrice;//松抱刹车费
    double otherPrice;//其他费用

    /**
     * 合计
     */
    double totalPrice;

    /**
     * 字符串转数字
     */
    public double stringToInt(String str) {
        // Despite the name, this returns a double. Null or empty text gives 0, "12.5" gives 12.5,
        // "1e2" gives 100.0 because Double.parseDouble accepts exponents, and "abc" is logged and
        // gives 0.
        double basePrice = 0;
        if (TextUtils.isEmpty(str)) {
            return basePrice;
        }
        try {
            basePrice = Double.parseDouble(str);
        } catch (Exception e) {
            QUtils.out("字符串转数字失败" + str);
        }
        return basePrice;
    }

    /**
     * 判断是否是正数且自带两位小数
     */
    public static boolean isOnlyPointNumber(String number) {
        // Digits, an optional point, then at most two digits: "12", "12." and "12.34" match;
        // "12.345", "-1" and ".5" do not.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher isNum = pattern.matcher(number);
        return isNum.matches();
    }

    /**
     * Registered in onCreateView for the "com.up.video" action and removed in onDestroyView.
     */
    class SensorInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "path" extra is handed to upVideo without checks. isRawVideo keeps whatever
            // value it last had; upVideo reads it when the upload starts to decide whether the
            // file is deleted after upload.
            if (intent.getAction().equals("com.up.video")) {
                String path = intent.getStringExtra("path");
                //上传视频
                upVideo(path);
            }
        }
    }

    /**
     * Unregisters from EventBus here rather than in onDestroyView, matching the registration's
     * fragment-wide lifetime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // cancelAll is not limited to this fragment; it cancels every request pending in the
        // shared OkGo instance.
        OkGo.getInstance().cancelAll();

        if (thread != null) {
            // A running compression is interrupted but not waited for: the compressor does not
            // stop on an interrupt, and waiting would block the UI thread until it ends.
            thread.interrupt();
        }
    }

    /**
     * Offers recording or picking from the album. Album picks return through
     * intentActivityResultLauncherVideo.
     */
    private void chooseVideoDialog() {
        ChooseVideoDialog.show(getActivity(), new ChooseVideoDialog.OnClickTakeVideoListener() {
            @Override
            public void onClick() {
                recordVideo();

            }
        }, new ChooseVideoDialog.OnClickChooseAlbumListener() {
            @Override
            public void onClick() {
                // The TYPE_FILE_ALBUM code passed here does not decide the branch; the video
                // launcher always calls dealFile with TYPE_FILE_VIDEO.
                PictureSelectorUtils.getInstance().openVideo(getActivity(), TYPE_FILE_ALBUM, intentActivityResultLauncherVideo);
            }
        });
    }

    /**
     * 拍摄视频
     */
    private void recordVideo() {
        // Requires more than 20 MB free, measured by getSDAvailableSize in whole megabytes.
        if (getSDAvailableSize() > 20) {
            // Records 360x480 clips of 1.5 s to 60 s (1000 * 60 ms) at up to 20 fps and 600,000
            // bps, and passes VideoPlayerActivity's class name to the recorder.
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .fullScreen(false)
                    .smallVideoWidth(360)
                    .smallVideoHeight(480)
                    .recordTimeMax(1000 * 60)
                    .recordTimeMin(1500)
                    .maxFrameRate(20)
                    .videoBitrate(600000)
                    .captureThumbnailsTime(1)
                    .build();
            MediaRecorderActivity.goSmallVideoRecorder(getActivity(), VideoPlayerActivity.class.getName(), config);

        } else {
            ToastUtils.getInstance().displayToastShort("SD卡空间不足");
        }
    }

    /**
     * Free space on external storage, in whole megabytes, from the available block count times the
     * block size.
     */
    private static long getSDAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Integer division truncates: 10,000 blocks of 4,096 bytes is 40,960,000 bytes, which
        // becomes 40,000 after the first division and 39 after the second.
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * 上传的视频
     *
     * @param video
     */
    public void upVideo(String video) {
        //这里去上传视频,上传到服务器
        if (getActivity() == null) {
            return;
        }
        // Uploads a video file and adds the returned URL as a new type "2" tile. It is called from
        // dealFile, from compressVideo and from the broadcast receiver.
        File file = new File(video);
        QUtils.out("文件大小" + file.length());
        if (file.length() >= 200 * 1024 * 1024) {
            // Closes the overlay compressVideo may have opened, since no request will follow to
            // close it.
            closeLoading(binding.getRoot());
            Toast.makeText(binding.getRoot().getContext(), "上传的文件过大，文件需要小于200M", Toast.LENGTH_SHORT).show();
        } else {
            openLoading(binding.getRoot());
            // Captured now because a later compression or broadcast can change isRawVideo before
            // this response arrives, and the value decides whether the uploaded file is deleted.
            final boolean rawVideo = isRawVideo;
            getHttp.getInstance().upData(getHttp.UPLOADVIDEOFILE, video, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (getActivity() == null) {
                        return;
                    }

                    //删除压缩文件
                    if (!rawVideo) {
                        // Only the compressed copy produced by compressVideo is deleted; an
                        // original picked by the user is kept.
                        QUtils.out("删除压缩文件" + file.delete());
                    }

                    com.syredor.android.WisdomRoad.utils.QUtils.out("上传视频" + response.body());

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            // Same response shape as the image upload, but the entity is read from
                            // qzVideoFileEntity.
                            String data = jsonObject.getString("qzVideoFileEntity");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String imageUrl = jsonObject1.getString("imageUrl");

                            QueryEventBymainIdBean.QzEventDTO.QzImgList qzImgList = new QueryEventBymainIdBean.QzEventDTO.QzImgList();
                            qzImgList.setImageUrl(imageUrl);
                            qzImgList.setIsNew(1);
                            qzImgList.setImageName("");
                            qzImgList.setType("2");
                            // Inserted before the trailing "add" tile, as in upDataImage.
                            videoAdapter.addData(videoAdapter.getData().size() - 1, qzImgList);
                            videoAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(binding.getRoot().getContext(), "上传视频异常"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    com.syredor.android.WisdomRoad.utils.QUtils.out("上传图片onError" + response.body());
                    getHttp.getInstance().error(response, getActivity());
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    com.syredor.android.WisdomRoad.utils.QUtils.out("上传进度" + progress.fraction);
                    // The fraction runs from 0 to 1 and the cast truncates it: 0.456 becomes 45,
                    // shown as "正在上传 45%".
                    int percent = (int) (progress.fraction * 100);
                    setLoading(binding.getRoot(), "正在上传 " + percent + "%");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the overlay after success or error, including the one opened by
                    // compressVideo.
                    closeLoading(binding.getRoot());
                }
            });
        }
    }

    /**
     * Registered in a field initializer for the same reason as the album launcher.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherVideo = registerVideoLauncher();

    /**
     * The worker running the current compression; onDestroy interrupts it.
     */
    private Thread thread;
    private boolean isRawVideo;

    /**
     * Compresses an H.264 video on a background thread, then uploads whichever of the original and
     * the compressed file is smaller.
     */
    private void compressVideo(String videoPath) {

        //压缩
        if (activity != null) {
            // Called with false here and with true when compression ends, bracketing the
            // compression.
            activity.initTitleNoBack(activity, false);
        }

        isFinish = false;
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        // Re-encodes with automatic variable bitrate at 15 fps and scale 1.0, so the frame size
        // stays the same.
        LocalMediaConfig config = buidler
                .setVideoPath(videoPath)//视频地址
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0F)
                .build();

        // startCompress blocks until it finishes, so it runs on this thread, and every UI change
        // is posted back to the main thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                if (getActivity() == null) {
                    return;
                }

                // Opens the overlay on the UI thread; the compression step below starts without
                // waiting for it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() == null) {
                            return;
                        }

                        openLoading(binding.getRoot());
                        setLoading(binding.getRoot(), "视频压缩中");
                    }
                });

                if (getActivity() == null) {
                    return;
                }
                // Returns after the encoder finishes, with the output file path in
                // onlyCompressOverBean.
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                // The fragment may have been detached during the compression, so the result goes
                // through the activity kept in the field; the check below then drops it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before the detach check, so the flag and the title are restored
                        // even if the fragment has gone.
                        isFinish = true;

                        if (activity != null) {
                            activity.initTitleNoBack(activity, true);
                        }

                        if (getActivity() == null) {
                            return;
                        }

                        File file = new File(videoPath);
                        File videoPath1 = new File(onlyCompressOverBean.getVideoPath());

                        com.syredor.android.WisdomRoad.utils.QUtils.out("源文件路径" + videoPath);
                        com.syredor.android.WisdomRoad.utils.QUtils.out("压缩文件路径" + onlyCompressOverBean.getVideoPath());

                        com.syredor.android.WisdomRoad.utils.QUtils.out("源文件大小" + file.length() + "----压缩后" + videoPath1.length());
                        // Compression can produce a larger file. With a 5 MB original and a 6 MB
                        // output, the original is uploaded and the output deleted at once; with 30
                        // MB and 12 MB, the output is uploaded and deleted after a successful
                        // upload.
                        if (file.length() < videoPath1.length()) {
                            isRawVideo = true;
                            com.syredor.android.WisdomRoad.utils.QUtils.out("上传原始文件" + file.length());
                            upVideo(videoPath);
                            videoPath1.delete();
                        } else {
                            isRawVideo = false;
                            com.syredor.android.WisdomRoad.utils.QUtils.out("上传压缩文件" + videoPath1.length());
                            upVideo(onlyCompressOverBean.getVideoPath());
                        }

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Result codes other than RESULT_OK, such as a cancelled picker, are ignored, so dealFile only
     * sees real selections.
     */
    private ActivityResultLauncher<Intent> registerVideoLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        dealFile(TYPE_FILE_VIDEO, resultCode, data);
                    }
                });
    }

    /**
     * Sends album image results to dealFile under TYPE_FILE_ALBUM, whatever request code the
     * picker was opened with.
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        dealFile(TYPE_FILE_ALBUM, resultCode, data);
                    }
                });
    }

    /**
     * Request codes switched on in dealFile; it also treats the literal 188 as an album result.
     */
    public static final int REQUEST_FILE_LIST = 10001;
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_VIDEO = 3;

    /**
     * Draws one media tile. The "add" marker shows the add icon, isNew entries get a remove icon,
     * and type "2" entries get a play icon.
     */
    public class PhotoAdapter extends BaseQuickAdapter<QueryEventBymainIdBean.QzEventDTO.QzImgList, BaseViewHolder> {
        public PhotoAdapter(List<QueryEventBymainIdBean.QzEventDTO.QzImgList> data) {
            super(com.example.recordevent.R.layout.adapter_display_img, data);
        }

        /**
         * 实现此方法
         *
         * @param holder     the holder to be convert.
         * @param qzImgList 列表的内容
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, QueryEventBymainIdBean.QzEventDTO.QzImgList qzImgList) {
            ImageView pic = holder.getView(com.example.recordevent.R.id.iv_add_pic);
            // An entry without a URL binds nothing, so the row keeps whatever the recycled view
            // showed before.
            if (TextUtils.isEmpty(qzImgList.getImageUrl())) {
                return;
            } else if (qzImgList.getImageUrl().equals("add")) {
                // The add icon skips both caches, so it is always loaded fresh from resources.
                holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                Glide.with(getContext())
                        .load(com.example.recordevent.R.mipmap.icon_file_add)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(pic);
            } else {

                // Only tiles uploaded in this session can be removed; server entries keep the
                // remove icon hidden.
                if (qzImgList.getIsNew() == 1) {
                    //添加的数据
                    holder.setGone(com.example.recordevent.R.id.iv_remove, false);
                } else {
                    holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                }

                // When type is empty the play icon's visibility is left as the recycled view had
                // it.
                if (!TextUtils.isEmpty(qzImgList.getType())) {
                    if (qzImgList.getType().equals("2")) {
                        holder.setGone(com.example.recordevent.R.id.iv_play, false);
                    } else {
                        holder.setGone(com.example.recordevent.R.id.iv_play, true);
                    }

                }

                // Remote images show a placeholder while loading and a fallback image if the load
                // fails.
                Glide.with(getContext())
                        .load(qzImgList.getImageUrl())
                        .apply(new RequestOptions().
                                placeholder(R.drawable.video_default_img))
                        .error(com.example.recordevent.R.mipmap.icon_example_img)
                        .into(pic);
            }
        }
    }

    public class VideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public VideoAdapter(List<String> data) {
            super(com.example.recordevent.R.layout.adapter_display_img, data);
        }

        /**
         * 实现此方法
         *
         * @param holder     the holder to be convert.
         * @param qzImgList 列表的内容
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, String qzImgList) {
            ImageView pic = holder.getView(com.example.recordevent.R.id.iv_add_pic);
            if (qzImgList.equals("add")) {
                holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                Glide.with(getContext()).load(com.example.recordevent.R.mipmap.icon_file_add).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(pic);
            } else {
                QUtils.out("显示的图片" + qzImgList);

                holder.setGone(com.example.recordevent.R.id.iv_remove, false);

                Glide.with(getContext())
                        .load(qzImgList)
                        .apply(new RequestOptions().
                                placeholder(R.drawable.video_default_img))
                        .into(pic);
            }

        }
    }

    /**
     * Lists work-vehicle names with a delete icon that is hidden once the event status is above 0.
     */
    public class CarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CarAdapter(List<String> data) {
            super(R.layout.item_car_name_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            holder.setText(R.id.name, s);

            // Reads the bound bean on every bind, so rows must only be bound after initHttp has
            // called binding.setData.
            if (binding.getData().getQzEvent().getQzEventEntity().getStatus() > 0) {
                holder.setGone(R.id.delete, true);
            } else {
                holder.setGone(R.id.delete, false);
            }
        }
    }

}
