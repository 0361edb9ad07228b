/*
 * Shows a road map screen: on start it sets up the AMap view, reads the launching intent, builds a
 * filter drawer and posts to multipleEvents for markers, filter categories and an optional detail
 * for the bottom panel. Each marker carries its MapPonitBean, so tapping one can swap the
 * highlighted icon and fetch details through onclickMap; tapping the panel then opens
 * RoadMapEventActivity. The drawer checkboxes edit the shared selectDept list, which
 * setMarkerState reads when the drawer closes and on every camera change to show or hide markers
 * on screen. initMap must run before getInstanceValue because initLocation uses aMap, and the
 * adapter must exist before the request returns because onSuccess notifies it.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.RoadMap;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Utils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智慧公路地图详情
 */
public class RoadMapActivity extends SuperActivity implements AMap.OnMarkerClickListener, LocationSource, AMapLocationListener, AMap.OnCameraChangeListener {

/**
 * Holds this activity so the anonymous callbacks and the handler can start and stop the progress
 * dialog.
 */
private RoadMapActivity mcontext;
@BindView(R.id.recyclerView)
RecyclerView recyclerView;
@BindView(R.id.back)
ImageView back;
@BindView(R.id.fengbi_time)
TextView fengbiTime;
@BindView(R.id.huifu_time)
TextView huifuTime;
@BindView(R.id.drawer_layout)
DrawerLayout drawerLayout;
@BindView(R.id.right_image)
ImageView rightImage;

private BaseQuickAdapter<RoadMap.SelectBean, BaseViewHolder> drawerAdapter;
/**
 * Markers in the order they were added; position is an index into this list.
 */
private List<Marker> AllMarker = new ArrayList<>();
private boolean drawerIsOpen = false;//判断侧边弹窗是否打开
/**
 * Backing list of drawerAdapter, shared by reference, so adding to it and notifying refreshes the
 * drawer rows.
 */
private List<RoadMap.SelectBean> drawertotals = new ArrayList<>();
private String eventId, eventType;
/**
 * Created while the activity is built, so it is bound to the main thread's looper; the marker
 * thread sends -1 when it finishes so the progress dialog is closed there.
 */
private Handler handler = new Handler() {
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			CustomDialogUtils.stopCustomProgressDialog(mcontext);
			break;
		}
	}
};
private MapView mMapView;
private AMap aMap;
/**
 * Start as empty strings and stay so when the screen opens in type "0" mode, so the equals calls
 * in addMarkerToMap have a value to compare.
 */
private String latitude = "", longitude = "";//详情传过来的坐标
private RelativeLayout rlAllCb;
private CheckBox drawerAllCb;
@BindView(R.id.tv_state)
TextView tvState;
@BindView(R.id.rl_buttom)
RelativeLayout rlButtom;
@BindView(R.id.rl_buttom_title)
TextView rlButtomTitle;
private RoadMap.RoadMapEventBean viewInfo;
/**
 * Index in AllMarker of the highlighted marker; set while adding when a point matches the passed
 * coordinates, otherwise it stays 0.
 */
private int position;
/**
 * Dict id of the last tapped marker; 1179 and 1180 switch the bottom panel to other labels and
 * stop the detail screen from opening.
 */
private String meventType;//记录等级
/**
 * Dict ids, as strings, currently checked in the drawer; setMarkerState hides any marker whose
 * dict id is not in here.
 */
private List<String> selectDept = new ArrayList<>();//筛选

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_roadmap);
	ButterKnife.bind(this);
	mcontext = this;
	/**
	 * 获取地图控件引用
	 */
	mMapView = (MapView) findViewById(R.id.map);
	// The MapView gets the saved state before getMap is called in initMap; the later lifecycle
	// calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
	mMapView.onCreate(savedInstanceState);
	initMap();
	getInstanceValue();
	initDrawerdapter();
	initData();
}

private String time;

/**
 * 获取上层数据
 */
private void getInstanceValue() {
	String type = getIntent().getStringExtra("type");
	time = getIntent().getStringExtra("time");
	eventType = getIntent().getStringExtra("eventType");
	// Type "0" means no selected event: the bottom panel is hidden and the map follows the device
	// location; any other value reads the coordinates and eventId of the event to highlight.
	if ("0".equals(type)) {//服务
		rlButtom.setVisibility(View.GONE);
		initLocation();
	} else {//详情
		longitude = getIntent().getStringExtra("longitude");
		latitude = getIntent().getStringExtra("latitude");
		eventId = getIntent().getStringExtra("eventId");
	}
}

