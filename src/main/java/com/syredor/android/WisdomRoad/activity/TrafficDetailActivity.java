/*
 * Shows traffic events on an AMap map, together with the details of the selected event. onCreate
 * binds the views and starts location updates that draw the user's position, then requests an
 * access token. A successful token reply triggers the event query. Each returned record with both
 * coordinates becomes a marker that carries the record as its object. The marker whose record id
 * matches the eventId intent extra is highlighted, its details shown and the camera zoomed to it;
 * later marker taps do the same, and lastMarker tracks the highlighted marker. The overrides
 * forward lifecycle callbacks to the MapView.
 */
package com.syredor.android.WisdomRoad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.core.util.L;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.TrafficAuthBean;
import com.syredor.android.WisdomRoad.bean.TrafficDataBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrafficDetailActivity extends SuperActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private double latitude, longitude;
    /**
     * markerOptionsList and itemList are index-aligned: option i is built from record i, which
     * lets addMarkersToMap attach record i to marker i.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    private ArrayList<Marker> markerList = new ArrayList<>();
    private List<TrafficDataBean.DataDTO.RecordsDTO> itemList = new ArrayList<>();
    /**
     * Currently highlighted marker, or null before any selection; its icon is restored to
     * unselected when another marker is chosen.
     */
    private Marker lastMarker = null;
    /**
     * Zoom level used whenever the camera centres on a marker.
     */
    private int zoomIndex = 12;
    /**
     * Id of the event to preselect, read from the intent; it is 0 when the extra is absent.
     */
    private int eventId = 0;


    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.mTvEventName)
    TextView mTvEventName;
    @BindView(R.id.mTvDeptName)
    TextView mTvDeptName;
    @BindView(R.id.mTvEventType)
    TextView mTvEventType;
    @BindView(R.id.mTvEventDesc)
    TextView mTvEventDesc;
    @BindView(R.id.mTvOccurTime)
    TextView mTvOccurTime;
    @BindView(R.id.mTvEndTime)
    TextView mTvEndTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.blue_4481e4).statusBarDarkFont(true).init();
        eventId = getIntent().getIntExtra("eventId", 0);
        L.d("eventId " + eventId);
        L.d("eventId " + markerList.size());
        // The MapView gets its onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();
        // Markers appear only after both the token request and the event query that follows it
        // succeed.
        getTrafficAuth();
    }

    @OnClick({R.id.iv_back})
    public void OnClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 获取交通事件的accessToken
     */
    private void getTrafficAuth() {
        String url = "http://203.0.113.10:18088/auth/client/token?appId=YOUR_APP_ID&clientSecret=YOUR_CLIENT_SECRET";
        // Sent with no body and no headers. A reply with code 0 chains straight into the event
        // query with the returned token; any other code ends here without a toast.
        HttpClient.postJson(this, url, null, null, true, new CallBack<TrafficAuthBean>() {
            @Override
            public void onSuccess(TrafficAuthBean bean) {
                if (bean.getCode() == 0) {
                    getTrafficData(bean.getAccess_token());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Failures show the message as a toast and nothing is retried, so the map stays
                // without markers.
                MyToast.INSTANCE.showToast(message);
            }
        });
    }

    /**
     * 根据accessToken获取相应的交通数据
     *
     * @param token 鉴权码
     */
    private void getTrafficData(String token) {
        // Every filter is sent as a string value, empty strings included; if a put did throw, the
        // partly filled object would still be sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("orgType", "");
            jsonObject.put("orgCode", "YG1");
            jsonObject.put("page", "1");
            // Only page 1 is requested, with a limit of 1000 records.
            jsonObject.put("limit", "1000");
            jsonObject.put("roadSection", "");
            jsonObject.put("direction", "");
            jsonObject.put("startStake", "");
            jsonObject.put("endStake", "");
            jsonObject.put("masterId", "15");
            jsonObject.put("detailId", "");
            jsonObject.put("eventStatus", "");
            jsonObject.put("eventSource", "");
            jsonObject.put("isPercept", "1");
            jsonObject.put("statusList", "0,1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> headerMap = new HashMap<>();
        // The token from getTrafficAuth is sent as a bearer Authorization header.
        headerMap.put("Authorization", "Bearer " + token);
        String url = "http://203.0.113.10:18088/event/eventInterface/queryEventData";
        HttpClient.postJson(this, url, jsonObject, headerMap, true, new CallBack<TrafficDataBean>() {
            @Override
            public void onSuccess(TrafficDataBean bean) {
                if (bean.getCode() == 0) {
                    // A missing or empty record list leaves itemList and the markers already on
                    // the map untouched.
                    if (bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                        itemList.clear();
                        for (TrafficDataBean.DataDTO.RecordsDTO record : bean.getData().getRecords()) {
                            // Records missing either coordinate are dropped here, before
                            // addMarkersToMap parses them with Double.parseDouble; non-numeric
                            // text would still throw there.
                            if (!TextUtils.isEmpty(record.getLatitude()) && !TextUtils.isEmpty(record.getLongitude())) {
                                itemList.add(record);
                            }
                        }
                        addMarkersToMap();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                MyToast.INSTANCE.showToast(message);
            }
        });
    }


    /**
     * 显示事件点的详细信息
     */
    private void displayEventDetail(TrafficDataBean.DataDTO.RecordsDTO bean) {
        // Fills the six detail fields straight from the record; a null value shows as empty text.
        mTvEventName.setText(bean.getEventName());
        mTvDeptName.setText(bean.getDeptName());
        mTvEventType.setText(bean.getEventType());
        mTvEventDesc.setText(bean.getEventDesc());
        mTvOccurTime.setText(bean.getOccurTime());
        mTvEndTime.setText(bean.getEndTime());
    }


    private void initMap() {
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        // The built-in zoom buttons are hidden, while pinch zoom stays enabled.
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setLogoPosition(2); //设置logo在地图的位置
            mUiSettings.setLogoBottomMargin(-150); //logo边界
        }
        mLocationClient = new AMapLocationClient(this);
        // Each successful fix (error code 0) stores the coordinates and reapplies the my-location
        // style; failed fixes are ignored.
        mLocationClient.setLocationListener(aMapLocation -> {
            L.d(" code " + aMapLocation.getErrorCode());
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    setLocationType();
                }
            }
        });
        mLocationClient.setLocationOption(initOption());
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
        // The activity itself handles map and marker taps, through onMapClick and onMarkerClick.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }


    /**
     * 设置位置类型
     */
    private void setLocationType() {
        // This runs on every successful fix, so the style is rebuilt and reapplied each time.
        MyLocationStyle myLocationStyle = new MyLocationStyle();   //初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_gps_point)); //设置定位的图标
        // A transparent stroke and fill hide the accuracy circle, leaving only the map_gps_point
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));
        aMap.setMyLocationEnabled(true);
    }

    //初始化AMapLocationClientOption对象
    private AMapLocationClientOption initOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置定位场景
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setNeedAddress(true);//设置返回逆地理地址信息
        // Mock locations are not accepted.
        option.setMockEnable(false);
        return option;
    }


    /**
     * 在地图上添加Marker
     */
    private void addMarkersToMap() {
        // On a reload, the markers from the previous load are cleared from the map before they are
        // rebuilt.
        if (markerOptionsList != null && markerOptionsList.size() > 0) {
            aMap.clear();
        }
        markerOptionsList.clear();
        for (TrafficDataBean.DataDTO.RecordsDTO dataDTO : itemList) {
            MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect))
                    .position(new LatLng(Double.parseDouble(dataDTO.getLatitude()), Double.parseDouble(dataDTO.getLongitude()))).draggable(true);
            markerOptionsList.add(markerOption);
        }
        // The loop below assumes the markers come back in the same order as markerOptionsList, so
        // marker i gets itemList.get(i).
        ArrayList<Marker> markers = aMap.addMarkers(markerOptionsList, true);
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setObject(itemList.get(i));
        }
        markerList.clear();
        markerList.addAll(markers);
        if (markerList.size() > 0) {
            // Only the first marker whose record id equals eventId is selected. With eventId 0
            // (extra absent), nothing matches unless a record has id 0.
            for (Marker marker : markerList) {
                TrafficDataBean.DataDTO.RecordsDTO eventBean = (TrafficDataBean.DataDTO.RecordsDTO) marker.getObject();
                int id = eventBean.getId();
                if (eventId == id) {
                    L.d("marker " + id);
                    // The zoom to the preselected marker waits 500 ms on a background thread and
                    // is then posted to the UI thread. For example, a record with id 42 and
                    // eventId 42 animates to that marker at zoom 12 over 500 ms.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                runOnUiThread(new Runnable() {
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


                    // Selection mirrors onMarkerClick: the previous icon is restored, this marker
                    // is highlighted and remembered, and its details are shown.
                    if (lastMarker != null) {
                        lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect));
                    }
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_select));
                    lastMarker = marker;
                    displayEventDetail(eventBean);
                    break;
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map only resets the icon; lastMarker and the detail text stay as they are,
        // so a later selection resets the same marker again.
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        TrafficDataBean.DataDTO.RecordsDTO eventBean = (TrafficDataBean.DataDTO.RecordsDTO) marker.getObject();
        // Markers without an attached record are ignored. Returning true on both paths consumes
        // the tap, so the map's default marker handling does not run.
        if (eventBean == null) {
            return true;
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomIndex), 500, null);
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_unselect));
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_traffic_select));
        lastMarker = marker;
        displayEventDetail(eventBean);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle override forwards to mapView so it can track the activity's state.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is stopped and destroyed before the map, so no further fix calls
        // setLocationType on a destroyed map.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
