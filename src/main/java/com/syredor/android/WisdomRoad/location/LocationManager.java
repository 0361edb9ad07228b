/*
 * Runs one continuous AMap location client and caches the latest good fix in public fields.
 * startLocation replaces any previous client. Each successful fix updates the fields, is copied
 * into LocationHistoryData, and is passed once to a pending callback set by force. Failed fixes
 * reach only that pending callback and leave the cached values unchanged. The getters prefer the
 * live fields and fall back to LocationHistoryData when a value is empty or zero.
 */
package com.syredor.android.WisdomRoad.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationManager {
    private static final String TAG = LocationManager.class.getSimpleName();

    /**
     * The singleton is created lazily by getInstance on its first call.
     */
    private static LocationManager mLocationManager;
    private AMapLocationClient mLocationClient;
    public String mAddress; //地址
    public String mFullAddress; //地址(完整)
    public String mProvince; //省份
    public String mCity; //城市
    public double mLatitude; //纬度
    public double mLongitude; //经度
    public float mSpeed;
    public float mBearing;
    public long mTime;
    public String mCityCode; //城市编号
    int interval = -1;

    public static final long LOCATION_INTERVAL = 100000;

    public interface LocationCallback {

        void onLocationChange(double mLatitude, double mLongitude, String mAddress, String mProvince, String mCity, boolean isForce);

        void onLocationError(int errorCode);

        void onSystemLocationChange(Location location);
    }

    /**
     * This is a one-shot callback. The listener clears it after delivering a single success or
     * error.
     */
    private LocationCallback mForceCallback;

    /**
     * This is true from force until the next successful fix and is passed to the callback as
     * isForce.
     */
    private boolean mForce;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (mLocationManager == null) {
            mLocationManager = new LocationManager();
        }
        return mLocationManager;
    }

    public void force(Context context) {
        force(context, null);
    }

    /**
     * Any callback still pending is replaced, and the client is restarted so the result comes from
     * a fresh fix.
     */
    public void force(Context context, LocationCallback callback) {
        mForceCallback = callback;
        mForce = true;
        startLocation(context);
    }

    /**
     * Stops any running client before creating a new one, so repeated calls do not leave two
     * clients delivering fixes. Fixes repeat every 2000 ms until stopLocation is called. Address
     * lookup is turned on here.
     */
    public void startLocation(Context context) {
        stopLocation();
        // The old client is also destroyed before the field is overwritten, so its resources are
        // released.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // 初始化定位
        mLocationClient = new AMapLocationClient(context);
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否主动刷新wifi
        mLocationOption.setWifiScan(true);
        //是否单次定位
        mLocationOption.setOnceLocation(false);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置是否GPS优先
        mLocationOption.setGpsFirst(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null){
            mLocationClient.stopLocation();
        }
    }

    public void onResume() {

    }

    /**
     * Pausing only stops fixes. The client is kept until onDestroy or the next startLocation.
     */
    public void onPause() {
        stopLocation();
    }

    /**
     * The client is released and the field is nulled, and the listener field is set to null as
     * well.
     */
    public void onDestroy() {
        stopLocation();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mLocationListener = null;
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Error code 0 means success. Any other code skips the cache update entirely.
            int errorCode = location.getErrorCode();
            if (errorCode == 0) {
                mLatitude = location.getLatitude();
                mCityCode = location.getCityCode();
                mLongitude = location.getLongitude();
                mFullAddress = location.getAddress();
                mAddress = filterAddress(location.getAddress());
                mProvince = location.getProvince();
                mCity = location.getCity();
                mSpeed = location.getSpeed();
                mBearing = location.getBearing();
                mTime = location.getTime();

                // The callback runs before the history update, and is then cleared so it fires
                // only once.
                if (mForceCallback != null) {
                    mForceCallback.onLocationChange(mLatitude, mLongitude, mAddress, mProvince, mCity, mForce);
                    mForceCallback = null;
                }

                // Every successful fix is copied to the static history, forced or not, so the
                // getters' fallback holds the last good values.
                LocationHistoryData.updateHistoryData(location, mLatitude, mLongitude, mAddress, mFullAddress, mProvince, mCity, mCityCode);

                if (mForce) {
                    mForce = false;
                }

            } else {
                // 定位失败，将错误码交给回调
                if (mForceCallback != null) {
                    // On failure the pending callback receives the code and is cleared, so a later
                    // success does not reach it.
                    mForceCallback.onLocationError(errorCode);
                    mForceCallback = null;
                }
            }
        }

    };

    /**
     * The greedy ".*" runs to the last 省, then the lazy parts stop at the first 市 and 区 after it.
     * For example, "A省B市C区D路" becomes "D路". Text without that sequence is returned unchanged. The
     * input must be non-null, since Pattern.matcher throws on null.
     */
    public static String filterAddress(String originAdd) {
        // 去除地址开头的省、市、区部分
        String adds = "^.*省.*?市.*?区";
        Pattern p = Pattern.compile(adds);
        Matcher matcher = p.matcher(originAdd);
        originAdd = matcher.replaceAll("");

        return originAdd;
    }
    /**
     * An empty or null live value falls back to the stored history, which may itself be null if no
     * fix was ever stored.
     */
    public String getProvince() {
        return TextUtils.isEmpty(mProvince) ? LocationHistoryData.getProvince() : mProvince;
    }

    public String getCity() {
        return TextUtils.isEmpty(mCity) ? LocationHistoryData.getCity() : mCity;
    }

    public String getAddress() {
        return TextUtils.isEmpty(mAddress) ? LocationHistoryData.getAddress() : mAddress;
    }

    /**
     * A latitude of exactly 0 counts as having no value, so the history value is used instead.
     * That value is also 0 when nothing has been stored.
     */
    public double getLatitude() {
        return mLatitude == 0 ? LocationHistoryData.getLatitude() : mLatitude;
    }

    public double getLongitude() {
        return mLongitude == 0 ? LocationHistoryData.getLongitude() : mLongitude;
    }

    public String getLatitudeStr() {
        return String.valueOf(getLatitude());
    }

    public String getLongitudeStr() {
        return String.valueOf(getLongitude());
    }
}
