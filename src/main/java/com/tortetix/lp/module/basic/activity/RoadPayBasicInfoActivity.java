/*
 * Shows road management centres as a filterable list and as map markers, with live counts of
 * centres and points, and opens a detail screen for any chosen centre. The search box, the two
 * option pickers, the search button and the reset button each update the filter fields, then call
 * getRoadCenterData. That request rebuilds the shared itemList, refreshes the adapter and redraws
 * the markers. Tapping a marker fills the bottom panel and remembers its item, and the panel then
 * opens that item's detail screen. The MapView is created in onCreate and gets each later
 * lifecycle callback forwarded from the activity.
 */
package com.tortetix.lp.module.basic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpHeaders;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.AppManager;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.basic.adapter.RoadPayRoadCenterAdapter;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.aurelion.x.ui.view.watermark.WaterMarkManager;
import me.aurelion.x.ui.view.watermark.WaterMarkView;

/**
 * The activity is its own listener for marker taps, map taps and view clicks, so onClick must
 * dispatch on view id for every registered view.
 */
public class RoadPayBasicInfoActivity extends AppCompatActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener, View.OnClickListener {
    protected WaterMarkView mWmv;
    LinearLayout llWord;
    MapView mapView;
    RecyclerView recyclerView;
    RelativeLayout rlMap;
    RelativeLayout rlMapBottom;
    private AMap aMap;
    private EditText edInput;
    private ImageView ivModel;
    private RoadPayRoadCenterAdapter adapter;
    /**
     * The adapter and the marker builder both use this list, so it is only ever cleared and
     * refilled in place, never replaced, which keeps the adapter's reference valid.
     */
    private List<RoadCenterBean.ItemsDTO> itemList = new ArrayList<>();
    /**
     * Empty means no road filter; the request always sends this value as roadCode.
     */
    private String searchRoadCode = "";
    private String searchRoadCenter = "";
    /**
     * Holds the name keyword. It is overwritten on every edit of the input box, so it follows the
     * box's text even before search is pressed.
     */
    private String searchRoadCenterNameWord = "";
    private TextView tvAllGroup;
    private TextView tvAllRoad;
    private TextView tvClearStationNum;
    private TextView tvClearStationNum1;
    private TextView tvDesc;
    private TextView tvModel;
    private TextView tvReset;
    private TextView tvRoadCenterName;
    private TextView tvRoadCenterNum;
    private TextView tvRoadCenterNum1;
    private TextView tvSearch;
    /**
     * Filled in initView. The road name and road code lists are index-aligned, 29 entries each,
     * and entry 0 of every list is the "all" choice, so a picker position indexes both lists
     * directly.
     */
    private List<String> roadCenterList;
    private List<String> roadCodeList;
    private List<String> roadNameList;
    public ImmersionBar immersionBar;
    /**
     * Holds the options from the last marker build; a non-empty list is the only sign used to
     * decide that the map holds markers that must be cleared.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * The marker currently drawn with the large icon, so the next marker tap or map tap can
     * restore its normal icon.
     */
    private Marker lastMarker = null;
    /**
     * The item bound to the bottom panel by the last marker tap; it stays null until a marker
     * matches an item.
     */
    private RoadCenterBean.ItemsDTO itemChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the app-wide manager; onDestroy removes it again.
        AppManager.getInstance().addActivity(this);
        // Goes through the overridden setContentView, so the watermark view is added and mWmv is
        // set before any view lookup below.
        setContentView(initLayout());
        //状态栏
        immersionBar = ImmersionBar.with(this);
        // Transparent status bar on a blue background with light text.
        immersionBar.barAlpha(0f)//状态栏透明度
                .statusBarColor(R.color.blue_4481e4)//状态栏颜色
                .statusBarDarkFont(false)//状态栏字体不使用深色
                .init();
        ivModel = (ImageView) findViewById(R.id.iv_model);
        tvModel = (TextView) findViewById(R.id.tv_model);
        edInput = (EditText) findViewById(R.id.ed_input);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        tvRoadCenterNum = (TextView) findViewById(R.id.tv_road_center_num);
        tvRoadCenterNum1 = (TextView) findViewById(R.id.tv_road_center_num_1);
        tvClearStationNum = (TextView) findViewById(R.id.tv_clear_station_num);
        tvClearStationNum1 = (TextView) findViewById(R.id.tv_clear_station_num_1);
        tvAllRoad = (TextView) findViewById(R.id.tv_all_road);
        tvRoadCenterName = (TextView) findViewById(R.id.tv_road_center_name);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvAllGroup = (TextView) findViewById(R.id.tv_all_group);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rlMapBottom = (RelativeLayout) findViewById(R.id.rl_map_bottom);
        rlMap = (RelativeLayout) findViewById(R.id.rl_map);
        llWord = (LinearLayout) findViewById(R.id.ll_word);
        mapView = (MapView) findViewById(R.id.mapView);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_model).setOnClickListener(this);
        findViewById(R.id.ll_all_road).setOnClickListener(this);
        findViewById(R.id.ll_all_group).setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        rlMapBottom.setOnClickListener(this);
        // The MapView must receive onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        // initView runs last because its first request and its adapter need every view above and
        // the map to exist already.
        initView();
    }

    /**
     * Adds the watermark view on top of the inflated layout inside the content frame, so it
     * overlays every screen built with this method.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mWmv = WaterMarkManager.getView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(mWmv);
    }

    /**
     * Returns the layout passed to setContentView in onCreate.
     */
    public int initLayout() {
        return R.layout.activity_basic_info_road_pay;
    }

    public void initView() {

        // Every text change updates the keyword and sends a new request, so results follow typing
        // without pressing search; clearing the box by code also fires this.
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchRoadCenterNameWord = editable.toString();
                getRoadCenterData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same itemList instance, so changes to it show after
        // notifyDataSetChanged.
        adapter = new RoadPayRoadCenterAdapter(R.layout.adapter_road_center_road_pay, itemList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is sent to the detail screen as a Gson JSON string under the key
                // "json", the same form used by the map's bottom panel.
                RoadCenterBean.ItemsDTO itemsDTO = itemList.get(position);
                String json = new Gson().toJson(itemsDTO);
                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("json", json);
                StartAtyUtils.getInstance().startAty(RoadPayRoadCenterDetailActivity.class, putExtra, RoadPayBasicInfoActivity.this);

            }
        });

        // Only views registered here reach the child-click listener; without this the phone view's
        // taps would go to the item click.
        adapter.addChildClickViewIds(R.id.tv_phone);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_phone) {
                    String centerContactPhone = itemList.get(position).getCenterContactPhone();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user must
                    // still place the call, so no call permission is needed.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + centerContactPhone));
                    startActivity(dialIntent);
                }
            }

        });

        //roadNameList
        roadNameList = Arrays.asList("全部高速公路",
                "G0321德上高速",
                "G1511日兰高速",
                "G15沈海高速",
                "G1813威青高速",
                "G1815潍日高速",
                "G18荣乌高速",
                "G2001济南绕城高速",
                "G20青银高速",
                "G22青兰高速",
                "G2516东吕高速",
                "G25长深高速",
                "G2京沪高速",
                "G3511菏宝高速",
                "G35济广高速",
                "G3京台高速",
                "S11烟海高速",
                "S12滨德高速",
                "S16荣潍高速",
                "S17蓬栖高速",
                "S19龙青高速",
                "S1济聊高速",
                "S29新台高速",
                "S30董梁高速",
                "S31泰新高速化临段",
                "S38岚菏高速",
                "S7201疏岗高速",
                "S83枣木东延线",
                "S85胶州湾大桥");

        //roadCodeList
        roadCodeList = Arrays.asList("全部高速公路",
                "G0321",
                "G1511",
                "G15",
                "G1813",
                "G1815",
                "G18",
                "G2001",
                "G20",
                "G22",
                "G2516",
                "G25",
                "G2",
                "G3511",
                "G35",
                "G3",
                "S11",
                "S12",
                "S16",
                "S17",
                "S19",
                "S1",
                "S29",
                "S30",
                "S31",
                "S38",
                "S7201",
                "S83",
                "S85");

        //roadCenterList
        roadCenterList = Arrays.asList("全部管理单位",
                "东营发展有限公司",
                "临沂发展有限公司",
                "临沂运管中心",
                "京台济南运管中心",
                "京沪济南运管中心",
                "夏津运管中心",
                "威海发展有限公司",
                "威海运管中心",
                "德州发展有限公司",
                "德州运管中心",
                "日照发展有限公司",
                "枣庄发展有限公司",
                "枣庄运管中心",
                "泰东运管中心",
                "泰安发展有限公司",
                "泰安运管中心",
                "济南发展有限公司",
                "济宁发展有限公司",
                "济青发展有限公司",
                "淄博发展有限公司",
                "淄博运管中心",
                "滨州发展有限公司",
                "潍坊发展有限公司",
                "潍坊运管中心",
                "潍日运管中心",
                "潍莱运管中心",
                "烟台发展有限公司",
                "烟台运管中心",
                "烟威公路公司",
                "聊城发展有限公司",
                "菏泽发展有限公司",
                "菏泽运管中心",
                "青岛发展有限公司",
                "青岛运管中心",
                "齐鲁高速股份德莘运管中心",
                "齐鲁高速股份济菏运管中心");


        // First load with all filters empty: no road code, an empty name keyword, page 1.
        getRoadCenterData();


    }


    /**
     * Turns off the zoom buttons but keeps pinch zoom, moves the map logo, and makes this activity
     * handle map and marker taps.
     */
    private void initMap() {
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setZoomGesturesEnabled(true);
            //设置高德地图logo位置
            mUiSettings.setLogoPosition(2);
        }
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Rebuilds all markers from itemList. Earlier markers are removed with aMap.clear only when
     * the last build produced some, so a repeat call does not stack duplicates.
     */
    private void addMarkersToMap() {
        if (markerOptionsList != null && markerOptionsList.size() > 0) {
            aMap.clear();
        }
        markerOptionsList.clear();
        for (RoadCenterBean.ItemsDTO item : itemList) {
            // Only items with a positive latitude and longitude get a marker. For example, an item
            // at 0,0 or with a missing position stays in the list but is not drawn.
            if (item.getLat() > 0 && item.getLng() > 0) {
                if (item.getLat() > 0 && item.getLng() > 0) {
                    MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station)).
                            position(new LatLng(item.getLat(), item.getLng())).
                            draggable(true);
                    markerOptionsList.add(markerOption);
                }
            }
        }
        // The true flag is the AMap moveToCenter option, which moves the camera to the batch of
        // added markers.
        aMap.addMarkers(markerOptionsList, true);
    }

    /**
     * A tap on empty map only restores the normal icon of the highlighted marker; the bottom panel
     * and itemChoose stay as they were.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station));
        }
    }

    /**
     * Zooms to the marker at level 14 over 500 ms, finds its item, fills and shows the bottom
     * panel, and swaps the large icon from the last marker to this one.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        L.d("--" + marker.getId());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14), 500, null);

        for (RoadCenterBean.ItemsDTO item : itemList) {
            // A marker keeps no link to its item, so the item is found by exact equality of
            // coordinates. The first item at the same position wins, so two centres sharing a
            // point both resolve to the earlier one.
            if (item.getLat() == marker.getPosition().latitude && item.getLng() == marker.getPosition().longitude) {
                tvRoadCenterName.setText(item.getRoadCenterName());
                tvDesc.setText(item.getRoadCode() + item.getRoadName() + item.getPileno());
                rlMapBottom.setVisibility(View.VISIBLE);
                itemChoose = item;
                break;
            }
        }
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station));
        }

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station_big));

        lastMarker = marker;

        // Returning true consumes the tap, so the map's default marker handling does not also run.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.ll_model) {
            // The current mode is read from the label text itself, so these label strings and the
            // comparison must stay identical or the toggle stops switching.
            if (tvModel.getText().toString().equals("地图模式")) {
                tvModel.setText("文字模式");
                ivModel.setBackground(getDrawable(R.mipmap.icon_model_text));
                llWord.setVisibility(View.GONE);
                rlMap.setVisibility(View.VISIBLE);
            } else {
                tvModel.setText("地图模式");
                ivModel.setBackground(getDrawable(R.mipmap.icon_model_map));
                llWord.setVisibility(View.VISIBLE);
                rlMap.setVisibility(View.GONE);
            }

        } else if (id == R.id.ll_all_road) {
            // Position 0 is the "all roads" entry and clears the road filter; any other position
            // takes the code at the same index in roadCodeList.
            DialogConfig.setDialogStyle(1);
            OptionPicker picker = new OptionPicker(this);
            picker.setData(roadNameList);
            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    L.d("-" + position);
                    if (position == 0) {
                        searchRoadCode = "";
                    } else {
                        searchRoadCode = roadCodeList.get(position);
                    }

                    tvAllRoad.setText(roadNameList.get(position));
                    getRoadCenterData();
                }
            });
            picker.show();

        } else if (id == R.id.ll_all_group) {
            DialogConfig.setDialogStyle(1);
            OptionPicker roadCenterPicker = new OptionPicker(this);
            roadCenterPicker.setData(roadCenterList);
            roadCenterPicker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    L.d("-" + position);
                    if (position == 0) {
                        searchRoadCenter = "";
                    } else {
                        searchRoadCenter = roadCenterList.get(position);
                    }

                    // Picking a management unit only updates searchRoadCenter and the label; no
                    // request is sent here, and getRoadCenterData does not send searchRoadCenter.
                    tvAllGroup.setText(roadCenterList.get(position));
                }
            });
            roadCenterPicker.show();

        } else if (id == R.id.tv_search) {
            // The trimmed word is used, so a box of only spaces searches with an empty keyword.
            String searchWord = edInput.getText().toString().trim();
            if (!TextUtils.isEmpty(searchWord)) {
                searchRoadCenterNameWord = searchWord;
                getRoadCenterData();
            } else {
                searchRoadCenterNameWord = "";
                getRoadCenterData();
            }

        } else if (id == R.id.tv_reset) {
            // Clearing the box fires the text watcher, which already sends a request with the
            // empty keyword; the call below sends another after the road filter is also cleared.
            edInput.setText("");
            tvAllRoad.setText("全部高速公路");
            searchRoadCenterNameWord = "";
            searchRoadCode = "";
            getRoadCenterData();

        } else if (id == R.id.rl_map_bottom) {
            // The panel only opens the detail screen after a marker tap has matched an item.
            if (itemChoose != null) {
                String json = new Gson().toJson(itemChoose);
                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("json", json);
                StartAtyUtils.getInstance().startAty(RoadPayRoadCenterDetailActivity.class, putExtra, RoadPayBasicInfoActivity.this);
            }
        }
    }

    /**
     * @use 获取路段中心数据
     */
    private void getRoadCenterData() {

        // Each request is a GET carrying a session header, the road code, an empty department id,
        // the name keyword and a fixed page.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("session", "YOUR_SESSION_TOKEN");

        Map<String, Object> map = new HashMap<>();
        map.put("roadCode", searchRoadCode);
        map.put("departmentId", "");
        map.put("roadCenterName", searchRoadCenterNameWord);
        // Only the first page of at most 200 centres is asked for, so the counts shown are capped
        // by that limit.
        map.put("page", 1);
        map.put("limit", 200);

        OkGoUtils.getInstance().UserGet(ApiManager.GET_ROAD_CENTER, httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                RoadCenterBean roadCenterBean = new Gson().fromJson(json, RoadCenterBean.class);
                // A null or empty item list is treated as no data: the counts go to zero, the list
                // empties and the old markers are cleared.
                if (roadCenterBean.getItems() != null && roadCenterBean.getItems().size() > 0) {
                    int pointNum = 0;
                    int i = 0;
                    // Adds up the points of every item to give the total point count. For example,
                    // items with 3, null and 2 points give pointNum 5 and a centre count of 3.
                    for (RoadCenterBean.ItemsDTO item : roadCenterBean.getItems()) {
                        if (item.getPoints() != null && item.getPoints().size() > 0) {
                            pointNum += item.getPoints().size();
                        }
                        i++;
                        L.d("Hy", " - " + i + " - " + item.getRoadCenterName() + " - " + (item.getPoints() == null ? 0 : item.getPoints().size()) + " - " + pointNum + " - " + item.getRoadCode());
                    }
                    // Both copies of each count are set, so the list mode and the map mode show
                    // the same numbers.
                    tvRoadCenterNum.setText("" + roadCenterBean.getItems().size());
                    tvRoadCenterNum1.setText("" + roadCenterBean.getItems().size());
                    tvClearStationNum.setText("" + pointNum);
                    tvClearStationNum1.setText("" + pointNum);
                    // The list is refilled before the markers are rebuilt, because addMarkersToMap
                    // reads itemList.
                    itemList.clear();
                    itemList.addAll(roadCenterBean.getItems());
                    adapter.notifyDataSetChanged();

                    addMarkersToMap();
                } else {
                    if (markerOptionsList != null && markerOptionsList.size() > 0) {
                        aMap.clear();
                    }

                    ToastUtils.getInstance().toast("暂无数据");
                    tvRoadCenterNum.setText("0");
                    tvRoadCenterNum1.setText("0");
                    tvClearStationNum.setText("0");
                    tvClearStationNum1.setText("0");
                    itemList.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            // The error callbacks add nothing to the base listener, so on failure the list, counts
            // and markers keep their previous state.
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
            }
        });
    }

    /**
     * Hides the soft keyboard before finishing, so it does not stay open over the previous screen.
     */
    public void finishAty() {
        KeyBoardUtils.hideSoftKeyBoard(this);
        finish();
    }

    /**
     * The MapView needs these lifecycle calls forwarded to pause and resume rendering along with
     * the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Releases the map, then the watermark view when it was added, and removes the activity from
     * the app manager registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mWmv != null) {
            mWmv.onDestroy();
        }
        AppManager.getInstance().finishActivity(this);
    }


}