/**
 * 请求数据
 */
private void initData() {
	Map<String, String> map = new HashMap<>();
	map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
	// Coordinates and eventId are sent only when all three are present, so type "0" requests carry
	// just userId, eventType and time.
	if (!Tools.isNull(longitude) && !Tools.isNull(latitude) && !Tools.isNull(eventId)) {
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("eventId", eventId);
	}
	map.put("eventType", eventType);
	// The time extra is parsed as a long before formatting, so a missing or non-numeric extra
	// throws before any request is sent.
	map.put("time", DateUtils.getyMDay(Long.parseLong(time)));

	LogUtil.i("test", "map" + map);
	CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
	HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/multipleEvents", map, new CallBack<RoadMap>() {
		@Override
		public void onSuccess(RoadMap roadmap) {
			//获取地图点
			if (!Tools.ListisNull(roadmap.getSelect())) {
				// The drawer list is filled only while empty, so categories and their isopen flags
				// from the first response are kept and not duplicated.
				if (Tools.ListisNull(drawertotals)) {
					drawertotals.addAll(roadmap.getSelect());
					drawerAdapter.notifyDataSetChanged();
					// Categories the server marks as open seed selectDept, so their markers pass
					// the filter.
					for (int i = 0; i < roadmap.getSelect().size(); i++) {
						RoadMap.SelectBean autoselect = roadmap.getSelect().get(i);
						if (autoselect.isopen()) {
							selectDept.add(autoselect.getDictId() + "");
						}
					}
				}
			}
			if (roadmap.getRoadMapEvent() != null) {
				if (roadmap.getRoadMapEvent().getViewInfo() != null && roadmap.getRoadMapEvent().getViewInfo().getTitle() != null) {
					rlButtom.setVisibility(View.VISIBLE);
					final RoadMap.RoadMapEventBean.ViewInfoBean viewInfo = roadmap.getRoadMapEvent().getViewInfo();
					RoadMapActivity.this.viewInfo = roadmap.getRoadMapEvent();
					rlButtomTitle.setText(viewInfo.getTitle());
					// On the first response meventType is still null, so the else branch runs
					// unless a marker was tapped before this callback arrived.
					if ("1179".equals(meventType) || "1180".equals(meventType)) {
						tvState.setVisibility(View.GONE);
						fengbiTime.setText("所在高速:" + viewInfo.getStartDate());
						huifuTime.setText("设备编号:" + viewInfo.getFinishDate());
					} else {
						tvState.setVisibility(View.VISIBLE);
						//设置状态  0/1 处理中  2/3/4 已完成
						String warningStatus = viewInfo.getWarningStatus();
						// Example: status "3" shows 已完成 in blue, "1" shows 处理中 in red; any other
						// value leaves the text as it was.
						if ("2".equals(warningStatus) || "3".equals(warningStatus)|| "4".equals(warningStatus) ) {
							tvState.setText("已完成");
							tvState.setTextColor(Color.parseColor("#32a5dd"));
						} else if ("0".equals(warningStatus) || "1".equals(warningStatus)) {
							tvState.setText("处理中");
							tvState.setTextColor(Color.RED);
						}
						huifuTime.setText("恢复时间:" + viewInfo.getFinishDate());
						fengbiTime.setText("处理时长:" + viewInfo.getStartDate());
					}
				}
			}

			// Removes the previous markers from the map before the new points are added.
			aMap.clear();
			final List<RoadMap.MapPonitBean> mapPonit = roadmap.getMapPonit();
			// Markers are added on a separate thread; once the loop ends the handler message
			// closes the progress dialog, which the success path does not close otherwise.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < mapPonit.size(); i++) {
						if (!Tools.isNull(mapPonit.get(i).getLatitude()) && !Tools.isNull(mapPonit.get(i).getLongitude())) {
							//map 添加点
							addMarkerToMap(new LatLng(Double.parseDouble(mapPonit.get(i).getLatitude()),
									Double.parseDouble(mapPonit.get(i).getLongitude())), mapPonit.get(i), i);
						}
					}
					handler.sendEmptyMessage(-1);
				}
			}).start();
			// Only in detail mode does the camera jump to the passed coordinates, at zoom 13,
			// overriding the default zoom of 15.
			if (!Tools.isNull(latitude) && !Tools.isNull(longitude)) {
				LogUtil.i("test", "latitude" + latitude + ",longitude" + longitude);
				// 设置地图上的地图显示范围
				CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude),
						Double.parseDouble(longitude)), 13);
				aMap.moveCamera(cameraUpdate);
			}

		}

		@Override
		public void onFailure(int code, String e) {
			super.onFailure(code, e);
			CustomDialogUtils.stopCustomProgressDialog(mcontext);
		}
	});
}


