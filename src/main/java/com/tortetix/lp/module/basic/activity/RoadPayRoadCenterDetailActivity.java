/*
 * Shows the details of one road-management center that arrives as JSON in the "json" intent extra.
 * It fills the text views, lists the center's points in a RecyclerView and drops a marker at the
 * center's coordinates on an AMap map. onCreate has to run initView before the map step, because
 * initView parses itemBean, and both the marker and the phone click handlers read it. The MapView
 * is kept alive by passing each activity lifecycle callback on to it. setContentView is overridden
 * so that a watermark view is laid over whatever layout gets set.
 */
package com.tortetix.lp.module.basic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.R;
import com.tortetix.lp.core.manager.AppManager;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.module.basic.adapter.RoadCenterDetailAdapter;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.ArrayList;
import java.util.List;

import me.aurelion.x.ui.view.watermark.WaterMarkManager;
import me.aurelion.x.ui.view.watermark.WaterMarkView;

public class RoadPayRoadCenterDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitle, tvRoadCenterName, tvLocationName, tvRoadNamePileno, tvGroupName
            , tvCenterContactName, tvCenterContactPhone, tvDispatchPhone, tvDispatchName
            ;
    /**
     * Parsed from the intent in initView and null until then. onCreate's marker step and onClick
     * read it afterwards.
     */
    private RoadCenterBean.ItemsDTO itemBean;


    public ImmersionBar immersionBar;

    RecyclerView recyclerView;


    private RoadCenterDetailAdapter adapter;
    /**
     * Handed to the adapter by reference. initView refills this same list and then notifies the
     * adapter, so the adapter sees the new rows without being rebuilt.
     */
    private List<RoadCenterBean.ItemsDTO.PointsDTO> pointsList = new ArrayList<>();
    /**
     * Set by the overridden setContentView. onDestroy tears it down if it was created.
     */
    protected WaterMarkView mWmv;

    //地图
    MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // This calls the overridden setContentView below, so the watermark is attached as soon as
        // the layout is inflated. All findViewById calls must come after it.
        setContentView(initLayout());
        immersionBar = ImmersionBar.with(this);
        immersionBar.barAlpha(0.0f)//透明度
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)//沉浸栏字体颜色为白色
                .init();

        //初始化控件
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRoadCenterName = (TextView) findViewById(R.id.tv_road_center_name);
        tvLocationName = (TextView) findViewById(R.id.tv_location_name);
        tvRoadNamePileno = (TextView) findViewById(R.id.tv_road_name_pileno);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvCenterContactName = (TextView) findViewById(R.id.tv_center_contact_name);
        tvCenterContactPhone = (TextView) findViewById(R.id.tv_center_contact_phone);
        tvDispatchPhone = (TextView) findViewById(R.id.tv_dispatch_phone);
        tvDispatchName = (TextView) findViewById(R.id.tv_dispatch_name);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mapView = (com.amap.api.maps.MapView) findViewById(R.id.map);

        // Back and both phone fields share this activity as listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvDispatchPhone.setOnClickListener(this);
        tvCenterContactPhone.setOnClickListener(this);


        // Runs after the views are found, because it writes into them. It also has to run before
        // the map code, which reads itemBean for the marker position.
        initView();

        // The map needs onCreate with the saved state before getMap is used. onResume, onPause,
        // onSaveInstanceState and onDestroy below forward to it in the same way.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        // Only configured when the map hands back settings. Otherwise the map keeps its default
        // controls.
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setZoomGesturesEnabled(true);

            //logo位置
            mUiSettings.setLogoPosition(2);
        }


        LatLng latLng = new LatLng(itemBean.getLat(), itemBean.getLng());
        addMarkersToMap(latLng);

    }

    public int initLayout() {
        return R.layout.activity_road_center_detail_road_pay;
    }

    public void initView() {
        tvTitle.setText("路管中心信息详情");
        String json = getIntent().getStringExtra("json");
        //路管信息
        itemBean = new Gson().fromJson(json, RoadCenterBean.ItemsDTO.class);

        tvRoadCenterName.setText(itemBean.getRoadCenterName());
        tvLocationName.setText(itemBean.getRcLocation());
        // Road code, name and pile number are joined with no separator. For example, "G4", "Main"
        // and "K12" display as "G4MainK12".
        tvRoadNamePileno.setText(itemBean.getRoadCode() + itemBean.getRoadName() + itemBean.getPileno());
        tvGroupName.setText(itemBean.getRcLocation());
        tvCenterContactName.setText(itemBean.getCenterContactName());
        tvCenterContactPhone.setText(itemBean.getCenterContactPhone());
        tvDispatchName.setText(itemBean.getDispatcherName());
        tvDispatchPhone.setText(itemBean.getDispatcherPhone());

        // The dashes around the value show blank or space-padded phone numbers clearly in the log.
        L.d("-"+itemBean.getDispatcherPhone()+"-");


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built around the still-empty pointsList. Rows appear only after the list
        // is filled and notified below.
        adapter = new RoadCenterDetailAdapter(R.layout.adapter_road_center_detail, pointsList);
        recyclerView.setAdapter(adapter);

        // Clearing first means the list holds only this center's points, even if initView runs
        // again.
        pointsList.clear();
        pointsList.addAll(itemBean.getPoints());

        // Needed because the list was changed after the adapter was attached. Without this call
        // the RecyclerView would stay empty.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.tv_center_contact_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still has to
            // place the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemBean.getCenterContactPhone()));
            startActivity(intent);
        } else if (id == R.id.tv_dispatch_phone) {
            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemBean.getDispatcherPhone()));
            startActivity(intent1);
        }
    }

    /**
     * 往地图上添加标记
     *
     * @param latlng 位置
     */
    private void addMarkersToMap(LatLng latlng) {
        //移动地图中心点至标记位置
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16), 500, null);

        // Built after the camera begins its 500 ms move to zoom level 16 on the same point, so the
        // marker ends up centred. Only one marker is added per call.
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_company))
                .position(latlng)
                .draggable(true);

        aMap.addMarker(markerOption);

    }


    public void finishAty() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        KeyBoardUtils.hideSoftKeyBoard(this);
        finish();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mWmv != null) {
            mWmv.onDestroy();
        }
        // Removes this activity from the AppManager registry it joined in onCreate.
        AppManager.getInstance().finishActivity(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // One watermark view is fetched for this activity and added last to android.R.id.content,
        // the root content frame, so it draws on top of the layout.
        mWmv = WaterMarkManager.getView(this);

        ((ViewGroup) findViewById(android.R.id.content)).addView(mWmv);
    }

}
