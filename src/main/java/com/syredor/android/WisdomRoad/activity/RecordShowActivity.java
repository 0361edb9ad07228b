/*
 * Loads one patrol record by the aroundId extra and draws it on an AMap map view. onCreate sets up
 * the map, then initData posts the id to Api.RECORDSHOW behind a progress dialog. On success, show
 * fills the summary texts. If the record's key line parses to at least one point, it draws the
 * track as a polyline with start and end markers and moves the camera to it. The lifecycle
 * overrides pass each event on to the MapView, as that view requires.
 */
package com.syredor.android.WisdomRoad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.syredor.android.WisdomRoad.Api;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.AroundRecord;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.utils.Util;
import com.syredor.android.WisdomRoad.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One patrol record (extra aroundId): its track on the map, from start to end, with length, duration and
 * average speed.
 */
public class RecordShowActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_record_show;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("巡查轨迹");
        mapView = findViewById(R.id.map);
        // The saved state must reach the MapView before getMap is used on the next line.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        initData(getIntent().getStringExtra("aroundId"));
    }

    private void initData(String aroundId) {
        Map<String, String> map = new HashMap<>();
        map.put("aroundId", aroundId);
        CustomDialogUtils.startCustomProgressDialog(this, "请稍等...");
        HttpClient.post(this, Api.RECORDSHOW, map, new CallBack<AroundRecord>() {
            @Override
            public void onSuccess(AroundRecord record) {
                // The dialog is stopped on both success and failure, so it does not stay up after
                // the request ends.
                CustomDialogUtils.stopCustomProgressDialog(RecordShowActivity.this);
                show(record);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                CustomDialogUtils.stopCustomProgressDialog(RecordShowActivity.this);
                // The failure message from the request is shown as is, and the map stays empty.
                showToast(message);
            }
        });
    }

    /**
     * The texts are filled first. A missing end address shows the in-progress label instead, and a
     * missing end time drops the range part. Length goes through MeterConversionkilometre, while
     * duration and speed go through isEmptyConvert.
     */
    private void show(AroundRecord record) {
        ((TextView) findViewById(R.id.tv_address)).setText("起点：" + record.getAddress() + "\n终点："
                + (Tools.isNull(record.getEndAddress()) ? "巡查中" : record.getEndAddress()));
        ((TextView) findViewById(R.id.tv_time)).setText(record.getUserName() + "  " + record.getStartTime()
                + (Tools.isNull(record.getEndTime()) ? "" : " 至 " + record.getEndTime()));
        ((TextView) findViewById(R.id.tv_distance)).setText("总长:" + Tools.MeterConversionkilometre(record.getKeyDistance()));
        ((TextView) findViewById(R.id.tv_consuming_time)).setText("历时:" + Util.isEmptyConvert(record.getKeyDuration()));
        ((TextView) findViewById(R.id.tv_speed)).setText("均速:" + Util.isEmptyConvert(record.getKeySpeed()));

        List<AMapLocation> points = Util.parseLocations(record.getKeyLine());
        // With no points the summary texts stay, but no line, marker or camera move is made. The
        // code below needs at least one point because it calls line.get(0).
        if (points.isEmpty()) {
            showToast("没有记录到轨迹");
            return;
        }
        List<LatLng> line = new ArrayList<>();
        // Each point goes into both the polyline and the bounds builder, so the camera can frame
        // the whole track.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (AMapLocation p : points) {
            LatLng latLng = new LatLng(p.getLatitude(), p.getLongitude());
            line.add(latLng);
            bounds.include(latLng);
        }
        aMap.addPolyline(new PolylineOptions().addAll(line).width(12).color(Color.BLUE));
        // The first point gets the location icon and the last the marker icon. Both are anchored
        // at bottom centre so the pin tip sits on the point, and with a single point the two
        // markers overlap.
        aMap.addMarker(new MarkerOptions().position(line.get(0)).anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_location)));
        aMap.addMarker(new MarkerOptions().position(line.get(line.size() - 1)).anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.my_marker_normal)));
        // One point gives no area to fit, so the camera centres on it at zoom 15. Two or more
        // points are fitted into the bounds with 60 dp of padding converted to pixels.
        aMap.moveCamera(line.size() > 1 ? CameraUpdateFactory.newLatLngBounds(bounds.build(), Utils.dp2px(this, 60))
                : CameraUpdateFactory.newLatLngZoom(line.get(0), 15));
    }

    /**
     * Each lifecycle callback is forwarded after super, keeping the map view in step with the
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        mapView.onDestroy();
    }
}
