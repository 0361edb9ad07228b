/*
 * Screen for viewing, editing, adding and deleting one vehicle record, with all form state kept in
 * the CarSaveBean bound to the layout. The intent's "type" picks the mode: 0 loads the record
 * named by the intent's "id" and saves to the update endpoint, while 1 starts from an empty bean,
 * hides delete and saves to the add endpoint. Widgets write into the bound bean: dictionary
 * dialogs fill model and licence colour, the date picker fills insurance expiry, the plate
 * keyboard fills the plate number, and unit pickers in other screens report back through EventBus.
 * Photo taps go from album to compression to upload, and the returned URL lands in the photo slot
 * that imageType names. Saving and deleting post a sticky CARLIST event and finish, while the
 * enable switch posts its status change separately from saving.
 */
package com.syredor.android.supervision.activity;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.woodenfish.qutils.utils.QUtilsBase;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.view.vehicleedittext.VehicleKeyboardHelper;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanCarDetailsBinding;
import com.syredor.android.supervision.activity.sorg.CleanORGActivity;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CarDetailsBean;
import com.syredor.android.supervision.bean.CarSaveBean;
import com.syredor.android.supervision.bean.QueryQzCarLicenceColorDictDateBean;
import com.syredor.android.supervision.bean.QueryQzModelDictDateBean;
import com.syredor.android.supervision.carnumkey.CarNumHelper;
import com.syredor.android.supervision.carnumkey.IKeyboardListener;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