/**
 * 初始化地图
 */
private void initMap() {
	// The AMap is fetched once and reused by every later call.
	if (aMap == null) {
		aMap = mMapView.getMap();
	}
	aMap.getUiSettings().setZoomControlsEnabled(false);
	aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//设置默认的地图显示程度

	// The custom style file is read from the app's private files directory, and custom styling is
	// then switched on.
	aMap.setCustomMapStylePath(RoadMapActivity.this.getFilesDir().getAbsolutePath() + "/mymapstyle_config.data");
	aMap.setMapCustomEnable(true);
	//监听
	aMap.setOnMarkerClickListener(RoadMapActivity.this);
	aMap.setOnCameraChangeListener(this);
}


/**
 * 给地图添加点
 */
private void addMarkerToMap(LatLng latLng, RoadMap.MapPonitBean object, int i) {

	//当前详情的点使用选中图标
	int drawable;
	// Matches by the double's string form: an extra of "30.5" matches a point parsed as 30.5, but
	// "30.50" never does, so no marker is highlighted and position stays 0.
	if (latitude.equals(String.valueOf(latLng.latitude))&&longitude.equals(String.valueOf(latLng.longitude))){
		LogUtil.i("test","添加当前点");
		position = i;
		drawable =R.mipmap.my_marker_normal;
	}else {
		drawable = getTypeImage(object.getDictId() + "");
	}

	// Anchor (0.5, 1) puts the bottom centre of the icon on the coordinate.
	Marker mMarker = aMap.addMarker(new MarkerOptions().
			anchor(0.5f, 1).
			position(latLng).
			icon(BitmapDescriptorFactory.fromResource(drawable)));
	// The bean is attached so the click handler and the filter can read its dict id, id and type
	// back.
	mMarker.setObject(object);
	AllMarker.add(mMarker);
}


/**
 * 地图上的点击事件
 */
@Override
public boolean onMarkerClick(Marker marker) {
	RoadMap.MapPonitBean object = (RoadMap.MapPonitBean) marker.getObject();//点的
	// Restores the category icon of the marker highlighted so far before the tapped one is
	// highlighted.
	AllMarker.get(position).setIcon(BitmapDescriptorFactory.fromResource(getTypeImage(((RoadMap.MapPonitBean) AllMarker.get(position).getObject()).getDictId() + "")));//原点

	// The tapped marker's index becomes the new highlight, so the next tap restores this one.
	position = AllMarker.indexOf(marker);
	marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.my_marker_normal));
	LogUtil.i("test", "object.getDictId()" + object.getDictId());
	meventType = object.getDictId() + "";//等级
	LogUtil.i("test", "onMarkerClick 请求数据");
	initMapClickData(object.getId(), object.getType());
	// Returns true, so the map treats the click as handled.
	return true;
}

@OnClick({R.id.right_image, R.id.back, R.id.rl_buttom})
public void onViewClicked(View view) {
	switch (view.getId()) {
	case R.id.back:
		finish();
		break;
	case R.id.right_image:
		//设置右边抽屉
		showDrawer();
		break;
	case R.id.rl_buttom://详情
		LogUtil.i("test", "meventType" + meventType);
		// The detail screen opens only after a detail has been loaded and when the last tapped
		// dict id is neither 1179 nor 1180.
		if (viewInfo != null && !"1179".equals(meventType) && !"1180".equals(meventType)) {
			Intent intent = new Intent(this, RoadMapEventActivity.class);
			intent.putExtra("bean", viewInfo);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
		}
		break;
	}
}


