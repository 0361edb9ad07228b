/*
 * Reads this app's versionName from PackageManager and gives an empty string if the package lookup
 * throws NameNotFoundException.
 */
package com.tortetix.lp.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
