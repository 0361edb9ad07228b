/*
 * Runs a one-shot AMap location fix and delivers either the location or an error through
 * LocationCallBack. Each call builds its own client on the application context, asks for high
 * accuracy with an address, and destroys that client in its first location callback.
 */
package com.tortetix.lp.core.util.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack;

/**
 * 高德定位：单次定位（intervalSeconds 为定位间隔，单次定位时只取一次），结果回调 LocationCallBack
 */
public class LocationUtils {
    private static LocationUtils instance;

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void getLocation(Context context, final LocationCallBack callBack, int intervalSeconds) {
        try {
            // The application context keeps the client from holding an Activity while the fix is
            // pending.
            final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(intervalSeconds * 1000L);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The client is stopped and destroyed before the callback runs; error code 0
                    // means success, and any other code or a null result goes to locationError.
                    client.stopLocation();
                    client.onDestroy();
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        callBack.locationInfo(aMapLocation);
                    } else {
                        callBack.locationError();
                    }
                }
            });
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            callBack.locationError();
        }
    }
}
