/*
 * Shows one service company's record and lets users whose clean type is "0" edit, resubmit or
 * delete it. The record covers the company's name, contact, phone and address, a list of staff
 * entries with four expiry dates each, and the company's service agreements. onCreate reads the
 * company id from the intent and loads the details over HTTP, and onStart reloads the agreement
 * list each time the screen becomes visible. Name and contact edits come back from a separate
 * input screen as EventBus messages, while staff edits are written straight into the adapter's
 * data list. submit copies that list and the text fields into the shared bean and posts it as
 * JSON; a successful delete or submit posts a sticky event and closes the screen.
 */
package com.syredor.android.supervision.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanEventServiceCompanyDetailBinding;
import com.syredor.android.supervision.adapter.CleanEmployeeListAdapter;
import com.syredor.android.supervision.adapter.CleanServiceAgreementAdapter;
import com.syredor.android.supervision.base.ServiceOrganBean;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CompanyDetailBean;
import com.syredor.android.supervision.bean.ServiceAgreementListBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanEventServiceCompanyDetailActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Reused as the request body in submit, where every field it sends is overwritten from the
     * screen just before posting; the staff adapter is first built on its user list.
     */
    CompanyDetailBean bean = new CompanyDetailBean();
    /**
     * Replaced by the staff list from each successful detail load, then handed to the adapter, so
     * it and the adapter's data start out as the same entries.
     */
    List<CompanyDetailBean.UserListDTO> list = new ArrayList<>();
    CleanEmployeeListAdapter adapter;
    CleanServiceAgreementAdapter cleanServiceAgreementAdapter;
    private ActivityCleanEventServiceCompanyDetailBinding binding;
    /**
     * Company id read from the launching intent in initViews; it keys the detail, agreement list,
     * delete and update requests.
     */
    String id;
    String name;
    String contact;
    String contactPhone;
    private String cleanMobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanEventServiceCompanyDetailBinding) setBinding(this, R.layout.activity_clean_event_service_company_detail);
        EventBus.getDefault().register(this);
        initViews();
        cleanMobile = UserInfoManager.getCleanMobile(this);
        getDetails(id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        qzServiceAgreementList();
    }

    private void initViews() {
        id = ""+getIntent().getStringExtra("id");
        initTitle(this, "公司详情");
        binding.relServer.setOnClickListener(this);
        binding.relName.setOnClickListener(this);
        binding.relPhone.setOnClickListener(this);
        binding.ivAddAgreement.setOnClickListener(this);
        binding.tvServer.setText(name);
        binding.tvName.setText(contact);
        binding.tvPhone.setText(contactPhone);

        //服务协议列表
        cleanServiceAgreementAdapter = new CleanServiceAgreementAdapter(null,this);
        binding.recycleAgreement.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleAgreement.setAdapter(cleanServiceAgreementAdapter);
        cleanServiceAgreementAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the tapped agreement's detail screen, passing its id as a string taken
                // from the adapter's current data at that position.
                Intent i = new Intent(CleanEventServiceCompanyDetailActivity.this,CleanAgreementDetailActivity.class);
                i.putExtra("id",""+cleanServiceAgreementAdapter.getData().get(position).getId());
                startActivity(i);
            }
        });




        binding.add.setOnClickListener(this);
        // The staff list is edited in place: the add button, the delete icon, the check boxes and
        // the date pickers below all change this adapter's data list, which submit later sends.
        adapter = new CleanEmployeeListAdapter(bean.getUserList(), this);
        binding.recycle.setLayoutManager(new LinearLayoutManager(this));
        binding.recycle.setAdapter(adapter);

        // Only child views registered here forward their clicks to the listener below, so any new
        // clickable field in a staff row must be added both here and as a case in the switch.
        adapter.addChildClickViewIds(com.example.recordevent.R.id.iv_delete, R.id.dirveLicenceExpiredTime, R.id.specialWorkLicenceExpiredTime, R.id.laborContractExpiredTime, R.id.personalInsuranceExpiredTime,
                com.tortetix.lp.R.id.check,R.id.check1, R.id.check2, R.id.check3);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                QUtils.out("点击了adapter");
                EditText dirveLicenceExpiredTime = (EditText) adapter.getViewByPosition(position, R.id.dirveLicenceExpiredTime);
                EditText specialWorkLicenceExpiredTime = (EditText) adapter.getViewByPosition(position, R.id.specialWorkLicenceExpiredTime);
                EditText laborContractExpiredTime = (EditText) adapter.getViewByPosition(position, R.id.laborContractExpiredTime);
                EditText personalInsuranceExpiredTime = (EditText) adapter.getViewByPosition(position, R.id.personalInsuranceExpiredTime);

                CheckBox check = (CheckBox) adapter.getViewByPosition(position, com.tortetix.lp.R.id.check);
                CheckBox check1 = (CheckBox) adapter.getViewByPosition(position, R.id.check1);
                CheckBox check2 = (CheckBox) adapter.getViewByPosition(position, R.id.check2);
                CheckBox check3 = (CheckBox) adapter.getViewByPosition(position, R.id.check3);
                switch (view.getId()) {
                    case com.tortetix.lp.R.id.check:
                        // Checking a box shows the long-term label, stores a fixed far-future
                        // timestamp in the model and locks the field. Unchecking clears the text,
                        // stores null and unlocks the field so a date can be picked. The three
                        // cases below follow the same pattern for the other dates.
                        if (check.isChecked()) {
                            dirveLicenceExpiredTime.setText("长期");
                            adapter.getData().get(position).setDirveLicenceExpiredTime("2999-01-01 00:00:00");
                            dirveLicenceExpiredTime.setEnabled(false);
                        } else {
                            dirveLicenceExpiredTime.setText("");
                            adapter.getData().get(position).setDirveLicenceExpiredTime(null);
                            dirveLicenceExpiredTime.setEnabled(true);
                        }
                        break;
                    case R.id.check1:
                        if (check1.isChecked()) {
                            specialWorkLicenceExpiredTime.setText("长期");
                            adapter.getData().get(position).setSpecialWorkLicenceExpiredTime("2999-01-01 00:00:00");
                            specialWorkLicenceExpiredTime.setEnabled(false);
                        } else {
                            specialWorkLicenceExpiredTime.setText("");
                            adapter.getData().get(position).setSpecialWorkLicenceExpiredTime(null);
                            specialWorkLicenceExpiredTime.setEnabled(true);
                        }
                        break;
                    case R.id.check2:
                        if (check2.isChecked()) {
                            laborContractExpiredTime.setText("长期");
                            adapter.getData().get(position).setLaborContractExpiredTime("2999-01-01 00:00:00");
                            laborContractExpiredTime.setEnabled(false);
                        } else {
                            laborContractExpiredTime.setText("");
                            adapter.getData().get(position).setLaborContractExpiredTime(null);
                            laborContractExpiredTime.setEnabled(true);
                        }
                        break;
                    case R.id.check3:
                        if (check3.isChecked()) {
                            personalInsuranceExpiredTime.setText("长期");
                            adapter.getData().get(position).setPersonalInsuranceExpiredTime("2999-01-01 00:00:00");
                            personalInsuranceExpiredTime.setEnabled(false);
                        } else {
                            personalInsuranceExpiredTime.setText("");
                            adapter.getData().get(position).setPersonalInsuranceExpiredTime(null);
                            personalInsuranceExpiredTime.setEnabled(true);
                        }
                        break;
                    case R.id.dirveLicenceExpiredTime:
                        // The picked date is shown as yyyy-MM-dd but stored with " 00:00:00"
                        // appended, giving the same full timestamp shape as the long-term value.
                        // The cancel listener does nothing, so the previous value is kept.
                        QUtils.getInstance().getTime(CleanEventServiceCompanyDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                String time = QUtils.getInstance().getTimeFormat(i, i1, i2, "yyyy-MM-dd");
                                dirveLicenceExpiredTime.setText(time);
                                adapter.getData().get(position).setDirveLicenceExpiredTime(time+" 00:00:00");
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        break;
                    case com.example.recordevent.R.id.iv_delete:
                        // Removes the entry by position and then redraws the whole list, so later
                        // positions shift down by one. The removed entry is no longer part of the
                        // data submit sends.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        QUtils.out("删除"+new Gson().toJson(adapter.getData()));
                        break;

                    case R.id.laborContractExpiredTime:
                        QUtils.getInstance().getTime(CleanEventServiceCompanyDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                                // Same flow as the driving licence date: text shows the day only,
                                // while the model keeps the day plus midnight.
                                String time = QUtils.getInstance().getTimeFormat(i, i1, i2, "yyyy-MM-dd");

                                laborContractExpiredTime.setText(time);
                                adapter.getData().get(position).setLaborContractExpiredTime(time+" 00:00:00");

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        break;
                    case R.id.personalInsuranceExpiredTime:
                        QUtils.getInstance().getTime(CleanEventServiceCompanyDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                                String time = QUtils.getInstance().getTimeFormat(i, i1, i2, "yyyy-MM-dd");
                                personalInsuranceExpiredTime.setText(time);
                                adapter.getData().get(position).setPersonalInsuranceExpiredTime(time+" 00:00:00");
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        break;
                    case R.id.specialWorkLicenceExpiredTime:
                        QUtils.getInstance().getTime(CleanEventServiceCompanyDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                String time = QUtils.getInstance().getTimeFormat(i, i1, i2, "yyyy-MM-dd");
                                specialWorkLicenceExpiredTime.setText(time);
                                adapter.getData().get(position).setSpecialWorkLicenceExpiredTime(time+" 00:00:00");
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

                        break;


                }
            }
        });

        // Submitting validates the form and posts the whole record; see submit for the order of
        // checks.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion only runs from the confirm button; cancelling just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(CleanEventServiceCompanyDetailActivity.this)
                        .setTitle("确认")
                        .setMessage("确认删除当前公司")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                delete();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                // The width is applied after show(), once the dialog window exists. For example,
                // on a display 1080 px wide the dialog becomes (int)(1080 * 0.95) = 1026 px wide
                // and is centred.
                Window dialogWindow = dialog.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
                p.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(p);

            }
        });

    }


    @Override
    public void onClick(View view) {
        // Handles the add-staff button, the three editable header rows and the add-agreement icon;
        // other ids fall through to default and are ignored.
        switch (view.getId()) {
            case com.tortetix.lp.R.id.add:
                // A new entry starts with empty strings for name and phone. submit's emptiness
                // checks therefore reject it until both are filled in.
                CompanyDetailBean.UserListDTO userListDTO = new CompanyDetailBean.UserListDTO();
                userListDTO.setUser("");
                userListDTO.setUserPhone("");
                userListDTO.setUserId(null);
                adapter.addData(userListDTO);

                // serializeNulls keeps null fields such as userId in the logged JSON instead of
                // dropping them, so the log shows every field of every entry.
                Gson data = new GsonBuilder().serializeNulls().create();

                QUtils.out("添加数据" + data.toJson(adapter.getData()));
                break;
            case R.id.rel_server:
            case R.id.rel_name:
            case R.id.rel_phone:
                //修改名称、联系人、联系人电话：输入页以标题为消息码交回 onMessageEvent
                if (!UserInfoManager.getCleanType(this).equals("0")) {
                    Toast.makeText(this, "您没有修改外协单位权限", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The current text is passed as "str" so the input screen can start from the value
                // already shown.
                Intent edit = new Intent(this, CleanEventEditTextActivity.class);
                if (view.getId() == R.id.rel_server) {
                    edit.putExtra("title", "外协单位名称");
                    edit.putExtra("str", "" + binding.tvServer.getText());
                } else if (view.getId() == R.id.rel_name) {
                    edit.putExtra("title", "联系人");
                    edit.putExtra("str", "" + binding.tvName.getText());
                } else {
                    edit.putExtra("title", "联系人电话");
                    edit.putExtra("str", "" + binding.tvPhone.getText());
                }
                startActivity(edit);
                break;
            case R.id.iv_add_agreement:
                //添加协议

                if(UserInfoManager.getCleanType(this).equals("0")){
                    Intent i = new Intent(this,CleanEventServiceAddActivity.class);
                    i.putExtra("name",""+binding.tvServer.getText());
                    i.putExtra("id",id);
                    i.putExtra("contactPhone",""+binding.tvPhone.getText());
                    i.putExtra("contact",""+binding.tvName.getText());
                    i.putExtra("address",""+binding.tvSite.getText());
                    startActivity(i);
                }else {
                    Toast.makeText(this,"您没有添加协议权限",Toast.LENGTH_SHORT).show();
                }


                break;
            default:
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getCode()) {
            case "外协单位名称":
                binding.tvServer.setText(eventBusMessage.getMessage());
                break;
            case "联系人":
                binding.tvName.setText(eventBusMessage.getMessage());
                break;
            case "联系人电话":
                binding.tvPhone.setText(eventBusMessage.getMessage());
                break;

        }


    }


    //删除
    public void delete() {

        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "外协单位ID为空", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            HttpParams params = new HttpParams();
            params.put("id",id);
            openLoading();
            binding.btnDelete.setEnabled(false);
            getHttp.getInstance().get(getHttp.ORGANDELETE, params, this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // A code other than 0 is passed to the shared error handler, and the
                        // screen stays open.
                        if (code != 0) {
                            getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                        } else {
                            // Posted as sticky, so the event stays available to a subscriber that
                            // registers after it is posted, then the screen closes.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANEVENTSERVICECOMPANYDETAIL, ""));
                            Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                        // A body that is not JSON is reported as an error and the callback ends
                        // normally.
                        e.printStackTrace();

                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                }

                @Override
                public void onFinish() {
                    // Runs after either the success or the error callback, so the button and the
                    // loading view are restored on both paths.
                    super.onFinish();
                    binding.btnDelete.setEnabled(true);
                    CloseLoading();
                }
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }


    /**
     * Checks run in a fixed order: id, name, contact, phone and address, then phone length, then
     * each staff entry. The first failure shows a toast and returns without sending anything.
     */
    public void submit() {

        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "外协单位ID为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.tvServer.getText())) {
            Toast.makeText(this, "外协单位名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(binding.tvName.getText())) {
            Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(binding.tvPhone.getText())) {
            Toast.makeText(this, "联系人电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(binding.tvSite.getText())) {
            Toast.makeText(this, "外协单位地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        // Copies the shown values into the bean. The staff list is the adapter's own data, so row
        // edits made in the child-click handler, including additions and removals, are included.
        bean.setId(id);
        bean.setName(binding.tvServer.getText() + "");
        bean.setContact(binding.tvName.getText() + "");
        bean.setContactPhone(binding.tvPhone.getText() + "");
        bean.setAddress(binding.tvSite.getText() + "");
        bean.setUserList(adapter.getData());

        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls makes fields that hold null, such as an expiry date cleared by unchecking
        // its box, appear as JSON null in the body instead of being left out.
        Gson data = gsonBuilder.serializeNulls().create();
        QUtils.out("提交的数据是" + data.toJson(bean));


        // Rejects a contact phone shorter than 11 characters; this runs after the bean is filled
        // and logged.
        if (bean.getContactPhone().length() < 11) {
            Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        //业务员
        for (int i = 0; i < bean.getUserList().size(); i++) {
            if (bean.getUserList() == null) {
                Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "业务员" + (i + 1) + " 联系人，联系人电话不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(bean.getUserList().get(i).getUser())) {
                Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "业务员" + (i + 1) + " 联系人不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(bean.getUserList().get(i).getUserPhone())) {
                Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "业务员" + (i + 1) + " 联系人电话不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (bean.getUserList().get(i).getUserPhone().length() < 11) {
                Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "业务员" + (i + 1) + " 请输入11位手机号", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("name", binding.tvServer.getText() + "");
            jsonObject.put("contact", binding.tvName.getText() + "");
            jsonObject.put("contactPhone", binding.tvPhone.getText() + "");
            // The submit button is disabled and loading shown before the request starts; onFinish
            // below restores both.
            binding.btnSubmit.setEnabled(false);
            openLoading();

            // The body is the bean's JSON as produced by the null-keeping Gson above, parsed into
            // a JSONObject for the post call.
            getHttp.getInstance().Post(getHttp.ORGANUPDATE, new JSONObject(data.toJson(bean)), CleanEventServiceCompanyDetailActivity.this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("外协单位修改" + response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // A code other than 0 is passed to the shared error handler and the screen
                        // stays open for correction; 0 posts the sticky event and closes the
                        // screen, as delete does.
                        if (code != 0) {
                            getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                        } else {
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANEVENTSERVICECOMPANYDETAIL, ""));
                            Toast.makeText(CleanEventServiceCompanyDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    binding.btnSubmit.setEnabled(true);
                    CloseLoading();
                }
            });


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }

    /**
     * Parses the whole body with Gson. A code other than 0 is passed to the shared error handler.
     * Otherwise the four text fields are filled, and the staff list is replaced and handed to the
     * adapter. There is no loading view and no button state to restore here, so onFinish does
     * nothing extra.
     */
    private void getDetails(String id) {
        HttpParams params = new HttpParams();
        params.put("id",id);

        getHttp.getInstance().get(getHttp.GETSERVICEORGANBYID, params, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                ServiceOrganBean serviceOrganBean = new Gson().fromJson(response.body(), ServiceOrganBean.class);
                if (serviceOrganBean.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                } else {

                    String name1 = serviceOrganBean.getQzOrgan().getName();
                    String address = serviceOrganBean.getQzOrgan().getAddress();
                    String contact = serviceOrganBean.getQzOrgan().getContact();
                    String contactPhone = serviceOrganBean.getQzOrgan().getContactPhone();

                    binding.tvServer.setText(serviceOrganBean.getQzOrgan().getName());
                    binding.tvSite.setText(serviceOrganBean.getQzOrgan().getAddress());
                    binding.tvName.setText(serviceOrganBean.getQzOrgan().getContact());
                    binding.tvPhone.setText(serviceOrganBean.getQzOrgan().getContactPhone());
                    list = serviceOrganBean.getQzOrgan().getUserList();

                    // initViewEanble both sets which views are editable or visible and returns
                    // whether the user's clean type is "0". When it returns false, every staff
                    // entry gets setE(false) before the adapter receives the list.
                    boolean is = initViewEanble(serviceOrganBean.getQzOrgan().getContactPhone());
                    if(!is){
                        for (CompanyDetailBean.UserListDTO userListDTO : list) {
                            userListDTO.setE(false);
                        }
                    }
                    // setList replaces the adapter's data with the loaded entries, so any rows
                    // added before the response arrives are discarded.
                    adapter.setList(list);
                }
                QUtils.out("外协单位详情" + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                QUtils.out("外协单位详情onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so messages stop arriving once the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clean type "0" enables the contact, phone and address fields and shows both add rows and the
     * submit and delete buttons. Any other type disables those fields and sets the rows and
     * buttons to GONE, so they also take no layout space.
     */
    private boolean initViewEanble(String phone) {

        if(UserInfoManager.getCleanType(this).equals("0") ){
            binding.tvName.setEnabled(true);
            binding.tvPhone.setEnabled(true);
            binding.tvSite.setEnabled(true);
            binding.relAdd.setVisibility(View.VISIBLE);
            binding.btnSubmit.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);

            binding.relAdd1.setVisibility(View.VISIBLE);

            return true;
        }else {
            binding.tvName.setEnabled(false);
            binding.tvPhone.setEnabled(false);
            binding.tvSite.setEnabled(false);
            binding.relAdd.setVisibility(View.GONE);
            binding.btnSubmit.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.GONE);
            binding.relAdd1.setVisibility(View.GONE);
            return false;
        }
    }

    //协议列表
    private void qzServiceAgreementList(){
        HttpParams httpParams = new HttpParams();
        // Agreements are filtered by serviceOrganId, which carries this screen's company id.
        httpParams.put("serviceOrganId",id);
        QUtils.out("协议列表参数"+httpParams);

        getHttp.getInstance().get(getHttp.QZSERVICEAGREEMENTLIST, httpParams, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("协议列表"+response.body());
                ServiceAgreementListBean data = new Gson().fromJson(response.body(), ServiceAgreementListBean.class);

                if (data.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                } else {
                    // The old entries are cleared before the new ones are added, so each onStart
                    // replaces the list rather than appending to it. On an error response the
                    // previous list is left as it was.
                    cleanServiceAgreementAdapter.getData().clear();
                    cleanServiceAgreementAdapter.notifyDataSetChanged();
                    cleanServiceAgreementAdapter.addData(data.getQzServiceAgreementEntityList().getList());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanEventServiceCompanyDetailActivity.this);
                QUtils.out("协议列表onError"+response.body());

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
