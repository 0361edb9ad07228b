/*
 * Shows a dispatch home screen made of an AMap map centred on the device location with
 * traffic-event markers, a four-column grid of menu entries granted by the user's roles, and a
 * list of pending events. onCreateView binds the views and onViewCreated builds the map, grid and
 * event list before firing its network calls. getRolePhone fills the grid and, when a "指挥调度" entry
 * comes back, calls initHttp to load the event list. getTrafficAuth gets a client token and passes
 * it to getTrafficData, which plots markers through addMarkersToMap and tags each marker with its
 * event id so onMarkerClick can open the detail screen. JPush alias registration goes through a
 * Handler message and a TagAliasCallback, which schedules a delayed retry on timeout. The fragment
 * lifecycle methods forward to the MapView.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bean.GetDepartmentListBean;
import com.bean.NewUserInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.recordevent.activity.RecordEventSchedulingActivity;
import com.example.recordevent.activity.YLSFRecordEventSchedulingActivity;
import com.example.woodenfish.qutils.http.getHttpBase;
import com.example.woodenfish.qutils.utils.YLSFUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ShaUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.login.bean.LoginBean;
import com.tortetix.lp.module.login.bean.UserInfoBean;
import com.tortetix.lp.module.lpcase.newact.AIIActivity;
import com.tortetix.lp.module.lpcase.newact.MJActivity;
import com.tortetix.lp.module.lpcase.newact.ManualPatrolActivity;
import com.tortetix.lp.module.lpcase.newact.TravelwActivity;
import com.tortetix.lp.module.lpcase.newact.ZhiActivity;
import com.tortetix.lp.module.main.HelloActivity;
import com.utils.NewUserInfoManager;
import com.utils.SPUtils;
import com.syredor.android.WisdomRoad.BuildConfig;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.DeviceCheckListActivity;
import com.syredor.android.WisdomRoad.activity.OrgTreeActivity;
import com.syredor.android.WisdomRoad.activity.RecordEntryActivity;
import com.syredor.android.WisdomRoad.activity.TrafficDetailActivity;
import com.syredor.android.WisdomRoad.activity.gateway.activity.WebActivity;
import com.syredor.android.WisdomRoad.activity.gateway.bean.GetRolePhoneBean;
import com.syredor.android.WisdomRoad.adapter.MineMenuAdapter;
import com.syredor.android.WisdomRoad.bean.GetDeviceIdStatusBean;
import com.syredor.android.WisdomRoad.bean.TrafficAuthBean;
import com.syredor.android.WisdomRoad.bean.TrafficDataBean;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.location.LongRunningService;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.WisdomRoad.utils.Util;
import com.syredor.android.supervision.activity.CleanSupervisionActivity;
import com.syredor.android.supervision.adapter.CleanEventAdapter;
import com.syredor.android.supervision.bean.CleanEventBean;
import com.syredor.android.supervision.http.getHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调度首页
 */
