package com.tortetix.lp.core.util.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack;

/**
 * 高德定位：按给定间隔（秒）持续定位，每次结果回调 LocationCallBack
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
            AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(intervalSeconds * 1000L);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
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