private void initDrawerdapter() {


	// The select-all checkbox lives outside the list and is looked up directly rather than bound.
	drawerAllCb = (CheckBox) findViewById(R.id.drawer_all_cb);
	drawerAllCb.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setAllCbClick();
		}
	});

	drawerAdapter = new BaseQuickAdapter<RoadMap.SelectBean, BaseViewHolder>(R.layout.nav_road, drawertotals) {

		@Override
		public void convert(BaseViewHolder helper, final RoadMap.SelectBean item) {
			helper.setText(R.id.tv_name, (item.getDictName()));
			CheckBox checkBox = helper.getView(R.id.sb_status);
			checkBox.setChecked(item.isopen());
			if (!Tools.isNull(item.getDictId() + "")) {
				helper.setImageResource(R.id.nav_iv, getTypeImage(item.getDictId() + ""));
			}
			if (item.isopen()) {
				helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
			} else {
				helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);
			}

			// Tapping the checkbox flips the item's isopen flag, adds or removes its dict id in
			// selectDept, resyncs the select-all box and redraws; markers are only refiltered when
			// the drawer closes or the camera moves.
			helper.getView(R.id.sb_status).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.isopen()) {
						item.setIsopen(false);
						selectDept.remove(item.getDictId() + "");
					} else {
						item.setIsopen(true);
						selectDept.add(item.getDictId() + "");
					}
					setAllCbState();
					drawerAdapter.notifyDataSetChanged();
				}
			});

			// Tapping the whole row toggles exactly like the checkbox does.
			helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.isopen()) {
						item.setIsopen(false);
						selectDept.remove(item.getDictId() + "");
					} else {
						item.setIsopen(true);
						selectDept.add(item.getDictId() + "");
					}
					setAllCbState();
					drawerAdapter.notifyDataSetChanged();
				}
			});

			// Every bound row resyncs the select-all box with the current flags.
			setAllCbState();
		}
	};
	recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
	recyclerView.setAdapter(drawerAdapter);
	drawerAdapter.setAnimationEnable(true);
	setAllCbState();
}


/**
 * 设置标记状态
 */
public void setAllCbClick() {
	//清空标记集合
	selectDept.clear();

	// selectDept is cleared first, so checking all re-adds each dict id once and unchecking leaves
	// it empty, hiding every marker at the next filter pass.
	if (drawerAllCb.isChecked()) {//设置状态为全选
		drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
		for (int i = 0; i < drawertotals.size(); i++) {
			drawertotals.get(i).setIsopen(true);
			selectDept.add(drawertotals.get(i).getDictId() + "");
		}
	} else {//设置状态为不全选
		drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
		for (int i = 0; i < drawertotals.size(); i++) {
			drawertotals.get(i).setIsopen(false);
		}
	}
	// The list is redrawn only while the drawer list is not scrolling.
	if (recyclerView.getScrollState() == recyclerView.SCROLL_STATE_IDLE) {
		drawerAdapter.notifyDataSetChanged();
	}
}

/**
 * Maps a dict id string to a marker icon: 3309 to 3316 share one icon, 3317 to 3321 another, 1179
 * and 1180 each have their own, and anything else, such as "3322", gets iv_location.
 */
private int getTypeImage(String type) {
	int drawable = R.mipmap.iv_location;
	if ("3309".equals(type) || "3310".equals(type) || "3311".equals(type) || "3312".equals(type)
			|| "3313".equals(type) || "3314".equals(type) || "3315".equals(type) || "3316".equals(type)) {
		drawable = R.mipmap.icon_tufashijian;
	} else if ("3317".equals(type) || "3318".equals(type) || "3319".equals(type) || "3320".equals(type)
			|| "3321".equals(type)) {
		drawable = R.mipmap.icon_tianqiyichang;
	} else if ("1179".equals(type)) {
		drawable = R.mipmap.icon_shexiangtou;
	} else if ("1180".equals(type)) {
		drawable = R.mipmap.icon_qingbaoban;
	}
	return drawable;
}

private void setAllCbState() {
	if (getAllCbState()) {
		drawerAllCb.setChecked(true);
		drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
	} else {
		drawerAllCb.setChecked(false);
		drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
	}
}

//判断侧边弹窗列表是否全选
private boolean getAllCbState() {
	// Returns false at the first unchecked item; an empty list returns true, so the select-all box
	// shows checked before any categories arrive.
	for (int i = 0; i < drawertotals.size(); i++) {
		if (!drawertotals.get(i).isopen()) {
			return false;
		}
	}
	return true;
}


