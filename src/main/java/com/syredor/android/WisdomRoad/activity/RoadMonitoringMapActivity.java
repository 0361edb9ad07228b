/*
 * Shows a map that loads road-monitoring points and line segments from a server, lets the user
 * filter them by category in a right-hand drawer, and shows details for a tapped marker in a
 * bottom panel. onCreate binds the views and starts the map, then builds the drawer adapter and
 * posts one request. Its reply fills the drawer list, seeds selectDept with the categories marked
 * open, and draws point markers and red polylines. Drawer toggles only edit the isopen flags and
 * selectDept; the map follows them when the drawer closes and on every camera change. Tapping a
 * point marker posts a second request that fills the bottom panel, while a search result drops one
 * search marker and recentres the map.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.RoadMap;
import com.syredor.android.WisdomRoad.bean.RoadMonitoring;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Utils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路面监控Map
 */

public class RoadMonitoringMapActivity extends SuperActivity implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_image)
    ImageView rightImage;

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.rl_buttom_title)
    TextView rlButtomTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.fengbi_time)
    TextView fengbiTime;
    @BindView(R.id.huifu_time)
    TextView huifuTime;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.right_search)
    ImageView rightSearch;

    /**
     * Same object as this; used as the Context for progress dialogs and intents inside anonymous
     * callbacks.
     */
    private RoadMonitoringMapActivity mcontext;
    /**
     * Holds the same view that ButterKnife binds to map; getMap and all map lifecycle forwarding
     * go through this reference.
     */
    private MapView mMapView;
    private AMap aMap;
    /**
     * The single marker placed from a search result; it is removed before a new one is added and
     * when a point marker is tapped.
     */
    private Marker searchmarker;
    /**
     * Reply from the last successful marker-detail request; it stays null until then, which keeps
     * the bottom title click from opening details.
     */
    private RoadMap.RoadMapEventBean buttomInfo;
    /**
     * Category id of the last tapped marker, as a string; it picks the bottom-panel labels and
     * decides whether the title click opens details.
     */
    private String meventType;
    /**
     * Close-confirmation dialog, built on the first back press and reused after that.
     */
    private AlertDialog mAlertDialog;
    /**
     * Set only by the listener installed in showDrawer, so it stays false until the drawer has
     * been opened through the top-right image.
     */
    private boolean drawerIsOpen = false;
    private BaseQuickAdapter<RoadMonitoring.SjsbBean, BaseViewHolder> drawerAdapter;
    /**
     * The adapter is given this list itself; it is filled only from the first reply that has a
     * non-empty category list.
     */
    private List<RoadMonitoring.SjsbBean> drawertotals = new ArrayList<RoadMonitoring.SjsbBean>();//侧拉数据
    private CheckBox drawerAllCb;//侧拉数据全选
    /**
     * Start and end markers of the polylines, two per line; they carry no object, so tapping one
     * just hides the bottom panel.
     */
    List<Marker> polylineMarkers=new ArrayList<>();
    List<Polyline> polylines=new ArrayList<>();
    /**
     * Holds ids as strings. The marker filter, the traffic layer and polyline visibility are all
     * read from it through contains checks.
     */
    private List<String> selectDept = new ArrayList<>();//拿到所有开关打开的ID标记title


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadmonitingmap);
        ButterKnife.bind(this);
        mcontext = this;
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        // The map must be set up first, because initData's reply and initLocation both use aMap;
        // the adapter is built before the request so the reply can notify it.
        initMap();
        initDrawerdapter();
        initData();
        initLocation();
    }

    private void initMap() {
        // getMap is fetched only once; later calls keep the same AMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings mUiSettings=aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        // This zoom of 15 is replaced by initLocation's zoom of 13 at the end of onCreate.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Points the map at a style file in the app's private files directory; setMapCustomEnable
        // then switches the custom style on.
        aMap.setCustomMapStylePath(  getFilesDir().getAbsolutePath()+"/mymapstyle_config.data");
        aMap.setMapCustomEnable(true);
        // Both listeners are this activity: onMarkerClick handles taps and onCameraChange
        // reapplies the category filter.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Posts the current user's id and, on success, fills the drawer and draws all point markers
     * and road polylines.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        LogUtil.i("test", "map" + map);
        // The progress dialog is closed in both onSuccess and onFailure.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(RoadMonitoringMapActivity.this, "http://203.0.113.10:8881/qljtApp/client/lwselect", map, new CallBack<RoadMonitoring>() {
            @Override
            public void onSuccess(RoadMonitoring roadMonitoring) {
                // If the category list is missing or empty, markers and lines are skipped too, but
                // the dialog is still closed.
                if (!Tools.ListisNull(roadMonitoring.getSjsb())) {
                    // Only the first reply fills the drawer; once drawertotals has items,
                    // categories are not added again, though markers and lines still are.
                    if (Tools.ListisNull(drawertotals)) {
                        // The image that opens the drawer appears only after categories have
                        // arrived.
                        rightImage.setVisibility(View.VISIBLE);
                        drawertotals.addAll(roadMonitoring.getSjsb());
                        drawerAdapter.notifyDataSetChanged();
                        // selectDept starts as the ids whose isopen is true in the reply, which
                        // matches the checkboxes the adapter draws.
                        for (RoadMonitoring.SjsbBean item : roadMonitoring.getSjsb()) {
                            if (item.isopen())
                                selectDept.add(String.valueOf(item.getDictId()));
                        }
                    }

                    List<RoadMonitoring.MapPointBean> mapPoint = roadMonitoring.getMapPoint();
                    if (!Tools.ListisNull(mapPoint)) {
                        for (RoadMonitoring.MapPointBean item : mapPoint) {
                            // Points with a blank latitude or longitude are skipped and get no
                            // marker.
                            if (!Tools.isNull(item.getLatitude()) && !Tools.isNull(item.getLongitude())) {
                                LatLng lng = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                                addMarkerToMap(lng, item);
                            }
                        }
                    }

                    List<RoadMonitoring.DlPointBean> dlPoint = roadMonitoring.getDlPoint();
                    if (!Tools.ListisNull(dlPoint)) {
                        for (RoadMonitoring.DlPointBean item : dlPoint) {
                            // Each line entry with a non-empty coordinate list becomes one
                            // polyline plus two end markers.
                            if (!Tools.ListisNull(item.getList())) {
                                addPolyLineToMap(item.getList());
                            }
                        }
                    }
                    // Traffic is switched on after any load that had categories; onDrawerClosed
                    // later syncs it to whether id 999 is selected.
                    aMap.setTrafficEnabled(true);
                }
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });

    }

    /**
     * Adds one point marker anchored at its bottom centre, with an icon chosen by its category id,
     * and attaches the bean so taps and filtering can read its category back.
     */
    private void addMarkerToMap(LatLng lng, RoadMonitoring.MapPointBean item) {
        // A null bean adds no marker.
        if (item != null)
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(lng)
                    .icon(BitmapDescriptorFactory.fromResource(getTypeImage(item.getDictId() + "")))
            ).setObject(item);
    }

    /**
     * Each inner list is read as longitude then latitude: index 1 becomes latitude and index 0
     * longitude, so [120.5, 31.2] becomes LatLng(31.2, 120.5).
     */
    private void addPolyLineToMap(List<List<Double>> list) {
        ArrayList<LatLng> points = new ArrayList<>();
        for (   List<Double> item : list) {
            points.add(new LatLng(item.get(1), item.get(0)));
        }
        // Draws the line with width 30 in red and keeps it in polylines so the drawer can show or
        // hide it.
        polylines.add(aMap.addPolyline((new PolylineOptions()).addAll(points).width(30).color(Color.RED)));

        // Both ends use the same icon as category 3180; a one-point list puts two markers on the
        // same spot.
        addstartMarkerToMap(new LatLng(list.get(0).get(1), list.get(0).get(0)));

        addstartMarkerToMap(new LatLng(list.get(list.size()-1).get(1), list.get(list.size()-1).get(0)));

    }
    /**
     * Shows or hides every stored polyline together with every end marker; if no polyline is
     * stored, nothing changes.
     */
    private void PolyLineVisibleToMap(boolean boo) {
        if (!Tools.ListisNull(polylines)) {
            for (Polyline item :polylines){
                item.setVisible(boo);
            }
            for(Marker item :polylineMarkers){
                item.setVisible(boo);
            }
        }
    }

    /**
     * End markers have no attached object, so setMarkerState skips them and only
     * PolyLineVisibleToMap changes their visibility.
     */
    private void addstartMarkerToMap(LatLng latLng) {
        polylineMarkers.add(aMap.addMarker(new MarkerOptions()
                .anchor(0.5f,1 )
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_daolushigong) )) );
    }
    /**
     * Returns true in both branches, which tells AMap the tap has been handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The cast expects any attached object to be a MapPointBean; markers added here carry
        // either that or nothing.
        RoadMonitoring.MapPointBean object = (RoadMonitoring.MapPointBean) marker.getObject();
        LogUtil.i("test", "object" + object);
        // Markers with no object, such as line ends and the search marker, only hide the bottom
        // panel.
        if (object == null) {
            rlButtom.setVisibility(View.GONE);
            return true;
        }
        // A point tap removes the search marker so it does not stay next to the tapped point.
        if (searchmarker != null)
            searchmarker.remove();
        // The category is stored before the request because the reply handler reads it to choose
        // the labels.
        meventType = object.getDictId() + "";
        initMapClickData(object.getId(), object.getType());
        return true;
    }

    /**
     * Posts the marker's id and type and fills the bottom panel from the reply; a null reply
     * leaves the panel as it was.
     */
    private void initMapClickData(int id, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(RoadMonitoringMapActivity.this, "http://203.0.113.10:8881/qljtApp/client/onclickMap", map, new CallBack<RoadMap.RoadMapEventBean>() {
            @Override
            public void onSuccess(RoadMap.RoadMapEventBean roadMapEventBean) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (roadMapEventBean != null) {
                    rlButtom.setVisibility(View.VISIBLE);
                    buttomInfo = roadMapEventBean;
                    LogUtil.i("test", "buttomInfo" + buttomInfo);
                    RoadMap.RoadMapEventBean.ViewInfoBean viewInfo = roadMapEventBean.getViewInfo();
                    rlButtomTitle.setText(viewInfo.getTitle());
                    // Categories 1179 and 1180 hide the state text and show the start and finish
                    // fields under other label prefixes; every other category shows a state from
                    // warningStatus.
                    if ("1179".equals(meventType) || "1180".equals(meventType)) {
                        tvState.setVisibility(View.GONE);
                        fengbiTime.setText("所在高速:" + viewInfo.getStartDate());
                        huifuTime.setText("设备编号:" + viewInfo.getFinishDate());
                    } else {
                        tvState.setVisibility(View.VISIBLE);
                        String warningStatus = viewInfo.getWarningStatus();
                        // Status 2 or 3 shows the completed text in blue and 0 or 1 the
                        // in-progress text in red; any other value keeps the previous text and
                        // colour.
                        if ("2".equals(warningStatus) || "3".equals(warningStatus)) {
                            tvState.setText("已完成");
                            tvState.setTextColor(Color.parseColor("#32a5dd"));
                        } else if ("0".equals(warningStatus) || "1".equals(warningStatus)) {
                            tvState.setText("处理中");
                            tvState.setTextColor(Color.RED);
                        }
                        huifuTime.setText("预计恢复时间:" + viewInfo.getFinishDate());
                        fengbiTime.setText("处理时长:" + viewInfo.getStartDate());
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }


    /**
     * Builds the drawer list: a select-all box plus one row per category, where each row toggles
     * its bean's isopen and its id in selectDept. Nothing on the map changes until the drawer
     * closes.
     */
    private void initDrawerdapter() {
        drawerAllCb = findViewById(R.id.drawer_all_cb);
        drawerAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCbClick();
            }
        });
        // Rows appear when initData adds to drawertotals and calls notifyDataSetChanged, because
        // the adapter holds that same list.
        drawerAdapter = new BaseQuickAdapter<RoadMonitoring.SjsbBean, BaseViewHolder>(R.layout.nav_road, drawertotals) {
            @Override
            public void convert(BaseViewHolder helper, final RoadMonitoring.SjsbBean bean) {
                //填充数据
                helper.setText(R.id.tv_name, bean.getDictName());
                CheckBox sb_cb = helper.getView(R.id.sb_status);
                // The checked state and the background both follow isopen on every bind, because
                // rows are reused for other beans.
                sb_cb.setChecked(bean.isopen());
                if (!Tools.isNull(String.valueOf(bean.getDictId()))) {
                    LogUtil.i("test", "bean.getDictId()" + bean.getDictId());
                    helper.setImageResource(R.id.nav_iv, getTypeImage(String.valueOf(bean.getDictId())));
                }
                if (bean.isopen())
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
                else
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);
                // A tap on the checkbox and a tap on the whole row run the same toggle: flip
                // isopen, add or remove the id in selectDept, refresh the select-all box, then
                // rebind.
                helper.getView(R.id.sb_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isopen()) {
                            bean.setIsopen(false);
                            selectDept.remove(String.valueOf(bean.getDictId()));
                        } else {
                            bean.setIsopen(true);
                            selectDept.add(String.valueOf(bean.getDictId()));
                        }
                        setAllCbState();
                        drawerAdapter.notifyDataSetChanged();
                    }
                });

                helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isopen()) {
                            bean.setIsopen(false);
                            selectDept.remove(String.valueOf(bean.getDictId()));
                        } else {
                            bean.setIsopen(true);
                            selectDept.add(String.valueOf(bean.getDictId()));
                        }
                        setAllCbState();
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                // Every bind also re-evaluates the select-all box.
                setAllCbState();
            }
        };
        //设置布局样式
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setAnimationEnable(true);
        // drawertotals is still empty here, so getAllCbState returns true and the select-all box
        // starts out checked.
        setAllCbState();
    }

    /**
     * Opens the right-hand drawer and installs a new listener on each call, replacing the one set
     * before.
     */
    private void showDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerIsOpen = true;
            }

            // Closing the drawer is when the filter takes effect: polylines follow id 3180,
            // traffic follows id 999, and point markers follow their own ids.
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerIsOpen = false;
                PolyLineVisibleToMap(selectDept.contains("3180"));
                aMap.setTrafficEnabled(selectDept.contains("999"));
                setMarkerState();
            }
        });
    }
    /**
     * Shows each point marker whose category id is in selectDept and hides the rest, skipping
     * markers with no object. It only walks the markers getMapScreenMarkers returns, which is why
     * onCameraChange runs it again as the view moves.
     */
    private void setMarkerState() {
        List<Marker> markers = aMap.getMapScreenMarkers();
        if(!Tools.ListisNull(markers))
            for (Marker item : markers) {
                RoadMonitoring.MapPointBean object = (RoadMonitoring.MapPointBean) item.getObject();
                LogUtil.i("test", "selectDept" + selectDept);
                if(object!=null&&String.valueOf(object.getDictId())!=null)
                    item.setVisible( selectDept.contains(String.valueOf(object.getDictId())));
            }
    }

    /**
     * The search screen is started with request code 0, which onActivityResult checks for.
     */
    @OnClick({R.id.right_image, R.id.back, R.id.right_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_image:
                showDrawer();
                break;
            case R.id.right_search:
                startActivityForResult(new Intent(mcontext, SearchActivity.class), 0);
                break;
        }
    }

    /**
     * Handles the search result: it replaces the search marker, fills the bottom panel from the
     * intent extras, and centres the map on the point at zoom 16.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent changes nothing.
        if (data != null)
            if (requestCode == 0) {
                String Latitude = data.getStringExtra("Latitude");
                String Longitude = data.getStringExtra("Longitude");
                String deptName = data.getStringExtra("deptName");
                String type = data.getStringExtra("type");
                String name = data.getStringExtra("name");
                if (searchmarker != null)
                    searchmarker.remove();
                rlButtom.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                rlButtomTitle.setText(name);
                huifuTime.setText("设备类型:"+ type);
                fengbiTime.setText("所在公司" + deptName);
                // The search marker is anchored at its centre and has no attached object, so
                // tapping it only hides the bottom panel.
                searchmarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude)))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.my_marker_normal)));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude)), 16));
            }
    }

    /**
     * Maps a category id string to an icon, and any id not listed gets the generic location icon.
     * Markers and drawer rows both use it, so a category shows the same icon in both places.
     */
    private int getTypeImage(String type) {
        if ("3179".equals(type))
            return R.mipmap.icon_tufashijian;
        if ("3180".equals(type))
            return R.mipmap.icon_daolushigong;
        if ("3181".equals(type))
            return R.mipmap.icon_shoufeizhan;
        if ("3182".equals(type))
            return R.mipmap.icon_tianqiyichang;
        if ("3183".equals(type))
            return R.mipmap.icon_pointdaoluyongdu;
        if ("3184".equals(type))
            return R.mipmap.icon_qita;
        if ("1179".equals(type))
            return R.mipmap.icon_shexiangtou;
        if ("1180".equals(type))
            return R.mipmap.icon_qingbaoban;
        if ("999".equals(type))
            return R.mipmap.icon_lukuang;
        return R.mipmap.iv_location;

    }
    /**
     * Runs after the click has already toggled the box, so isChecked is the new state. Checked
     * opens every category and rebuilds selectDept from all ids; unchecked closes them all and
     * leaves selectDept empty.
     */
    public void setAllCbClick() {
        // Clearing first stops ids from being added twice when everything is selected again.
        selectDept.clear();
        if (drawerAllCb.isChecked()) {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);//true : selectwrith
            for (RoadMonitoring.SjsbBean item : drawertotals) {
                item.setIsopen(true);
                selectDept.add(String.valueOf(item.getDictId()));
            }
        } else {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
            for (RoadMonitoring.SjsbBean item : drawertotals) {
                item.setIsopen(false);
            }
        }
        // Rows are redrawn only while the list is idle (scroll state 0); during a scroll the beans
        // change but the rows do not redraw here.
        if (recyclerView.getScrollState() == 0)
            drawerAdapter.notifyDataSetChanged();
    }
    /**
     * Keeps the select-all box's checked state and background in step with the rows.
     */
    private void setAllCbState() {
        if (getAllCbState()) {
            drawerAllCb.setChecked(true);
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
        } else {
            drawerAllCb.setChecked(false);
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
        }
    }
    /**
     * True only when every category is open; with an empty list it returns true.
     */
    private boolean getAllCbState() {
        for (RoadMonitoring.SjsbBean item : drawertotals) {
            if (!item.isopen())
                return false;
        }
        return true;
    }

    private void setShowVisibleArea(List<RoadMonitoring.MapPointBean> data) {
        if (data != null && data.size() >= 2) {
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (int i = 0; i < data.size(); i++) {
                b.include(new LatLng(Double.parseDouble(data.get(i).getLatitude()), Double.parseDouble(data.get(i).getLongitude())));
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), mMapView.getWidth(), mMapView.getHeight(), Utils.dp2px(getBaseContext(), 100)));
        } else if (data != null && data.size() >= 1) {//只有中心点的
            aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(data.get(0).getLatitude()), Double.parseDouble(data.get(0).getLongitude()))));
        } else
            showToast("GPS数据有误");

    }
    /**
     * Called again and again while the camera moves, so markers that come into view are filtered
     * by the current selection.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LogUtil.i("test", "onCameraChange");
        setMarkerState();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtil.i("test", "onCameraChangeFinish");
    }

    /**
     * Back is consumed in both cases: with the drawer open it only closes the drawer, otherwise it
     * asks for confirmation before finishing. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // 返回键退出
            case KeyEvent.KEYCODE_BACK: {
                if (drawerIsOpen) {
                    drawerLayout.closeDrawers();
                    return false;
                }
                showDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the dialog on first use and shows the same instance after that; confirming dismisses
     * it, finishes the activity and plays the slide-out animation.
     */
    public void showDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this).setMessage("您确定要关闭该页面吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    finish();
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                }
            }).create();

        }
        mAlertDialog.show();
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
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    /**
     * Passes state saving on to the map, which reads it back through
     * mMapView.onCreate(savedInstanceState) in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Opens the detail screen with the last reply only after a marker reply has arrived, and only
     * for categories other than 1179 and 1180.
     */
    @OnClick(R.id.rl_buttom_title)
    public void onViewClicked() {
        LogUtil.i("test", "meventType" + meventType);
        if (buttomInfo != null)
            if (!"1179".equals(meventType) && !"1180".equals(meventType)) {
                Intent intent = new Intent(this, RoadMapEventActivity.class);
                intent.putExtra("bean", buttomInfo);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
    }

    /**
     * Turns on the location dot in LOCATION_TYPE_LOCATE mode, which locates once and moves the
     * view there, and sets zoom 13 in place of initMap's 15.
     */
    private void initLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
    }
}
