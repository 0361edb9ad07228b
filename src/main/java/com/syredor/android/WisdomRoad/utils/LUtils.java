package com.syredor.android.WisdomRoad.utils;

import android.content.Context;

import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.tortetix.lp.core.util.Utils;

/**
 * The phone's device id (the terminal id of a patrol) and whether a service runs.
 */
public class LUtils {

    public static String getDeviceId(Context context) {
        return Utils.getPhoneCode(context);
    }

    /** serviceName: the service's full class name */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // serviceName is matched as the full class name, for example
        // LocationService.class.getName().
        return HomePageActivity.isServiceRunning(context, serviceName);
    }
}
