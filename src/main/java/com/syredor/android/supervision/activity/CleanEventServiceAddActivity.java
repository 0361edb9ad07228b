/*
 * Records a new service agreement with an outside service organization, and creates that
 * organization first when needed. The organization fields are filled from launch extras (renew),
 * from an event-bus message (onMessageEvent) or by hand. Party A comes from a server list dialog,
 * the dates from pickers and the charge mode from a fixed dialog; attachments travel from the
 * album launcher through dealFile and uploadFile into cleanFileListAdapter. On submit, initHttp
 * validates the form and, when no organization id is known, posts the organization, keeps the
 * returned id and then calls qzServiceAgreementSave, which sends the bound bean with the
 * attachment list and closes the screen on success. The id field is the shared state that decides
 * whether an organization must be created.
 */
package com.syredor.android.supervision.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.woodenfish.qutils.utils.QUtilsBase;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanEventServiceAddBinding;
import com.syredor.android.supervision.adapter.CleanEmployeeListAdapter;
import com.syredor.android.supervision.adapter.CleanFileListAdapter;
import com.syredor.android.supervision.base.GetCooperateOrganListBean;
import com.syredor.android.supervision.base.QzServiceAgreementSaveBean;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CompanyDetailBean;
import com.syredor.android.supervision.http.getHttp;
import com.zlylib.fileselectorlib.bean.EssFile;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

/**
 *新增清障外协单位界面
 */