public class DispatchHomeFragment extends BaseFragment implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    /**
     * ButterKnife binding created in onCreateView; it is released in onDestroyView only after
     * super.onDestroyView has run.
     */
    private Unbinder bind;
    /**
     * Menu grid; onViewCreated gives it a four-column GridLayoutManager and an adapter backed by
     * menuItemBeans.
     */
    @BindView(R.id.recyclerView)
    RecyclerView menuRecycler;
    @BindView(R.id.llt_home)
    RelativeLayout lltHome;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_zoom_large)
    ImageView ivZoomLarge;
    @BindView(R.id.iv_zoom_small)
    ImageView ivZoomSmall;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Empty-state placeholder that displayDateStatus shows in place of the grid when menuItemBeans
     * is empty.
     */
    @BindView(R.id.ll_item_empty)
    LinearLayout llItemEmpty;
    /**
     * Shows the JPush alias; setAlias makes the text selectable and fills it in when the stored
     * alias already matches.
     */
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    /**
     * Backing list of the menu grid, handed to MineMenuAdapter at construction. getRolePhone
     * clears and refills it in place and then calls notifyDataSetChanged. The click handler reads
     * entries from this list by adapter position, so its order must match what the grid shows.
     */
    private List<GetRolePhoneBean.DataDTO> menuItemBeans = new ArrayList<>();
    private MineMenuAdapter mineMenuAdapter;
    /**
     * Map controller obtained from mapView in initMap; every camera, marker and location-style
     * call goes through it.
     */
    private AMap aMap;
    /**
     * Created and started in initMap; onDestroyView stops and destroys it and sets it to null so
     * it is not torn down twice.
     */
    private AMapLocationClient mLocationClient;
    private RequestManager glide;
    /**
     * Coordinates of the last successful fix, written by the location listener and read by
     * setLocationType to centre the camera.
     */
    private double latitude;
    private double longitude;
    /**
     * Scratch copies of the current camera, refreshed from aMap on every zoom-button click before
     * the zoom is changed by one step.
     */
    CameraPosition cameraPosition;
    float mapZoom;
    LatLng mapTarget;
    /**
     * One MarkerOptions per entry of itemList, in the same order; addMarkersToMap rebuilds it on
     * each call.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Markers returned by the last addMarkersToMap call, kept in the same order as itemList.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    /**
     * Traffic-event records that have both a latitude and a longitude string; getTrafficData fills
     * it and addMarkersToMap turns it into markers.
     */
    private List<TrafficDataBean.DataDTO.RecordsDTO> itemList = new ArrayList<>();
    /**
     * Marker currently drawn with the selected icon; onMarkerClick sets it and onMapClick resets
     * its icon.
     */
    private Marker lastMarker = null;
    private final double latOffset = 0.6468178350078048;
    /**
     * Zoom level used both when centring on the device location and when centring on a clicked
     * marker.
     */
    private int zoomIndex = 12;
    /**
     * Event list, configured in initViews with a vertical LinearLayoutManager and the
     * CleanEventAdapter.
     */
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Created in initViews, which onViewCreated runs before getRolePhone, so the adapter exists by
     * the time getRolePhone's response can call initHttp to append data and replace its click
     * listener.
     */
    private CleanEventAdapter adapter;

    /**
     * 别名
     */
    private static final int MSG_SET_ALIAS = 15000;
    /**
     * The Handler is built without an explicit Looper, so it uses the looper of the thread that
     * constructs the fragment. setAlias sends it an immediate message and the timeout branch of
     * mAliasCallback sends it a delayed one. Both put the alias String in msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("PickerView", "Set alias in handler.");
                    // Registers the alias with null tags; the outcome arrives in mAliasCallback,
                    // which may post another MSG_SET_ALIAS here, giving a retry loop while
                    // timeouts continue.
                    JPushInterface.setAliasAndTags(MyApplication.getContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("PickerView", "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Handles the JPush result: code 0 stores and shows the alias, 6002 (timeout) schedules a
     * retry through mHandler, and any other code is only logged.
     */
    private TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            switch (responseCode) {
                case 0:
                    String logs = "Set tag and alias success";
                    QUtils.out("极光推送注册别名成功" + alias);
                    try {
                       // The result can arrive after the fragment has detached, when getActivity
                       // returns null, so the alias is persisted only while an activity is
                       // attached.
                       if(getActivity()!=null){
                           // The stored value is what setAlias later compares with the current
                           // user id to decide whether registration can be skipped.
                           NewUserInfoManager.setUserAlias(getActivity(),""+alias);
                       }
                    } catch (Exception e) {
                    }
                    Log.i("PickerView", logs);
                    try {
                        // Guarded because the callback can fire after onDestroyView has unbound
                        // the views and cleared this field.
                        if (tvAlias != null) {
                            tvAlias.setText(alias);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 6002:
                    //延迟 30 秒后通过 Handler 重新设置别名
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("PickerView", logs);
                    QUtils.out("极光推送注册别名超时60秒之后重试" + logs + "---" + responseCode);
                    if (mHandler != null) {
                        mHandler.obtainMessage();
                    }
                    try {
                        // Posts the same alias again after 1000 * 30 = 30,000 ms. onDestroy sets
                        // mHandler to null, so a timeout reported after destruction makes this
                        // call throw a NullPointerException, which the catch swallows and no retry
                        // is scheduled.
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                1000 * 30);
                    } catch (Exception e) {

                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + responseCode;
                    QUtils.out("极光推送注册别名errorCode" + responseCode);
                    Log.e("PickerView", logs);
            }
        }
    };

    //令牌错误后是否已重发过一次
    private boolean doLoginTokenRetried = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dispatch_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        // Passes the saved state to the map so that what onSaveInstanceState stored is restored.
        mapView.onCreate(savedInstanceState);
        initMap();
        glide = Glide.with(this);
        initViews();
        menuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mineMenuAdapter = new MineMenuAdapter(R.layout.adapter_mine_menu, menuItemBeans, glide);
        //禁止滑动
        menuRecycler.setNestedScrollingEnabled(false);
        menuRecycler.setAdapter(mineMenuAdapter);
        mineMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // All four fields are read from the entry at the clicked position before the click
                // filter below decides whether to act.
                String type = menuItemBeans.get(position).getType();
                String cnName = menuItemBeans.get(position).getCnName();
                String enName = menuItemBeans.get(position).getEnName();
                String linkUrl = menuItemBeans.get(position).getLinkUrl();
                // When QUtils.isButton returns false the click is dropped before any screen is
                // opened.
                if (!QUtils.isButton()) {
                    return;
                }
                // A separate if, not part of the chain below, so it runs whatever the entry's type
                // is.
                if (enName.equals("wrecker_rescue_supervise")) {
                    //救援车监管
                    startActivity(new Intent(getActivity(), CleanSupervisionActivity.class));
                }
                // Native entries are matched by their exact Chinese display name from the server,
                // so a renamed entry opens nothing. The service-area entry is relabelled with a
                // line break in getRolePhone, which is why it is matched by enName further down.
                if (type.equals("Native")) {
                    if (cnName.equals("人工巡检")) {
                        startActivity(new Intent(getActivity(), ManualPatrolActivity.class));
                    } else if (cnName.equals("设备监测")) {
                        startActivity(new Intent(getActivity(), DeviceCheckListActivity.class));
                    } else if (cnName.equals("指挥调度")) {
                        startActivity(new Intent(getActivity(), RecordEntryActivity.class));
                    } else if (cnName.equals("路赔管理")) {
                        // Road-compensation entry: doLogin signs in to that module first, and
                        // getUserInfo opens its screen only after the sign-in succeeds.
                        doLogin();
                    } else if (cnName.equals("高清视频")) {
                        startActivity(new Intent(getActivity(), OrgTreeActivity.class));
                    } else if (cnName.equals("门架位置")) {
                        startActivity(new Intent(getActivity(), MJActivity.class));
                    }else if (cnName.equals("AI告警")) {
                        startActivity(new Intent(getActivity(), AIIActivity.class));
                    }else if (cnName.equals("出行服务")) {
                        startActivity(new Intent(getActivity(), TravelwActivity.class));
                    }else if (cnName.equals("值班报送")) {
                        // Needs the stored user-info JSON; without it the user gets a
                        // no-permission toast and nothing opens.
                        String userInfo = NewUserInfoManager.getUserInfo(getContext());
                        if (TextUtils.isEmpty(userInfo)) {
                            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
                            return;
                        }
                        // The user id from the stored JSON is passed to ZhiActivity under the
                        // extra key "usedId".
                        NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
                        Intent intent = new Intent(getActivity(), ZhiActivity.class);
                        String usedId = newUserInfoBean.getId();
                        intent.putExtra("usedId", usedId);
                        startActivity(intent);
                    } else if (cnName.equals("会议")) {

                        // The centre user name is appended to the meeting URL as it is and opened
                        // in WebActivity with the title "会议".
                        String userNameCenter = NewUserInfoManager.getUserNameCenter(getContext());
                        QUtils.out("aaahuiyi" + userNameCenter);

                        String url = "https://conference.example/icsp/appIndex?userName=" + userNameCenter;
                        Intent intent = new Intent(getActivity(), WebActivity.class);

                        intent.putExtra("url", url);
                        intent.putExtra("title", "会议");
                        startActivity(intent);
                    }
                } else if (cnName.equals("特情车辆")) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", linkUrl + "?token=" + NewUserInfoManager.getUserToken(getContext()));
                    intent.putExtra("title", "特情车辆");
                    getContext().startActivity(intent);
                } else if (enName.equals("service_area_commodity_management")) {
                    //服务区商品管理
                    if (!TextUtil.isEmpty(linkUrl)) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", linkUrl + "?token=" + NewUserInfoManager.getUserToken(getContext()));
                        getContext().startActivity(intent);
                    } else {
                        ToastUtils.getInstance().displayToastShort("没有配置LinkUrl");
                    }
                }
            }
        });
        // The grid request and the traffic-token request run independently. The device id is
        // uploaded only when a user object is present, and push alias registration runs last.
        getRolePhone();
        getTrafficAuth();
        if (MyApplication.getInstance().getUser_2() != null)
            saveDeviceId(MyApplication.getInstance().getUser_2().getUserName());
        //极光推送
        setAlias();
    }

    @Override
    public void onStart() {
        super.onStart();
        //检查定位相关设置
        QUtils.getInstance().checkAppPositionInfomation(getActivity());
    }

    /**
     * Logs in with a fixed credential map over GET. On a non-null user it stores the user in
     * MyApplication and in preferences under "userinfo" and marks both the preference and the
     * static flag as logged in.
     */
    private void dispatchLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", "YOUR_USERNAME");
        map.put("password", "YOUR_PASSWORD");
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/login", map, new CallBack<User>() {
            @Override
            public void onSuccess(User user) {
                //上传DeviceId
                saveDeviceId(user.getUserName());
                if (user == null) {

                } else {
                    LogUtil.i("test", "result" + user);
                    MyApplication.mInstance.setUser(user);
                    PreferencesUtils.putObject(getContext(), "userinfo", user);
                    PreferencesUtils.putBoolean(getContext(), "isLogin", true);
                    MyApplication.isLogin = true;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Uploads the user name with the device code as JSON; the response body is ignored. If
     * building the JSON fails, the exception is printed and the request is still sent with
     * whatever fields were set.
     */
    private void saveDeviceId(String userName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", Utils.getPhoneCode(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(this, "http://203.0.113.10:8880/sdgsInterface/app/earlyWarning/saveUserDeviceId", jsonObject, null, false,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }
                });
    }


    /**
     * 获取首页菜单权限
     */
    private void getRolePhone() {
        if (getActivity() == null) {
            return;
        }
        Intent stopIntent = new Intent(getActivity(), LongRunningService.class);
        getActivity().stopService(stopIntent);
        String userInfo = NewUserInfoManager.getUserInfo(getContext());
        if (TextUtils.isEmpty(userInfo)) {
            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
            return;
        }
        NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
        QUtils.out("获取的用户权限" + new Gson().toJson(newUserInfoBean));
        // A missing user object or an empty role list ends in the no-permission toast and no
        // request is sent.
        if (newUserInfoBean != null && newUserInfoBean.getRoleList() != null && newUserInfoBean.getRoleList().size() > 0) {
            String roleId = "";
            for (String roleBean : newUserInfoBean.getRoleList()) {
                roleId += roleBean + ",";
            }
            String roleIdSub = "";
            if (!TextUtil.isEmpty(roleId)) {
                // Removes the trailing separator; for roles ["3","7"] the loop builds "3,7," and
                // the substring up to the last comma gives "3,7".
                roleIdSub = roleId.substring(0, roleId.lastIndexOf(","));
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("roleId", roleIdSub);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, Object> headerMap = new HashMap<>();
            // The request is authorised with the stored user token as a Bearer header.
            headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(getContext()));
            HttpClient.postJson(this, "http://203.0.113.11:18088/sys/phone/get_role_phone", jsonObject, headerMap, true,
                    new CallBack<GetRolePhoneBean>() {
                        @Override
                        public void onSuccess(GetRolePhoneBean getRolePhoneBean) {
                            L.d(getRolePhoneBean.getMsg() + "----------");
                            // The response may arrive after the fragment has detached, and the
                            // code below needs an activity.
                            if (getActivity() == null) {
                                return;
                            }
                            String str = new Gson().toJson(getRolePhoneBean);
                            QUtils.out("九宫格数据" + str);
                            // Code 0 means success. Any other code is handed with its message to
                            // getHttpBase.setCode, and the grid keeps its previous entries.
                            if (getRolePhoneBean.getCode() == 0) {
                                // Cleared first so that a repeated call replaces the entries
                                // instead of duplicating them.
                                menuItemBeans.clear();
                                GetRolePhoneBean.DataDTO compensate = null;
                                for (GetRolePhoneBean.DataDTO datum : getRolePhoneBean.getData()) {
                                    if ((datum.getCnName().equals("服务区商品管理"))) {
                                        // Splits the label over two lines for the grid cell; from
                                        // here on this entry only matches by enName.
                                        datum.setCnName("服务区\n商品管理");
                                    }
                                    if ((datum.getEnName().equals("compensate_mag"))) {
                                        compensate = datum;
                                    }
                                    // initHttp runs once for each returned entry with this name,
                                    // and every run appends its results to the event list.
                                    if (datum.getCnName().equals("指挥调度")) {
                                        //加载事件列表
                                        initHttp();
                                    }
                                    menuItemBeans.add(datum);
                                }
                                //该部门下隐藏路赔查询
                                if (NewUserInfoManager.getDeptFullName(getActivity()).contains("山东高速集团/山东高速股份有限公司") && compensate != null) {
                                    menuItemBeans.remove(compensate);
                                }
                                mineMenuAdapter.notifyDataSetChanged();
                            } else {
                                getHttpBase.getInstance().setCode(getActivity(), getRolePhoneBean.getCode(), getRolePhoneBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            super.onFailure(errorCode, errorMsg);
                        }
                    });
        } else {
            ToastUtils.getInstance().displayToastShort("暂无该用户菜单权限");
        }
    }

    /**
     * Requests a client token with fixed app credentials. Only a response code of 0 leads on to
     * getTrafficData; failures are left to the base callback.
     */
    private void getTrafficAuth() {
        HttpClient.postJson(this, "http://203.0.113.11:18088/auth/client/token?appId=YOUR_APP_ID&clientSecret=YOUR_CLIENT_SECRET", null, null, true,
                new CallBack<TrafficAuthBean>() {
                    @Override
                    public void onSuccess(TrafficAuthBean trafficAuthBean) {
                        if (trafficAuthBean.getCode() == 0) {
                            getTrafficData(trafficAuthBean.getAccess_token());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Loads traffic events for the map. It returns without a request when no department list is
     * stored or when no department of type "2" is found; if several match, the last one wins.
     */
    private void getTrafficData(String token) {
        String orgId = null;
        String userDeptList = NewUserInfoManager.getUserDeptList(getActivity());
        if (!TextUtils.isEmpty(userDeptList)) {
            GetDepartmentListBean getDepartmentListBean = new Gson().fromJson(userDeptList, GetDepartmentListBean.class);
            for (GetDepartmentListBean.DataDTO dataDTO : getDepartmentListBean.getData()) {
                if (dataDTO.getType().equals("2")) {
                    orgId = dataDTO.getId();
                }
            }
            if (TextUtils.isEmpty(orgId)) {
                return;
            }
        } else {
            return;
        }
        // Fixed query for the map: one page of up to 1000 records with the given status filters,
        // so events past the first 1000 are not plotted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("orgType", "");
            jsonObject.put("orgCode", "YG1");
            jsonObject.put("page", "1");
            jsonObject.put("limit", "1000");
            jsonObject.put("roadSection", "");
            jsonObject.put("direction", "");
            jsonObject.put("startStake", "");
            jsonObject.put("endStake", "");
            jsonObject.put("masterId", "15");
            jsonObject.put("detailId", "");
            jsonObject.put("eventStatus", "1");
            jsonObject.put("eventSource", "");
            jsonObject.put("isPercept", "1");
            jsonObject.put("statusList", "0,1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> headerMap = new HashMap<>();
        // This request uses the client token from getTrafficAuth, not the user token used
        // elsewhere in this class.
        headerMap.put("Authorization", "Bearer " + token);
        HttpClient.postJson(this, "http://203.0.113.11:18088/event/eventInterface/queryEventData", jsonObject, headerMap, true,
                new CallBack<TrafficDataBean>() {
                    @Override
                    public void onSuccess(TrafficDataBean trafficDataBean) {
                        String str = new Gson().toJson(trafficDataBean);
                        QUtils.out("地图数据" + str);
                        // Markers are rebuilt only when the response code is 0 and there is at
                        // least one record; otherwise the markers already on the map stay.
                        if (trafficDataBean.getCode() == 0) {
                            if (trafficDataBean.getData() != null && trafficDataBean.getData().getRecords() != null &&
                                    trafficDataBean.getData().getRecords().size() > 0) {
                                itemList.clear();
                                for (TrafficDataBean.DataDTO.RecordsDTO recordsDTO : trafficDataBean.getData().getRecords()) {
                                    // Records without both coordinates are dropped here, so
                                    // addMarkersToMap only parses non-empty strings.
                                    if (!TextUtils.isEmpty(recordsDTO.getLatitude()) && !TextUtils.isEmpty(recordsDTO.getLongitude())) {
                                        itemList.add(recordsDTO);
                                    }
                                }
                                addMarkersToMap();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 检查设备ID的状态
     */
    @Deprecated
    private void checkDeviceIdStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", MyApplication.getInstance().getUser_2().getUserName());
            jsonObject.put("deviceId", Utils.getPhoneCode(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.postJson(this, "http://203.0.113.10:8880/sdgsInterface/app/earlyWarning/queryIsLegitimate", jsonObject, null, true,
                new CallBack<GetDeviceIdStatusBean>() {
                    @Override
                    public void onSuccess(GetDeviceIdStatusBean getDeviceIdStatusBean) {
                        if (getDeviceIdStatusBean.getCode() == 200) {
                            if (getDeviceIdStatusBean.isIsLegitimate()) {
                                startActivity(new Intent(getActivity(), OrgTreeActivity.class));
                            } else {
                                MyToast.INSTANCE.showToast("您的账号在另外一台设备登录！");
                            }
                        } else {
                            MyToast.INSTANCE.showToast(getDeviceIdStatusBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        MyToast.INSTANCE.showToast(errorMsg);
                    }
                });
    }

    /**
     * Switches between the empty placeholder and the grid depending on whether menuItemBeans has
     * entries.
     */
    private void displayDateStatus() {
        if (menuItemBeans.size() == 0) {
            llItemEmpty.setVisibility(View.VISIBLE);
            menuRecycler.setVisibility(View.GONE);
        } else {
            llItemEmpty.setVisibility(View.GONE);
            menuRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 路赔模块单点登录
     */
    private void doLogin() {
        String userNameCenter = NewUserInfoManager.getUserNameCenter(getContext());
        if (TextUtils.isEmpty(userNameCenter)) {
            MyToast.INSTANCE.showToast("请退出账号重新登录！");
            return;
        }
        //清除原登录状态
        UserInfoManager.cleanUserLoginInfo(getContext());
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userNameCenter);
        String password = ShaUtils.enCodeSha();
        map.put("password", password);
        map.put("source", "0");
        map.put("versionNum", Util.getVersionCode(getContext()));

        OkGoUtils.getInstance().UpJsonForJson(ApiManager.USER_LOGIN, Utils.mapToJson(map), "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String backData) {
                super.onSuccess(backData);
                // Reset on any successful response, so the one-retry limit applies per attempt and
                // not for the fragment's whole life.
                doLoginTokenRetried = false;
                // Converts the raw response into a LoginBean; CallBackCheckBean then decides
                // whether it counts as a successful login.
                LoginBean loginBean = (LoginBean) BeanConvertUtils.getInstance().convertBean(backData,
                        LoginBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(loginBean)) {
                    UserInfoManager.setLoginState(getContext(), true);
                    UserInfoManager.setUserToken(getContext(), loginBean.getToken());
                    // Stored as one comma-joined "name,password" string.
                    UserInfoManager.setUserNamePaw(getContext(), userNameCenter + "," + password);
                    getUserInfo();
                } else {
                    MyToast.INSTANCE.showToast("暂无权限！请联系管理员！");
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Example: the first token error finds the flag false, sets it true and calls
                // doLogin again; a second token error finds it true and stops; a success in
                // between resets it to false.
                if (!doLoginTokenRetried) {
                    doLoginTokenRetried = true;
                    doLogin();
                }
            }
        });

    }

    /**
     * 获取路赔模块个人信息
     */
    private void getUserInfo() {
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("token", UserInfoManager.getUserToken(getContext()));
        HttpClient.get(this, ApiManager.USER_INFO, null, headerMap, true,
                new CallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (CallBackCheckBean.isSuccess(userInfoBean)) {
                            //保存数据
                            UserInfoManager.setUserId(getContext(), userInfoBean.getUser().getUserId());
                            UserInfoManager.setUserName(getContext(), userInfoBean.getUser().getUsername());
                            UserInfoManager.setPayRoomStatus(getContext(), userInfoBean.getUser().getIsDisplay());
                            startActivity(new Intent(getActivity(), HelloActivity.class));
                        } else {
                            MyToast.INSTANCE.showToast(userInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        MyToast.INSTANCE.showToast("路赔模块单点登录失败！");
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        if (mUiSettings != null) {
            //设置放大缩小按钮是否显示
            mUiSettings.setZoomControlsEnabled(false);
            // 设置地图是否可以手势缩放大小
            mUiSettings.setZoomGesturesEnabled(true);
            //设置高德Logo显示位置
            mUiSettings.setLogoPosition(2);
            mUiSettings.setLogoBottomMargin(-150);
        }
        mLocationClient = new AMapLocationClient(getContext());
        // Called for every location result; only an error code of 0 updates the stored coordinates
        // and moves the camera, so failed fixes leave the map where it is.
        mLocationClient.setLocationListener(aMapLocation -> {
            L.d(" code " + aMapLocation.getErrorCode());
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                //显示当前位置
                setLocationType();
            }
        });
        mLocationClient.setLocationOption(initOption());
        // Stopping first makes a request that is already running restart with the option just set.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
        //点击地图取消选中的点位
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        ivZoomLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zooms in by one step around the current centre, for example from zoom 12.0 to
                // 13.0 on the same target; the zoom-out button below does the same with minus one.
                cameraPosition = aMap.getCameraPosition();
                mapZoom = cameraPosition.zoom;
                mapTarget = cameraPosition.target;
                scaleLargeMap(mapTarget, mapZoom += 1);
            }
        });
        ivZoomSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPosition = aMap.getCameraPosition();
                mapZoom = cameraPosition.zoom;
                mapTarget = cameraPosition.target;
                scaleLargeMap(mapTarget, mapZoom -= 1);
            }
        });
        // 获取视频平台的token
        getTokenByVideoPlate();
    }

    /**
     * Animates the camera to the given centre and absolute zoom level.
     */
    public void scaleLargeMap(LatLng nowLocation, float scaleValue) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(nowLocation, scaleValue));
    }

    /**
     * 移动到当前位置并设置定位样式
     */
    private void setLocationType() {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomIndex), 500, null);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_gps_point))
                .strokeColor(Color.argb(0, 0, 0, 0))
                .radiusFillColor(Color.argb(0, 0, 0, 0))
                .showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 初始化地图的参数
     *
     * @return 参数
     */
    private AMapLocationClientOption initOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setNeedAddress(true);
        mOption.setMockEnable(false);
        return mOption;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (lastMarker != null)
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect));
    }

    /**
     * 在地图上显示交通事件点位
     */
    private void addMarkersToMap() {
        //添加marker
        if (markerOptionsList != null && markerOptionsList.size() > 0) aMap.clear();
        markerOptionsList.clear();
        for (TrafficDataBean.DataDTO.RecordsDTO dataBean : itemList) {
            MarkerOptions icon = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect))
                    .position(new LatLng(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude())))
                    .draggable(true);
            markerOptionsList.add(icon);
        }
        // The markers come back in the same order as the options, which are in itemList order; the
        // loop below relies on this to tag marker i with the id of record i.
        ArrayList<Marker> markersCondition = aMap.addMarkers(markerOptionsList, true);
        for (int i = 0; i < markersCondition.size(); i++) {
            // Example: three located records give three markers, and marker 1 carries the id of
            // itemList.get(1), which onMarkerClick reads back.
            markersCondition.get(i).setObject(itemList.get(i).getId());
        }
        markerList.clear();
        markerList.addAll(markersCondition);
        L.d("markersCondition " + markersCondition.size());
        L.d("itemList " + itemList.size());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomIndex), 500, null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        if (marker.getObject() == null) {
            return true;
        }
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect));
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_select));
        lastMarker = marker;
        // The tag was set from the record id, and the cast unboxes it; a tag that is not an
        // Integer would throw a ClassCastException.
        int inspectItemId = (int) marker.getObject();
        Intent intent = new Intent(getActivity(), TrafficDetailActivity.class);
        intent.putExtra("eventId", inspectItemId);
        startActivity(intent);
        return true;
    }

    /**
     * Logs in to the video platform and, when the response code is 200, saves its token with
     * SPUtils under "tokenByVideoPlate". A null conversion result or any other code leaves the
     * stored value unchanged.
     */
    private void getTokenByVideoPlate() {
        if (getActivity() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("username", "YOUR_VIDEO_USERNAME");
        map.put("password", "YOUR_VIDEO_PASSWORD");
        OkGoUtils.getInstance().UpJsonForJson("http://203.0.113.12:9021/apiLogin"
                , Utils.mapToJson(map), "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String backData) {
                        LoginBean loginBean = (LoginBean) BeanConvertUtils.getInstance().convertBean(backData,
                                LoginBean.class, BeanCode.USER_TOKEN);
                        if (loginBean == null) {
                            return;
                        }
                        QUtils.out("视频登录" + loginBean.getCode());
                        if (loginBean.getCode() == 200) {
                            String token = loginBean.getToken();
                            SPUtils.put(getActivity(), null, "tokenByVideoPlate", token);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //同步地图生命周期
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //同步地图生命周期
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //mapView.onDestroy()释放，每一个生命周期都不可缺少
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mHandler != null) {
            mHandler = null;
        }
        if (mAliasCallback != null) {
            mAliasCallback = null;
        }
    }

    /**
     * Resumes JPush and works out the alias from the stored user id; debug and "release18092"
     * builds append "_debug", so id "123" becomes "123_debug". If the stored alias already equals
     * that value it is only shown and queried with sequence 0; otherwise an immediate
     * MSG_SET_ALIAS starts registration.
     */
    private void setAlias() {
        if (getActivity() == null) {
            return;
        }
        JPushInterface.resumePush(getActivity());
        //每次登陆更新别名
        String userName = NewUserInfoManager.getUserNameCenter(getContext());
        String userInfo = NewUserInfoManager.getUserInfo(getContext());
        if (TextUtils.isEmpty(userInfo)) {
            ToastUtils.getInstance().displayToastShort("缺少用户信息");
            return;
        }
        NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
        if (TextUtils.isEmpty(newUserInfoBean.getId())) {
            ToastUtils.getInstance().displayToastShort("缺少userId");
            return;
        }
        String userAlias = NewUserInfoManager.getUserAlias(getActivity());
        // tvAlias is dereferenced without a check, so this relies on setAlias being called from
        // onViewCreated while the views are bound.
        tvAlias.setTextIsSelectable(true);
        String userId = newUserInfoBean.getId();
        if (BuildConfig.BUILD_TYPE.equals("debug") || BuildConfig.BUILD_TYPE.equals("release18092")) {
            userId = userId + "_debug";
        }
        QUtils.out("用户名" + userName + "userID" + userId + "推送是否被停止" + JPushInterface.isPushStopped(getActivity()));
        if (userAlias != null && userAlias.equals(userId)) {
            QUtils.out("极光推送 别名已经注册无需注册" + userId);
            tvAlias.setText(userId);
            int sequence = 0;
            JPushInterface.getAlias(getActivity(), sequence);
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
    }

    /**
     * Loads the pending-event list. Departments "1" and "9333" send an empty deptId, and every
     * other department sends its own id. The YLSF type "2" uses a different endpoint with a token
     * header; otherwise the user token goes in a Bearer header. Results are appended to the
     * adapter, and the item click listener is replaced with one that opens event scheduling.
     */
    private void initHttp() {
        if (getActivity() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        String deptId = NewUserInfoManager.getDeptId(getContext());
        HttpHeaders httpHeaders = new HttpHeaders();
        String pileNo = "";
        // getDeptId must return a non-null value here, because equals is called on it directly.
        if (deptId.equals("1") || deptId.equals("9333")) {
            //这两个部门不按部门过滤
            pileNo = "";
        } else {
            pileNo = NewUserInfoManager.getDeptId(getContext());
        }
        try {
            params.put("deptId", pileNo);
            params.put("warningStatus", "1");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String url;
        if (YLSFUtils.isYLSFType(getActivity()).equals("2")) {
            url = "http://203.0.113.11:18088/ylsf/public/timeAxis/disPosalListbyPhone";
            httpHeaders.put("token", YLSFUtils.getYLSFToken(getActivity()));
            try {
                params.put("deptId", pileNo);
                params.put("warningStatus", "1");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            url = "http://203.0.113.11:18088/emergency/public/timeAxis/disPosalListbyPhone";
            httpHeaders.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(getContext()));
        }
        QUtils.out("事件列表地址" + url);
        QUtils.out("事件列表参数" + params);
        getHttp.getInstance().Post(url, params, httpHeaders, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() == null) {
                    return;
                }
                String str = response.body();
                QUtils.out("事件列表" + str);
                try {
                    //将返回值转换为json
                    JSONObject jsonObject = new JSONObject(response.body());
                    //判断不成功
                    if (jsonObject.getInt("code") != 0) {
                        if (getActivity() != null) {
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    //获取数据生成bean
                    CleanEventBean bean = new Gson().fromJson(response.body(), CleanEventBean.class);
                    List<CleanEventBean.DataDTO> dataList = bean.getData();
                    //如果总数大于20显示前20条
                    if (bean.getData().size() > 20) {
                        dataList = bean.getData().subList(0, 20);
                    }
                    adapter.addData(dataList);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                QUtils.out("事件列表error" + (String) (response.body()));
            }
        });
        // Replaces the click listener set in initViews, so once this runs, a tap opens an event
        // screen instead of finishing the host activity.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Events of department "6258" with type code "17" or "18" go to the YLSF
                // scheduling screen when YLSFUtils.isYLSF is set; every other event goes to the
                // standard one. Both branches pass the same extras, with endPileno turned into a
                // String and eventState fixed at "1".
                if (YLSFUtils.isYLSF && adapter.getData().get(position).getDeptId().equals("6258") && (adapter.getData().get(position).getEventTypeCode().equals("17") || adapter.getData().get(position).getEventTypeCode().equals("18"))) {
                    Intent intent = new Intent(getActivity(), YLSFRecordEventSchedulingActivity.class);
                    intent.putExtra("eventId", adapter.getData().get(position).getEventid());
                    intent.putExtra("eventTitle", adapter.getData().get(position).getEventtitle());
                    intent.putExtra("startDate", adapter.getData().get(position).getStartdate());
                    intent.putExtra("startPileno", adapter.getData().get(position).getStartpileno());
                    intent.putExtra("endPileno", adapter.getData().get(position).getEndpileno() + "");
                    intent.putExtra("eventType", adapter.getData().get(position).getEventTypeCode());
                    intent.putExtra("eventStyle", adapter.getData().get(position).getEventstyle());
                    intent.putExtra("eventState", "1");
                    intent.putExtra("source", 1);
                    intent.putExtra("roadAndDirection", adapter.getData().get(position).getDirection());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RecordEventSchedulingActivity.class);
                    intent.putExtra("eventId", adapter.getData().get(position).getEventid());
                    intent.putExtra("eventTitle", adapter.getData().get(position).getEventtitle());
                    intent.putExtra("startDate", adapter.getData().get(position).getStartdate());
                    intent.putExtra("startPileno", adapter.getData().get(position).getStartpileno());
                    intent.putExtra("endPileno", adapter.getData().get(position).getEndpileno() + "");
                    intent.putExtra("eventType", adapter.getData().get(position).getEventTypeCode());
                    intent.putExtra("eventStyle", adapter.getData().get(position).getEventstyle());
                    intent.putExtra("eventState", "1");
                    intent.putExtra("source", 1);
                    intent.putExtra("roadAndDirection", adapter.getData().get(position).getDirection());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Creates the event adapter with no data and turns off nested scrolling so the list scrolls
     * with the page. Until initHttp replaces it, the item listener finishes the host activity.
     */
    private void initViews() {
        adapter = new CleanEventAdapter(null);
        recy.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            getActivity().finish();
        });
    }
}