/**
 * 显示侧边抽屉
 */
private void showDrawer() {
	drawerLayout.openDrawer(Gravity.RIGHT);
	// The listener is replaced on each open; closing the drawer applies the checked filter to the
	// markers.
	drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
		@Override
		public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

		}

		@Override
		public void onDrawerStateChanged(int newState) {

		}

		@Override
		public void onDrawerOpened(@NonNull View drawerView) {
			LogUtil.i("test", "onDrawerOpened");
			drawerIsOpen = true;
		}

		@Override
		public void onDrawerClosed(@NonNull View drawerView) {
			LogUtil.i("test", "onDrawerClosed");
			drawerIsOpen = false;
			setMarkerState();//设置筛选标记状态
		}
	});
}

/**
 * 筛选标记状态
 */
private void setMarkerState() {
	// Only markers currently on screen are filtered; others keep their visibility until a camera
	// move brings them into view, since onCameraChange calls this too.
	List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();//获取当前屏幕点
	if (!Tools.ListisNull(mapScreenMarkers)) {
		for (int i = 0; i < mapScreenMarkers.size(); i++) {
			RoadMap.MapPonitBean object = (RoadMap.MapPonitBean) mapScreenMarkers.get(i).getObject();
			if (object != null && object.getDictId() + "" != null) {
				// Example: with selectDept ["3309"], a marker whose bean has dict id 3317 is
				// hidden and one with 3309 is shown.
				if (selectDept.contains(object.getDictId() + "")) {
					mapScreenMarkers.get(i).setVisible(true);
				} else {
					mapScreenMarkers.get(i).setVisible(false);
				}
			}
		}
	}
}

/**
 * Loads the detail of a tapped point by its id and type and fills the bottom panel the same way
 * the first response does.
 */
private void initMapClickData(int id, String type) {
	Map<String, String> map = new HashMap<>();
	map.put("id", String.valueOf(id));
	map.put("type", String.valueOf(type));
	LogUtil.i("test", "map" + map);
	CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
	HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/onclickMap", map, new CallBack<RoadMap.RoadMapEventBean>() {
		@Override
		public void onSuccess(RoadMap.RoadMapEventBean roadmap) {
			CustomDialogUtils.stopCustomProgressDialog(mcontext);
			//地图点击后 详情
			if (roadmap != null) {
				final RoadMap.RoadMapEventBean.ViewInfoBean viewInfo = roadmap.getViewInfo();
				rlButtom.setVisibility(View.VISIBLE);
				RoadMapActivity.this.viewInfo = roadmap;
				rlButtomTitle.setText(viewInfo.getTitle());
				// For 1179 and 1180 the panel shows the alternate labels and returns before the
				// status and time lines.
				if ("1179".equals(meventType) || "1180".equals(meventType)) {
					tvState.setVisibility(View.GONE);
					fengbiTime.setText("所在高速:" + viewInfo.getStartDate());
					huifuTime.setText("设备编号:" + viewInfo.getFinishDate());
					return;
				} else {
					tvState.setVisibility(View.VISIBLE);
				}
				//设置状态  0/1 处理中  2/3 已完成
				String warningStatus = viewInfo.getWarningStatus();
				// On this path only statuses 2 and 3 show 已完成; 0 and 1 show 处理中, and other values
				// leave the text unchanged.
				if ("2".equals(warningStatus) || "3".equals(warningStatus)) {
					tvState.setText("已完成");
					tvState.setTextColor(Color.parseColor("#32a5dd"));
				} else if ("0".equals(warningStatus) || "1".equals(warningStatus)) {
					tvState.setText("处理中");
					tvState.setTextColor(Color.RED);
				}
				huifuTime.setText("恢复时间:" + viewInfo.getFinishDate());
				fengbiTime.setText("处理时长:" + viewInfo.getStartDate());
			}

		}

		@Override
		public void onFailure(int code, String e) {
			super.onFailure(code, e);
			CustomDialogUtils.stopCustomProgressDialog(mcontext);
		}
	});

}


private AMapLocationClient mLocationClient;
private AMapLocationClientOption mLocationOption;
private LocationSource.OnLocationChangedListener mListener;

/**
 * 方法必须重写
 */
@Override
public void onResume() {
	super.onResume();
	mMapView.onResume();
}

/**
 * 方法必须重写
 */
