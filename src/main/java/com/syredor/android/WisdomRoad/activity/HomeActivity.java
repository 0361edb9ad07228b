/*
 * Serves as the app's home screen after login. On creation it binds the views, subscribes to
 * EventBus, loads the dictionary data, starts location-based weather, checks for updates, asks the
 * road-compensation endpoint about the payment tile, and requests location, camera, audio and
 * storage permissions. Each resume refreshes the per-category event badges from the server, and
 * weather arrives as PostLonAndLatAndWeatherEvent posts that fill the weather labels and remember
 * the city. Taps on tiles open screens, sometimes after a running-service check and a confirm
 * dialog. The road-payment tile runs a login, then a user-info fetch with the returned token, then
 * opens HelloActivity.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.ShaUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.login.bean.LoginBean;
import com.tortetix.lp.module.login.bean.UserInfoBean;
import com.tortetix.lp.module.main.HelloActivity;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.basic.activity.BasicInfoActivity;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.bean.GetDeviceIdStatusBean;
import com.syredor.android.WisdomRoad.bean.GetRoadCompensationBean;
import com.syredor.android.WisdomRoad.bean.HomeEventCountBean;
import com.syredor.android.WisdomRoad.bean.PostLonAndLatAndWeatherEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.receiver.LocationService;
import com.syredor.android.WisdomRoad.receiver.RoadWatchService;
import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.ToastUtils;
import com.syredor.android.WisdomRoad.utils.UpdateUtils;
import com.syredor.android.WisdomRoad.utils.androidtoolbox.net.NetworkUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Home screen Activity. It reads the logged-in user from MyApplication.mInstance.getUser_2() for
 * every request it builds, and some taps also read the dictionary bean that getDictData stores on
 * the same instance.
 */
