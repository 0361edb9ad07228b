/*
 * Keeps the most recent successful location fix in static fields, shared across the process and
 * kept apart from LocationManager's own fields. updateHistoryData overwrites every field together
 * and stamps the time. clearHistoryData resets them to 0 or null. LocationManager writes here on
 * each good fix and reads here as a fallback.
 */
package com.syredor.android.WisdomRoad.location;

import com.amap.api.location.AMapLocation;

public class LocationHistoryData {
    private static String HProvince;//省份
    private static String HCity;//城市
    private static String HAddress; //地址（简约）
    private static String HCityCode; //城市编号
    private static String HFullAddress; //地址（完整）
    private static double HLatitude; //纬度
    private static double HLongitude; //经度
    /**
     * This is epoch milliseconds from System.currentTimeMillis, or 0 when cleared or never set.
     */
    private static long HLastUpdateTime; //最后更新时间
    private static AMapLocation HAMapLocation;

    public static AMapLocation getHAMapLocation() {
        return HAMapLocation;
    }

    public static String getProvince() {
        return HProvince;
    }

    public static String getCity() {
        return HCity;
    }

    public static String getAddress() {
        return HAddress;
    }

    public static String getFullAddress() {
        return HFullAddress;
    }

    public static String getCityCode() {
        return HCityCode;
    }

    public static double getLatitude() {
        return HLatitude;
    }

    public static double getLongitude() {
        return HLongitude;
    }

    /**
     * Before any update this returns "0.0", because the field defaults to 0.
     */
    public static String getLatitudeStr() {
        return String.valueOf(getLatitude());
    }

    public static String getLongitudeStr() {
        return String.valueOf(getLongitude());
    }

    public static long getLastUpdateTime() {
        return HLastUpdateTime;
    }

    /**
     * All values are stored as given, without checks, and the time is stamped at the moment of the
     * call rather than taken from the fix itself.
     */
    public static void updateHistoryData(AMapLocation aMapLocation,
                                         double latitude, double longitude,
                                         String address, String fullAddress,
                                         String province, String city, String cityCode) {
        HLatitude = latitude;
        HLongitude = longitude;
        HAddress = address;
        HFullAddress = fullAddress;
        HProvince = province;
        HCity = city;
        HCityCode = cityCode;
        HLastUpdateTime = System.currentTimeMillis();
        HAMapLocation = aMapLocation;
    }

    /**
     * After a clear, the coordinates read 0, and LocationManager's zero checks treat 0 as meaning
     * no value.
     */
    public static void clearHistoryData() {
        HLatitude = 0;
        HLongitude = 0;
        HAddress = null;
        HFullAddress = null;
        HProvince = null;
        HCity = null;
        HCityCode = null;
        HLastUpdateTime = 0;
        HAMapLocation = null;
    }

}