public class CleanEventServiceAddActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate; its data variable holds qzServiceAgreementSaveBean, and most methods
     * read and write the agreement through binding.getData() rather than through the field
     * directly.
     */
    private ActivityCleanEventServiceAddBinding binding;

    /**
     * Agreement payload bound to the layout; qzServiceAgreementSave serializes it with Gson after
     * setting the attachment list on it.
     */
    QzServiceAgreementSaveBean qzServiceAgreementSaveBean = new QzServiceAgreementSaveBean();
    /**
     * Organization payload, filled from the four organization inputs and the employee rows only on
     * the path where a new organization must be created.
     */
    CompanyDetailBean bean = new CompanyDetailBean();
    /**
     * Employee rows; built from bean's user list in initViews, and its data becomes bean's user
     * list right before the organization is posted.
     */
    CleanEmployeeListAdapter adapter;
    /**
     * Attachment rows; uploadFile adds each entry after a successful upload, and initHttp refuses
     * to submit while the list is empty.
     */
    CleanFileListAdapter cleanFileListAdapter;
    /**
     * Registered in onCreate; each successful result reaches dealFile with type 1.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum;
    /**
     * Handled in dealFile in the same branch as type 0.
     */
    public static final int REQUEST_FILE_LIST = 10001;
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    /**
     * Passed to openAlbum when adding an attachment; the album launcher calls dealFile with the
     * same value 1.
     */
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    /*** 录像*/
    public static final int TYPE_FILE_VIDEO = 3;
    /**
     * Service organization id. It is non-empty once an existing organization has been chosen or a
     * new one has been created, and initHttp skips organization creation whenever it is set.
     * btnDelete resets it to null.
     */
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanEventServiceAddBinding) setBinding(this, R.layout.activity_clean_event_service_add);

        // Pairs with the unregister in onDestroy; without this registration onMessageEvent never
        // receives organization selections.
        EventBus.getDefault().register(this);
        // Activity result launchers must be registered before the activity is started, so this
        // call belongs in onCreate and not in the click handler.
        intentActivityResultLauncherAlbum = registerAlbumLauncher();

        initTitle(this, "添加外协单位");

        initViews();

        // Must run before renew, which writes through binding.getData(); if renew ran first,
        // getData would still return null.
        binding.setData(qzServiceAgreementSaveBean);

        renew();


    }

    /**
     * When the launch intent carries a non-empty "id", fills the organization fields from the
     * extras and locks them. btnAdd and btnDelete are both hidden, so the preset organization can
     * be neither replaced nor cleared on this screen. With no id the form stays in free entry
     * mode.
     */
    private void renew() {
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            this.id = id;
            String name = getIntent().getStringExtra("name");
            String contactPhone = getIntent().getStringExtra("contactPhone");
            String contact = getIntent().getStringExtra("contact");
            String address = getIntent().getStringExtra("address");
            // The organization id and name go into the agreement bean, which is what the agreement
            // save sends; the text fields only display them.
            binding.getData().setServiceOrganId(id);
            binding.getData().setServiceOrganName(name);
            binding.tvServer.setText(name);
            binding.tvName.setText(contact);
            binding.tvPhone.setText(contactPhone);
            binding.tvSite.setText(address);

            binding.tvServer.setEnabled(false);
            binding.tvName.setEnabled(false);
            binding.tvPhone.setEnabled(false);
            binding.tvSite.setEnabled(false);
            binding.btnAdd.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it touches views. Only SPOTOPERATION messages are handled,
     * and their message is a JSON object with the keys name, id, contactPhone, contact and
     * address.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage event) {
        if (event.getCode().equals(EventBusMessage.SPOTOPERATION)) {

            try {
                JSONObject json = new JSONObject(event.getMessage());
                String name = json.getString("name");
                // Written to the field, so a later submit goes straight to the agreement save
                // instead of creating an organization.
                id = json.getString("id");
                String contactPhone = json.getString("contactPhone");
                String contact = json.getString("contact");
                String address = json.getString("address");

                binding.getData().setServiceOrganId(id);
                binding.getData().setServiceOrganName(name);
                binding.tvServer.setText(name);
                binding.tvName.setText(contact);
                binding.tvPhone.setText(contactPhone);
                binding.tvSite.setText(address);

                binding.tvServer.setEnabled(false);
                binding.tvName.setEnabled(false);
                binding.tvPhone.setEnabled(false);
                binding.tvSite.setEnabled(false);

                // Unlike renew, this shows the delete button so the user can clear the chosen
                // organization and type in a new one.
                binding.btnDelete.setVisibility(View.VISIBLE);

            } catch (JSONException e) {
                // A missing key or a malformed message becomes an unchecked exception on the main
                // thread, not a toast.
                throw new RuntimeException(e);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 新增清障外协详情
     */
    @SuppressLint("SimpleDateFormat")
    private void initHttp() {

        // The checks run in screen order and stop at the first empty field with a toast that names
        // it; nothing is sent until all of them pass.
        if (TextUtils.isEmpty(binding.tvServer.getText())) {
            Toast.makeText(this, "外协单位名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.tvName.getText())) {
            Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.tvPhone.getText())) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.tvSite.getText())) {
            Toast.makeText(this, "公司地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(binding.cooperateOrganName.getText())) {
            Toast.makeText(this, "甲方不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The watcher in initViews copies tvServer into serviceOrganName, so this check is
        // satisfied whenever the organization name is filled.
        if (TextUtils.isEmpty(binding.serviceOrganName.getText())) {
            Toast.makeText(this, "乙方不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(binding.name.getText())) {
            Toast.makeText(this, "协议名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.chargeMode.getText())) {
            Toast.makeText(this, "合作形式不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.startTime.getText())) {
            Toast.makeText(this, "起始日期不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.endTime.getText())) {
            Toast.makeText(this, "终止日期不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // At least one uploaded attachment is required, and this is the same list that
        // qzServiceAgreementSave attaches to the payload.
        List<QzServiceAgreementSaveBean.QzAgreementFileListDTO> list = cleanFileListAdapter.getData();

        if (list == null || list.size() == 0) {
            Toast.makeText(this, "附件不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        try {
            // The pattern matches the time suffixes the date pickers append: 00:00:00 for the
            // start and 23:59:59 for the end. A date that was never picked leaves the bean value
            // null, which concatenates to "null", fails to parse and leads to the input-error
            // toast.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startTime = dateFormat.parse(binding.getData().getStartTime() + "");
            Date endTime = dateFormat.parse(binding.getData().getEndTime() + "");

            // Only a start strictly before the end passes: compareTo yields -1 in that case and 0
            // or 1 otherwise. Picking the same day for both still passes, because 00:00:00 on that
            // day comes before 23:59:59.
            int endTimeMinusStartTime = startTime.compareTo(endTime);
            QUtils.out("时间比较" + endTimeMinusStartTime);
            // The difference is in milliseconds, start minus end, so it is negative for a valid
            // range; it is only logged.
            long timeDifferenceInSeconds = (startTime.getTime() - endTime.getTime());
            QUtils.out("时间差" + timeDifferenceInSeconds);
            if (endTimeMinusStartTime != -1) {
                Toast.makeText(this, "终止日期需要大于起始日期", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            Toast.makeText(this, "录入数据出错", Toast.LENGTH_SHORT).show();
            return;
        }

        // A known organization id means the organization already exists, so only the agreement is
        // saved and the organization and employee checks below are skipped.
        if (!TextUtils.isEmpty(id)) {
            qzServiceAgreementSave();
            return;
        }

        try {
            // The four organization inputs are copied into bean only on this path, where the
            // server has to create the organization.
            bean.setName(binding.tvServer.getText() + "");
            bean.setContact(binding.tvName.getText() + "");
            bean.setContactPhone(binding.tvPhone.getText() + "");
            bean.setAddress(binding.tvSite.getText() + "");
            // The employee rows come straight from the adapter, so edits made in the list are what
            // gets sent.
            bean.setUserList(adapter.getData());

            // Rejects contact numbers shorter than 11 characters; longer values are not rejected
            // here.
            if(bean.getContactPhone().length() < 11){
                Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            QUtils.out("提交" + new Gson().toJson(adapter.getData()));
            // Each employee row needs a name and a phone of at least 11 characters. Rows are
            // numbered from 1 in the toasts, so an empty name in the second row reports 业务员2.
            for (int i = 0; i < bean.getUserList().size(); i++) {
                if (bean.getUserList() == null) {
                    Toast.makeText(this, "业务员" + (i + 1) + " 联系人，联系人电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(bean.getUserList().get(i).getUser())) {
                    Toast.makeText(this, "业务员" + (i + 1) + " 联系人不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(bean.getUserList().get(i).getUserPhone())) {
                    Toast.makeText(this, "业务员" + (i + 1) + " 联系人电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(bean.getUserList().get(i).getUserPhone().length() < 11){
                    Toast.makeText(this, "业务员" + (i + 1) + " 请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            openLoading();

            // The submit button stays disabled while the organ request is in flight, so repeated
            // taps cannot create duplicate organs. onFinish re-enables it unless the agreement
            // save has started, which re-enables it when it finishes.
            binding.btn.setEnabled(false);
            // bean goes through Gson to a JSON string and then into a JSONObject, which is the
            // form the Post helper takes.
            getHttp.getInstance().Post(getHttp.ORGANSAVE, new JSONObject(new Gson().toJson(bean)), this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("添加外协单位" + response.body());
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");

                        if (code != 0) {
                            getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                        } else {

                            // Because the new id is kept in the field, a failed agreement save
                            // followed by another submit reuses this organization through the
                            // early branch instead of creating a second one.
                            String qzOrgan_add_id = json.getString("qzOrgan_add_id");
                            id = qzOrgan_add_id;
                            binding.getData().setServiceOrganId(qzOrgan_add_id);
                            binding.getData().setServiceOrganName(binding.tvServer.getText() + "");

                            // The agreement needs serviceOrganId, so it is saved only after the
                            // organization request has returned that id.
                            qzServiceAgreementSave();

                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or that lacks a code field, throws out of the
                        // callback.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the loading indicator that was opened before the request, on both
                    // success and error.
                    CloseLoading();
                    if (TextUtils.isEmpty(id)) {
                        binding.btn.setEnabled(true);
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Wires the click targets to onClick and sets up both lists; attachments scroll horizontally
     * and employee rows vertically.
     */
    private void initViews() {
        binding.btnDelete.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.btn.setOnClickListener(this);
        binding.startTime.setOnClickListener(this);
        binding.endTime.setOnClickListener(this);
        binding.chargeMode.setOnClickListener(this);
        binding.addFile.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        // Starts with no data; entries arrive only through uploadFile.
        cleanFileListAdapter = new CleanFileListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyFile.setLayoutManager(linearLayoutManager);
        binding.recyFile.setAdapter(cleanFileListAdapter);
        // Tapping an attachment starts the activity named by the component string and passes the
        // item's imageUrl as the "path" extra.
        cleanFileListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //本地
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(CleanEventServiceAddActivity.this, "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                intent.setComponent(comp);
                intent.putExtra("path", cleanFileListAdapter.getData().get(position).getImageUrl());
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            }
        });
        // Registers the remove icon's id, taken from the com.example.recordevent R class, so that
        // taps on it reach the child click listener below rather than the item click above.
        cleanFileListAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        cleanFileListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Removes the tapped entry from the adapter's own list and redraws every row, so
                // the entry is also left out of the next submission.
                cleanFileListAdapter.getData().remove(position);
                cleanFileListAdapter.notifyDataSetChanged();

            }
        });
        binding.cooperateOrganName.setOnClickListener(this);


        // The employee adapter starts from bean's user list, and the add button appends empty rows
        // to it.
        adapter = new CleanEmployeeListAdapter(bean.getUserList(), this);
        binding.recycle.setLayoutManager(new LinearLayoutManager(this));
        binding.recycle.setAdapter(adapter);
        adapter.addChildClickViewIds(com.example.recordevent.R.id.iv_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter baseQuickAdapter, @NonNull @NotNull View view, int position) {
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        // Copies every change of the organization name into the party B field, so party B always
        // matches the organization being entered.
        binding.tvServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.serviceOrganName.setText(editable.toString());
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the submit button leads to initHttp, and the other targets open
        // pickers, dialogs or another screen.
        switch (view.getId()) {
            case R.id.btn: {
                initHttp();
            }
            break;
            case R.id.endTime:
                QUtils.getInstance().getTime(CleanEventServiceAddActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The field shows only the date, while the bean gets the end of that day
                        // appended so that initHttp can parse it with its full pattern.
                        String time1 = QUtils.getInstance().getTimeFormat(i, i1, i2, "yyyy-MM-dd");
                        binding.endTime.setText(time1);
                        binding.getData().setEndTime(time1 + " 23:59:59");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                break;
            case R.id.startTime:
                QUtils.getInstance().getTime(CleanEventServiceAddActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        String time = QUtils.getInstance().getTimeFormat(i, i1, i2, "yyyy-MM-dd");
                        binding.startTime.setText(time);
                        // The start of the chosen day, paired with 23:59:59 on the end date, makes
                        // a range of a single day valid.
                        binding.getData().setStartTime(time + " 00:00:00");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                break;
            //显示甲方公司
            case R.id.cooperateOrganName:
                getCooperateOrganList();
                break;
            // This id comes from the com.tortetix.lp R class, not from this app's R. Each tap
            // appends one empty employee row, which initHttp later requires to be filled in.
            case com.tortetix.lp.R.id.add:
                CompanyDetailBean.UserListDTO dto = new CompanyDetailBean.UserListDTO();
                adapter.addData(dto);
                break;
            //附件
            case R.id.addFile:
                // Opens the picker through the registered launcher; the result comes back through
                // registerAlbumLauncher to dealFile.
                PictureSelectorUtils.getInstance().openAlbum(this, TYPE_FILE_ALBUM, intentActivityResultLauncherAlbum);
                break;
            case R.id.chargeMode: {
                String[] chargeModes = {"高速内部单位收取清障费", "外部外协单位协助收取清障费"};
                AlertDialog.Builder BiddingOptionsMethodDialog = new AlertDialog.Builder(this);//创建对话框
                BiddingOptionsMethodDialog.setItems(chargeModes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The bean stores the chosen index as a string, "0" for the first option
                        // and "1" for the second, while the field shows the label.
                        binding.getData().setChargeMode(i + "");
                        binding.chargeMode.setText(chargeModes[i]);
                    }
                });
                BiddingOptionsMethodDialog.show();
            }
            break;

            case  R.id.btnAdd:

                // Opens the organization screen with a JSON extra that carries type 1 and position
                // 0.
                Intent intent = new Intent(this, CleanEventServiceCompanyActivity.class);

                JSONObject json = new JSONObject();
                try {
                    json.put("type", 1);
                    json.put("position", 0);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                intent.putExtra("json",json.toString());
                startActivity(intent);
                break;

            case R.id.btnDelete:

                // Returns the organization block to free entry. The fields are cleared and
                // unlocked, and the id along with the agreement's organization id and name is
                // cleared, so the next submit creates a new organization; btnAdd comes back and
                // the delete button hides.
                binding.tvServer.setText("");
                binding.tvName.setText("");
                binding.tvPhone.setText("");
                binding.tvSite.setText("");
                id = null;
                binding.getData().setServiceOrganName(null);
                binding.getData().setServiceOrganId(null);
                binding.tvServer.setEnabled(true);
                binding.tvName.setEnabled(true);
                binding.tvPhone.setEnabled(true);
                binding.tvSite.setEnabled(true);
                binding.btnAdd.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Loads the party A list from the server each time the field is tapped and shows the names in
     * a dialog.
     */
    private void getCooperateOrganList() {
        QUtils.out("甲方公司");
        getHttp.getInstance().get(getHttp.GETCOOPERATEORGANLIST, new HttpParams(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                QUtils.out("甲方公司列表" + response.body());
                GetCooperateOrganListBean data = new Gson().fromJson(response.body(), GetCooperateOrganListBean.class);
                if (data.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                } else {
                    // The names are copied in list order, so dialog index i selects the entry at
                    // the same index in data.getData().
                    String[] itemS = new String[data.getData().size()];

                    for (int i = 0; i < data.getData().size(); i++) {
                        itemS[i] = data.getData().get(i).getName();
                    }
                    AlertDialog.Builder BiddingOptionsMethodDialog = new AlertDialog.Builder(CleanEventServiceAddActivity.this);//创建对话框
                    BiddingOptionsMethodDialog.setItems(itemS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            QUtils.out("选择了" + data.getData().get(i).getName());
                            // Both the name and the id of the chosen party A go into the agreement
                            // bean; the field shows only the name.
                            binding.getData().setCooperateOrganName(data.getData().get(i).getName());
                            binding.getData().setCooperateOrganId(data.getData().get(i).getId());
                            binding.cooperateOrganName.setText(data.getData().get(i).getName());
                        }
                    });
                    BiddingOptionsMethodDialog.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                QUtils.out("甲方公司列表onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QUtils.out("上传文件1");
        // Only results with request code 1012 lead to an upload; every other request code is
        // ignored here.
        if (resultCode == RESULT_OK) {
            QUtils.out("上传文件2");
            // 文件选择器返回
            if (requestCode == 1012) {
                QUtils.out("上传文件3");
                if (data.getParcelableArrayListExtra("extra_result_selection") != null) {
                    QUtils.out("上传文件4");
                    // 取选中的第一个文件，传给 uploadFile 上传
                    ArrayList<EssFile> essFileList = data.getParcelableArrayListExtra("extra_result_selection");
                    // An empty selection or a blank path shows a toast instead of uploading.
                    if (essFileList != null && essFileList.size() > 0 && !TextUtils.isEmpty(essFileList.get(0).getAbsolutePath())) {
                        QUtils.out("上传文件5");
                        QUtils.out("选择的文件路径是" + essFileList.get(0).getAbsolutePath());
                        uploadFile(essFileList.get(0).getAbsolutePath());
                    } else {
                        ToastUtils.getInstance().toast("打开文件失败");
                    }
                }
            }
        }
    }

    /**
     * Uploads one local file and, when the reply carries a success code, turns it into an
     * attachment row. The reply's qzAgreementFileEntity is itself a JSON string, so it is parsed a
     * second time to read imageName and imageUrl.
     */
    private void uploadFile(String path) {
        getHttp.getInstance().upData(getHttp.UPLOADFILE, path, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传文件" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    int code = jsonObject.getInt("code");
                    if (code != 0) {
                        getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                    } else {

                        String qzAgreementFileEntity = jsonObject.getString("qzAgreementFileEntity");

                        JSONObject object = new JSONObject(qzAgreementFileEntity);
                        String imageName = object.getString("imageName");
                        String imageUrl = object.getString("imageUrl");

                        QzServiceAgreementSaveBean.QzAgreementFileListDTO dto = new QzServiceAgreementSaveBean.QzAgreementFileListDTO();
                        dto.setImageName(imageName);
                        dto.setImageUrl(imageUrl);
                        dto.setType(1);

                        // Adding the row to the adapter both shows the file and puts it in the
                        // list that qzServiceAgreementSave sends.
                        cleanFileListAdapter.addData(dto);

                    }

                } catch (JSONException e) {
                    // A malformed reply is reported through the shared error handler.
                    getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                QUtils.out("上传文件onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 新增合作协议详情
     */
    private void qzServiceAgreementSave() {
        // The button stays disabled for this request too, so repeated taps do not resend the
        // agreement while it is pending.
        binding.btn.setEnabled(false);
        QzServiceAgreementSaveBean data = binding.getData();
        // The current attachment rows are set right before serializing, so rows removed after
        // their upload are left out.
        data.setQzAgreementFileList(cleanFileListAdapter.getData());
        QUtils.out("新增合作协议提交数据" + new Gson().toJson(data));
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
            getHttp.getInstance().Post(getHttp.QZSERVICEAGREEMENTSAVE, jsonObject, this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("新增合作协议返回数据" + response.body());
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");

                        if (code != 0) {
                            getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                        } else {
                            // The message is posted sticky, so a subscriber that registers later
                            // still receives it; the screen then closes.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANEVENTSERVICECOMPANYDETAIL, ""));
                            finish();
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    QUtils.out("新增合作协议提交数据onError" + response.body());
                    getHttp.getInstance().error(response, CleanEventServiceAddActivity.this);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after both success and error, so a failed save leaves the button usable
                    // for another try with the same organization id.
                    binding.btn.setEnabled(true);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    //注册选择文件回调
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        // Only RESULT_OK results are forwarded; cancelled picks are dropped.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>) result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == Activity.RESULT_OK) {
                dealFile(1, resultCode, data);
            }
        });
    }

    /**
     * Turns a picker result into a local file path according to type; for types 1 and 188 the path
     * is then compressed and uploaded.
     */
    public void dealFile(int type, int resultCode, Intent data) {
        String realPath = "";
        switch (type) {
            case 0:
            case REQUEST_FILE_LIST: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        L.d("dataString" + dataString);
                        L.d("clipData" + clipData);

                        if (!TextUtils.isEmpty(dataString)) {
                            String path = BitmapUtils.getFilePathFromContentUri(Uri.parse(dataString), getContentResolver());
                            if (!TextUtils.isEmpty(path)) {
                                realPath = path;
                            }
                        }
                    }
                    if (realPath.isEmpty()) {
                        return;
                    }
                }
                break;
            }
            case 1:
            case 188: {
                // Expects at least one selected item and uses only the first.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = images.get(0);
                String path = "";
                try {
                    if (media.isCompressed()) {
                        if (!media.getCompressPath().startsWith("content://")) {
                            path = media.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(media.getCompressPath()), getContentResolver());
                        }
                    } else {
                        if (!media.getPath().startsWith("content://")) {
                            path = media.getPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(media.getPath()), getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = media.getRealPath();
                }
                realPath = path;
                L.d("相册" + realPath);


                // The file is compressed before upload, and uploadFile receives the path of the
                // compressed file from onSuccess.
                QUtilsBase.getInstance()
                        .compressFile(this, realPath, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                uploadFile(file.getPath());
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                break;
            }

            case 2:
                //相机
            {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = images.get(0);
                String path = "";
                try {
                    if (media.isCompressed()) {
                        if (!media.getCompressPath().startsWith("content://")) {
                            path = media.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(media.getCompressPath()), getContentResolver());
                        }
                    } else {
                        if (!media.getPath().startsWith("content://")) {
                            path = media.getPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(media.getPath()), getContentResolver());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = media.getRealPath();
                }
                realPath = path;
                L.d("拍照" + realPath);
            }
            break;
        }


    }


}
