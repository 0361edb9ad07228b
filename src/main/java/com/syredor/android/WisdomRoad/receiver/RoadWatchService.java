/*
 * Runs patrol tracking in the background: it takes an AMap location fix every 2000 ms, smooths
 * each point against the previous fix, and sends it to the screen through RedrawLineEvent while
 * adding the raw fix to a PathRecord. The first fix after MyConstant.isOneIn is set opens a patrol
 * on the server with startAround, and the returned id goes into patrolmapId. A successful start
 * begins a 180-step RxCountDown whose completion saves and uploads the track so far, then restarts
 * the countdown. A StopRoadWatchEvent cancels the countdown and uploads with isEnd true, which
 * ends the patrol and opens PatrolDialogActivity.
 */
package com.syredor.android.WisdomRoad.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.syredor.android.WisdomRoad.activity.PatrolDialogActivity;
import com.syredor.android.WisdomRoad.bean.ErrorServiceEvent;
import com.syredor.android.WisdomRoad.bean.PathRecord;
import com.syredor.android.WisdomRoad.bean.PatrilMap;
import com.syredor.android.WisdomRoad.bean.PatrolMapClose;
import com.syredor.android.WisdomRoad.bean.RedrawLineEvent;
import com.syredor.android.WisdomRoad.bean.StartRoadWatchEvent;
import com.syredor.android.WisdomRoad.bean.StopRoadWatchEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.db.RecordDao;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.map.PathSmoothTool;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.RxCountDown;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.utils.Util;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class RoadWatchService extends Service implements LocationSource,
        AMapLocationListener {

    /**
     * Handle of the running countdown; null or unsubscribed means no countdown is active, which is
     * what starTimer checks before starting another.
     */
    private Subscription subscribe_auto;
    /**
     * Step count passed to RxCountDown.countdown; the length of each step is decided there.
     */
    private static final int CountDown = 180;
    /**
     * Failed-fix counter that is never reset on success; tracing the check, the toast appears on
     * the sixth failure, then on every fifth failure after that (11th, 16th, ...).
     */
    int errornum = 0;
    /**
     * Last successful fix; it is the previous point for the Kalman filter and the end position and
     * address sent by upEndAddress.
     */
    private AMapLocation currentLocation;

    /**
     * Message -1 comes from the countdown's onCompleted; it saves and uploads the whole path
     * collected so far without ending the patrol, because the record is never cleared between
     * periodic saves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                saveRecord(record.getPathline(), record.getDate(), false);
                // Only starts a new countdown when the previous subscription is null or
                // unsubscribed, so this keeps the periodic upload cycle going.
                starTimer();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by starting it and by EventBus
        // events.
        return null;
    }

    private boolean isStop = false;
    private int mDistance = 0;// 轨迹总长度
    /**
     * Epoch milliseconds of the first fix of a patrol; used for duration and speed and passed to
     * the dialog.
     */
    private long mStartTime;
    /**
     * Set only when a stop event arrives, so duration and speed derive from this value and
     * mStartTime.
     */
    private long mEndTime;
    /**
     * Null means no client is running; startlocation creates one only in that case, and deactivate
     * sets it back to null.
     */
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener;

    /**
     * Only read by getTotalDistance.
     */
    private List<TraceOverlay> mOverlayList = new ArrayList<TraceOverlay>();
    /**
     * TraceLocation copies of the same fixes added to the record, starting at the fifth successful
     * fix.
     */
    private List<TraceLocation> mTracelocationlist = new ArrayList<TraceLocation>();// 活动轨迹点集合
    /**
     * Created on the first fix of a patrol; it holds the raw AMapLocation points that saveRecord
     * turns into distance, duration and path text.
     */
    private PathRecord record;// 轨迹记录对象
    private PolylineOptions mPolyoptions = new PolylineOptions(), tracePolytion;
    private Polyline mpolyline;
    private RecordDao recordDao;
    /**
     * Patrol id returned by startAround; sent as "id" to endAround and used as the key of the
     * local database row.
     */
    private int patrolmapId;
    private int tracesize = 30;//轨迹纠偏的点数

    /*
     * 订阅开始巡逻事件
     */
    @Subscribe
    public void onEvent(StartRoadWatchEvent startRoadWatchEvent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must happen before any stop event can be delivered; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this); //注册事件总线
        LogUtil.i("test", "进入巡逻服务 ===== ");

        recordDao = new RecordDao(getApplicationContext());
        startlocation();

    }

    private void startlocation() {
        // The null check keeps a later call from activate from creating a second client while one
        // is running.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mLocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔，单位毫秒
                mLocationOption.setInterval(2000);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 订阅停止巡逻事件
     */
    @Subscribe
    public void onEvent(StopRoadWatchEvent stopRoadWatchEvent) {
        // Order matters: mEndTime is set before saveRecord so duration and speed use it, and
        // pending handler messages and the countdown are cleared first so no periodic save runs
        // after the final upload.
        LogUtil.i("test", "停止巡逻服务 ==== ");
        MyConstant.inputAddress = null;
        mEndTime = System.currentTimeMillis();// 结束时间
        handler.removeCallbacksAndMessages(null);
        stopTimer();
        // If no patrol was ever started, record is null and nothing is saved or uploaded.
        if (record != null) {
            //保存记录并上传
            saveRecord(record.getPathline(), record.getDate(), true);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("test","onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        LatLng latLng;
        // An error code of 0 is a successful fix; anything else goes to the error branch below.
        if (location.getErrorCode() == 0) {
            // The city goes into a static field on GetWeatherUtil, so each fix updates it.
            GetWeatherUtil.city = location.getCity();
            LogUtil.i("test","服务定位 ===== "+GetWeatherUtil.city);
            // From the second fix on, the displayed point is the Kalman-filtered result between
            // the previous and current fix; the first fix uses raw coordinates. Only the drawn
            // line uses the filtered point, while the record stores the raw fix.
            if (null != currentLocation && null != location) {
                LogUtil.i("test",currentLocation.getLatitude()+","+currentLocation.getLongitude()+"====="+location.getLatitude()+","+location.getLongitude());
                /** 卡尔曼滤波返回的结果 */
                latLng = pathSmoothTool.kalmanFilterPoint(new LatLng(
                                currentLocation.getLatitude(), currentLocation
                                .getLongitude()),
                        new LatLng(location.getLatitude(),location.getLongitude()));
            } else {
                latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
            }
            // Must come after the filter call, which needs the previous fix.
            currentLocation = location;
            // isOneIn is a static flag set back to true by a final upEndAddress, so the first fix
            // after a stop opens a new patrol. If the start fails with an exception,
            // ErrorServiceEvent("1") is posted.
            if (MyConstant.isOneIn) {
                MyConstant.isOneIn = false;
                try {
                    upStartAddress(location);
                    mStartTime = System.currentTimeMillis();
                    record = new PathRecord();
                    record.setDate(DateUtils.getcueDate(mStartTime));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ErrorServiceEvent("1"));
                }
            }
            // num counts all successful fixes and is never reset; with num > 4 the first four
            // fixes of the service's life are not recorded, but a later patrol in the same service
            // records from its first fix.
            num++;

            if (num > 4) {
                //在activity界面画轨迹
                EventBus.getDefault().post(new RedrawLineEvent(currentLocation, latLng));
                LogUtil.i("test", "服务向activity发送了轨迹数据,record===" + record);
                if (record != null) {
                    record.addpoint(currentLocation);
                }
                // Collects the filtered points, while the trace list below gets the raw fix.
                mPolyoptions.add(latLng);//纠偏前的点
                mTracelocationlist
                        .add(Util.parseTraceLocation(currentLocation));
            }
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            Log.e("AmapError", "location Error, ErrCode:"
                    + location.getErrorCode() + ", errInfo:"
                    + location.getErrorInfo());
            if (errornum == 5) {
                errornum = 0;
                MyToast.INSTANCE.showToast("定位失败，请检查网络和位置信息...");
            }
            errornum++;
        }
    }

    /**
     * An instance field initializer, so it exists before onLocationChanged can run even though it
     * is declared here.
     */
    PathSmoothTool pathSmoothTool = new PathSmoothTool();


    /**
     * 开始上传地址
     *
     * @param location
     */
    private void upStartAddress(AMapLocation location) {
        LogUtil.i("test", "upStartAddress");
        HashMap map = new HashMap();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        // When the location's toString contains "#", latitude and longitude are cut out of that
        // text by getLocationLanLon; otherwise the getters are used.
        if (location.toString().contains("#")) {
            String pointall = getLocationLanLon(location.toString());
            String[] split = pointall.split(",");
            map.put("latitude", "" + split[0]);
            map.put("longitude", "" + split[1]);
        } else {
            map.put("latitude", "" + location.getLatitude());
            map.put("longitude", "" + location.getLongitude());
        }
        LogUtil.i("test", "详细地址," + MyConstant.inputAddress);
        // Address falls back from the fix's own address, to MyConstant.inputAddress (cleared after
        // one use), to a fixed placeholder.
        if (!Tools.isNull(location.getAddress())) {
            map.put("address", "" + location.getAddress());
        } else {
            if (!Tools.isNull(MyConstant.inputAddress)) {
                map.put("address", "" + MyConstant.inputAddress);
                MyConstant.inputAddress = null;
            } else {
                map.put("address", "不明开始详细地址");
            }
        }
        LogUtil.i("test", "map" + map.toString());
        // On success with an id, patrolmapId is stored and the periodic countdown starts; a null
        // response, a rejected id, an exception or an HTTP failure each post
        // ErrorServiceEvent("1") and show a toast.
        HttpClient.post(RoadWatchService.this, "http://203.0.113.10:8881/qljtApp/client/startAround", map, new CallBack<PatrilMap>() {
            @Override
            public void onSuccess(PatrilMap patrilMap) {
                try {
                    if (patrilMap == null) {
                        EventBus.getDefault().post(new ErrorServiceEvent("1"));
                        MyToast.INSTANCE.showToast("map" + String.valueOf(map));
                    } else {
                        if (!Tools.isNull("" + patrilMap.getId())) {
                            patrolmapId = patrilMap.getId();
                            starTimer();
                        } else {
                            EventBus.getDefault().post(new ErrorServiceEvent("1"));
                            MyToast.INSTANCE.showToast("map" + String.valueOf(map));
                        }
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new ErrorServiceEvent("1"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                LogUtil.i("test", "onFailure");
                EventBus.getDefault().post(new ErrorServiceEvent("1"));
                MyToast.INSTANCE.showToast(location.toString());
            }

        });
    }

    /**
     * 保存数据
     * 保存到云端，本地
     */
    public void saveRecord(List<AMapLocation> recordList, String time, boolean isEnd) {
        //非空判断
        if (recordList != null && recordList.size() > 0) {
            // Statistics come from the raw record points: total distance in metres, duration and
            // speed from mStartTime and mEndTime, and the "lat,lon;lat,lon" path. The row is
            // written to the local database before the upload, and a successful final upload
            // deletes it again.
            String duration = getDuration();
            float distance = getDistance(recordList);
            String averagespeed = getAverage(distance);
            String pathlineSring = getPathLineString(recordList);
            AMapLocation firstLocaiton = recordList.get(0);
            AMapLocation lastLocaiton = recordList.get(recordList.size() - 1);
            String stratpoint = firstLocaiton.getLatitude() + "," + firstLocaiton.getLongitude();
            String endpoint = lastLocaiton.getLatitude() + "," + lastLocaiton.getLongitude();
            //保存到本地数据库
            boolean issave = recordDao.save("" + MyApplication.getInstance().getUser_2().getUserId(), "" + patrolmapId, String.valueOf(distance), duration,
                    averagespeed, pathlineSring, stratpoint,
                    endpoint, time, "" + DateUtils.getCurrentTime(), currentLocation.getAddress());
            LogUtil.i("test", "数据库保存" + issave
                    + ",距离distance="
                    + String.valueOf(distance)
                    + ",持续时间duration=" + duration
                    + ",平均时间average=" + averagespeed
                    + ",轨迹数据pathlineSring=" + pathlineSring
                    + ",开始点stratpoint=" + stratpoint
                    + ",结束点endpoint=" + endpoint
                    + ",时间time=" + time);

            upEndAddress(String.valueOf(distance),
                    duration,
                    averagespeed, pathlineSring, stratpoint,
                    endpoint, time, isEnd);
        } else {
            // With no points the server is still called, with distance "0" and empty fields, so a
            // final stop still closes the patrol.
            upEndAddress("0", "", "",
                    "", "", "",
                    time, isEnd);
            MyToast.INSTANCE.showToast("没有记录到路径，将不做保存");
        }

    }

    /**
     * 上传结束地址和轨迹到服务器
     */
    private void upEndAddress(String distance, String duration,
                              String average, String pathline, String stratpoint,
                              String endpoint, String date, boolean isEnd) {
        HashMap map = new HashMap();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("id", "" + patrolmapId);
        // End position is the last successful fix, not the last point of the record list.
        if (currentLocation.toString().contains("#")) {
            String pointall = getLocationLanLon(currentLocation.toString());
            String[] split = pointall.split(",");
            map.put("latitude", "" + split[0]);
            map.put("longitude", "" + split[1]);
        } else {
            map.put("latitude", "" + currentLocation.getLatitude());
            map.put("longitude", "" + currentLocation.getLongitude());
        }
        if (!Tools.isNull(currentLocation.getAddress())) {
            map.put("address", "" + currentLocation.getAddress());
        } else {
            map.put("address", "不明详细地址");
        }
        map.put("keyDistance", "" + distance);
        map.put("keyDuration", "" + duration);
        map.put("keySpeed", "" + average);
        map.put("keyLine", "" + pathline);
        // The start and end values are already "lat,lon" text without "#", so getLocationLanLon
        // returns them unchanged.
        map.put("keyStart", "" + getLocationLanLon(stratpoint));
        map.put("keyEnd", "" + getLocationLanLon(endpoint));
        map.put("keyDate", "" + date);
        map.put("enddate", "" + DateUtils.getCurrentTime());
        // For a final upload, isOneIn is reset and ErrorServiceEvent("2") is posted before the
        // request is sent, so both happen whatever the server answers.
        if (isEnd) {
            MyConstant.isOneIn = true;
            map.put("endStatus", "endStatus");
            EventBus.getDefault().post(new ErrorServiceEvent("2"));
        }
        LogUtil.i("test", "map" + map.toString());
        HttpClient.post(RoadWatchService.this, "http://203.0.113.10:8881/qljtApp/client/endAround", map, new CallBack<PatrolMapClose>() {
            @Override
            public void onSuccess(PatrolMapClose patrolMapClose) {
                // Only a final upload acts on success: it posts ErrorServiceEvent("3"), deletes
                // the local row if one exists for this user and patrol, and opens the summary
                // dialog. A periodic upload's success does nothing.
                if (isEnd) {
                    EventBus.getDefault().post(new ErrorServiceEvent("3"));
                    if (!Tools.isNull("" + patrolmapId)) {
                        LogUtil.i("test", "patrolmapId" + patrolmapId);
                        LogUtil.i("test", "getUserId" + MyApplication.getInstance().getUser_2().getUserId());
                        if (recordDao.queryRecordById(String.valueOf(MyApplication.getInstance().getUser_2().getUserId()), String.valueOf(patrolmapId)) != null) {
                            recordDao.delete(String.valueOf(MyApplication.getInstance().getUser_2().getUserId()), String.valueOf(patrolmapId));
                        }
                    }
                    closepatrol(String.valueOf(distance));
                    handler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                // Queued handler messages are dropped even for a periodic upload, but the
                // countdown subscription keeps running.
                handler.removeCallbacksAndMessages(null);
                if (isEnd) {
                    EventBus.getDefault().post(new ErrorServiceEvent("3"));
                    closepatrol(String.valueOf(distance));
                } else {
                    MyToast.INSTANCE.showToast("请检查网络...");
                }
            }

        });
    }

    /**
     * 启动定时器
     */

    public void starTimer() {
        // Allows only one countdown at a time; a call while one is active does nothing.
        if (subscribe_auto == null || subscribe_auto.isUnsubscribed()) {
            subscribe_auto =
                    RxCountDown.countdown(CountDown)
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    LogUtil.i("test", "开始倒计时");
                                }
                            })
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {
                                    LogUtil.i("test", "计时完成");
                                    // Completion posts to the handler, so the save runs on the
                                    // handler's thread rather than on the countdown's.
                                    handler.sendEmptyMessage(-1);
                                }

                                // An error ends the countdown without sending message -1, so no
                                // periodic save follows and no new countdown starts.
                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Integer num) {
                                    LogUtil.i("test", "当前时间" + num);
                                }

                            });
        }
    }

    private void stopTimer() {
        // Safe to call repeatedly; an absent or already finished countdown is skipped.
        if (subscribe_auto != null && !subscribe_auto.isUnsubscribed()) {
            subscribe_auto.unsubscribe();
        }
    }

    int num = 0;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Part of LocationSource; startlocation returns at once if a client already runs, so only
        // the listener is replaced.
        mListener = onLocationChangedListener;
        startlocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            // The client is stopped and destroyed, then set to null so a later startlocation can
            // build a new one.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    private void closepatrol(String distance) {
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK; the times go
        // as strings of epoch milliseconds.
        Intent intent = new Intent(MyApplication.getContext(), PatrolDialogActivity.class);
        intent.putExtra("distance", distance);
        intent.putExtra("mStartTime", "" + mStartTime);
        intent.putExtra("mEndTime", "" + mEndTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 拼装轨迹信息
     */
    private String getPathLineString(List<AMapLocation> recordList) {
        // Each point becomes "lat,lon" followed by ";" and the last ";" is cut off, so two points
        // give "30.1,120.2;30.3,120.4".
        if (recordList == null || recordList.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < recordList.size(); i++) {
            AMapLocation location = recordList.get(i);
            String locString = amapLocationString(location);
            pathline.append(locString).append(";");
        }
        String pathLine = pathline.toString();
        pathLine = pathLine.substring(0, pathLine.length() - 1);
        return pathLine;
    }

    /**
     * 转换AMapLocation对象为String
     */
    private String amapLocationString(AMapLocation location) {
        StringBuffer locString = new StringBuffer();
        locString.append(location.getLatitude());
        locString.append(",");
        locString.append(location.getLongitude());
        return locString.toString();
    }

    /**
     * 获取轨迹平均速度
     */
    private String getAverage(float distance) {
        // Distance in metres over milliseconds gives metres per millisecond, for example 450 m
        // over 90000 ms gives 0.005. The float division gives Infinity or NaN rather than an
        // exception when the interval is zero.
        float average = (float) (distance / (mEndTime - mStartTime));//单位m/ms
        return String.valueOf(average);
    }

    /**
     * 时长
     */
    private String getDuration() {
        // Milliseconds divided by 1000 give seconds as text, for example 90000 ms gives "90.0".
        return String.valueOf((float) (mEndTime - mStartTime) / (float) 1000);
    }

    /**
     * 距离
     */
    private float getDistance(List<AMapLocation> list) {
        // Sums the straight-line distance in metres between each pair of neighbouring points; an
        // empty list or a single point gives 0.
        float distance = 0;
        if (list == null || list.size() == 0) {
            return distance;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            AMapLocation firstpoint = list.get(i);
            AMapLocation secondpoint = list.get(i + 1);
            LatLng firstLatLng = new LatLng(firstpoint.getLatitude(),
                    firstpoint.getLongitude());
            LatLng secondLatLng = new LatLng(secondpoint.getLatitude(),
                    secondpoint.getLongitude());
            double betweenDistance = AMapUtils.calculateLineDistance(firstLatLng, secondLatLng);
            distance = (float) (distance + betweenDistance);
        }
        return distance;
    }

    /**
     * 获取距离
     */
    public double getBetwenDistance(LatLng firstLatLng, LatLng secondLatLng) {
        // 纬度
        double lat1 = firstLatLng.latitude * Math.PI / 180.0;
        // Spherical law of cosines with R in kilometres, multiplied by 1000 for metres; two equal
        // points give acos(1) = 0.
        double lat2 = secondLatLng.latitude * Math.PI / 180.0;
        // 经度差
        double lon = (secondLatLng.longitude - firstLatLng.longitude) * Math.PI / 180.0;
        // 地球半径
        double R = 6371;
        // 两点间距离，单位米
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.cos(lon))
                * R * 1000;
        return d;
    }

    /**
     * Sums the distance reported by each overlay in mOverlayList into an int.
     */
    private int getTotalDistance() {
        int distance = 0;
        for (TraceOverlay to : mOverlayList) {
            distance += to.getDistance();
        }
        return distance;
    }

    /**
     * 从定位描述字符串中取出"纬度,经度"，不含'#'时原样返回
     *
     * @param detail
     * @return
     */
    public String getLocationLanLon(String detail) {
        // Splits on "#" and takes the text after "=" in the first two parts, so "a=1#b=2" gives
        // "1,2"; text without "#" comes back as it is.
        if (!detail.contains("#"))
            return detail;
        String[] splits = detail.split("#");
        String[] latitude = splits[0].split("=");
        String[] longitude = splits[1].split("=");
        return latitude[1] + "," + longitude[1];
    }

    @Override
    public void onDestroy() {
        // Teardown unregisters from the bus, drops queued saves, stops the countdown and releases
        // the location client; nothing is saved or uploaded here.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        stopTimer();
        deactivate();
    }
}
