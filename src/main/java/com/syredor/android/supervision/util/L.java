/*
 * Error logging under one fixed tag, gated by a debug flag that nothing here changes.
 */
package com.syredor.android.supervision.util;

import android.util.Log;

/**
 * 本地日志管理
 */

public class L {
    private static final String TAG = "看这里啊";
    private static boolean debug = true;

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

}
