/*
 * Shows one road-maintenance item on an AMap map. onCreate reads the item from the "bean" intent
 * extra and sets up the map. Once the map reports it has loaded, the item's coordinates are drawn
 * as a red polyline with a marker near their middle, and the camera is fitted to them. A second
 * flow plans a driving route: setLatLonPointToMap turns an ordered list of marker options into
 * start, end and via points and starts an asynchronous RouteSearch with this activity as listener.
 * onDriveRouteSearched then clears the map, draws the first returned path, adds numbered markers
 * for the inner entries of pointList and fits the camera to pointList's first and last entries. A
 * progress dialog is shown from the query until the result arrives, and the map view's lifecycle
 * follows the activity callbacks.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.RoadCuringList;
import com.syredor.android.WisdomRoad.map.DrivingRouteOverlay;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Utils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadRouteMapActivity extends SuperActivity implements
        RouteSearch.OnRouteSearchListener {
    private MapView mapView;
    /**
     * Holds this activity so RouteSearch can use it both as its Context and as its result
     * listener.
     */
    private RoadRouteMapActivity mcontext;
    private AMap aMap;
    private RouteSearch routeSearch;

    /**
     * Set from the intent in getInstanceValue; its getList() supplies the coordinate pairs drawn
     * in onMapLoaded, which reads it without a null check, so the extra is a precondition.
     */
    private RoadCuringList.RoadListBean.ArryBean arry;

    /**
     * Cleared and refilled on every setLatLonPointToMap call, then passed to the drive query as
     * via points.
     */
    List<LatLonPoint> latLonPointList = new ArrayList<>();// 路径规划点集合
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * Keeps the latest drive result that had at least one path; the overlay is built from its
     * first path and start and target positions.
     */
    private DriveRouteResult mDriveRouteResult;

    private Marker startMark;
    /**
     * Sum of every step distance over all returned paths, truncated to a long; for example, steps
     * of 1200.6 and 300.5 give 1501.
     */
    private long mileage;
    /**
     * Keyed by each MarkerOptions title; a duplicate title replaces the earlier marker in the map,
     * though both markers stay drawn.
     */
    private Map<String, Marker> viaMakerMap = new HashMap<String, Marker>();
    private boolean isShowVisibleArea;
    /**
     * Ordered route points read by onDriveRouteSearched: the first and last entries bound the
     * camera, and the entries between them get numbered markers.
     */
    private ArrayList<MarkerOptions> pointList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadroutemap);
        mcontext = this;
        mapView = (MapView) findViewById(R.id.mv_map);
        // The MapView must receive onCreate with the saved state before getMap() is used in
        // initMap.
        mapView.onCreate(savedInstanceState);
        // getInstanceValue runs before initMap so arry is set before the load listener can fire.
        getInstanceValue();
        initMap();
    }

    private void getInstanceValue() {
        arry = (RoadCuringList.RoadListBean.ArryBean) getIntent().getSerializableExtra("bean");
    }

    private void initMap() {
        // Reuses an AMap already obtained instead of fetching it again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        // Starting zoom only; setShowVisibleArea moves the camera again once the map has loaded.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));


        // Drawing, marking and camera fitting are deferred until the map reports it has finished
        // loading.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LogUtil.i("test", " 设置地图加载完成回调");
                aMap.showMapText(true);
                aMap.showIndoorMap(false);

                List<List<Double>> list = arry.getList();

                ArrayList<LatLng> latLngs = new ArrayList<>();


                if (!Tools.ListisNull(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        List<Double> points = list.get(i);
                        // Each entry is [longitude, latitude], so index 1 goes first as latitude;
                        // for example, [113.2, 23.1] becomes LatLng(23.1, 113.2).
                        latLngs.add(new LatLng(points.get(1), points.get(0)));

                    }

                    // The whole coordinate list is drawn as one red polyline, 30 pixels wide.
                    aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(30).color(Color.RED));

                    if (list.size() > 1) {
                        // Integer division already floors, so Math.floor changes nothing. With 5
                        // points the index is 2, the centre; with 4 points it is also 2, the upper
                        // of the two middle points.
                        List<Double> doubles = list.get((int) Math.floor(list.size() / 2));
                        addstartMarkerToMap(new LatLng(doubles.get(1), doubles.get(0)));
                    } else {
                        // A single coordinate gets its marker on that point itself.
                        addstartMarkerToMap(new LatLng(list.get(0).get(1), list.get(0).get(0)));

                    }

                }


                // Also runs on an empty list: with no points the camera stays where it is, and
                // with one point it zooms to 14 on that point.
                setShowVisibleArea(latLngs);


            }
        });


    }


    /**
     * Anchor (0.5, 1) puts the icon's bottom centre on the coordinate, so the pin tip marks the
     * spot.
     */
    private void addstartMarkerToMap(LatLng startTarget) {
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1f).position(startTarget).icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_daolushigong)));
    }

    private void addEndMarkerToMap(LatLng endTarget) {
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1f).position(endTarget).icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_daolushigong)));
    }


    /**
     * Does nothing for a null list. With 0 or 1 points it redraws without searching; with 2 or
     * more it starts a driving search whose result arrives in onDriveRouteSearched.
     */
    private void setLatLonPointToMap(List<MarkerOptions> routePointList) {
        if (routePointList != null) {
            LogUtil.i("test", "routePointList != null------" + routePointList.size());
            if (latLonPointList != null) {
                LogUtil.i("test", "latLonPointList.clear()");
                // Clearing here stops via points from an earlier call from piling up in the next
                // query.
                latLonPointList.clear();
            }
            LatLng startTarget = null;
            LatLng endTarget = null;
            if (routePointList.size() == 1) {//起点终点为同一地点时，不进行规划。
                startTarget = new LatLng(routePointList.get(0).getPosition().latitude, routePointList.get(0).getPosition().longitude);
            } else if (routePointList.size() == 2) {//起点终点不为同一地点时，有且只有两个点，直接进行规划。
                startTarget = new LatLng(routePointList.get(0).getPosition().latitude, routePointList.get(0).getPosition().longitude);
                endTarget = new LatLng(routePointList.get(1).getPosition().latitude, routePointList.get(1).getPosition().longitude);
            } else if (routePointList.size() > 2) {
                LogUtil.i("test", "routePointList.size====" + routePointList.size());
                startTarget = new LatLng(routePointList.get(0).getPosition().latitude, routePointList.get(0).getPosition().longitude);
                endTarget = new LatLng(routePointList.get(routePointList.size() - 1).getPosition().latitude, routePointList.get(routePointList.size() - 1).getPosition().longitude);
                LogUtil.i("test", "startTarget" + startTarget);
                LogUtil.i("test", "endTarget" + endTarget);
                // Starts at index 1 and runs to the end, so every point after the first is sent as
                // a via point; for A, B, C, D the via list is B, C, D.
                for (int i = 1; i < routePointList.size(); i++) {
                    latLonPointList.add(new LatLonPoint(routePointList.get(i).getPosition().latitude, routePointList.get(i).getPosition().longitude));
                }
                LogUtil.i("test", "latLonPointList" + latLonPointList);
            }

            //　当沒有開始點和結束點時清除線路 重現画点
            if (startTarget == null || endTarget == null) {
                LogUtil.i("test", "当没有开始点和结束点时清除线路 重现画点");
                aMap.clear();
                if (startTarget != null) {
                    startMark = aMap.addMarker(new MarkerOptions().position(startTarget).icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.start)));
                    startMark.setAnchor(0.5f, 0.5f);
                }
                return;
            }

            //驾车路线规划
            showProgressDialog();
            routeSearch = new RouteSearch(mcontext);
            routeSearch.setRouteSearchListener(mcontext);

            if (latLonPointList != null) {
                LogUtil.i("test", "latLonPointList!=null" + latLonPointList.size());
                // Default driving strategy with the via points; the avoid-area list is null and
                // the avoid-road string is empty.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(new LatLonPoint(startTarget.latitude, startTarget.longitude), new LatLonPoint(endTarget.latitude,
                        endTarget.longitude)), RouteSearch.DrivingDefault, latLonPointList, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            } else {
                LogUtil.i("test", "latLonPointList===null");
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(new LatLonPoint(startTarget.latitude, startTarget.longitude), new LatLonPoint(endTarget.latitude,
                        endTarget.longitude)), RouteSearch.DrivingDefault, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            }

        }
    }


    /**
     * Only driving queries are issued, so the bus, walk and ride callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    /**
     * The map is cleared before rCode is checked, so even a failed search removes the earlier
     * overlays. 1000 is AMap's success code.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        isShowVisibleArea = true;
        aMap.clear();// 清理地图上的所有覆盖物
        LogUtil.i("test", "errorCode==" + rCode + "---result" + result);
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn, while the mileage below sums every
                    // path.
                    MyDrivingRouteOverlay drivingRouteOverlay = new MyDrivingRouteOverlay(
                            RoadRouteMapActivity.this, aMap, mDriveRouteResult.getPaths().get(0),
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos());

                    double distances = 0;//行驶总距离

                    for (DrivePath drivePath : result.getPaths()) {
                        if (drivePath != null && drivePath.getSteps() != null) {
                            for (DriveStep step : drivePath.getSteps()) {
                                distances += step.getDistance();

                            }
                        }
                    }
                    mileage = (long) distances;//里程


                    // Removing before adding keeps a repeated draw from stacking duplicates; node
                    // markers are hidden and only the start, end and line remain.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.addToMap();
                    // This span fit is replaced by the moveCamera call at the end of this branch.
                    drivingRouteOverlay.zoomToSpan();

                    // 添加除起始点外，事故位置点。
                    if (pointList.size() > 2) {
                        // Indices 1 to size-2 skip both ends; with 5 points, markers numbered 1, 2
                        // and 3 are placed.
                        for (int i = 1; i < pointList.size() - 1; i++) {
                            double lat = pointList.get(i).getPosition().latitude;
                            double lng = pointList.get(i).getPosition().longitude;
                            String id = pointList.get(i).getTitle();
                            // A fresh layout is inflated for each point because its number text is
                            // rendered into that marker's icon.
                            View view = LayoutInflater.from(this).inflate(R.layout.inflate_route_maker, null);
                            TextView tv_maker_num = (TextView) view.findViewById(R.id.txt_maker_num);
                            // A skipped point still uses up its index, so the shown numbers can
                            // have gaps, such as 1 and 3.
                            if (lat > 0 && lng > 0) {//坐标不合法，不打点
                                tv_maker_num.setText(i + "");
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.icon(BitmapDescriptorFactory.fromView(view)).position((new LatLng(lat,
                                        lng)));
                                Marker markerChild = aMap.addMarker(markerOptions);

                                viaMakerMap.put(id, markerChild);
                            }

                        }
                    }
                    // The bounds hold only the first and last points, with 100 dp padding, so
                    // inner markers can lie outside the fitted view.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(new LatLng(pointList.get(0).getPosition().latitude, pointList.get(0).getPosition().longitude))
                                    .include(new LatLng(pointList.get(pointList.size() - 1).getPosition().latitude, pointList.get(pointList.size() - 1).getPosition().longitude))
                                    .build(),
                            Utils.dp2px(getBaseContext(), 100)));


                } else if (result != null && result.getPaths() == null) {
                    LogUtil.i("test", "result.getPaths().size()=0");
                    Toast.makeText(RoadRouteMapActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                }

            } else {
                LogUtil.i("test", "result != null && result.getPaths() != null");
                Toast.makeText(RoadRouteMapActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            LogUtil.i("test", "errorCode !=1000");
            Toast.makeText(RoadRouteMapActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
        }
        // Runs on success and on every failure branch, closing the dialog opened in
        // setLatLonPointToMap.
        dissmissProgressDialog();
    }


    /**
     * A route overlay that swaps in this app's start and end icons; the drive icon is left as the
     * base class gives it.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath, LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {
            // Passes null as the sixth argument of the base overlay's constructor.
            super(context, amap, drivePath, latLonPoint, latLonPoint1, null);
        }

        @Override
        public BitmapDescriptor getStartBitmapDescriptor() {
            return BitmapDescriptorFactory.fromResource(R.drawable.start);
        }

        @Override
        public BitmapDescriptor getEndBitmapDescriptor() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end);
        }

        @Override
        public BitmapDescriptor getDriveBitmapDescriptor() {
            return super.getDriveBitmapDescriptor();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }


    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // The dialog is built once and reused. Each call resets its style and message and shows it
        // again, and the user can cancel it.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }





    /**
     * 聚焦到将要显示的所有点
     */
    private void setShowVisibleArea(List<LatLng> list) {
        // With two or more points, the camera is fitted to their bounds within the map view's
        // current width and height, with 100 dp padding. With exactly one point it centres there
        // at zoom 14, and with null or empty input the camera does not move.
        if (list != null && list.size() >= 2) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < list.size(); i++) {
                builder.include(new LatLng(list.get(i).latitude, list.get(i).longitude));
            }

            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder
                            .build(), mapView.getWidth(),
                    mapView.getHeight(), Utils.dp2px(getBaseContext(), 100)));
        } else {
            if (list != null && list.size() >= 1) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(list.get(0), 14));
            }
        }
    }
}
