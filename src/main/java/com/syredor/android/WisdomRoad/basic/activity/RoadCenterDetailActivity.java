/*
 * Shows one road-center record passed in as JSON: its text fields fill the bound text views, its
 * points fill a list, and its coordinates place a marker on an embedded map. onCreate must run
 * initView before the map setup, because initView parses the intent extra into itemBean, and
 * addMarkersToMap then reads latitude and longitude from it. The contact and dispatcher phone
 * views open the dialer. Each activity lifecycle call is forwarded to the map view, which needs
 * them to manage its own state.
 */
package com.syredor.android.WisdomRoad.basic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.basic.adapter.RoadCenterDetailAdapter;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.ArrayList;
import java.util.List;

public class RoadCenterDetailActivity extends SuperActivity {


    @BindView(R.id.tv_road_center_name)
    TextView tvRoadCenterName;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.tv_road_name_pileno)
    TextView tvRoadNamePileno;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_center_contact_name)
    TextView tvCenterContactName;
    @BindView(R.id.tv_center_contact_phone)
    TextView tvCenterContactPhone;
    @BindView(R.id.tv_dispatch_name)
    TextView tvDispatchName;
    @BindView(R.id.tv_dispatch_phone)
    TextView tvDispatchPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;


    /**
     * Map handle taken from mapView in onCreate; it is null until then, so addMarkersToMap must
     * not run earlier.
     */
    private AMap aMap;
    /**
     * Parsed from the json extra in initView; every later read, including the phone taps, uses
     * this one instance.
     */
    private RoadCenterBean.ItemsDTO itemBean;
    private RoadCenterDetailAdapter adapter;
    /**
     * Backing list handed to the adapter; initView refills it in place.
     */
    private List<RoadCenterBean.ItemsDTO.PointsDTO> pointsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        // Must follow setContentView, since ButterKnife looks the bound views up in the layout
        // just set; before this call every view field is null.
        ButterKnife.bind(this);
        initView();

        //高德地图
        mapView.onCreate(savedInstanceState);
        // getMap is called only after mapView.onCreate has received the saved state on the line
        // above.
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        if (mUiSettings != null) {
            //设置是否显示缩放按钮
            mUiSettings.setZoomControlsEnabled(false);
            //设置缩放手势
            mUiSettings.setZoomGesturesEnabled(true);
            //设置logo显示的位置
            mUiSettings.setLogoPosition(2);
        }
        // Relies on itemBean having been set by initView above; the lat and lng values go straight
        // into LatLng with no range check.
        addMarkersToMap(new LatLng(itemBean.getLat(), itemBean.getLng()));
    }

    public int initLayout() {
        return R.layout.activity_road_center_detail;
    }

    public void initView() {
        tvTitle.setText("路管中心信息详情");

        // The extra is the Gson JSON written by RoadCenterAdapter's row click; if it is absent,
        // fromJson returns null and the getter calls below fail.
        String json = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        itemBean = gson.fromJson(json, RoadCenterBean.ItemsDTO.class);
        tvRoadCenterName.setText(itemBean.getRoadCenterName());
        tvLocationName.setText(itemBean.getRcLocation());
        // The three parts are joined with no separator, and a null part is printed as the word
        // null.
        tvRoadNamePileno.setText(itemBean.getRoadCode() + itemBean.getRoadName() + itemBean.getPileno());
        tvGroupName.setText(itemBean.getRcLocation());
        tvCenterContactName.setText(itemBean.getCenterContactName());
        tvCenterContactPhone.setText(itemBean.getCenterContactPhone());
        tvDispatchName.setText(itemBean.getDispatcherName());
        tvDispatchPhone.setText(itemBean.getDispatcherPhone());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoadCenterDetailAdapter(R.layout.adapter_road_center_detail, pointsList);
        recyclerView.setAdapter(adapter);

        // Clearing and adding keeps the same list object the adapter was built with; addAll needs
        // getPoints to return a non-null list.
        pointsList.clear();
        pointsList.addAll(itemBean.getPoints());
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_center_contact_phone, R.id.tv_dispatch_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_center_contact_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent Intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemBean.getCenterContactPhone()));
                startActivity(Intent1);
                break;
            case R.id.tv_dispatch_phone:
                Intent dispatchIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemBean.getDispatcherPhone()));
                startActivity(dispatchIntent);
                break;
        }
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(LatLng latlng) {
        // Moves the camera to the point at zoom 16 over 500 milliseconds, with no completion
        // callback.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16), 500, null);
        // The marker is made draggable, but nothing in this class reads its new position back.
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_model_company))
                .position(latlng)
                .draggable(true);

        aMap.addMarker(markerOption);
    }


    public void finishAty() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then the matching map view method, keeping
        // the map's lifecycle in step with the activity's.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle that onCreate later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