public class HomeActivity extends SuperActivity {


    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.iv_personal)
    ImageView iv_personal;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.rl_road_pay)
    RelativeLayout rlRoadPay;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.tv_rain)
    TextView tvRain;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.lin_weather)
    LinearLayout linWeather;
    /**
     * Tile that opens AbnormalWeatherActivity. Its count badge is tvOutWeatherNum together with
     * imageview1.
     */
    @BindView(R.id.lin_abnormal_weather)
    RelativeLayout lin_abnormal_weather;
    /**
     * Badge icon for the abnormal-weather count. It is shown and hidden together with
     * tvOutWeatherNum.
     */
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.tv_out_weather_num)
    TextView tvOutWeatherNum;
    @BindView(R.id.lin_emergencies)
    RelativeLayout linEmergencies;
    /**
     * Badge icon for the road-congestion count, paired with tvRoadCongestionNum.
     */
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.tv_road_congestion_num)
    TextView tvRoadCongestionNum;
    @BindView(R.id.lin_road_congestion)
    RelativeLayout linRoadCongestion;
    /**
     * Badge icon for the outburst count, paired with tvOutBurstNum.
     */
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.tv_out_burst_num)
    TextView tvOutBurstNum;
    @BindView(R.id.lin_other)
    RelativeLayout linOther;
    /**
     * Badge icon for the "other" event count, paired with tvOtherNum.
     */
    @BindView(R.id.imageview5)
    ImageView imageview5;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    @BindView(R.id.lin_road_watch)
    RelativeLayout linRoadWatch;
    @BindView(R.id.lin_simulation)
    RelativeLayout linSimulation;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.tv_road_watch_num)
    TextView tvRoadWatchNum;
    @BindView(R.id.tv_simulation_num)
    TextView tvSimulationNum;
    /**
     * City from the last weather event. It stays empty until the first
     * PostLonAndLatAndWeatherEvent arrives, and it is passed as the "city" extra when
     * WeatherActivity is opened.
     */
    private String city = "";
    @BindView(R.id.tv_weather_icon)
    TextView tvWeatherIcon;
    @BindView(R.id.lin_report)
    LinearLayout lin_report;
    @BindView(R.id.view)
    View view;



    //令牌错误后是否已重发过一次
    private boolean doLoginTokenRetried = false;

    /**
     * Set-up order matters here. ButterKnife.bind must run before EventBus registration, because
     * onEvent writes straight into the bound TextViews. Registration happens before location and
     * weather are started, so this activity is already subscribed when weather results are posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getDictData();

        // With no connection, the three weather labels show a load-failure text right away. A
        // later weather event replaces these texts.
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            tvRain.setText("加载失败");
            tvDirection.setText("加载失败");
            tvTemperature.setText("加载失败");
        }
        GetWeatherUtil.initLocation();
        UpdateUtils.update(HomeActivity.this, true);

        getRoadCompensation();

        //多权限申请
        XXPermissions.with(this)
                .permission(
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });


    }


    /**
     * Fetches the dictionary and keeps it in two places: on the application instance, where
     * doLogin and both emergency tiles read getSJLX().getTFSJ(), and in preferences under the key
     * "dictinfo".
     */
    private void getDictData() {
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryDict", null, new CallBack<DictBean>() {
            @Override
            public void onSuccess(DictBean bean) {
                MyApplication.mInstance.setDictBean(bean);
                PreferencesUtils.putObject(HomeActivity.this, "dictinfo", bean);
            }
        });
    }

    /**
     * The counts are fetched again on every resume. This way the badges reflect changes made on
     * screens that were opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getEventNotice();
    }

    /**
     * EventBus subscriber for weather results. The wind label joins direction and power with no
     * separator, so a wind of "X" and a power of "Y" show as "XY". The city is kept for the
     * weather tile.
     */
    @Subscribe
    public void onEvent(PostLonAndLatAndWeatherEvent info) {
        tvRain.setText(info.getWeather());
        tvDirection.setText(info.getWind() + info.getWindPower());
        tvTemperature.setText(info.getTemp());
        city = info.getCity();
    }


    /**
     * 获取各事件通知数量
     */
    private void getEventNotice() {
        // The query carries the current user's id, turned into text with + "", and the three
        // subjection fields: group, company and center.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.mInstance.getUser_2().getUserId() + "");
        params.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        params.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        params.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        HttpClient.get(HomeActivity.this, "http://203.0.113.10:8881/qljtApp/client/countEventNotice", params, new CallBack<HomeEventCountBean>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }

            @Override
            public void onSuccess(HomeEventCountBean bean) {
                // Each count arrives as a string and is parsed with Integer.parseInt, which throws
                // on null or non-numeric text. A count above zero shows the number, and its icon
                // where one exists. Zero or less hides them. For example, notify "3" shows the
                // message badge with "3", while "0" sets it to GONE. The message badge has no
                // companion icon.
                if (Integer.parseInt(bean.getNotify()) > 0) {
                    tvMessageNum.setVisibility(View.VISIBLE);
                    tvMessageNum.setText(bean.getNotify());
                } else {
                    tvMessageNum.setVisibility(View.GONE);
                }
                // Weather count drives imageview1 and tvOutWeatherNum.
                if (Integer.parseInt(bean.getWeather()) > 0) {
                    imageview1.setVisibility(View.VISIBLE);
                    tvOutWeatherNum.setVisibility(View.VISIBLE);
                    tvOutWeatherNum.setText(bean.getWeather());
                } else {
                    tvOutWeatherNum.setVisibility(View.GONE);
                    imageview1.setVisibility(View.GONE);
                }
                // Road-congestion count drives imageview2 and tvRoadCongestionNum.
                if (Integer.parseInt(bean.getRoadCongestion()) > 0) {
                    imageview2.setVisibility(View.VISIBLE);
                    tvRoadCongestionNum.setVisibility(View.VISIBLE);
                    tvRoadCongestionNum.setText(bean.getRoadCongestion());
                } else {
                    tvRoadCongestionNum.setVisibility(View.GONE);
                    imageview2.setVisibility(View.GONE);
                }
                // Outburst count drives imageview3 and tvOutBurstNum.
                if (Integer.parseInt(bean.getOutBurst()) > 0) {
                    imageview3.setVisibility(View.VISIBLE);
                    tvOutBurstNum.setVisibility(View.VISIBLE);
                    tvOutBurstNum.setText(bean.getOutBurst());
                } else {
                    imageview3.setVisibility(View.GONE);
                    tvOutBurstNum.setVisibility(View.GONE);
                }
                // "Other" count drives imageview5 and tvOtherNum.
                if (Integer.parseInt(bean.getOther()) > 0) {
                    imageview5.setVisibility(View.VISIBLE);
                    tvOtherNum.setVisibility(View.VISIBLE);
                    tvOtherNum.setText(bean.getOther());
                } else {
                    imageview5.setVisibility(View.GONE);
                    tvOtherNum.setVisibility(View.GONE);
                }

            }
        });
    }


    private long exitTime;

    /**
     * One handler serves every view id listed in the annotation. The clicked view's id picks the
     * branch, and ids without a case fall through and do nothing.
     */
    @OnClick({R.id.iv_personal, R.id.iv_help, R.id.lin_abnormal_weather, R.id.lin_weather, R.id.lin_emergencies, R.id.lin_road_congestion, R.id.lin_other, R.id.lin_road_watch, R.id.lin_simulation, R.id.tv_notice, R.id.rl_input_emergencies, R.id.lin_report, R.id.rl_road_pay, R.id.rl_basic_info, R.id.rl_high_video})
    public void onViewClicked(View view) {
        Intent intent;
        Log.d("Hy", "===" + view.getId());

        switch (view.getId()) {
            // The road-payment tile does not open a screen directly. It starts the login chain in
            // doLogin, and that chain ends by opening HelloActivity.
            case R.id.rl_road_pay:

                doLogin();

                break;
            case R.id.iv_personal:
                startActivity(new Intent(HomeActivity.this, PersonalInformationActivity.class));
                break;
            case R.id.iv_help:
                startActivity(new Intent(HomeActivity.this, HeipActivity.class));
                break;
            case R.id.rl_basic_info:
                startActivity(new Intent(HomeActivity.this, BasicInfoActivity.class));
                break;
            // Video access first asks the server whether this device is allowed for the account,
            // in checkDeviceIdStatus.
            case R.id.rl_high_video:
                //高速视频
                checkDeviceIdStatus();
                break;
            case R.id.tv_notice:
                startActivity(new Intent(HomeActivity.this, NoticeListActivity.class));
                break;
            case R.id.rl_input_emergencies:
                startActivity(new Intent(HomeActivity.this, RecordEntryActivity.class));

                break;
            case R.id.lin_abnormal_weather:
                startActivity(new Intent(HomeActivity.this, AbnormalWeatherActivity.class));
                break;
            case R.id.lin_weather:
                intent = new Intent(HomeActivity.this, WeatherActivity.class);
                // Passes the city from the last weather event. The value is an empty string if no
                // event has arrived yet.
                intent.putExtra("city", city);
                startActivity(intent);
                break;
            case R.id.lin_emergencies:
                //突发事件
                if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.TimeToArriveService")) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(HomeActivity.this);
                    build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm mode uses type "0", adds a "service" extra, and passes the
                            // current MyConstant.eventId as text. The event type comes from the
                            // dictionary bean.
                            Intent intent = new Intent(HomeActivity.this, EmergenciesOneReportActivity.class);
                            intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
                            intent.putExtra("title", "确认事件");
                            intent.putExtra("type", "0");
                            intent.putExtra("service", "service");
                            intent.putExtra("eventId", MyConstant.eventId + "");
                            HomeActivity.this.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = build.create();
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("您当前正在前往确认事件计时中,确认进入吗?");
                    // The window exists once create() has returned, so the animation style is set
                    // between create and show.
                    dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                    dialog.show();
                } else {
                    startActivity(new Intent(HomeActivity.this, EmergenciesListActivity.class));
                }

                break;
            case R.id.lin_report:
                //突发事件上报
                intent = new Intent(HomeActivity.this, EmergenciesOneReportActivity.class);
                intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
                intent.putExtra("type", "1");
                intent.putExtra("title", "突发事件上报");
                startActivity(intent);
                break;
            case R.id.lin_road_congestion:
                //路段拥堵
                startActivity(new Intent(HomeActivity.this, RoadCongestionActivity.class));
                break;
            case R.id.lin_other:
                //其它
                startActivity(new Intent(HomeActivity.this, OtherEventActivity.class));
                break;
            case R.id.lin_road_watch:
                //路政巡逻
                if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.RoadWatchService")) {
                    final AlertDialog.Builder buil = new AlertDialog.Builder(HomeActivity.this);
                    buil.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(HomeActivity.this, PatrolMap2Activity.class);
                            intent.putExtra("type", "type");
                            HomeActivity.this.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = buil.create();
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("您当前正在巡逻中,确认进入吗?");
                    dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                    dialog.show();
                } else {
                    startActivity(new Intent(HomeActivity.this, RoadWatchActivity.class));

                }

                break;
            case R.id.lin_simulation:
                //模拟演练
                startActivity(new Intent(HomeActivity.this, SimulationListActivity.class));
                break;
        }
    }

    /**
     * 单点登录
     */
    private void doLogin() {
        String name = MyApplication.getInstance().getUser_2().getUserName();

        if (TextUtils.isEmpty(name)) {
            MyToast.INSTANCE.showToast("请先登录！");
            return;
        }
        //存储路赔登录必要参数
        UserInfoManager.setDispatchUserId(HomeActivity.this, String.valueOf(MyApplication.mInstance.getUser_2().getUserId()));
        UserInfoManager.setDispatchEventType(HomeActivity.this, MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        UserInfoManager.setDispatchGroup(HomeActivity.this, MyApplication.mInstance.getUser_2().getSubJectionGroup());
        UserInfoManager.setDispatchCompany(HomeActivity.this, MyApplication.mInstance.getUser_2().getSubJectionCompany());
        UserInfoManager.setDispatchCenter(HomeActivity.this, MyApplication.mInstance.getUser_2().getSubJectionCenter());

        UserInfoManager.cleanUserLoginInfo(HomeActivity.this);
        Map<String, Object> map = new HashMap<>();
        // The user name is sent as the "mobile" field, and the password value comes from
        // ShaUtils.enCodeSha() with no arguments.
        map.put("mobile", name);
        String psw = ShaUtils.enCodeSha();
        map.put("password", psw);
        // Posts the map as JSON to the module's login endpoint, with version tag "v1".
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.USER_LOGIN, Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Any success reply clears the retry flag. This lets a later token error retry
                // once again.
                doLoginTokenRetried = false;
                LoginBean bean = BeanConvertUtils.getInstance().convertBean(result, LoginBean.class, BeanCode.USER_TOKEN);
                // On a successful login, the login state, the token and the "name,password" pair
                // are saved. getUserInfo then runs, and it depends on the token saved here. A
                // failed check shows a no-permission toast and ends the chain.
                if (CallBackCheckBean.isSuccess(bean)) {
                    //登录成功 保存信息
                    UserInfoManager.setLoginState(HomeActivity.this, true);
                    UserInfoManager.setUserToken(HomeActivity.this, bean.getToken());
                    UserInfoManager.setUserNamePaw(HomeActivity.this, name + "," + psw);

                    getUserInfo();

                } else {
                    MyToast.INSTANCE.showToast("暂无权限！请联系管理员！");
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // On a token error, the login is repeated exactly once. The first error sets
            // doLoginTokenRetried and calls doLogin again. A second token error in a row finds the
            // flag set and stops, which prevents endless recursion.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!doLoginTokenRetried) {
                    doLoginTokenRetried = true;
                    doLogin();
                }
            }
        });
    }

    /**
     * Second step of the sign-on. It sends the stored token as a "token" header, so it must run
     * after setUserToken. On success it saves the module's user id and name, then opens
     * HelloActivity. A failed check shows the server message, and a request failure shows a
     * sign-on failure toast.
     */
    private void getUserInfo() {
        Map<String, Object> header = new HashMap<>();
        header.put("token", UserInfoManager.getUserToken(HomeActivity.this));
        HttpClient.get(HomeActivity.this, ApiManager.USER_INFO, null, header, true, new CallBack<UserInfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                MyToast.INSTANCE.showToast("路赔模块单点登录失败！");

            }
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (CallBackCheckBean.isSuccess(bean)) {
                    UserInfoManager.setUserId(HomeActivity.this, bean.getUser().getUserId());
                    UserInfoManager.setUserName(HomeActivity.this, bean.getUser().getUsername());
                    startActivity(new Intent(HomeActivity.this, HelloActivity.class));
                } else {
                    MyToast.INSTANCE.showToast(bean.getMsg());
                }
            }
        });
    }


    /**
     * Sends the user's subjection company as "departmentId". The reply only sets the visibility of
     * the road-payment tile. A request failure shows the returned message.
     */
    private void getRoadCompensation() {
        JSONObject obj = new JSONObject();
        // JSONObject.put declares a checked JSONException. It is caught and printed, so the
        // request is still sent, in that case without the field.
        try {
            obj.put("departmentId", MyApplication.getInstance().getUser_2().getSubJectionCompany());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(
                HomeActivity.this,
                "http://203.0.113.10:8880/sdgsInterface/app/earlyWarning/isRoadCompensation",
                obj,
                null,
                true,
                new CallBack<GetRoadCompensationBean>() {
            @Override
            public void onSuccess(GetRoadCompensationBean bean) {
                if (bean.getCode().equals("200")) {
                    if (bean.getData() != null) {
                        if (bean.getData().getCode()==1){
                            rlRoadPay.setVisibility(View.GONE);
                        }else {
                            rlRoadPay.setVisibility(View.GONE);
                        }
                    } else {
                        rlRoadPay.setVisibility(View.GONE);
                    }
                } else {
                    rlRoadPay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                MyToast.INSTANCE.showToast(msg);
            }
        });
    }

    /**
     * Sends the user name and this phone's code. A reply code of 200 with isLegitimate true opens
     * OrgTreeActivity. Code 200 with false shows an "account logged in on another device" toast.
     * Any other code shows the server's message.
     */
    private void checkDeviceIdStatus() {
        JSONObject obj = new JSONObject();
        try {
            // As in getRoadCompensation, a failed put is only printed, and the request still goes
            // out with whatever fields were added.
            obj.put("userName", MyApplication.getInstance().getUser_2().getUserName());
            obj.put("deviceId", Utils.getPhoneCode(HomeActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(
                HomeActivity.this,
                "http://203.0.113.10:8880/sdgsInterface/app/earlyWarning/queryIsLegitimate",
                obj,
                null,
                true,
                new CallBack<GetDeviceIdStatusBean>() {
                    @Override
                    public void onSuccess(GetDeviceIdStatusBean bean) {

                        if (bean.getCode() == 200) {
                            if (bean.isIsLegitimate()) {
                                startActivity(new Intent(HomeActivity.this, OrgTreeActivity.class));
                            } else {
                                MyToast.INSTANCE.showToast("您的账号在另外一台设备登录！");
                            }
                        } else {
                            MyToast.INSTANCE.showToast(bean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        MyToast.INSTANCE.showToast(msg);
                    }
                });
    }

    /**
     * Reports whether a service with exactly this class name is running. It asks ActivityManager
     * for up to 200 running services and compares each entry's component class name against
     * className with equals, stopping at the first match. An empty list returns false. Since
     * Android 8.0 the call lists only the app's own services, which includes every name passed in
     * this class.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(200);
        if (!(serviceList.size() > 0)) {
            return false;
        } else {
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    /**
     * Handles the back key on its down action. While RoadWatchService runs, the key is consumed
     * and a toast asks the user to end the patrol first, so the screen cannot be left. Otherwise
     * the activity finishes and any running patrol or location service is stopped. Both paths
     * return true, and all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
                == KeyEvent.ACTION_DOWN) {
            if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.RoadWatchService")) {
                ToastUtils.toastS(HomeActivity.this, "您当前正在巡逻中，请先结束巡逻");
                return true;
            } else {
                // Clears the static org selection kept on MyApplication before the home screen
                // finishes.
                MyApplication.orgBean = null;
                finish();
                if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.RoadWatchService")) {
                    stopService(new Intent(HomeActivity.this, RoadWatchService.class));
                }
                if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.LocationService")) {
                    stopService(new Intent(HomeActivity.this, LocationService.class));
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unregistering stops EventBus from delivering weather events to a destroyed activity. The two
     * running services are stopped the same way as on back. Everything sits in one try block, so
     * an exception from unregister skips the service checks, and it is only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.RoadWatchService")) {
                stopService(new Intent(HomeActivity.this, RoadWatchService.class));
            }
            if (isServiceRunning(HomeActivity.this, "com.syredor.android.WisdomRoad.receiver.LocationService")) {
                stopService(new Intent(HomeActivity.this, LocationService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
