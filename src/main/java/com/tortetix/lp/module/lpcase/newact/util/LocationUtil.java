/*
 * Reports whether location can be obtained at all: true if the GPS or the network provider is
 * enabled, false if no LocationManager is returned.
 */
package com.tortetix.lp.module.lpcase.newact.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务状态
 */
public class LocationUtil {

    /**
     * GPS 或网络定位是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
