/*
 * Shows a map screen that can center on a point passed in the launching intent, locate the device
 * once, look up live weather for its city and offer a patrol start/finish button. onCreate binds
 * the views and forwards lifecycle events to the MapView. When the intent carries non-empty
 * longitude and latitude strings, it moves the camera there and drops a marker titled with the
 * content extra. The first tap on the location button makes this activity the map's location
 * source, which leads to activate, one fix in onLocationChanged and an asynchronous live-weather
 * query answered in onWeatherLiveSearched.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.InfoWindowAdapter;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.bean.MainLeftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for marker and map taps, as the map's location source, and as the
 * receiver of location fixes and weather results, so each callback below is registered with
 * `this`.
 */
public class MainActivity extends AppCompatActivity
        implements AMap.OnMarkerClickListener, AMap.OnMapClickListener, LocationSource,
        AMapLocationListener, WeatherSearch.OnWeatherSearchListener {

    /**
     * Stays null until initMap fetches it from mMapView, so every later map call depends on
     * onCreate having run initMap first.
     */
    AMap aMap = null;

    @BindView(R.id.relative_patrol)
    RelativeLayout relative_patrol;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_start_patrol)
    TextView tv_start_patrol;

    /**
     * Decides what the start-patrol button does: the first tap only changes its background, and
     * every later tap opens the finish-patrol popup.
     */
    private boolean isFirstPatrol = true;

    private Polyline polyline;


    private BaseQuickAdapter<DictBean.SSLXBean, BaseViewHolder> sslxBaseQuickAdapter;
    private BaseQuickAdapter<DictBean.WXDWBean, BaseViewHolder> wxdwBaseQuickAdapter;
    private BaseQuickAdapter<DictBean.SBLXBean, BaseViewHolder> sblxBaseQuickAdapter;


    private List<MainLeftBean> leftBeanList = new ArrayList<>();
    private TextView tv_weather;


    WeatherSearch mweathersearch;
    WeatherSearchQuery mquery;
    /**
     * Empty until the first successful location fix fills it; initLive queries weather for
     * whatever this holds.
     */
    private String city = "";
    private boolean isFirst = true;
    private int mWidth;
    MyLocationStyle myLocationStyle;

    /**
     * Null until a successful fix arrives; the location button checks it to choose between setting
     * up location and just re-centering.
     */
    private LatLng myLatLng;


    public AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Set by activate and cleared by deactivate; fixes are passed on to the map only while it is
     * non-null.
     */
    private OnLocationChangedListener mListener;
    private Marker oldMarker;
    MapView mMapView = null;
    InfoWindowAdapter adapter;
    List<MarkerOptions> markerOptionses = new ArrayList<>();

    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the @BindView ids are resolved inside the layout
        // that call installs.
        ButterKnife.bind(this);


