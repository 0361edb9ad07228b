/*
 * Gets a one-shot device location from the AMap location SDK, then the weather forecast for the
 * located city, and publishes each result on the default EventBus. initLocation is the entry
 * point: it replaces any earlier client, and its callback stores coordinates, city and address in
 * the shared static fields, posts a PostLonAndLatEvent, then calls initLive. initLive queries the
 * forecast for the stored city; on success it fills the weather, temperature and wind fields and
 * posts a PostLonAndLatAndWeatherEvent. All state is static and shared by every caller, so each
 * new result overwrites the previous one.
 */
package com.syredor.android.WisdomRoad.utils;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.syredor.android.WisdomRoad.bean.PostLonAndLatAndWeatherEvent;
import com.syredor.android.WisdomRoad.bean.PostLonAndLatEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 高德地图SDK1.定位SDK 2.地图SDK 3.搜索SDK(包括天气、周边查询。。。)
 * 需要三个SDK
 */

public class GetWeatherUtil {
    /**
     * Replaced on every initLocation call; only the latest client is kept.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    /**
     * Longitude and latitude stay 0 until the first successful fix.
     */
    public static double longitude = 0;//经度
    public static double latitude = 0;//纬度
    public static String address = "";
    /**
     * Empty until a fix succeeds; initLive queries with whatever value this holds.
     */
    public static String city = "";//获取到的定位信息（广州）
    public static LatLng myLatLng = null;
    public static String weather = "";
    public static WeatherSearchQuery mquery = null;//天气搜索
    public static WeatherSearch mweathersearch = null;//天气搜索
    public static String temp = "";//温度
    public static String wind = "";//风向
    public static String windPower = "";//风力
    /**
     * Counts failed fixes in a row; reset by a success or after the third failure.
     */
    private static int failures = 0;//连续定位失败次数

    /**
     * 定位
     * 第一步
     */
    public static void initLocation() {
        try {
            // Stops and destroys the previous client before making a new one, so a retry or
            // repeated call never leaves two clients reporting.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(MyApplication.getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null result is ignored, and failures is not counted.
                    if (amapLocation == null) {
                        return;
                    }
                    if (amapLocation != null) {
                        // Error code 0 means the fix succeeded; any other code takes the retry
                        // branch.
                        if (amapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                            failures = 0;

                            //解析定位结果，
                            myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            city = amapLocation.getCity();
                            System.out.println("city ===== " + city);
                            address = amapLocation.getAddress();
                            LogUtil.i("test", "address" + address);
                            longitude = amapLocation.getLongitude();
                            latitude = amapLocation.getLatitude();
                            System.out.println("longitude = " + longitude);
                            System.out.println("latitude = " + latitude);
                            // The coordinates event is posted before the weather search starts, so
                            // subscribers get the location first and the weather later, only if
                            // the forecast query succeeds.
                            EventBus.getDefault().post(new PostLonAndLatEvent(longitude, latitude));//发布事件
                            initLive();
                        } else {
                            //定位失败，重新定位

                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                            // Retries by building a new client, up to 3 failed fixes in a row;
                            // then it stops, and the next call from a screen starts afresh.
                            if (++failures < 3) {
                                // With this count, the first and second failures each retry, and
                                // the third reaches 3 and stops, so at most two retries follow the
                                // first attempt.
                                initLocation();
                            } else {
                                failures = 0;
                            }
                        }
                    }
                }
            });
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix per start: the listener fires once, and a fresh location needs another
            // initLocation call.
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询天气（注意，不是传回天气查询结果）
     * 第二步
     */
    public static void initLive() {
        // Reads the static city, so it depends on a fix having set it; the location callback only
        // calls this after setting it.
        mquery = new WeatherSearchQuery(city, 2);//检索参数为城市和天气类型，2为预报天气
        mweathersearch = new WeatherSearch(MyApplication.getContext());
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                // Any code other than 1000 is only logged, and the weather fields keep their
                // earlier values.
                if (i == 1000) {
                    final List<LocalDayWeatherForecast> forecastResult = localWeatherForecastResult.getForecastResult().getWeatherForecast();
                    if (forecastResult != null && forecastResult.size() > 0) {
                        // Only the first day of the forecast is used; temp is formatted night then
                        // day, so 18 and 26 give "18°/26°", and a wind power of 3 gives "3级".
                        weather = forecastResult.get(0).getDayWeather() + " ";
                        temp = forecastResult.get(0).getNightTemp() + "°/" + forecastResult.get(0).getDayTemp() + "°";
                        wind = forecastResult.get(0).getDayWindDirection() + "风 ";
                        windPower = forecastResult.get(0).getDayWindPower() + "级";
                        // One event carries city and all weather strings, so a subscriber receives
                        // them together.
                        EventBus.getDefault().post(new PostLonAndLatAndWeatherEvent(city, weather, temp, wind, windPower));//发布多事件后，订阅EventBus订阅者在方法里一次性全接收时
                    }
                } else {
                    Log.e("", "查询天气失败");
                }
            }
        });

        mweathersearch.setQuery(mquery);
        // The request is asynchronous: the fields are filled later in the listener, not by the
        // time this returns.
        mweathersearch.searchWeatherAsyn();//设置完检索参数/天气类型后再调用异步请求天气信息
    }

}