@Override
public void onPause() {
	super.onPause();
	mMapView.onPause();
}

/**
 * 方法必须重写
 */
@Override
public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	mMapView.onSaveInstanceState(outState);
}

/**
 * 方法必须重写
 */
@Override
public void onDestroy() {
	super.onDestroy();
	mMapView.onDestroy();
}

/**
 *   定位移动到当前位置
 */
private void initLocation() {
	// Runs only in type "0" mode: zooms to 13 and turns on the location layer with the given
	// style.
	MyLocationStyle myLocationStyle = new MyLocationStyle();
	myLocationStyle.myLocationType(1);
	// 设置默认定位缩放级别
	aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
	aMap.setMyLocationStyle(myLocationStyle);
	aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
}

/**
 * 激活定位
 */
@Override
public void activate(LocationSource.OnLocationChangedListener listener) {
	mListener = listener;
	// The client is built once; a single high-accuracy fix with address is requested and delivered
	// to onLocationChanged. If construction throws, the client stays null and the next activate
	// retries.
	if (mLocationClient == null) {
		try {
			mLocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			//设置定位监听
			mLocationClient.setLocationListener(this);
			//设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数：单次定位，需要地址
			mLocationOption.setOnceLocation(true);
			mLocationOption.setNeedAddress(true);
			mLocationClient.setLocationOption(mLocationOption);
			//开始定位
			mLocationClient.startLocation();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

@Override
public void deactivate() {
	// Stops and destroys the client and clears it, so a later activate builds a fresh one.
	mListener = null;
	if (mLocationClient != null) {
		mLocationClient.stopLocation();
		mLocationClient.onDestroy();
	}
	mLocationClient = null;
}


private String city;
private LatLng myLatLng;

/**
 * 定位获取经纬度
 */
@Override
public void onLocationChanged(AMapLocation amapLocation) {
	if (amapLocation != null) {
		if (mListener != null) {
			mListener.onLocationChanged(amapLocation);// 定位回调监听
		}
		// Error code 0 marks a successful fix: the camera moves there at zoom 14 and the city is
		// stored; otherwise the error code and info are logged.
		if (amapLocation.getErrorCode() == 0) {
			//定位当前点
			myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));

			city = amapLocation.getCity();
			amapLocation.getAddress();
		} else {
			Log.e("AmapError", "location Error, ErrCode:"
					+ amapLocation.getErrorCode() + ", errInfo:"
					+ amapLocation.getErrorInfo());
		}
	}
}

/**
 * 将multipleEvents返回的图标显示在地图可视范围内,多个可视
 * @param mapList
 */
private void setShowVisibleArea(List<RoadMap.MapPonitBean> mapList) {
	// Two or more points fit the camera to their bounds with 100 dp padding, one point centres on
	// it, and an empty or null list shows a toast; every point needs numeric coordinates.
	if (mapList != null && mapList.size() >= 2) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < mapList.size(); i++) {
			builder.include((new LatLng(Double.parseDouble(mapList.get(i).getLatitude()), Double.parseDouble(mapList.get(i).getLongitude()))));
		}
		LatLngBounds bounds = builder.build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
				bounds, mMapView.getWidth(), mMapView.getHeight(), Utils.dp2px(getBaseContext(), 100)));
	} else if (mapList != null && mapList.size() >= 1) {
		// 设置地图上的地图显示范围
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(mapList.get(0).getLatitude()),
				Double.parseDouble(mapList.get(0).getLongitude())));
		aMap.moveCamera(cameraUpdate);
	} else {
		showToast("GPS数据有误");
	}
}

//监听地图的移动事件
@Override
public void onCameraChange(CameraPosition position) {
	// Refilters on every camera move so markers scrolling into view follow the current checkbox
	// choices.
	setMarkerState();//设置标记状态
	float zoom = aMap.getCameraPosition().zoom;
}

@Override
public void onCameraChangeFinish(CameraPosition position) {
}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	switch (keyCode) {
	case KeyEvent.KEYCODE_BACK:
		// Back closes the drawer when it is open and otherwise finishes with the slide animation;
		// both cases return false.
		if (drawerIsOpen) {
			drawerLayout.closeDrawers();
			return false;
		} else {
			finish();
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
			return false;
		}
	default:
		return super.onKeyDown(keyCode, event);
	}
}
}
