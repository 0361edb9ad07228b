/*
 * Shows one device's details and marks its location on an AMap map. onCreate reads the time,
 * location, direction, coordinates, status and type from the launching Intent and fills the text
 * views. It then creates the map and places a single marker at the given point, and
 * addMarkersToMap chooses that marker's icon from type and status. The activity's onResume,
 * onPause, onSaveInstanceState and onDestroy each forward to the matching MapView method, as the
 * MapView requires.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;

/**
 * 设备位置详情地图显示界面
 */
public class DeviceDetailActivity extends SuperActivity {

    private AMap aMap;
    /**
     * Replaced in onCreate by the "type" string extra, which is null if the Intent lacks it.
     * addMarkersToMap calls type.equals, so the launching Intent must supply this extra.
     */
    private String type = "";
    /**
     * Read from the Intent with a default of 0. The text label tests for the value 1, while the
     * icon choice tests for the value 2.
     */
    private int status;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_discover_time)
    TextView tvDiscoverTime;
    @BindView(R.id.tv_device_desc)
    TextView tvDeviceDesc;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.map)
    MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .barAlpha(0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();

        String time = getIntent().getStringExtra("time");
        getIntent().getStringExtra("desc");
        String location = getIntent().getStringExtra("location");
        String direction = getIntent().getStringExtra("direction");
        getIntent().getStringExtra("stakeNum");
        // If the coordinates are missing they default to 0.0, which puts the camera and the marker
        // at latitude 0, longitude 0.
        double lng = getIntent().getDoubleExtra("lng", 0.0);
        double lat = getIntent().getDoubleExtra("lat", 0.0);
        status = getIntent().getIntExtra("status", 0);
        type = getIntent().getStringExtra("type");

        tvTitle.setText("检测详情");
        tvDiscoverTime.setText(time);
        // Only status 1 gets the first label; every other value, including the default 0 and the
        // value 2, gets the second.
        if (status == 1) {
            tvDeviceDesc.setText("在线");
        } else {
            tvDeviceDesc.setText("离线");
        }
        tvLocation.setText(location);
        tvDirection.setText(direction);


        // The MapView must receive the saved state before getMap is used, so the map can restore
        // what onSaveInstanceState stored.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        final UiSettings mUiSettings = aMap.getUiSettings();
        if (mUiSettings != null) {
            // Hides the on-screen zoom buttons while keeping pinch-to-zoom.
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setLogoPosition(2);
        }
        // LatLng takes latitude first, then longitude, so the arguments are passed in that order.
        addMarkersToMap(new LatLng(lat, lng));
    }


    /**
     * Animates the camera to the point at zoom level 12 over 500 ms, then adds one draggable
     * marker there. Type "0" picks between the gantry icons and type "1" between the qingbaoban
     * icons; in each pair, status 2 selects the first and any other status the second. For
     * example, type "1" with status 1 gives qingbaoban_1, and any other type keeps the abnormal
     * gantry default.
     */
    private void addMarkersToMap(LatLng latlng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom
                (latlng, 12), 500L, null);
        int res = R.mipmap.icon_abnormal_gantry;
        if (type.equals("0")) {
            if (status == 2) {
                res = R.mipmap.icon_abnormal_gantry;
            } else {
                res = R.mipmap.icon_normal_gantry;
            }
        } else if (type.equals("1")) {
            if (status == 2) {
                res = R.mipmap.qingbaoban_0;
            } else {
                res = R.mipmap.qingbaoban_1;
            }
        }
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(res))
                .position(latlng)
                .draggable(true);
        aMap.addMarker(markerOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes and pauses along with the activity.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map; it should be the last MapView call made by this activity.
        mapView.onDestroy();
    }
}