public class CleanCarDetailsActivity extends TBaseActivity implements View.OnClickListener {
    private ActivityCleanCarDetailsBinding binding;//使用dataBinding 绑定xml 文件
    private CarNumHelper carNumHelper;//自定义 输入车牌号键盘
    private int carNumSize;/*记录车牌号长度*/
    private int type;//判断是添加车辆还是查看车辆   0 是查看车辆  1 是添加车辆
    private int id;/*车辆id*/
    /**
     * Which photo slot the next upload fills: 0 is the vehicle photo, 1 is the driving licence. It
     * is set just before the album opens and read only when uploadFile gets its response, so it
     * must not change while an upload is in flight.
     */
    private int imageType;
    public static final int REQUEST_FILE_LIST = 10001;//打开文件列表 请求码
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum;/*相册*/
    private ActivityResultLauncher<Intent> activityResultLauncher;// 创建一个ActivityResultLauncher实例
    /**
     * The binding must be set first because every later step reads it. The album launcher is
     * registered here because activity result launchers have to be registered before the activity
     * is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*获取绑定数据*/
        binding = (ActivityCleanCarDetailsBinding) setBinding(this, R.layout.activity_clean_car_details);
        // Registered before any child screen can be opened, so unit choices posted back through
        // EventBus reach onMessageEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);//开启EventBus连接
        intentActivityResultLauncherAlbum = registerAlbumLauncher();//初始化结果
        // A missing extra defaults to 0, so the screen then opens in view/edit mode.
        type = getIntent().getIntExtra("type", 0);
        initViews();//初始化状态
        initCarNum();/*初始化车牌号键盘*/
        if (type == 0) {
            /*设置标题*/
            initTitle(this, "车辆详情");
            // A missing "id" extra gives 0. This int is what initHttp and delete send; status
            // updates use the bean's own id instead.
            id = getIntent().getIntExtra("id", 0);
            initHttp();/*获取车辆详情*/
        } else if (type == 1) {//添加车辆
            initTitle(this, "添加车辆");
            // An empty bean is bound so the listeners calling binding.getData() have an object to
            // write to before the first input.
            CarSaveBean carSaveBean = new CarSaveBean();
            binding.setData(carSaveBean);
            binding.btnDelete.setVisibility(View.GONE);
        }
        // 初始化ActivityResultLauncher
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                String name = data.getStringExtra("name");
                                QUtils.out("回传的数据是" + name);
                            }
                        }
                    }
                }
        );
    }

    /**
     * 查询车辆信息
     */
    private void initHttp() {
        // Loads the record for the intent id and pushes it into the form. When the request fails,
        // or the response code is not 0, an empty CarSaveBean is bound instead, so the form
        // listeners still have a bean to write into.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        getHttp.getInstance().get(getHttp.QZCARINFODETAIL, httpParams, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("车辆详情" + response.body());
                CarDetailsBean carDetailsBean = new Gson().fromJson(response.body(), CarDetailsBean.class);
                if (carDetailsBean.getCode() == 0) {
                    // The loaded record becomes the bound data, and the steps below copy the
                    // fields that data binding does not cover into the widgets.
                    binding.setData(carDetailsBean.getQzCarInfo());
                    carDetailsBean.getQzCarInfo().getDrivingLicense();
                    /*设置车辆照片*/
                    QUtils.getInstance().setImageView(CleanCarDetailsActivity.this, binding.vehiclePhoto, binding.getData().getVehiclePhoto());
                    QUtils.getInstance().setImageView(CleanCarDetailsActivity.this, binding.drivingLicense, binding.getData().getDrivingLicense());
                    binding.carNumView.setInputContent(binding.getData().getCarNum());
                    // The remove buttons' visibility doubles as the "slot has a photo" flag.
                    // onClick reads it to choose between opening the album and opening the viewer.
                    if (!TextUtils.isEmpty(binding.getData().getVehiclePhoto())) {
                        binding.remove.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(binding.getData().getDrivingLicense())) {
                        binding.remove1.setVisibility(View.VISIBLE);
                    }
                    // usageState 1 checks the switch and 0 unchecks it; other values leave it as
                    // it is. These setChecked calls run the switch listener just as a tap would.
                    if (binding.getData().getUsageState() == 1) {//启用状态
                        binding.swit.setChecked(true);
                    } else if (binding.getData().getUsageState() == 0) {//停用状态
                        binding.swit.setChecked(false);
                    }
                    // organType 0 selects radio1 and 1 selects radio2. The radio listener ignores
                    // these calls because the buttons are not pressed, so deptName and organId
                    // stay as loaded.
                    if (binding.getData().getOrganType() == 0) {
                        binding.radio1.setChecked(true);
                        binding.radio2.setChecked(false);
                    } else if (binding.getData().getOrganType() == 1) {
                        binding.radio1.setChecked(false);
                        binding.radio2.setChecked(true);
                    }
                } else {
                    binding.setData(new CarSaveBean());
                    getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                binding.setData(new CarSaveBean());
                getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 初始化车牌号
     */
    private void initCarNum() {
        // Limit of 8 characters, the longest plate the listener below handles.
        binding.carNumView.getEditText().setMaxCnt(8);
        carNumHelper = new CarNumHelper( binding.carNumView.getEditText(), new IKeyboardListener() {
            @Override
            public void onNewInput(String newInput) {
                binding.getData().setCarNum(newInput);/*存放车牌号*/
                // tvBtnAdd shows only when the plate shrinks to 7. For example, deleting from 8 to
                // 7 gives 8 > 7 and the button shows, while typing from 6 to 7 gives 6 > 7, which
                // is false, so nothing changes. Reaching 8 hides it again.
                if (newInput.length() == 7 && carNumSize > newInput.length()) {//判断车牌是否输入完成
                    binding.tvBtnAdd.setVisibility(View.VISIBLE);
                } else if (newInput.length() == 8) {///判断车牌是否输入完成
                    binding.tvBtnAdd.setVisibility(View.GONE);
                }
                carNumSize = newInput.length();
            }
        });
    }

    /**
     * Wires every field of the form to its handler. Most taps go to onClick, while the unit
     * radios, the save button and the enable switch get their own listeners.
     */
    private void initViews() {
        /*所属单位*/
        binding.deptName.setOnClickListener(this);
        /*车辆照片*/
        binding.vehiclePhoto.setOnClickListener(this);
        /*行驶证*/
        binding.drivingLicense.setOnClickListener(this);
        /*保险到期时间*/
        binding.insureExpiredTime.setOnClickListener(this);
        /*删除*/
        binding.btnDelete.setOnClickListener(this);
        /*车辆类型*/
        binding.model.setOnClickListener(this);
        /*号牌颜色*/
        binding.licenceColor.setOnClickListener(this);
        /*车辆照片删除*/
        binding.remove.setOnClickListener(this);
        /*行驶证图片删除*/
        binding.remove1.setOnClickListener(this);
        /*绑定车牌输入键盘*/
        VehicleKeyboardHelper.bind(binding.editCarNumber);
        binding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is looked up from the root view to get the button whose press
                // state is checked.
                View radioButton = binding.getRoot().findViewById(i);
                if (!radioButton.isPressed()) {
                    //通过isPress()屏蔽掉初始化时背景改变调用的Listener
                    return;
                }
                // Changing unit kind clears deptName and organId, so a unit picked under the other
                // kind is not kept. The required deptName check in initAddHttp then fails until a
                // new unit is picked.
                switch (i) {
                    case R.id.radio1:/*本单位*/
                        binding.getData().setOrganType(0);
                        binding.getData().setDeptName("");
                        binding.getData().setOrganId("");
                        break;
                    case R.id.radio2:/*外协单位*/
                        binding.getData().setOrganType(1);
                        binding.getData().setDeptName("");
                        binding.getData().setOrganId("");
                        break;
                    default:
                        break;
                }
            }
        });
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存车辆信息
                initAddHttp();//执行添加方法
            }
        });
        // Writes usageState into the bean and also posts the new status to the server right away,
        // using the bean's id.
        binding.swit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    binding.getData().setUsageState(1);
                    qzCarUpdateStatus(binding.getData().getId(), "1");
                } else {
                    binding.getData().setUsageState(0);
                    qzCarUpdateStatus(binding.getData().getId(), "0");
                }
            }
        });
        // Only cleanType "0" leaves the in-house unit option selectable. Any other value disables
        // radio1.
        if (UserInfoManager.getCleanType(this).equals("0")) {
            binding.radio1.setEnabled(true);
        } else {
            binding.radio1.setEnabled(false);

        }
    }

    /**
     * 添加车辆
     */
    private void initAddHttp() {
        // Checks the required fields in order (unit name, plate number, model, licence colour) and
        // stops at the first one that fails, with a toast. Insurance expiry and photos are
        // optional. The bean is then serialised with Gson and posted to the endpoint chosen by
        // type.
        QUtils.out("提交的参数" + new Gson().toJson(binding.getData()));
        /*获取数据*/
        CarSaveBean carSaveBean = binding.getData();
        if (TextUtils.isEmpty(carSaveBean.getDeptName())) {
            Toast.makeText(this, "车辆单位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(carSaveBean.getCarNum())) {
            Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (!QUtils.isPlateNumber(carSaveBean.getCarNum())) {
            Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(carSaveBean.getModel())) {
            Toast.makeText(this, "车辆类型不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(carSaveBean.getLicenceColor())) {
            Toast.makeText(this, "车牌颜色不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = null;
        try {
            // Gson leaves out null fields by default, so an insurance expiry cleared to null is
            // not sent, while photos removed to "" are sent as empty strings.
            jsonObject = new JSONObject(new Gson().toJson(carSaveBean));
            //请求接口
            String inter = "";
            // type 0 updates the existing record and type 1 creates a new one.
            if (type == 0) {
                inter = getHttp.QZCARUPDATE;//修改车辆
            } else if (type == 1) {
                inter = getHttp.QZCARSAVE;//添加车辆
            }
            getHttp.getInstance().Post(inter, jsonObject, this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (type == 0) {
                        QUtils.out("修改车辆" + response.body());
                    } else if (type == 1) {
                        QUtils.out("添加车辆" + response.body());
                    }
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.body());
                        int code = jsonObject1.getInt("code");
                        // The CARLIST event is posted sticky so that a subscriber registering
                        // later still receives it. The screen closes only when the code is 0; any
                        // other code, or an unparseable body, goes to the shared error handler and
                        // the form stays open.
                        if (code == 0) {//保存成功
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CARLIST, ""));
                            finish();
                        } else {
                            getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                    QUtils.out("添加车辆" + response.body());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            // A failure to turn the Gson output into a JSONObject is rethrown unchecked rather
            // than reported to the user.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete://删除车辆信息
                delete();
                break;
            case R.id.deptName://所属单位

                // The unit picker depends on the selected radio. Both screens are started with
                // startActivity, so no result is read here; deptName and organId are filled only
                // in onMessageEvent.
                if (binding.radio2.isChecked()) {/*外协单位*/
                    Intent intent = new Intent(CleanCarDetailsActivity.this, CleanEventServiceCompanyActivity.class);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // type 1 and position -1 go to the picker as a JSON string in "json",
                        // together with httpType 1.
                        jsonObject.put("type", 1);
                        jsonObject.put("position", -1);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    intent.putExtra("json", jsonObject.toString());
                    intent.putExtra("httpType", 1);
                    startActivity(intent);
                } else if (binding.radio1.isChecked()) {/*本单位*/
                    startActivity(new Intent(CleanCarDetailsActivity.this, CleanORGActivity.class));
                }
                break;
            case R.id.vehiclePhoto://车辆照片
                // With no photo in the slot (remove hidden), the tap opens the album and marks
                // imageType 0 for the upload. With a photo, the tap opens the viewer activity,
                // named by class string, with the stored URL as "path".
                if (binding.remove.getVisibility() == View.GONE) {
                    imageType = 0;
                    PictureSelectorUtils.getInstance().openAlbum(this, 1, intentActivityResultLauncherAlbum);
                } else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(CleanCarDetailsActivity.this, "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", binding.getData().getVehiclePhoto());
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
                break;
            case R.id.drivingLicense://行驶证
                // Same flow as the vehicle photo, using remove1 and imageType 1 for the driving
                // licence slot.
                if (binding.remove1.getVisibility() == View.GONE) {
                    imageType = 1;
                    PictureSelectorUtils.getInstance().openAlbum(this, 1, intentActivityResultLauncherAlbum);
                } else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(CleanCarDetailsActivity.this, "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", binding.getData().getDrivingLicense());
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
                break;
            case R.id.insureExpiredTime://保险到期时间
                // The first listener stores the picked day as "yyyy-MM-dd" in the view and with "
                // 23:59:59" added in the bean, so the expiry covers that whole day. The second
                // listener clears both, setting the bean value to null.
                QUtils.getInstance().getTime(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String s = QUtils.getInstance().getTimeFormat(year, month, day, "yyyy-MM-dd");
                        binding.insureExpiredTime.setText(s);
                        binding.getData().setInsureExpiredTime(s + " 23:59:59");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        binding.insureExpiredTime.setText("");
                        binding.getData().setInsureExpiredTime(null);
                    }
                });
                break;
            case R.id.model://车辆类型
                queryQzModelDictDate();
                break;
            case R.id.licenceColor://号牌颜色
                queryQzCarLicenceColorDictDate();
                break;
            // Removing a photo resets the slot to the add icon, hides its remove button so the
            // next tap opens the album, and blanks the stored URL.
            case R.id.remove:
                binding.vehiclePhoto.setImageResource(com.example.recordevent.R.mipmap.icon_file_add);
                binding.remove.setVisibility(View.GONE);
                binding.getData().setVehiclePhoto("");
                break;
            case R.id.remove1:
                binding.drivingLicense.setImageResource(com.example.recordevent.R.mipmap.icon_file_add);
                binding.remove1.setVisibility(View.GONE);
                binding.getData().setDrivingLicense("");
                break;
        }
    }

    /**
     * 接收EventBus 消息
     *
     * @param eventBusMessage
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        // SPOTOPERATION carries an outsourced-unit choice (it is logged as such) and SQRG carries
        // another unit choice; both are JSON with "id" and "name" mapped to organId and deptName.
        // Only SQRG skips empty messages. A body that cannot be parsed is rethrown unchecked.
        if (eventBusMessage.getCode().equals(EventBusMessage.SPOTOPERATION)) {
            QUtils.out("选择外协单位回调" + eventBusMessage.getMessage());
            try {
                JSONObject jsonObject = new JSONObject(eventBusMessage.getMessage());
                binding.getData().setOrganId(jsonObject.getString("id"));
                binding.getData().setDeptName(jsonObject.getString("name"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (eventBusMessage.getCode().equals(EventBusMessage.SQRG)) {
            if (!TextUtils.isEmpty(eventBusMessage.getMessage())) {
                try {
                    JSONObject jsonObject = new JSONObject(eventBusMessage.getMessage());
                    String id = jsonObject.getString("id");
                    String name = jsonObject.getString("name");
                    binding.getData().setDeptName(name);
                    binding.getData().setOrganId(id);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        // Only RESULT_OK replies are handled. They are passed on as requestType 1, one of the two
        // values dealFile accepts.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == RESULT_OK) {//相片返回
                dealFile(1, resultCode, data);
            }
        });
    }

    /**
     * Turns a picker result into a local file path, compresses it, and uploads the compressed
     * file. Request types other than 1 or 188 are ignored. Only the first entry of the selection
     * is used.
     */
    public void dealFile(int requestType, int resultCode, Intent data) {
        /*相册*/
        List<LocalMedia> selectList;
        String path = "";
        if (requestType == 1 || requestType == 188) {//表示相册选择图片返回
            selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), getContentResolver());
                    }
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        path = localMedia.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), getContentResolver());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                path = localMedia.getRealPath();
            }
            L.d("相册" + path);
            // The upload starts only from the compression success callback. A compression error
            // does nothing, so the slot stays as it was.
            QUtilsBase.getInstance().compressFile(this, path, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    uploadFile(file.getPath());
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Uploads one file and puts the returned URL into the slot named by imageType. The loading
     * indicator opens here and closes in onFinish, which runs after success and after error alike.
     */
    private void uploadFile(String path) {
        openLoading();
        getHttp.getInstance().upData(getHttp.UPLOADFILE, path, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传文件" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    //成功
                    if (code == 0) {//上传成功
                        // qzAgreementFileEntity comes back as a JSON string nested in the body, so
                        // it is read with getString and parsed a second time.
                        String qzAgreementFileEntity = jsonObject.getString("qzAgreementFileEntity");
                        JSONObject jsonObject1 = new JSONObject(qzAgreementFileEntity);
                        String imageName = jsonObject1.getString("imageName");
                        String imageUrl = jsonObject1.getString("imageUrl");
                        ImageView imageView = null;
                        // The URL goes into the bean for saving, and the remove button becomes
                        // visible so the next tap on the image opens the viewer.
                        if (imageType == 0) {
                            imageView = binding.vehiclePhoto;
                            binding.getData().setVehiclePhoto(imageUrl);
                            binding.remove.setVisibility(View.VISIBLE);
                        } else if (imageType == 1) {
                            imageView = binding.drivingLicense;
                            binding.getData().setDrivingLicense(imageUrl);
                            binding.remove1.setVisibility(View.VISIBLE);
                        }
                        // Both caches are skipped so the image is fetched fresh from the returned
                        // URL. A load error shows the example placeholder.
                        Glide.with(CleanCarDetailsActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(com.example.recordevent.R.mipmap.icon_example_img).into(imageView);
                    } else {
                        getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                    }
                } catch (JSONException e) {
                    Toast.makeText(CleanCarDetailsActivity.this, "上传图片异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                QUtils.out("上传文件onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });
    }


    /**
     * Deletes the record by the intent id. The delete button is hidden in add mode, so this runs
     * only for a loaded record. On code 0 it shows a toast, posts the same sticky CARLIST event as
     * saving, and finishes.
     */
    private void delete() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        openLoading();
        getHttp.getInstance().get(getHttp.QZCARDEL, httpParams, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("删除车辆" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Toast.makeText(CleanCarDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CARLIST, ""));
                        finish();
                    } else {
                        getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                    }
                } catch (JSONException e) {
                    getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });
    }

    /**
     * 查询号牌颜色
     */
    private void queryQzCarLicenceColorDictDate() {
        // Fetches the licence colour dictionary and offers its labels in a choice dialog. Here a
        // non-zero code and a request error both end with only the loading indicator closing,
        // while an empty or null list shows a toast.
        openLoading();
        getHttp.getInstance().get(getHttp.QUERYQZCARLICENCECOLORDICTDATE, new HttpParams(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QueryQzCarLicenceColorDictDateBean bean = new Gson().fromJson(response.body(), QueryQzCarLicenceColorDictDateBean.class);
                if (bean.getCode() == 0) {
                    if (bean.getQzCarLicenceColorDictDataEntityList() == null || bean.getQzCarLicenceColorDictDataEntityList().size() == 0) {
                        Toast.makeText(CleanCarDetailsActivity.this, "接口无数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The label array mirrors the list order, so the index chosen in the dialog
                    // picks the same entry from the list.
                    String[] strs = new String[bean.getQzCarLicenceColorDictDataEntityList().size()];
                    for (int i = 0; i < bean.getQzCarLicenceColorDictDataEntityList().size(); i++) {
                        strs[i] = bean.getQzCarLicenceColorDictDataEntityList().get(i).getDictLabel();
                    }
                    QUtils.getInstance().setKeyDialog(CleanCarDetailsActivity.this, strs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The label text itself is stored as licenceColor, not any other field
                            // of the entry.
                            binding.getData().setLicenceColor(bean.getQzCarLicenceColorDictDataEntityList().get(i).getDictLabel());
                            binding.licenceColor.setText(bean.getQzCarLicenceColorDictDataEntityList().get(i).getDictLabel());
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });
    }

    /**
     * 查询车辆类型
     */
    private void queryQzModelDictDate() {
        // Same flow as the licence colour query, but for vehicle models. Here a non-zero code and
        // a request error both go to the shared error handler.
        openLoading();
        getHttp.getInstance().get(getHttp.QUERYQZMODELDICTDATE, new HttpParams(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QueryQzModelDictDateBean bean = new Gson().fromJson(response.body(), QueryQzModelDictDateBean.class);
                if (bean.getCode() == 0) {
                    if (bean.getQzCarModelDictDataEntityList() == null || bean.getQzCarModelDictDataEntityList().size() == 0) {
                        Toast.makeText(CleanCarDetailsActivity.this, "接口无数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String[] strs = new String[bean.getQzCarModelDictDataEntityList().size()];
                    for (int i = 0; i < bean.getQzCarModelDictDataEntityList().size(); i++) {
                        strs[i] = bean.getQzCarModelDictDataEntityList().get(i).getDictLabel();
                    }
                    QUtils.getInstance().setKeyDialog(CleanCarDetailsActivity.this, strs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // As with licence colour, the chosen label text is what gets stored in
                            // model.
                            binding.getData().setModel(bean.getQzCarModelDictDataEntityList().get(i).getDictLabel());
                            binding.model.setText(bean.getQzCarModelDictDataEntityList().get(i).getDictLabel());
                        }
                    });
                } else {
                    getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });
    }

    /**
     * Posts only the id and the new usageState, sent as the string "1" or "0", without touching
     * the other form fields. Success is not checked; only request errors reach the user through
     * the shared handler.
     */
    private void qzCarUpdateStatus(String id, String usageState) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("usageState", usageState);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        getHttp.getInstance().Post(getHttp.QZCARUPDATESTATUS, jsonObject, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanCarDetailsActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
