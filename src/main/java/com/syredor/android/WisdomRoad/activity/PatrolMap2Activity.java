/*
 * Shows an AMap map for a road patrol and lets the user start or stop a patrol with a toggle
 * button. Starting requires network, a location fix and an address; it launches RoadWatchService,
 * which does the tracking. The service sends its fixes back as RedrawLineEvent over EventBus, and
 * each one is appended to a blue polyline, a PathRecord and a trace list. ErrorServiceEvent either
 * resets the button after a connection failure or shows and hides a progress dialog. The activity
 * is the map's LocationSource: activate starts a one-shot location client, and that client's
 * successful fix sets currentLocation, which must exist before a patrol can start. The map view's
 * lifecycle is forwarded from the activity's own callbacks.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.ErrorServiceEvent;
import com.syredor.android.WisdomRoad.bean.PathRecord;
import com.syredor.android.WisdomRoad.bean.RedrawLineEvent;
import com.syredor.android.WisdomRoad.bean.StopRoadWatchEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.db.RecordDao;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.receiver.RoadWatchService;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.utils.Util;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's location source, the receiver of location client fixes and the receiver of
 * trace correction results through the TraceListener callbacks.
 */
public class PatrolMap2Activity extends SuperActivity implements LocationSource,
        AMapLocationListener, TraceListener {
    private MapView mMapView;
    private AMap mAMap;


    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    private PolylineOptions tracePolytion;
    private AMapLocation currentLocation;
    /**
     * Receives the current TraceOverlay when a patrol is stopped or when a trace request fails.
     */
    private List<TraceOverlay> mOverlayList = new ArrayList<TraceOverlay>();
    private TraceOverlay mTraceoverlay;
    private PolylineOptions mPolyoptions;
    private List<TraceLocation> mTracelocationlist = new ArrayList<TraceLocation>();
    private int tracesize = 30;
    private Polyline mpolyline;

    private Marker mlocMarker;
    private long mEndTime;
    private long mStartTime;
    private int mDistance = 0;
    /**
     * Static reference to the most recently created instance, assigned in onCreate. It is used as
     * the Context for toasts, the shake animation and the progress dialog.
     */
    public static PatrolMap2Activity mcontext;

    private int patrolmapId;
    private AlertDialog mAlertDialog;
    private PathRecord record;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.show_all_dis)
    TextView showAllDis;
    @BindView(R.id.locationbtn)
    ToggleButton locationbtn;
    private RecordDao recordDao;


    /**
     * Keeps the screen on for as long as this activity's window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //保持屏幕常量
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolmap);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mcontext = this;
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate before init runs, because init reads the map from it.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        initpolyline();

        // 从其他页面跳转过来的
        if ("type".equals(getIntent().getStringExtra("type"))) {
            Drawable top = getResources().getDrawable(R.mipmap.end_road_watch);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            locationbtn.setCompoundDrawables(null, top, null, null);
            locationbtn.toggle();
        }
    }

    /**
     * Time of the last successful patrol start; onViewClicked refuses clicks that come within 2000
     * ms of it.
     */
    private long mExitTime;

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
        if (this.record != null) {
            this.record = null;
        }
        this.record = new PathRecord();
        mTraceoverlay = new TraceOverlay(mAMap);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap.setLocationSource(this);// 设置定位监听

        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);

        mUiSettings.setZoomControlsEnabled(false);// 是否显示缩放控件
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(1);
        mAMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));// 设置放大级

        //使用应用私有目录下的自定义样式文件
        mAMap.setCustomMapStylePath(getFilesDir().getAbsolutePath()+"/mymapstyle_config.data");
                //开启样式
        mAMap.setMapCustomEnable(true);

        mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 显示定位层
    }

    /**
     * 初始化多段颜色轨迹线
     */
    private void initpolyline() {
        mPolyoptions = new PolylineOptions();
        mPolyoptions.width(20f);
        mPolyoptions.color(getResources().getColor(R.color.blue));

        tracePolytion = new PolylineOptions();
        tracePolytion.width(40);
        tracePolytion.setCustomTexture(BitmapDescriptorFactory
                .fromResource(R.drawable.grasp_trace_line));

    }


    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    AlertDialog finalAlertDialog = null;

    /**
     * ToggleButton flips its checked state before this click handler runs, so isChecked() being
     * true means the user asked to start a patrol. Every rejected start flips the button back and
     * refreshes its icon with setlocationbtnState.
     */
    @OnClick(R.id.locationbtn)
    public void onViewClicked() {
        if (!MyApplication.getInstance().isNetworkConnected()) {
            locationbtn.toggle();
            setlocationbtnState();
            showToast("请检查网络...");
            return;
        }
        // Example: a patrol starts at time t and the user taps again at t+1500. 1500 is less than
        // 2000, so the tap is refused and the button is forced back to checked, which cancels a
        // stop attempt.
        if (System.currentTimeMillis() - mExitTime < 2000) {
            MyToast.INSTANCE.showToast("休息下稍后再点");
            locationbtn.setChecked(true);
            return;
        }
        if (locationbtn.isChecked()) {
            Drawable top = getResources().getDrawable(R.mipmap.end_road_watch);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            locationbtn.setCompoundDrawables(null, top, null, null);
            Log.i("test", "开始");
            // currentLocation is set only by a successful fix in onLocationChanged; until that
            // happens, a patrol cannot start.
            if (currentLocation == null) {
                //没有位置信息，取消切换
                locationbtn.toggle();
                setlocationbtnState();
                showToast("正在获取位置信息...");
            } else {
                // The start goes ahead if either the geocoded address or the manually entered
                // MyConstant.inputAddress is non-empty.
                if (!Tools.isNull(currentLocation.getAddress()) || !Tools.isNull(MyConstant.inputAddress)) {
                    if (!MyApplication.getInstance().isNetworkConnected()) {
                        locationbtn.toggle();
                        setlocationbtnState();
                        showToast("请检查网络...");
                        return;
                    }
                    showToast("开始巡逻了,请保持网络畅通");
                    LogUtil.i("test","跳转服务 ======= ");
                    mExitTime = System.currentTimeMillis();
                    // The service does the actual tracking. clear(true) removes the map's overlays
                    // while keeping the my-location layer. Nulling mpolyline makes the next redraw
                    // add a new line instead of updating a line that was removed.
                    startService(new Intent(PatrolMap2Activity.this,RoadWatchService.class));
                    mAMap.clear(true);
                    mpolyline = null;
                    initpolyline();
                } else {
                    //没有地址信息，弹出输入框
                    inputTitleDialog();
                    locationbtn.toggle();
                    setlocationbtnState();
                }
            }
        } else {
            // Stopping needs confirmation. Both Cancel and dismissing the dialog put the button
            // back to checked.
            finalAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("是否结束巡逻？")
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            locationbtn.setChecked(true);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (finalAlertDialog != null) {
                                finalAlertDialog.dismiss();
                            }
                            locationbtn.setChecked(true);
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirm: stop the service, post StopRoadWatchEvent, restore the
                            // start icon, record the end time and keep the overlay. Any exception
                            // here is only printed.
                            try {
                                Log.i("test", "结束");
                                stopService(new Intent(PatrolMap2Activity.this,RoadWatchService.class));
                                EventBus.getDefault().post(new StopRoadWatchEvent());
                                Drawable top = getResources().getDrawable(R.mipmap.start_road_watch);
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                locationbtn.setCompoundDrawables(null, top, null, null);
                                mEndTime = System.currentTimeMillis();
                                mOverlayList.add(mTraceoverlay);
                                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .create();
            finalAlertDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);//添加动画
            finalAlertDialog.show();
        }
    }

    /**
     * 按钮状态
     */
    public void setlocationbtnState() {
        if (locationbtn.isChecked()) {
            Drawable top = getResources().getDrawable(R.mipmap.end_road_watch);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            locationbtn.setCompoundDrawables(null, top, null, null);
        } else {
            Log.i("test", "结束");
            Drawable top = getResources().getDrawable(R.mipmap.start_road_watch);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            locationbtn.setCompoundDrawables(null, top, null, null);
        }
    }

    /**
     * 开始定位。
     */
    private void startlocation() {
        if (this.mLocationClient == null) {
            try {
                this.mLocationClient = new AMapLocationClient(this);
                this.mLocationOption = new AMapLocationClientOption();
                this.mLocationClient.setLocationListener(this);
                this.mLocationOption
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                this.mLocationOption.setInterval(1000);
                this.mLocationOption.setOnceLocation(true);
                this.mLocationClient.setLocationOption(this.mLocationOption);
                this.mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                this.currentLocation = amapLocation;
                LogUtil.i("test", "首次定位=======");
                if (locationbtn.isChecked()) {
                    LogUtil.i("test", "mTracelocationlist.size()" + mTracelocationlist.size());
                }
            } else {
                // On failure the error code and message are logged and a toast asks the user to
                // enable location permission.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                Toast.makeText(mcontext, "定位失败！请打开启定位权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    /**
     * 手动输入标题
     */
    private void inputTitleDialog() {
        final EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        inputServer.setHint("请输入详细地址");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("未能获取到详细地址，请输入").setView(inputServer)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String inputame = inputServer.getText().toString();
                        LogUtil.i("test", "inputame" + inputame);
                        if (!Tools.isNull(inputame)) {
                            MyConstant.inputAddress = inputame;
                            locationbtn.performClick();
                        } else {
                            inputServer.startAnimation(AnimationUtils.loadAnimation(PatrolMap2Activity.mcontext, R.anim.shake));
                            showToast("地址不能为空");
                        }
                    }
                });
        builder.show();

    }

    /**
     * Handles each fix that the service posts. The fix is added to the PathRecord, to the blue
     * polyline's points and to the trace list. It also moves the blue dot and centres the camera
     * on the fix before the line is redrawn.
     */
    @Subscribe
    public void onEvent(RedrawLineEvent record) {
        LogUtil.i("test", "收到服务的定位数据，activity的record=====" + this.record);
        // Recreated here if missing, so points are never added to a null record.
        if (this.record == null) {
            this.record = new PathRecord();
        }
        this.record.addpoint(record.getaMapLocation());

        mPolyoptions.add(record.getMylocation());
        mTracelocationlist.add(Util.parseTraceLocation(record.getaMapLocation()));
        mListener.onLocationChanged(record.getaMapLocation());// 显示系统小蓝点
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(record.getMylocation()));// 定位到该点
        redrawline();
    }

    @Subscribe
    public void onEvent(ErrorServiceEvent type) {
        if ("1".equals(type.getType())) {
            //没有网络连接,或者连接失败
            locationbtn.toggle();
            setlocationbtnState();
            MyConstant.isOneIn = true;
            stopService(new Intent(PatrolMap2Activity.this, RoadWatchService.class));
            showToast("连接失败,请重新开始巡逻");
        } else if ("2".equals(type.getType())) {
            CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        } else if ("3".equals(type.getType())) {

            CustomDialogUtils.stopCustomProgressDialog(mcontext);
        }
    }


    /**
     * 绘制线
     */
    private void redrawline() {
        if (mPolyoptions.getPoints().size() <= 1) {
            return;
        }
        if (mpolyline != null) {
            mpolyline.setPoints(mPolyoptions.getPoints());
        } else {
            mpolyline = mAMap.addPolyline(mPolyoptions);
        }

    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            if (locationbtn.isChecked()) {
                showDialog(("正在巡逻中,关闭页面不影响正常巡逻"), true);

            } else {
                finish();
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (locationbtn.isChecked()) {
                showDialog(("正在巡逻中,关闭页面不影响正常巡逻"), true);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is built only once, so the message and isFinish2 from the first call are reused
     * by every later call. When isFinish2 is true, confirming closes this page, and also
     * RoadWatchActivity.mcontext unless the page was opened with the "type" extra.
     */
    public void showDialog(String msg, final boolean isFinish2) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this).setMessage(msg)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                            if (isFinish2) {
                                finish();
                                if(!"type".equals(getIntent().getStringExtra("type")))
                                {
                                    RoadWatchActivity.mcontext.finish();
                                }
                            }

                        }
                    })
                    .create();
        }

        mAlertDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);//添加动画
        mAlertDialog.show();
    }

    /**
     * 定位激活回调函数
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // 启动定位
        startlocation();

    }

    /**
     * 定位停止函数。
     */
    @Override
    public void deactivate() {

        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    @Override
    public void onRequestFailed(int arg0, String arg1) {
        mOverlayList.add(mTraceoverlay);
        mTraceoverlay = new TraceOverlay(mAMap);

    }


    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance,
                           int watingtime) {
        if (lineID == 1) {
            if (linepoints != null && linepoints.size() > 0) {
                mTraceoverlay.add(linepoints);
                mDistance = mDistance + distance;
                mTraceoverlay.setDistance(mTraceoverlay.getDistance() + distance);
                if (mlocMarker == null) {
                    mlocMarker = mAMap.addMarker(new MarkerOptions()
                            .position(linepoints.get(linepoints.size() - 1))
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.point))
                            .title("距离：" + mDistance + "米"));
                    mlocMarker.showInfoWindow();
                } else {
                    mlocMarker.setTitle("距离：" + mDistance + "米");
                    showToast("距离" + mDistance);
                    mlocMarker.setPosition(linepoints.get(linepoints.size() - 1));
                    mlocMarker.showInfoWindow();
                }
            }
        } else if (lineID == 2) {
            if (linepoints != null && linepoints.size() > 0) {
                mAMap.addPolyline(new PolylineOptions().color(Color.RED).width(40)
                        .addAll(linepoints));
            }
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deactivate();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
