/*
 * Keeps patrol reporting going in the background: each start copies patrol, vehicle and user
 * details from the intent, then stamps the current time, takes a location fix and uploads a patrol
 * record with it. The upload runs on the main thread via mHandler, and its fields come from
 * map4data rather than from the method parameters. Each start also sets a one-shot wakeup alarm
 * one minute ahead that broadcasts to AlarmReceiverll. State such as curTime, lat1 and lon1 is
 * shared between the handler and the location callback.
 */
package com.syredor.android.WisdomRoad.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.location.LocationUtils;
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack;
import com.tortetix.lp.module.roadpay.bean.Gong1Bean;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.receiver.AlarmReceiverll;
import com.syredor.android.WisdomRoad.utils.QUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LongRunningService extends Service {
    /**
     * onStartCommand sets manager and pi, and onDestroy uses them to cancel the pending alarm.
     */
    AlarmManager manager;
    PendingIntent pi;
    /**
     * Alarm delay in milliseconds, reset to 60,000 on every start.
     */
    public int anHour;
    /**
     * Incremented once per onStartCommand call.
     */
    public int number = 0;
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * These mirror the latest intent extras, so each is null when its extra was absent.
     */
    String carNum = "";
    String carId = "";
    String isbind = "";
    String terminalId = "";
    String patrolId1 = "";
    String curTime = "";
    String userId = "";
    String userName = "";
    String orgCode = "";
    String orgName = "";
    String telCode = "";

    /**
     * Last fix from initLocation; a zero in either one is treated as no fix.
     */
    double lat1 = 0;
    double lon1 = 0;

    List listcdk = new ArrayList();

    /**
     * Holds the details from the last start whose patrolId was longer than one character, so a
     * later start without one still uploads the earlier values.
     */
    Map map4data = new HashMap();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMediaPlayer();
    }

    private void initMediaPlayer() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        carNum = intent.getStringExtra("carNum");
        patrolId1 = intent.getStringExtra("patrolId");
        carId = intent.getStringExtra("vehicleId");
        isbind = intent.getStringExtra("vehicleGpsFlag");
        terminalId = intent.getStringExtra("terminalId");
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        orgCode = intent.getStringExtra("orgCode");
        orgName = intent.getStringExtra("orgName");
        telCode = intent.getStringExtra("telCode");

        // A null, empty or one-character patrolId leaves map4data as it was.
        if (patrolId1 != null && patrolId1.length() > 1) {
            map4data.put("carNum", carNum);
            map4data.put("patrolId1", patrolId1);
            map4data.put("carId", carId);
            map4data.put("isbind", isbind);
            map4data.put("terminalId", terminalId);
            map4data.put("userId", userId);
            map4data.put("userName", userName);
            map4data.put("orgCode", orgCode);
            map4data.put("orgName", orgName);
            map4data.put("telCode", telCode);
        }

        // The thread only posts message 1. mHandler was built on the main thread when the service
        // was constructed, so handleMessage and the upload run there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }).start();

        manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        anHour = 1 * 60 * 1000; //这是1分钟的毫秒数

        // For example, if elapsedRealtime is 5,000,000 ms, the alarm fires at 5,060,000 ms. This
        // clock counts time since boot, including sleep, and the WAKEUP type wakes the device.
        long triggerAtTime = SystemClock.elapsedRealtime() + anHour;
        Intent i = new Intent(this, AlarmReceiverll.class);
        // Request code 0 with the same intent yields the same PendingIntent each time, so set()
        // replaces an earlier alarm instead of adding another.
        pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);

        number++;
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which refills the fields.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        manager.cancel(pi);
    }

    /**
     * The body takes patrol, vehicle and user values from map4data and always sends patrolStatus
     * "2". The patrolStatus parameter only chooses the toast in onSuccess. lat and lon may be null
     * when no fix was taken.
     */
    private void getTodayDataList(final String patrolId, final String curTime, final String patrolStatus, final String lat, final String lon) {
        //提交事件
        Map<String, Object> map = new HashMap<>();
        map.put("patrolId", map4data.get("patrolId1"));
        map.put("patrolStatus", "2");
        map.put("lng", lon);
        map.put("lat", lat);
        map.put("vehicleId", map4data.get("carId"));
        map.put("plateNumber", map4data.get("carNum"));
        map.put("vehicleGpsFlag", map4data.get("isbind"));
        map.put("terminalId", map4data.get("terminalId"));
        map.put("userId", map4data.get("userId"));
        map.put("userName", map4data.get("userName"));
        map.put("orgCode", map4data.get("orgCode"));
        map.put("orgName", map4data.get("orgName"));
        map.put("telCode", map4data.get("telCode"));
        map.put("curTime", curTime);
        map.put("evtId", "");
        map.put("evtType", "");


        // Posts the JSON to XUNCHASHANGCHUAN with a Bearer token read from NewUserInfoManager, and
        // the result arrives in the listener below.
        OkGoUtils.getInstance().UpJsonForJsonTe4(ApiManager.XUNCHASHANGCHUAN, Utils.mapToJson(map), "Bearer " + NewUserInfoManager.getUserToken(MyApplication.getContext()), new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                QUtils.out("service巡查中" + json);
                L.e("json===" + json);
                Gong1Bean bean = BeanConvertUtils.getInstance().convertBean(json, Gong1Bean.class, BeanCode.CREATE_EVENT);
                // If the response cannot be converted to a bean, it is dropped without any
                // message.
                if (bean == null) return;
                // With code 0, status "3" or "1" shows a long toast. The "2" that initLocation
                // passes shows nothing.
                if (bean.getCode() == 0) {
                    if (patrolStatus.equals("3")) {
                        //结束巡查
                        Toast.makeText(getApplicationContext(), "已结束", Toast.LENGTH_LONG).show();
                    } else if (patrolStatus.equals("2")) {
                        //巡查中
                    } else if (patrolStatus.equals("1")) {
                        //开始巡查
                        Toast.makeText(getApplicationContext(), "已开始巡查", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // For a non-zero code, the server message is toasted only when it is not
                    // empty.
                    if (TextUtils.isEmpty(bean.getMsg())) return;
                    String msg = bean.getMsg();
                    Toast.makeText(LongRunningService.this, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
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


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The time is formatted in fixed UTC+8 whatever the device zone, so curTime always
                // reads as yyyy-MM-dd HH:mm:ss in that offset.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                curTime = formatter.format(curDate);

                initLocation();
            }
        }
    };

    private void initLocation() {

        LocationUtils.getInstance().getLocation(LongRunningService.this, new LocationCallBack() {
            @Override
            public void locationInfo(AMapLocation aMapLocation) {
                lat1 = aMapLocation.getLatitude();
                lon1 = aMapLocation.getLongitude();

                String lat = lat1 + "";
                String lon = lon1 + "";
                // For example, lat 0.0 with lon 120.1 sets both to null, so the upload carries no
                // position instead of a false 0,0 point.
                if (lat1 == 0 || lon1 == 0) {
                    lat = null;
                    lon = null;
                }
                getTodayDataList(patrolId1, curTime, "2", lat, lon);
            }

            @Override
            public void locationError() {
                // A failed fix still uploads the record with curTime and null coordinates.
                getTodayDataList(patrolId1, curTime, "2", null, null);
            }
        },10);

    }


}