//获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        // Runs before the intent coordinates are parsed, so the marker it adds uses longitude and
        // latitude while they still hold their default 0.0.
        initMap();

        System.out.println("longitude ====== " + getIntent().getStringExtra("longitude"));
        System.out.println("latitude ====== " + getIntent().getStringExtra("latitude"));

        // Either extra being absent or empty skips centering entirely; both must be present and
        // non-empty to place the point.
        if (getIntent().getStringExtra("longitude") == null || getIntent().getStringExtra("latitude") == null ||
                "".equals(getIntent().getStringExtra("longitude")) || "".equals(getIntent().getStringExtra("latitude"))) {
        } else {
            // Double.parseDouble throws NumberFormatException on non-numeric text. For example,
            // extras "116.39" and "39.9" give the point LatLng(39.9, 116.39), with latitude first.
            longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));

            // Zoom 16 shows the passed point closer than the zoom 14 used for the device's own
            // location.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
            addMarkerToMap(new LatLng(latitude, longitude), getIntent().getStringExtra("content"), "");
        }


        System.out.println("content===== " + getIntent().getStringExtra("content"));

        // The adapter receives the content extra, which may be null when the intent lacks it.
        adapter = new InfoWindowAdapter(getIntent().getStringExtra("content"));
        aMap.setInfoWindowAdapter(adapter);

    }

    private void initMap() {
        //初始化地图控制器对象

        if (aMap == null) {
            // The map-click listener is attached only when the map is first obtained.
            aMap = mMapView.getMap();
            aMap.setOnMapClickListener(this);
        }

        aMap.setOnMarkerClickListener(this);


        List<MarkerOptions> markerOptionses = new ArrayList<>();
        addMarkerToMap(new LatLng(latitude, longitude), "", "");

    }

    /**
     * 配置定位蓝点样式与定位图层
     */
    private void initLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 自定义系统定位蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.mylocation));
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));// 设置圆形的边框颜色
        // An alpha of 100 out of 255 makes the accuracy circle about 39% opaque, so the map stays
        // visible beneath it.
        myLocationStyle.radiusFillColor(Color.argb(100, 29, 161, 242));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
        // The source is set before the location layer is enabled, because enabling the layer is
        // what makes the map call activate on this source.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setLogoPosition(1);
    }

    private void addMarkerToMap(LatLng latLng, String title, String snippet) {

        // Anchor (0.5, 1) puts the bottom-center of the icon on the coordinate, so the pin's tip
        // marks the point.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1)
                .position(latLng)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.my_marker_normal)));
    }

    /**
     * marker点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        System.out.println(marker.getPosition() + "marker.getPosition()");
        System.out.println(myLatLng + "myLatLng");

        // Returning false leaves the tap unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Resets the remembered marker, if any, by hiding its info window and restoring the normal
        // icon.
        if (oldMarker != null) {
            oldMarker.hideInfoWindow();
            oldMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_normal));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, even when a client already exists.
        mListener = onLocationChangedListener;
        // The client is built only once per activation; deactivate nulls it, so the next activate
        // creates a fresh one.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                mLocationClient.setLocationListener(this);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Requests a single fix; after that one result the client stops reporting.
                mLocationOption.setOnceLocation(true);
                mLocationOption.setNeedAddress(true);

                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();

        }
        // Nulling the client lets a later activate pass the null check and rebuild it.
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Forwarding the fix lets the map draw the location dot; this is skipped after
            // deactivate.
            if (mListener != null) {
                //设置地图位置
                mListener.onLocationChanged(amapLocation);
            }
            // Error code 0 means success; any other code is only logged, so myLatLng and city keep
            // their previous values.
            if (amapLocation.getErrorCode() == 0) {

                myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));


                city = amapLocation.getCity();
                String address = amapLocation.getAddress();
                // Must run after city is assigned, since the query is built from that field.
                initLive();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }

    }

    /**
     * 天气搜索
     */
    private void initLive() {
        //检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        // Each successful fix builds a new search object and query, and the result arrives later
        // through onWeatherLiveSearched.
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * 实时天气
     *
     * @param localWeatherLiveResult
     * @param i
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Only code 1000 counts as success; any other code is shown as a bare number in a toast.
        if (i != 1000) {
            Toast.makeText(this, i + "", Toast.LENGTH_SHORT).show();
        } else {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                LocalWeatherLive localWeatherlive = localWeatherLiveResult.getLiveResult();


            } else {
                Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 天气预报
     *
     * @param localWeatherForecastResult
     * @param i
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
        // Required by the listener interface; the queries built in this class request only
        // WEATHER_TYPE_LIVE.
        if (i == 1000) {
            localWeatherForecastResult.getForecastResult().getWeatherForecast();
        } else {
            Log.e("", "查询天气失败");
        }

    }

    private void showAnimation(ViewGroup viewById, int popwindow_anim_bottom) {
        Animation animation = AnimationUtils.loadAnimation(this, popwindow_anim_bottom);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.3f);
        viewById.setLayoutAnimation(controller);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_location, R.id.tv_back, R.id.tv_menu, R.id.tv_return, R.id.tv_start_patrol})
    public void onViewClicked(View view) {
        // The back and return buttons both just finish the activity.
        switch (view.getId()) {
            case R.id.tv_location:
                // With no fix yet, setting up the location layer triggers activate and a single
                // fix that moves the camera; after that, a tap only re-centers at zoom 14.
                if (myLatLng == null) {
                    initLocation();
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));
                }
                break;

            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_return:
                finish();
                break;
            case R.id.tv_start_patrol:
                // The first tap swaps the background and clears the flag without opening anything;
                // only later taps show the popup.
                if (isFirstPatrol) {
                    tv_start_patrol.setBackgroundResource(R.mipmap.ic_launcher_round);
                    isFirstPatrol = false;
                } else {

                    ShowPatrolPopwindow(tv_start_patrol);
                }


                break;
        }
    }

    /**
     * 结束巡视弹框
     */
    private void ShowPatrolPopwindow(View view) {
        final View contentView = getLayoutInflater().inflate(R.layout.popwindow_finsh_patrol, null);
        TextView tv_time = contentView.findViewById(R.id.tv_time);
        TextView tv_road = contentView.findViewById(R.id.tv_road);
        TextView tv_time2 = contentView.findViewById(R.id.tv_time2);
        TextView tv_sum_time = contentView.findViewById(R.id.tv_sum_time);

        // Full screen width with content height; it is shown anchored to the bottom-center of the
        // window.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);

        //设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        //更新popupwindow的状态
        popupWindow.update();


        // 显示位置
        popupWindow.showAtLocation(
                view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        // Confirming dismisses the popup before finishing the activity, so the popup is not left
        // attached to a closing window.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
    }


}
