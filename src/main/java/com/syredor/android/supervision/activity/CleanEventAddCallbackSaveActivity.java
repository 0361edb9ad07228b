/*
 * Collects one callback record, attaches uploaded audio files and submits it. A sticky CALLBACK
 * message on the EventBus fills the client name, phone, job time and event id into a
 * QzEventCallbackSaveBean bound to the layout. Radio groups, a date picker and the file picker
 * write the rest of the record. Each picked audio file is uploaded first, and the returned name
 * and URL become a row in AudioAdapter. Submitting copies those rows into the bean, serializes it
 * with Gson and posts it; on success a sticky QZEVENTCALLBACKSAVE message carries the reply and
 * the screen closes.
 */
package com.syredor.android.supervision.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanEventAddCallbackSaveBinding1;
import com.syredor.android.supervision.ItemCleanEventCallbackFileBinding;
import com.syredor.android.supervision.base.QzEventCallbackSaveBean;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.http.getHttp;
import com.syredor.android.supervision.util.UriToPath;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanEventAddCallbackSaveActivity extends TBaseActivity implements View.OnClickListener {

    private ActivityCleanEventAddCallbackSaveBinding1 binding;
    /**
     * Holds the uploaded audio entries; its list is the one sent as qzCallbackAudioList on submit.
     */
    private AudioAdapter audioAdapter;

    /**
     * Android自带文件选择器
     */
    private ActivityResultLauncher<String[]> mFilePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanEventAddCallbackSaveBinding1) setBinding(this, R.layout.activity_clean_event_add_callback_save);

        QzEventCallbackSaveBean qzEventCallbackSaveBean = new QzEventCallbackSaveBean();

        QUtils.out("收到的数据1111");
        // The bean is bound before register because EventBus replays a matching sticky event
        // during register, and onMessageEvent writes into binding.getData().
        binding.setData(qzEventCallbackSaveBean);
        // Undone by unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitle(this, "添加回访");
        initViews();

        // registerForActivityResult must be called before the activity is started, which is why
        // the launcher is created in onCreate and not in the click handler.
        mFilePicker = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new ActivityResultCallback<List<Uri>>() {
            @Override
            public void onActivityResult(List<Uri> result) {
                QUtils.out("文件路径进入回调");
                // The picker allows several documents but only the first URI is used. A cancelled
                // pick gives an empty list and does nothing.
                if (result != null && !result.isEmpty()&&result.get(0)!=null) {
                    // Turns the content URI into a file path because uploadFile works on a File
                    // path. An empty path stops here with a toast.
                    String uri = new UriToPath().getRealPathFromURI(CleanEventAddCallbackSaveActivity.this, result.get(0));

                    QUtils.out("文件路径" + uri);
                    if (TextUtil.isEmpty(uri)) {
                        Toast.makeText(CleanEventAddCallbackSaveActivity.this, "获取文件路径失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    uploadFile(uri);
                }
            }
        });
    }

    /**
     * Connects the click targets to onClick and writes the two radio groups straight into the
     * bound bean.
     */
    private void initViews() {
        binding.callbackTime.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.callbackInfo.setOnClickListener(this);
        binding.addFile.setOnClickListener(this);


        audioAdapter = new AudioAdapter(null);
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(audioAdapter);

        audioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                QUtils.out("音频文件地址" + audioAdapter.getData().get(i).getImageUrl());
                QUtils.out("音频文件名" + audioAdapter.getData().get(i).getImageName());


                if (QUtils.isAudioUrl(audioAdapter.getData().get(i).getImageUrl())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(audioAdapter.getData().get(i).getImageUrl());
                    intent.setDataAndType(content_url, "audio/*");

                    startActivity(intent);
                } else {
                    Toast.makeText(binding.getRoot().getContext(), "不是音频文件无法播放\n" + audioAdapter.getData().get(i).getImageUrl(), Toast.LENGTH_SHORT).show();
                }
            }


        });


        binding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps redio1 to redio4 to callbackInfo 1 to 4; any other id leaves the value as
                // it was.
                switch (checkedId) {
                    case R.id.redio1:
                        binding.getData().setCallbackInfo(1);
                        break;
                    case R.id.redio2:
                        binding.getData().setCallbackInfo(2);
                        break;
                    case R.id.redio3:
                        binding.getData().setCallbackInfo(3);
                        break;
                    case R.id.redio4:
                        binding.getData().setCallbackInfo(4);
                        break;
                }
            }
        });

        binding.radioIsMoreCallbackInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isMoreCallbackInfo and isMoreCallback both take the same value, 0 or 1, from
                // this group.
                switch (checkedId) {
                    case R.id.isMoreCallbackInfo0:
                        binding.getData().setIsMoreCallbackInfo(0);
                        binding.getData().setIsMoreCallback(0);
                        break;
                    case R.id.isMoreCallbackInfo1:
                        binding.getData().setIsMoreCallbackInfo(1);
                        binding.getData().setIsMoreCallback(1);
                        break;

                }
            }
        });
    }


    /**
     * The sticky subscription receives a CALLBACK message posted before this screen was created.
     * PostThread runs the handler on the posting thread; for the sticky replay during register,
     * that is the main thread in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.PostThread)
    public void onMessageEvent(EventBusMessage event) {
        QUtils.out("收到的数据" + event.getMessage());

        // Messages with other codes are ignored.
        if (event.getCode().equals(EventBusMessage.CALLBACK)) {
            try {
                // The message must be a JSON object with name, phone, time and id strings.
                // getString throws on a missing key, and the catch turns that into an unchecked
                // exception.
                JSONObject jsonObject = new JSONObject(event.getMessage());
                String name = jsonObject.getString("name");
                String phone = jsonObject.getString("phone");
                String time = jsonObject.getString("time");
                String id = jsonObject.getString("id");
                binding.getData().setClientName(name);
                binding.getData().setClientPhone(phone);
                binding.getData().setJobTime(time);
                binding.getData().setQzEventId(id);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addFile:
                XXPermissions.with(this)
                        // 申请存储权限
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                mFilePicker.launch(new String[]{"audio/*"});
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.getInstance().displayToastShort("请打开存储权限");
                            }
                        });

                break;
            case R.id.callbackTime:
                // The date listener writes the formatted time to both the label and the bean. The
                // second listener clears both to an empty string.
                QUtils.getInstance().getTime(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        String time = QUtils.getInstance().getTimeFormat(year, month, day, "yyyy-MM-dd HH:mm:ss");
                        binding.callbackTime.setText(time);
                        binding.getData().setCallbackTime(time);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        binding.callbackTime.setText("");
                        binding.getData().setCallbackTime("");
                    }
                });
                break;

            case R.id.submit:
                qzEventCallbackSave();

                break;

        }
    }


    /**
     * Submit stays disabled until onFinish, so a second tap cannot send a duplicate while the
     * request is running.
     */
    private void qzEventCallbackSave() {
        binding.submit.setEnabled(false);
        try {
            // Copies the current adapter rows into the bean so the JSON carries every uploaded
            // file.
            binding.getData().setQzCallbackAudioList(audioAdapter.getData());
            Gson gson = new Gson();
            // The Gson output is parsed again into a JSONObject because Post takes a JSONObject; a
            // parse failure is rethrown.
            String gsonString = gson.toJson(binding.getData());
            JSONObject jsonObject = new JSONObject(gsonString);
            QUtils.out("添加回访记录参数" + gsonString);

            openLoading();
            getHttp.getInstance().Post(getHttp.QZEVENTCALLBACKSAVE, jsonObject, this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("添加回访记录" + response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");

                        // A non-zero code, like an unreadable body, goes to the shared error
                        // handling in getHttp.
                        if (code != 0) {
                            getHttp.getInstance().error(response, CleanEventAddCallbackSaveActivity.this);
                        } else {
                            // Posted as sticky, so a subscriber that registers after this screen
                            // closes still receives the saved reply.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.QZEVENTCALLBACKSAVE, jsonObject.toString()));
                            finish();
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, CleanEventAddCallbackSaveActivity.this);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, CleanEventAddCallbackSaveActivity.this);
                    QUtils.out("添加回访记录response" + response.body());

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after success or error. It closes the loading indicator and
                    // enables submit again.
                    CloseLoading();
                    binding.submit.setEnabled(true);
                }
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uploads one file and, on success, appends it to the audio list.
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        // The limit is 1024*1024*20 - 1 = 20,971,519 bytes, and sizes at or above it are rejected.
        // A 20,971,518-byte file uploads; a 20,971,519-byte file does not.
        if (file.length() >= 1024 * 1024 * 20 - 1) {
            CloseLoading();
            Toast.makeText(this, "上传的文件过大，文件需要小于20M", Toast.LENGTH_SHORT).show();
            return;
        }

        // Submit stays disabled during the upload, so a record cannot be sent without the file
        // that is still uploading. onFinish enables it again.
        binding.submit.setEnabled(false);

        openLoading();
        QUtils.out("上传文件路径" + filePath);
        getHttp.getInstance().upData(getHttp.UPLOADAUDIOFILE, filePath, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传文件" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");

                    if (code != 0) {
                        getHttp.getInstance().error(response, CleanEventAddCallbackSaveActivity.this);
                    } else {//请求成功代码
                        //上传的路径以及文件名要放到数组 qzCallbackAudioList中保存


                        String qzAudioFileEntity = jsonObject.getString("qzAudioFileEntity");

                        // The entity is read with getString and parsed again. This works whether
                        // the server sends it as a nested object or as a JSON string.
                        JSONObject jsonObject1 = new JSONObject(qzAudioFileEntity);

                        String imageName = jsonObject1.getString("imageName");
                        String imageUrl = jsonObject1.getString("imageUrl");
                        jsonObject1.getString("type");


                        // Every uploaded audio row gets type 4 plus the name and URL from the
                        // server.
                        QzEventCallbackSaveBean.QzCallbackAudioListDTO qzCallbackAudioListDTO = new QzEventCallbackSaveBean.QzCallbackAudioListDTO();
                        qzCallbackAudioListDTO.setType(4);
                        qzCallbackAudioListDTO.setImageUrl(imageUrl);
                        qzCallbackAudioListDTO.setImageName(imageName);


                        // addData shows the row and adds it to the list that qzEventCallbackSave
                        // submits.
                        audioAdapter.addData(qzCallbackAudioListDTO);


                    }


                } catch (JSONException e) {
                    getHttp.getInstance().error(response, CleanEventAddCallbackSaveActivity.this);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanEventAddCallbackSaveActivity.this);
                QUtils.out("上传文件onError" + response.body());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                binding.submit.setEnabled(true);
                CloseLoading();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Inner adapter that shows each uploaded file by its name.
     */
    public class AudioAdapter extends BaseQuickAdapter<QzEventCallbackSaveBean.QzCallbackAudioListDTO, BaseDataBindingHolder> {

        public AudioAdapter(List<QzEventCallbackSaveBean.QzCallbackAudioListDTO> data) {
            // The item layout is bound through data binding, and BaseDataBindingHolder exposes
            // that binding to convert.
            super(R.layout.item_clean_event_callback_file, data);
        }

        @Override
        protected void convert(BaseDataBindingHolder baseViewHolder, QzEventCallbackSaveBean.QzCallbackAudioListDTO qzCallbackAudioListDTO) {
            ItemCleanEventCallbackFileBinding itemBinding = (ItemCleanEventCallbackFileBinding) baseViewHolder.getDataBinding();
            // Only the file name is displayed; the URL is used when the row is tapped.
            itemBinding.name.setText(qzCallbackAudioListDTO.getImageName());

        }
    }
}
