/*
 * Shows toll stations on an AMap map, with a bottom panel giving the name, recovery time and
 * closure duration of one station. onCreate runs in a fixed order: the map view gets onCreate,
 * views are found, the map is set up, the intent is read, and only then is the station list
 * requested, because the request uses the id and time read from the intent. The reply fills the
 * panel, places one marker per station with coordinates on a worker thread, and centers on the
 * given point. Tapping a marker highlights it and fetches that station's details into the same
 * panel, and tapping the panel opens a details screen.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.TollGateMap;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Utils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.HashMap;
import java.util.List;

//收费站地图
public class RoadMapTollGateActivity extends SuperActivity implements View.OnClickListener, AMap.OnMarkerClickListener {
    private ImageView back;//返回 回到之前界面
    private AMap aMap;
    private MapView mMapView;
    private RecyclerView recyclerView;
    private RoadMapTollGateActivity mcontext;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private TextView rlButtomState;
    private TextView fengbiTime;
    private TextView huifuTime;
    private TextView rlButtomTitle;
    private RelativeLayout rlButtom;
    /**
     * id, latitude and longitude default to empty strings. The type "0" path never reads their
     * extras, so the request then sends an empty eventId and the string comparisons in
     * addMarkerToMap have a non-null value.
     */
    private String id = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Epoch milliseconds as a string from the "time" extra; initData parses it with Long.parseLong
     * and formats it as a day.
     */
    private String time;
    // 标记添加完成后关闭加载框
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built with the activity on the main thread, so the dialog is closed
            // there even though the marker thread sends the message; -1 is the only code acted on.
            if (msg.what == -1) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        }
    };


    /**
     * Station whose details are in the bottom panel. It is set by the station-list reply, replaced
     * by each marker-click reply, and read when the panel is tapped.
     */
    public TollGateMap.ViewStationBean viewStationData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadmaptollgate);
        ButterKnife.bind(this);
        mcontext = this;
        mMapView = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle calls forwarded; onCreate gets the saved state here, and the
        // overrides below pass on resume, pause, save and destroy.
        mMapView.onCreate(savedInstanceState);
        initView();
        initMap();//初始化地图
        getInstanceValue();
        initData();
    }

    private void getInstanceValue() {
        String type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");
        // Type "0" hides the panel and turns on the my-location layer instead of reading a target
        // event. Any other type reads the event id and the coordinates to center on.
        if ("0".equals(type)) {
            rlButtom.setVisibility(View.GONE);
            initLocation();
        } else {
            id = getIntent().getStringExtra("id");
            latitude = getIntent().getStringExtra("Latitude");
            longitude = getIntent().getStringExtra("Longitude");
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        rlButtomState = (TextView) findViewById(R.id.rl_buttom_state);
        rlButtomTitle = (TextView) findViewById(R.id.rl_buttom_title);
        huifuTime = (TextView) findViewById(R.id.huifu_time);
        fengbiTime = (TextView) findViewById(R.id.fengbi_time);
        rlButtom = (RelativeLayout) findViewById(R.id.rl_buttom);
        rlButtom.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }


    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId()+"");
        map.put("eventId", id);
        // The time extra must hold a number of milliseconds, since Long.parseLong throws on null
        // or non-numeric text.
        map.put("time", DateUtils.getyMDay(Long.parseLong(time)));


        LogUtil.i("test", "map" + map);
        // The dialog is closed in both callbacks; on success the handler closes it again once the
        // markers are added.
        CustomDialogUtils.startCustomProgressDialog(RoadMapTollGateActivity.this, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/roadApp/client/allStation", map, new CallBack<TollGateMap>() {
            @Override
            public void onSuccess(TollGateMap tollGateMap) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                List<TollGateMap.ListBean> list = tollGateMap.getList();
                if (tollGateMap.getViewStation() != null) {

                    viewStationData = tollGateMap.getViewStation();
                    TollGateMap.ViewStationBean viewStationData = tollGateMap.getViewStation();


                    rlButtomTitle.setText(viewStationData.getName());
                    // Status "2", "3" or "4" colors the closure duration green, and other statuses
                    // keep the layout color; the label text is set just below either way.
                    if (viewStationData.getWarningStatus().equals("2") || viewStationData.getWarningStatus().equals("3") || viewStationData.getWarningStatus().equals("4")) {
                        fengbiTime.setTextColor(Color.GREEN);
                    }
                    huifuTime.setText("恢复时间:" + viewStationData.getFinishDate());
                    fengbiTime.setText("封闭时长:" + viewStationData.getDuration());
                }

                // Markers are added off the main thread, and entries lacking a latitude or a
                // longitude are skipped. The handler message is sent only after the loop ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            if (!Tools.isNull(list.get(i).getLatitude()) && !Tools.isNull(list.get(i).getLongitude()))
                                addMarkerToMap(new LatLng(Double.parseDouble(list.get(i).getLatitude()), Double.parseDouble(list.get(i).getLongitude())),list.get(i));
                        }
                        handler.sendEmptyMessage(-1);
                    }
                }).start();
                // When the intent gave coordinates, the camera jumps there at zoom 13, replacing
                // the zoom 15 set in initMap.
                if (!Tools.isNull(latitude) && !Tools.isNull(longitude)) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 13));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    /**
     * 初始化创建地图对象
     */
    private void initMap() {
        // Reuses the map if it was already obtained; zoom 15 is only the starting level, later
        // replaced by initLocation or by centering on the target.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏放大缩小按钮
        //数值大放大    数值小  缩小
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0f));

        /**
         * 自定义地图样式
         */
        String mapAddress = getFilesDir().getAbsolutePath() + "/mymapstyle_config.data";
        // The custom style is read from mymapstyle_config.data in the app's private files
        // directory, and setMapCustomEnable(true) then switches it on.
        aMap.setCustomMapStylePath(mapAddress);
        aMap.setMapCustomEnable(true);

        // Marker taps go to onMarkerClick, which reads the ListBean each marker carries.
        aMap.setOnMarkerClickListener(this);


    }


    /**
     * 往地图上添加marker
     *
     * @param latLng
     */
    private void addMarkerToMap(LatLng latLng, TollGateMap.ListBean listBean) {
        // A station gets the highlighted icon when its coordinates, turned back into strings,
        // equal the intent's. For example, an extra of "41.8" matches a station latitude of
        // "41.80", since 41.80 prints as "41.8", but an extra of "41.80" matches nothing.
        boolean isTrue = latitude.equals(String.valueOf(latLng.latitude)) && longitude.equals(String.valueOf(latLng.longitude));
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(isTrue ? R.mipmap.my_marker_normal : R.mipmap.icon_shoufeizhan)));
        // The station bean is attached so a tap can recover which station the marker stands for.
        marker.setObject(listBean);
    }

    /**
     * 设置可视区域
     *
     * @param data
     */
    private void setShowVisibleArea(List<TollGateMap.ListBean> data) {

        if (data != null && data.size() >= 2) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < data.size(); i++) {
                builder.include(new LatLng(Double.parseDouble(data.get(i).getLatitude()), Double.parseDouble(data.get(i).getLongitude())));
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mMapView.getWidth(), mMapView.getHeight(),
                    Utils.dp2px(getBaseContext(), 200)));
        } else if (data != null && data.size() >= 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(Double.parseDouble(data.get(0).getLatitude()), Double.parseDouble(data.get(0).getLongitude()))));
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.rl_buttom:
                // Opens the details screen only when a station is held, passing it as the "bean"
                // extra.
                if (viewStationData != null) {
                    Intent intent = new Intent(this, RoadTollGateActivity.class);
                    intent.putExtra("bean", viewStationData);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in,
                            R.anim.slide_bottom_out);
                }

                break;
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {


        System.out.println(marker.getPosition() + "marker.getPosition()");
        // The cast relies on every marker carrying a ListBean set in addMarkerToMap.
        TollGateMap.ListBean listBean = (TollGateMap.ListBean) marker.getObject();
        // Only markers now on screen are reset to the plain icon centered on their point. The
        // tapped one then gets the highlighted icon anchored at its bottom center, so its tip sits
        // on the station.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shoufeizhan));
            markers.get(i).setAnchor(0.5f, 0.5f);
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.my_marker_normal));
        marker.setAnchor(0.5f, 1.0f);
        // Details are fetched by the station's id; returning false leaves the map's default
        // marker-click handling in place.
        initMapClickData(listBean.getId());
        return false;

    }

    private void initMapClickData(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("eventId", String.valueOf(id));
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(RoadMapTollGateActivity.this, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/roadApp/client/stationClick", map, new CallBack<TollGateMap.ViewStationBean>() {
            @Override
            public void onSuccess(TollGateMap.ViewStationBean viewStationBean) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // Stored before the null check, so a null reply clears the panel's station and
                // later panel taps do nothing. A non-null reply also shows the panel if type "0"
                // had hidden it.
                viewStationData = viewStationBean;
                if (viewStationBean != null) {
                    rlButtom.setVisibility(View.VISIBLE);
                    rlButtomTitle.setText(viewStationBean.getName());
                    huifuTime.setText("恢复时间：" + viewStationBean.getFinishDate());
                    fengbiTime.setText("封闭时长：" + viewStationBean.getDuration());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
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
        overridePendingTransition(R.anim.slide_bottom_in,
                R.anim.slide_bottom_out);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 设置只显示我的位置
     */
    private void initLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // initLocation runs after initMap, so its zoom 13 replaces zoom 15; the location style is
        // set before the layer is enabled.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13.0f));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }
}
