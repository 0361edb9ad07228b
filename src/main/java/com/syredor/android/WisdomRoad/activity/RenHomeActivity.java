/*
 * Runs one road-patrol session for a vehicle and the signed-in user: it starts the patrol, records
 * events during it and ends it, sending each step to the same upload endpoint with patrolStatus 1,
 * 2 or 3. onCreate loads the stored user and department data and the intent extras. If it receives
 * a patrol id longer than one character, getCaseList restores that patrol from the server;
 * otherwise the start button goes through initLocation and getTodayDataList, and a successful
 * start stores the new id in micard. Once a patrol is running or restored, timePile becomes
 * visible, and most buttons check that before they act, while LongRunningService runs with the
 * patrol's fields. Events come back through onActivityResult and are sent by evenTask and
 * eventTaskup. The end button goes through initLocationEnd, then to either Endtask and endTaskup
 * or to endPatrol, and finishes the activity once the server accepts.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bean.GetDepartmentListBean;
import com.bean.NewUserInfoBean;
import com.example.recordevent.activity.RecordEventListActivity;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.google.gson.Gson;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.location.LocationUtils;
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack;
import com.tortetix.lp.module.lpcase.newact.util.LocationUtil;
import com.tortetix.lp.module.roadpay.bean.DeptidBean;
import com.tortetix.lp.module.roadpay.bean.DetailssBean;
import com.tortetix.lp.module.roadpay.bean.Gong1Bean;
import com.tortetix.lp.module.roadpay.bean.GongBean;
import com.tortetix.lp.module.roadpay.bean.LonBean;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.location.LongRunningService;
import com.syredor.android.WisdomRoad.utils.LUtils;
import com.syredor.android.WisdomRoad.utils.QUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RenHomeActivity extends SuperActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.start_K1)
    RelativeLayout startK1;
    @BindView(R.id.shijianluru_K1)
    RelativeLayout shijianluruK1;
    @BindView(R.id.jieshu_K1)
    RelativeLayout jieshuK1;
    @BindView(R.id.shijianchuli_K1)
    RelativeLayout shijianchuliK1;
    @BindView(R.id.main_title)
    RelativeLayout mainTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.time_pile)
    TextView timePile;
    @BindView(R.id.startyuan)
    ImageView startyuan;
    @BindView(R.id.startext)
    TextView startext;
    @BindView(R.id.endtext)
    TextView endtext;
    @BindView(R.id.endyuan)
    ImageView endyuan;
    /**
     * Looked up again with findViewById in onCreate; it points at the same view id that
     * ButterKnife binds to tvStart.
     */
    private TextView tv_start;
    /**
     * carNum, carId and isbind come from intent extras and are copied into every patrol upload.
     * getStringExtra returns null for a missing extra, so these can hold null after onCreate.
     */
    String carNum = "";
    String zhudian = "";
    String carId = "";
    String isbind = "";
    private double lat1 = 0;
    private double lon1 = 0;
    private double lat2 = 0;
    private double lon2 = 0;
    long timecurrentTimeMillis = 0;
    /**
     * A "yyyy-MM-dd HH:mm:ss" timestamp in the fixed GMT+08 zone. It is rewritten each time a
     * start, end or event request is prepared, and it is trimmed by three characters when shown.
     */
    String createDate = "";
    String updateDate = "";


    /**
     * Id of the patrol started in this activity. It is set only after the start request returns
     * code 0, is reset to "" on a rejected start, and is used whenever patrolid is null or no
     * longer than one character.
     */
    public String micard = "";
    /**
     * Filled by initView from LUtils.getDeviceId and sent with every upload and to the tracking
     * service.
     */
    public String terminalId = "";//设备Id
    /**
     * Patrol id passed in by the caller. A value longer than one character means an existing
     * patrol is being resumed, and every branch below then prefers it over micard.
     */
    public String patrolid = "";

    /**
     * The user fields are filled in onCreate from stored JSON, and zhuanghao is later set to the
     * road name returned by lonandlat.
     */
    public String userId = "";
    public String userName = "";
    public String orgCode = "";
    public String orgName = "";
    public String telCode = "";
    public String zhuanghao = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_home);
        ButterKnife.bind(this);
        // Without stored user info the method returns right after binding the views, so the user
        // and vehicle fields stay "" and no patrol is restored.
        String userinfo = NewUserInfoManager.getUserInfo(this);
        if (TextUtils.isEmpty(userinfo)) {
            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
            return;
        }
        // The stored user JSON is parsed into the DTO that supplies the id, name, department name
        // and phone number.
        NewUserInfoBean.DataDTO dataDTO = new Gson().fromJson(userinfo, NewUserInfoBean.DataDTO.class);
        userId = dataDTO.getId();

        String deptinfo = NewUserInfoManager.getUserDeptList(this);
        if (!TextUtils.isEmpty(deptinfo)) {
            GetDepartmentListBean getDepartmentListBean = new Gson().fromJson(deptinfo, GetDepartmentListBean.class);
            List<GetDepartmentListBean.DataDTO> list = getDepartmentListBean.getData();
            // Each pass overwrites orgCode, so the id of the last department in the list wins:
            // with departments A then B, orgCode ends up as B's id. If the stored department
            // string is empty, orgCode stays "".
            for (GetDepartmentListBean.DataDTO dept : list) {
                L.d(dept.getFullName());
                orgCode = dept.getId();
            }

        }

        userName = dataDTO.getRealName();
        orgName = dataDTO.getDeptName();
        telCode = dataDTO.getMobile(); //用户手机号

        // Looks up both views again even though ButterKnife has already bound tvTitle.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_start = (TextView) findViewById(R.id.tv_start);

        tvTitle.setText("路管巡查");
        tv_start.setText("随行人员");

        carNum = getIntent().getStringExtra("carNum");

        carId = getIntent().getStringExtra("carId");


        isbind = getIntent().getStringExtra("isbind");

        // carNum may be null here, since it comes from getStringExtra.
        tvNumber.setText(carNum);
        tvDes.setText(userName);
        initView();

        patrolid = getIntent().getStringExtra("patrolid");
        // Only a resumed patrol (id length > 1) is fetched from the server. The start circle is
        // greyed at once, but timePile only becomes visible, unlocking the other buttons, when
        // getCaseList succeeds.
        if (patrolid != null) {
            if (patrolid.length() > 1) {
                getCaseList(patrolid);

                startext.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.huisede));
                startyuan.setImageDrawable(getResources().getDrawable(R.drawable.huise));
            }
        }
    }

    private void initView() {
        // Runs after the views are bound and before any request that sends terminalId.
        terminalId = LUtils.getDeviceId(this);

    }

    @OnClick({R.id.tv_start, R.id.shijianluru_K1, R.id.jieshu_K1, R.id.shijianchuli_K1, R.id.start_K1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Event entry is allowed only once timePile is visible. The result returns with
            // request code 99, which onActivityResult handles.
            case R.id.shijianluru_K1:

                if (timePile.getVisibility() == View.GONE) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请先开始巡查任务", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    // A resumed patrol id is forwarded; otherwise the id created by the start
                    // request (micard) is forwarded.
                    if (patrolid != null) {
                        if (patrolid.length() > 1) {

                            Intent intent = new Intent(RenHomeActivity.this, RecordEntryActivity.class);
                            intent.putExtra("patrolid", patrolid);
                            startActivityForResult(intent, 99);
                        } else {


                            Intent intent = new Intent(RenHomeActivity.this, RecordEntryActivity.class);
                            intent.putExtra("patrolid", micard);
                            startActivityForResult(intent, 99);
                        }

                    } else {
                        Intent intent = new Intent(RenHomeActivity.this, RecordEntryActivity.class);
                        intent.putExtra("patrolid", micard);
                        startActivityForResult(intent, 99);
                    }
                }


                break;
            // Ending also needs a visible timePile. The tracking service is stopped before the end
            // location arrives, so the end upload does not depend on the service still running.
            case R.id.jieshu_K1:

                if (timePile.getVisibility() == View.GONE) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请先开始巡查任务", Toast.LENGTH_LONG);
                    toast.show();
                } else {

                    // This createDate is what endPatrol sends as curTime. Endtask ignores it and
                    // takes its own timestamp once the details reply arrives.
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    formatter1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    timecurrentTimeMillis = System.currentTimeMillis();
                    Date curDate1 = new Date(System.currentTimeMillis());
                    createDate = formatter1.format(curDate1);
                    Intent stopIntent = new Intent(this, LongRunningService.class);
                    stopService(stopIntent);
                    initLocationEnd();
                }

                break;
            // Opens the event list only after a patrol has started or been restored.
            case R.id.shijianchuli_K1:

                if (timePile.getVisibility() == View.GONE) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请先开始巡查任务", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Intent intent = new Intent(RenHomeActivity.this, RecordEventListActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_start:
                // This check uses timePile's text rather than its visibility: once a patrol
                // starts, the text becomes "开始时间：" with a colon and the time, so it no longer
                // equals the plain initial label.
                if (timePile.getText().toString().equals("开始时间")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请先开始巡查任务", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Intent intent = new Intent(RenHomeActivity.this, ShiXingActivity.class);


                    // Passes the same id choice used for event entry, under the key "patrolId".
                    if (patrolid != null) {
                        if (patrolid.length() > 1) {
                            intent.putExtra("patrolId", patrolid);

                        } else {
                            intent.putExtra("patrolId", micard);

                        }

                    } else {
                        intent.putExtra("patrolId", micard);

                    }
                    startActivity(intent);
                }

                break;
            // Starting needs location services turned on, and it is refused while timePile is
            // visible so a running patrol is not started twice.
            case R.id.start_K1:
                if (LocationUtil.isOPen(this)) {
                    if (timePile.getVisibility() == View.VISIBLE) {
                        Toast toast2 = Toast.makeText(getApplicationContext(), "已开始巡查，请勿重复点击", Toast.LENGTH_LONG);
                        toast2.show();
                    } else {

                        // When QUtils.isButton() returns false the click is dropped, with only a
                        // log line and no toast.
                        if (!QUtils.isButton()) {
                            QUtils.out("快速点击了");
                            return;
                        } else {
                            QUtils.out("执行了");

                        }

                        // The actual start request is sent from the location callback, not here.
                        initLocation();
                    }
                } else {
                    ToastUtils.getInstance().displayToastShort("请打开定位权限再进行操作！");
                }

                break;
        }
    }

    //开始巡查任务
    private void getTodayDataList(final String patrolId111, String curTime, String patrolStatus, String lat, String lon) {
        // The id sent is always a fresh value from generateTcId and the status is fixed at "1".
        // The patrolId111, curTime and patrolStatus parameters do not shape the request.
        String patrolId = generateTcId().toString();


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The fixed GMT+08 zone makes the timestamp independent of the device's time zone setting.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        timecurrentTimeMillis = System.currentTimeMillis();

        Date curDate = new Date(System.currentTimeMillis());
        createDate = formatter.format(curDate);
        Map<String, Object> map = new HashMap();
        map.put("patrolId", patrolId);
        map.put("patrolStatus", "1");//巡查状态 1=开始
        map.put("lat", (lat));
        map.put("lng", (lon));
        map.put("vehicleId", carId);
        map.put("plateNumber", carNum);
        map.put("vehicleGpsFlag", isbind);
        map.put("terminalId", terminalId);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("orgCode", orgCode);
        map.put("orgName", orgName);
        map.put("telCode", telCode);
        map.put("curTime", createDate);
        map.put("evtId", "");
        map.put("evtType", "");
        QUtils.out("开始巡查参数" + (Utils.mapToJson(map)));
        // The token is read from storage on each request and sent as a Bearer header.
        String token = NewUserInfoManager.getUserToken(MyApplication.getContext());
        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.XUNCHASHANGCHUAN, Utils.mapToJson(map), "Bearer " + token, new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                QUtils.out("开始巡查" + json);
                Gong1Bean gongBean = BeanConvertUtils.getInstance().convertBean(json, Gong1Bean.class, BeanCode.CREATE_EVENT);
                // Code 0 marks success for this endpoint. micard is set only now, so ending or
                // adding events before this reply arrives still uses the previous micard.
                if (gongBean.getCode() == 0) {
                    micard = patrolId;
                    Intent startIntent = new Intent(MyApplication.getContext(), LongRunningService.class);
                    startIntent.putExtra("patrolId", micard);
                    startIntent.putExtra("vehicleId", carId);
                    startIntent.putExtra("carNum", carNum);
                    startIntent.putExtra("vehicleGpsFlag", isbind);
                    startIntent.putExtra("terminalId", terminalId);
                    startIntent.putExtra("userId", userId);
                    startIntent.putExtra("userName", userName);
                    startIntent.putExtra("orgCode", orgCode);
                    startIntent.putExtra("orgName", orgName);
                    startIntent.putExtra("telCode", telCode);
                    // Making timePile visible is what unlocks the event, list and end buttons. It
                    // also blocks a second start.
                    timePile.setVisibility(View.VISIBLE);
                    // lonandlat runs in parallel. If its reply came first, zhuanghao is already
                    // filled and the untrimmed time is shown. Otherwise the location is empty
                    // here, and lonandlat's reply then rewrites the text with the road name and
                    // the time without seconds.
                    timePile.setText("开始时间：" + createDate + "位置：" + zhuanghao);

                    Toast.makeText(RenHomeActivity.this, "开始巡查", Toast.LENGTH_SHORT).show();
                    startService(startIntent);
                    startext.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.huisede));
                    startyuan.setImageDrawable(getResources().getDrawable(R.drawable.huise));
                } else {
                    // A rejected start clears micard and passes the code and message to
                    // getHttpBase for handling.
                    micard = "";
                    getHttpBase.getInstance().setCode(RenHomeActivity.this, gongBean.getCode(), gongBean.getMsg());
                }

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // On transport errors the message is only logged, and the screen stays in the
                // not-started state.
                QUtils.out("开始巡查onError" + errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }


        });
    }

    //结束巡查任务
    private void endPatrol(final String patrolId, final String curTime, final String patrolStatus, final String lat, final String lon) {

        // The status and curTime come from the caller; initLocationEnd passes "3" with the
        // createDate taken when the end button was clicked.
        Map<String, Object> map = new HashMap();
        map.put("patrolId", patrolId);
        map.put("patrolStatus", patrolStatus);//巡查状态 3=结束
        map.put("lat", (lat));
        map.put("lng", (lon));

        map.put("vehicleId", carId);
        map.put("plateNumber", carNum);
        map.put("vehicleGpsFlag", isbind);
        map.put("terminalId", terminalId);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("orgCode", orgCode);
        map.put("orgName", orgName);
        map.put("telCode", telCode);

        map.put("curTime", curTime);
        map.put("evtId", "");
        map.put("evtType", "");

        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.XUNCHASHANGCHUAN, Utils.mapToJson(map), "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                Gong1Bean gongBean = BeanConvertUtils.getInstance().convertBean(json, Gong1Bean.class, BeanCode.CREATE_EVENT);
                if (gongBean.getCode() == 0) {

                    // Only status "3" closes the activity; "2" and "1" just show a toast.
                    if (patrolStatus.equals("3")) {
                        Toast toast = Toast.makeText(getApplicationContext(), "已结束", Toast.LENGTH_LONG);
                        toast.show();

                        finish();
                    } else if (patrolStatus.equals("2")) {
                        Toast toast = Toast.makeText(getApplicationContext(), "巡查中", Toast.LENGTH_LONG);
                        toast.show();
                    } else if (patrolStatus.equals("1")) {
                        Toast toast = Toast.makeText(getApplicationContext(), "已开始巡查", Toast.LENGTH_LONG);
                        toast.show();

                    }
                } else {
                    getHttpBase.getInstance().setCode(RenHomeActivity.this, gongBean.getCode(), gongBean.getMsg());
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
            }
        });
    }

    //开始定位
    private void initLocation() {

        // A latitude or longitude of exactly 0 counts as a failed fix. On a good fix the start
        // upload and the reverse-geocoding request are sent one after another without waiting for
        // each other.
        LocationUtils.getInstance().getLocation(this, new LocationCallBack() {
            @Override
            public void locationInfo(AMapLocation aMapLocation) {
                if (aMapLocation.getLatitude() != 0f && aMapLocation.getLongitude() != 0f) {
                    lat1 = aMapLocation.getLatitude();
                    lon1 = aMapLocation.getLongitude();
                    getTodayDataList(micard, createDate, "1", "" + lat1, "" + lon1);
                    lonandlat(lat1, lon1);
                } else {
                    Toast.makeText(getApplicationContext(), "获取定位失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void locationError() {
                Toast.makeText(getApplicationContext(), "获取定位失败Error", Toast.LENGTH_LONG).show();
            }
        }, 10);


    }

    //结束定位
    private void initLocationEnd() {

        // Reports a zero coordinate the same way as initLocation.
        LocationUtils.getInstance().getLocation(this, new LocationCallBack() {
            @Override
            public void locationInfo(AMapLocation aMapLocation) {
                if (aMapLocation.getLatitude() != 0f && aMapLocation.getLongitude() != 0f) {
                    // If QUtils.isButton(1000) returns false, the fix is discarded without a
                    // message and no end request is sent.
                    if (QUtils.isButton(1000)) {
                        lat1 = aMapLocation.getLatitude();
                        lon1 = aMapLocation.getLongitude();


                        // A resumed patrol is closed through Endtask, which first fetches its
                        // stored fields. A patrol started here is closed directly with this
                        // activity's fields.
                        if (patrolid != null) {
                            if (patrolid.length() > 1) {

                                Endtask(patrolid, "" + lat1, "" + lon1);

                            } else {
                                endPatrol(micard, createDate, "3", "" + lat1, "" + lon1);

                            }

                        } else {
                            endPatrol(micard, createDate, "3", "" + lat1, "" + lon1);

                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "获取定位失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void locationError() {
                Toast.makeText(getApplicationContext(), "获取定位失败Error", Toast.LENGTH_LONG).show();
            }
        }, 10);


    }

    //生成巡查标识
    private String generateTcId() {
        // Builds the id as userId, then epoch milliseconds, then a random 0–99 that is not
        // zero-padded. For example, userId "u1", millis 1234 and random 7 give "u112347", and a
        // random value of 42 would make the id one character longer.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("" + userId);   // 巡查人员账号
        stringBuffer.append("" + Calendar.getInstance().getTimeInMillis());                   //巡查时间戳
        stringBuffer.append(((int) (100 * Math.random())));                                              //随机码，范围100
        return stringBuffer.toString();

    }

    //车辆绑定
    private void binDingCar(String carId1, String state) {

        // Sends a GET with carNum set to carId1 and the given state. This endpoint treats code 200
        // as success, unlike the 0 and 1 used by the patrol endpoints.
        Map<String, Object> map = new HashMap<>();
        map.put("carNum", carId1);
        map.put("state", state);


        OkGoUtils.getInstance().GetTe(ApiManager.CARBANGDING, null, map, "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                GongBean gongBean = BeanConvertUtils.getInstance().convertBean(json, GongBean.class, BeanCode.CREATE_EVENT);
                if (gongBean.getCode() == 200) {

                    Toast toast = Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_LONG);
                    toast.show();

                } else {
                    getHttpBase.getInstance().setCode(RenHomeActivity.this, gongBean.getCode(), gongBean.getMsg());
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

            }
        });

    }

    //巡查详情
    private void getCaseList(String patrolid) {

        // The details endpoint reports success with code 1. The first entry of the locus list is
        // read as the patrol's starting record.
        Map<String, Object> map = new HashMap();
        map.put("patrolId", patrolid);


        OkGoUtils.getInstance().GetTe(ApiManager.XUNCHADETAILS, null, map, "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                DetailssBean detailssBean = BeanConvertUtils.getInstance().convertBean(json, DetailssBean.class, BeanCode.CREATE_EVENT);
                if (detailssBean.getCode() == 1) {
                    if (detailssBean.getData().getTosInspectionLocusEntityList() != null) {

                        if (detailssBean.getData().getTosInspectionLocusEntityList() != null) {
                            tvDes.setText(detailssBean.getData().getUserName());
                            tvNumber.setText(detailssBean.getData().getPlateNumber());
                            String time = "" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getCurTime();
                            timePile.setVisibility(View.VISIBLE);
                            // Drops the last three characters of curTime, so a "yyyy-MM-dd
                            // HH:mm:ss" value shows as "yyyy-MM-dd HH:mm", followed by that
                            // record's road name.
                            timePile.setText("开始时间：" + ("" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getCurTime()).substring(0, ("" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getCurTime()).length() - 3) + "   位置：" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getRoadName());
                            // The tracking service restarts with the vehicle, user and org values
                            // stored on the server record rather than this activity's fields, so a
                            // resumed patrol keeps its original data.
                            Intent startIntent = new Intent(getApplicationContext(), LongRunningService.class);
                            startIntent.putExtra("patrolId", patrolid);
                            startIntent.putExtra("vehicleId", detailssBean.getData().getTosInspectionLocusEntityList().get(0).getVehicleId());
                            startIntent.putExtra("carNum", detailssBean.getData().getTosInspectionLocusEntityList().get(0).getPlateNumber());
                            startIntent.putExtra("terminalId", detailssBean.getData().getTosInspectionLocusEntityList().get(0).getTerminalId());
                            startIntent.putExtra("userId", detailssBean.getData().getTosInspectionLocusEntityList().get(0).getUserId());
                            startIntent.putExtra("vehicleGpsFlag", "" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getVehicleGpsFlag());
                            startIntent.putExtra("userName", detailssBean.getData().getTosInspectionLocusEntityList().get(0).getUserName());
                            startIntent.putExtra("orgCode", "" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getOrgCode());
                            startIntent.putExtra("orgName", "" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getOrgName());
                            startIntent.putExtra("telCode", detailssBean.getData().getTosInspectionLocusEntityList().get(0).getTelCode());
                            startService(startIntent);

                        } else {
                            // This branch and the one below run when the locus list is null, and
                            // both show the same empty-data toast.
                            ToastUtils.getInstance().toast("暂无数据");
                        }

                    } else {
                        ToastUtils.getInstance().toast("暂无数据");
                    }


                } else {
                    ToastUtils.getInstance().toast(detailssBean.getMsg());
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

            }
        });


    }

    //巡查结束
    private void Endtask(String patrolid, String lat, String lon) {


        // Fetches the patrol details first, because a resumed patrol's vehicle, terminal and user
        // values live on the server's first locus record.
        Map<String, Object> map = new HashMap();
        map.put("patrolId", patrolid);


        OkGoUtils.getInstance().GetTe(ApiManager.XUNCHADETAILS, null, map, "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String json) {

                super.onSuccess(json);
                DetailssBean taskupdateBean = BeanConvertUtils.getInstance().convertBean(json, DetailssBean.class, BeanCode.CREATE_EVENT);
                if (taskupdateBean.getCode() == 1) {
                    if (taskupdateBean.getData().getTosInspectionLocusEntityList() != null) {
                        if (taskupdateBean.getData().getTosInspectionLocusEntityList() != null) {
                            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            formatter1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                            timecurrentTimeMillis = System.currentTimeMillis();
                            Date curDate1 = new Date(System.currentTimeMillis());
                            // The end time is taken when the details reply arrives, so it is
                            // slightly later than the button click.
                            createDate = formatter1.format(curDate1);

                            // orgCode and orgName come from this activity, and every other field
                            // comes from the first locus record.
                            endTaskup(patrolid
                                    , taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getVehicleId()
                                    , taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getPlateNumber()
                                    , taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getTerminalId()
                                    , "" + taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getVehicleGpsFlag()
                                    , taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getUserName()
                                    , orgCode
                                    , orgName
                                    , taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getTelCode()
                                    , createDate
                                    , taskupdateBean.getData().getTosInspectionLocusEntityList().get(0).getUserId(), lat, lon);


                        } else {
                            ToastUtils.getInstance().toast("暂无数据");
                        }
                    } else {
                        ToastUtils.getInstance().toast("暂无数据");
                    }
                } else {
                    ToastUtils.getInstance().toast(taskupdateBean.getMsg());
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

            }
        });


    }

    //点击事件的返回键
    @OnClick(R.id.iv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The service is checked by its fully qualified class name string.
                Boolean iswork = LUtils.isServiceRunning(this, LongRunningService.class.getName());
                // Leaving stops the tracking service if it is running, then finishes. No end
                // status is uploaded on this path.
                if (iswork) {

                    Intent stopIntent = new Intent(this, LongRunningService.class);
                    stopService(stopIntent);
                    finish();

                } else {
                    finish();
                }
                break;

        }


    }

    //手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key act only once. super.onKeyDown still runs
        // afterwards, so the default back handling applies as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Boolean iswork = LUtils.isServiceRunning(this, LongRunningService.class.getName());
            if (iswork) {
                Intent stopIntent = new Intent(this, LongRunningService.class);
                stopService(stopIntent);
                finish();
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);

    }


    //逆地址
    private void lonandlat(double lat, double lon) {

        // Sends the coordinates as numbers, whereas the patrol uploads send them as strings.
        Map<String, Object> map = new HashMap();
        map.put("lon", lon);
        map.put("lat", lat);

        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.LNG, Utils.mapToJson(map), "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String json) {

                super.onSuccess(json);

                com.syredor.android.WisdomRoad.utils.L.e("json=开始==" + json);
                LonBean lonBean = BeanConvertUtils.getInstance().convertBean(json, LonBean.class, BeanCode.CREATE_EVENT);
                // On code 0 the road name is stored and timePile is rewritten with createDate
                // minus its last three characters, which hides the seconds.
                if (lonBean.getCode() == 0) {
                    zhuanghao = lonBean.getData().getRoadName();

                    timePile.setText("开始时间：" + (createDate.substring(0, createDate.length() - 3)) + "  位置：" + zhuanghao);
                } else {
                    getHttpBase.getInstance().setCode(RenHomeActivity.this, lonBean.getCode(), lonBean.getMsg());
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


            }
        });


    }

    //巡查结束上传
    private void endTaskup(String patrolId, String vehicleId, String carNum, String terminalId, String VehicleGpsFlag, String userName, String orgCode, String orgName, String telCode, String curTime, String userId, String lat, String lon) {


        // Always sends status "3", using only the values passed in rather than this activity's
        // fields.
        Map<String, Object> map = new HashMap();
        map.put("patrolId", patrolId);
        map.put("patrolStatus", "3");//巡查状态 3=结束
        map.put("lat", (lat));
        map.put("lng", (lon));
        map.put("vehicleId", vehicleId);
        map.put("plateNumber", carNum);
        map.put("vehicleGpsFlag", VehicleGpsFlag);
        map.put("terminalId", terminalId);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("orgCode", orgCode);
        map.put("orgName", orgName);
        map.put("telCode", telCode);

        map.put("curTime", curTime);
        map.put("evtId", "");
        map.put("evtType", "");

        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.XUNCHASHANGCHUAN, Utils.mapToJson(map), "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {

                super.onSuccess(json);
                Gong1Bean gongBean = BeanConvertUtils.getInstance().convertBean(json, Gong1Bean.class, BeanCode.CREATE_EVENT);
                // Closes the activity with no toast once the server accepts the end.
                if (gongBean.getCode() == 0) {

                    finish();

                } else {
                    getHttpBase.getInstance().setCode(RenHomeActivity.this, gongBean.getCode(), gongBean.getMsg());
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

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used when RecordEntryActivity is opened. A null data intent, such
        // as from a cancelled entry, sends nothing.
        if (requestCode == 99) {
            if (data != null) {
                String patrolid = data.getStringExtra("patrolid");
                String evtId = data.getStringExtra("evtId");
                String evtType = data.getStringExtra("evtType");
                String lat = data.getStringExtra("lat");
                String lon = data.getStringExtra("lon");
                com.syredor.android.WisdomRoad.utils.L.e("lat==" + lat);
                com.syredor.android.WisdomRoad.utils.L.e("lon==" + lon);


                // Concatenating with "" turns a missing lat or lon extra into the text "null"
                // instead of a null reference.
                evenTask(patrolid, evtId, evtType, "" + lat, "" + lon);
            }


        }

    }


    //查询巡查详情后上传事件记录
    private void evenTask(String patrolid, String evtId, String evtType, String lat, String lon) {


        // Like Endtask, this fetches the patrol's server record first so the event upload carries
        // that record's vehicle, terminal and user values.
        Map<String, Object> map = new HashMap();
        map.put("patrolId", patrolid);

        OkGoUtils.getInstance().GetTe(ApiManager.XUNCHADETAILS, null, map, "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                DetailssBean detailssBean = BeanConvertUtils.getInstance().convertBean(json, DetailssBean.class, BeanCode.CREATE_EVENT);
                if (detailssBean.getCode() == 1) {
                    if (detailssBean.getData().getTosInspectionLocusEntityList() != null) {
                        if (detailssBean.getData().getTosInspectionLocusEntityList() != null) {
                            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            formatter1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                            timecurrentTimeMillis = System.currentTimeMillis();
                            Date curDate1 = new Date(System.currentTimeMillis());
                            // Each event gets its own timestamp, taken when the details reply
                            // arrives.
                            createDate = formatter1.format(curDate1);

                            // orgCode and orgName come from this activity, the event id and type
                            // come from the entry screen, and the rest comes from the first locus
                            // record.
                            eventTaskup(patrolid
                                    , detailssBean.getData().getTosInspectionLocusEntityList().get(0).getVehicleId()
                                    , detailssBean.getData().getTosInspectionLocusEntityList().get(0).getPlateNumber()
                                    , detailssBean.getData().getTosInspectionLocusEntityList().get(0).getTerminalId()
                                    , "" + detailssBean.getData().getTosInspectionLocusEntityList().get(0).getVehicleGpsFlag()
                                    , detailssBean.getData().getTosInspectionLocusEntityList().get(0).getUserName()
                                    , orgCode
                                    , orgName
                                    , detailssBean.getData().getTosInspectionLocusEntityList().get(0).getTelCode()
                                    , createDate

                                    , detailssBean.getData().getTosInspectionLocusEntityList().get(0).getUserId()
                                    , evtId
                                    , evtType, lat, lon);


                        } else {

                            ToastUtils.getInstance().toast("暂无数据");
                        }
                    } else {

                        ToastUtils.getInstance().toast("暂无数据");
                    }
                } else {
                    ToastUtils.getInstance().toast(detailssBean.getMsg());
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

            }
        });


    }

    //上传巡查事件记录
    private void eventTaskup(String patrolId, String vehicleId, String carNum, String terminalId, String VehicleGpsFlag, String userName, String orgCode, String orgName, String telCode, String curTime, String userId, String evterId, String evtType, String lat, String lon) {
        Map<String, Object> map = new HashMap();

        map.put("patrolId", patrolId);
        // The patrol status is fixed at "2" for every event record.
        map.put("patrolStatus", "2");//巡查状态 2=巡查中

        // "00.00" 表示没有坐标
        if (!TextUtils.isEmpty(lat)) {
            // Only the exact text "00.00" is cleared; an empty string or "null" is sent unchanged.
            if (lat.equals("00.00")) {
                lat = null;
            }
        }
        if (!TextUtils.isEmpty(lon)) {
            if (lon.equals("00.00")) {
                lon = null;
            }
        }
        map.put("lat", lat);
        map.put("lng", lon);

        map.put("vehicleId", vehicleId);
        map.put("plateNumber", carNum);
        map.put("vehicleGpsFlag", VehicleGpsFlag);
        map.put("terminalId", terminalId);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("orgCode", orgCode);
        map.put("orgName", orgName);
        map.put("telCode", telCode);

        map.put("curTime", curTime);
        map.put("evtId", evterId);
        map.put("evtType", evtType);
        QUtils.out("巡查记录上传参数" + (Utils.mapToJson(map)));

        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.XUNCHASHANGCHUAN, Utils.mapToJson(map), "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {

                super.onSuccess(json);
                QUtils.out("巡查记录上传" + json);

                com.syredor.android.WisdomRoad.utils.L.e("map==" + map + "");

                // The reply is read as raw JSON rather than converted to a bean. Code 0 produces
                // no message, and any other code goes to getHttpBase with the server's message.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");

                    if (code != 0) {
                        String msg = jsonObject.getString("msg");
                        int code1 = jsonObject.getInt("code");
                        getHttpBase.getInstance().setCode(RenHomeActivity.this, code1, msg);
                    }
                } catch (JSONException e) {
                    // A response that is not JSON is shown in a toast and logged.
                    Toast.makeText(RenHomeActivity.this, "巡查记录上传" + json, Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                QUtils.out("巡查记录上传onError" + errorMsg);

                // Unlike the start and end calls, a transport error here is shown to the user.
                Toast.makeText(RenHomeActivity.this, "巡查记录上传失败" + errorMsg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();

            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();

            }
        });
    }


    /**
     * Returns "" at once. orgCode is only changed later, when the reply arrives, and it takes the
     * id of the list's second element (index 1).
     */
    private String getDeptId(String usedId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", usedId);


        OkGoUtils.getInstance().GetTe(ApiManager.DEPTIDY, null, map, "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();

            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                DeptidBean deptidBean = BeanConvertUtils.getInstance().convertBean(json, DeptidBean.class, BeanCode.CREATE_EVENT);

                orgCode = deptidBean.getData().get(1).getId();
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


            }


        });


        return "";
    }
}
