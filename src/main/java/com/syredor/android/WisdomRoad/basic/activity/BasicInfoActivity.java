/*
 * Fetches road center records for the logged-in user's department and shows them both as a
 * scrolling list and as AMap markers, filtered by a highway chosen in a picker and by a name
 * keyword typed in the search box. Every filter change ends in getRoadCenterData, whose success
 * callback rewrites the shared itemList, refreshes the adapter holding that same list, updates the
 * counters and rebuilds the markers through addMarkersToMap. Clicking a marker matches it back to
 * its item by coordinates, enlarges its icon and fills the bottom panel. Tapping that panel opens
 * RoadCenterDetailActivity with the item as JSON. The map object must exist before the first
 * fetch, and the activity forwards its lifecycle calls to the MapView.
 */
package com.syredor.android.WisdomRoad.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.basic.adapter.RoadCenterAdapter;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.syredor.android.WisdomRoad.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class BasicInfoActivity extends SuperActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    @BindView(R.id.tv_road_center_num)
    TextView tvRoadCenterNum;
    @BindView(R.id.tv_clear_station_num)
    TextView tvClearStationNum;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_road_center_name)
    TextView tvRoadCenterName;
    @BindView(R.id.tv_road_center_num_1)
    TextView tvRoadCenterNum1;
    @BindView(R.id.tv_clear_station_num_1)
    TextView tvClearStationNum1;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_map_bottom)
    RelativeLayout rlMapBottom;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.iv_model)
    ImageView ivModel;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_all_road)
    TextView tvAllRoad;
    @BindView(R.id.tv_all_group)
    TextView tvAllGroup;

    /**
     * Backing list for both the adapter and the markers; it is only ever cleared and refilled in
     * place, because the adapter was built around this exact list instance.
     */
    private List<RoadCenterBean.ItemsDTO> itemList = new ArrayList<>();
    private RoadCenterAdapter adapter;

    /**
     * Empty means no highway filter; otherwise it holds the code taken from roadCodeList at the
     * picker index.
     */
    private String searchRoadCode = "";
    private String searchRoadCenter = "";
    /**
     * Empty means no name filter; it is set only when the search button is pressed, not while
     * typing.
     */
    private String searchRoadCenterNameWord = "";
    private AMap aMap;
    //点集合
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * The marker currently drawn with the enlarged icon, so the next click or map tap can shrink
     * it back.
     */
    private Marker lastMarker = null;
    private List<String> roadNameList;
    private List<String> roadCodeList;
    private List<String> roadCenterList;
    /**
     * Index shared by roadNameList and roadCodeList; it is kept so the picker reopens on the last
     * choice.
     */
    private int pickerPosition = 0;
    /**
     * Item shown in the bottom panel; it stays null until a marker click matches an item, which
     * guards the detail navigation.
     */
    private RoadCenterBean.ItemsDTO itemChoose;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        // Views must be bound before this, and the map must be created before initMap asks it for
        // its AMap instance.
        mapView.onCreate(savedInstanceState);
        initMap();
        // initMap runs first because initView starts the first fetch, whose callback adds markers
        // to aMap.
        initView();
    }

    public int initLayout() {
        return R.layout.activity_basic_info;
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoadCenterAdapter(R.layout.adapter_road_center, itemList, this);
        recyclerView.setAdapter(adapter);
        // Display names for the picker; index 0 is the "all" entry and every other index lines up
        // with roadCodeList.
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

        // Parallel to roadNameList by index, e.g. position 3 gives "G15"; its index 0 entry is
        // never sent, since position 0 maps to an empty code.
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

        roadCenterList = Arrays.asList("全部管理单位", "东营发展有限公司", "临沂发展有限公司", "临沂运管中心", "京台济南运管中心", "京沪济南运管中心", "夏津运管中心", "威海发展有限公司", "威海运管中心", "德州发展有限公司", "德州运管中心", "日照发展有限公司", "枣庄发展有限公司", "枣庄运管中心", "泰东运管中心", "泰安发展有限公司", "泰安运管中心", "济南发展有限公司", "济宁发展有限公司", "济青发展有限公司", "淄博发展有限公司", "淄博运管中心", "滨州发展有限公司", "潍坊发展有限公司", "潍坊运管中心", "潍日运管中心", "潍莱运管中心", "烟台发展有限公司", "烟台运管中心", "烟威公路公司", "聊城发展有限公司", "菏泽发展有限公司", "菏泽运管中心", "青岛发展有限公司", "青岛运管中心", "齐鲁高速股份德莘运管中心", "齐鲁高速股份济菏运管中心");

        //实时的监听搜索框输入框的数据
        edInput.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the filtered text fires this listener again, but on that second pass the
                // text already equals its filtered form, so the loop stops after one rewrite.
                String strs = edInput.getText().toString();
                // 过滤
                str = stringFilter1(strs.toString());
                if (!strs.equals(str)) {
                    edInput.setText(str);
                    // 设置新的光标所在位置
                    edInput.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getRoadCenterData();
    }


    /**
     * 过滤非汉字字符，只保留汉字
     */
    public static String stringFilter1(String str) throws PatternSyntaxException {
        // Matches any character outside the CJK range U+4E00 to U+9FA5, so "ab路12" becomes "路" and
        // an all-Latin input becomes empty.
        String regEx = "[^\\u4e00-\\u9fa5]";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    private void initMap() {
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
            mUiSettings.setZoomGesturesEnabled(true);//使用户能够通过手势缩放地图。
            // Disables the zoom buttons but keeps pinch zoom; both listeners below are this
            // activity.
            mUiSettings.setLogoPosition(2);//logo位置
        }

        aMap.setOnMapClickListener(this);//地图点击事件
        aMap.setOnMarkerClickListener(this);//maker点击事件
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        // The map is cleared only when earlier markers exist, so the very first load skips the
        // clear.
        if (markerOptionsList != null && markerOptionsList.size() > 0) {
            aMap.clear();
        }

        markerOptionsList.clear();
        for (RoadCenterBean.ItemsDTO data : itemList) {
            // Items with a latitude or longitude of zero or below get no marker but still appear
            // in the list and the counters.
            if (data.getLat() > 0 && data.getLng() > 0) {
                MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station))
                        .position(new LatLng(data.getLat(), data.getLng())).draggable(true);
                markerOptionsList.add(markerOption);
            }
        }

        // The true flag asks AMap to move the camera so the added markers are in view.
        aMap.addMarkers(markerOptionsList, true);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map shrinks the highlighted marker's icon; the bottom panel and
        // itemChoose are left as they were.
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station));
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Zooms to level 14 on the marker over 500 ms, whether or not a matching item is found
        // below.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14), 500, null);

        for (RoadCenterBean.ItemsDTO item : itemList) {
            // Coordinates are compared with exact double equality against the values the marker
            // was built from, and the first match wins, so two items at one spot always show the
            // earlier one; with no match the panel keeps its previous content.
            if (item.getLat() == marker.getPosition().latitude && item.getLng() == marker.getPosition().longitude) {

                tvRoadCenterName.setText(item.getRoadCenterName());
                tvDesc.setText(item.getRoadCode() + item.getRoadName() + item.getPileno());
                rlMapBottom.setVisibility(View.VISIBLE);
                itemChoose = item;
                break;
            }
        }

        // Shrinks the previous highlight before enlarging this one, so at most one marker is
        // large.
        if (lastMarker != null) {
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station));//清掉前一个
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_model_station_big));
        lastMarker = marker;

        // Returning true consumes the click, so AMap's default marker handling does not run.
        return true;
    }

    /**
     * ButterKnife routes clicks on each listed view id to this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_reset, R.id.ll_model, R.id.ll_all_road, R.id.ll_all_group,R.id.rl_map_bottom})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_all_road:
                // The picker is built fresh on each tap from roadNameList and starts at the last
                // chosen index.
                OptionPicker opPicker = new OptionPicker(this, roadNameList);
                opPicker.setSelectedIndex(pickerPosition);
                opPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String item) {
                        pickerPosition = position;
                        // Position 0 is the "all highways" entry and clears the road filter
                        // instead of sending a code.
                        if (position == 0) {
                            searchRoadCode = "";
                        } else {
                            searchRoadCode = roadCodeList.get(position);
                        }
                        tvAllRoad.setText(roadNameList.get(position));
                        getRoadCenterData();
                    }
                });
                opPicker.show();
                break;
            case R.id.tv_search:
                KeyBoardUtils.hideSoftKeyBoard(this);
                String searchWord = edInput.getText().toString().trim();
                // An empty or whitespace-only box clears the name filter, so searching with
                // nothing typed reloads everything within the chosen highway.
                if (!TextUtils.isEmpty(searchWord)) {
                    searchRoadCenterNameWord = searchWord;
                    getRoadCenterData();
                } else {
                    searchRoadCenterNameWord = "";
                    getRoadCenterData();
                }
                break;
            case R.id.tv_reset:
                KeyBoardUtils.hideSoftKeyBoard(this);
                // This fires the text watcher too, but empty text passes the filter unchanged, so
                // no second rewrite happens.
                edInput.setText("");
                tvAllRoad.setText("全部高速公路");
                pickerPosition = 0;

                searchRoadCenterNameWord = "";
                searchRoadCode = "";
                getRoadCenterData();

                break;
            case R.id.ll_model:
                // The label names the mode the next tap switches to: while it reads map mode, the
                // tap shows the map and relabels itself text mode, and the other branch does the
                // reverse.
                if (tvModel.getText().toString().equals("地图模式")) {
                    tvModel.setText("文字模式");
                    ivModel.setBackground(getResources().getDrawable(R.mipmap.icon_model_text));
                    llWord.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);

                } else {
                    tvModel.setText("地图模式");
                    ivModel.setBackground(getResources().getDrawable(R.mipmap.icon_model_map));
                    llWord.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_map_bottom:
                // Does nothing until a marker click has chosen an item; the detail screen receives
                // it serialized by Gson under the "json" extra.
                if (itemChoose!=null){
                    String json=new Gson().toJson(itemChoose);
                    Intent intent=new Intent(this,RoadCenterDetailActivity.class);
                    intent.putExtra("json",json);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    private void getRoadCenterData() {
        // Builds the query from the current filter fields; empty strings are sent for filters that
        // are off.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("roadCode", searchRoadCode);

        // Scopes results to the logged-in user's department.
        hashMap.put("departmentId", MyApplication.getInstance().getUser_2().getDepartmentId());

        hashMap.put("roadCenterName", searchRoadCenterNameWord);
        hashMap.put("page", "1");
        // Requests only the first page of up to 200 records, so the counters and markers reflect
        // at most 200 items.
        hashMap.put("limit", "200");

        HttpClient.getRoadCenter(this, "https://roads.example/intelligencewxxcxtest/xcxRoadCenter/queryByParams", hashMap, new CallBack<RoadCenterBean>() {
            @Override
            public void onSuccess(RoadCenterBean roadCenterBean) {
                try {
                    if (roadCenterBean.getItems() != null && roadCenterBean.getItems().size() > 0) {
                        // Sums each item's points, skipping null or empty lists; items with 2, 0
                        // and 5 points give 7.
                        int pointNum = 0;
                        for (RoadCenterBean.ItemsDTO item : roadCenterBean.getItems()) {
                            if (item.getPoints() != null && item.getPoints().size() > 0) {
                                pointNum += item.getPoints().size();
                            }
                        }
                        // Both pairs of counters get the same values so either layout shows
                        // current totals.
                        tvRoadCenterNum.setText(roadCenterBean.getItems().size() + "");
                        tvRoadCenterNum1.setText(roadCenterBean.getItems().size() + "");
                        tvClearStationNum.setText(pointNum + "");
                        tvClearStationNum1.setText(pointNum + "");

                        itemList.clear();
                        itemList.addAll(roadCenterBean.getItems());
                        adapter.notifyDataSetChanged();
                        // Markers are rebuilt only after itemList is replaced, since
                        // addMarkersToMap reads that list.
                        addMarkersToMap();
                    } else {
                        // A null or empty result resets the map, counters and list to zero instead
                        // of leaving the previous results shown.
                        if (markerOptionsList != null && markerOptionsList.size() > 0) {
                            aMap.clear();
                        }

                        markerOptionsList.clear();
                        tvRoadCenterNum.setText("0");
                        tvRoadCenterNum1.setText("0");
                        tvClearStationNum.setText("0");
                        tvClearStationNum1.setText("0");

                        itemList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any exception while applying the response gets the same reset as an empty
                    // result, plus a data error toast.
                    if (markerOptionsList != null && markerOptionsList.size() > 0) {
                        aMap.clear();
                    }

                    markerOptionsList.clear();
                    tvRoadCenterNum.setText("0");
                    tvRoadCenterNum1.setText("0");
                    tvClearStationNum.setText("0");
                    tvClearStationNum1.setText("0");

                    itemList.clear();
                    adapter.notifyDataSetChanged();

                    ToastUtils.toastS(BasicInfoActivity.this, "数据异常");
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure nothing on screen changes, so the previous results stay visible; the
                // message is only logged under tag "Hy".
                super.onFailure(errorCode, message);
                Log.d("Hy", message);
            }
        });
    }


    public void finishAty() {
        finish();
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // MapView only renders and updates while the activity forwards its resume.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView store its own state in the same bundle that onCreate passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map's resources along with the activity.
        mapView.onDestroy();
    }

}
